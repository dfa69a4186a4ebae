package com.brabevel.superswip.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabevel.superswip.AD.MyApp;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class DataUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getOpenRead(Context context) {
        return sp(context).getBoolean("openRead", false);
    }

    public static void setOpenRead(Context context, boolean openRead) {
        sp(context).edit().putBoolean("openRead", openRead).apply();
    }

    public static String getReadDirect(Context context) {
        return sp(context).getString("readDirect", "up");
    }

    public static void setReadDirect(Context context, String direct) {
        sp(context).edit().putString("readDirect", direct).apply();
    }

    public static boolean getShowPath(Context context) {
        return sp(context).getBoolean("showPath", false);
    }

    public static void setShowPath(Context context, boolean showPath) {
        sp(context).edit().putBoolean("showPath", showPath).apply();
    }

    public static int getMenuStyle(Context context) {
        return sp(context).getInt("menuStyle", 0);
    }

    public static void setMenuStyle(Context context, int menuStyle) {
        sp(context).edit().putInt("menuStyle", menuStyle).apply();
    }

    /**
     * The path of a direction, in screen pixels: the saved one, or else a path across the middle of
     * the screen, from a quarter to three quarters of it, in that direction.
     */
    public static int getSwipPathX0(Context context, String direction) {
        return sp(context).getInt(direction + "_x0", defaultPath(direction)[0]);
    }

    public static int getSwipPathY0(Context context, String direction) {
        return sp(context).getInt(direction + "_y0", defaultPath(direction)[1]);
    }

    public static int getSwipPathX1(Context context, String direction) {
        return sp(context).getInt(direction + "_x1", defaultPath(direction)[2]);
    }

    public static int getSwipPathY1(Context context, String direction) {
        return sp(context).getInt(direction + "_y1", defaultPath(direction)[3]);
    }

    public static void setSwipPathX0(Context context, String direction, int value) {
        sp(context).edit().putInt(direction + "_x0", value).apply();
    }

    public static void setSwipPathY0(Context context, String direction, int value) {
        sp(context).edit().putInt(direction + "_y0", value).apply();
    }

    public static void setSwipPathX1(Context context, String direction, int value) {
        sp(context).edit().putInt(direction + "_x1", value).apply();
    }

    public static void setSwipPathY1(Context context, String direction, int value) {
        sp(context).edit().putInt(direction + "_y1", value).apply();
    }

    /** {x0, y0, x1, y1} */
    private static int[] defaultPath(String direction) {
        int w = MyApp.mWidth;
        int h = MyApp.mHeight;
        switch (direction) {
            case "down":
                return new int[]{w / 2, h / 4, w / 2, h * 3 / 4};
            case "left":
                return new int[]{w * 3 / 4, h / 2, w / 4, h / 2};
            case "right":
                return new int[]{w / 4, h / 2, w * 3 / 4, h / 2};
            default:
                return new int[]{w / 2, h * 3 / 4, w / 2, h / 4};
        }
    }
}
