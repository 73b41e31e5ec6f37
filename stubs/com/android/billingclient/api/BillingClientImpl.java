// Stand-in for Google Play Billing 4.x (com.android.billingclient.api): a store that answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The client that BillingClient.Builder builds; every answer is posted on the main looper. */
class BillingClientImpl extends BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> list = new ArrayList<>();
        if (params.getSkusList() != null) {
            for (String sku : params.getSkusList()) {
                SkuDetails details = StubStore.product(sku);
                if (details != null) {
                    list.add(details);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list);
            }
        });
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean paid = StubStore.takeNextFlowPaid();
        final BillingResult result;
        final List<Purchase> list;
        if (paid) {
            Purchase purchase = new Purchase(params.getSkuDetails().getSku(), context.getPackageName());
            StubStore.addPurchase(purchase);
            list = new ArrayList<>();
            list.add(purchase);
            result = new BillingResult(BillingResponseCode.OK, "");
        } else {
            list = null;
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled the purchase");
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (purchasesUpdatedListener != null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result, list);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    @Override
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        final BillingResult result = StubStore.consume(token)
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result, token);
            }
        });
    }

    @Override
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final List<Purchase> list = StubStore.unconsumedPurchases();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list);
            }
        });
    }
}
