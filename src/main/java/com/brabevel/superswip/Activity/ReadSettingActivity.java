/*
 * Settings screen with two toggles and four rows that open the swipe-path editor. onResume reloads
 * both toggles from stored state: the path switch from DataUtil and the second toggle from whether
 * DoubleUtils reports it as running. The path switch saves its value as soon as it is clicked.
 * Each direction row starts SetSwipDirectActivity with a "direction" extra. Turning the second
 * toggle on passes through an op check, a one-time tip dialog and then two permission requests
 * before DoubleUtils.open runs; a refusal at any step sets the toggle back off.
 */
package com.brabevel.superswip.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.App.DoubleUtils;
import com.brabevel.superswip.R;
import com.brabevel.superswip.Util.DataUtil;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class ReadSettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private SwitchCompat mIdSwipSwitch;
    private LinearLayout mIdSwipLayout;
    private MyNameDetailView mIdSafeLayout;
    private LinearLayout mIdSwipUp;
    private LinearLayout mIdSwipDown;
    private LinearLayout mIdSwipLeft;
    private LinearLayout mIdSwipRight;
    /**
     * Rebuilt on every direction click, so it only ever holds the most recently launched intent.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_setting);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        setClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so both toggles show the current state again
        // after returning from permission screens or the editor.
        mIdSafeLayout.setChecked(DoubleUtils.getInstance().isRunning(this,getPackageName()));
        mIdSwipSwitch.setChecked(DataUtil.getShowPath(MyApp.getContext()));
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSwipSwitch = findViewById(R.id.id_swip_switch);
        mIdSwipLayout = findViewById(R.id.id_swip_layout);
        // A click listener is used instead of a checked-change listener, so the setChecked calls
        // in onResume do not write the loaded value back to DataUtil.
        mIdSwipSwitch.setOnClickListener(this);
        mIdSafeLayout = findViewById(R.id.id_safe_layout);
        mIdSwipUp = findViewById(R.id.id_swip_up);
        mIdSwipDown = findViewById(R.id.id_swip_down);
        mIdSwipLeft = findViewById(R.id.id_swip_left);
        mIdSwipRight = findViewById(R.id.id_swip_right);
        mIdSwipUp.setOnClickListener(this);
        mIdSwipDown.setOnClickListener(this);
        mIdSwipLeft.setOnClickListener(this);
        mIdSwipRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_swip_switch:
                // SwitchCompat flips its state before the click listener runs, so isChecked
                // already holds the new value the user chose.
                DataUtil.setShowPath(MyApp.getContext(), mIdSwipSwitch.isChecked());
                break;
            case R.id.id_swip_up:
                // The four rows differ only in the key they pass. SetSwipDirectActivity uses that
                // same key for its title and as the storage key for the path.
                mIntent = new Intent(this, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "up");
                startActivity(mIntent);
                break;
            case R.id.id_swip_down:
                mIntent = new Intent(this, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "down");
                startActivity(mIntent);
                break;
            case R.id.id_swip_left:
                mIntent = new Intent(this, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "left");
                startActivity(mIntent);
                break;
            case R.id.id_swip_right:
                mIntent = new Intent(this, SetSwipDirectActivity.class);
                mIntent.putExtra("direction", "right");
                startActivity(mIntent);
                break;
        }
    }

    private void setClick() {
        mIdSafeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // When hasOp is false, openOp is called and the toggle is reset, and the return
                // skips the tip and permission steps. The user has to switch it on again after
                // coming back.
                if (isChecked && !YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdSafeLayout.setChecked(false);
                    return;
                }
                if (isChecked){
                    // The tip is shown only until it is confirmed once, because setShowTip(true)
                    // is stored. Later enables go straight to openWall, and cancelling the tip
                    // resets the toggle.
                    if (!DoubleUtils.getShowTip(MyApp.getContext())) {
                        DoubleUtils.showTip(ReadSettingActivity.this, new DoubleUtils.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {
                                if (confirm){
                                    DoubleUtils.setShowTip(MyApp.getContext(),true);
                                    openWall();
                                }else{
                                    mIdSafeLayout.setChecked(false);
                                }
                            }
                        });
                    } else {
                        openWall();
                    }
                }else{
                    // Turning off clears the stored bitmap value to an empty string before
                    // stopping DoubleUtils.
                    DoubleUtils.setSaveBitmap(MyApp.getContext(),"");
                    DoubleUtils.getInstance().stop();
                }
            }
        });
    }

    /**
     * Chains two permission requests: the storage request is made only after the first is granted,
     * and DoubleUtils.open runs only when both are granted. Either refusal unchecks the toggle and
     * shows a warning toast.
     */
    private void openWall() {
        YYPerUtils.image(this,"设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean granted, String info) {
                if (granted){
                    YYPerUtils.sdThree(ReadSettingActivity.this,"本地存储权限申请目的：\n读取本地壁纸文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean granted, String info) {
                            if (granted){
                                DoubleUtils.getInstance().open(ReadSettingActivity.this);
                            }else{
                                mIdSafeLayout.setChecked(false);
                                ToastUtil.warning("缺少必要权限！'");
                            }
                        }
                    });
                }else{
                    mIdSafeLayout.setChecked(false);
                    ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！'");
                }
            }
        });
    }

}
