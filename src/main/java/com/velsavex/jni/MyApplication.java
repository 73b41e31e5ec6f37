/*
 * Application subclass that keeps a static reference to itself and forwards each application-level
 * event (attach, create, terminate, low memory, trim memory, configuration change) to a matching
 * JNIHelper static method. It also stores the most recently created or resumed Activity in
 * JNIHelper.currentActivity. A paused or destroyed Activity stays referenced there until another
 * one is created or resumed.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

public class MyApplication extends Application {
    public static MyApplication myApplication;
    private static String TAG = "MyApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                JNIHelper.currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                JNIHelper.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Runs after the callbacks are registered, so activities that start later are tracked.
        JNIHelper.doApplication(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so myApplication is still null while
        // JNIHelper.doAttachBaseContext executes.
        JNIHelper.doAttachBaseContext(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JNIHelper.doOnTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        JNIHelper.doOnLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is not passed on.
        JNIHelper.doOnTrimMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JNIHelper.doOnConfigurationChanged(newConfig);
    }
}
