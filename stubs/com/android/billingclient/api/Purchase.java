// Stand-in for Play Billing (com.android.billingclient), not the real library: the real client
// needs the Play Store billing service. It connects, lists "ad_free" and answers unpaid.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String productId;
    private final int purchaseState;
    private final boolean acknowledged;

    /** Only tests make purchases (see BillingClient.testPurchases). */
    public Purchase(String productId, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return "token-" + productId;
    }
}
