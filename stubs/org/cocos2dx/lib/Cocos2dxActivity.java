/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project). Like the
 * engine, it puts the game's GL view into its content; there is no renderer and no native library.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
