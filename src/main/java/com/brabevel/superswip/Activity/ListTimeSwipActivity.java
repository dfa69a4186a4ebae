/*
 * Lists the saved timed swipe tasks and leads to adding, editing and deleting them. onResume
 * reloads every task from TimeBeanSqlUtil and builds a new TimeAdapter, so changes saved in
 * AddTimeSwipActivity appear on return. Each row shows the time, the action, the repeat days and
 * an enable switch. The switch saves at once, the delete icon removes the task by its time string
 * and reloads, and tapping the row opens the editor with that time. Adding is allowed for VIP
 * users, or for others while fewer than three tasks exist.
 */
package com.brabevel.superswip.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.Bean.TimeBean;
import com.brabevel.superswip.Bean.TimeBeanSqlUtil;
import com.brabevel.superswip.R;
import com.brabevel.superswip.Util.ActivityUtil;
import com.brabevel.superswip.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class ListTimeSwipActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView mIdTitleBar;
    private Intent mIntent;
    private ListView mIdListview;
    private TextView mBtAdd;
    /**
     * Replaced by a new adapter on every reload instead of being updated.
     */
    private TimeAdapter mTimeAdapter;
    /**
     * Placeholder that is visible only when no tasks are stored.
     */
    private LinearLayout mIdEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_list);
        initView();
        setTitle();
    }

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
                ActivityUtil.skipActivity(ListTimeSwipActivity.this, TimeHelpActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up tasks added or edited in
        // AddTimeSwipActivity once it closes.
        showListview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                // The task count is read fresh on each click; for example, a non-VIP user with 3
                // saved tasks gets the checkVIP prompt instead of the editor.
                if (YYPaySDK.getVip(MyApp.getContext()) || TimeBeanSqlUtil.getInstance().searchAll().size() < 3) {
                    startActivity(new Intent(this, AddTimeSwipActivity.class));
                } else {
                    YYPaySDK.checkVIP(this, "普通用户最多只能添加3个定时任务哦！");

                }
                break;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mBtAdd = findViewById(R.id.bt_add);
        mBtAdd.setOnClickListener(this);
    }

    /**
     * Reads all tasks, toggles the empty placeholder and sets a new adapter; row deletion calls it
     * too.
     */
    private void showListview() {
        List<TimeBean> timeBeanList = TimeBeanSqlUtil.getInstance().searchAll();
        if (timeBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        mTimeAdapter = new TimeAdapter(timeBeanList);
        mIdListview.setAdapter(mTimeAdapter);
    }

    /**
     * Builds each row directly from mList by position, binding that row's bean into its listeners.
     */
    private class TimeAdapter extends BaseAdapter {
        private List<TimeBean> mList;

        public TimeAdapter(List<TimeBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row, so the listeners set below always belong to this
            // position's bean.
            View view = View.inflate(ListTimeSwipActivity.this, R.layout.item_time, null);
            ImageView id_img = view.findViewById(R.id.id_img);
            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail);
            SwitchCompat id_switch = view.findViewById(R.id.id_switch);
            ImageView id_del = view.findViewById(R.id.id_del);
            TimeBean timeBean = mList.get(position);
            // Stop tasks show the stop text and image whatever their direction; for swipe tasks,
            // an unknown direction leaves the name and image unset.
            if (timeBean.getIsStop()) {
                id_name.setText("在" + timeBean.getTime() + "停止阅读");
                Glide.with(ListTimeSwipActivity.this).load(R.drawable.d_stop).into(id_img);
            } else {
                switch (timeBean.getAction_direct()) {
                    case "left":
                        id_name.setText("在" + timeBean.getTime() + "向左滑动");
                        Glide.with(ListTimeSwipActivity.this).load(R.drawable.s_left).into(id_img);
                        break;
                    case "right":
                        id_name.setText("在" + timeBean.getTime() + "向右滑动");
                        Glide.with(ListTimeSwipActivity.this).load(R.drawable.s_right).into(id_img);
                        break;
                    case "up":
                        id_name.setText("在" + timeBean.getTime() + "向上滑动");
                        Glide.with(ListTimeSwipActivity.this).load(R.drawable.s_up).into(id_img);
                        break;
                    case "down":
                        id_name.setText("在" + timeBean.getTime() + "向下滑动");
                        Glide.with(ListTimeSwipActivity.this).load(R.drawable.s_down).into(id_img);
                        break;
                    default:
                        break;
                }
            }
            // Each digit is replaced by a Chinese weekday character, for example "024" becomes
            // "一三五". The replacements add no digits, so later replacements never change earlier
            // output.
            id_detail.setText("重复：" + timeBean.getWeek().replaceAll("0", "一").replaceAll("1", "二").replaceAll("2", "三").replaceAll("3", "四").replaceAll("4", "五").replaceAll("5", "六").replaceAll("6", "日"));
            // The initial state is set before the listener is attached, so filling the row does
            // not trigger a save.
            id_switch.setChecked(timeBean.getEnable());
            id_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    timeBean.setEnable(b);
                    // Writes the changed bean back through the same add call that the editor uses
                    // for updates.
                    TimeBeanSqlUtil.getInstance().add(timeBean);
                }
            });
            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The task is deleted by its time string, and the reload then rebuilds the
                    // adapter and the empty-state view.
                    TimeBeanSqlUtil.getInstance().delByID(timeBean.getTime());
                    showListview();
                    ToastUtil.success("删除成功！");
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(ListTimeSwipActivity.this, AddTimeSwipActivity.class);
                    // AddTimeSwipActivity uses this extra to load the bean and switch into edit
                    // mode.
                    mIntent.putExtra("time", timeBean.getTime());
                    startActivity(mIntent);
                }
            });
            return view;
        }
    }
}
