/*
 * Shows a confirmation screen for stopping sync and sends the stop request when the user confirms.
 * The title, account and sync date come from the launching intent, are stored by initData and are
 * then written to the header and text views by initView. The submit button sends the logged-in
 * user's first customer id to the stop endpoint while a progress dialog is shown. A reply with
 * status "1" opens ApplyResultActivity with the server's tip and closes this screen. Any other
 * reply, or a failed request, shows a toast and leaves the user here.
 */
package com.dalnoria.integritytraining.controller.google;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.ApplyGoogleBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 關閉同步
 */
public class ApplyStopGoogleActivity extends BaseActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Raw intent extras; each is null when the launcher did not supply it.
     */
    private String mTitle;
    private String mAccount;
    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_stop_google);
        // initData must run before initView, because initView reads the fields that initData
        // fills.
        initData();
        initView();
    }

    private void initData() {
        mTitle = getIntent().getStringExtra("title");
        mAccount = getIntent().getStringExtra("account");
        mTime = getIntent().getStringExtra("time");
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(mTitle);
        tvAccount.setText(mAccount);
        // The date is appended after a fixed label; a missing extra makes string concatenation
        // show the text "null".
        tvTime.setText("申請同步日期：" + mTime);
    }

    /**
     * Handles both the back arrow and the submit button, which are the only two views wired to
     * this handler.
     */
    @OnClick({R.id.img_left, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;

            case R.id.tv_submit:
                submit();
                break;

            default:
                break;
        }
    }

    private void submit() {
        // Requires a logged-in user with at least one customer entry; an empty list makes get(0)
        // throw before any request is sent.
        String id = UserUtils.getUser().getCustomer().get(0).getId();
        Call<ApplyGoogleBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).applyStopGoogle("https://www.training-app.example/api/v2/stopgooglecal.php", RequestParamsUtils.applyGoogleStopParams(), id);
        // The dialog is shown before enqueue so it covers the whole request, and it receives the
        // call object itself.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<ApplyGoogleBean>() {
            @Override
            public void onResponse(Call<ApplyGoogleBean> call, Response<ApplyGoogleBean> response) {
                // Dismissed first in both callbacks so the dialog is closed whatever the outcome.
                ProgressDialogUtils.dismissDialog();

                ApplyGoogleBean bean = response.body();
                // Only status "1" counts as success; a null body, such as Retrofit returns for an
                // error HTTP status, takes the toast branch.
                if (bean != null && "1".equals(bean.getStatus())) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, ApplyResultActivity.class);
                    intent.putExtra("content", bean.getTip());
                    startActivity(intent);
                    // Finishing here means Back from the result screen does not return to this
                    // confirmation.
                    finish();

                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<ApplyGoogleBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                // Transport failures show the same generic message as a rejected reply.
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }
}
