/*
 * Share plug-ins receive both listeners in init and only the two startup calls, but no config
 * object.
 */
package com.velsavex.sdk;

import android.content.Context;

/**
 * Share plug-in, created by reflection from a shareConfig entry (public no-argument constructor).
 */
public interface IShare {
    void init(Context context, ILoginListeners iLoginListeners, IShareListeners iShareListeners);

    void doAttachBaseContext(Context context);

    void doApplication(Context context);
}
