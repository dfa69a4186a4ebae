package com.brabevel.superswip.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the billing SDK, which is not rebuilt: every user is unpaid, and no code of the app
 * changes that.
 */
public class YYPaySDK {
    private static final YYPaySDK INSTANCE = new YYPaySDK();
    private static boolean sVip;

    public static YYPaySDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Nothing to connect to: the stand-in sells nothing.
    }

    public static boolean getVip(Context context) {
        return sVip;
    }

    /** Tells the user what needs a paid account. */
    public static void checkVIP(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setTitle("会员功能").setMessage(msg).setPositiveButton("知道了", null).show();
    }
}
