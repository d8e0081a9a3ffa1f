/*
 * Base for the Robolectric tests. Each test starts with the recorded game calls and Umeng events
 * emptied, since both are static, and with an AppActivity taken through its full start-up;
 * afterwards the activity is torn down unless the test did that itself. The helpers wait for game
 * calls by alternating looper runs with short polls, or show that none came by first draining both
 * the main looper and the GL thread's queue.
 */
package com.fennotor;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jewels.gemscrush.free.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the app as Android does, and reads what reached the game and the services. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        ShadowFennoTorSdk.calls.clear();
        ShadowMobclickAgent.events.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopApp() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The exit dialog's root view, found through its quit button. */
    protected View exitView() {
        // Two parents up from the quit button is taken as the dialog root, so a change in the
        // layout's nesting changes what this returns.
        return (View) activity.findViewById(R.id.exit_yes_button).getParent().getParent();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next call the game received, running the main looper meanwhile; null after 5 s. */
    protected static String nextCallback() throws InterruptedException {
        // 250 rounds of a 20 ms poll give the 5 s limit; each idle lets callbacks posted to the
        // main looper run first.
        for (int i = 0; i < 250; i++) {
            idle();
            String call = ShadowFennoTorSdk.calls.poll(20, TimeUnit.MILLISECONDS);
            if (call != null) {
                return call;
            }
        }
        return null;
    }

    /** Runs what is queued on the main looper and the GL thread, then checks nothing reached the game. */
    protected static void assertNoCallback() throws InterruptedException {
        idle();
        final CountDownLatch done = new CountDownLatch(1);
        // Tasks run on the GL thread in queue order, so once this one runs, anything queued before
        // it has run; it needs a live GL view, which is gone after destroy.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        assertNull(ShadowFennoTorSdk.calls.poll());
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
