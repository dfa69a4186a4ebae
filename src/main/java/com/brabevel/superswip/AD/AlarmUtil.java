package com.brabevel.superswip.AD;

import com.brabevel.superswip.App.StopReadBean;
import com.brabevel.superswip.Bean.TimeBean;
import com.brabevel.superswip.Bean.TimeBeanSqlUtil;
import com.brabevel.superswip.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Fires the timed tasks that are due this second.
 */
public class AlarmUtil {
    /**
     * Each enabled task whose time is now and whose week holds today's digit (0 = Monday to
     * 6 = Sunday) posts a start or stop request.
     */
    public static void checkStartTime() {
        String now = TimeUtils.getAlarmTime();
        // Calendar counts Sunday = 1 to Saturday = 7.
        String today = String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7);
        for (TimeBean timeBean : TimeBeanSqlUtil.getInstance().searchAll()) {
            if (timeBean.getEnable() && now.equals(timeBean.getTime()) && timeBean.getWeek().contains(today)) {
                EventBus.getDefault().post(new StopReadBean(timeBean.getIsStop(), timeBean));
            }
        }
    }
}
