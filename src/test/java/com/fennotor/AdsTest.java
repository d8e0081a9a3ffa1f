/*
 * Drives FennoTorSdk's ad calls in a started activity and checks the view tree, the log and the
 * calls reaching the game; interstitials and videos are also checked through the has* queries.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jewels.gemscrush.free.R;

import org.junit.Test;

public class AdsTest extends GameTest {

    private boolean bannerShown() {
        return findBanner(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first: an AdView answers with isShown, which needs every ancestor visible too, and a
     * hidden one lets the search go on, so any AdView on screen gives true.
     */
    private static boolean findBanner(View view) {
        if (view instanceof AdView) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findBanner(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bannerShowsAndHides() {
        FennoTorSdk.showBanner(0);
        assertTrue(bannerShown());
        FennoTorSdk.hideBanner(0);
        assertFalse(bannerShown());
        FennoTorSdk.showBanner(0);
        FennoTorSdk.showNative(1);
        assertFalse(bannerShown());
    }

    @Test
    public void interstitialLoadsShowsAndRequestsTheNext() {
        FennoTorSdk.loadInters(0);
        // Loading completes on the main looper, so hasInters turns true only after the idle.
        idle();
        assertTrue(FennoTorSdk.hasInters(0));
        FennoTorSdk.showInters(0);
        assertFalse(FennoTorSdk.hasInters(0));
        // This idle delivers the close, after which the next interstitial loads without another
        // loadInters.
        idle();
        assertTrue(logs("FennoTor").contains("Admob_INTERS_WIN onAdClosed"));
        assertTrue(FennoTorSdk.hasInters(0));
    }

    @Test
    public void nativeSlotFiveOpensTheExitViewAndOtherSlotsDoNot() {
        FennoTorSdk.showNative(5);
        assertEquals(View.VISIBLE, exitView().getVisibility());
        FennoTorSdk.hideNative(5);
        assertEquals(View.GONE, exitView().getVisibility());
        FennoTorSdk.showBanner(0);
        // Slot 7 leaves the banner shown, slot 6 hides it, and neither opens the exit view.
        FennoTorSdk.showNative(7);
        assertTrue(bannerShown());
        assertEquals(View.GONE, exitView().getVisibility());
        FennoTorSdk.showNative(6);
        assertFalse(bannerShown());
        assertEquals(View.GONE, exitView().getVisibility());
        assertFalse(FennoTorSdk.hasNative(5));
    }

    @Test
    public void exitDialogButtons() {
        FennoTorSdk.showNative(5);
        activity.findViewById(R.id.more_game_button).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", more.getDataString());
        activity.findViewById(R.id.imagebtu).performClick();
        // The image button opens the same developer page as the more-games button.
        assertEquals(more.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.exit_cancel_button).performClick();
        assertEquals(View.GONE, exitView().getVisibility());
    }

    @Test
    public void rewardedVideoReachesTheGame() throws Exception {
        assertTrue(FennoTorSdk.hasVideo(2));
        FennoTorSdk.showVideo(2);
        // The first value is 0 here and 1 when the ad closes before its reward, with 1 as the
        // second value both times.
        assertEquals("VideoCallBack(0,1)", nextCallback());
        assertTrue(FennoTorSdk.hasVideo(2));
        // closed before its reward
        MobileAds.getRewardedVideoAdInstance(activity).getRewardedVideoAdListener().onRewardedVideoAdClosed();
        assertEquals("VideoCallBack(1,1)", nextCallback());
    }
}
