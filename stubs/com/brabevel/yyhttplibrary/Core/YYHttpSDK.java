package com.brabevel.yyhttplibrary.Core;

import android.content.Context;

/**
 * Stand-in for the maker's HTTP library, whose server is not rebuilt: the app only starts it, and
 * it sends nothing.
 */
public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String version, String deviceId) {
        // No server to register the app version and device id with.
    }
}
