/*
 * Each @Implementation turns its arguments into a text like Name(a,b) and passes it to record,
 * which notes the calling thread and appends the text to one static queue shared by all tests.
 * GameTest clears the queue before each test, and its helpers poll it.
 */
package com.fennotor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The game's C++ side of FennoTorSdk's native methods: records each call and its thread. */
@Implements(FennoTorSdk.class)
public class ShadowFennoTorSdk {

    /**
     * A blocking queue, so other threads such as the GL thread can add while the test thread polls
     * with timeouts.
     */
    static final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
    static volatile Thread lastThread;

    private static void record(String call) {
        // Written before the add, so a test that has taken a call sees at least that call's
        // thread.
        lastThread = Thread.currentThread();
        calls.add(call);
    }

    @Implementation
    protected static void HasCallBack(int unitId, int code) {
        record("HasCallBack(" + unitId + "," + code + ")");
    }

    @Implementation
    protected static void AdCallBack(int unitId, int code) {
        record("AdCallBack(" + unitId + "," + code + ")");
    }

    @Implementation
    protected static void VideoCallBack(int unitId, int code) {
        record("VideoCallBack(" + unitId + "," + code + ")");
    }

    @Implementation
    protected static void BuyCallBack(int unitId, int code) {
        record("BuyCallBack(" + unitId + "," + code + ")");
    }

    @Implementation
    protected static void GetDateCallBack(long date) {
        record("GetDateCallBack(" + date + ")");
    }

    @Implementation
    protected static void GetUserPurchasesCallBack(int data) {
        record("GetUserPurchasesCallBack(" + data + ")");
    }
}
