package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Stand-in for the intent SDK library: the plain system actions around the automatic ones.
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK INSTANCE = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return INSTANCE;
    }

    /** Opens the system's accessibility settings, where the user turns the service on. */
    public void gotoAssibilityPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Turns the screen on for a moment, so that a swipe started by a timed task is seen. */
    @SuppressWarnings("deprecation")
    public void wakeUp(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "intentsdk:wakeUp");
        wakeLock.acquire(10 * 1000L);
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
