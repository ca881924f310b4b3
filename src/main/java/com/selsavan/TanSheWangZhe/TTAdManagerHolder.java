/*
 * init calls TTAdSdk.init only while get returns null, so a second init keeps the first manager
 * and its config; get asks TTAdSdk for the manager on every call.
 */
package com.selsavan.TanSheWangZhe;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (get() == null) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_APP_ID").appName("tswzandroid").build());
        }
    }
}
