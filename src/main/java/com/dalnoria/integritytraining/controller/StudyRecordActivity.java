/*
 * Shows the signed-in user's video watch history in a pull-to-refresh list and opens a tapped
 * video's detail screen. onCreate builds the backing list first, then the adapter chain and
 * refresh listener, and then starts an automatic refresh that reaches getData through that
 * listener. getData replaces the list contents with the server's watch list and notifies the
 * empty-view wrapper, which shows a no-data layout when the list is empty. A row tap calls
 * getDetail, which fetches that video's detail behind a progress dialog and passes the result and
 * the video id to VideoDetailActivity.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.StudyRecordListBean;
import com.dalnoria.integritytraining.bean.VideoDetailBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.RecyclerViewDivider;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyRecordActivity extends BaseActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter keeps this same list instance, so updates must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    ArrayList<StudyRecordListBean.WatchListBean> data;
    CommonAdapter<StudyRecordListBean.WatchListBean> commonAdapter;
    EmptyWrapper emptyWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_record);
        // The adapter built in initView wraps this list, so the list has to exist before initView
        // runs.
        initData();
        initView();
        // The refresh listener set in initView turns this automatic refresh into the first getData
        // call, so initView must run before this line.
        refreshLayout.autoRefresh(200, 200, 1, false);//第一次进入触发自动刷新
    }

    private void initData() {
        data = new ArrayList<>();
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.me_study_record));
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new RecyclerViewDivider(
                mActivity, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.light_grey)));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Each row shows the video name and watch date, and its click area captures that row's
        // item so a tap asks for the matching video id.
        commonAdapter = new CommonAdapter<StudyRecordListBean.WatchListBean>(mActivity, R.layout.item_study_record, data) {
            @Override
            protected void convert(ViewHolder viewHolder, final StudyRecordListBean.WatchListBean item, int position) {
                viewHolder.setText(R.id.tv_title, item.getName()).setText(R.id.tv_time, item.getWatchdate());
                viewHolder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDetail(item.getVideoid());
                    }
                });
            }
        };
        // The wrapper is the adapter attached to the RecyclerView, so change notifications go to
        // it and not to commonAdapter.
        emptyWrapper = new EmptyWrapper(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_nodata);
        recyclerview.setAdapter(emptyWrapper);
    }

    /**
     * The user id comes from the first customer of the cached user, so this needs a stored user
     * with at least one customer entry.
     */
    private void getData() {
        //获取本地缓存用户信息
        Call<StudyRecordListBean> studyRecordList = RetrofitManager.getInstance()
                .createReq(RequestApi.class).getStudyRecordList(RequestParamsUtils.getStudyRecordListParams(), UserUtils.getUser().getCustomer().get(0).getId());
        studyRecordList.enqueue(new Callback<StudyRecordListBean>() {
            @Override
            public void onResponse(Call<StudyRecordListBean> call, Response<StudyRecordListBean> response) {
                // refreshLayout becomes null once the view binding's unbind has run, so a late
                // reply only stops the refresh spinner while the field is still set.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                StudyRecordListBean body = response.body();
                // Status "1" replaces the rows, status "0" shows the server's message, and a null
                // body or any other status shows the generic common_null text.
                if (body != null && body.getStatus().equals("1")) {
                    // A success reply with no watch list returns early and leaves the current rows
                    // on screen.
                    if (body.getWatchList() == null)
                        return;
                    data.clear();
                    data.addAll(body.getWatchList());
                    emptyWrapper.notifyDataSetChanged();
                } else if (body != null && body.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<StudyRecordListBean> call, Throwable t) {
                if (refreshLayout != null) {
                    // The false argument ends the refresh as failed; no message is shown and the
                    // list keeps its previous rows.
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    private void getDetail(final String videoID) {
        Call<VideoDetailBean> videoDetail = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getVideoDetail(RequestParamsUtils.getVideoDetail(), videoID, UserUtils.getUser().getCustomer().get(0).getId());
        // The dialog receives the call before it is queued, and both callbacks below dismiss it.
        ProgressDialogUtils.showDialog(mActivity, videoDetail);
        videoDetail.enqueue(new Callback<VideoDetailBean>() {
            @Override
            public void onResponse(Call<VideoDetailBean> call, Response<VideoDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                VideoDetailBean body = response.body();
                if (body != null && body.getStatus().equals("1")) {
                    Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                    // The whole detail bean goes along as an extra, so the detail screen does not
                    // need to fetch it again.
                    intent.putExtra(VideoDetailActivity.EXTRA_FLAG, body);
                    intent.putExtra(VideoDetailActivity.EXTRA_FLAG_ID, videoID);
                    startActivity(intent);
                } else if (body != null && body.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<VideoDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });

    }
}
