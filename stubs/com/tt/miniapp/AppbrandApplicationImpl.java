// Stand-in for the mini-app platform's running app: the game opened last, until the processes are killed.
package com.tt.miniapp;

import com.tt.miniapphost.entity.AppInfoEntity;

public class AppbrandApplicationImpl {
    private static final AppbrandApplicationImpl INSTANCE = new AppbrandApplicationImpl();
    private AppInfoEntity appInfo;

    public static AppbrandApplicationImpl getInst() {
        return INSTANCE;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }
}
