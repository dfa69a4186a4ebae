/*
 * Checks the settings screens: the show-path switch, the per-direction path editor and its
 * paid-only save, the keep-alive switch with its tip and permission checks, and the help and web
 * screens. Each test first sets up MainActivity, then builds the screen under test directly from
 * the Intent the previous screen started. Title bars are read by child index: 0 is the back
 * button, 1 the title text and 2 the action button.
 */
package com.brabevel.superswip;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.Activity.HelpActivity;
import com.brabevel.superswip.Activity.MainActivity;
import com.brabevel.superswip.Activity.ReadSettingActivity;
import com.brabevel.superswip.Activity.SetSwipDirectActivity;
import com.brabevel.superswip.Activity.TimeHelpActivity;
import com.brabevel.superswip.Activity.WebViewActivity;
import com.brabevel.superswip.App.DoubleUtils;
import com.brabevel.superswip.App.WallpaperKeepService;
import com.brabevel.superswip.Util.DataUtil;
import com.brabevel.superswip.Util.StateBarUtil;
import com.brabevel.superswip.View.SwipeView;
import com.brabevel.superswip.wxapi.YYPaySDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    @Before
    public void openMain() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static View child(Activity activity, int id, int index) {
        return ((ViewGroup) activity.findViewById(id)).getChildAt(index);
    }

    /**
     * Answers the newest AlertDialog with its positive or negative button, then idles so work the
     * click posts runs before the caller asserts.
     */
    private static void answerTip(boolean confirm) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(confirm ? DialogInterface.BUTTON_POSITIVE
                : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /**
     * The switch's flag is saved on the click and still reads checked after pause and resume. The
     * left row passes "left" as the direction extra, and the editor's title follows it.
     */
    @Test
    public void showPathSwitchIsSavedAndRowsOpenEachDirection() {
        ActivityController<ReadSettingActivity> controller = Robolectric.buildActivity(ReadSettingActivity.class).setup();
        ReadSettingActivity activity = controller.get();
        activity.findViewById(R.id.id_swip_switch).performClick();
        assertTrue(DataUtil.getShowPath(app));
        controller.pause().resume();
        assertTrue(((android.widget.Checkable) activity.findViewById(R.id.id_swip_switch)).isChecked());

        activity.findViewById(R.id.id_swip_left).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("left", intent.getStringExtra("direction"));
        SetSwipDirectActivity direct = Robolectric.buildActivity(SetSwipDirectActivity.class, intent).setup().get();
        assertEquals("自定义左滑路径", ((TextView) child(direct, R.id.id_title_bar, 1)).getText());
    }

    @Test
    public void swipePathIsDraggedAndSavedOnlyForAPaidUser() throws Exception {
        Intent intent = new Intent(app, SetSwipDirectActivity.class).putExtra("direction", "up");
        SetSwipDirectActivity activity = Robolectric.buildActivity(SetSwipDirectActivity.class, intent).setup().get();
        SwipeView view = activity.findViewById(R.id.is_swip_view);
        // The editor sits below the status bar, so a view y is the saved screen y minus the bar
        // height. The default up end at h / 4 therefore shows at h / 4 - bar.
        int bar = StateBarUtil.getStatusBarHeight(app);
        int x = MyApp.mWidth / 2;
        int y = MyApp.mHeight / 4 - bar;
        assertEquals(y, view.getCenterY1());
        // Pressing on the end handle at (x, y) and releasing at (40, 50) moves that end to view x
        // 40.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 50, 0));
        assertEquals(40, view.getCenterX1());

        // Without a membership, save only shows the membership dialog, so the stored end y keeps
        // its default of h / 4.
        child(activity, R.id.id_title_bar, 2).performClick();
        assertEquals("请开通会员后再使用哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(MyApp.mHeight / 4, DataUtil.getSwipPathY1(app, "up"));

        // The private static sVip flag is set by reflection and reset in finally, so later tests
        // again see an unpaid user.
        Field vip = YYPaySDK.class.getDeclaredField("sVip");
        vip.setAccessible(true);
        vip.setBoolean(null, true);
        try {
            child(activity, R.id.id_title_bar, 2).performClick();
        } finally {
            vip.setBoolean(null, false);
        }
        // Saving converts back to screen coordinates: with a 24 px bar, view y 50 is stored as 74,
        // while x is stored unchanged. The editor then finishes.
        assertEquals(40, DataUtil.getSwipPathX1(app, "up"));
        assertEquals(50 + bar, DataUtil.getSwipPathY1(app, "up"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepAliveTipAndPermissionsGuardTheLiveWallpaper() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ReadSettingActivity> controller = Robolectric.buildActivity(ReadSettingActivity.class).setup();
        ReadSettingActivity activity = controller.get();
        // Child 1 of the safe layout is the keep-alive switch. The first tap shows a tip;
        // declining leaves the switch off and the tip flag false. Confirming on the second tap
        // still leaves it off and shows the permission toast.
        android.widget.Checkable row = (android.widget.Checkable) child(activity, R.id.id_safe_layout, 1);
        View rowSwitch = (View) row;

        rowSwitch.performClick();
        answerTip(false);
        assertFalse(row.isChecked());
        assertFalse(DoubleUtils.getShowTip(app));

        rowSwitch.performClick();
        answerTip(true);
        assertFalse(row.isChecked());
        assertEquals("软件需要申请存储权限才可以正常运行哦！'", ShadowToast.getTextOfLatestToast());

        // With media read permission and a wallpaper to copy, the third tap shows no new dialog.
        // It instead starts the live-wallpaper chooser for WallpaperKeepService and saves a copy
        // of the current wallpaper.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        rowSwitch.performClick();
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(app, WallpaperKeepService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertFalse(DoubleUtils.getSaveBitmap(app).isEmpty());

        // The system's chooser sets the live wallpaper once the user confirms it.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, WallpaperKeepService.class));
        // Pause and resume re-check the wallpaper component, which now matches, so the switch
        // reads checked. Tapping it again turns keep-alive off.
        controller.pause().resume();
        assertTrue(row.isChecked());
        rowSwitch.performClick();
        // Robolectric's WallpaperManager.clear() reaches no service, so only the saved copy shows.
        assertEquals("", DoubleUtils.getSaveBitmap(app));
    }

    /**
     * No overlay permission is granted here, so the tap leaves the switch off and opens the
     * overlay-permission settings instead.
     */
    @Test
    public void keepAliveWithoutOverlayPermissionOpensItsSetting() {
        ReadSettingActivity activity = Robolectric.buildActivity(ReadSettingActivity.class).setup().get();
        android.widget.Checkable row = (android.widget.Checkable) child(activity, R.id.id_safe_layout, 1);
        ((View) row).performClick();
        assertFalse(row.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Both help screens share one layout: the body text is the second child of the title bar's
     * parent and must hold more than 20 characters.
     */
    @Test
    public void helpScreensShowTextAndCloseOnBack() {
        for (Class<? extends Activity> type : new Class[]{HelpActivity.class, TimeHelpActivity.class}) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            TextView text = (TextView) ((ViewGroup) activity.findViewById(R.id.id_title_bar).getParent()).getChildAt(1);
            assertTrue(text.getText().length() > 20);
            child(activity, R.id.id_title_bar, 0).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * URL and title arrive as extras, and a dialog is showing while loading. The shadow WebView
     * records the URL without fetching it, so the localhost address needs no server.
     */
    @Test
    public void webScreenShowsTitleAndLoadsThePage() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", "http://localhost/help").putExtra("title", "帮助");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("帮助", ((TextView) child(activity, R.id.id_title_bar, 1)).getText());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("http://localhost/help", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
