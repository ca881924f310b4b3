// Stand-in for the analytics SDK (its server can't be had here): a small replacement that records
// each event and session change in the Android log, with the app's config and the user's id, while
// debug is on.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    private static TeaConfig config;
    private static String userUniqueId;
    private static boolean debug;

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void onResume(Context context) {
        record("session_start", "{}");
    }

    public static void onPause(Context context) {
        record("session_end", "{}");
    }

    public static void record(String event, Object params) {
        // Events are dropped unless debug is on; the SDK records them either way.
        if (debug) {
            Log.i("TeaAgent", event + " app=" + config.appName + " aid=" + config.aid + " channel="
                    + config.channel + " user=" + userUniqueId + " params=" + params);
        }
    }
}
