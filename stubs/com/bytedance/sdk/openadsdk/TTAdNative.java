// Stand-in for the ad SDK's loader (an ad service not served here). Every load answers with an ad,
// and like the real service it answers later: each callback is posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        Log.i("TTAdNative", "load BannerAd " + slot.codeId);
        post(() -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Log.i("TTAdNative", "load FullScreenVideoAd " + slot.codeId);
        post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
        // In this stub the cached callback is queued right behind the load callback, with nothing
        // downloaded; the SDK calls it only once the video file has been cached.
        post(listener::onFullScreenVideoCached);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Log.i("TTAdNative", "load RewardVideoAd " + slot.codeId);
        post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
        // Same as above: the SDK reports the reward video as cached only after downloading it,
        // while this stub reports it right after the load.
        post(listener::onRewardVideoCached);
    }
}
