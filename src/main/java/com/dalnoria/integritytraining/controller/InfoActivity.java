/*
 * Displays name, type, access right, phone and email from the InfoDetailBean passed as the
 * serializable "bean" extra, one TextView per value; the back image finishes the screen.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.InfoDetailBean;

/**
 * 個人信息：顯示傳入的"bean"（InfoDetailBean）
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        // The extra must be present and of this type: the cast and the getters that follow run
        // without a null check.
        InfoDetailBean bean = (InfoDetailBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getCustomer_name());
        ((TextView) findViewById(R.id.tv_type)).setText(bean.getCustomer_type());
        ((TextView) findViewById(R.id.tv_right)).setText(bean.getAccess_right());
        ((TextView) findViewById(R.id.tv_phone)).setText(bean.getTelephone());
        ((TextView) findViewById(R.id.tv_email)).setText(bean.getEmail());
    }
}
