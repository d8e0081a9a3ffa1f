/*
 * Stand-in for Google Mobile Ads (an ad service, not part of this project): no ad server. Each
 * load fills at once and reports to the listener on the main thread after the call returns; show
 * plays the ad through.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("RewardedVideoAd", "loadAd " + adUnitId);
        // Always fills; unlike Google Mobile Ads, onRewardedVideoAdFailedToLoad is never called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                // An empty reward, unlike Google Mobile Ads, whose reward carries a type and
                // amount.
                listener.onRewarded(new RewardItem() {
                });
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
