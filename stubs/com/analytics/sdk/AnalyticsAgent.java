/*
 * Stand-in for the game analytics SDK (an analytics service, not part of this project): nothing
 * is sent; each event is logged under the tag "AnalyticsAgent".
 */
package com.analytics.sdk;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("AnalyticsAgent", "onEvent " + eventId);
    }
}
