/*
 * Shows one category's event list above a two-column grid of training videos, both filled from the
 * server and reloaded by pull-to-refresh. init reads the category from the arguments, wires the
 * two adapters to lists that are refilled in place, then starts getActivityData. Its response,
 * whatever status it carries, chains into getVideoData, and that callback is what ends the refresh
 * animation. Tapping a row fetches that item's detail behind a progress dialog before opening the
 * detail screen, and an event detail opened for result reloads both lists when it returns
 * RESULT_OK. Every request identifies the user by the first customer of UserUtils.getUser().
 */
package com.dalnoria.integritytraining.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.EventCateBean;
import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.bean.EventListBean;
import com.dalnoria.integritytraining.bean.HomeBean;
import com.dalnoria.integritytraining.bean.VideoDetailBean;
import com.dalnoria.integritytraining.bean.VideoListBean;
import com.dalnoria.integritytraining.controller.EventDetailActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.MoreEventsActivity;
import com.dalnoria.integritytraining.controller.VideoDetailActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DensityUtils;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be a MainActivity, because the more-training label casts mActivity to it,
 * and it must pass a category in the arguments.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Request code for opening an event detail; onActivityResult matches it together with
     * RESULT_OK to reload both lists.
     */
    public static final int HomeUpdateCode = 2003;

    /**
     * These views are filled in by HomeFragment_ViewBinding and set back to null by its unbind, so
     * a late network callback can find refreshLayout null.
     */
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_activity)
    RecyclerView recyclerActivity;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.tv_activity)
    TextView mTvActivity;
    private CommonAdapter<EventListBean.EventBean> commonActivityAdapter;
    /**
     * Backing list handed to the activity adapter once; responses clear and refill this same list
     * and then notify, because assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<EventListBean.EventBean> activityList = new ArrayList<>();
    private CommonAdapter<VideoListBean.VideoItemBean> commonVideoAdapter;
    /**
     * Same arrangement as activityList, for the video grid adapter.
     */
    private List<VideoListBean.VideoItemBean> videoList = new ArrayList<>();
    /**
     * Category whose events are requested; set only by initData.
     */
    private EventCateBean.CategoryBean categoryBean;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        // initData must come first, because getActivityData reads categoryBean.getCateid() as soon
        // as it builds the request.
        initData();
        initView();
        getActivityData();
    }

    @OnClick({R.id.tv_more_activity, R.id.tv_more_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_activity://更多活动
                Intent eventsIntent = new Intent(mActivity, MoreEventsActivity.class);
                startActivity(eventsIntent);
                break;
            // Switches the host MainActivity to tab index 2 instead of opening a screen; any other
            // host makes this cast throw ClassCastException.
            case R.id.tv_more_class://更多培训
                ((MainActivity) mActivity).changeTab(2);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The host must put a CategoryBean under EXTRA_TO_FRAGMENT. Without arguments this line
        // throws. Without the key, categoryBean stays null and getActivityData dereferences it
        // without a check.
        categoryBean = (EventCateBean.CategoryBean) getArguments().getSerializable(CommonHomeFragment.EXTRA_TO_FRAGMENT);
    }

    private void initView() {
        initActivityView();
        initVideoView();
        // Header and footer setup is shared through RefreshInitUtils; the listener below reloads
        // both lists, since the event request chains into the video request.
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getActivityData();
            }
        });
    }

    private void initActivityView() {
        //滚动设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerActivity.setHasFixedSize(true);
        recyclerActivity.setNestedScrollingEnabled(true);
        recyclerActivity.setLayoutManager(layoutManager);
        recyclerActivity.setItemAnimator(new DefaultItemAnimator());
        commonActivityAdapter = new CommonAdapter<EventListBean.EventBean>(mActivity, R.layout.item_home_activity, activityList) {
            @Override
            protected void convert(ViewHolder holder, final EventListBean.EventBean bean, int position) {
                // Only the exact string "1" shows the final-call badge; null or any other value
                // hides it, and setting it in both cases resets a recycled row.
                holder.getView(R.id.iv_final_call).setVisibility("1".equals(bean.getFinal_call()) ? View.VISIBLE : View.GONE);
                // An event without an image loads null: Picasso cancels the row's earlier load and
                // clears the view.
                Picasso.get()
                        .load(TextUtils.isEmpty(bean.getImage()) ? null : bean.getImage())
                        .into((ImageView) holder.getView(R.id.iv_activity));
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_address, bean.getAddress());
                // Joins date, weekday and time with tabs; a null field prints as the text "null".
                holder.setText(R.id.tv_time, bean.getEvent_date() + "\t" + bean.getEvent_week() + "\t" + bean.getEvent_time());
                holder.setText(R.id.tv_date, "截止日期:\t\t" + bean.getExpire_date());
                // Shows applied over total, so 12 applied of 30 gives "12/30人".
                holder.setText(R.id.tv_people, "報名人數:\t\t" + bean.getApply_number() + "/" + bean.getTotal_number() + "人");
                // Hiding the message view when empty, and showing it again otherwise, keeps a
                // recycled row from keeping another event's visibility.
                if (TextUtils.isEmpty(bean.getDesc())) {
                    holder.getView(R.id.tv_message).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_message, bean.getDesc().trim());
                }
                final TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setText(bean.getEvent_status());
                // Color.parseColor accepts forms such as "#RRGGBB" or a colour name; an unknown or
                // null string throws, so it falls back to default_black. Setting a colour on every
                // bind also undoes a recycled row's earlier colour.
                try {
                    int status_color = Color.parseColor(bean.getStatus_color());
                    tvStatus.setTextColor(status_color);
                } catch (Exception e) {
                    tvStatus.setTextColor(getResources().getColor(R.color.default_black));
                }
                // A tap fetches the full event from the server first; the list item itself is not
                // what the detail screen receives.
                holder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivityDetail(bean.getEvent_id());
                    }
                });
            }
        };
        recyclerActivity.setAdapter(commonActivityAdapter);
    }

    private void initVideoView() {
        //滚动设置
        recyclerVideo.setHasFixedSize(true);
        recyclerVideo.setNestedScrollingEnabled(true);
        // Two columns, with vertical scrolling switched off so the grid never scrolls on its own
        // and moves only with whatever contains it.
        recyclerVideo.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerVideo.setItemAnimator(new DefaultItemAnimator());
        commonVideoAdapter = new CommonAdapter<VideoListBean.VideoItemBean>(mActivity, R.layout.item_common_class_training, videoList) {
            @Override
            protected void convert(ViewHolder holder, final VideoListBean.VideoItemBean bean, int position) {
                // Picasso refuses an empty path; null shows the placeholder instead.
                Picasso.get()
                        .load(TextUtils.isEmpty(bean.getImg()) ? null : bean.getImg())
                        .placeholder(R.color.light_grey)
                        .into((ImageView) holder.getView(R.id.iv_temp));
                Picasso.get()
                        .load(TextUtils.isEmpty(bean.getIcon()) ? null : bean.getIcon())
                        .placeholder(R.color.light_grey)
                        .into((ImageView) holder.getView(R.id.iv_type));
                // As with the final-call badge, only "1" shows the new mark.
                holder.getView(R.id.iv_status).setVisibility("1".equals(bean.getNew_call()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_type, bean.getCate());
                // One category colour sets both the text and a 1 dp border, on this row's own copy
                // of the background. The border needs the tv_type background to be a GradientDrawable. If the cast fails, the text colour
                // is already set. If the colour is bad, neither changes. Both failures are silent.
                try {
                    ((TextView) holder.getView(R.id.tv_type)).setTextColor(Color.parseColor(bean.getCate_color()));
                    GradientDrawable gd = (GradientDrawable) holder.getView(R.id.tv_type).getBackground().mutate();
                    gd.setStroke(DensityUtils.dip2px(mActivity, 1), Color.parseColor(bean.getCate_color()));
                } catch (Exception e) {

                }
                // Watched rows show the watch date followed by 學習 on bg_learn_on; anything but
                // "1", null included, counts as unwatched. Both branches set text and background,
                // so recycled rows are reset.
                if ("1".equals(bean.getWatchstatus())) {
                    holder.setText(R.id.tv_status, bean.getWatchdate() + "學習");
                    holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_learn_on);
                } else {
                    holder.setText(R.id.tv_status, "未學習");
                    holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_learn_off);
                }
                // Upload date and view count get fixed suffixes; null values print as "null".
                holder.setText(R.id.tv_time, bean.getDate() + "上載");
                holder.setText(R.id.tv_view, bean.getViewed() + "瀏覽");
                // The whole item is passed so getVideoDetail can also hand its video id to the
                // detail screen.
                holder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getVideoDetail(bean);
                    }
                });
            }
        };
        recyclerVideo.setAdapter(commonVideoAdapter);
    }

    public void loadData(){
        // autoRefresh plays the header animation and fires the refresh listener, which runs
        // getActivityData and then getVideoData.
        refreshLayout.autoRefresh();
    }

    //活动
    private void getActivityData() {
        // Requests events of categoryBean's category for the first customer of the logged-in user;
        // an empty customer list makes get(0) throw before any request is sent.
        RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getEventList(RequestParamsUtils.getEventListParams(), UserUtils.getUser().getCustomer().get(0).getId(), categoryBean.getCateid())
                .enqueue(new Callback<EventListBean>() {
                    @Override
                    public void onResponse(Call<EventListBean> call, Response<EventListBean> response) {
                        // body() is null for an unsuccessful HTTP status, and that case shows
                        // common_null.
                        EventListBean body = response.body();
                        if (body != null) {
                            // Status "1" with an event list replaces the rows, and an empty list
                            // swaps the heading to the no-events text. Status "1" with a null list
                            // falls through to the last branch and only toasts msg.
                            if (body.getStatus().equals("1") && body.getEvent() != null) {
                                mTvActivity.setText(body.getEvent().size() == 0 ? "暫無最新活動" : "最新活動");
                                activityList.clear();
                                activityList.addAll(body.getEvent());
                                commonActivityAdapter.notifyDataSetChanged();
                            } else if (body.getStatus().equals("1000")) {
                                ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                                UserUtils.logout(mActivity);
                            } else {
                                ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(mActivity).showToast(R.string.common_null);
                        }
                        // Runs after every parsed response, failed status or not, so videos still
                        // load; refresh is ended in the video callback instead of here. onFailure
                        // does not chain and ends refresh itself.
                        getVideoData();
                    }

                    @Override
                    public void onFailure(Call<EventListBean> call, Throwable t) {
                        // refreshLayout is null once the view binding has been unbound, so a reply
                        // arriving after that skips finishing the refresh.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Shows the throwable's own message rather than common_null.
                        ToastUtils.getInstance(mActivity).showToast(t.getMessage());
                    }
                });
    }

    //培训
    private void getVideoData() {
        // Last request of the refresh chain, started only from getActivityData's onResponse; its
        // arguments carry no category.
        RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getHome(RequestParamsUtils.getMainParams(), UserUtils.getUser().getCustomer().get(0).getId())
                .enqueue(new Callback<HomeBean>() {
                    @Override
                    public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                        // Ends the refresh first so the indicator stops whatever the body holds.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        HomeBean body = response.body();
                        if (body != null) {
                            // Status "1" with a video list replaces the grid; any other status, or
                            // a null list, only toasts msg and keeps the old rows.
                            if (body.getStatus().equals("1") && body.getVideo() != null) {
                                videoList.clear();
                                videoList.addAll(body.getVideo());
                                commonVideoAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A network failure here shows the generic common_null text, unlike the
                        // event request, which shows the throwable message.
                        ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                    }
                });
    }

    private void getActivityDetail(String itemID) {
        // Customer id comes before the event id in this request's arguments.
        Call<EventDetailBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getEventDetail(RequestParamsUtils.getEventDetailParams(), UserUtils.getUser().getCustomer().get(0).getId(), itemID);
        // The progress dialog is given the pending call and is dismissed in both callbacks below.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<EventDetailBean>() {
            @Override
            public void onResponse(Call<EventDetailBean> call, Response<EventDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                refreshLayout.finishRefresh();
                EventDetailBean body = response.body();
                // Status "1" with a null event does nothing at all; any other status or a null
                // body shows common_null.
                if (body != null && body.getStatus().equals("1")) {
                    if (body.getEvent() != null) {
                        Intent intent = new Intent(mActivity, EventDetailActivity.class);
                        // The detail activity reads the whole response under its own simple class
                        // name, so that key must match on both sides.
                        intent.putExtra(EventDetailActivity.class.getSimpleName(), body);
                        // Started for result with HomeUpdateCode so a RESULT_OK return reloads the
                        // lists.
                        startActivityForResult(intent, HomeUpdateCode);
                    }
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EventDetailBean> call, Throwable t) {
                // A failed detail request only closes the dialog and the refresh, without a
                // message.
                ProgressDialogUtils.dismissDialog();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getVideoDetail(final VideoListBean.VideoItemBean item) {
        // Here the video id comes before the customer id, the reverse of the event detail request.
        Call<VideoDetailBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getVideoDetail(RequestParamsUtils.getVideoDetail(), item.getVideoid(), UserUtils.getUser().getCustomer().get(0).getId());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<VideoDetailBean>() {
            @Override
            public void onResponse(Call<VideoDetailBean> call, Response<VideoDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                VideoDetailBean body = response.body();
                // Status "1" opens the video screen, "0" shows the server message, and a null body
                // or any other status shows common_null.
                if (body != null && body.getStatus().equals("1")) {
                    Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                    intent.putExtra(VideoDetailActivity.class.getSimpleName(), body);
                    // The second extra carries the video id under the class-name key plus "_item".
                    intent.putExtra(VideoDetailActivity.class.getSimpleName() + "_item", item.getVideoid());
                    // Started without a result, so returning from a video does not reload the
                    // lists.
                    startActivity(intent);
                } else if (body != null && body.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<VideoDetailBean> call, Throwable t) {
                // Failure only closes the dialog and shows nothing.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an event detail closed with RESULT_OK reloads; getActivityData then chains into
        // getVideoData, so both lists refresh without the pull animation.
        if (requestCode == HomeUpdateCode && resultCode == Activity.RESULT_OK){
            getActivityData();
        }
    }
}
