/*
 * Lists customer resources for one category id from the fragment arguments, with pull-to-refresh
 * and a tap that opens a resource's detail screen by id. init builds the adapter over mDataList,
 * then calls getData directly for the first load; later loads come from the refresh listener.
 * Every response path rewrites mDataList and ends in updateView. updateView stops the spinner and
 * switches between the list and the no-data text.
 */
package com.dalnoria.integritytraining.fragment;

import android.content.Intent;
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
import com.dalnoria.integritytraining.bean.CustomerResourceListBean;
import com.dalnoria.integritytraining.controller.CustomerResourceDetailActivity;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerResourceFragment extends BaseFragment {

    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Stays "" when the arguments hold no value under EXTRA_FLAG, and is sent to the request as
     * is.
     */
    private String cateID = "";
    /**
     * Created in init before the adapter, which keeps this same list, so it is only ever cleared
     * and refilled.
     */
    private ArrayList<CustomerResourceListBean.CustomerRescourceBean> mDataList;
    private CommonAdapter<CustomerResourceListBean.CustomerRescourceBean> commonAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_customer_resource;
    }

    /**
     * Argument key under which the caller passes the category id.
     */
    public static final String EXTRA_FLAG = "CustomerResourceFragment";

    @Override
    protected void init() {
        // getString with a default returns "" instead of null when the key is absent.
        cateID = getArguments().getString(EXTRA_FLAG, "");
        mDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<CustomerResourceListBean.CustomerRescourceBean>(mActivity, R.layout.item_customer_resource, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final CustomerResourceListBean.CustomerRescourceBean bean, final int position) {
                Glide.with(mActivity).load(bean.getImage()).into((ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_title,bean.getTitle());
                holder.setText(R.id.tv_content,bean.getIntroduction());

                // Empty tabs become INVISIBLE, not GONE, so each tab keeps its space and the
                // others do not shift. Both branches set visibility because rows are recycled.
                if (TextUtils.isEmpty(bean.getTab1())){
                    holder.getView(R.id.tv_tab_a).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.tv_tab_a).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tab_a,bean.getTab1());
                }

                if (TextUtils.isEmpty(bean.getTab2())){
                    holder.getView(R.id.tv_tab_b).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.tv_tab_b).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tab_b,bean.getTab2());
                }

                if (TextUtils.isEmpty(bean.getTab3())){
                    holder.getView(R.id.tv_tab_c).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.tv_tab_c).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tab_c,bean.getTab3());
                }

                holder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the resource id is passed to the detail screen, under the key "id".
                        Intent intent = new Intent();
                        intent.setClass(mContext, CustomerResourceDetailActivity.class);
                        intent.putExtra("id",bean.getId());
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);

        // Refresh is set up the same way as in CommonHomeFragment, with each pull reloading the
        // whole list.
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The first load is started directly here instead of through the refresh listener.
        getData();
    }

    private void getData(){
        Call<CustomerResourceListBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getCustomerResourceList(RequestParamsUtils.getCustomerResourceListParams(),
                        UserUtils.getUser().getCustomer().get(0).getId(), cateID);
        call.enqueue(new Callback<CustomerResourceListBean>() {
            @Override
            public void onResponse(Call<CustomerResourceListBean> call, Response<CustomerResourceListBean> response) {
                CustomerResourceListBean bean = response.body();
                // Only status "1" fills the list. Any other status, a null body or a failed call
                // clears it, so the no-data text appears, and toasts common_null rather than a
                // server message.
                if (bean != null && bean.getStatus().equals("1")) {
                    mDataList.clear();
                    mDataList.addAll(bean.getList());
                    updateView();
                } else {
                    mDataList.clear();
                    updateView();
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }
            @Override
            public void onFailure(Call<CustomerResourceListBean> call, Throwable t) {
                mDataList.clear();
                updateView();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    private void updateView(){
        // refreshLayout may already be nulled by unbind when a response arrives, so finishRefresh
        // runs only while it is bound.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (mDataList.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // The adapter is notified only when rows exist; in the empty branch the RecyclerView
            // is hidden, so stale rows are not seen.
            commonAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

}
