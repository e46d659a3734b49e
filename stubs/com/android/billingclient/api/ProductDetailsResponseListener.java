// Stand-in for Play Billing (com.android.billingclient), not the real library: the real client
// needs the Play Store billing service. It connects, lists "ad_free" and answers unpaid.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list);
}
