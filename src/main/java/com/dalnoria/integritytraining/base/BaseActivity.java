/*
 * Base class for screens: onCreate registers the activity with the MyApplication instance, asks
 * for dark status-bar icons on API 23 and later, and locks the screen to portrait.
 * setContentView(int) also binds ButterKnife views, and onDestroy removes the activity from
 * MyApplication again.
 */
package com.dalnoria.integritytraining.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dalnoria.integritytraining.MyApplication;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this instance in onCreate, so it is null until then.
     */
    public Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = BaseActivity.this;
        MyApplication.getInstance().putActivity(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices skip this
        // block. The call on the next line sets the whole visibility flag word to this one flag
        // rather than adding it to the current flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏
        MyApplication.getInstance().putActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding has to come after inflation so the annotated views exist. Only this int overload
        // binds; setContentView(View) and the other overloads are not overridden here.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }
}
