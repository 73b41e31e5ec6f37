// Stand-in for the Tenjin SDK (com.tenjin.android): writes each call to Logcat under the tag
// "Tenjin" as the method name followed by its arguments (context arguments left out).
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    private static final String TAG = "Tenjin";
    private static TenjinSDK instance;

    public enum AppStoreType {
        googleplay, other
    }

    private TenjinSDK() {
    }

    public static TenjinSDK getInstance(Context context, String apiKey) {
        Log.i(TAG, "getInstance " + apiKey);
        if (instance == null) {
            instance = new TenjinSDK();
        }
        return instance;
    }

    public void setAppStore(AppStoreType appStoreType) {
        Log.i(TAG, "setAppStore " + appStoreType);
    }

    public void connect() {
        Log.i(TAG, "connect");
    }

    public void transaction(String productId, String currencyCode, int quantity, double unitPrice,
                            String purchaseData, String dataSignature) {
        Log.i(TAG, "transaction " + productId + " " + currencyCode + " " + quantity + " " + unitPrice
                + " " + purchaseData + " " + dataSignature);
    }
}
