// Stand-in for androidx.core.app.ActivityCompat (androidx core, published only as an AAR):
// the two called helpers, delegating to the framework.
package androidx.core.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {
    private ActivityCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * Passes the array straight to Activity.requestPermissions; the androidx method also rejects
     * null or empty entries with IllegalArgumentException, which this stub does not.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
