/*
 * Runs buyGoods and getUserPurchases against the billing stub, which cancels unless
 * setTestResponse says otherwise, and checks what reaches the game, Adjust and Umeng.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

public class PurchaseTest extends GameTest {

    @Test
    public void unpaidPurchaseFailsWithoutRevenue() throws Exception {
        FennoTorSdk.buyGoods(3);
        // A failure gives 0 as the first value and a success gives 1; the second value is the
        // goods index.
        assertEquals("BuyCallBack(0,3)", nextCallback());
        assertTrue(logs("Adjust").isEmpty());
        assertTrue(ShadowMobclickAgent.events.isEmpty());
    }

    @Test
    public void paidPurchaseIsReportedAndOwned() throws Exception {
        FennoTorSdk.getUserPurchases();
        // With nothing owned yet, the game receives -200, not 0.
        assertEquals("GetUserPurchasesCallBack(-200)", nextCallback());

        BillingClient.setTestResponse(BillingClient.OK);
        FennoTorSdk.buyGoods(2);
        assertEquals("BuyCallBack(1,2)", nextCallback());
        // Goods 2 sends 19.99 USD of revenue, its entry in PurchaseConfig.prices.
        assertEquals("[trackEvent nfsehy revenue=19.99 USD]", logs("Adjust").toString());
        assertEquals("[pay money=1.0 coin=30.0 source=1]", ShadowMobclickAgent.events.toString());

        FennoTorSdk.getUserPurchases();
        assertEquals("GetUserPurchasesCallBack(1)", nextCallback());
    }

    @Test
    public void billingErrorReachesNoBuyCallback() throws Exception {
        BillingClient.setTestResponse(BillingClient.SERVICE_UNAVAILABLE);
        FennoTorSdk.buyGoods(1);
        // A failed connection sends the game nothing; only the _log tag records it.
        assertNoCallback();
        assertTrue(logs("_log").contains("buyGoods : onPurchaseError"));
    }
}
