/*
 * Shows a paged, searchable list of candidate progress records and lets the user filter it by
 * status and by date range. On creation it sets up the row adapter, the search box and the
 * pull-to-refresh listeners, then requests the filter options. When the filters arrive, it
 * prepends an "all" entry to each list and defaults the date to the first real range before
 * loading page one. Every later reload goes through getData, which either replaces the shared row
 * list or appends to it, using the current search text, status and date ids. Each row draws a
 * progress bar sized from the row's step list, plus a nested horizontal list of step icons that
 * open a tip popup when tapped.
 */
package com.dalnoria.integritytraining.controller.candidate;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CandidateFilterBean;
import com.dalnoria.integritytraining.bean.ProgressListBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DensityUtils;
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.PictureUtils;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.Transformers.HorizontalGravity;
import com.dalnoria.integritytraining.widget.Transformers.TransformersTip;
import com.dalnoria.integritytraining.widget.Transformers.VerticalGravity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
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
 * 进度列表
 */
public class ProgressListActivity extends BaseActivity {

    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Pages are numbered from 1, so a refresh asks for page 1 and the page count in getData is
     * offset from this value.
     */
    private final int PAGE_START = 1;//页码起始值
    /**
     * A response with exactly this many rows is taken to mean more pages may follow, and
     * updateList turns load-more on only then.
     */
    private final int PAGE_SIZE = 20;//每页条数
    private CommonAdapter<ProgressListBean.DataBean> mListAdapter;
    /**
     * This is the adapter's backing list: it is cleared and appended in place, so the adapter
     * created in initView keeps seeing the current rows.
     */
    private ArrayList<ProgressListBean.DataBean> mList = new ArrayList<>();
    /**
     * Stays null until a filter request succeeds; both selection dialogs check it and request the
     * filters again instead of opening.
     */
    private CandidateFilterBean mFilterBean;
    /**
     * Stays null until a status is picked; picking the prepended first entry sets it to the empty
     * string.
     */
    private String mStatusId;//状态
    /**
     * Set from the first real date range once the filters load, or to the empty string when the
     * prepended first entry is picked.
     */
    private String mYearId;//日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_list);
        // Must run after setContentView, because it uses the bound views and starts the filter
        // request that triggers the first data load.
        initView();
    }

    /**
     * Runs through the bound click listeners: back closes the screen, and the two filter labels
     * open bottom-list pickers.
     */
    @OnClick({R.id.iv_back, R.id.tv_status, R.id.tv_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_status://选择状态
                showSelectStatusDialog();
                break;
            case R.id.tv_year://选择日期
                showSelectDateDialog();
                break;
        }
    }

    private void initView() {
        // Each row shows one candidate record; it is rebuilt from scratch on every bind because
        // holders are reused across positions.
        mListAdapter = new CommonAdapter<ProgressListBean.DataBean>(mActivity, R.layout.item_schedule, mList) {
            @SuppressLint("NewApi")
            @Override
            protected void convert(final ViewHolder holder, ProgressListBean.DataBean dataBean, int position) {
                // Shows a 1-based display number, so the first row reads "1".
                holder.setText(R.id.tv_num, String.valueOf(position + 1));
                holder.setText(R.id.tv_date, dataBean.getInvitation_date());
                holder.setText(R.id.tv_name, dataBean.getName() + " / " + dataBean.getInvitation_name());
                StringBuffer nameSb = new StringBuffer();
                // Joins the exam names with commas, so ["A","B"] gives "A,B,", and the trailing
                // comma is removed below.
                for (int j = 0; j < dataBean.getExem_name().size(); j++) {
                    nameSb.append(dataBean.getExem_name().get(j)).append(",");
                }
                // With no exam names the buffer stays empty and shows "N/A"; otherwise only the
                // last comma is deleted, which turns "A,B," into "A,B".
                if (TextUtils.isEmpty(nameSb.toString())) {
                    nameSb.append("N/A");
                } else {
                    nameSb.deleteCharAt(nameSb.lastIndexOf(","));
                }
                holder.setText(R.id.tv_iiqe, "(IIQE：" + nameSb.toString() + ")");

                // A row counts as complete when the last step's show flag is "1"; this switches
                // text colours and the row background.
                boolean isComplete = "1".equals(dataBean.getProgress_list().get(dataBean.getProgress_list().size() - 1).getShow());//是否完成流程
                ((TextView) holder.getView(R.id.tv_name)).setTextColor(getColor(isComplete ? R.color.common_white : R.color.common_text));
                ((TextView) holder.getView(R.id.tv_iiqe)).setTextColor(getColor(isComplete ? R.color.common_white : R.color.common_blue));
                holder.getView(R.id.root).setBackgroundResource(isComplete ? R.mipmap.ic_bg_item_schedule_done : R.mipmap.ic_bg_item_schedule);

                //刷新进度条
                int curPosition = 0;//当前状态
                // Finds the last step whose show flag is "1"; if none is set, curPosition stays 0.
                for (int i = 0; i < dataBean.getProgress_list().size(); i++) {
                    if ("1".equals(dataBean.getProgress_list().get(i).getShow())) {
                        curPosition = i;
                    }
                }
                // The filled bar width is 80dp per reached step plus 15dp. For example, a row
                // whose steps up to index 2 are shown gets 80*2+15 = 175dp.
                int width = DensityUtils.dip2px(mContext, 80 * curPosition + 15);
                LinearLayout llBar = holder.getView(R.id.ll_bar);
                // The track width is 80dp per step minus 50dp, so five steps give 350dp. It is
                // converted to pixels together with a fixed 10dp height.
                int wholeWidth = 80 * dataBean.getProgress_list().size() - 50;//总dp
                llBar.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, wholeWidth), DensityUtils.dip2px(mContext, 10)));
                LayoutInflater inflater = LayoutInflater.from(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 10));
                ImageView v = (ImageView) inflater.inflate(R.layout.item_schedule_bar, null);
                v.setImageResource(R.mipmap.ic_schedule_bar_on);
                // Clears the filled segment left by the row's earlier data before adding the new
                // one, so segments do not pile up on reused holders.
                llBar.removeAllViews();
                llBar.addView(v, params);

                //更新图标
                RecyclerView rvIcon = holder.getView(R.id.rv_icon);
                // A new icon adapter is built over this row's step list on each bind and set on
                // the row's own horizontal RecyclerView.
                CommonAdapter<ProgressListBean.DataBean.ProgressBean> adapter = new CommonAdapter<ProgressListBean.DataBean.ProgressBean>(mActivity, R.layout.item_schedule_icon, dataBean.getProgress_list()) {
                    @Override
                    protected void convert(ViewHolder holder, final ProgressListBean.DataBean.ProgressBean progressListBean, final int position) {
                        PictureUtils.loadUrlPic(mContext, progressListBean.getIcon(), holder.getView(R.id.iv_icon));
                        // The connector bar before an icon is hidden for the first step only, so
                        // connectors appear between icons.
                        holder.getView(R.id.iv_bar).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                        holder.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a step icon opens a tip anchored above that icon,
                                // showing the step's icon, its status name and its follow-up date.
                                new TransformersTip(holder.getView(R.id.iv_icon), R.layout.layout_tip) {
                                    @Override
                                    protected void initView(View v) {
                                        ImageView ivIcon = v.findViewById(R.id.iv_icon);
                                        TextView tvName = v.findViewById(R.id.tv_name);
                                        TextView tvDate = v.findViewById(R.id.tv_date);
                                        PictureUtils.loadUrlPic(mContext, progressListBean.getIcon(), ivIcon);
                                        tvName.setText(progressListBean.getStatus_name());
                                        // status_color must be a colour string that
                                        // Color.parseColor accepts, such as "#RRGGBB", or this
                                        // call throws.
                                        tvName.setTextColor(Color.parseColor(progressListBean.getStatus_color()));
                                        tvDate.setText("更新日期：" + InputUtils.getContent(progressListBean.getFollow_up_date()));
                                    }
                                }   .setTipGravity(VerticalGravity.TO_TOP | HorizontalGravity.CENTER)
                                        .setTipOffsetXDp(0)
                                        .setTipOffsetYDp(-6)
                                        .setBackgroundDimEnabled(true)//背景变暗
                                        .setDismissOnTouchOutside(true)
                                        .show();
                            }
                        });
                    }
                };
                rvIcon.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                rvIcon.setAdapter(adapter);
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mListAdapter);

        // Every edit to the search text reloads page one right away, using the whole current text
        // as the search term.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData(true);
            }
        });

        RefreshInitUtils.initFresh(mRefreshLayout, mHeader, mFooter, true, false);
        // Pull-down reloads page one, and pull-up below asks for the next page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });

        // The list is not loaded here; getFilter loads it after the filters succeed, so the
        // default date range is already set for the first request.
        getFilter();//获取筛选条件
    }

    private void getFilter() {
        //请求筛选条件
        Call<CandidateFilterBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getCandidateFilter("https://www.portal.example/api/v2/interviewBase.php", RequestParamsUtils.getCandidateFilter());
        // A progress dialog covers the filter request, and both callbacks dismiss it.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CandidateFilterBean>() {
            @Override
            public void onResponse(Call<CandidateFilterBean> call, Response<CandidateFilterBean> response) {
                ProgressDialogUtils.dismissDialog();
                CandidateFilterBean candidateFilterBean = response.body();
                // A status of "1" means success. Any other value, or an empty body, shows the
                // server message or a fallback string instead.
                if (candidateFilterBean != null && candidateFilterBean.getStatus().equals("1")) {
                    mFilterBean = candidateFilterBean;

                    // An entry with an empty status_step is put at index 0, so the picker lists
                    // "all statuses" first and its positions match status_data.
                    CandidateFilterBean.StatusDataBean statusDataBean = new CandidateFilterBean.StatusDataBean();
                    statusDataBean.setStatus_name("全部狀態");
                    statusDataBean.setStatus_step("");//首项为全部类型
                    mFilterBean.getStatus_data().add(0, statusDataBean);

                    // The same is done for date ranges, with an empty code meaning all dates.
                    CandidateFilterBean.DaterangeDataBean daterangeDataBean = new CandidateFilterBean.DaterangeDataBean();
                    daterangeDataBean.setName("全部日期");
                    daterangeDataBean.setCode("");//首项为全部类型
                    mFilterBean.getDaterange_data().add(0, daterangeDataBean);

                    // When at least one real range exists, the label and mYearId default to index
                    // 1, the first server range, rather than "all dates".
                    if (mFilterBean.getDaterange_data().size() > 1) {
                        mTvYear.setText(mFilterBean.getDaterange_data().get(1).getName());
                        mYearId = mFilterBean.getDaterange_data().get(1).getCode();
                    }

                    getData(true);
                } else {
                    ToastUtils.getInstance(mActivity).showToast(candidateFilterBean != null ? candidateFilterBean.getMsg() : getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CandidateFilterBean> call, Throwable t) {
                // On failure only the dialog is dismissed; mFilterBean stays null, so tapping
                // either filter label tries the request again.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Builds the page number, sends the search text, status id, date id and the first customer id
     * of the current user, then merges the result through updateList.
     */
    public void getData(boolean isRefresh) {
        String search = mEtSearch.getText().toString();
        // Loading more derives the next page from the rows already held. With 40 rows, 1 + 40/20 =
        // page 3, and with 45 rows integer division still gives page 3.
        int curPage = isRefresh ? PAGE_START : PAGE_START + mList.size() / PAGE_SIZE;

        Call<ProgressListBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getProgressList("https://www.portal.example/api/client/V1/schedule/getScheduleList_v1.php", RequestParamsUtils.getProgressList()
                        , UserUtils.getUser().getCustomer().get(0).getId(), search, mStatusId, mYearId, String.valueOf(curPage));
        call.enqueue(new Callback<ProgressListBean>() {
            @Override
            public void onResponse(Call<ProgressListBean> call, Response<ProgressListBean> response) {
                // Both finish calls are made because either a pull-down or a pull-up may have
                // started this request.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();

                ProgressDialogUtils.dismissDialog();
                ProgressListBean progressListBean = response.body();
                if (progressListBean != null && progressListBean.getStatus().equals("1")) {
                    // The total count text comes from the response, not from the number of rows
                    // held.
                    mTvSum.setText(progressListBean.getTotal());
                    updateList(isRefresh, progressListBean.getData());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(progressListBean != null ? progressListBean.getMsg() : getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<ProgressListBean> call, Throwable t) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Turns the status entries, "all statuses" included, into display names; the chosen index maps
     * straight back into status_data.
     */
    private void showSelectStatusDialog() {
        if (mFilterBean == null) {
            getFilter();//请求筛选条件
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getStatus_data().size(); i++) {
            list.add(mFilterBean.getStatus_data().get(i).getStatus_name());
        }
        new XPopup.Builder(mActivity).asBottomList("", list.toArray(new String[list.size()])
                , new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTvStatus.setText(mFilterBean.getStatus_data().get(position).getStatus_name());
                        // Stores the chosen step id and reloads from page one, so paging starts
                        // over under the new filter.
                        mStatusId = mFilterBean.getStatus_data().get(position).getStatus_step();
                        getData(true);
                    }
                }).bindItemLayout(R.layout.custome_item_layout).show();
    }

    /**
     * Same flow as the status picker, but over the date ranges, storing the chosen code in
     * mYearId.
     */
    private void showSelectDateDialog() {
        if (mFilterBean == null) {
            getFilter();//请求筛选条件
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getDaterange_data().size(); i++) {
            list.add(mFilterBean.getDaterange_data().get(i).getName());
        }
        new XPopup.Builder(mActivity).asBottomList("", list.toArray(new String[list.size()])
                , new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTvYear.setText(mFilterBean.getDaterange_data().get(position).getName());
                        mYearId = mFilterBean.getDaterange_data().get(position).getCode();
                        getData(true);
                    }
                }).bindItemLayout(R.layout.custome_item_layout).show();
    }

    /**
     * A null list leaves the rows, the load-more state and the empty view unchanged.
     */
    private void updateList(boolean isRefresh, List<ProgressListBean.DataBean> list) {
        if (list == null) {
            return;
        }

        // Load-more stays on only after a full page: 20 rows enable it, while 7 rows mean the last
        // page and disable it.
        mRefreshLayout.setEnableLoadMore(list.size() == PAGE_SIZE);
        // A refresh replaces the rows, and a load-more appends them after the existing ones.
        if (isRefresh) mList.clear();
        mList.addAll(list);
        mListAdapter.notifyDataSetChanged();

        // The empty message and the list swap visibility based on the merged total, not on the
        // size of this page.
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);//处理无数据显示
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);//处理无数据显示
    }


}
