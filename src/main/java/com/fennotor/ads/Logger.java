/*
 * Writes debug and info messages to the Android log, always under one shared tag.
 */
package com.fennotor.ads;

import android.util.Log;

public class Logger {

    private static String logTag = "FennoTor";

    public static void debug(String msg) {
        Log.d(logTag, msg);
    }

    public static void info(String msg) {
        Log.i(logTag, msg);
    }
}
