// Stand-in for the ad SDK's banner (an ad service not served here). Its view is a plain block with
// the word AD and a close mark: tapping the block reports a click, tapping the mark the dislike
// choice, and the banner reports its show once the view is attached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTBannerAd {
    private final FrameLayout view;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTBannerAd(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(25, 118, 210));
        view.addView(label(context, "AD", Gravity.CENTER));
        TextView close = label(context, "×", Gravity.TOP | Gravity.END);
        view.addView(close);
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
        close.setOnClickListener(v -> dislike.onSelected(0, "不感兴趣"));
        view.post(() -> listener.onAdShow(view, 0));
    }

    private static TextView label(Context context, String text, int gravity) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding(16, 8, 16, 8);
        label.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return view;
    }

    /**
     * Empty here, so the banner never rotates; the SDK's banner uses this interval to rotate its
     * ads.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Only onIdle is ever reported here; the SDK also reports download progress.
        TTAdNative.post(listener::onIdle);
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }
}
