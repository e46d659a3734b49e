/*
 * Application subclass that, on creation, publishes itself as a static instance, marks the process
 * started and loads the screen size. It also hands out increasing notification ids from a
 * per-instance counter.
 */
package com.symedor.androidupdateinfo.application;

import android.app.Application;

import app.ui.AppUtils;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    public static boolean isStarted;
    public static boolean isAppInBackground;
    private int notificationId;

    public static BaseApplication getInstance() {
        return instance;
    }

    public int nextNotificationId() {
        // Pre-increment, so the first id is 1, then 2, 3; the counter starts again at zero in each
        // new process.
        return ++notificationId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isStarted = true;
        AppUtils.loadScreenSize(this);
    }
}
