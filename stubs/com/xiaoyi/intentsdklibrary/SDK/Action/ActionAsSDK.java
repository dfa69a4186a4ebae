package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.graphics.Path;
import android.util.DisplayMetrics;

import com.xiaoyi.intentsdklibrary.PathViewBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the intent SDK library: performs strokes through the running accessibility service.
 */
public class ActionAsSDK {
    private static final ActionAsSDK INSTANCE = new ActionAsSDK();
    private int mWidth;
    private int mHeight;

    public static ActionAsSDK getInstance() {
        return INSTANCE;
    }

    /** True while the system runs the accessibility service. */
    public boolean checkAs(Context context) {
        return AsService.sService != null;
    }

    /** Reads the screen size that strokes are kept inside. */
    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
    }

    /**
     * Swipes from (x0, y0) to (x1, y1) in the given time and posts the stroke's path. Points are
     * kept on the screen, as the system refuses a stroke outside it. False when the service is not
     * running or refuses the gesture.
     */
    public boolean swip(int x0, int y0, int x1, int y1, long duration) {
        AsService service = AsService.sService;
        if (service == null) {
            return false;
        }
        Path path = new Path();
        path.moveTo(inside(x0, mWidth), inside(y0, mHeight));
        path.lineTo(inside(x1, mWidth), inside(y1, mHeight));
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, duration)).build();
        boolean dispatched = service.dispatchGesture(gesture, null, null);
        if (dispatched) {
            EventBus.getDefault().post(new PathViewBean(path));
        }
        return dispatched;
    }

    private static int inside(int value, int size) {
        return Math.max(0, Math.min(value, size - 1));
    }
}
