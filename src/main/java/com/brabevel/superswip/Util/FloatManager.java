package com.brabevel.superswip.Util;

import com.brabevel.superswip.Bean.InitFloatBean;
import com.brabevel.superswip.FloatSDK.FloatWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows and hides the floating windows by type.
 */
public class FloatManager {
    private static String tag(InitFloatBean.FloatType floatType) {
        return "actionRead";
    }

    /** Shows the window, first building it when there is none. */
    public static void show(InitFloatBean.FloatType floatType) {
        FloatWindow window = FloatWindow.get(tag(floatType));
        if (window != null) {
            window.show();
        } else {
            EventBus.getDefault().post(new InitFloatBean(floatType));
        }
    }

    public static void hide(InitFloatBean.FloatType floatType) {
        FloatWindow window = FloatWindow.get(tag(floatType));
        if (window != null) {
            window.hide();
        }
    }
}
