/*
 * Drives the floating swipe menu under Robolectric. Each test builds MainActivity with overlay
 * drawing allowed and creates the accessibility service, then turns the float on with the main
 * switch. It taps a button in whichever menu style is shown and reads back the gestures the
 * service's shadow recorded. Lookups chain from openFloatAndSwipe through shown and floatView to
 * window("actionRead"). Gestures arrive without the main looper being idled, so awaitGestures
 * polls in real time. JUnit runs stopService before AppTest.closeApp, so the service is gone
 * before the swipe thread is stopped.
 */
package com.brabevel.superswip;

import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.graphics.PathMeasure;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.Activity.MainActivity;
import com.brabevel.superswip.Activity.StyleActivity;
import com.brabevel.superswip.App.AutoThread;
import com.brabevel.superswip.Util.DataUtil;
import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.AsService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics runs Android's real Path code, which the PathMeasure in stroke() needs to find
 * each stroke's end points.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatTest extends AppTest {
    private MainActivity main;
    private ServiceController<AsService> service;

    /**
     * Overlay drawing is allowed before the activity is built, as the float is an overlay window.
     * The service is only created, not bound, which is enough for its shadow to record dispatched
     * gestures.
     */
    @Before
    public void openMain() {
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        service = Robolectric.buildService(AsService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    private ShadowAccessibilityService gestures() {
        return shadowOf(service.get());
    }

    /**
     * window() returns null until the float has been added, so calling this before the switch is
     * clicked throws NullPointerException.
     */
    private View floatView(int id) {
        return window("actionRead").findViewById(id);
    }

    /** The shown style's view with this id. */
    private View shown(int id) {
        // Styles are tried in the order 1, 2, 3 and the first VISIBLE one wins. If none is visible
        // this returns null, and a click on the result throws.
        for (int style : new int[]{R.id.style1_layout, R.id.style2_layout, R.id.style3_layout}) {
            if (floatView(style).getVisibility() == View.VISIBLE) {
                return floatView(style).findViewById(id);
            }
        }
        return null;
    }

    /**
     * Waits up to 500 × 10 ms, about five seconds, then asserts the exact total, so one gesture
     * too many also fails. The final idle lets views such as the counter catch up before callers
     * assert on them.
     */
    private void awaitGestures(int count) throws InterruptedException {
        for (int i = 0; i < 500 && gestures().getGesturesDispatched().size() < count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, gestures().getGesturesDispatched().size());
        idle();
    }

    /**
     * getPosTan at distance 0 and at the full length gives the two ends. A straight swipe from
     * (240, 235) to (80, 235) comes back as {240, 235, 80, 235}.
     */
    private float[] stroke(int index) {
        GestureDescription gesture = gestures().getGesturesDispatched().get(index).description();
        PathMeasure measure = new PathMeasure(gesture.getStroke(0).getPath(), false);
        float[] start = new float[2];
        float[] end = new float[2];
        measure.getPosTan(0, start, null);
        measure.getPosTan(measure.getLength(), end, null);
        return new float[]{start[0], start[1], end[0], end[1]};
    }

    /**
     * The switch toggles the float, so the float must be off on entry. gestureCount is the running
     * total the shadow must hold after the tap, not the number this tap adds.
     */
    private void openFloatAndSwipe(int button, int gestureCount) throws InterruptedException {
        main.findViewById(R.id.id_float_switch).performClick();
        idle();
        shown(button).performClick();
        awaitGestures(gestureCount);
    }

    /**
     * Menu style is saved zero-based: 1 shows style2_layout. Picking style 3 in StyleActivity
     * swaps the open float's layout at once. The second switch click only hides the window, which
     * stays registered.
     */
    @Test
    public void floatSwitchShowsTheMenuInTheSavedStyle() {
        DataUtil.setMenuStyle(app, 1);
        main.findViewById(R.id.id_float_switch).performClick();
        idle();
        assertEquals(View.VISIBLE, window("actionRead").getVisibility());
        assertEquals(View.VISIBLE, floatView(R.id.style2_layout).getVisibility());

        StyleActivity style = Robolectric.buildActivity(StyleActivity.class).setup().get();
        style.findViewById(R.id.bt_style_3).performClick();
        assertEquals(View.GONE, floatView(R.id.style2_layout).getVisibility());
        assertEquals(View.VISIBLE, floatView(R.id.style3_layout).getVisibility());

        main.findViewById(R.id.id_float_switch).performClick();
        idle();
        assertEquals(View.GONE, window("actionRead").getVisibility());
    }

    /**
     * The drag goes from (10, 10) to (260, 110), so the window follows 100 px down. A second of
     * main-looper time lets it settle at the right edge, x = screen width minus float width.
     */
    @Test
    public void draggedFloatSlidesToTheNearerSide() {
        main.findViewById(R.id.id_float_switch).performClick();
        idle();
        View root = window("actionRead");
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        int y = params.y;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, 260, 110, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 260, 110, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MyApp.mWidth - root.getWidth(), params.x);
        assertEquals(y + 100, params.y);
        assertEquals(View.VISIBLE, floatView(R.id.style1_layout).getVisibility());
    }

    /**
     * Left's default runs from 3w/4 to w/4 at half height. Integer division such as 320 * 3 / 4 =
     * 240 may differ from the stroke's float values, hence the tolerance of 1.
     */
    @Test
    public void directionButtonSwipesAlongTheDefaultPathAndCounts() throws InterruptedException {
        openFloatAndSwipe(R.id.bt_left, 1);
        int w = MyApp.mWidth;
        int h = MyApp.mHeight;
        assertArrayEquals(new float[]{w * 3 / 4, h / 2, w / 4, h / 2}, stroke(0), 1);
        assertEquals("1", ((TextView) floatView(R.id.id_num)).getText());
        assertEquals(View.VISIBLE, floatView(R.id.id_record_layout).getVisibility());
        assertEquals(View.GONE, floatView(R.id.style1_layout).getVisibility());
    }

    /**
     * Coordinates saved for a direction are dispatched as stored, from (10, 20) to (30, 400), with
     * no screen-size adjustment.
     */
    @Test
    public void savedPathIsUsedInItsDirection() throws InterruptedException {
        DataUtil.setSwipPathX0(app, "down", 10);
        DataUtil.setSwipPathY0(app, "down", 20);
        DataUtil.setSwipPathX1(app, "down", 30);
        DataUtil.setSwipPathY1(app, "down", 400);
        openFloatAndSwipe(R.id.bt_down, 1);
        assertArrayEquals(new float[]{10, 20, 30, 400}, stroke(0), 1);
    }

    /**
     * With nothing saved, each default crosses the centre: up goes from 3h/4 to h/4 and down the
     * reverse; left goes from 3w/4 to w/4 and right the reverse.
     */
    @Test
    public void defaultPathsCrossTheMiddleOfTheScreen() {
        int w = MyApp.mWidth;
        int h = MyApp.mHeight;
        String[] directions = {"up", "down", "left", "right"};
        int[][] paths = {{w / 2, h * 3 / 4, w / 2, h / 4}, {w / 2, h / 4, w / 2, h * 3 / 4},
                {w * 3 / 4, h / 2, w / 4, h / 2}, {w / 4, h / 2, w * 3 / 4, h / 2}};
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(directions[i], paths[i], new int[]{DataUtil.getSwipPathX0(app, directions[i]),
                    DataUtil.getSwipPathY0(app, directions[i]), DataUtil.getSwipPathX1(app, directions[i]),
                    DataUtil.getSwipPathY1(app, directions[i])});
        }
    }

    /**
     * Destroying the service before the tap leaves none to dispatch. The tap then shows the
     * warning toast, starts the accessibility settings from the application context and keeps the
     * running layout hidden.
     */
    @Test
    public void withoutTheAccessibilityServiceItWarnsAndOpensItsSetting() {
        service.destroy();
        main.findViewById(R.id.id_float_switch).performClick();
        idle();
        shown(R.id.bt_up).performClick();
        assertEquals("请先开启无障碍权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(View.GONE, floatView(R.id.id_record_layout).getVisibility());
    }

    @Test
    public void tappingTheRunningFloatStopsAndBringsBackTheMenu() throws InterruptedException {
        openFloatAndSwipe(R.id.bt_up, 1);
        // A start while running replaces the thread, so the one tap still stops all swiping.
        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
        // RESUME adds a second gesture, then the tap on the float's first child stops swiping.
        // Sleeping past AutoThread.PAUSE_MS would let a thread still running dispatch a third
        // gesture.
        awaitGestures(2);
        ((ViewGroup) window("actionRead")).getChildAt(0).performClick();
        assertEquals(View.GONE, floatView(R.id.id_record_layout).getVisibility());
        assertEquals(View.VISIBLE, floatView(R.id.style1_layout).getVisibility());
        Thread.sleep(AutoThread.PAUSE_MS + 300);
        assertEquals(2, gestures().getGesturesDispatched().size());
    }

    @Test
    public void exitButtonHidesTheFloat() {
        main.findViewById(R.id.id_float_switch).performClick();
        idle();
        shown(R.id.id_exit).performClick();
        idle();
        assertEquals(View.GONE, window("actionRead").getVisibility());
        assertEquals(false, DataUtil.getOpenRead(app));
    }

    /**
     * Both stops run in turn on one float. The first is volume down, held by advancing the main
     * clock a second; the second is a screen-off broadcast. Each pass starts a fresh swipe, so the
     * expected total is i + 1.
     */
    @Test
    public void volumeDownHeldAndScreenOffStopSwipingAndHideTheFloat() throws InterruptedException {
        Runnable[] stops = {
                () -> {
                    service.get().onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                },
                () -> app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF))};
        for (int i = 0; i < stops.length; i++) {
            openFloatAndSwipe(R.id.bt_up, i + 1);
            stops[i].run();
            idle();
            assertEquals("stop " + i, View.GONE, window("actionRead").getVisibility());
            assertEquals("已停止滑动", ShadowToast.getTextOfLatestToast());
            assertEquals("", ((TextView) floatView(R.id.id_num)).getText());
            // The hidden float keeps its running layout; a tap brings the menu back.
            ((ViewGroup) window("actionRead")).getChildAt(0).performClick();
        }
        // The total must stay at 2 through more than a pause, so neither stop left a thread
        // swiping.
        Thread.sleep(AutoThread.PAUSE_MS + 300);
        assertEquals(2, gestures().getGesturesDispatched().size());
    }

    /**
     * The count stays at 1 while paused. After RESUME the counter reads 2, so it carries on from
     * the paused run rather than restarting.
     */
    @Test
    public void pausedThreadSwipesNothingUntilResumed() throws InterruptedException {
        openFloatAndSwipe(R.id.bt_right, 1);
        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
        Thread.sleep(AutoThread.PAUSE_MS + 300);
        assertEquals(1, gestures().getGesturesDispatched().size());
        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
        assertEquals("恢复动作", ShadowToast.getTextOfLatestToast());
        awaitGestures(2);
        assertEquals("2", ((TextView) floatView(R.id.id_num)).getText());
    }

    /**
     * The path overlay is added only once a swipe is drawn, so window("PathView") is null before
     * the tap and present after it.
     */
    @Test
    public void showPathDrawsEachStrokeOnAnOverlay() throws InterruptedException {
        DataUtil.setShowPath(app, true);
        assertNull(window("PathView"));
        openFloatAndSwipe(R.id.bt_up, 1);
        assertNotNull(window("PathView"));
    }
}
