package com.brabevel.superswip.App;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.brabevel.superswip.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the app alive as the live wallpaper: WallpaperKeepService draws a saved copy of the user's
 * wallpaper, so the screen looks the same while the system keeps the app's process running.
 */
public class DoubleUtils {
    private static final DoubleUtils INSTANCE = new DoubleUtils();

    public interface OnResultClickListener {
        void result(boolean confirm);
    }

    public static DoubleUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DoubleUtils", Context.MODE_PRIVATE);
    }

    public static boolean getShowTip(Context context) {
        return sp(context).getBoolean("showTip", false);
    }

    public static void setShowTip(Context context, boolean showTip) {
        sp(context).edit().putBoolean("showTip", showTip).apply();
    }

    /** The file of the saved wallpaper copy, or "" when none is kept. */
    public static String getSaveBitmap(Context context) {
        return sp(context).getString("saveBitmap", "");
    }

    public static void setSaveBitmap(Context context, String path) {
        sp(context).edit().putString("saveBitmap", path).apply();
    }

    /** Explains the keep-alive wallpaper; the listener hears whether the user agreed. */
    public static void showTip(Activity activity, final OnResultClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("后台保活")
                .setMessage("开启后，本应用会以动态壁纸的方式保持后台运行，壁纸画面与您当前的壁纸相同。是否继续？")
                .setCancelable(false)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false);
                    }
                }).show();
    }

    /** True when the current live wallpaper is the given package's. */
    public boolean isRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && packageName.equals(info.getPackageName());
    }

    /** Saves a copy of the current wallpaper and asks the system to set the app's live wallpaper. */
    public void open(Activity activity) {
        File file = new File(activity.getFilesDir(), "wallpaper.png");
        try (ParcelFileDescriptor wallpaper = WallpaperManager.getInstance(activity).getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            // The system's built-in wallpaper has no file; the live wallpaper then shows black.
            if (wallpaper != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    BitmapFactory.decodeFileDescriptor(wallpaper.getFileDescriptor()).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                setSaveBitmap(activity, file.getAbsolutePath());
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, WallpaperKeepService.class));
        activity.startActivity(intent);
    }

    /** Gives the live wallpaper up, back to the system's own. */
    public void stop() {
        try {
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
