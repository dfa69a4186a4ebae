package com.brabevel.superswip.wxapi;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {
    /** The device id an app may read: Android's ANDROID_ID, as the IMEI is closed to apps. */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
