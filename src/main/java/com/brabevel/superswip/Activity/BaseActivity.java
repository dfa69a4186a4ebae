/*
 * Registers each subclass activity with the MyApp instance when it is created and removes it when
 * it is destroyed, so these add and remove calls stay paired over every screen's lifecycle.
 */
package com.brabevel.superswip.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brabevel.superswip.AD.MyApp;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
