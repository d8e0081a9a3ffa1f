/*
 * Wraps Google Mobile Ads banner, interstitial and rewarded-video ads behind static methods, plus
 * helpers that open store pages. All state is static and shared. init must run first, because it
 * stores the activity and creates the container that showBanner adds to. loadInterstitial must run
 * before requestInterstitial. initRewardedVideo must run before the rewarded calls, and
 * setVideoCallback must be set before a rewarded video closes or rewards. After closing,
 * interstitial and rewarded ads each request a new ad from their listener, so a later show can
 * find one ready.
 */
package com.fennotor.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdManager {

    /**
     * A non-null bannerView means a banner is attached to bannerLayout; showBanner and hideBanner
     * use it as their only guard against adding or removing twice.
     */
    private static View bannerView;
    private static LinearLayout bannerLayout;
    public static Cocos2dxActivity activity;

    private static InterstitialAd interstitialAd;
    private static RewardedVideoAd rewardedVideoAd;
    private static boolean rewardedVideoLoaded;
    /**
     * Only slot 2 is written here: it is set true when an interstitial loads and false when it
     * closes.
     */
    public static boolean[] adLoaded = new boolean[4];
    /**
     * Set by onRewarded and read then reset by the close handler, so each viewing decides between
     * onRewarded and onFailed on its own and nothing carries over to the next video.
     */
    private static boolean rewardGranted;
    private static AdCallback videoCallback;

    public static Context context;

    public static void setVideoCallback(AdCallback callback) {
        videoCallback = callback;
    }

    /**
     * Must receive a Cocos2dxActivity, since the cast throws ClassCastException for any other
     * Context; every later method relies on activity or context stored here.
     */
    public static void init(Context activityContext) {
        context = activityContext;
        activity = (Cocos2dxActivity)activityContext;

        MobileAds.initialize(activityContext, "YOUR_ADMOB_APP_ID");
        // The banner sits at the bottom of a full-screen layout on top of the game.
        bannerLayout = new LinearLayout(activity);
        bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        activity.addContentView(bannerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the interstitial and its listener once but requests no ad; requestInterstitial or
     * showInterstitial starts the load, and repeat calls do nothing.
     */
    public static void loadInterstitial() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded(){
                    Logger.debug("Admob_INTERS_WIN onAdLoaded");
                    adLoaded[2] = true;
                }
                @Override
                public void onAdFailedToLoad(int errorCode){
                    Logger.debug("Admob_INTERS_WIN onAdFailedToLoad");
                }
                @Override
                public void onAdOpened() {
                    Logger.debug("Admob_INTERS_WIN onAdOpened");
                }
                @Override
                public void onAdLeftApplication() {
                    Logger.debug("Admob_INTERS_WIN onAdLeftApplication");
                }
                @Override
                public void onAdClosed() {
                    Logger.debug("Admob_INTERS_WIN onAdClosed");
                    adLoaded[2] = false;
                    // Requesting the next ad as soon as one closes keeps an interstitial ready for
                    // the following show.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }

            });
        }
    }

    /**
     * Expects loadInterstitial to have run, as interstitialAd is used without a null check; index
     * is ignored because one interstitial serves every index.
     */
    public static void requestInterstitial(int index) {
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * When no ad is loaded this call only starts a load and shows nothing, and with no instance it
     * only creates one without loading, so the caller has to try again later.
     */
    public static void showInterstitial(int index) {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else {
            loadInterstitial();
        }
    }

    /**
     * index is ignored; true only when an instance exists and the SDK reports it loaded.
     */
    public static boolean isInterstitialLoaded(int index){
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return true;
        }
        return false;
    }

    /**
     * rewardVideo
     */

    public static void initRewardedVideo() {
        // Use an activity context to get the rewarded video instance.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", new AdRequest.Builder().build());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.debug("onRewardedVideoAdLoaded");
                rewardedVideoLoaded = true;
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Logger.debug("onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Logger.debug("onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Logger.debug("onRewardedVideoAdClosed1111");
                // Reloading on close readies the next video; the cached flag stays false until
                // onRewardedVideoAdLoaded sets it.
                rewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", new AdRequest.Builder().build());
                // Closed without earning the reward
                if (!rewardGranted) {
                    // Watching to the end runs onRewarded first, setting rewardGranted true, so
                    // this check is skipped; closing early leaves it false and onFailed("video")
                    // fires. videoCallback must already be set.
                    videoCallback.onFailed("video");
                }
                rewardGranted = false;
            }

            @Override
            public void onRewarded(RewardItem reward) {
                Logger.debug("onRewarded1111");
                rewardGranted = true;
                videoCallback.onRewarded("video");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.debug("onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Logger.debug("onRewardedVideoAdFailedToLoad : " + errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
    }

    /**
     * Returns the cached flag rather than asking the SDK; when it is false a reload is posted to
     * the UI thread, so polling also retries. Returns false if initRewardedVideo has not run.
     */
    public static Boolean isRewardedVideoReady() {
        if (rewardedVideoAd != null) {
            if (rewardedVideoLoaded) {
                return true;
            } else {
                activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        rewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", new AdRequest.Builder().build());
                     }
                });
            }
        }
        return false;
    }

    /**
     * Checks the SDK's own isLoaded and clears the cached flag before showing, so
     * isRewardedVideoReady reports false until the next load completes; does nothing when no ad is
     * loaded.
     */
    public static void showRewardedVideo() {
        if (rewardedVideoAd != null) {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoLoaded = false;
                rewardedVideoAd.show();
            }
        }
    }

    /**
     * Banner
     */

    public static void showBanner() {
        // Creates and loads the banner only once; later calls while it is attached do nothing.
        // Requires init for bannerLayout.
        if (bannerView == null) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.loadAd(new AdRequest.Builder().build());
            bannerLayout.addView(adView);
            bannerView = adView;
        }
    }

    /**
     * Dropping the reference means the next showBanner builds and loads a new AdView instead of
     * reusing this one.
     */
    public static void hideBanner() {
        if (bannerView != null) {
            bannerLayout.removeAllViews();
            bannerView.setVisibility(View.GONE);
            bannerView = null;
        }
    }

    /**
     * Returns false for every index.
     */
    public static Boolean isBannerReady(int index){
        return false;
    }

    /**
     * ExitView
     */

    public static void showExitView() {
        // The exit view is created on first use inside ExitViewManager.
        ExitViewManager.setExitViewVisible(View.VISIBLE);
    }

    /*
    * rate app
    */
    public static void rateApp() {
        // The market scheme targets the store app's page for this app's own package; if no
        // activity handles it, the exception is caught and nothing happens.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        if (uri != null) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public static void moreGames() {
        // Opens a fixed store listing; a missing handler fails silently, as in rateApp.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame&referrer=utm_source%3Dexample");
        Logger.info("to farm3 = " + uri);
        if (uri != null) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Uses the given context rather than the stored activity, so it works before init has run.
     */
    public static void openDeveloperPage(Context mContext) {
        String devStoreLink = "https://play.google.com/store/apps/dev?id=0000000000000000000";
        if(!TextUtils.isEmpty(devStoreLink)){
            Uri uri = Uri.parse(devStoreLink);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try{
                mContext.startActivity(goToMarket);
            }catch (ActivityNotFoundException ex){

            }
        }
    }
}
