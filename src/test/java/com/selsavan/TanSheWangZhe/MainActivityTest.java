/*
 * Runs MainActivity under Robolectric and checks it only through what the SDK classes expose:
 * Android log lines, toasts, the view tree and MainActivity's statics. Most tests call start
 * first, since js and the lifecycle calls use the controller it keeps. JS calls are played by
 * reading the private nativeAndroid field and calling callFromJS with a registered handler's name.
 */
package com.selsavan.TanSheWangZhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.common.lib.AppLogNewUtils;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    /**
     * The OpenGL setting must come before setup, whose onCreate checks it; the idle then delivers
     * the reward-video load posted during setup.
     */
    private MainActivity start() {
        Start.openGlEs2();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // The ad classes post their callbacks to the main looper, so those callbacks fire only
        // when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game's JS calling a handler that MainActivity registered. */
    private void js(String name, String message) throws Exception {
        Field field = MainActivity.class.getDeclaredField("nativeAndroid");
        field.setAccessible(true);
        ((EgretNativeAndroid) field.get(controller.get())).callFromJS(name, message);
    }

    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        // A tag with no entries gives the empty string that some tests expect.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void appStartInitialisesAdsAndAnalytics() {
        // No activity is built here: the logged event shows MyApplication already set the
        // analytics config and debug, since record logs only while debug is on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(TTAdManagerHolder.get());
        AppLogNewUtils.onEventV3("e", new JSONObject());
        assertTrue(log("TeaAgent").contains("e app=tswzandroid aid=162811 channel=Android"));
    }

    @Test
    public void gameStartShowsTheGameAndPreloadsAVideo() {
        ViewGroup root = (ViewGroup) content(start()).getChildAt(0);
        assertEquals("https://tool.egret-labs.org/Weiduan/game/index.html", ((TextView) root.getChildAt(0)).getText());
        // One load line only: start preloads the reward video and nothing else.
        assertEquals("load RewardVideoAd YOUR_REWARD_VIDEO_CODE_ID\n", log("TTAdNative"));
    }

    @Test
    public void gameStartWithoutGlEs2ShowsToastOnly() {
        // Without Start.openGlEs2 the configuration check fails.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, content(activity).getChildCount());
        assertEquals("", log("TTAdNative"));
    }

    @Test
    public void runtimeAndAnalyticsPauseAndResumeWithTheActivity() {
        start();
        controller.pause();
        // The runtime reaches running only through resume, so this also shows that setup resumed
        // it.
        assertTrue(log("EgretNativeAndroid").endsWith("running -> paused\n"));
        assertTrue(log("TeaAgent").endsWith("session_end app=tswzandroid aid=162811 channel=Android user=null params={}\n"));
        controller.resume();
        assertTrue(log("EgretNativeAndroid").endsWith("paused -> running\n"));
        assertTrue(log("TeaAgent").endsWith("session_start app=tswzandroid aid=162811 channel=Android user=null params={}\n"));
    }

    @Test
    public void backKeyExitsTheGameAndFinishes() {
        MainActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(log("EgretNativeAndroid").endsWith("-> exited\n"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendToNativeAnswersJs() throws Exception {
        start();
        js("sendToNative", "hi");
        assertTrue(log("EgretNativeAndroid").endsWith("to JS sendToJS: Native get message: hi\n"));
    }

    @Test
    public void analyticsHandlersReportOneEventEachWithTheUserId() throws Exception {
        start();
        MainActivity.setUserUniqueID("u1");
        // Rows are handler, event name and parameter key; each call must log its event last, with
        // user u1.
        String[][] calls = {{"buttonTJ", "点击按钮", "按钮名字"}, {"bannnerTJ", "banner广告", "Banner名字"},
                {"vedioTJ", "视屏广告", "激励视屏名字"}, {"levelTJ", "关卡", "关卡"}};
        for (String[] call : calls) {
            js(call[0], "m");
            assertTrue(log("TeaAgent").endsWith(call[1] + " app=tswzandroid aid=162811 channel=Android user=u1 params={\"" + call[2] + "\":\"m\"}\n"));
        }
    }

    @Test
    public void bannerShowsAtTheBottomCentreAndGoes() throws Exception {
        // bannerContainer is static, so it is reset before start.
        MainActivity.bannerContainer = null;
        start();
        js("removeBanner", "");
        assertEquals("", log("aaaa"));

        js("showBanner", "");
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) MainActivity.bannerContainer.getLayoutParams();
        // Integer arithmetic: 320 / 5 = 64, times 2 gives 128.
        assertEquals(320 / 5 * 2, params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        ViewGroup banner = (ViewGroup) MainActivity.bannerContainer.getChildAt(0);
        assertTrue(ShadowToast.showedToast("广告展示"));
        banner.performClick();
        assertTrue(ShadowToast.showedToast("广告被点击"));
        // Child 1 is the close mark, which triggers the dislike callback that must empty the
        // container.
        banner.getChildAt(1).performClick();
        assertTrue(ShadowToast.showedToast("点击 不感兴趣"));
        assertEquals(0, MainActivity.bannerContainer.getChildCount());

        js("showBanner", "");
        idle();
        assertEquals(1, MainActivity.bannerContainer.getChildCount());
        js("removeBanner", "");
        assertEquals(0, MainActivity.bannerContainer.getChildCount());
        // Two removal lines, and none from the first removeBanner, which found no banner.
        assertEquals("Banner广告：移除\nBanner广告：移除\n", log("aaaa"));

        js("showBanner", "");
        // The banner load is still queued at destroy; the idle below delivers it late, so the test
        // fails if that callback throws.
        controller.pause().stop().destroy();
        assertNull(MainActivity.instance);
        assertNull(MainActivity.bannerContainer);
        idle();
    }

    @Test
    public void rewardVideoShowsOnceThenTheNextLoads() throws Exception {
        start();
        js("showVideo", "");
        // The first call used the preloaded ad and no idle has run yet, so this one gets the
        // toast.
        js("showVideo", "");
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(log("EgretNativeAndroid").endsWith("to JS videoOver: 0\n"));
        js("showVideo", "");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // split counts matches as pieces minus one; each match is followed by a newline, so no
        // trailing empty piece is lost.
        assertEquals(2, log("EgretNativeAndroid").split("to JS videoOver: 0").length - 1);
    }
}
