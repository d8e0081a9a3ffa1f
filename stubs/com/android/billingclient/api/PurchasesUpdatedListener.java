/*
 * Stand-in for Google Play Billing (a billing service, not part of this project). It answers
 * unpaid: every purchase flow ends as cancelled by the user and the user owns nothing. Only a
 * test's own call to BillingClient.setTestResponse makes the next flow pay or the next connection
 * fail.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
