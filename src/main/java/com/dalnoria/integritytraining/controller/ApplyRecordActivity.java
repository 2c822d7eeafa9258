/*
 * Shows the signed-in customer's event enrolment records in a pull-to-refresh list and lets each
 * record be acted on from its row. Every load goes the same way: an autoRefresh or a pull fires
 * the refresh listener, getData fetches the list, the shared data list is refilled in place, and
 * emptyWrapper is notified so the row binder runs again. The row binder wires each button to a
 * network method: cancelEnrol for the user's own enrolment or a guest's, late for a late reason,
 * and getEventDetail to open the event detail screen. Successful cancel and late calls reload the
 * list with autoRefresh. So does an OK result from the invite screen or the detail screen.
 */
package com.dalnoria.integritytraining.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.EnrolRecordListBean;
import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.dialog.CommonAlertDialogUtils;
import com.dalnoria.integritytraining.dialog.CustomeXDialog;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.RecyclerViewDivider;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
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

public class ApplyRecordActivity extends BaseActivity {

    /**
     * 本人报名
     */
    public static final String TYPE_ME = "0";
    /**
     * 客人报名
     */
    public static final String TYPE_CUS = "1";
    /**
     * Request code for the invite screen (EnrolActivity) that is opened from a row;
     * onActivityResult reloads the list when it returns RESULT_OK.
     */
    public static final int REQUESTCODE = 50;
    /**
     * Request code for EventDetailActivity, which getEventDetail starts; an OK result reloads the
     * list just as REQUESTCODE does.
     */
    public static final int REQUESTCODE_DETAIL = 51;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Rows that commonAdapter binds. getData refills this same instance with clear and addAll and
     * then notifies emptyWrapper; it never assigns a new list to the field.
     */
    ArrayList<EnrolRecordListBean.EnrolListBean> data;
    CommonAdapter<EnrolRecordListBean.EnrolListBean> commonAdapter;
    /**
     * Wraps commonAdapter and is the adapter the outer RecyclerView actually holds, so change
     * notifications go through it; the no-data layout set on it stands in when there are no rows.
     */
    EmptyWrapper emptyWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);
        // initData must run before initView, because the row adapter is built around data; with
        // the order swapped the adapter would receive null.
        initData();
        initView();
        // Starts the first load: this shows the refresh header and calls the refresh listener set
        // in initView, which runs getData. The same call with the same arguments is used
        // everywhere else the list is reloaded.
        refreshLayout.autoRefresh(200, 200, 1, false);
    }

    private void initData() {
        data = new ArrayList<>();
    }

    private void initView() {
        tvHeaderTitle.setText(getString(R.string.me_record));
        imgLeft.setVisibility(View.VISIBLE);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        // Both a manual pull and any autoRefresh end here, and getData is the only place the list
        // is loaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Binds one enrolment record per row. Rows are recycled, so each view whose state depends
        // on the record has to be set on every bind, not only in the cases that change it.
        commonAdapter = new CommonAdapter<EnrolRecordListBean.EnrolListBean>(mActivity, R.layout.item_enrol_record, data) {
            @Override
            protected void convert(ViewHolder holder, EnrolRecordListBean.EnrolListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.tv_address, bean.getAddress())
                        .setText(R.id.tv_time, bean.getEventdate());
                ImageView imgTitle = holder.getView(R.id.img_title);
                // Without an image URL, null is loaded: the row's earlier load is cancelled and the
                // placeholder shown.
                Picasso.get().load(TextUtils.isEmpty(bean.getImage()) ? null : bean.getImage()).placeholder(R.color.light_grey).into(imgTitle);
                TextView tvMeOver = holder.getView(R.id.tv_me_over);
                tvMeOver.setText(bean.getCheckin_status_name());
                // Picks the colour of the check-in label from the status code. Statuses 1, 2 and 3
                // each have their own colour, while "4" and any other value share button_yellow.
                if (bean.getCheckin_status().equals("4")) {
                    tvMeOver.setTextColor(getResources().getColor(R.color.button_yellow));
                } else if (bean.getCheckin_status().equals("2")) {
                    tvMeOver.setTextColor(getResources().getColor(R.color.checkin_status2));
                } else if (bean.getCheckin_status().equals("1")) {
                    tvMeOver.setTextColor(getResources().getColor(R.color.checkin_status1));
                } else if (bean.getCheckin_status().equals("3")) {
                    tvMeOver.setTextColor(getResources().getColor(R.color.checkin_status3));
                } else {
                    tvMeOver.setTextColor(getResources().getColor(R.color.button_yellow));
                }
                // Fills the guest count into the apply_item_my format. For example, a record with
                // two guests gives "2", and a record with no guest list gives "0".
                if (null != bean.getGuest()) {
                    holder.setText(R.id.tv_count, String.format(getString(R.string.apply_item_my), bean.getGuest().size() + ""));
                } else {
                    holder.setText(R.id.tv_count, String.format(getString(R.string.apply_item_my), "0"));
                }
                // Enrolment date and time, joined by two spaces.
                holder.setText(R.id.tv_add_time, bean.getAdd_date() + "  " + bean.getAdd_time());
                String checkin_date = bean.getCheckin_date();
                String checkin_time = bean.getCheckin_time();
                // "NA" appears only when both check-in parts are empty. If just one is empty, the
                // row still shows both parts joined by the two spaces.
                if (TextUtils.isEmpty(checkin_date) && TextUtils.isEmpty(checkin_time)) {
                    holder.setText(R.id.tv_check_in_time, "NA");
                } else {
                    holder.setText(R.id.tv_check_in_time, checkin_date + "  " + checkin_time);
                }
                // Resets the late-reason entry and the invite button to visible before the checks
                // below, because a recycled holder may still have them GONE from an earlier
                // record. The checks below can hide them again, so this reset has to come first.
                holder.getView(R.id.layout_remark_click).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_invite).setVisibility(View.VISIBLE);
                // Once a remark exists, the row shows the saved text and hides the tap area for
                // entering a reason, so a reason cannot be entered a second time from this row.
                if (TextUtils.isEmpty(bean.getRemark())) {
                    holder.getView(R.id.layout_remark).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.layout_remark).setVisibility(View.VISIBLE);
                    holder.getView(R.id.layout_remark_click).setVisibility(View.GONE);
                    holder.setText(R.id.tv_remark, bean.getRemark());
                }
                //是否能取消报名
                if (bean.getStatus().equals("0")) {
                    holder.setText(R.id.tv_cancel, getString(R.string.apply_item_cancel_has));
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_cancel, getString(R.string.apply_item_cancel));
                    holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
                }
                //状态为2或3时，隐藏填写迟到原因、取消报名和邀请好友
                if (bean.getStatus().equals("2") || bean.getStatus().equals("3")) {
                    holder.getView(R.id.layout_remark_click).setVisibility(View.GONE);
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    holder.getView(R.id.btn_invite).setVisibility(View.GONE);
                }
                //status_num为0时，隐藏填写迟到原因、取消报名和邀请好友
                if (bean.getStatus_num().equals("0")) {
                    holder.getView(R.id.layout_remark_click).setVisibility(View.GONE);
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    holder.getView(R.id.btn_invite).setVisibility(View.GONE);
                }
                // Click listeners are set again on every bind, so they capture the record the row
                // shows now and not one that was bound to the holder before.
                holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the status again at click time as well as through visibility. The
                        // server call runs only after the user confirms the two-button dialog,
                        // which has no action on its negative side.
                        if (!bean.getStatus().equals("0")) {
                            CommonAlertDialogUtils.showTwoButtonDialog(ApplyRecordActivity.this,
                                    getString(R.string.enrol_commit_cancel_hint),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            cancelEnrol(bean.getEventid(), bean.getRecordid());
                                        }
                                    }, null);
                        }
                    }
                }).setOnClickListener(R.id.btn_invite, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //邀请好友
                        //进入EnrolActivity
                        Intent intent = new Intent(mContext, EnrolActivity.class);
                        // Opens the invite screen for this row's event, passing the flag value "1"
                        // and the event id. It is started for a result so that an OK return
                        // reloads the list.
                        intent.putExtra("EnrolActivity_flag", "1");
                        intent.putExtra("EnrolActivity_flag_ID", bean.getEventid());
                        startActivityForResult(intent, REQUESTCODE);
                    }
                }).setOnClickListener(R.id.layout_remark_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //填写原因
                        new XPopup.Builder(mContext)
                                .asCustom(new CustomeXDialog(mContext, bean.getTitle() + "\n" + bean.getEventdate(), new CustomeXDialog.ClickListener() {
                                    @Override
                                    public void confirn(String content) {
                                        if (TextUtils.isEmpty(content)) {
                                            ToastUtils.getInstance(mContext).showToast(getString(R.string.dialog_hint));
                                        } else {
                                            late(bean.getEventid(), bean.getRecordid(), content);
                                        }
                                    }
                                })).show();
                    }
                }).setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳详情
                        getEventDetail(bean.getEventid());
                    }
                });
                //添加客人报名列表
                RecyclerView recyclerview = holder.getView(R.id.recyclerview);
                // Each row holds its own nested list of guests, bound to a new adapter every time
                // the row is bound. Its divider is added once, on the row's first bind.
                if (recyclerview.getItemDecorationCount() == 0)
                    recyclerview.addItemDecoration(new RecyclerViewDivider(
                            mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.default_grey)));
                // Inside this binder, recyclerview is the row's nested guest list: the local
                // declared above shadows the activity's field of the same name.
                recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerview.setItemAnimator(new DefaultItemAnimator());
                // Guests are copied into a new list, so a record with a null guest list gets an
                // empty nested list instead of a null one.
                final ArrayList<EnrolRecordListBean.EnrolListBean.GuestBean> list = new ArrayList<>();
                if (null != bean.getGuest()) {
                    list.addAll(bean.getGuest());
                }
                CommonAdapter<EnrolRecordListBean.EnrolListBean.GuestBean> adapter = new CommonAdapter<EnrolRecordListBean.EnrolListBean.GuestBean>(mContext, R.layout.item_enrol_record_item_item, list) {

                    @Override
                    protected void convert(ViewHolder holder, EnrolRecordListBean.EnrolListBean.GuestBean guestBean, int position) {
                        TextView btnCancel = holder.getView(R.id.btn_cancel);
                        TextView tvName = holder.getView(R.id.tv_name);
                        TextView tvPhone = holder.getView(R.id.tv_phone);
                        TextView tvLine = holder.getView(R.id.tv_line);
                        tvName.setText(guestBean.getGuestname());
                        tvPhone.setText(guestBean.getGuesttel());
                        //是否能取消报名
                        if (guestBean.getGueststatus() == 0) {
                            btnCancel.setText(getString(R.string.apply_item_cancel_has));
                            btnCancel.setEnabled(false);
                            btnCancel.setBackground(getResources().getDrawable(R.drawable.shape_white));
                            btnCancel.setTextColor(getResources().getColor(R.color.default_grey));
                            tvName.setTextColor(getResources().getColor(R.color.default_grey));
                            tvPhone.setTextColor(getResources().getColor(R.color.default_grey));
                            tvLine.setVisibility(View.VISIBLE);
                        } else {
                            btnCancel.setText(getString(R.string.apply_item_cancel));
                            btnCancel.setEnabled(true);
                            btnCancel.setBackground(getResources().getDrawable(R.drawable.common_button_blueline_round));
                            btnCancel.setTextColor(getResources().getColor(R.color.blue_text));
                            tvName.setTextColor(getResources().getColor(R.color.default_black));
                            tvPhone.setTextColor(getResources().getColor(R.color.default_black));
                            tvLine.setVisibility(View.GONE);
                        }
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A guest cancel calls the same cancelEnrol as the user's own
                                // cancel, with the parent record's event id but the guest's own
                                // record id.
                                if (guestBean.getGueststatus() != 0) {
                                    CommonAlertDialogUtils.showTwoButtonDialog(ApplyRecordActivity.this,
                                            getString(R.string.enrol_commit_cancel_hint),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    cancelEnrol(bean.getEventid(), guestBean.getRecordid());
                                                }
                                            }, null);
                                }
                            }
                        });
                    }
                };
                recyclerview.setAdapter(adapter);
                //活动类型为3时不能邀请好友
                if ("3".equals(bean.getEvent_type())) {
                    holder.getView(R.id.btn_invite).setVisibility(View.GONE);
                }
            }
        };
        // The RecyclerView holds the wrapper and not commonAdapter directly; this is why getData
        // notifies emptyWrapper.
        emptyWrapper = new EmptyWrapper(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_nodata);
        recyclerview.setAdapter(emptyWrapper);
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        // The request is keyed to the first customer entry of the stored user. The same lookup
        // appears in every network method here.
        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<EnrolRecordListBean> call = requestApi.getEnrolRecordList(RequestParamsUtils.getEnrolListParams(), UserUtils.getUser().getCustomer().get(0).getId());
        call.enqueue(new Callback<EnrolRecordListBean>() {
            @Override
            public void onResponse(Call<EnrolRecordListBean> call, Response<EnrolRecordListBean> response) {
                // The refresh header is finished before the body is examined, so it stops in every
                // outcome, including a null body.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                EnrolRecordListBean bean = response.body();
                // Here the status is a string. "1" with a non-null list replaces all rows; "1"
                // with a null list leaves the old rows as they are; "0" shows the server's
                // message; anything else, including a null body, shows the generic message.
                if (null != bean && bean.getStatus().equals("1")) {
                    if (null != bean.getEnrolList()) {
                        data.clear();
                        data.addAll(bean.getEnrolList());
                        emptyWrapper.notifyDataSetChanged();
                    }
                } else if (null != bean && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EnrolRecordListBean> call, Throwable t) {
                if (refreshLayout != null) {
                    // Passing false marks the refresh as failed, and the current rows stay as they
                    // are.
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    private void cancelEnrol(String eventid, String recordid) {
        // Cancels one enrolment record, either the user's own or a guest's. A progress dialog,
        // which is given the call, stays up until either callback dismisses it.
        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<CommonBean> call = requestApi.getEnrolCancel(RequestParamsUtils.getEnrolCancelParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventid, recordid);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // In CommonBean the status is an int. 1 shows the success toast and reloads the
                // list so the row shows its new state; 10001 and 0 both show the server's message;
                // anything else shows the generic message.
                if (null != bean && bean.getStatus() == 1) {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.enrol_commit_success));
                    refreshLayout.autoRefresh(200, 200, 1, false);
                } else if (null != bean && bean.getStatus() == 10001) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else if (null != bean && bean.getStatus() == 0) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * @param eventdate
     * @param type
     * @param mark
     * @param guestid
     */
    private void commit(String eventdate, String type, String mark, String guestid, String entolEventId) {
        // Sends one enrolment with the given date, type, mark, guest id and event id, under a
        // progress dialog.
        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<CommonBean> call = requestApi.getEnrolEvent(RequestParamsUtils.getEnrolEventParams(), UserUtils.getUser().getCustomer().get(0).getId(),
                guestid, eventdate, type, mark, entolEventId);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // On status 1, the list reloads only after the user taps the confirm dialog. A
                // status of 0 shows the server's message; any other status, 10001 included, falls
                // through to the generic message.
                if (null != bean && bean.getStatus() == 1) {
                    CommonAlertDialogUtils.showConfirmDialog(mActivity, getString(R.string.enrol_commit_cancel_success), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshLayout.autoRefresh(200, 200, 1, false);
                        }
                    });
                } else if (null != bean && bean.getStatus() == 0) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * 录入迟到原因
     *
     * @param eventid
     * @param recordid
     * @param reason
     */
    private void late(String eventid, String recordid, String reason) {
        // Sends the late reason typed in the row popup for one record, under a progress dialog.
        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<CommonBean> call = requestApi.getArrivelLate(RequestParamsUtils.getLateParams(), UserUtils.getUser().getCustomer().get(0).getId(),
                eventid, recordid, reason);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // Status 1 reloads the list, after which the record's remark is shown in place of
                // the entry area. 10001 shows the server's message; any other status, 0 included,
                // shows the generic message.
                if (null != bean && bean.getStatus() == 1) {
                    refreshLayout.autoRefresh(200, 200, 1, false);
                } else if (null != bean && bean.getStatus() == 10001) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * 获取活动详情
     *
     * @param eventid
     */
    private void getEventDetail(String eventid) {
        // Fetches full event data before EventDetailActivity is opened, so the screen is opened
        // with the fetched bean instead of the event id.
        RequestApi requestApi = RetrofitManager.getInstance().createReq(RequestApi.class);
        Call<EventDetailBean> call = requestApi.getEventDetail(RequestParamsUtils.getEventDetailParams(), UserUtils.getUser().getCustomer().get(0).getId(), eventid);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<EventDetailBean>() {
            @Override
            public void onResponse(Call<EventDetailBean> call, Response<EventDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                EventDetailBean bean = response.body();
                // The whole response bean is put into the Intent, so EventDetailBean must be
                // Serializable or Parcelable. Status "1" with no event dismisses the dialog and
                // does nothing more.
                if (null != bean && bean.getStatus().equals("1")) {
                    if (null != bean.getEvent()) {
                        Intent intent = new Intent(mActivity, EventDetailActivity.class);
                        intent.putExtra(EventDetailActivity.EXTRA_FLAG, bean);
                        startActivityForResult(intent, REQUESTCODE_DETAIL);
                    }
                } else if (null != bean && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EventDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from one of the two screens started here reloads the list; a cancelled
        // return and any other request code leave the rows unchanged. The parameter named data
        // here shadows the row list field.
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh(200, 200, 1, false);
        } else if (requestCode == REQUESTCODE_DETAIL && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh(200, 200, 1, false);
        }
    }
}
