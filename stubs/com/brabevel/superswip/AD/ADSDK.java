package com.brabevel.superswip.AD;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which is not rebuilt: it shows no ads.
 */
public class ADSDK {
    public static final String nowCheckVersion = "1.0";
    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // No ads are shown by the stand-in.
    }
}
