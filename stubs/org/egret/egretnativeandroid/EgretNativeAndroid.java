// Stand-in for the Egret native runtime (a game engine not served here). It runs no game: it keeps
// the config, the URL and the JS handlers, shows the URL as the game's view and logs what the
// runtime would do. callFromJS plays the game's JS calling a registered handler by name.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public final Config config = new Config();
    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private String url;
    private String state = "created";

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String value) {
        Log.i(TAG, "to JS " + name + ": " + value);
    }

    /** What the game's ExternalInterface.call does: calls the native handler registered as name. */
    public void callFromJS(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback == null) {
            Log.w(TAG, "no native handler named " + name);
        } else {
            callback.callback(message);
        }
    }

    public boolean initialize(String url) {
        this.url = url;
        boolean ok = url.startsWith("http://") || url.startsWith("https://");
        Log.i(TAG, "initialize " + url + (ok ? "" : " failed"));
        return ok;
    }

    public FrameLayout getRootFrameLayout() {
        FrameLayout root = new FrameLayout(context);
        TextView game = new TextView(context);
        game.setText(url);
        root.addView(game);
        return root;
    }

    public void pause() {
        setState("paused");
    }

    public void resume() {
        setState("running");
    }

    public void exitGame() {
        setState("exited");
    }

    private void setState(String state) {
        Log.i(TAG, "game " + this.state + " -> " + state);
        this.state = state;
    }
}
