/*
 * Registers a guest, with name, phone and optional email, for the event whose id arrives in the
 * "EnrolActivity_flag_ID" extra. submit checks that name and phone are filled, then sends them
 * with the user's first customer id and ApplyRecordActivity.TYPE_CUS, with a progress dialog shown
 * while the call runs. On status 1 the screen returns RESULT_OK and closes; any other outcome
 * leaves it open with a toast.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CommonBean;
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
 * 客人報名："EnrolActivity_flag_ID"的活動，填寫客人姓名、電話、郵箱；成功返回RESULT_OK
 */
public class EnrolActivity extends BaseActivity {
    /**
     * Read only in submit, and trimmed there, so a field holding only spaces counts as empty.
     */
    private EditText etName, etPhone, etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrol);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etEmail = findViewById(R.id.et_email);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Email is not validated and may be sent as an empty string.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance(mActivity).showToast("請輸入客人姓名和電話");
            return;
        }
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEnrolEvent(RequestParamsUtils.getEnrolEventParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), getIntent().getStringExtra("EnrolActivity_flag_ID"),
                name, phone, etEmail.getText().toString().trim(), ApplyRecordActivity.TYPE_CUS);
        // The call is handed to the dialog helper. Both callbacks dismiss the dialog before doing
        // anything else, so it never stays up after a reply or failure.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // In CommonBean the status is an int compared with 1, unlike the string "1" checks
                // on the other beans.
                if (bean != null && bean.getStatus() == 1) {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.enrol_commit_cancel_success));
                    // The caller can detect success through RESULT_OK. Leaving by the back image
                    // sets no result, so the default canceled result is returned.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }
}
