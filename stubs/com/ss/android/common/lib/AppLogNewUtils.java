// Stand-in for the analytics SDK's event call (its server can't be had here): TeaAgent records it.
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        TeaAgent.record(event, params);
    }
}
