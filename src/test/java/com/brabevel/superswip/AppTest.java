package com.brabevel.superswip;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.FloatSDK.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh MyApp, and leaves nothing of it behind in the process-wide EventBus
 * and float registry.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final MyApp app = MyApp.getInstance();

    @After
    public void closeApp() {
        app.stopThread();
        FloatWindow.destroy("actionRead");
        EventBus.getDefault().unregister(app);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the overlay window with this title, or null. */
    protected static View window(String title) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            if (name.startsWith(title + "/")) {
                return WindowManagerGlobal.getInstance().getRootView(name);
            }
        }
        return null;
    }
}
