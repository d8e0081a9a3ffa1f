/*
 * saveData puts each value as a string under its key in a private preferences file, and loadData
 * copies every entry into the engine's file in one batched apply. The id and save arguments only
 * reach the debug log, so a key saved under two ids keeps only the last value. Both methods need
 * MyApplication's onCreate to have run.
 */
package com.fennotor.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.cpp.MyApplication;

import java.util.Map;

/**
 * Keeps the game's saved data on the device. loadData hands it back through the engine's
 * key-value store, the file that Cocos2d-x's UserDefault reads.
 */
public class DataStorage {

    private static final String STORAGE_FILE = "DataStorage";
    private static final String COCOS_PREFS_FILE = "Cocos2dxPrefsFile";

    private static SharedPreferences prefs(String name) {
        return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveData(int id, int save, String key, String data) {
        Logger.debug("DataStorage save id=" + id + " save=" + save + " key=" + key);
        prefs(STORAGE_FILE).edit().putString(key, data).apply();
    }

    public static void loadData() {
        SharedPreferences.Editor editor = prefs(COCOS_PREFS_FILE).edit();
        for (Map.Entry<String, ?> entry : prefs(STORAGE_FILE).getAll().entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.apply();
    }
}
