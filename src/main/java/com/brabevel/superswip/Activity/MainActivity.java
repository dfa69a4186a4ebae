package com.brabevel.superswip.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.Bean.InitFloatBean;
import com.brabevel.superswip.Bean.SetFloatBean;
import com.brabevel.superswip.R;
import com.brabevel.superswip.Util.ActivityUtil;
import com.brabevel.superswip.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: starts the app's SDKs and the timed-task check, switches the floating menu and
 * leads to the other screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** The app whose timed-task check runs, so that it starts once per process. */
    private static MyApp sCheckingApp;
    private SwitchCompat mIdFloatSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApp.getInstance().init();
        MyApp.getInstance().initAD();
        startCheckTime();
        mIdFloatSwitch = findViewById(R.id.id_float_switch);
        mIdFloatSwitch.setOnClickListener(this);
        findViewById(R.id.id_time_list).setOnClickListener(this);
        findViewById(R.id.id_read_setting).setOnClickListener(this);
        findViewById(R.id.id_style).setOnClickListener(this);
        findViewById(R.id.id_help).setOnClickListener(this);
        if (DataUtil.getOpenRead(this)) {
            EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.read));
        }
    }

    private void startCheckTime() {
        if (sCheckingApp == MyApp.getInstance()) {
            return;
        }
        sCheckingApp = MyApp.getInstance();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyApp.getInstance().checkTime();
                handler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIdFloatSwitch.setChecked(DataUtil.getOpenRead(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_float_switch:
                DataUtil.setOpenRead(this, mIdFloatSwitch.isChecked());
                EventBus.getDefault().post(new SetFloatBean(InitFloatBean.FloatType.read, mIdFloatSwitch.isChecked()));
                break;
            case R.id.id_time_list:
                ActivityUtil.skipActivity(this, ListTimeSwipActivity.class);
                break;
            case R.id.id_read_setting:
                ActivityUtil.skipActivity(this, ReadSettingActivity.class);
                break;
            case R.id.id_style:
                ActivityUtil.skipActivity(this, StyleActivity.class);
                break;
            case R.id.id_help:
                ActivityUtil.skipActivity(this, HelpActivity.class);
                break;
        }
    }
}
