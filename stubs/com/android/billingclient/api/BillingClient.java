// Stand-in for Google Play Billing 4.x (com.android.billingclient.api): a store that answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

/**
 * The store stand-in. Every flow ends unpaid (USER_CANCELED) unless a test called
 * setNextFlowPaid(true) for the next one. SKUs are known only once registered.
 */
public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClientImpl(context, listener);
        }
    }

    // Control methods for the example and the tests.

    /** Makes a SKU known to the store, with its price. */
    public static void registerProduct(String sku, String priceCurrencyCode, long priceAmountMicros) {
        StubStore.registerProduct(sku, priceCurrencyCode, priceAmountMicros);
    }

    /** Sets whether the next launched flow is paid; that flow resets it to unpaid. */
    public static void setNextFlowPaid(boolean paid) {
        StubStore.setNextFlowPaid(paid);
    }
}
