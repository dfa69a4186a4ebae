package com.brabevel.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the view SDK library: one loading dialog at a time, in the middle of the screen.
 */
@SuppressWarnings("deprecation")
public class LoadingDialog {
    private static ProgressDialog sDialog;

    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        sDialog = ProgressDialog.show(context, null, TextUtils.isEmpty(msg) ? "加载中…" : msg, true, cancelable);
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
