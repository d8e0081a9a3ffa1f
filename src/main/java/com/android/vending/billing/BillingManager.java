/*
 * Wraps one billing client in a lazily created singleton and turns its asynchronous answers into
 * calls on a single listener. Every buyGoods opens a fresh connection and, once setup reports OK,
 * launches the flow for the given product id; a failed setup calls onBillingError instead. The
 * flow's result then arrives in the client's PurchasesUpdatedListener, which logs each order and
 * forwards the purchases or the error code. The listener is read when each answer arrives, so it
 * must be set before buyGoods, and setting another one redirects flows still running.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The game's billing helper. buyGoods connects to the billing service and starts the purchase
 * flow; its result goes to the GoodsBoughtListener set last.
 */
public class BillingManager {

    public interface GoodsBoughtListener {
        void onGoodsBoughtSuccessful(List<Purchase> purchases);

        void onGoodsBoughtError(int errorCode);

        void onBillingError();
    }

    private static BillingManager instance;
    private static String logTag = "BillingManager";

    private GoodsBoughtListener goodsBoughtListener;
    private final BillingClient billingClient = new BillingClient(new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            // OK with a null list still counts as an error, and onGoodsBoughtError then receives
            // 0.
            if (responseCode == BillingClient.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i(logTag, "bought " + purchase.getProductId() + " order " + purchase.getOrderId());
                }
                goodsBoughtListener.onGoodsBoughtSuccessful(purchases);
            } else {
                goodsBoughtListener.onGoodsBoughtError(responseCode);
            }
        }
    });

    public static synchronized BillingManager getInstance() {
        // The class lock makes concurrent first calls share one instance, and so one billing
        // client.
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void setGoodsBoughtListener(GoodsBoughtListener listener) {
        goodsBoughtListener = listener;
    }

    public void buyGoods(final Activity activity, final String productId) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.OK) {
                    billingClient.launchBillingFlow(activity, productId);
                } else {
                    Log.i(logTag, "billing setup failed: " + responseCode);
                    goodsBoughtListener.onBillingError();
                }
            }
        });
    }

    /** Blocks while it asks the billing service; call it off the UI thread. */
    public int getUserPurchases() {
        return billingClient.queryPurchases().size();
    }
}
