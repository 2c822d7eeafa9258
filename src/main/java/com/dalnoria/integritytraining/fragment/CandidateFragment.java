/*
 * Shows a paged, searchable list of job applicants with status and date-range filters. init sizes
 * the schedule banner, builds the row adapter, wires up search, pull-to-refresh and load-more, and
 * then calls getFilter. A successful filter response adds local choices, picks the default status
 * and time ids, and triggers the first getData. getData sends the keyword, mStatusId, mTimeId and
 * a page number, and updateList then either replaces or extends mList. The filter dialogs work
 * only after mFilterBean has loaded; until then a tap fetches the filters again instead of opening
 * a dialog.
 */
package com.dalnoria.integritytraining.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.CandidateFilterBean;
import com.dalnoria.integritytraining.bean.CandidateListBean;
import com.dalnoria.integritytraining.controller.candidate.EditCandidateActivity;
import com.dalnoria.integritytraining.controller.candidate.ProgressListActivity;
import com.dalnoria.integritytraining.controller.candidate.UpdateProgressActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.pictureview.PictureViewActivity;
import com.dalnoria.integritytraining.utils.DensityUtils;
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.PictureUtils;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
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

public class CandidateFragment extends BaseFragment implements BaseFragment.FragmentBackHandler {

    //下拉刷新
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_schedule)
    ImageView mIvSchedule;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    //应徵者列表的适配器
    private CommonAdapter<CandidateListBean.IntervieweeListBean> mAdapter;
    //筛选相关bean
    private CandidateFilterBean mFilterBean;
    //当前选中的状态id
    private String mStatusId = "";
    //当前选中的时间id
    private String mTimeId = "";
    //页码开始
    private final int PAGE_START = 1;
    //每页条数
    private final int PAGE_SIZE = 20;
    /**
     * Rows shown by mAdapter; updateList clears this same list or appends to it, and its size also
     * sets the next page number in getData.
     */
    private ArrayList<CandidateListBean.IntervieweeListBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_candidate;
    }

    @Override
    protected void init() {
        //计算日程表图片的高度
        double screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(mActivity, 40);
        // The banner height is 18.5% of the screen width minus 40 dp; if that width is 960 px, the
        // height is 177.6, which is truncated to 177.
        double height = screenWidth * 0.185;
        int realHeight = (int) height;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realHeight);
        mIvSchedule.setLayoutParams(layoutParams);

        mAdapter = new CommonAdapter<CandidateListBean.IntervieweeListBean>(mActivity, R.layout.item_candidate, mList) {
            @Override
            protected void convert(ViewHolder holder, CandidateListBean.IntervieweeListBean item, int position) {
                // Row numbers are one-based, taken from the adapter position.
                holder.setText(R.id.tv_index, TimeUtils.formatTime(position + 1));
                holder.setText(R.id.tv_time, InputUtils.getContent(item.getIn_dateadded()));
                holder.setText(R.id.tv_name, InputUtils.getContent(item.getIn_name()));
                holder.setText(R.id.tv_sex, InputUtils.getContent(item.getIn_gender()));
                holder.setText(R.id.tv_phone, InputUtils.getContent(item.getIn_tel()));
                holder.setText(R.id.tv_age, InputUtils.getContent(item.getIn_age()));
                holder.setText(R.id.tv_education, InputUtils.getContent(item.getIn_education()));
                holder.setText(R.id.tv_job, InputUtils.getContent(item.getIn_job()));
                holder.setText(R.id.tv_work, InputUtils.getContent(item.getIn_industry()));
                holder.setText(R.id.tv_income, InputUtils.getContent(item.getIn_salary()));
                holder.setText(R.id.tv_marry, InputUtils.getContent(item.getIn_marital_status()));
                holder.setText(R.id.tv_child, InputUtils.getContent(item.getIn_child()));
                holder.setText(R.id.tv_year_child, InputUtils.getContent(item.getIn_child_age()));
                // Joins the exam names with commas and no trailing comma: [A, B, C] gives A,B,C,
                // and an empty list gives an empty string.
                String exam = "";
                for (int i = 0; i < item.getExem_name().size(); i++) {
                    exam += item.getExem_name().get(i);
                    if (i != (item.getExem_name().size() - 1)) {
                        exam += ",";
                    }
                }
                holder.setText(R.id.tv_exam, InputUtils.getContent(exam));
                holder.setText(R.id.tv_invitees, InputUtils.getContent(item.getIn_invite()));

                // Only non-empty image URLs are collected, in img1, img2, img3 order; a row with
                // none hides its photo strip.
                ArrayList<String> list = new ArrayList<>();
                RecyclerView rvPhotos = holder.getView(R.id.rv_photos);
                if (!TextUtils.isEmpty(item.getImg1())) {
                    list.add(item.getImg1());
                }
                if (!TextUtils.isEmpty(item.getImg2())) {
                    list.add(item.getImg2());
                }
                if (!TextUtils.isEmpty(item.getImg3())) {
                    list.add(item.getImg3());
                }
                if (list.size() == 0) {
                    rvPhotos.setVisibility(View.GONE);
                } else {
                    rvPhotos.setVisibility(View.VISIBLE);
                    // A new horizontal adapter and layout manager are created each time the row is
                    // bound, so a recycled row gets this item's photos.
                    CommonAdapter<String> adapter = new CommonAdapter<String>(mActivity, R.layout.item_photo_candidate, list) {
                        @Override
                        protected void convert(ViewHolder holder, String item, int position) {
                            PictureUtils.loadUrlPic(mContext, item, holder.getView(R.id.iv_photo));
                            holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, PictureViewActivity.class);
                                    intent.putExtra("share", true);
                                    intent.putExtra("deletable", false);
                                    // The position indexes the filtered list: with img1 empty and
                                    // img2 and img3 set, tapping the first thumbnail sends
                                    // position 0, which is img2.
                                    intent.putExtra("position", position);
                                    intent.putExtra("imageList", list);
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    rvPhotos.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                    rvPhotos.setAdapter(adapter);
                }

                // The status icon and label come straight from the item; unlike the other fields,
                // the label is not passed through InputUtils.getContent.
                PictureUtils.loadUrlPic(mActivity, item.getIn_status_icon(), holder.getView(R.id.iv_status));
                holder.setText(R.id.tv_status, item.getIn_status());
                TextView textView = holder.getView(R.id.tv_status);
                // Parse failures, such as a missing or malformed color, are swallowed so the row
                // still binds; if only the background tint fails, the text color is already
                // applied.
                try {
                    textView.setTextColor(Color.parseColor(item.getIn_status_color()));

                    //计算状态框透明度的颜色
                    String colorString = item.getIn_status_color().replace("#", "#66");
                    // mutate() gives this view its own drawable state, so tinting one row's
                    // background does not tint other views that share the same drawable.
                    holder.getView(R.id.tv_status).getBackground().mutate().setTint(Color.parseColor(colorString));
                } catch (Exception e) {

                }

                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, EditCandidateActivity.class);
                        // The whole item is passed as the bean extra, so the edit screen receives
                        // the row's data and not just its id.
                        intent.putExtra("bean", item);
                        startActivity(intent);
                    }
                });

                holder.setOnClickListener(R.id.tv_update, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, UpdateProgressActivity.class);
                        // The progress screen receives only the applicant id.
                        intent.putExtra("id", item.getIn_id());
                        startActivity(intent);
                    }
                });
            }
        };

        mRvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);

        //添加输入框清除功能及搜索监听
        InputUtils.addClearFunction(mActivity, mEtSearch);
        // Every edit to the search text reloads page one with the current keyword.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //查询列表
                getData(true);
            }
        });

        RefreshInitUtils.initFresh(mRefreshLayout, header, footer, true, false);
        // Pull-to-refresh replaces the list from page one, while load-more asks for the page after
        // the rows already held.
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

        //获取可选状态和可选时间
        getFilter();

        //标记已初始化
        isInit = true;
    }

    @OnClick({R.id.img_add, R.id.iv_schedule, R.id.tv_status, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                startActivity(new Intent(mActivity, EditCandidateActivity.class));
                break;
            case R.id.iv_schedule:
                startActivity(new Intent(mActivity, ProgressListActivity.class));
                break;
            case R.id.tv_status:
                showSelectStatusDialog();
                break;
            case R.id.tv_time:
                showSelectTimeDialog();
                break;
        }
    }

    //选择状态弹窗
    private void showSelectStatusDialog() {
        // Until getFilter has succeeded there is nothing to list, so a tap starts another fetch,
        // and the user must tap again once it returns.
        if (mFilterBean == null) {
            getFilter();
        } else {
            //转化得到状态列表
            ArrayList<String> statusList = new ArrayList<>();
            for (int i = 0; i < mFilterBean.getStatus_data().size(); i++) {
                statusList.add(mFilterBean.getStatus_data().get(i).getStatus_name());
            }
            String[] status = statusList.toArray(new String[statusList.size()]);
            new XPopup.Builder(mActivity)
                    .asBottomList("", status,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // The tapped position maps straight back into getStatus_data
                                    // because the popup items were built from it in the same
                                    // order, including the three entries that getFilter inserted.
                                    mTvStatus.setText(mFilterBean.getStatus_data().get(position).getStatus_name());
                                    mStatusId = mFilterBean.getStatus_data().get(position).getStatus_step();
                                    getData(true);

                                }
                            }).bindItemLayout(R.layout.custome_item_layout)
                    .show();
        }
    }

    //选择时间弹窗
    private void showSelectTimeDialog() {
        if (mFilterBean == null) {
            getFilter();
        } else {
            //转化得到日期列表
            ArrayList<String> timeList = new ArrayList<>();
            for (int i = 0; i < mFilterBean.getDaterange_data().size(); i++) {
                timeList.add(mFilterBean.getDaterange_data().get(i).getName());
            }
            String[] time = timeList.toArray(new String[timeList.size()]);
            new XPopup.Builder(mActivity)
                    .asBottomList("", time,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mTvTime.setText(mFilterBean.getDaterange_data().get(position).getName());
                                    // As with status, the position indexes getDaterange_data;
                                    // choosing the inserted first entry sends an empty code.
                                    mTimeId = mFilterBean.getDaterange_data().get(position).getCode();
                                    getData(true);
                                }
                            }).bindItemLayout(R.layout.custome_item_layout)
                    .show();
        }
    }

    //获取列表筛选选项
    private void getFilter() {
        // The response to this request supplies the status and date-range choices, using
        // parameters from RequestParamsUtils.
        Call<CandidateFilterBean> filter = RetrofitManager.getInstance()
                .createReq(RequestApi.class).getCandidateFilter("http://app-server.example/api/v2/interviewBase.php", RequestParamsUtils.getCandidateFilter());
        // A progress dialog stays up during the request, and both callbacks dismiss it.
        ProgressDialogUtils.showDialog(mActivity, filter);
        filter.enqueue(new Callback<CandidateFilterBean>() {
            @Override
            public void onResponse(Call<CandidateFilterBean> call, Response<CandidateFilterBean> response) {
                ProgressDialogUtils.dismissDialog();
                CandidateFilterBean filter = response.body();
                // Only status "1" counts as success; otherwise the server message, or a generic
                // string when the body is empty, is shown as a toast and no list is loaded.
                if (filter != null && filter.getStatus().equals("1")) {
                    mFilterBean = filter;
                    //添加自定义的状态筛选
                    CandidateFilterBean.StatusDataBean statusData = new CandidateFilterBean.StatusDataBean();
                    statusData.setStatus_name("全部狀態");
                    statusData.setStatus_step("");
                    mFilterBean.getStatus_data().add(0, statusData);
                    CandidateFilterBean.StatusDataBean statusOpen = new CandidateFilterBean.StatusDataBean();
                    statusOpen.setStatus_name("啟用狀態");
                    statusOpen.setStatus_step("1000");
                    mFilterBean.getStatus_data().add(1, statusOpen);
                    CandidateFilterBean.StatusDataBean statusClose = new CandidateFilterBean.StatusDataBean();
                    statusClose.setStatus_name("停用狀態");
                    statusClose.setStatus_step("999");
                    mFilterBean.getStatus_data().add(2, statusClose);
                    // The default status is index 1, step 1000; it is written to both the label
                    // and mStatusId so the first getData uses it.
                    mTvStatus.setText(mFilterBean.getStatus_data().get(1).getStatus_name());
                    mStatusId = mFilterBean.getStatus_data().get(1).getStatus_step();
                    //添加全部时间
                    CandidateFilterBean.DaterangeDataBean daterangeDataBean = new CandidateFilterBean.DaterangeDataBean();
                    daterangeDataBean.setName("全部時間");
                    daterangeDataBean.setCode("");
                    mFilterBean.getDaterange_data().add(0, daterangeDataBean);
                    // The time default is the first range from the server, now at index 1; if the
                    // server sent none, only the inserted entry exists, and mTimeId and the label
                    // keep their earlier values.
                    if (mFilterBean.getDaterange_data().size() > 1) {
                        mTvTime.setText(mFilterBean.getDaterange_data().get(1).getName());
                        mTimeId = mFilterBean.getDaterange_data().get(1).getCode();
                    }
                    // The first list load waits for the filters, so it starts with the defaults
                    // set above.
                    getData(true);
                } else {
                    ToastUtils.getInstance(mActivity).showToast(filter != null ? filter.getMsg() : mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CandidateFilterBean> call, Throwable t) {
                // On failure mFilterBean stays null, so the filter dialogs keep fetching again
                // when tapped.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    //获取应徵者列表
    public void getData(boolean isFresh) {
        //关键字
        String keyword = mEtSearch.getText().toString();
        // A refresh always asks for page 1; load-more derives the next page from the rows held, so
        // 40 rows gives 40 / 20 + 1 = 3.
        int page = PAGE_START;
        if (!isFresh) {
            page = mList.size() / PAGE_SIZE + 1;
        }
        // Every list request sends the user's first customer id along with the keyword, the status
        // id, the time id and the page as a string.
        Call<CandidateListBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class).getCandidateList("http://app-server.example/api/client/V1/applicant/getApplicantList_v1.php", RequestParamsUtils.getCandidateList(),
                        UserUtils.getUser().getCustomer().get(0).getId(),
                        keyword,
                        mStatusId,
                        mTimeId,
                        String.valueOf(page)
                );
        call.enqueue(new Callback<CandidateListBean>() {
            @Override
            public void onResponse(Call<CandidateListBean> call, Response<CandidateListBean> response) {
                // Both refresh states are finished whichever action started the request, and any
                // progress dialog still open is dismissed.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                ProgressDialogUtils.dismissDialog();
                CandidateListBean bean = response.body();
                if (bean != null && bean.getStatus().equals("1")) {
                    // The summary wording depends on the displayed status label, not on mStatusId,
                    // so it relies on the label matching the name of the step-999 entry that
                    // getFilter inserts.
                    if ("停用狀態".equals(mTvStatus.getText().toString())) {
                        mTvSum.setText("以下" + bean.getTotal() + "條，為招募狀態為停用的記錄");
                    } else {
                        mTvSum.setText("您有" + bean.getTotal() + "位應徵者");
                    }
                    updateList(isFresh, bean.getIntervieweeList());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(bean != null ? bean.getMsg() : mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CandidateListBean> call, Throwable t) {
                // On failure the list and the summary stay as they were; only the refresh
                // indicators stop.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    //更新列表
    private void updateList(boolean isRefresh, List<CandidateListBean.IntervieweeListBean> list) {
        // A null list leaves the current rows, the load-more state and the empty view unchanged.
        if (list == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only after a full page: 20 rows turn it on, while 13 rows mean the
        // last page was reached.
        mRefreshLayout.setEnableLoadMore(list.size() == PAGE_SIZE);
        // The list and the empty message switch visibility based on the total number of rows held,
        // not on this page alone.
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPress() {
        return false;
    }
}
