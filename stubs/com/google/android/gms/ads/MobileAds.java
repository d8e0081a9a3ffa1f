/*
 * Stand-in for Google Mobile Ads (an ad service, not part of this project): no ad server. Each
 * load fills at once and reports to the listener on the main thread after the call returns; show
 * plays the ad through.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationId) {
        // Only logs the id; unlike Google Mobile Ads, no SDK setup happens.
        Log.i("MobileAds", "initialize " + applicationId);
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
