/*
 * Signs the user in with either the typed user name and password or the stored credentials after a
 * fingerprint check. onCreate first skips the screen when a saved user exists and no re-login is
 * flagged. Both paths end in login, which checks the input, sends the request under a progress
 * dialog and, on status "1", saves the reply and the credentials, clears the re-login flag and
 * opens MainActivity.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.bean.UserLogin;
import com.dalnoria.integritytraining.controller.help.HelpActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.MyFingerprint;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登錄：用戶名和密碼，或指紋登錄（在“我的”開啟後）。已登錄且無需重新登錄時直接進入主頁
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means no login layout is inflated; the user goes
        // straight to MainActivity.
        if (UserUtils.getUser() != null && !UserUtils.getNeedRelogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        EditText etName = findViewById(R.id.et_name);
        EditText etPassword = findViewById(R.id.et_password);
        // The user name is trimmed but the password is not, so spaces at either end stay part of
        // the password.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(etName.getText().toString().trim(), etPassword.getText().toString()));
        // A fingerprint match replays the stored credentials through login. This needs a UserLogin
        // saved by an earlier successful login.
        findViewById(R.id.tv_fingerprint).setOnClickListener(v -> new MyFingerprint(this).showFingerprint(() -> {
            UserLogin userLogin = UserUtils.getUserLogin();
            login(userLogin.getUserName(), userLogin.getPassword());
        }));
        findViewById(R.id.tv_help).setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
    }

    private void login(final String name, final String password) {
        // Guards both paths. The fingerprint path reaches it only when the stored values are
        // empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastUtils.getInstance(mActivity).showToast("請輸入用戶名和密碼");
            return;
        }
        Call<LoginBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .requestLogin(RequestParamsUtils.getLoginParams(), name, password);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                ProgressDialogUtils.dismissDialog();
                LoginBean bean = response.body();
                if (bean != null && "1".equals(bean.getStatus())) {
                    UserUtils.saveUser(bean);
                    // 同一用戶保留指紋登錄開關
                    UserLogin old = UserUtils.getUserLogin();
                    // Example: if the stored entry is user A with fingerprint on, logging in again
                    // as A keeps it on, while logging in as B stores B with it off. With no stored
                    // entry, it is off.
                    UserUtils.setUserLogin(new UserLogin(name, password, old != null && name.equals(old.getUserName()) && old.getLogin()));
                    // Cleared only after a success, so a failed attempt keeps the re-login
                    // requirement for the next launch.
                    UserUtils.setNeedRelogin(false);
                    startActivity(new Intent(mActivity, MainActivity.class));
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                } else {
                    ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }
}
