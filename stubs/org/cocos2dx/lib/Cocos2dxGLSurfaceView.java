/*
 * Stand-in for the Cocos2d-x engine's GL view (the engine is not part of this project): no
 * renderer. queueEvent runs each event once, in order, on one thread that stands in for the
 * engine's GL thread. Once the view leaves its window, getInstance() returns null again.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends SurfaceView {

    private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mCocos2dxGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mCocos2dxGLSurfaceView;
    }

    public void queueEvent(Runnable event) {
        // Runs on a plain executor thread with no GL context, unlike Cocos2d-x's GLSurfaceView
        // render thread.
        glThread.execute(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCocos2dxGLSurfaceView == this) {
            mCocos2dxGLSurfaceView = null;
        }
        glThread.shutdown();
    }
}
