/*
 * Shows the text from the "content" extra as HTML under a fixed header title. Both the back arrow
 * and the submit button close the screen.
 */
package com.dalnoria.integritytraining.controller.google;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;

public class ApplyResultActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Tip text passed in by ApplyGoogleActivity.
     */
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_result);
        initData();
        initView();
    }

    private void initData() {
        mContent=getIntent().getStringExtra("content");
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("提交結果");
        // Html.fromHtml turns the HTML markup into styled text for the TextView.
        mTvContent.setText(Html.fromHtml(mContent));
    }

    @OnClick({R.id.img_left, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // This case has no body of its own, so it falls through and both ids call finish.
            case R.id.img_left:
            case R.id.tv_submit: finish(); break;
        }
    }
}
