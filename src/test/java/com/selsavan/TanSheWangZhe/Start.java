/*
 * openGlEs2 gives Robolectric's ActivityManager a configuration that passes
 * EgretNativeAndroid.checkGlEsVersion; the start test applies it, builds MainActivity and idles
 * the looper, as MainActivityTest.start does.
 */
package com.selsavan.TanSheWangZhe;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its host does: a device with OpenGL ES 2.0, MyApplication, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static void openGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        // 0x20000 is the lowest value checkGlEsVersion accepts; below it MainActivity shows a
        // toast instead of the game.
        info.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @Test
    public void start() {
        openGlEs2();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
