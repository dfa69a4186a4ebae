/*
 * Covers scheduled swipe tasks: listing, adding, editing, enabling, deleting, the three-task limit
 * for unpaid users, and firing through AlarmUtil.checkStartTime. TimeBean takes null first, then
 * the time, week digits, enable, isStop and direction. The time string, such as "08:30:00", is the
 * key searchByID looks up. Week digits run from 0 for Monday to 6 for Sunday. Tests that add rows
 * before viewing build a fresh list screen.
 */
package com.brabevel.superswip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brabevel.superswip.AD.AlarmUtil;
import com.brabevel.superswip.Activity.AddTimeSwipActivity;
import com.brabevel.superswip.Activity.ListTimeSwipActivity;
import com.brabevel.superswip.Activity.MainActivity;
import com.brabevel.superswip.Activity.TimeHelpActivity;
import com.brabevel.superswip.Bean.TimeBean;
import com.brabevel.superswip.Bean.TimeBeanSqlUtil;
import com.brabevel.superswip.Util.DataUtil;
import com.brabevel.superswip.Util.TimeUtils;
import com.brabevel.superswip.View.TextConfigNumberPicker;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.xiaoyi.intentsdklibrary.SDK.Action.AsService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimeTest extends AppTest {
    private final TimeBeanSqlUtil db = TimeBeanSqlUtil.getInstance();
    private MainActivity main;

    @Before
    public void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds a new list screen and idles, so work it posts while loading has run before rows are
     * read.
     */
    private ActivityController<ListTimeSwipActivity> list() {
        ActivityController<ListTimeSwipActivity> controller = Robolectric.buildActivity(ListTimeSwipActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * getChildAt counts laid-out rows, so the index matches the task's place only while the list
     * is unscrolled and its rows fit.
     */
    private static View row(ListTimeSwipActivity activity, int position) {
        return ((ListView) activity.findViewById(R.id.id_listview)).getChildAt(position);
    }

    private static void tapTitle(android.app.Activity activity, int child) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(child).performClick();
    }

    /** Now, early enough in its second that a check made at once still sees it. */
    private static String now() throws InterruptedException {
        // Sleeps until the clock is within the first 300 ms of a second: at 12:00:00.750 it waits
        // about 250 ms. The task's second-precision time then still matches when checked right
        // after.
        while (System.currentTimeMillis() % 1000 > 300) {
            Thread.sleep(10);
        }
        return TimeUtils.getAlarmTime();
    }

    private static String today() {
        // getDayOfWeek runs from 1 for Monday to 7 for Sunday, so Monday gives "0" and Sunday "6",
        // matching the week digits.
        return String.valueOf(LocalDate.now().getDayOfWeek().getValue() - 1);
    }

    @Test
    public void listShowsEachTaskOrTheEmptyView() {
        ListTimeSwipActivity activity = list().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        db.add(new TimeBean(null, "08:30:00", "024", true, false, "left"));
        db.add(new TimeBean(null, "22:00:00", "6", false, true, "up"));
        activity = list().get();
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
        // Week "024" is rendered as the first, third and fifth weekday. A stop task's name uses
        // the stop wording instead of a direction, and its false enable shows as an unchecked
        // switch.
        assertEquals("在08:30:00向左滑动", ((TextView) row(activity, 0).findViewById(R.id.id_name)).getText());
        assertEquals("重复：一三五", ((TextView) row(activity, 0).findViewById(R.id.id_detail)).getText());
        assertEquals("在22:00:00停止阅读", ((TextView) row(activity, 1).findViewById(R.id.id_name)).getText());
        assertFalse(((SwitchCompat) row(activity, 1).findViewById(R.id.id_switch)).isChecked());
        tapTitle(activity, 2);
        assertEquals(TimeHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addedTaskStartsFromNowOnEveryDayLeftAndStartAndIsKept() {
        ListTimeSwipActivity activity = list().get();
        activity.findViewById(R.id.bt_add).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String now = TimeUtils.getAlarmTime();
        AddTimeSwipActivity add = Robolectric.buildActivity(AddTimeSwipActivity.class, intent).setup().get();
        // A new task's pickers start at the current hour and minute, compared with the first five
        // characters of HH:mm:ss. The hour picker's max of 23 comes from its layout.
        assertEquals(now.substring(0, 5), ((TextConfigNumberPicker) add.findViewById(R.id.id_picker_hour)).getNowValue()
                + ":" + ((TextConfigNumberPicker) add.findViewById(R.id.id_picker_min)).getNowValue());
        assertTrue(((RadioButton) add.findViewById(R.id.direct_left)).isChecked());
        assertTrue(((RadioButton) add.findViewById(R.id.bt_start)).isChecked());
        assertTrue(((CheckBox) add.findViewById(R.id.id_bt6)).isChecked());
        TextConfigNumberPicker hour = add.findViewById(R.id.id_picker_hour);
        assertEquals(23, hour.getMaxValue());
        hour.showValue("07");
        ((TextConfigNumberPicker) add.findViewById(R.id.id_picker_min)).showValue("05");
        ((TextConfigNumberPicker) add.findViewById(R.id.id_picker_second)).showValue("09");
        // All seven days start checked, so clicking id_bt3 drops digit 3, leaving "012456". Title
        // child 2 then saves and closes the screen.
        add.findViewById(R.id.id_bt3).performClick();
        add.findViewById(R.id.direct_down).performClick();
        tapTitle(add, 2);
        assertTrue(add.isFinishing());
        db.initDbHelp(app);
        TimeBean saved = db.searchByID("07:05:09");
        assertEquals("012456", saved.getWeek());
        assertEquals("down", saved.getAction_direct());
        assertTrue(saved.getEnable());
        assertFalse(saved.getIsStop());
    }

    @Test
    public void editedStopTaskStaysStopAndReplacesItsRow() {
        db.add(new TimeBean(null, "21:00:00", "01", true, true, "left"));
        ListTimeSwipActivity activity = list().get();
        // Tapping a row opens the editor on that task; a stop task checks bt_stop and hides the
        // direction settings.
        row(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AddTimeSwipActivity edit = Robolectric.buildActivity(AddTimeSwipActivity.class, intent).setup().get();
        assertTrue(((RadioButton) edit.findViewById(R.id.bt_stop)).isChecked());
        assertEquals(View.GONE, edit.findViewById(R.id.id_set_layout).getVisibility());
        ((TextConfigNumberPicker) edit.findViewById(R.id.id_picker_hour)).showValue("22");
        tapTitle(edit, 2);
        // Saving under a new time replaces the old row instead of adding one. The table holds a
        // single task at 22:00:00 that is still a stop task.
        List<TimeBean> all = db.searchAll();
        assertEquals(1, all.size());
        assertEquals("22:00:00", all.get(0).getTime());
        assertTrue(all.get(0).getIsStop());
    }

    @Test
    public void rowSwitchSavesEnableAndDeleteRemovesTheRow() {
        db.add(new TimeBean(null, "06:00:00", "0", true, false, "up"));
        ListTimeSwipActivity activity = list().get();
        // The row switch writes enable straight to the table; delete removes the task and brings
        // back the empty view.
        row(activity, 0).findViewById(R.id.id_switch).performClick();
        assertFalse(db.searchByID("06:00:00").getEnable());
        row(activity, 0).findViewById(R.id.id_del).performClick();
        assertNull(db.searchByID("06:00:00"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void unpaidUserMayNotAddAFourthTask() {
        // Three tasks with distinct times 10:00:00 to 10:00:02 fill the limit, so a fourth add
        // starts no activity and shows the limit dialog.
        for (int i = 0; i < 3; i++) {
            db.add(new TimeBean(null, "10:00:0" + i, "0", true, false, "up"));
        }
        ListTimeSwipActivity activity = list().get();
        activity.findViewById(R.id.bt_add).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("普通用户最多只能添加3个定时任务哦！", shadowOf(dialog).getMessage());
    }

    @Test
    public void onlyEnabledTasksOfTodayFire() throws InterruptedException {
        String now = now();
        // On a Wednesday, today() is "2" and otherDays "013456". Of the first two tasks due now,
        // one is disabled and one is not for today, so neither sets the read flag; only an enabled
        // task for today does.
        String otherDays = "0123456".replace(today(), "");
        db.add(new TimeBean(null, now, today(), false, false, "up"));
        db.add(new TimeBean(null, now, otherDays, true, false, "up"));
        AlarmUtil.checkStartTime();
        assertFalse(DataUtil.getOpenRead(app));
        db.add(new TimeBean(null, now, today(), true, false, "up"));
        AlarmUtil.checkStartTime();
        assertTrue(DataUtil.getOpenRead(app));
    }

    @Test
    public void dueTasksStartAndStopSwipingFromTheTimer() throws InterruptedException {
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay permission and a created service let a due task open the float and swipe. A
        // second of main-looper time lets the timer check the task, then the loop polls about one
        // second of real time for the gesture.
        ServiceController<AsService> service = Robolectric.buildService(AsService.class).create();
        db.add(new TimeBean(null, now(), today(), true, false, "right"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 100 && shadowOf(service.get()).getGesturesDispatched().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, shadowOf(service.get()).getGesturesDispatched().size());
        assertEquals("right", DataUtil.getReadDirect(app));
        assertEquals(View.VISIBLE, window("actionRead").getVisibility());

        // A due stop task, at a fresh now(), hides the float when checked. The service is
        // destroyed here because this class has no teardown for it.
        db.add(new TimeBean(null, now(), today(), true, true, "right"));
        AlarmUtil.checkStartTime();
        idle();
        assertEquals(View.GONE, window("actionRead").getVisibility());
        service.destroy();
    }
}
