/*
 * Shows and hides a full-screen exit overlay laid over the current activity, built the first time
 * setExitViewVisible is called. Building it inflates the layout, consumes touches and wires four
 * buttons: quit, cancel, and two that open the developer store page through AdManager.
 * exitViewVisible tracks whether the overlay counts as shown; a change to GONE from that state
 * also removes the banner.
 */
package com.fennotor.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jewels.gemscrush.free.R;

import org.cocos2dx.cpp.MyApplication;

public class ExitViewManager {

    private static View exitView;
    private static boolean exitViewVisible;

    private static String logTag = "ExitView";

    /**
     * Called only from setExitViewVisible when no view exists yet; the view is added to the
     * activity returned by MyApplication.
     */
    public static void createExitView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        exitView = LayoutInflater.from(MyApplication.getInstance().getActivity()).inflate(R.layout.exitview, null);
        MyApplication.getInstance().getActivity().addContentView(exitView, layoutParams );
        // Swallow touches so they don't reach the game underneath
        exitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        Button yes = exitView.findViewById(R.id.exit_yes_button);
        Button cancel = exitView.findViewById(R.id.exit_cancel_button);
        Button btmore = exitView.findViewById(R.id.more_game_button);
        ImageView imgmore = exitView.findViewById(R.id.imagebtu);

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(logTag,"quit");
                System.exit(0);
                setExitViewVisible(View.GONE);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(logTag,"cancel");

                setExitViewVisible(View.GONE);
            }
        });
        btmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(logTag,"more");
                AdManager.openDeveloperPage(MyApplication.getInstance().getActivity());
            }
        });
        imgmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(logTag,"Imgmore");
                AdManager.openDeveloperPage(MyApplication.getInstance().getActivity());
            }
        });
        // The flag is true while the view is hidden, so a first call of setExitViewVisible(GONE)
        // creates the view, enters the GONE branch with the flag true and still hides the banner.
        exitViewVisible = true;
        exitView.setVisibility(View.GONE);
    }

    public static void setExitViewVisible(int visibility) {
        Logger.debug("exitview setvisible =" + visibility);
        if(exitView != null){
            exitView.setVisibility(visibility);
        }else{
           // On first use the view is created hidden, then given the requested visibility.
           createExitView();
           exitView.setVisibility(visibility);
        }
        // Only a change away from the shown state hides the banner; a second GONE finds the flag
        // false and skips it, and values such as INVISIBLE change the view but leave the flag
        // alone.
        if(visibility == View.GONE){
            Logger.debug("exitview isVisble = gone");
            if (exitViewVisible) {
                AdManager.hideBanner();
            }
            exitViewVisible = false;
        }
        else if (visibility == View.VISIBLE){
            Logger.debug("exitview isVisble =" + visibility);
            exitViewVisible = true;
        }



    }
}
