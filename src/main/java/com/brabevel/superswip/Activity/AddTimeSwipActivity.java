/*
 * Lets the user create or edit one timed swipe task: a time of day, a set of weekdays, whether the
 * task stops or swipes, and a swipe direction. onCreate checks for an optional "time" extra. If it
 * is present, onCreate loads the stored TimeBean for that string and fills the controls from it;
 * if not, it fills them with defaults. The title bar's menu button calls saveData, which reads the
 * controls back, writes the task through TimeBeanSqlUtil.add and closes the screen. Weekdays are
 * kept as a string of the digits 0 to 6, one digit for each checked day, in ascending order.
 */
package com.brabevel.superswip.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.brabevel.superswip.Bean.TimeBean;
import com.brabevel.superswip.Bean.TimeBeanSqlUtil;
import com.brabevel.superswip.R;
import com.brabevel.superswip.Util.TimeUtils;
import com.brabevel.superswip.View.TextConfigNumberPicker;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class AddTimeSwipActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "AddTimeSwipActivity";
    private TitleBarView mIdTitleBar;
    /**
     * mTime is a colon-separated hour:minute:second string and also the key for loading a task;
     * mWeek holds the weekday digits; mAction_direct is one of "left", "right", "up" or "down".
     */
    private String mTime,mWeek,mAction_direct;
    private RadioButton mBtStart,mBtStop;
    private RadioButton mDirectLeft,mDirectRight,mDirectUp,mDirectDown;
    private CheckBox mIdBt0,mIdBt1,mIdBt2,mIdBt3,mIdBt4,mIdBt5,mIdBt6;
    private Intent mIntent;
    /**
     * True when the task stops instead of swiping; it decides the initial radio choice and whether
     * the direction layout is shown.
     */
    private boolean mIsStop;
    /**
     * Null while creating a new task and set only when editing; saveData uses it to choose between
     * updating this bean and adding a new one.
     */
    private TimeBean mTimeBean;
    /**
     * Holds the direction choices and is hidden whenever "stop" is selected.
     */
    private LinearLayout mIdSetLayout;
    private TextConfigNumberPicker mIdPickerHour,mIdPickerMin,mIdPickerSecond;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_time_swip);
        initView();
        setTitle();
        // ListTimeSwipActivity sends this extra when a row is tapped; a missing or empty value
        // means a new task is being created.
        mTime = getIntent().getStringExtra("time");
        if (TextUtils.isEmpty(mTime)) {
            // New tasks start from the TimeUtils.getAlarmTime value, with all seven days checked,
            // swiping left.
            mTime = TimeUtils.getAlarmTime();
            mWeek = "0123456";
            mIsStop = false;
            mAction_direct = "left";
        } else {
            // The bean is looked up by its time string, so the extra must equal the time of a
            // saved task.
            mTimeBean = TimeBeanSqlUtil.getInstance().searchByID(mTime);
            mWeek = mTimeBean.getWeek();
            mIsStop = mTimeBean.getIsStop();
            mAction_direct = mTimeBean.getAction_direct();
        }
        // The string must have at least three colon-separated parts; for example, "07:30:00" fills
        // the pickers with "07", "30" and "00".
        String[] split = mTime.split(":");
        mIdPickerHour.showValue(split[0]);
        mIdPickerMin.showValue(split[1]);
        mIdPickerSecond.showValue(split[2]);
        // onClick later toggles this same visibility when the start or stop radio is tapped.
        mIdSetLayout.setVisibility(mIsStop? View.GONE:View.VISIBLE);
        (mIsStop ? mBtStop : mBtStart).setChecked(true);
        // Each day box is checked only if its digit appears in mWeek; for example, "024" checks
        // boxes 0, 2 and 4 and clears the other four.
        if (mWeek.contains("0")){
            mIdBt0.setChecked(true);
        } else {
            mIdBt0.setChecked(false);
        }
        if (mWeek.contains("1")){
            mIdBt1.setChecked(true);
        } else {
            mIdBt1.setChecked(false);
        }
        if (mWeek.contains("2")){
            mIdBt2.setChecked(true);
        } else {
            mIdBt2.setChecked(false);
        }
        if (mWeek.contains("3")){
            mIdBt3.setChecked(true);
        } else {
            mIdBt3.setChecked(false);
        }
        if (mWeek.contains("4")){
            mIdBt4.setChecked(true);
        } else {
            mIdBt4.setChecked(false);
        }
        if (mWeek.contains("5")){
            mIdBt5.setChecked(true);
        } else {
            mIdBt5.setChecked(false);
        }
        if (mWeek.contains("6")){
            mIdBt6.setChecked(true);
        } else {
            mIdBt6.setChecked(false);
        }
        // A value other than the four known directions leaves every direction radio in its
        // layout-default state.
        switch (mAction_direct) {
            case "left":
                mDirectLeft.setChecked(true);
                break;
            case "right":
                mDirectRight.setChecked(true);
                break;
            case "up":
                mDirectUp.setChecked(true);
                break;
            case "down":
                mDirectDown.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * The back button closes the screen without saving; only the menu button saves.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                saveData();
            }
        });
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Rebuilds the colon-joined form that onCreate splits, so the hour, minute and second
        // pickers must keep this order.
        mTime = mIdPickerHour.getNowValue()+":"+mIdPickerMin.getNowValue()+":"+mIdPickerSecond.getNowValue();
        // Digits are appended in ascending day order; for example, checking boxes 1 and 5 gives
        // "15", and checking none gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (mIdBt0.isChecked()){
            stringBuffer.append("0");
        }
        if (mIdBt1.isChecked()){
            stringBuffer.append("1");
        }
        if (mIdBt2.isChecked()){
            stringBuffer.append("2");
        }
        if (mIdBt3.isChecked()){
            stringBuffer.append("3");
        }
        if (mIdBt4.isChecked()){
            stringBuffer.append("4");
        }
        if (mIdBt5.isChecked()){
            stringBuffer.append("5");
        }
        if (mIdBt6.isChecked()){
            stringBuffer.append("6");
        }
        mWeek = stringBuffer.toString().trim();
        // A later checked radio overrides an earlier one, and if none is checked, mAction_direct
        // keeps the value set in onCreate.
        if (mDirectLeft.isChecked()){
            mAction_direct = "left";
        }
        if (mDirectRight.isChecked()){
            mAction_direct = "right";
        }
        if (mDirectUp.isChecked()){
            mAction_direct = "up";
        }
        if (mDirectDown.isChecked()){
            mAction_direct = "down";
        }

        // When editing, the loaded bean is changed in place and passed to add again; otherwise a
        // new TimeBean is built from the same values, with a null first argument and true as its
        // fourth.
        if (mTimeBean != null) {
            mTimeBean.setAction_direct(mAction_direct);
            mTimeBean.setTime(mTime);
            mTimeBean.setWeek(mWeek);
            // The stop flag is read from the radio button here, not from mIsStop, so a change made
            // on this screen is saved.
            mTimeBean.setIsStop(mBtStop.isChecked());
            TimeBeanSqlUtil.getInstance().add(mTimeBean);
        } else {
            TimeBeanSqlUtil.getInstance().add(new TimeBean(null, mTime, mWeek, true, mBtStop.isChecked(), mAction_direct));
        }
        ToastUtil.success("保存成功");
        // Closing returns to the list, whose onResume reloads every task and shows this save.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run before anything else in onCreate touches the controls. The direction radios and day
     * boxes also register this listener, but onClick acts only on the start and stop ids.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mDirectLeft = findViewById(R.id.direct_left);
        mDirectRight = findViewById(R.id.direct_right);
        mDirectUp = findViewById(R.id.direct_up);
        mDirectDown = findViewById(R.id.direct_down);
        mDirectLeft.setOnClickListener(this);
        mDirectRight.setOnClickListener(this);
        mDirectUp.setOnClickListener(this);
        mDirectDown.setOnClickListener(this);
        mBtStart = findViewById(R.id.bt_start);
        mBtStop = findViewById(R.id.bt_stop);
        mIdPickerHour = findViewById(R.id.id_picker_hour);
        mIdPickerMin = findViewById(R.id.id_picker_min);
        mIdPickerSecond = findViewById(R.id.id_picker_second);

        mIdBt0 = findViewById(R.id.id_bt0);
        mIdBt1 = findViewById(R.id.id_bt1);
        mIdBt2 = findViewById(R.id.id_bt2);
        mIdBt3 = findViewById(R.id.id_bt3);
        mIdBt4 = findViewById(R.id.id_bt4);
        mIdBt5 = findViewById(R.id.id_bt5);
        mIdBt6 = findViewById(R.id.id_bt6);
        mBtStart.setOnClickListener(this);
        mBtStop.setOnClickListener(this);
        mIdBt0.setOnClickListener(this);
        mIdBt1.setOnClickListener(this);
        mIdBt2.setOnClickListener(this);
        mIdBt3.setOnClickListener(this);
        mIdBt4.setOnClickListener(this);
        mIdBt5.setOnClickListener(this);
        mIdBt6.setOnClickListener(this);
        mIdSetLayout = findViewById(R.id.id_set_layout);
    }

    /**
     * Start shows the direction layout and stop hides it; clicks from every other registered view
     * fall through to the default case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:
                mIdSetLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_stop:
                mIdSetLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Callback shape for handing back one task's settings in the pieces this screen edits: stop
     * flag, time string, weekday digits and enabled flag.
     */
    public interface OnTimerBeanListener{
        /**
         * 返回结果
         * @param isStop 是否是停止
         * @param time 时间
         * @param week 重复的星期
         * @param enable 是否激活
         */
        void result(boolean isStop,String time,String week,boolean enable);
    }
}
