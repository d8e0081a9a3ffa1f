/*
 * Stand-in for the Adjust SDK (an attribution service, not part of this project): nothing is
 * sent; each event is logged with its token and revenue under the tag "Adjust".
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event);
    }
}
