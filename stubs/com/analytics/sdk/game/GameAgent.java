/*
 * Stand-in for the game analytics SDK's game events (an analytics service, not part of this
 * project): nothing is sent; each call is logged with all its values under the tag "GameAgent".
 */
package com.analytics.sdk.game;

import android.util.Log;

public class GameAgent {

    private static void log(String event) {
        Log.i("GameAgent", event);
    }

    public static void startLevel(String level) {
        log("startLevel " + level);
    }

    public static void finishLevel(String level) {
        log("finishLevel " + level);
    }

    public static void failLevel(String level) {
        log("failLevel " + level);
    }

    public static void use(String item, int number, double price) {
        log("use " + item + " number=" + number + " price=" + price);
    }

    public static void setPlayerLevel(int level) {
        log("setPlayerLevel " + level);
    }

    public static void pay(double money, double coin, int source) {
        log("pay money=" + money + " coin=" + coin + " source=" + source);
    }
}
