/*
 * Stand-in for Google Mobile Ads (an ad service, not part of this project): no ad server. Each
 * load fills at once and reports to the listener on the main thread after the call returns; show
 * plays the ad through.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
