/*
 * Settings screen that shows the app version, a fingerprint switch and an entry that opens
 * UpdateActivity. onCreate binds the views, sets the title and version text, then hands the switch
 * to FingerprintUtil.setting. Taps on the back arrow and on the update row go to onViewClicked.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.MyApplication;
import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.utils.FingerprintUtil;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.layout_update)
    LinearLayout layoutUpdate;
    @BindView(R.id.switch_btn)
    SwitchCompat switchCompat;
    @BindView(R.id.switch_text)
    TextView tvSwitch;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The views must be bound before the lines below use them.
        ButterKnife.bind(this);
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.main_setting));
        // The version string is inserted into the format resource with String.format, so that
        // resource must hold a placeholder for it.
        tvVersion.setText(String.format(getString(R.string.setting_v_cn), MyApplication.getInstance().getVersionString()));
        FingerprintUtil.setting(mActivity, switchCompat);
    }

    @OnClick({R.id.img_left, R.id.layout_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.layout_update:
                Intent intent = new Intent(mActivity, UpdateActivity.class);
                startActivity(intent);
                break;
        }
    }
}
