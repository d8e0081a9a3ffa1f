/*
 * Stand-in for Google Mobile Ads (an ad service, not part of this project): no ad server. Each
 * load fills at once and reports to the listener on the main thread after the call returns; show
 * plays the ad through.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/** Shows a plain grey banner-sized box where the ad would be. */
public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Only logs here; unlike Google Mobile Ads, nothing is fetched and no listener hears of
        // the load.
        Log.i("AdView", "loadAd " + adUnitId);
    }
}
