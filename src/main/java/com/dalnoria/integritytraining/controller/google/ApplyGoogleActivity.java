/*
 * A form that sends a Google account name, a password and a phone number together with the user's
 * bm_id and customer id. submit checks that no field is empty, posts the values, and on status "1"
 * opens ApplyResultActivity with the server's tip and closes the form. The eye icon switches the
 * password field between hidden and plain text, and mIsShowPassword tracks which mode it is in.
 * Each of the three fields gets a clear function when the view is set up.
 */
package com.dalnoria.integritytraining.controller.google;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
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
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyGoogleActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;

    /**
     * False means the password is masked, which is the starting state. Each tap on the eye icon
     * flips it.
     */
    private boolean mIsShowPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_google);
        initView();
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("未同步");
        InputUtils.addClearFunction(mActivity, etAccount);
        InputUtils.addClearFunction(mActivity, etPassword);
        InputUtils.addClearFunction(mActivity, etPhone);
    }

    @OnClick({R.id.img_left, R.id.iv_eye, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_eye:
                changePasswordStatus();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void changePasswordStatus() {
        mIsShowPassword = !mIsShowPassword;
        if (mIsShowPassword) {
            mIvEye.setImageResource(R.drawable.ic_eye_off);
            // Plain text is shown while mIsShowPassword is true, and the icon changes to match the
            // mode.
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 例如：显示为 1 2 3 4 5 6
        } else {
            mIvEye.setImageResource(R.drawable.ic_eye_on);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 例如：显示为 . . . . . .
        }
        // Puts the cursor after the last character after the mode change. Empty text skips the
        // call.
        String pswd = etPassword.getText().toString();
        if (!pswd.equals("")) {
            etPassword.setSelection(pswd.length());
        }
    }

    private void submit() {
        // bm_id comes from the static UserUtils.infoBean, and the customer id comes from the first
        // customer of the current user.
        String bm_id=UserUtils.infoBean.getBm_id();
        String customer_id= UserUtils.getUser().getCustomer().get(0).getId();
        String google_name=etAccount.getText().toString();
        String gmail_pswd=etPassword.getText().toString();
        String phone=etPhone.getText().toString();
        // The fields are checked in order: account, then password, then phone. The first empty one
        // shows its own hint as a toast and nothing is sent. Text made only of spaces passes,
        // because TextUtils.isEmpty checks only for null or zero length.
        if(TextUtils.isEmpty(google_name)){
            ToastUtils.getInstance(mActivity).showToast(etAccount.getHint().toString());
            return;
        }else if(TextUtils.isEmpty(gmail_pswd)){
            ToastUtils.getInstance(mActivity).showToast(etPassword.getHint().toString());
            return;
        }else if(TextUtils.isEmpty(phone)){
            ToastUtils.getInstance(mActivity).showToast(etPhone.getHint().toString());
            return;
        }
        RequestApi request = RetrofitManager.getInstance().createReq(RequestApi.class);
        Map<String, String> api_gmail=RequestParamsUtils.applyGoogleParams();
        Call<ApplyGoogleBean> call = request.applyGoogle("https://www.training-app.example/api/v2/applygooglecal.php", api_gmail, bm_id, customer_id, google_name, gmail_pswd, phone);
        // The progress dialog is shown with the call before the request is queued. Both callbacks
        // dismiss it.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<ApplyGoogleBean>() {
            @Override
            public void onResponse(Call<ApplyGoogleBean> call, Response<ApplyGoogleBean> response) {
                ProgressDialogUtils.dismissDialog();
                ApplyGoogleBean bean=response.body();
                // On success the tip goes to the result screen as the "content" extra, and finish
                // removes the form, so Back does not return to it.
                if(bean!=null&&"1".equals(bean.getStatus())){
                    Intent intent=new Intent();
                    intent.setClass(mActivity,ApplyResultActivity.class);
                    intent.putExtra("content",bean.getTip());
                    startActivity(intent);
                    finish();
                }else {
                    // Any result other than status "1", including a null body, shows only the
                    // generic common_null message and never the server's text.
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<ApplyGoogleBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }
}
