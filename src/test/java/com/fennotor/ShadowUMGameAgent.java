/*
 * Intercepts UMGameAgent's level, item, player-level and payment calls; each builds a readable
 * text and gives record the real method's name and typed arguments. record adds the text to
 * ShadowMobclickAgent.events, so events from both classes share one ordered list, then runs the
 * real method through Shadow.directlyOn.
 */
package com.fennotor;

import com.umeng.analytics.game.UMGameAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Umeng's game events as the app calls them: records each with its values, then hands it on. */
@Implements(UMGameAgent.class)
public class ShadowUMGameAgent {

    private static void record(String event, String method, ClassParameter<?>... values) {
        ShadowMobclickAgent.events.add(event);
        // The ClassParameter types must match the real signature exactly, such as int rather than
        // Integer for use's number, or the reflective lookup finds no method.
        Shadow.directlyOn(UMGameAgent.class, method, values);
    }

    @Implementation
    protected static void startLevel(String level) {
        record("startLevel " + level, "startLevel", ClassParameter.from(String.class, level));
    }

    @Implementation
    protected static void finishLevel(String level) {
        record("finishLevel " + level, "finishLevel", ClassParameter.from(String.class, level));
    }

    @Implementation
    protected static void failLevel(String level) {
        record("failLevel " + level, "failLevel", ClassParameter.from(String.class, level));
    }

    @Implementation
    protected static void use(String item, int number, double price) {
        // Doubles print in Java's default form, so a price of 1 shows as 1.0.
        record("use " + item + " number=" + number + " price=" + price, "use",
                ClassParameter.from(String.class, item), ClassParameter.from(int.class, number),
                ClassParameter.from(double.class, price));
    }

    @Implementation
    protected static void setPlayerLevel(int level) {
        record("setPlayerLevel " + level, "setPlayerLevel", ClassParameter.from(int.class, level));
    }

    @Implementation
    protected static void pay(double money, double coin, int source) {
        record("pay money=" + money + " coin=" + coin + " source=" + source, "pay",
                ClassParameter.from(double.class, money), ClassParameter.from(double.class, coin),
                ClassParameter.from(int.class, source));
    }
}
