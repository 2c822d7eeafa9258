/*
 * Settings screen that shows the installed version and checks the server for a newer one. A check
 * runs once on creation and again on each tap of layout_update. Each check shows a progress
 * dialog, sends the version request, and compares the first returned version code with the
 * installed one. A newer code hides tvCurrent and opens the update dialog; otherwise tvCurrent is
 * shown.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.MyApplication;
import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.AnVersionBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.VersionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateActivity extends BaseActivity {
	@BindView(R.id.img_left)
	ImageView imgLeft;
	@BindView(R.id.tv_header_title)
	TextView tvHeaderTitle;
	@BindView(R.id.tv_version_name)
	TextView tvVersionName;
	@BindView(R.id.img_new)
	ImageView imgNew;
	@BindView(R.id.tv_current)
	TextView tvCurrent;
	@BindView(R.id.layout_update)
	LinearLayout layoutUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);

		// getVersion only enqueues the request, and its callback runs later, after initView has
		// filled the header.
		initData();
		initView();
	}

	private void initData() {
		getVersion();
	}

	private void initView() {
		imgLeft.setVisibility(View.VISIBLE);

		tvHeaderTitle.setText(getString(R.string.main_setting));

		// The installed version string is filled into the setting_v format text.
		tvVersionName.setText(String.format(getString(R.string.setting_v), MyApplication.getInstance().getVersionString()));
	}

	@OnClick({R.id.img_left, R.id.tv_current, R.id.layout_update})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.img_left:
				finish();
				break;
			case R.id.layout_update:
				getVersion();
				break;
		}
	}

	//查詢版本更新接口
	private void getVersion() {
		Call<AnVersionBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
				.getVersion(RequestParamsUtils.getVersionParams());
		// The call is handed to the progress dialog along with the activity before being enqueued.
		ProgressDialogUtils.showDialog(this, call);
		call.enqueue(new Callback<AnVersionBean>() {
			@Override
			public void onResponse(Call<AnVersionBean> call, Response<AnVersionBean> response) {
				ProgressDialogUtils.dismissDialog();

				AnVersionBean body = response.body();
				// A missing body ends the check silently after the dialog is dismissed.
				if (body == null) {
					return;
				}
				if (body.getStatus().equals("1")) {
					// An empty detail list leaves tvCurrent unchanged, and no dialog appears.
					if (body.getDetail().size() != 0) {
						AnVersionBean.AnDetail detail = body.getDetail().get(0);
						// If the server's code is missing or not a number, the parse fails and
						// code stays 0.
						int code = 0;
						try {
							code = Integer.parseInt(detail.getVersion_code().trim());
						} catch (Exception e) {
						}
						// For example, a server code " 12 " trims to 12; against an installed code
						// of 11 it opens the update dialog, and against 12 it marks the app as
						// current.
						if (code > VersionUtils.getVerCode(mActivity)) {
							tvCurrent.setVisibility(View.GONE);
							VersionUtils.showVersionDialog(mActivity, detail);
						} else {
							tvCurrent.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// A non-"1" status shows the server's own message.
					ToastUtils.getInstance(UpdateActivity.this).showToast(body.getMsg());
				}
			}

			@Override
			public void onFailure(Call<AnVersionBean> call, Throwable t) {
				ProgressDialogUtils.dismissDialog();
				ToastUtils.getInstance(UpdateActivity.this).showToast(getString(R.string.common_null));
			}
		});
	}
}
