/*
 * Stand-in for Google Play Billing (a billing service, not part of this project). It answers
 * unpaid: every purchase flow ends as cancelled by the user and the user owns nothing. Only a
 * test's own call to BillingClient.setTestResponse makes the next flow pay or the next connection
 * fail.
 */
package com.android.billingclient.api;

/** A purchase: the product bought and the order it was bought in. */
public class Purchase {

    private final String productId;
    private final String orderId;

    /**
     * The library builds a Purchase from JSON and a signature, not from ids.
     */
    Purchase(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }
}
