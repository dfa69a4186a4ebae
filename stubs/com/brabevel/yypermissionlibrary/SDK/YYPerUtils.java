package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for the permission library: checks and asks for the overlay, image and storage
 * permissions.
 */
public class YYPerUtils {
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /** True when the app may draw over other apps. */
    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    /** Opens the system setting where the user lets the app draw over other apps. */
    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + sContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }

    /** Permission to read shared images. */
    public static void image(Activity activity, String reason, OnPerListener listener) {
        check(activity, reason, listener, Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /** Permission to read and write local storage; from Android 13 on, no such permission exists. */
    public static void sdThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, reason, listener, Build.VERSION.SDK_INT >= 33 ? new String[0]
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * The listener hears true at once when every permission is held; else the system's request is
     * made and the listener hears false with the reason, so the user tries again after granting.
     */
    private static void check(Activity activity, String reason, OnPerListener listener, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, 1);
                listener.result(false, reason);
                return;
            }
        }
        listener.result(true, "");
    }
}
