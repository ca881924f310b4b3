// Stand-in for the analytics SDK's config (its server can't be had here): what the app sets.
package com.ss.android.common.applog;

public class TeaConfig {
    String appName;
    String channel;
    int aid;
}
