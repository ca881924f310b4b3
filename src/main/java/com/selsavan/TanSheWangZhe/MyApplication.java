/*
 * Once per process, before any activity starts, initializes the ad manager holder and the TeaAgent
 * analytics with an app name, channel and aid, then turns on debug logging. It also exposes itself
 * through the static instance field.
 */
package com.selsavan.TanSheWangZhe;

import android.app.Application;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

public class MyApplication extends Application {
    public static MyApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TTAdManagerHolder.init(this);
//       设置应用名、渠道与aid（日志上报）
        TeaAgent.init(TeaConfigBuilder.create(instance).setAppName("tswzandroid").setChannel("Android").setAid(162811).createTeaConfig());
//        打印日志[Debug模式]
        TeaAgent.setDebug(true);
    }
}
