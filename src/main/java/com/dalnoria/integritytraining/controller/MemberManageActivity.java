/*
 * Lists the current user's customers in a scrolling list, with pull-to-refresh, load-more paging
 * and filtering by the text in the search box. A refresh, a load-more or a change to the search
 * text calls getData, which asks the server for one page of 60 rows for the user's first customer
 * id and the search text. The result replaces the list on refresh or is appended after it on
 * load-more, and then the adapter is notified. Tapping a row fetches that customer's detail and
 * opens InfoActivity with it, and tapping the phone number starts a call.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.InfoDetailBean;
import com.dalnoria.integritytraining.bean.MemberListBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.SystemUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：客户管理
 */
public class MemberManageActivity extends BaseActivity {

    /**
     * Built over mDataList itself, so changes to that list appear only after notifyDataSetChanged.
     */
    private CommonAdapter<MemberListBean.MemberBean> mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.input_edit)
    EditText search;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    /**
     * Rows requested per call. getData also uses it to work out the next page from the rows
     * already held; PAGE_START is the number of the first page.
     */
    private final int PAGE_SIZE = 60;
    private final int PAGE_START = 0;
    /**
     * The adapter keeps this exact list object, so it is cleared and filled in place and never
     * replaced.
     */
    private List<MemberListBean.MemberBean> mDataList = new ArrayList<>();

    /**
     * A result with this request code and RESULT_OK reloads the list from the first page.
     */
    private static final int REQUEST_CODE = 10010;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manage);
        // Listeners and adapter are set up before autoRefresh below, which depends on the refresh
        // listener being in place.
        initListView();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit posts its own reload 500 ms later, and none are cancelled. Typing
                // "abc" quickly sends three first-page requests, each reading the search text when
                // it runs, so all three search for "abc".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                },500);

            }
        });
        // Starts the refresh animation and fires the refresh listener, so the first page loads
        // through getData(true).
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    private void initListView() {

        recyclerView.setLayoutManager(
                new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter, true, true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        mAdapter = new CommonAdapter<MemberListBean.MemberBean>(this, R.layout.item_customer,
                mDataList) {

            @Override
            protected void convert(ViewHolder holder, final MemberListBean.MemberBean bean,
                                   int position) {
                // Rows are numbered from 1, so position 0 shows "1.".
                holder.setText(R.id.tv_number, position + 1 + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_area, bean.getCustomer_type());
                holder.setText(R.id.tv_phone, bean.getTelephone());
                holder.setText(R.id.tv_remark, bean.getMembership());
                //打电话
                TextView tv_phone = holder.getView(R.id.tv_phone);
                tv_phone.getPaint().setAntiAlias(true);
                tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dials the number of the customer this row was bound to, captured when
                        // the row was bound.
                        SystemUtils.call(mContext, bean.getTelephone());
                    }
                });
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail is fetched first and InfoActivity opens only when that
                        // request succeeds.
                        getInfoDetail(bean.getCustomer_id());

                    }
                });
                //所属BM
                TextView tv_bm=  holder.getView(R.id.tv_bm);
                // The manager line is hidden when the name is null or empty; its text is still set
                // either way.
                tv_bm.setVisibility(TextUtils.isEmpty(bean.getBm_name())?View.GONE:View.VISIBLE);
                tv_bm.setText("所属BM:"+bean.getBm_name());
            }
        };
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * 获取客户列表
     *
     * @param isRefresh 是否刷新
     */
    private void getData(final boolean isRefresh) {
        // The next page is derived from the rows already held. With 120 rows and PAGE_SIZE 60,
        // load-more asks for page 2; a short last page counts as a whole one.
        int pageStart = isRefresh ? PAGE_START : ((mDataList.size() + PAGE_SIZE - 1) / PAGE_SIZE + PAGE_START);

        // Page size and page number are sent as strings, and the current search text filters the
        // results.
        RetrofitManager.getInstance().createReq(RequestApi.class)
                .getMemberList(RequestParamsUtils.getMemberListParams(),
                        UserUtils.getUser().getCustomer().get(0).getId(), search.getText().toString(), PAGE_SIZE+"", pageStart+"")
                .enqueue(new Callback<MemberListBean>() {
                    @Override
                    public void onResponse(Call<MemberListBean> call,
                                           Response<MemberListBean> response) {
                        // Both indicators are ended, since the callback does not record whether a
                        // refresh or a load-more started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();

                        }
                        MemberListBean body = response.body();
                        if (body != null) {
                            // Comparing from the literal means a null status goes to the message
                            // branch instead of throwing. Any status other than "1" leaves the
                            // list as it is.
                            if ("1".equals(body.getStatus())) {

                                // On a refresh, an empty or missing list clears the rows, so a
                                // search with no matches shows an empty list.
                                if (body.getList() == null || body.getList().size() == 0) {
                                    // an empty further page keeps what is already listed
                                    if (isRefresh) {
                                        mDataList.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    return;
                                }
                                // Refresh replaces the rows and load-more appends them. Example:
                                // with 60 rows held, load-more requests page 1 and its rows follow
                                // the first 60.
                                if (isRefresh) {
                                    mDataList.clear();
                                }
                                mDataList.addAll(body.getList());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                            }
                        } else {
                            // A missing body leaves the list unchanged and shows the generic
                            // message.
                            ToastUtils.getInstance(mActivity)
                                    .showToast(getString(R.string.common_null));
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberListBean> call, Throwable t) {
                        // A failed request ends the indicators, leaves the rows as they were and
                        // shows the generic message.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                    }
                });
    }


    /**
     * Shows a blocking progress dialog, which both callbacks dismiss. Status "1" opens
     * InfoActivity with the whole response under the key "bean". Status "0" shows the server's
     * message, and anything else, including a null body, shows the generic message.
     */
    private void getInfoDetail(String customerId) {

        ProgressDialogUtils.showDialog(mActivity);
        RetrofitManager.getInstance().createReq(RequestApi.class)
                .getInfoDetail(RequestParamsUtils.getInfoParams(), customerId)
                .enqueue(new Callback<InfoDetailBean>() {
                    @Override
                    public void onResponse(Call<InfoDetailBean> call,
                                           Response<InfoDetailBean> response) {
                        ProgressDialogUtils.dismissDialog();
                        InfoDetailBean bean = response.body();
                        if (bean != null && bean.getStatus().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, InfoActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        } else if (bean != null && bean.getStatus().equals("0")) {
                            ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                        } else {
                            ToastUtils.getInstance(mActivity)
                                    .showToast(getString(R.string.common_null));
                        }
                    }

                    @Override
                    public void onFailure(Call<InfoDetailBean> call, Throwable t) {
                        ProgressDialogUtils.dismissDialog();
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                    }
                });
    }

}
