/*
 * Runs an Egret HTML5 game inside a native runtime view and connects its JavaScript calls to
 * analytics events and to banner and rewarded-video ads from the ad SDK. onCreate builds and
 * configures the runtime, registers the named JS callbacks, shows the runtime's root layout, then
 * creates the ad loader and preloads one rewarded video. JS messages reach ShenDuHuaCount,
 * getBanner or showRewardVideo through setExternalInterfaces. Closing a rewarded video loads the
 * next one and reports "videoOver" back to JS. The static instance and bannerContainer fields let
 * the static banner code reach the live activity, and onDestroy clears them.
 */
package com.selsavan.TanSheWangZhe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private EgretNativeAndroid nativeAndroid;

    private TTAdNative mTTAdNative;

    /**
     * Static so the static getBanner and its callbacks can reach it. It is null before the first
     * showBanner call and after onDestroy, and each getBanner call points it at a newly created
     * container.
     */
    static FrameLayout bannerContainer;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to that activity. The
     * banner code, the ad callbacks and every TToast call read it, so they depend on it being
     * non-null when they run.
     */
    static MainActivity instance;
    /**
     * Holds the loaded rewarded video until it is shown. showRewardVideo sets it back to null, so
     * each loaded ad is shown at most once, and the shown ad's onAdClose loads the replacement.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private TTFullScreenVideoAd mttFullVideoAd;
    private final String TAG = "MainActivity";
    /**
     * Shared by the banner and rewarded-video download listeners, so the "downloading" toast
     * appears once per download rather than on every progress callback. Only the rewarded video's
     * onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // MyApplication.onCreate has already called TTAdManagerHolder.init, because the platform
        // creates the Application before any activity.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // 创建native对象
        nativeAndroid = new EgretNativeAndroid(this);

        // 检查配置
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            // Returning here skips the JS interface registration, the content view and all ad
            // setup.
            return;
        }

        // These config fields are set before initialize is called below.
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 60;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        // 设置与JS交互时的回调函数
        setExternalInterfaces();

        // h5游戏地址
        if (!nativeAndroid.initialize("https://tool.egret-labs.org/Weiduan/game/index.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }


        // The runtime's root layout becomes the window content. getBanner later finds this content
        // frame through android.R.id.content and adds its banner container on top of the game.
        setContentView(nativeAndroid.getRootFrameLayout());

        TTAdSdk.getAdManager();
        // Created with this activity as context. Both loadRewardVideo and getBanner use it, so it
        // must exist before the preload on the next lines.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Preloads the first rewarded video so that a showVideo call from JS finds an ad ready.
        // Each later ad is loaded from the previous ad's onAdClose.
        loadRewardVideo("YOUR_REWARD_VIDEO_CODE_ID", TTAdConstant.VERTICAL);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the game runtime and the analytics session together with the activity. onResume
        // restarts both.
        nativeAndroid.pause();

        TeaAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        nativeAndroid.resume();

        TeaAgent.onResume(this);
    }

    // 按返回键退出游戏
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first asks the runtime to exit the game. The event then still goes to
        // super.onKeyDown for the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            nativeAndroid.exitGame();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends one analytics event whose name is tag and whose parameters are a single key, name,
     * mapped to content. For example, buttonTJ with "start" sends the event "点击按钮" with
     * {"按钮名字":"start"}. A JSONException from put is only printed, and the event is still sent with
     * whatever param holds at that point.
     */
    public void ShenDuHuaCount(String name,String content,String tag){
        JSONObject param = new JSONObject();
        try {
            param.put(name,content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogNewUtils.onEventV3(tag, param);
    }
    // Native 留给JS调用的接口类
    // 可通过nativeAndroid.callExternalInterface(functionName, value)将消息发送回JS
    private void setExternalInterfaces() {
        // Echo channel: logs the message and sends it back through sendToJS with a prefix, so "hi"
        // returns as "Native get message: hi".
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                String data = "Native get message: ";
                data += message;
                Log.d(TAG, data);


                // 收到JS的消息后，Native发送一条消息回去。
                nativeAndroid.callExternalInterface("sendToJS", data);
            }
        });

        // The four ...TJ callbacks differ only in the key and the event tag they pass to
        // ShenDuHuaCount. The JS message becomes the parameter value.
        nativeAndroid.setExternalInterface("buttonTJ", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                ShenDuHuaCount("按钮名字",message,"点击按钮");
            }
        });

        nativeAndroid.setExternalInterface("bannnerTJ", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                ShenDuHuaCount("Banner名字",message,"banner广告");
            }
        });

        nativeAndroid.setExternalInterface("vedioTJ", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                ShenDuHuaCount("激励视屏名字",message,"视屏广告");
            }
        });

        nativeAndroid.setExternalInterface("levelTJ", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                ShenDuHuaCount("关卡",message,"关卡");
                Log.i("关卡",message);
            }
        });

        // The message is ignored. Each call builds a fresh container and requests a new banner.
        nativeAndroid.setExternalInterface("showBanner", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                getBanner("YOUR_BANNER_CODE_ID");
            }
        });
        nativeAndroid.setExternalInterface("removeBanner", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                // As the dislike choice does; before any banner there is nothing to remove.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    Log.i("aaaa","Banner广告：移除");
                }
            }
        });
        // Only logs. Rewarded videos are actually loaded in onCreate and in onAdClose.
        nativeAndroid.setExternalInterface("loadVideo", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                Log.i("aaaa","激励视频广告：加载");
            }
        });
        // Shows the ready ad, or shows a toast if none has loaded yet.
        nativeAndroid.setExternalInterface("showVideo", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                showRewardVideo();
                Log.i("aaaa","激励视频广告：显示");
            }
        });

    }

    /**
     * Static so code that has no activity reference can set the analytics user ID.
     */
    public static void setUserUniqueID(String id) {
        TeaAgent.setUserUniqueID(id);
    }

    /**
     * Adds a new bottom-centred container, two fifths of the content width, to the window's
     * content frame, then requests a banner and puts it in that container when it loads. The width
     * uses integer division first: a 1080 px width gives 1080/5=216, then 216*2=432 px. If the
     * content has not been laid out yet, its width is 0 and the container is 0 px wide.
     */
    private static void getBanner(String codeId) {
        FrameLayout container = instance.getWindow().getDecorView().findViewById(android.R.id.content);
        int width = container.getWidth();
        bannerContainer = new FrameLayout(instance);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 5 * 2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(params);
        container.addView(bannerContainer);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();
        instance.mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(int code, String message) {
                // On a load error the current container is emptied but stays attached to the
                // content frame.
                TToast.show(instance, "load error : " + code + ", " + message);
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // bannerContainer is null when the activity was destroyed while the ad loaded.
                if (ad == null || bannerContainer == null) {
                    return;
                }
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                // The banner rotates every 30 s (30*1000 ms).
                ad.setSlideIntervalTime(30 * 1000);
                // Clears any earlier banner view so the container holds at most one.
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerView);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        TToast.show(instance, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TToast.show(instance, "广告展示");
                    }
                });
                // Shows download-progress toasts when the banner leads to an app download.
                instance.bindDownloadListener(ad);
                // Choosing a dislike reason removes the banner in the same way as the removeBanner
                // JS call.
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        TToast.show(instance, "点击 " + value);
                        bannerContainer.removeAllViews();
                        Log.i("aaaa","Banner广告：移除");
                    }

                    @Override
                    public void onCancel() {
                        TToast.show(instance, "点击取消 ");
                    }
                });
            }
        });
    }

    /**
     * Gives each download state of a banner ad its own toast. The active-download toast shows only
     * while mHasShowDownloadActive is false, and this listener never sets it back to false.
     */
    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(instance, "点击图片开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(instance, "下载中，点击图片暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(instance, "下载暂停，点击图片继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(instance, "下载失败，点击图片重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(instance, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(instance, "点击图片安装", Toast.LENGTH_LONG);
            }
        });
    }


    /**
     * Loads a full-screen video for the given code ID and orientation, keeping it in
     * mttFullVideoAd for showAd. Its callbacks only show toasts.
     */
    private void loadAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(instance, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                TToast.show(instance, "FullVideoAd loaded");
                // Replaces any loaded full-screen video that has not been shown yet.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        TToast.show(instance, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(instance, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        TToast.show(instance, "FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        TToast.show(instance, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.show(instance, "FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                TToast.show(instance, "FullVideoAd video cached");
            }
        });
    }

    /**
     * Shows the stored full-screen video once and then clears it, so a second call shows the "load
     * first" toast until another loadAd succeeds.
     */
    private void showAd() {
        if (mttFullVideoAd != null) {
            // 在获取到广告后展示
            mttFullVideoAd.showFullScreenVideoAd(instance, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            mttFullVideoAd = null;
        } else {
            TToast.show(instance, "请先加载广告");
        }
    }

    /**
     * 加载激励视频广告，orientation 为 TTAdConstant.VERTICAL（竖屏）或 TTAdConstant.HORIZONTAL（横屏）
     */
    private void loadRewardVideo(String codeId, int orientation) {
        // The reward is 3 units named "金币", paired with a fixed user ID and media extra. The
        // orientation comes from the caller.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(instance, message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A newer load replaces any rewarded video that has not been shown yet.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Reloading on close keeps one ad ready for the next showVideo.
                        // "videoOver" with "0" is sent on every close, whether the video was
                        // completed or skipped, because onRewardVerify does nothing.
                        loadRewardVideo("YOUR_REWARD_VIDEO_CODE_ID", TTAdConstant.VERTICAL);//加载下一个广告
                        nativeAndroid.callExternalInterface("videoOver", "0");

                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resets the shared flag so the next active download shows its toast
                        // again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {//防止刷新的时候显示
                            mHasShowDownloadActive = true;
                            TToast.show(instance, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(instance, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(instance, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(instance, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(instance, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }
        });

    }

    /**
     * Shows the ad under a custom scene labelled "scenes_test" and then clears the field. Until
     * the onAdClose reload finishes, further showVideo calls only show the "load first" toast.
     */
    private void showRewardVideo() {
        if (mttRewardVideoAd != null) {
            // 在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(instance, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

            mttRewardVideoAd = null;
        } else {
            TToast.show(instance, "请先加载广告");
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the static references so the destroyed activity and its views can be freed. A
        // newer activity may have replaced them already; those stay.
        if (instance == this) {
            instance = null;
            bannerContainer = null;
        }
        super.onDestroy();
    }
}
