/*
 * Push plug-ins get their config, the two startup calls and init, and no later lifecycle events or
 * game calls.
 */
package com.velsavex.sdk;

import android.content.Context;

import com.velsavex.configs.PushConfig;

/**
 * Push plug-in, created by reflection from a pushConfig entry (public no-argument constructor).
 * init receives the login listener, or null.
 */
public interface IPush {
    void init(Context context, ILoginListeners iLoginListeners);

    void setConfig(PushConfig config);

    void doAttachBaseContext(Context context);

    void doApplication(Context context);
}
