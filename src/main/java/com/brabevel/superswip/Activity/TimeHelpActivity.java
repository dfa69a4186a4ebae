/*
 * Static help page whose only behaviour is the title bar back button, which closes the screen;
 * taps on the title and menu do nothing.
 */
package com.brabevel.superswip.Activity;

import android.os.Bundle;
import android.view.View;

import com.brabevel.superswip.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class TimeHelpActivity extends BaseActivity {

    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_help);
        initView();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        // The listener is set in initView, so it is active as soon as onCreate returns.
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
}
