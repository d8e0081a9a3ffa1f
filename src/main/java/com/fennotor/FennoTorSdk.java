/*
 * Bridges a Cocos2d-x game to ads, billing and analytics on Android. The game calls the static
 * methods, which hop to the UI thread through the activity to drive AdManager, ExitViewManager and
 * BillingManager. Results flow back to native code through the run*Callback helpers, which queue
 * them on the GL thread. Analytics calls fan out to Firebase, Umeng and Adjust. The constructor
 * must run before any static call, because it stores the single instance and the Firebase handle
 * that the statics read; init then starts the ad, analytics and purchase-config setup.
 */
package com.fennotor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennotor.ads.AdCallback;
import com.fennotor.ads.AdManager;
import com.fennotor.ads.DataStorage;
import com.fennotor.ads.ExitViewManager;
import com.fennotor.ads.PurchaseConfig;
import com.fennotor.config.GoodsRegistry;
import com.fennotor.model.GoodsItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FennoTorSdk {

    /**
     * Activity used as the context and the UI-thread handle for every static call that posts work.
     */
    private AppActivity mActivity = null;
    /**
     * Set by the constructor; the static methods dereference it without a check, so calling them
     * before construction throws a NullPointerException.
     */
    private static FennoTorSdk _instance = null;
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Written by the getDate background thread and read by later getDate calls; it starts at the
     * not-fetched marker.
     */
    private static long time = -200;
    /**
     * Last value chosen by showNative or hideNative; each call copies it into a local before
     * posting.
     */
    private static int sIndex = 0;

    public FennoTorSdk(AppActivity act) {
        this.mActivity = act;
        _instance = this;


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.mActivity);
    }

    /**
     * Call once after construction. The interstitial is requested and the rewarded video set up
     * here so that later has and show calls can find them loaded. The exit view is created on the
     * UI thread, where later show and hide calls also touch it.
     */
    public void init() {
        UMGameAgent.init(mActivity);
        AdManager.init(mActivity);
        AdManager.loadInterstitial();
        AdManager.initRewardedVideo();
        PurchaseConfig.init();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExitViewManager.createExitView();
            }
        });
    }

    /**
     * unitId is only logged; the banner shown is whatever AdManager holds.
     */
    public static void showBanner(final int unitId) {
        Log.e("----------showBanner", "" + unitId);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showBanner();
            }
        });
    }

    /**
     * unitId is ignored.
     */
    public static void hideBanner(final int unitId) {
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.hideBanner();
            }
        });
    }

    public static void showInters(final int unitId) {
        Log.e("---------showInters", "index:" + unitId);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showInterstitial(unitId);
            }
        });
    }

    /**
     * Unlike the show calls, load and has run on the caller's thread without posting to the UI
     * thread.
     */
    public static void loadInters(final int unitId) {
        AdManager.requestInterstitial(unitId);
    }

    public static boolean hasInters(final int unitId) {
        return AdManager.isInterstitialLoaded(unitId);
    }

    public static void showNative(int unitId) {
        // map the game's slot to the native ad index; unknown slots are ignored
        if (unitId < 2) {
            // Worked example: unitId 5 fails the tests for 2, 3 and 5 and passes the test for 6,
            // giving 10. Negative values, 0 and 1 map to 12, 2 maps to 11, 3 and 4 map to 13, 6
            // stays 6, and anything above 6 returns without posting.
            sIndex = 12;
        } else if (unitId < 3) {
            sIndex = 11;
        } else if (unitId < 5) {
            sIndex = 13;
        } else if (unitId < 6) {
            sIndex = 10;
        } else if(unitId == 6){
            sIndex = unitId;
        }else return;
        // The runnable uses the index as it was when posted, whatever a later call sets.
        final int index = sIndex;
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every accepted slot hides the banner; only index 10 (slot 5) also opens the exit
                // view, so the other indices only hide the banner.
                AdManager.hideBanner();
                if(index == 10){
                    AdManager.showExitView();
                }
            }
        });
    }

    public static void hideNative(int unitId) {
        // Unlike showNative, the raw unitId is stored without mapping, so slot 5 here hides the
        // exit view rather than standing for index 10.
        sIndex = unitId;
        final int index = sIndex;
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index == 5) {
                    ExitViewManager.setExitViewVisible(View.GONE);
                } else {
                    AdManager.hideBanner();
                }
            }
        });
    }

    /**
     * Readiness for a native slot is answered by the banner's state for the given unitId.
     */
    public static boolean hasNative(int unitId) {
        return AdManager.isBannerReady(unitId);
    }

    /**
     * unitId is ignored; there is a single rewarded video.
     */
    public static boolean hasVideo(int unitId) {
        return AdManager.isRewardedVideoReady();
    }

    public static void showVideo(final int unitId) {
        Log.e("------showVideo", "index:" + unitId);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is replaced on each show, before the ad starts, so results go to
                // the latest request. The game reads the first argument as the outcome, 0 for
                // rewarded and 1 for failed; the second is always 1, and the caller's unitId is
                // not passed back.
                AdManager.setVideoCallback(new AdCallback() {
                    @Override
                    public void onRewarded(String networkName) {
                        runVideoCallback(0,1);
                    }

                    @Override
                    public void onFailed(String s) {
                        runVideoCallback(1,1);
                    }

                });
                AdManager.showRewardedVideo();
            }
        });
    }

    /**
     * goodsIndex indexes both GoodsRegistry.goods and PurchaseConfig.prices, so the two lists must
     * line up.
     */
    public static void buyGoods(final int goodsIndex) {
        Log.e("------buyGoods", "buyGoods");
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // The listener is installed before the purchase is launched so that it is in place when
        // the result arrives; a later buyGoods call installs its own listener on the same
        // getInstance() object.
        BillingManager.getInstance().setGoodsBoughtListener(new BillingManager.GoodsBoughtListener() {
            @Override
            public void onGoodsBoughtSuccessful(List<Purchase> purchases) {
                Log.i("_log", "buyGoods : success" + purchases.size());
                // BuyCallBack receives 1 for success or 0 for failure as its first argument and
                // the goods index as the second; onBillingError sends nothing back, so the game
                // gets no answer in that case.
                runBuyCallback(1,goodsIndex);
                // Revenue is tracked through Adjust only for positive prices; for example, a price
                // of 0.99 sends an income event with 0.99 USD, while 0 skips it.
                if(PurchaseConfig.prices.get(goodsIndex).doubleValue() > 0){
                    addAdjustEvent("income",PurchaseConfig.prices.get(goodsIndex).doubleValue());
                }
                // The Umeng pay record uses fixed figures whatever the item or price.
                UMGameAgent.pay(1,30L,1);
            }
            @Override
            public void onGoodsBoughtError(int errorCode) {
                Log.i("_log", "buyGoods : onPurchaseFail");
                runBuyCallback(0,goodsIndex);

            }
            @Override
            public void onBillingError() {
                Log.i("_log", "buyGoods : onPurchaseError");
            }
        });

        GoodsItem goodsItem = GoodsRegistry.goods.get(goodsIndex);
        if(goodsItem.getType() == "inapp"){
            BillingManager.getInstance().buyGoods(_instance.mActivity,goodsItem.getId());
        }
        if(goodsItem.getType() == "subs"){
            BillingManager.getInstance().buyGoods(_instance.mActivity,goodsItem.getId());
        }

        }
    });
}

    /**
     * Each known key maps the positional strings to that event's parameter names, and the order
     * differs by event: level_up takes character then level, while post_score takes level,
     * character, then score. Keys not listed are logged with an empty bundle, and a null key
     * throws from the string switch.
     */
    public static void FirebaselogEvent(String key,String data,String data2,String data3){
        Bundle bundle = new Bundle();
        switch (key) {
            case "earn_virtual_currency":
                bundle.putString("virtual_currency_name", data);
                bundle.putString("value", data2);
                break;
            case "level_up":
                bundle.putString("character", data);
                bundle.putString("level", data2);
                break;
            case "post_score":
                bundle.putString("level", data);
                bundle.putString("character", data2);
                bundle.putString("score", data3);
                break;
            case "select_content":
                bundle.putString("content_type", data);
                bundle.putString("item_id", data2);
                break;
            case "spend_virtual_currency":
                bundle.putString("item_name", data);
                bundle.putString("virtual_currency_name", data2);
                bundle.putString("value", data3);
                break;
            case "tutorial_begin":
            case "tutorial_complete":
                bundle.putString("level", data);
                break;
            case "unlock_achievement":
                bundle.putString("achievement_id", data);
                break;
        }
        mFirebaseAnalytics.logEvent(key, bundle);
    }

    public static void UMStartLevel(String level) {
        UMGameAgent.startLevel(level);
    }
    public static void UMFinishLevel(String level){
        // The Adjust event name is built as "level" plus the level, for example "level3", and must
        // be a key of PurchaseConfig.levelCodes; price 0 means no revenue is attached.
        addAdjustEvent("level"+level,0);
        UMGameAgent.finishLevel(level);
    }
    public static void UMFailLevel(String level){
        UMGameAgent.failLevel(level);
    }
    public static void UMUserAgent(String key,String data){
        // The bonus check stands apart from the chain below, so key "bonus" with data "rate" both
        // logs the Umeng event and opens the rating.
        if(key.equals("bonus")){
            MobclickAgent.onEvent(_instance.mActivity, data);
        }
        // The chain mixes key and data tests in this order: key use, then data rate for any key,
        // then key LEVEL, then data newgame; the first match wins. LEVEL data must be a decimal
        // integer, or parseInt throws.
        if(key.equals("use")){
            UMGameAgent.use(data, 1, 1d);
        }else if(data.equals("rate")) {
            AdManager.rateApp();
        }else if(key.equals("LEVEL")) {
            UMGameAgent.setPlayerLevel(Integer.parseInt(data));
        }else if(data.equals("newgame")) {
            AdManager.moreGames();
        }
    }

    /**
     * eventName is resolved to an Adjust event token through PurchaseConfig.levelCodes; revenue is
     * set in USD only when price is positive.
     */
    public static void  addAdjustEvent(String eventName,double price){
        AdjustEvent adjustEvent = new AdjustEvent(PurchaseConfig.levelCodes.get(eventName).toString());
        if(price > 0){
            adjustEvent.setRevenue(price, "USD");
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Implemented on the native side of the game; each is called only from a run helper below.
     */
    public native static void HasCallBack(int unitId,int code);
    public native static void AdCallBack(int unitId,int code);
    public native static void VideoCallBack(int unitId,int code);
    public native static void BuyCallBack(int unitId,int code);
    public native static void GetDateCallBack(long date);
    public native static void GetUserPurchasesCallBack(int data);

    /**
     * Native callbacks are queued on the GL surface's render thread rather than called from the UI
     * or worker thread. If no surface view exists, the result is dropped without notice. The
     * helpers below follow the same pattern.
     */
    public static void runHasCallback(final int unitId,final int code)
    {
        if(Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    HasCallBack(unitId,code);
                }
            });
        }
    }
    public static void runAdCallback(final int unitId,final int code)
    {
        if(Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    AdCallBack(unitId,code);
                }
            });
        }
    }
    public static void runVideoCallback(final int unitId,final int code){
        if(Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    VideoCallBack(unitId,code);
                }
            });
        }
    }
    public static void runBuyCallback(final int unitId,final int code){
        if(Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    BuyCallBack(unitId,code);
                }
            });
        }
    }
    public static void runGetDateCallBack(final long date){
        if(Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    GetDateCallBack(date);
                }
            });
        }
    }
    public static void runGetUserPurchasesCallBack(final int data){
        if(Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    GetUserPurchasesCallBack(data);
                }
            });
        }
    }

    /**
     * Queries purchases on a new thread and always answers through the callback; a positive count
     * is passed through, and zero or a negative result is reported as -200.
     */
    public static void getUserPurchases(){
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                    int data = BillingManager.getInstance().getUserPurchases();
                if(data > 0){
                    runGetUserPurchasesCallBack(data);
                }else{
                    runGetUserPurchasesCallBack(-200);
                }
            }
        });
        thread.start();
    }

    public static void getDate(){
       // the server date is cached as year * 1000 + day of year; -200 means not fetched yet
       if(time == -200){
           // The first call only starts the fetch and sends no callback; the game must call
           // getDate again to receive the cached value. Calls made while the fetch is still
           // running start another thread.
           final Thread thread = new Thread(new Runnable()
           {
               public void run() {
                       try
                       {
                           URL url = new URL("https://www.google.com");
                           HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                           // The date comes from the HTTP Date header of the response, with a 1000
                           // ms connect timeout; any exception resets the cache so the next call
                           // retries.
                           conn.setConnectTimeout(1000);
                           conn.connect();
                           long serverTime = conn.getDate();
                           conn.disconnect();
                           Calendar cd = Calendar.getInstance();
                           cd.setTimeInMillis(serverTime);
                           int day = cd.get(Calendar.DAY_OF_YEAR);
                           int year = cd.get(Calendar.YEAR);
                           // Example: day 45 of a year Y gives Y*1000+45. A day of year never
                           // exceeds 366, so the day always fits in the last three digits.
                           time = (year*1000)+day;
                       }
                       catch (Exception e)
                       {
                           time = -200;
                       }
                   }

           });
           thread.start();
       }else {
           runGetDateCallBack(time);
       }
    }

    /**
     * Both methods pass straight through to DataStorage; the log line is their only other effect.
     */
    public static void firebaseSaveDate(int id,int save,String key,String data){
        Log.e("------firebaseSave", "data: "+id);
        DataStorage.saveData(id,save,key,data);
    }
    public static void firebaseGetDate(){
        Log.e("------firebaseGet", "data: ");
        DataStorage.loadData();
    }

}
