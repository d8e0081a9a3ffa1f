/*
 * Checks that the SDK's analytics calls reach Firebase, Umeng and Adjust with the expected values,
 * read back from the log and from the Umeng shadows' event list.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fennotor.ads.PurchaseConfig;

import org.junit.Test;

public class AnalyticsTest extends GameTest {

    @Test
    public void firebaseEventsCarryTheBundleTheirKeyDefines() {
        FennoTorSdk.FirebaselogEvent("post_score", "3", "hero", "1200");
        FennoTorSdk.FirebaselogEvent("spend_virtual_currency", "sword", "gems", "40");
        FennoTorSdk.FirebaselogEvent("app_open", "x", "y", "z");
        // Each event keeps only the parameters its name defines, so app_open drops all three
        // values; for post_score the arguments map to level, character and score.
        assertEquals("[post_score character=hero level=3 score=1200, "
                + "spend_virtual_currency item_name=sword value=40 virtual_currency_name=gems, app_open]",
                logs("FirebaseAnalytics").toString());
    }

    @Test
    public void levelEventsAndTheFinishedLevelsAdjustEvent() {
        FennoTorSdk.UMStartLevel("3");
        FennoTorSdk.UMFinishLevel("3");
        FennoTorSdk.UMFailLevel("4");
        assertEquals("[startLevel 3, finishLevel 3, failLevel 4]", ShadowMobclickAgent.events.toString());
        // Only finishing a level sends an Adjust event, with the token that
        // PurchaseConfig.levelCodes holds for level3.
        assertEquals("[trackEvent " + PurchaseConfig.levelCodes.get("level3") + "]", logs("Adjust").toString());
    }

    @Test
    public void userAgentKeys() {
        FennoTorSdk.UMUserAgent("bonus", "daily_gift");
        FennoTorSdk.UMUserAgent("use", "hammer");
        FennoTorSdk.UMUserAgent("LEVEL", "7");
        // bonus logs its value as an event id, use counts one item at price 1.0, and LEVEL turns
        // its value into an int player level.
        assertEquals("[onEvent daily_gift, use hammer number=1 price=1.0, setPlayerLevel 7]",
                ShadowMobclickAgent.events.toString());

        FennoTorSdk.UMUserAgent("menu", "rate");
        assertEquals("market://details?id=com.jewels.gemscrush.free",
                shadowOf(activity).getNextStartedActivity().getDataString());
        FennoTorSdk.UMUserAgent("menu", "newgame");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.othergame&referrer=utm_source%3Dexample",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
