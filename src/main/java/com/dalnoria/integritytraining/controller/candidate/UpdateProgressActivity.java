/*
 * Shows one progress record, picked by the "id" extra, as a header and a vertical list of stages,
 * and lets the user flip its recruit flag with a switch. Each onResume calls getData, which loads
 * the detail; on status "1" it stores the result in mDetailBean and calls updateView, which fills
 * the header, sets the switch and refills mList for the adapter. A tap on the switch calls
 * changeStatus, which posts the opposite recruit flag and then either reloads through getData or
 * puts the switch back to the stored value. The switch state also decides whether the edit buttons
 * in the rows open EditProgressActivity.
 */
package com.dalnoria.integritytraining.controller.candidate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.bean.ProgressDetailBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.PictureUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProgressActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_stop)
    TextView mTvStop;
    @BindView(R.id.switch_status)
    Switch mSwitchStatus;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Binds rows from mList. updateView clears and refills this same list object in place, so the
     * adapter sees the new rows once notifyDataSetChanged runs.
     */
    private CommonAdapter<ProgressDetailBean.DataBean> mListAdapter;
    private List<ProgressDetailBean.DataBean> mList = new ArrayList<>();
    /**
     * Record id from the launching intent. It is sent with every detail request and handed to the
     * edit screen for rows whose action is "0".
     */
    private String mProgressId;
    /**
     * Last detail that loaded with status "1". It is null until the first such load, and
     * changeStatus and updateView do nothing while it is null.
     */
    private ProgressDetailBean mDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_progress);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the rows show any changes made in EditProgressActivity
        // once the user comes back.
        getData();
    }

    private void initData() {
        mProgressId = getIntent().getStringExtra("id");
        // A null or empty id ends the activity.
        if (TextUtils.isEmpty(mProgressId)) finish();
    }

    private void initView() {
        mListAdapter = new CommonAdapter<ProgressDetailBean.DataBean>(mActivity,R.layout.item_up_schedule,mList) {
            @Override
            protected void convert(ViewHolder holder, final ProgressDetailBean.DataBean bean, int position) {
                PictureUtils.loadUrlPic(mContext, bean.getIcon(), holder.getView(R.id.iv_icon));
                // The connector bar is hidden only on the last row: with three rows, positions 0
                // and 1 show it and position 2 hides it.
                holder.setVisible(R.id.tv_bar_icon, position != mList.size() - 1);
                holder.setText(R.id.tv_title, bean.getStatus_name());
                // status_color is a colour string parsed by Color.parseColor, for example
                // "#FF0000". It tints both the title text and the bar.
                holder.setTextColor(R.id.tv_title, Color.parseColor(bean.getStatus_color()));
                holder.setBackgroundColor(R.id.tv_bar, Color.parseColor(bean.getStatus_color()));
                // The edit button looks active only while the switch is checked, which matches the
                // click guard below.
                if (mSwitchStatus.isChecked()) {
                    holder.setTextColor(R.id.tv_edit, getResources().getColor(R.color.blue_text));
                    holder.setBackgroundRes(R.id.tv_edit, R.drawable.bg_edit_progress_on);
                } else {
                    holder.setTextColor(R.id.tv_edit, getResources().getColor(R.color.text_hint));
                    holder.setBackgroundRes(R.id.tv_edit, R.drawable.bg_edit_progress_off);
                }
                // Action "0" shows the status view and the "更新" label and hides the details. Any
                // other action shows "編輯" and three lines with the follow-up person, remark and
                // date.
                if ("0".equals(bean.getAction())) {
                    holder.setVisible(R.id.tv_status, true);
                    holder.setText(R.id.tv_edit, "更新");
                    holder.setVisible(R.id.tv_name, false);
                } else {
                    holder.setVisible(R.id.tv_status, false);
                    holder.setVisible(R.id.tv_name, true);
                    holder.setText(R.id.tv_edit, "編輯");
                    holder.setText(R.id.tv_name, "跟進人：" + bean.getFollow_up_name() + "\n" + "跟進備註：" + bean.getRemark() + "\n" + "跟進日期：" + bean.getFollow_up_date());
                }
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored while the switch is unchecked.
                        if (!mSwitchStatus.isChecked()) return;
                        Intent intent = new Intent(mActivity, EditProgressActivity.class);
                        intent.putExtra("bean", bean);
                        // Only rows with action "0" pass the record id. Other rows pass an empty
                        // string, so the edit screen gets the bean in both cases but an id only
                        // for action "0".
                        intent.putExtra("id", "0".equals(bean.getAction()) ? mProgressId : "");
                        startActivity(intent);
                    }
                });
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mListAdapter);
    }

    private void getData() {
        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Map<String, String> apiParam = RequestParamsUtils.getScheduleDetail();
        // The customer id always comes from the first customer of the current user.
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        String id = mProgressId;
        Call<ProgressDetailBean> call = requestApi.getProgressDetail("http://www.training-app.example/api/client/V1/schedule/getScheduleDetail_v1.php", apiParam, customerId, id);
        call.enqueue(new Callback<ProgressDetailBean>() {
            @Override
            public void onResponse(Call<ProgressDetailBean> call, Response<ProgressDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                ProgressDetailBean bean = response.body();
                // Only status "1" counts as success. A null body shows the common_null string, and
                // any other status shows the server's msg.
                if (bean != null && bean.getStatus().equals("1")) {
                    mDetailBean = bean;
                    updateView();
                } else {
                    ToastUtils.getInstance(mActivity).showToast(bean != null ? bean.getMsg() : getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<ProgressDetailBean> call, Throwable t) {
                // On a network failure the screen keeps whatever it showed before.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.switch_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: finish(); break;
            case R.id.switch_status: changeStatus(); break;
        }
    }

    private void changeStatus() {
        // Before the first successful load there is no in_id to send, so the tap sends no request.
        if (mDetailBean == null) return;
        ProgressDialogUtils.showDialog(mActivity);
        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Map<String, String> apiParam = RequestParamsUtils.actionRecruit();
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        String id = mDetailBean.getIn_id();
        // The new value is the opposite of the stored flag, not of the switch's checked state: a
        // stored "1" sends "0", and any other value sends "1".
        String status = "1".equals(mDetailBean.getRecruit()) ? "0" : "1";
        Call<BaseBean> call = requestApi.actionRecruit("http://www.training-app.example/api/client/V1/schedule/actionRecruit.php", apiParam, customerId, id, status);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                BaseBean bean = response.body();
                if (bean != null && bean.getStatus().equals("1")) {
                    // On success, reloading lets updateView bring the switch, the header and the
                    // rows back in line with the server.
                    getData();
                } else {
                    // On rejection the switch returns to the stored recruit value, which undoes
                    // the user's toggle.
                    mSwitchStatus.setChecked("1".equals(mDetailBean.getRecruit()));
                    ToastUtils.getInstance(mActivity).showToast(bean != null ? bean.getMsg() : getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                // A network failure restores the switch in the same way and shows the generic
                // message.
                mSwitchStatus.setChecked("1".equals(mDetailBean.getRecruit()));
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    private void updateView() {
        if (mDetailBean == null) return;
        // Recruit "1" shows the invitation date and hides the stop label. Any other value does the
        // reverse.
        boolean isRecruit = "1".equals(mDetailBean.getRecruit());
        // Joins exem_name with commas: ["A","B"] first becomes "A,B," and then "A,B" once the
        // trailing comma is removed. A null or empty list gives "N/A".
        StringBuffer stringBuffer = new StringBuffer();
        if (mDetailBean.getExem_name() != null) {
            for (int i = 0; i < mDetailBean.getExem_name().size(); i++) {
                stringBuffer.append(mDetailBean.getExem_name().get(i));
                stringBuffer.append(",");
            }
        }
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            stringBuffer.append("N/A");
        } else {
            // Removes only the final comma that the loop added.
            stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
        }
        mTvName.setText(mDetailBean.getName() + " / " + mDetailBean.getInvitation_name() + "\n" + "(IIQE：" + stringBuffer.toString() + ")");
        mTvDate.setText(mDetailBean.getInvitation_date());
        mTvDate.setVisibility(isRecruit ? View.VISIBLE : View.GONE);
        mTvStop.setVisibility(isRecruit ? View.GONE : View.VISIBLE);
        // setChecked does not fire the switch's click listener, so this line never calls
        // changeStatus again.
        mSwitchStatus.setChecked(isRecruit);
        // Replaces all rows with the server's stage list.
        mList.clear();
        mList.addAll(mDetailBean.getData());
        mListAdapter.notifyDataSetChanged();
    }
}
