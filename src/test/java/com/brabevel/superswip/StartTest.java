/*
 * Checks that the main screen sets up with its task-list entry and that the task table starts
 * empty. It also checks that the entry opens ListTimeSwipActivity.
 */
package com.brabevel.superswip;

import android.widget.TextView;

import com.brabevel.superswip.Activity.MainActivity;
import com.brabevel.superswip.Activity.ListTimeSwipActivity;
import com.brabevel.superswip.Bean.TimeBeanSqlUtil;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void mainScreenStartsTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("定时任务", ((TextView) activity.findViewById(R.id.id_time_list)).getText());
        // MyApp.init set up the task database.
        assertTrue(TimeBeanSqlUtil.getInstance().searchAll().isEmpty());
        // The started Intent is only recorded by the shadow, not run, so the target class is read
        // from its component.
        activity.findViewById(R.id.id_time_list).performClick();
        assertEquals(ListTimeSwipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
