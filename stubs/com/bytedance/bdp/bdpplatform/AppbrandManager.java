// Stand-in for the mini-app platform's entry point: keeps the host application and config it is started with.
package com.bytedance.bdp.bdpplatform;

import android.app.Application;

import com.tt.miniapphost.AppbrandContext;

public class AppbrandManager {
    private static final AppbrandManager INSTANCE = new AppbrandManager();
    private Application application;
    private AppbrandConfig config;

    public static AppbrandManager getInstance() {
        return INSTANCE;
    }

    public AppbrandManager withApplication(Application application) {
        this.application = application;
        return this;
    }

    public AppbrandManager withConfig(AppbrandConfig config) {
        this.config = config;
        return this;
    }

    public void initAppbrand() {
        AppbrandContext.getInst().setApplicationContext(application);
    }

    public Application getApplication() {
        return application;
    }

    public AppbrandConfig getConfig() {
        return config;
    }
}
