// Stand-in for Google Play Billing 4.x (com.android.billingclient.api): a store that answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The store's state, shared by every client: products, purchases made, the next-flow flag. */
final class StubStore {
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final Set<String> consumedTokens = new HashSet<>();
    private static boolean nextFlowPaid = false;

    private StubStore() {
    }

    static void registerProduct(String sku, String priceCurrencyCode, long priceAmountMicros) {
        products.put(sku, new SkuDetails(sku, priceCurrencyCode, priceAmountMicros));
    }

    static void setNextFlowPaid(boolean paid) {
        nextFlowPaid = paid;
    }

    static SkuDetails product(String sku) {
        return products.get(sku);
    }

    /** Reads the flag for the flow being launched and resets it to unpaid. */
    static boolean takeNextFlowPaid() {
        boolean paid = nextFlowPaid;
        nextFlowPaid = false;
        return paid;
    }

    static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** Marks the purchase with this token consumed; false when no unconsumed purchase has it. */
    static boolean consume(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(token) && !consumedTokens.contains(token)) {
                consumedTokens.add(token);
                return true;
            }
        }
        return false;
    }

    static List<Purchase> unconsumedPurchases() {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (!consumedTokens.contains(purchase.getPurchaseToken())) {
                list.add(purchase);
            }
        }
        return list;
    }
}
