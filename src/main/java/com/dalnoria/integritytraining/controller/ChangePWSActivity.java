/*
 * Changes the current user's password. submit checks the three fields locally, then sends the new
 * password, the customer id and the old password in that order. On a success status it updates the
 * stored login so the saved password stays current, then closes the screen. On any other outcome
 * the screen stays open with the fields as typed.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.UserLogin;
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
 * 修改密碼：舊密碼、新密碼、確認新密碼
 */
public class ChangePWSActivity extends BaseActivity {
    private EditText etOld, etNew, etConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pws);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        etOld = findViewById(R.id.et_old);
        etNew = findViewById(R.id.et_new);
        etConfirm = findViewById(R.id.et_confirm);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Passwords are read untrimmed, so leading or trailing spaces are sent exactly as typed.
        String oldPwd = etOld.getText().toString();
        String newPwd = etNew.getText().toString();
        // Only emptiness is checked here; no length or strength rule is applied before sending.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            ToastUtils.getInstance(mActivity).showToast("請輸入舊密碼和新密碼");
            return;
        }
        // The comparison is exact, case and spaces included; an empty confirmation fails here
        // because newPwd is already known to be non-empty.
        if (!newPwd.equals(etConfirm.getText().toString())) {
            ToastUtils.getInstance(mActivity).showToast("兩次輸入的新密碼不一致");
            return;
        }
        // The argument order follows changePSW: new password, customer id, old password; swapping
        // any two would send the wrong values.
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).changePSW(RequestParamsUtils.getEditPSWParams(),
                newPwd, UserUtils.getUser().getCustomer().get(0).getId(), oldPwd);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // The server message is shown whatever the status.
                ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                if (bean != null && bean.getStatus() == 1) {
                    // 指紋登錄使用保存的密碼，一併更新
                    UserLogin userLogin = UserUtils.getUserLogin();
                    // With no saved login there is nothing to update; otherwise the username and
                    // login value are kept and only the password is replaced.
                    if (userLogin != null) {
                        UserUtils.setUserLogin(new UserLogin(userLogin.getUserName(), newPwd, userLogin.getLogin()));
                    }
                    // Closes only on success, so a failed attempt keeps the entered values for
                    // another try.
                    finish();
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
