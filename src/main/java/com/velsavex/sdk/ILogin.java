/*
 * Contract for a login plug-in: setConfig hands it its loginConfig entry, the do* hooks carry
 * application lifecycle events, reqLogin starts a login, and onActivityResult passes back results
 * of activities the plug-in launched.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velsavex.configs.LoginConfig;

/**
 * Login plug-in, created by reflection from a loginConfig entry (public no-argument constructor).
 */
public interface ILogin {
    void init(Context context, ILoginListeners iLoginListeners);

    void setConfig(LoginConfig config);

    void doAttachBaseContext(Context context);

    void doApplication(Context context);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();

    void reqLogin();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
