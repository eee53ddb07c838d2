// Stand-in for Play Billing's PurchaseHistoryRecord: a past purchase kept as its JSON.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;

    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
    }

    @Override
    public String toString() {
        return originalJson;
    }
}
