package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;

/**
 * Stand-in for the intent SDK library: the accessibility service that does the device's part.
 * While the system runs it, ActionAsSDK performs strokes through it and EvenSDK hears its key
 * events.
 */
public class AsService extends AccessibilityService {
    static AsService sService;

    @Override
    public void onCreate() {
        super.onCreate();
        sService = this;
    }

    @Override
    public void onDestroy() {
        sService = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return EvenSDK.getInstance().onKeyEvent(event);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
