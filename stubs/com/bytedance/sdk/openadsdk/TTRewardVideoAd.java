// Stand-in for the ad SDK's reward video (an ad service not served here): showing it reports show,
// video complete, reward verify and close, in that order, through the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        TTAdNative.post(listener::onIdle);
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        TTAdNative.post(listener::onAdShow);
        TTAdNative.post(listener::onVideoComplete);
        // Verification always passes here; the SDK reports false when the reward is not granted.
        TTAdNative.post(() -> listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName));
        TTAdNative.post(listener::onAdClose);
    }
}
