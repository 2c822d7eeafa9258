/*
 * Shows the user's team members as a numbered list, filtered by the search box, in which each
 * member can expand to show its own sub-members. getData sends the search text with the user id
 * and replaces the list on success; it runs at creation, after every edit of the search box and on
 * pull-to-refresh. Expansion state is stored on each member bean: a row's plus/minus icon toggles
 * one bean, and the tv_all button sets every bean to the button's own state through updateSwitch.
 * Each rebind of an open row builds a fresh nested adapter over that member's sub-member list,
 * numbered under the parent's index.
 */
package com.dalnoria.integritytraining.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.TeamFrameBean;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.SystemUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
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

public class TeamFrameActivity extends BaseActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this list instance, so getData refills it in place and does not replace
     * it.
     */
    private ArrayList<TeamFrameBean.ListBean> mList = new ArrayList<>();
    /**
     * Holds only the state of the tv_all button; each row's expansion is kept on its bean and can
     * differ from this value after single-row toggles.
     */
    private boolean isOpen = false;
    private CommonAdapter<TeamFrameBean.ListBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_frame);
        // getData reads etSearch and notifies mAdapter, so the views and adapter must be set up
        // first.
        initView();
        getData();
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);//显示返回按钮
        tvHeaderTitle.setText("團隊架構(分組)");//设置标题
        imgRight.setVisibility(View.VISIBLE);//显示右上角按钮
        imgRight.setImageResource(R.drawable.ic_download_pdf);//设置右上角按钮图标
        InputUtils.addClearFunction(mActivity, etSearch);
        mAdapter = new CommonAdapter<TeamFrameBean.ListBean>(mActivity, R.layout.item_frame_team, mList) {
            @Override
            protected void convert(final ViewHolder holder, final TeamFrameBean.ListBean bean, final int position) {
                // Positions start at 0, so the first row shows "1." and the fourth row shows "4.".
                holder.setText(R.id.tv_index, position + 1 + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_area, bean.getCustomer_type());
                holder.setText(R.id.tv_job, bean.getAccess_right());
                holder.setText(R.id.tv_phone, bean.getTelephone());
                holder.setImageResource(R.id.iv_function, bean.isOpen() ? R.mipmap.ic_delete_frame_team : R.mipmap.ic_add_frame_team);
                holder.setVisible(R.id.iv_function, !(bean.getOffline() == null || bean.getOffline().size() == 0));//有下级才显示加号 ic_add_frame_team 或是 减号 ic_delete_frame_team
                // The nested list gets a new adapter on every bind of an open row. Closed rows, and
                // rows without a sub-member list, only hide it.
                final RecyclerView rvOffline = holder.getView(R.id.rv_offline);
                // A row that is open and has a non-null but empty sub-member list still shows the
                // nested list, with no items in it.
                if (bean.isOpen() && bean.getOffline() != null) {
                    rvOffline.setVisibility(View.VISIBLE);
                    CommonAdapter<TeamFrameBean.ListBean.OfflineBean> offlineBeanCommonAdapter = new CommonAdapter<TeamFrameBean.ListBean.OfflineBean>(mContext, R.layout.item_frame_team_offline, bean.getOffline()) {
                        @Override
                        protected void convert(ViewHolder offlineHolder, TeamFrameBean.ListBean.OfflineBean offlineBean, int offlinePosition) {
                            // The outer row position is captured from the enclosing bind, so the
                            // second sub-member of the third row shows "3.2.".
                            offlineHolder.setText(R.id.tv_index, position + 1 + "." + (offlinePosition + 1) + ".");
                            offlineHolder.setText(R.id.tv_name, offlineBean.getCustomer_name());
                            offlineHolder.setText(R.id.tv_area, offlineBean.getCustomer_type());
                            offlineHolder.setText(R.id.tv_job, offlineBean.getAccess_right());
                            offlineHolder.setText(R.id.tv_phone, offlineBean.getTelephone());
                        }
                    };
                    rvOffline.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    rvOffline.setAdapter(offlineBeanCommonAdapter);
                } else {
                    rvOffline.setVisibility(View.GONE);
                }

                holder.setOnClickListener(R.id.tv_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //执行打电话
                        SystemUtils.call(mContext, bean.getTelephone());
                    }
                });

                holder.setOnClickListener(R.id.iv_function, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this bean's flag changes; the full refresh rebinds every row, which
                        // swaps the icon and builds or hides this row's nested list, while the
                        // activity's isOpen stays as it was.
                        bean.setOpen(!bean.isOpen());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(mAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {//输入框变化前

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {//输入框变化中

            }

            // Every edit starts a new request with no cancellation of earlier ones, so the list
            // shows whichever reply arrives last.
            @Override
            public void afterTextChanged(Editable editable) {//输入框变化后
                getData();
            }
        });
        //初始化刷新和加载
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                // The right-hand icon only shows a fixed toast and does nothing else.
                ToastUtils.getInstance(mActivity).showToast("敬請期待");
                break;
            case R.id.tv_all:
                updateSwitch();
                break;
        }
    }

    private void getData() {
        // An empty search box sends an empty string rather than null.
        String searchStr = etSearch.getText().toString();
        Call<TeamFrameBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class).getTeamFrameList(RequestParamsUtils.getTeamFrameListParams(), UserUtils.getUser().getCustomer().get(0).getId(), searchStr);
        call.enqueue(new Callback<TeamFrameBean>() {
            @Override
            public void onResponse(Call<TeamFrameBean> call, Response<TeamFrameBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                TeamFrameBean body = response.body();
                // Only status "1" replaces the rows; a null body or any other status keeps the
                // current list and shows the generic common_null text, as a network failure does.
                if (body != null && body.getStatus().equals("1")) {
                    mList.clear();
                    mList.addAll(body.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<TeamFrameBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    @SuppressLint("NewApi")
    private void updateSwitch() {
        // The button's label, text color and background all follow the new state, with the white
        // text and off background used while everything is expanded.
        isOpen = !isOpen;//切换展开状态
        tvAll.setText(isOpen ? "全部收起" : "全部");
        tvAll.setTextColor(getColor(isOpen ? R.color.common_white : R.color.common_blue_deep));
        tvAll.setBackgroundResource(isOpen ? R.drawable.bg_all_frame_off : R.drawable.bg_all_frame_on);
        if (mList == null) return;
        // Every bean is set to the button's state, overriding single-row toggles; for example,
        // with the button off and one row open, a tap opens all rows, and the next tap closes all
        // of them.
        for (TeamFrameBean.ListBean listBean : mList) {
            listBean.setOpen(isOpen);
        }
        mAdapter.notifyDataSetChanged();
    }
}
