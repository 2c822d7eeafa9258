/*
 * Shows the logged-in user's clock-in records one month at a time. onCreate builds a list over
 * mList wrapped in an EmptyWrapper and then loads the current month. Tapping the date label opens
 * a MonthPickerDialog whose callback is getData, so every month change takes the same path.
 * getData writes the month label, asks the server for that year and month, and on a reply replaces
 * mList in place and refreshes the wrapper, which shows layout_nodata while the list is empty.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.ClockInRecordBean;
import com.dalnoria.integritytraining.dialog.MonthPickerDialog;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.lxj.xpopup.XPopup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 打卡記錄：按月份查看（地址與MeFragment的打卡接口同一路徑）
 */
public class ClockInRecordActivity extends BaseActivity {
    /**
     * The adapter holds this same list object, so it is only ever changed in place. Every change
     * must be followed by notifying emptyWrapper.
     */
    private ArrayList<ClockInRecordBean.RecordBean> mList = new ArrayList<>();
    private EmptyWrapper emptyWrapper;
    private TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_record);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        tvDate = findViewById(R.id.tv_date);
        // The picker calls getData with the chosen LocalDate. That call updates the label and
        // reloads the rows.
        tvDate.setOnClickListener(v -> new XPopup.Builder(mActivity)
                .asCustom(new MonthPickerDialog(mActivity, getString(R.string.add_visit_month), 24, 0, this::getData)).show());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        emptyWrapper = new EmptyWrapper(new CommonAdapter<ClockInRecordBean.RecordBean>(mActivity, R.layout.item_simple, mList) {
            @Override
            protected void convert(ViewHolder holder, ClockInRecordBean.RecordBean bean, int position) {
                // Each row uses the shared simple item layout: sign-in date as the title and
                // sign-in time in the time slot. The content line is hidden because a record has
                // no body text.
                holder.setText(R.id.tv_title, bean.getSign_in_date()).setText(R.id.tv_time, bean.getSign_in_time()).setVisible(R.id.tv_content, false);
            }
        });
        emptyWrapper.setEmptyView(R.layout.layout_nodata);
        recyclerView.setAdapter(emptyWrapper);
        // Loads the current month when the screen opens. The label is written inside getData, so
        // it always shows the last month that was requested.
        getData(LocalDate.now());
    }

    private void getData(LocalDate date) {
        // Written before the request is sent, so the label changes even if the request later
        // fails. The month is zero-padded, followed by a slash and the four-digit year.
        tvDate.setText(DateTimeFormatter.ofPattern("MM/yyyy").format(date));
        // Year and month go as separate strings; getMonthValue gives 1 to 12 without padding, so
        // the fourth month is sent as "4". The id is the first customer entry of the saved user,
        // so a saved user with at least one customer is required here.
        RetrofitManager.getInstance().createReq(RequestApi.class).getClockInRecord("http://api.example/api/client/V1/clock/getClockInRecord.php",
                RequestParamsUtils.getClockInParams(), UserUtils.getUser().getCustomer().get(0).getId(),
                String.valueOf(date.getYear()), String.valueOf(date.getMonthValue())).enqueue(new Callback<ClockInRecordBean>() {
            @Override
            public void onResponse(Call<ClockInRecordBean> call, Response<ClockInRecordBean> response) {
                ClockInRecordBean bean = response.body();
                // Cleared before the status is checked. A rejected reply therefore empties the
                // list instead of leaving the previous month's rows under the new label.
                mList.clear();
                // Status is compared as the string "1". A null body shows the common fallback
                // text, and any other status shows the server's message.
                if (bean != null && "1".equals(bean.getStatus())) {
                    mList.addAll(bean.getList());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                }
                // The wrapper is notified rather than the inner adapter, so it can switch between
                // rows and the empty view.
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ClockInRecordBean> call, Throwable t) {
                // A transport failure only shows the fallback text; mList is not touched.
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }
}
