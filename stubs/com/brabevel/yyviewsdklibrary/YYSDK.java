package com.brabevel.yyviewsdklibrary;

import android.content.Context;

/**
 * Stand-in for the view SDK library: keeps the application context that its toasts use.
 */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
