/*
 * Stand-in for Google Play Billing (a billing service, not part of this project). It answers
 * unpaid: every purchase flow ends as cancelled by the user and the user owns nothing. Only a
 * test's own call to BillingClient.setTestResponse makes the next flow pay or the next connection
 * fail.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;

    private static int testResponse = USER_CANCELED;
    private static final List<Purchase> owned = new ArrayList<Purchase>();

    private final PurchasesUpdatedListener listener;

    /**
     * Unlike the library, where a client comes from BillingClient.newBuilder with a context, this
     * stub is built directly from the listener.
     */
    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Tests only: OK makes the next purchase flow pay, SERVICE_UNAVAILABLE fails the next connection. */
    public static synchronized void setTestResponse(int responseCode) {
        testResponse = responseCode;
    }

    /** The service's next answer; a connection uses it up only when it fails. */
    private static synchronized int takeResponse(boolean connecting) {
        int response = testResponse;
        if (connecting && response != SERVICE_UNAVAILABLE) {
            return OK;
        }
        testResponse = USER_CANCELED;
        return response;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        final int response = takeResponse(true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(response);
            }
        });
    }

    /**
     * The library's version takes BillingFlowParams and shows Play's purchase screen; this one
     * shows nothing and answers on the main looper.
     */
    public void launchBillingFlow(Activity activity, final String productId) {
        final int response = takeResponse(false);
        Log.i("BillingClient", "launchBillingFlow " + productId + " response=" + response);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != OK) {
                    listener.onPurchasesUpdated(response, null);
                    return;
                }
                Purchase purchase;
                synchronized (BillingClient.class) {
                    purchase = new Purchase(productId, "GPA.TEST-" + owned.size());
                    owned.add(purchase);
                }
                listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
            }
        });
    }

    public List<Purchase> queryPurchases() {
        synchronized (BillingClient.class) {
            return new ArrayList<Purchase>(owned);
        }
    }
}
