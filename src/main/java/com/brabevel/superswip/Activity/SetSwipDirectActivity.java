/*
 * Editor for the swipe path of one direction, chosen by the "direction" extra, which sets both the
 * title and the key for four stored coordinates in DataUtil. onResume loads the saved values,
 * turns them into view coordinates by subtracting the status bar height on one axis, and passes
 * them to SwipeView. The menu button does the reverse: it adds the same height back and saves, but
 * only for VIP users. The save path and the load path must shift the same axis by the same amount,
 * otherwise the path would move by one status bar height on each round trip.
 */
package com.brabevel.superswip.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.R;
import com.brabevel.superswip.Util.DataUtil;
import com.brabevel.superswip.Util.StateBarUtil;
import com.brabevel.superswip.View.SwipeView;
import com.brabevel.superswip.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class SetSwipDirectActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    SwipeView mSwipeView;

    /**
     * Expected to be "up", "down", "left" or "right". It is passed unchanged to every DataUtil
     * getter and setter as the key.
     */
    private String mDirection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_swip_direct);
        initView();
        // Read here in onCreate because the menu listener and onResume both depend on it.
        mDirection = getIntent().getStringExtra("direction");
        setTitle();
        switch (mDirection){
            case "up":
                mIdTitleBar.setTitle("自定义上滑路径");
                break;
            case "down":
                mIdTitleBar.setTitle("自定义下滑路径");
                break;
            case "left":
                mIdTitleBar.setTitle("自定义左滑路径");
                break;
            case "right":
                mIdTitleBar.setTitle("自定义右滑路径");
                break;
            // Any other string still opens the editor, with a generic title.
            default:
                mIdTitleBar.setTitle("自定义滑动路径");
                break;
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                // Non-VIP users get the checkVIP prompt instead; nothing is saved and the screen
                // stays open.
                if (YYPaySDK.getVip(MyApp.getContext())){
                    int centerX0 = mSwipeView.getCenterX0();
                    int centerX1 = mSwipeView.getCenterX1();
                    int centerY0 = mSwipeView.getCenterY0();
                    int centerY1 = mSwipeView.getCenterY1();
                    // Shift view coordinates by the status bar height before saving
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())){
                        // Example: in portrait with a 60px status bar, a view Y of 400 is saved as
                        // 460, and onResume subtracts 60 to get 400 again. In landscape the X
                        // values are shifted instead.
                        centerY0 = centerY0 + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        centerY1 = centerY1 + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }else{
                        centerX0 = centerX0 + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        centerX1 = centerX1 + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    DataUtil.setSwipPathX0(MyApp.getContext(),mDirection,centerX0);
                    DataUtil.setSwipPathX1(MyApp.getContext(),mDirection,centerX1);
                    DataUtil.setSwipPathY0(MyApp.getContext(),mDirection,centerY0);
                    DataUtil.setSwipPathY1(MyApp.getContext(),mDirection,centerY1);
                    ToastUtil.success("保存成功！");
                    // Closing after saving means onResume runs again with fresh values the next
                    // time this editor is opened.
                    finish();
                }else{
                    YYPaySDK.checkVIP(SetSwipDirectActivity.this, "请开通会员后再使用哦！");
                }

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        int centerX0 = DataUtil.getSwipPathX0(MyApp.getContext(),mDirection);
        int centerX1 = DataUtil.getSwipPathX1(MyApp.getContext(),mDirection);
        int centerY0 = DataUtil.getSwipPathY0(MyApp.getContext(),mDirection);
        int centerY1 = DataUtil.getSwipPathY1(MyApp.getContext(),mDirection);
        // Logs the values as they are stored, before the status bar offset is removed.
        Log.e("centerX0：",centerX0 + "，centerX1：" + centerX1 + "，centerY0：" + centerY0 + "，centerY1：" +centerY1);
        // Convert saved coordinates back to view coordinates
        if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
            centerY0 = centerY0 - StateBarUtil.getStatusBarHeight(MyApp.getContext());
            centerY1 = centerY1 - StateBarUtil.getStatusBarHeight(MyApp.getContext());
        }else{
            centerX0 = centerX0 - StateBarUtil.getStatusBarHeight(MyApp.getContext());
            centerX1 = centerX1 - StateBarUtil.getStatusBarHeight(MyApp.getContext());
        }
        // setData takes the first point (X0, Y0) and then the second point (X1, Y1), a different
        // order from the four reads above.
        mSwipeView.setData(centerX0,centerY0,centerX1,centerY1);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mSwipeView = findViewById(R.id.is_swip_view);
    }
}
