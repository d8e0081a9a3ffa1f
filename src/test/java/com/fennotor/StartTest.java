/*
 * Checks the app's wiring after start-up and how callbacks reach the game: in call order, from a
 * thread other than the test's, and not at all once the GL view is gone.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fennotor.ads.PurchaseConfig;

import org.cocos2dx.cpp.MyApplication;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void appStartsWithEveryPartGoing() {
        assertSame(activity, MyApplication.getInstance().getActivity());
        assertNotNull(Cocos2dxGLSurfaceView.getInstance());
        assertSame(activity.getWindow().getDecorView(), exitView().getRootView());
        assertEquals(View.GONE, exitView().getVisibility());
        assertTrue(FennoTorSdk.hasVideo(0));
        // Index 2 holds 19.99, the revenue PurchaseTest expects for goods 2.
        assertEquals(Double.valueOf(19.99), PurchaseConfig.prices.get(2));
    }

    @Test
    public void callbacksReachTheGameInOrderOnTheGlThread() throws Exception {
        FennoTorSdk.runAdCallback(1, 2);
        FennoTorSdk.runHasCallback(3, 4);
        assertEquals("AdCallBack(1,2)", nextCallback());
        assertEquals("HasCallBack(3,4)", nextCallback());
        // This only shows that the last call came from a thread other than the test's.
        assertNotSame(Thread.currentThread(), ShadowFennoTorSdk.lastThread);
    }

    @Test
    public void callbacksAreDroppedOnceTheGlViewIsGone() throws Exception {
        controller.pause().stop().destroy();
        assertNull(Cocos2dxGLSurfaceView.getInstance());
        FennoTorSdk.runBuyCallback(1, 1);
        FennoTorSdk.runGetDateCallBack(2026001);
        // The pause gives any late delivery time to land before the queue is checked empty.
        Thread.sleep(100);
        assertNull(ShadowFennoTorSdk.calls.poll());
    }
}
