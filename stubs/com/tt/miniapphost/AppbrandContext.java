// Stand-in for the mini-app platform's host context: the application it was started with.
package com.tt.miniapphost;

import android.app.Application;

public class AppbrandContext {
    private static final AppbrandContext INSTANCE = new AppbrandContext();
    private Application application;

    public static AppbrandContext getInst() {
        return INSTANCE;
    }

    public Application getApplicationContext() {
        return application;
    }

    public void setApplicationContext(Application application) {
        this.application = application;
    }
}
