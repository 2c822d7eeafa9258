/*
 * Builds a menu of three web links read from the saved login reply, each row shown only when its
 * URL is non-empty. Tapping a visible row opens WebViewActivity with that URL, and the row's own
 * text becomes the page title.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.utils.UserUtils;

/**
 * 選單：登錄回覆中別處不讀的網頁連結（fxhURL、zthURL、tjhdURL）各一行，點擊在WebViewActivity中打開
 */
public class LiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        // The values are read once in onCreate, so a login made later does not change the menu
        // until the screen is opened again.
        LoginBean user = UserUtils.getUser();
        link(R.id.tv_fxh, user.getFxhURL());
        link(R.id.tv_zth, user.getZthURL());
        link(R.id.tv_tjhd, user.getTjhdURL());
    }

    /**
     * Hides the row when the URL is null or empty, so a hidden row cannot be tapped even though
     * its listener is still set.
     */
    private void link(int id, final String url) {
        final TextView textView = findViewById(id);
        textView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("to_webview", url);
            // The key, including its trailing space, must match exactly the key WebViewActivity
            // reads.
            intent.putExtra("to_webviewTITLE ", textView.getText().toString());
            startActivity(intent);
        });
    }
}
