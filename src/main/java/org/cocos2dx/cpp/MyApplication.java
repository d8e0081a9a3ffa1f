/*
 * Publishes the Application in a static field when onCreate runs, so getInstance is null before
 * that; it also holds whichever activity last called setActivity, which nothing here clears.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;
    private Activity activity;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
