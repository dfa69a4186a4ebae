package com.brabevel.superswip.FloatSDK;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.Util.DataUtil;

public class FloatUtil {
    /** Remembers whether the read float is open, so that a rebuilt float shows or hides as asked. */
    public static void setRead(boolean open) {
        DataUtil.setOpenRead(MyApp.getContext(), open);
    }
}
