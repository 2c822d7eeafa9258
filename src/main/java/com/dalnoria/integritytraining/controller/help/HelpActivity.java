/*
 * Help-center menu screen: the back arrow closes it, and each of three rows opens
 * ContactUsActivity in the matching mode. The password row passes flag 1, the account row flag 2
 * and the question row flag 3, and ContactUsActivity uses that value to choose its title, entry
 * code and visible sections.
 */
package com.dalnoria.integritytraining.controller.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("幫助中心");
    }

    /**
     * Each row's id maps to one flag value; the back arrow is the only case that closes this
     * screen.
     */
    @OnClick({R.id.img_left, R.id.layout_password, R.id.layout_account, R.id.layout_question})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.img_left:
                finish();
                break;
            case R.id.layout_password:
                contactUs(1);
                break;
            case R.id.layout_account:
                contactUs(2);
                break;
            case R.id.layout_question:
                contactUs(3);
                break;
            default:break;
        }
    }

    /**
     * The flag is sent as an int extra under "flag", which ContactUsActivity reads with a default
     * of 1. This screen stays open, so Back from the form returns here.
     */
    private void contactUs(int flag){
        Intent intent = new Intent();
        intent.setClass(mActivity, ContactUsActivity.class);
        intent.putExtra("flag",flag);
        startActivity(intent);
    }
}
