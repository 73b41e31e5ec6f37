// Stand-in for Google Play Billing 4.x (com.android.billingclient.api): a store that answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;
    private final String priceCurrencyCode;
    private final long priceAmountMicros;

    SkuDetails(String sku, String priceCurrencyCode, long priceAmountMicros) {
        this.sku = sku;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", sku);
            json.put("type", BillingClient.SkuType.INAPP);
            json.put("price_amount_micros", priceAmountMicros);
            json.put("price_currency_code", priceCurrencyCode);
        } catch (JSONException e) {
            // put with a non-null key does not throw
        }
        return "SkuDetails: " + json;
    }
}
