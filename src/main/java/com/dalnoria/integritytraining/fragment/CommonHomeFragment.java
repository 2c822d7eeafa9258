/*
 * Shows a refreshable list of events for one category taken from the fragment arguments, and opens
 * an event's detail screen when a row is tapped. init reads the category before building the list,
 * because the list request needs its id, and autoRefresh then starts the first load through the
 * refresh listener. getData replaces the contents of dataList in place and notifies the adapter,
 * which holds that same list. A tap fetches the event detail first and starts EventDetailActivity
 * for a result only on success; a RESULT_OK return reloads the list.
 */
package com.dalnoria.integritytraining.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.EventCateBean;
import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.bean.EventListBean;
import com.dalnoria.integritytraining.controller.EventDetailActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonHomeFragment extends BaseFragment {

    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_activity)
    RecyclerView recyclerActivity;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * The adapter is built over dataList, so new rows must go into that same list object (clear
     * and addAll), not into a replacement list.
     */
    private CommonAdapter<EventListBean.EventBean> commonAdapter;
    private ArrayList<EventListBean.EventBean> dataList = new ArrayList<>();

    /**
     * Set once in initData from the arguments and read by every getData call for the category id,
     * so the arguments must carry a CategoryBean under EXTRA_TO_FRAGMENT.
     */
    private EventCateBean.CategoryBean categoryBean;
    public static final String EXTRA_TO_FRAGMENT = "extra_to_fragment";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init() {
        // initData runs first so that categoryBean is set before initView starts the refresh that
        // reads it.
        initData();
        initView();
    }

    private void initData() {
        categoryBean = (EventCateBean.CategoryBean) getArguments().getSerializable(EXTRA_TO_FRAGMENT);
    }

    private void initView() {
        recyclerActivity.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerActivity.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<EventListBean.EventBean>(mActivity, R.layout.item_home_activity, dataList) {
            @Override
            protected void convert(ViewHolder holder, EventListBean.EventBean bean, final int position) {
                // Only the exact string "1" shows the final-call badge; null or any other value
                // hides it, and both branches are set because rows are recycled.
                boolean isFinal = "1".equals(bean.getFinal_call());
                holder.getView(R.id.iv_final_call).setVisibility(isFinal ? View.VISIBLE : View.GONE);

                // Rows with an empty image URL load nothing: Picasso cancels the row's earlier load
                // and clears iv_activity.
                Picasso.get().load(TextUtils.isEmpty(bean.getImage()) ? null : bean.getImage()).into((ImageView)holder.getView(R.id.iv_activity));

                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_address, bean.getAddress());
                // Date, weekday and time are joined with tabs, for example date, a tab, weekday, a
                // tab, then time.
                holder.setText(R.id.tv_time, bean.getEvent_date() + "\t"
                        + bean.getEvent_week() + "\t" + bean.getEvent_time() );
                holder.setText(R.id.tv_date, "截止日期:\t\t" + bean.getExpire_date() );
                // With apply_number 12 and total_number 30 this reads as 12/30人 after the label.
                holder.setText(R.id.tv_people, "報名人數:\t\t" + bean.getApply_number() + "/" + bean.getTotal_number() + "人" );
                // Null or empty desc hides tv_message; otherwise it is shown with surrounding
                // whitespace trimmed. Both branches set visibility because a recycled row may
                // carry the other state.
                if (TextUtils.isEmpty(bean.getDesc())){
                    holder.getView(R.id.tv_message).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_message, bean.getDesc().trim());
                }

                TextView textView = holder.getView(R.id.tv_status);
                textView.setText(bean.getEvent_status());
                // Any value parseColor rejects, including null, lands in the catch and falls back
                // to default_black, so a bad colour never breaks binding the row.
                try {
                    int color = Color.parseColor(bean.getStatus_color());
                    textView.setTextColor(color);
                } catch (Exception e) {
                    textView.setTextColor(getResources().getColor(R.color.default_black));
                }

                // The tap captures this row's bean and fetches detail by its event id instead of
                // opening the screen straight from the list data.
                holder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivityDetail(bean.getEvent_id());
                    }
                });
            }
        };
        recyclerActivity.setAdapter(commonAdapter);

        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        // Each pull-down reloads the whole list; the footer is not wired to any paging load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // autoRefresh fires the refresh listener, so the first load reaches getData through
        // onRefresh rather than by a direct call.
        refreshLayout.autoRefresh();
    }

    private void getData(){
        // The customer id is the first entry in the logged-in user's customer list, so the request
        // needs a user with at least one customer.
        Call<EventListBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getEventList(RequestParamsUtils.getEventListParams(),
                        UserUtils.getUser().getCustomer().get(0).getId(),
                        categoryBean.getCateid());
        call.enqueue(new Callback<EventListBean>() {
            @Override
            public void onResponse(Call<EventListBean> call, Response<EventListBean> response) {
                // refreshLayout may already be nulled by unbind when the response arrives, so the
                // spinner is stopped only while it is still bound.
                if (refreshLayout != null) refreshLayout.finishRefresh();
                EventListBean bean = response.body();
                // Status "1" with a non-null event list counts as success; an empty list shows
                // tv_no_data and hides the RecyclerView. Status "0" shows the server message, and
                // any other case, including a null body, shows common_null.
                if (bean != null && bean.getStatus().equals("1")
                        && bean.getEvent() != null) {
                    mTvNoData.setVisibility(bean.getEvent().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerActivity.setVisibility(bean.getEvent().size() == 0 ? View.GONE : View.VISIBLE);
                    // Clearing and refilling in place keeps the adapter's reference valid before
                    // notifyDataSetChanged redraws it.
                    dataList.clear();
                    dataList.addAll(bean.getEvent());
                    commonAdapter.notifyDataSetChanged();
                } else if (bean != null && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }
            @Override
            public void onFailure(Call<EventListBean> call, Throwable t) {
                // On failure the spinner stops and the message is toasted, but the rows already
                // shown stay as they are.
                if (refreshLayout != null) refreshLayout.finishRefresh();
                ToastUtils.getInstance(mActivity).showToast(t.getMessage());
            }
        });
    }

    /**
     * Requests one event's detail for the current customer and opens EventDetailActivity with the
     * result, or toasts why it could not.
     */
    private void getActivityDetail(String eventId) {
        Call<EventDetailBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getEventDetail(RequestParamsUtils.getEventDetailParams(),
                        UserUtils.getUser().getCustomer().get(0).getId(), eventId);
        // The progress dialog stays up for the request and is dismissed in both callbacks.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<EventDetailBean>() {
            @Override
            public void onResponse(Call<EventDetailBean> call, Response<EventDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                EventDetailBean bean = response.body();
                if (bean != null && bean.getStatus().equals("1")) {
                    // A successful status with no event closes the dialog and does nothing else.
                    if (bean.getEvent() != null){
                        Intent intent = new Intent(mActivity, EventDetailActivity.class);
                        // The fetched detail bean itself is passed as the extra under
                        // EventDetailActivity.EXTRA_FLAG.
                        intent.putExtra(EventDetailActivity.EXTRA_FLAG, bean);
                        // HomeUpdateCode is matched in onActivityResult to reload the list.
                        startActivityForResult(intent, HomeFragment.HomeUpdateCode);
                    }
                } else if (bean != null && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }
            @Override
            public void onFailure(Call<EventDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for HomeUpdateCode reloads. Any other result keeps the current list.
        if (requestCode == HomeFragment.HomeUpdateCode && resultCode == Activity.RESULT_OK){
            getData();
        }
    }
}
