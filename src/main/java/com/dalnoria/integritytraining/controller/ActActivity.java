/*
 * Searches events by keyword and opens the chosen event's detail screen. onCreate wires the search
 * field and the list, then calls search("") so the first load sends an empty keyword. search
 * refills mList from the server and refreshes emptyWrapper, which shows the no-data layout
 * whenever the list is empty. Tapping a row calls getEventDetail, which fetches the full event
 * behind a progress dialog and hands it to EventDetailActivity. Both requests send the id of the
 * current user's first customer entry.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.bean.EventListBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活動搜索：按關鍵字搜索活動，點擊打開活動詳情
 */
public class ActActivity extends BaseActivity {
    /**
     * The adapter was built with this instance, so the list is cleared and refilled in place
     * rather than reassigned; a new list object would not reach the adapter.
     */
    private ArrayList<EventListBean.EventBean> mList = new ArrayList<>();
    /**
     * Wraps the list adapter so the no-data layout appears when mList is empty; change
     * notifications go to this wrapper, not to the inner adapter.
     */
    private EmptyWrapper emptyWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // IME_ACTION_UNSPECIFIED is accepted too, so an editor action that reports no specific
            // action still starts a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                search(etSearch.getText().toString().trim());
                // Returning true consumes the action so default editor handling does not also run.
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        emptyWrapper = new EmptyWrapper(new CommonAdapter<EventListBean.EventBean>(mActivity, R.layout.item_simple, mList) {
            @Override
            protected void convert(ViewHolder holder, EventListBean.EventBean bean, int position) {
                // The time line joins date, weekday and time with two spaces each; a null part is
                // shown as the text "null" by string concatenation.
                holder.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_content, bean.getAddress())
                        .setText(R.id.tv_time, bean.getEvent_date() + "  " + bean.getEvent_week() + "  " + bean.getEvent_time());
                // The listener is set on every bind and replaces the previous one, so a recycled
                // row opens the event it currently shows.
                holder.itemView.setOnClickListener(v -> getEventDetail(bean.getEvent_id()));
            }
        });
        emptyWrapper.setEmptyView(R.layout.layout_nodata);
        recyclerView.setAdapter(emptyWrapper);
        search("");
    }

    private void search(String search) {
        // Precondition: a logged-in user with at least one customer entry, since get(0) on an
        // empty list throws.
        RetrofitManager.getInstance().createReq(RequestApi.class).getActList(RequestParamsUtils.getActListParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), search).enqueue(new Callback<EventListBean>() {
            @Override
            public void onResponse(Call<EventListBean> call, Response<EventListBean> response) {
                EventListBean bean = response.body();
                // The list is cleared before the status check, so an error response shows the
                // no-data view instead of stale results; onFailure does not touch the list.
                mList.clear();
                if (bean != null && "1".equals(bean.getStatus())) {
                    mList.addAll(bean.getEvent());
                } else {
                    // A null body, which Retrofit gives for a non-2xx response, shows the
                    // common_null text; otherwise the server's msg is shown.
                    ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                }
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<EventListBean> call, Throwable t) {
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    private void getEventDetail(String eventId) {
        Call<EventDetailBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEventDetail(RequestParamsUtils.getEventDetailParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventId);
        // The dialog is given the call, and every callback path below dismisses the dialog before
        // doing anything else.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<EventDetailBean>() {
            @Override
            public void onResponse(Call<EventDetailBean> call, Response<EventDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                EventDetailBean body = response.body();
                // A success status with a null event counts as an error, so EventDetailActivity is
                // never started without an event.
                if (body != null && "1".equals(body.getStatus()) && body.getEvent() != null) {
                    Intent intent = new Intent(mActivity, EventDetailActivity.class);
                    // The extra key is EventDetailActivity's simple class name, so the detail
                    // screen must read the body under that same key.
                    intent.putExtra(EventDetailActivity.class.getSimpleName(), body);
                    startActivity(intent);
                } else {
                    ToastUtils.getInstance(mActivity).showToast(body == null ? getString(R.string.common_null) : body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<EventDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }
}
