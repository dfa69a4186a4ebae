/*
 * Shows the help layout under a title bar. The back button closes the screen, and title and menu
 * clicks do nothing. Registration with MyApp comes from BaseActivity.onCreate through the super
 * call.
 */
package com.brabevel.superswip.Activity;

import android.os.Bundle;
import android.view.View;

import com.brabevel.superswip.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class HelpActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must come before the listener is attached below, because it assigns mIdTitleBar.
        initView();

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

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }
}
