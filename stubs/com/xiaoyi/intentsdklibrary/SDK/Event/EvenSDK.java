package com.xiaoyi.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.xiaoyi.intentsdklibrary.KeyClickBean;

/**
 * Stand-in for the intent SDK library: hands the volume keys that the accessibility service hears,
 * and the screen going off, to the app's listeners.
 */
public class EvenSDK {
    private static final EvenSDK INSTANCE = new EvenSDK();
    private OnKeyClickListener mOnKeyClickListener;
    private onScreenEventListener mOnScreenListener;
    private Context mScreenContext;

    public enum ScreenType {
        SCREEN_OFF
    }

    public interface OnKeyClickListener {
        void onResult(KeyClickBean keyClickBean);
    }

    public interface onScreenEventListener {
        void onResult(ScreenType screenType);
    }

    public static EvenSDK getInstance() {
        return INSTANCE;
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        mOnKeyClickListener = onKeyClickListener;
    }

    /** Hears the screen-off broadcast; the receiver is registered once per application. */
    public void setOnScreenListener(Context context, onScreenEventListener listener) {
        mOnScreenListener = listener;
        Context app = context.getApplicationContext();
        if (mScreenContext != app) {
            mScreenContext = app;
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mOnScreenListener.onResult(ScreenType.SCREEN_OFF);
                }
            }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    /**
     * Called by the accessibility service for each key event. The keys are only heard, not taken,
     * so the volume still changes.
     */
    public boolean onKeyEvent(KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        KeyClickBean.KeyClickType type;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                type = down ? KeyClickBean.KeyClickType.Volume_Up_Action_Down : KeyClickBean.KeyClickType.Volume_Up_Action_Up;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                type = down ? KeyClickBean.KeyClickType.Volume_Down_Action_Down : KeyClickBean.KeyClickType.Volume_Down_Action_Up;
                break;
            default:
                return false;
        }
        // A held key repeats its down event; only the first one is a press.
        if (mOnKeyClickListener != null && event.getRepeatCount() == 0) {
            mOnKeyClickListener.onResult(new KeyClickBean(type));
        }
        return false;
    }
}
