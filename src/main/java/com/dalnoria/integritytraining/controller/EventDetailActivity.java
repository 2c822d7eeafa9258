/*
 * Shows the detail of one event that arrives in the intent as a serialized EventDetailBean, lists
 * its enrolment rows, and lets the user enrol, cancel, enrol another person by hand, or sign in to
 * and join a Zoom live meeting. The flow is onCreate, then initData to read the bean, then
 * initView, which calls updateView and sets up the list and pull-to-refresh. Pull-to-refresh calls
 * getData. getData replaces eventDetailBean, eventBean and the shared list data, then runs
 * updateView again, which rebinds every label and click listener. When an enrol, cancel or manual
 * enrolment succeeds, shouldRefresh is set, and leaving the screen then returns RESULT_OK to the
 * caller.
 */
package com.dalnoria.integritytraining.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.bean.InfoBean;
import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.dialog.CommonAlertDialogUtils;
import com.dalnoria.integritytraining.dialog.CustomeEnrolDialog;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.LiveSignDialog;
import com.dalnoria.integritytraining.widget.ToastDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Implements the three Zoom listener interfaces so the activity itself can be passed to
 * ZoomSDK.initialize. Every callback body here is empty.
 */
public class EventDetailActivity extends BaseActivity implements ZoomSDKInitializeListener
        , MeetingServiceListener, ZoomSDKAuthenticationListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;


    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_final_call)
    ImageView ivFinalCall;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_apply)
    TextView btnApply;

    @BindView(R.id.btn_cus)
    TextView btnCus;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_has_people)
    TextView tvHasPeople;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_not_yet)
    TextView tvNotYet;
    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;

    @BindView(R.id.iv_live)
    ImageView ivLive;

    @BindView(R.id.btn_join_live)
    TextView btnJoinLive;
    @BindView(R.id.btn_cancel_live)
    TextView btnCancelLive;
    @BindView(R.id.layout_live)
    View layoutLive;

    /**
     * EXTRA_FLAG is the intent key under which the caller puts the serialized EventDetailBean.
     * REQUEST_CODE marks the EnrolActivity result that onActivityResult reacts to.
     */
    public final static String EXTRA_FLAG = "EventDetailActivity";
    public static final int REQUEST_CODE = 4;
    /**
     * Holds the whole detail response. eventBean below is always its first event, and both are
     * replaced together when getData gets a new response.
     */
    EventDetailBean eventDetailBean;

    EventDetailBean.EventBean eventBean;
    /**
     * Backing list given to commonAdapter. getData clears and refills this same instance rather
     * than assigning a new list, because the adapter keeps the reference it was built with.
     */
    ArrayList<EventDetailBean.EnrolListBean> data;
    CommonAdapter<EventDetailBean.EnrolListBean> commonAdapter;
    /**
     * Wraps commonAdapter so that layout_nodata shows while data is empty. Change notifications go
     * through the wrapper so the empty view can switch on and off.
     */
    EmptyWrapper emptyWrapper;
    private final String statusEnrolled = "已報名";
    private final String statusCancelled = "已取消";

    /**
     * Set once an enrol, cancel or manual enrolment succeeds. Both exit paths, the back arrow and
     * the back key, read it to decide whether to call setResult(RESULT_OK).
     */
    private boolean shouldRefresh = false;

    /**
     * Codes compared with eventBean.getEvent_status(). In the live layout only over (0) and live
     * (4) get their own branch, and every other value, including going, stop and full, takes the
     * not-started branch. Stop is checked again inside the join click.
     */
    private final int event_status_over = 0;
    private final int event_status_going = 1;
    private final int event_status_stop = 2;
    private final int event_status_full = 3;
    private final int event_status_live = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Binding must run before initData and initView because updateView writes to the bound
        // views. initData must come before initView because updateView reads eventBean.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Precondition: the extra must be present and its event list must be non-empty, since the
        // first element is taken as the event shown.
        eventDetailBean = (EventDetailBean) getIntent().getSerializableExtra(EXTRA_FLAG);
        eventBean = eventDetailBean.getEvent().get(0);
        data = new ArrayList<>();
        // A null or empty enrol list leaves data empty, so the wrapper shows the no-data layout.
        if (eventDetailBean.getEnrolList() != null && eventDetailBean.getEnrolList().size() > 0) {
            data.addAll(eventDetailBean.getEnrolList());
        }
    }


    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.event_detail_title));
        // Fills the header fields and chooses the button set before the list is wired up. getData
        // calls it again after each successful reload.
        updateView();
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads by the id of the current eventBean, which getData may have replaced on
                // an earlier refresh.
                getData(eventBean.getEvent_id());
            }
        });

        commonAdapter = new CommonAdapter<EventDetailBean.EnrolListBean>(mActivity, R.layout.item_event_detail, data) {
            @Override
            protected void convert(final ViewHolder holder, final EventDetailBean.EnrolListBean item, final int position) {
                TextView tvPosition = holder.getView(R.id.tv_position);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvElse = holder.getView(R.id.tv_else);
                TextView tvLine = holder.getView(R.id.tv_line);
                TextView tvRemark = holder.getView(R.id.tv_remark);

                // The list position is 0-based and shown 1-based, so the first row shows "1".
                tvPosition.setText((position + 1) + "");
                tvElse.setText(item.getDateadded());
                tvRemark.setText(item.getRemark());
                String status = item.getStatus();
                String related_customer = item.getRelate_customer();
                // With a null status only position, date and remark are written for the row.
                if (status == null) {
                    return;
                }
                // Row status is compared with the display labels held in statusEnrolled and
                // statusCancelled. Any other status leaves name, colours and the strike line untouched.
                if (status.equals(statusEnrolled)) {
                    tvLine.setVisibility(View.GONE);
                    // The related customer is appended only when it is non-empty and is not the
                    // literal text "null". For example, name A with related B shows "A  (B)" in
                    // blue, while A with no related customer shows "A" in light black.
                    if (!TextUtils.isEmpty(related_customer) && !related_customer.equals("null")) {
                        tvName.setText(item.getName() + "  (" + item.getRelate_customer() + ")");
                        tvName.setTextColor(getResources().getColor(R.color.blue_text));
                        tvElse.setTextColor(getResources().getColor(R.color.blue_text));
                        tvPosition.setTextColor(getResources().getColor(R.color.blue_text));
                        tvRemark.setTextColor(getResources().getColor(R.color.blue_text));
                    } else {
                        tvName.setText(item.getName());
                        tvName.setTextColor(getResources().getColor(R.color.light_black));
                        tvElse.setTextColor(getResources().getColor(R.color.light_black));
                        tvPosition.setTextColor(getResources().getColor(R.color.light_black));
                        tvRemark.setTextColor(getResources().getColor(R.color.light_black));
                    }
                } else if (status.equals(statusCancelled)) {
                    if (!TextUtils.isEmpty(related_customer) && !related_customer.equals("null")) {
                        // Cancelled rows append the related customer with no spaces, as "A(B)",
                        // and are always drawn in grey with the strike line shown, whether or not
                        // a related customer exists.
                        tvName.setText(item.getName() + "(" + item.getRelate_customer() + ")");
                    } else {
                        tvName.setText(item.getName());
                    }
                    tvLine.setVisibility(View.VISIBLE);
                    tvPosition.setTextColor(getResources().getColor(R.color.default_grey));
                    tvName.setTextColor(getResources().getColor(R.color.default_grey));
                    tvElse.setTextColor(getResources().getColor(R.color.default_grey));
                    tvRemark.setTextColor(getResources().getColor(R.color.default_grey));
                }


            }
        };
        // The adapter must be wrapped before it is set on the RecyclerView, so the empty layout is
        // in place from the first draw.
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_nodata);
        recyclerview.setAdapter(emptyWrapper);

    }

    private void updateView() {

        tvTitle.setText(eventBean.getTitle());
        // The final-call badge shows only when getFinal_call returns exactly "1". Any other value,
        // including null, hides it.
        ivFinalCall.setVisibility("1".equals(eventBean.getFinal_call()) ? View.VISIBLE : View.GONE);
        // The cover image is loaded only for a non-empty URL. Otherwise imgTitle keeps whatever it
        // showed before.
        if (eventBean.getImage() != null && eventBean.getImage().length() > 0) {
            Picasso.get().load(eventBean.getImage()).into(imgTitle);
        }
        tvTime.setText(eventBean.getEvent_date() + "  " + eventBean.getEvent_week() + "  " + eventBean.getEvent_time());
        tvAddress.setText(eventBean.getAddress());
        tvDesc.setText(Html.fromHtml(eventBean.getDesc()));
        // The format strings take the apply and total numbers as given. tvHasPeople repeats the
        // apply number alone.
        tvCount.setText(String.format(getString(R.string.event_detail_s_s_people), eventBean.getApply_number(), eventBean.getTotal_number()));
        tvEndTime.setText(String.format(getString(R.string.event_detail_before_time), eventBean.getExpire_date()));
        tvHasPeople.setText(String.format(getString(R.string.event_detail_s_people), eventBean.getApply_number()));

        // Event type "3" selects the live-meeting layout, which hides btnLayout. Every other type
        // uses btnLayout with btnApply and hides the live views.
        if (eventBean.getEvent_type().equals("3")) {
            //初始化ZOOM
            ZoomSDKInitParams zoomSDKInitParams = new ZoomSDKInitParams();
            zoomSDKInitParams.appKey = getString(R.string.zoom_app_key);
            zoomSDKInitParams.appSecret = getString(R.string.zoom_app_secret);
            zoomSDKInitParams.domain = "zoom.us";
            // This runs on every call to updateView, so it also runs after each refresh of a live
            // event. onZoomSDKInitializeResult ignores the outcome, and go2Live later checks
            // isInitialized instead.
            ZoomSDK.getInstance().initialize(mActivity, this, zoomSDKInitParams);


            ivLive.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            layoutLive.setVisibility(View.VISIBLE);
            String imgUrl = eventBean.getLive_image();
            Picasso.get().load(imgUrl).placeholder(R.color.light_grey).into(ivLive);
            // isJoin is read once per updateView and captured by the listeners below. A refresh
            // rebuilds the listeners, so they pick up a changed enrol status.
            final boolean isJoin = eventBean.getEnrol_status().equals("1");
            tvNotYet.setText(isJoin ? "您已經報名參加此直播會議" : "您還未報名參加此直播會議");
            btnJoinLive.setVisibility(isJoin ? View.GONE : View.VISIBLE);
            btnCancelLive.setVisibility(isJoin ? View.VISIBLE : View.GONE);
            final int status = eventBean.getEvent_status();
            // For an ended meeting both buttons turn grey and lose their listeners, and tapping
            // the image only shows the ended message.
            if (status == event_status_over) {
                //直播結束
                btnJoinLive.setBackground(getResources().getDrawable(R.drawable.common_button_grey_round));
                btnJoinLive.setOnClickListener(null);
                btnCancelLive.setBackground(getResources().getDrawable(R.drawable.common_button_grey_round));
                btnCancelLive.setOnClickListener(null);
                ivLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ToastDialog(mActivity, "直播已结束", null).show();
                    }
                });
            } else if (status == event_status_live) {
                //直播中
                btnJoinLive.setBackground(getResources().getDrawable(R.drawable.common_button_grey_round));
                btnJoinLive.setOnClickListener(null);
                btnCancelLive.setBackground(getResources().getDrawable(R.drawable.common_button_grey_round));
                btnCancelLive.setOnClickListener(null);
                ivLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isJoin) {
                            new ToastDialog(mActivity, "您還未報名參加此直播會議", null).show();
                            return;
                        }
                        boolean isSign = "1".equals(eventBean.getLive_sign());
                        if (isSign) {
                            go2Live(eventBean.getLive_link());
                        } else {
                            new LiveSignDialog(mActivity, new LiveSignDialog.CallBack() {
                                @Override
                                public void onEnsure() {
                                    signLive();
                                }
                            }).show();
                        }
                    }
                });

            } else {
                //直播未開始
                btnJoinLive.setBackground(getResources().getDrawable(R.drawable.common_button_blue_round));
                // The order of checks is enrolled first, then the stop status (2), then joinEvent,
                // which itself rejects a full event before it shows the enrol dialog.
                btnJoinLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isJoin) {
                            new ToastDialog(mActivity, "您已經報名參加此直播會議", null).show();
                            return;
                        }
                        if (status == event_status_stop) {
                            new ToastDialog(mActivity, "直播會議報名已截止", null).show();
                            return;
                        }
                        joinEvent();

                    }
                });
                btnCancelLive.setBackground(getResources().getDrawable(R.drawable.common_button_red_round));
                // Cancelling asks for confirmation first, then sends the event id with eventBean's
                // record id.
                btnCancelLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonAlertDialogUtils.showTwoButtonDialog(mActivity, getString(R.string.enrol_commit_cancel_hint),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelEnrol(eventBean.getEvent_id(), eventBean.getRecordid());
                                    }
                                }, null);
                    }
                });
                // Before the meeting starts, tapping the image only shows the not-started message.
                ivLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ToastDialog(mActivity, "直播未開始", null).show();
                    }
                });

            }
        } else {
            ivLive.setVisibility(View.GONE);
            layoutLive.setVisibility(View.GONE);
            // Outside live events btnApply doubles as enrol and cancel. Enrol status "1" gives the
            // red cancel label, and anything else gives the blue apply label. onViewClicked reads
            // the same field to pick the action.
            if (eventBean.getEnrol_status().equals("1")) {
                tvNotYet.setText(getString(R.string.event_detail_has_yet));
                btnApply.setText(getText(R.string.event_detail_cancel));
                btnApply.setBackground(getResources().getDrawable(R.drawable.common_button_red_round));
            } else {
                tvNotYet.setText(getString(R.string.event_detail_not_yet));
                btnApply.setText(getText(R.string.event_detail_apply));
                btnApply.setBackground(getResources().getDrawable(R.drawable.common_button_blue_round));
            }
            //已結束按鈕不顯示
            if (eventBean.getEvent_status() == event_status_over) {
                // The over text replaces whichever enrolled text was set above.
                btnLayout.setVisibility(View.GONE);
                tvNotYet.setText(getString(R.string.event_detail_over_yet));
            } else {
                // Every non-over status shows btnLayout again, so a refresh that moves the event
                // out of the over state restores the buttons.
                btnLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    @OnClick({R.id.btn_apply, R.id.btn_cus, R.id.img_left})
    public void onViewClicked(View view) {
        // Handles the three ids bound by @OnClick: the back arrow, the enrol or cancel button, and
        // the manual enrolment button.
        switch (view.getId()) {

            case R.id.img_left:
                if (shouldRefresh) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.btn_apply:
                //報名或取消報名
                boolean isJoin = eventBean.getEnrol_status().equals("1");
                if (isJoin) {
                    CommonAlertDialogUtils.showTwoButtonDialog(mActivity, getString(R.string.enrol_commit_cancel_hint),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelEnrol(eventBean.getEvent_id(), eventBean.getRecordid());
                                }
                            }, null);
                } else {
                    joinEvent();
                }
                break;

            case R.id.btn_cus:
                //手動報名
                if (eventBean.getApply_number().equals(eventBean.getTotal_number())) {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.event_detail_full));
                    return;
                }
                // Opens EnrolActivity with flag "1" and the event id. A RESULT_OK reply under
                // REQUEST_CODE then triggers a refresh in onActivityResult.
                Intent intent = new Intent(mActivity, EnrolActivity.class);
                intent.putExtra("EnrolActivity_flag", "1");
                intent.putExtra("EnrolActivity_flag_ID", eventBean.getEvent_id());
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * Parses the meeting number and password out of the live link. For ".../123456789?pwd=abc",
     * the number is the text between the last "/" and the last "?", which gives "123456789", and
     * the password is everything after the last "=", which gives "abc".
     */
    private void go2Live(String url) {
        String meetingNumber;
        String password;
        //連結格式: .../<會議號>?pwd=<密碼>
        try {
            // A link without "?" gives an end index of -1, and substring then throws. A null link
            // also throws. Either case is caught and shows the parse-failure dialog.
            meetingNumber = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("?"));
            password = url.substring(url.lastIndexOf("=") + 1);
        } catch (Exception e) {
            new ToastDialog(mActivity, "直播地址解析異常，無法進入直播", null).show();
            return;
        }
        // A link such as ".../?pwd=x" parses without error but gives an empty meeting number,
        // which is rejected here.
        if (meetingNumber.length() == 0) {
            Toast.makeText(
                    mActivity,
                    "You need to enter a meeting number/ vanity id which you want to join.",
                    Toast.LENGTH_LONG).show();
            return;
        }

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        // Depends on the initialize call that updateView makes for live events. If that call has
        // not succeeded, the join stops here with a toast.
        if (!zoomSDK.isInitialized()) {
            Toast.makeText(mActivity, "ZoomSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
            return;
        }

        MeetingService meetingService = zoomSDK.getMeetingService();

        JoinMeetingOptions opts = new JoinMeetingOptions();


        JoinMeetingParams params = new JoinMeetingParams();
        // The display name is the first customer's name followed by the login user name in
        // brackets, opened with a full-width parenthesis and closed with an ASCII one.
        params.displayName = UserUtils.getUser().getCustomer().get(0).getCustomer() + "（" + UserUtils.getUserLogin().getUserName() + ")";
        params.meetingNo = meetingNumber;
        params.password = password;

        // Joins with default JoinMeetingOptions, using this activity as the context.
        meetingService.joinMeetingWithParams(mActivity, params, opts);
    }

    private void joinEvent() {
        //報名
        if (eventBean.getApply_number().equals(eventBean.getTotal_number())) {
            ToastUtils.getInstance(mActivity).showToast(getString(R.string.event_detail_full));
            return;
        }
        // Shows CustomeEnrolDialog through XPopup with the title, date plus time, and address.
        // Only its confirm callback sends anything to the server.
        new XPopup.Builder(mActivity).asCustom(
                new CustomeEnrolDialog(this, eventBean.getTitle(), eventBean.getEvent_date() + " " + eventBean.getEvent_time(),
                        eventBean.getAddress(), new CustomeEnrolDialog.ClickListener() {
                    @Override
                    public void confirm() {
                        // Profile info is cached in UserUtils.infoBean. The first enrol fetches it
                        // through getInfo, which caches it and then commits. Both paths send the
                        // profile's email, a missing one as an empty string.
                        if (UserUtils.infoBean == null) {
                            //獲取資料
                            getInfo();
                        } else {
                            commit(UserUtils.infoBean.getCustomer(), UserUtils.infoBean.getTelephone()
                                    , UserUtils.infoBean.getEmail() == null ? "" : UserUtils.infoBean.getEmail(), eventBean.getEvent_id());
                        }

                    }
                })).show();
    }

    /**
     * Fetches the event detail for the first customer's id. Both callbacks end the refresh
     * animation, and the null check on refreshLayout guards against a callback that arrives
     * without a bound view.
     */
    private void getData(String eventId) {
        Call<EventDetailBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEventDetail(RequestParamsUtils.getEventDetailParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventId);
        call.enqueue(new Callback<EventDetailBean>() {
            @Override
            public void onResponse(Call<EventDetailBean> call, Response<EventDetailBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                EventDetailBean bean = response.body();
                // Status "1" with a non-null event list replaces the local state. Status "0" shows
                // the server message. Any other status, or a missing body, shows the generic
                // common_null text.
                if (bean != null && bean.getStatus().equals("1")) {
                    if (bean.getEvent() != null) {
                        eventDetailBean = bean;
                        eventBean = eventDetailBean.getEvent().get(0);

                        // The list is cleared before refilling, so a response with a null enrol
                        // list leaves the list empty and shows the no-data view.
                        data.clear();
                        if (eventDetailBean.getEnrolList() != null) {
                            data.addAll(eventDetailBean.getEnrolList());
                        }
                        emptyWrapper.notifyDataSetChanged();

                        // Rebuilds labels, visibility and listeners from the new eventBean, so
                        // closures made by the previous updateView are replaced.
                        updateView();
                    }
                } else if (bean != null && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }

            }

            @Override
            public void onFailure(Call<EventDetailBean> call, Throwable t) {
                if (refreshLayout != null) {
                    // Ends the refresh as failed. The current event and list stay as they were.
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Starts a refresh after a 200 ms delay, which fires the onRefresh listener and so
            // reloads through getData. Setting shouldRefresh passes the change on when this screen
            // closes.
            refreshLayout.autoRefresh(200, 200, 1, false);
            shouldRefresh = true;
        }
    }

    /**
     * Required by ZoomSDKInitializeListener. Because it does nothing, a failed initialization
     * shows up only through the isInitialized check in go2Live.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {

    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

    }

    @Override
    public void onZoomAuthIdentityExpired() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (shouldRefresh) {
                    setResult(RESULT_OK);
                }
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onZoomIdentityExpired() {

    }

    @Override
    public void onZoomSDKLoginResult(long result) {

    }

    @Override
    public void onZoomSDKLogoutResult(long result) {


    }
    private void signLive() {
        // Sends the live sign-in for the first customer and the current event. The progress dialog
        // is given the call.
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).signLive(RequestParamsUtils.getInfoParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventBean.getEvent_id());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // Status 1 shows a success dialog, and its callback then runs go2Live with the
                // current live link. Any other body shows the server message, and a missing body
                // shows common_null.
                if (bean != null && bean.getStatus() == 1) {
                    new ToastDialog(mActivity, "直播會議簽到成功", new ToastDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            go2Live(eventBean.getLive_link());
                        }
                    }).show();
                } else if (bean != null) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // A network failure only closes the progress dialog, so the user stays on the
                // screen without joining.
                ProgressDialogUtils.dismissDialog();


            }
        });
    }


    /**
     * Fetches the user's profile for the first enrolment. On status "1" it caches the profile in
     * UserUtils.infoBean, so later enrolments in joinEvent skip this request, and then commits the
     * enrolment with the profile's name, phone and email.
     */
    private void getInfo() {
        Call<InfoBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getInfo(RequestParamsUtils.getInfoParams(),
                UserUtils.getUser().getCustomer().get(0).getId());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<InfoBean>() {
            @Override
            public void onResponse(Call<InfoBean> call, Response<InfoBean> response) {
                ProgressDialogUtils.dismissDialog();
                InfoBean bean = response.body();
                if (bean != null && bean.getStatus().equals("1")) {
                    UserUtils.infoBean = bean;
                    // A null email is sent as an empty string, the same as the cached path in
                    // joinEvent.
                    commit(UserUtils.infoBean.getCustomer(), UserUtils.infoBean.getTelephone()
                            , UserUtils.infoBean.getEmail() == null ? "" : UserUtils.infoBean.getEmail(), eventBean.getEvent_id());
                } else if (bean != null && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<InfoBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Sends the cancel request with the event id and record id. Status 1 shows a success dialog,
     * sets shouldRefresh at once, and refreshes when the dialog is confirmed. Statuses 10001 and 0
     * both show the server message. Any other outcome, including a network failure, shows
     * common_null.
     */
    private void cancelEnrol(String eventId, String recoderId) {
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEnrolCancel(RequestParamsUtils.getEnrolCancelParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventId, recoderId);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                if (bean != null && bean.getStatus() == 1) {
                    CommonAlertDialogUtils.showConfirmDialog(mActivity, getString(R.string.enrol_commit_success),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The refresh waits for the dialog's button, but shouldRefresh
                                    // below is set at once, so leaving without confirming still
                                    // reports RESULT_OK.
                                    refreshLayout.autoRefresh(200, 200, 1, false);
                                }
                            });
                    shouldRefresh = true;
                } else if (bean != null && bean.getStatus() == 10001) {
                    new ToastDialog(mActivity, bean.getMsg(), null).show();
                } else if (bean != null && bean.getStatus() == 0) {
                    new ToastDialog(mActivity, bean.getMsg(), null).show();
                } else {
                    new ToastDialog(mActivity, getString(R.string.common_null), null).show();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                new ToastDialog(mActivity, getString(R.string.common_null), null).show();
            }
        });
    }

    /**
     * Sends the enrolment for the first customer, passing ApplyRecordActivity.TYPE_ME along with
     * the name, phone and email. The response handling follows cancelEnrol's pattern without the
     * 10001 case.
     */
    private void commit(String name, String phone, String email, String eventId) {
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEnrolEvent(RequestParamsUtils.getEnrolEventParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventId, name, phone, email, ApplyRecordActivity.TYPE_ME);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                if (bean != null && bean.getStatus() == 1) {
                    CommonAlertDialogUtils.showConfirmDialog(mActivity, getString(R.string.enrol_commit_cancel_success),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    refreshLayout.autoRefresh(200, 200, 1, false);
                                }
                            });
                    // Set as soon as the server reports success, so the caller gets RESULT_OK even
                    // if the confirm dialog is never pressed.
                    shouldRefresh = true;


                } else if (bean != null && bean.getStatus() == 0) {
                    new ToastDialog(mActivity, bean.getMsg(), null).show();
                } else {
                    new ToastDialog(mActivity, getString(R.string.common_null), null).show();

                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                // A network failure closes the progress dialog and shows the generic message.
                // Nothing local changes.
                new ToastDialog(mActivity, getString(R.string.common_null), null).show();
            }
        });
    }
}
