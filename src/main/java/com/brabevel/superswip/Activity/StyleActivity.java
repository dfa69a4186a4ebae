/*
 * Lets the user pick one of three menu styles, stored in DataUtil as the index 0, 1 or 2. onResume
 * highlights the button that matches the stored index. A click saves the new index, moves the
 * highlight and, when DataUtil.getOpenRead is true, calls MyApp.freshMenuStyle to apply the change
 * right away. Button N maps to index N−1 in both places, and the two places must keep that mapping
 * in step.
 */
package com.brabevel.superswip.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.R;
import com.brabevel.superswip.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * The click listener is attached only to the three style buttons, so onClick handles only those
 * ids.
 */
public class StyleActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private LinearLayout mBtUp;
    private LinearLayout mBtDown;
    private LinearLayout mBtLeft;
    private LinearLayout mBtRight;
    private ImageView mIdExit;
    private RelativeLayout mIdMenuLayout;
    private LinearLayout mBtStyle1;
    private LinearLayout mBtStyle2;
    private LinearLayout mBtStyle3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style);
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An index outside 0–2 matches no case, and the buttons keep the backgrounds set by the
        // layout.
        int menuStyle = DataUtil.getMenuStyle(MyApp.getContext());
        switch (menuStyle) {
            // Example: stored index 1 gives only mBtStyle2 the _white_5dp_chose background, and
            // the other two get the plain one.
            case 0:
                mBtStyle1.setBackgroundResource(R.drawable._white_5dp_chose);
                mBtStyle2.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle3.setBackgroundResource(R.drawable._white_5dp);
                break;
            case 1:
                mBtStyle1.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle2.setBackgroundResource(R.drawable._white_5dp_chose);
                mBtStyle3.setBackgroundResource(R.drawable._white_5dp);
                break;
            case 2:
                mBtStyle1.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle2.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle3.setBackgroundResource(R.drawable._white_5dp_chose);
                break;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mBtUp = findViewById(R.id.bt_up);
        mBtDown = findViewById(R.id.bt_down);
        mBtLeft = findViewById(R.id.bt_left);
        mBtRight = findViewById(R.id.bt_right);
        mIdExit = findViewById(R.id.id_exit);
        mIdMenuLayout = findViewById(R.id.id_menu_layout);
        mBtStyle1 = findViewById(R.id.bt_style_1);
        mBtStyle2 = findViewById(R.id.bt_style_2);
        mBtStyle3 = findViewById(R.id.bt_style_3);
        mBtStyle1.setOnClickListener(this);
        mBtStyle2.setOnClickListener(this);
        mBtStyle3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_style_1:
                // The index is saved before the highlight changes, so onResume shows the same
                // choice if the screen is reopened.
                DataUtil.setMenuStyle(MyApp.getContext(), 0);
                mBtStyle1.setBackgroundResource(R.drawable._white_5dp_chose);
                mBtStyle2.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle3.setBackgroundResource(R.drawable._white_5dp);
                // When getOpenRead is false, only the stored index changes and freshMenuStyle is
                // not called.
                if (DataUtil.getOpenRead(MyApp.getContext())) {
                    MyApp.getInstance().freshMenuStyle();
                }
                break;
            case R.id.bt_style_2:
                DataUtil.setMenuStyle(MyApp.getContext(), 1);
                mBtStyle1.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle2.setBackgroundResource(R.drawable._white_5dp_chose);
                mBtStyle3.setBackgroundResource(R.drawable._white_5dp);
                if (DataUtil.getOpenRead(MyApp.getContext())) {
                    MyApp.getInstance().freshMenuStyle();
                }
                break;
            case R.id.bt_style_3:
                DataUtil.setMenuStyle(MyApp.getContext(), 2);
                mBtStyle1.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle2.setBackgroundResource(R.drawable._white_5dp);
                mBtStyle3.setBackgroundResource(R.drawable._white_5dp_chose);
                if (DataUtil.getOpenRead(MyApp.getContext())) {
                    MyApp.getInstance().freshMenuStyle();
                }
                break;
        }
    }


}
