// Stand-in for Google Play Billing 4.x (com.android.billingclient.api): a store that answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

/** A purchase the store stand-in made: a fresh UUID token and an order id "GPA." + 20 digits. */
public class Purchase {
    private static final Random random = new Random();

    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final String originalJson;
    private final String signature;

    Purchase(String sku, String packageName) {
        this.sku = sku;
        this.purchaseToken = UUID.randomUUID().toString();
        StringBuilder digits = new StringBuilder("GPA.");
        for (int i = 0; i < 20; i++) {
            digits.append(random.nextInt(10));
        }
        this.orderId = digits.toString();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", purchaseToken);
            json.put("quantity", 1);
            json.put("acknowledged", false);
        } catch (JSONException e) {
            // put with a non-null key does not throw
        }
        this.originalJson = json.toString();
        this.signature = "stand-in-signature-" + purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
