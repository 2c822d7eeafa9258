/*
 * Shows and toggles the user's BM flag through one switch. onCreate calls getStatus, which loads
 * bm_status and sets the switch while its listener is detached. It then attaches a listener that
 * sends each user change through openBm. When openBm fails or is rejected, getStatus runs again,
 * so the switch returns to the server's state.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.BMBean;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BM狀態：讀取並開關（bm_status "1"開 / "0"關）
 */
public class BMActivity extends BaseActivity {
    /**
     * Its change listener is attached only after the first successful status load, so toggling
     * before then sends no request.
     */
    private SwitchCompat switchCompat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bm);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        switchCompat = findViewById(R.id.switch_btn);
        getStatus();
    }

    private void getStatus() {
        RetrofitManager.getInstance().createReq(RequestApi.class).getBMStatus(RequestParamsUtils.getBMStatus(),
                UserUtils.getUser().getCustomer().get(0).getId()).enqueue(new Callback<BMBean>() {
            @Override
            public void onResponse(Call<BMBean> call, Response<BMBean> response) {
                BMBean bean = response.body();
                if (bean == null || !"1".equals(bean.getStatus())) {
                    ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                    return;
                }
                // Detaching before setChecked stops the programmatic change from calling openBm
                // and sending the loaded state straight back to the server.
                switchCompat.setOnCheckedChangeListener(null);
                // Any bm_status other than "1", including null, leaves the switch off.
                switchCompat.setChecked("1".equals(bean.getBm_status()));
                // Checked is sent as "1" and unchecked as "0".
                switchCompat.setOnCheckedChangeListener((button, isChecked) -> openBm(isChecked ? "1" : "0"));
            }

            @Override
            public void onFailure(Call<BMBean> call, Throwable t) {
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    /**
     * openBm has no key helper of its own; it is signed like getbmstatus. On failure the switch is reloaded.
     */
    private void openBm(String status) {
        RetrofitManager.getInstance().createReq(RequestApi.class).openBm(RequestParamsUtils.getBMStatus(),
                UserUtils.getUser().getCustomer().get(0).getId(), status).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                // The server message is shown on success and rejection alike.
                ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                // CommonBean's status is compared as an int here, while BMBean's is compared as a
                // string; a null body or any value other than 1 reloads the switch.
                if (bean == null || bean.getStatus() != 1) {
                    // Reloading resets the switch to the server's value, and because getStatus
                    // detaches the listener first, the reset sends no further openBm.
                    getStatus();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                getStatus();
            }
        });
    }
}
