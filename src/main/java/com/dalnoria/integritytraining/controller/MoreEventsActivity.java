/*
 * Shows a month calendar grid above a list of events, and reloads the list whenever the user picks
 * a day, changes month, changes category or pulls to refresh. Every reload goes through getData,
 * which asks the server for events in either the whole displayed month or the single chosen day,
 * depending on mAllFlag and filtered by mCateId. A successful reply is stored in mNoteBean and
 * used twice: setCalendar redraws the grid with marks on the days it lists, and updateList
 * replaces the rows. Tapping a row opens its detail screen. The add button starts enrolment, which
 * may first fetch and cache the user's profile, then submits the enrolment and reloads the list
 * once the user confirms.
 */
package com.dalnoria.integritytraining.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.DataNoteBean;
import com.dalnoria.integritytraining.bean.EventCateBean;
import com.dalnoria.integritytraining.bean.EventDetailBean;
import com.dalnoria.integritytraining.bean.EventsListBean;
import com.dalnoria.integritytraining.bean.InfoBean;
import com.dalnoria.integritytraining.dialog.CommonAlertDialogUtils;
import com.dalnoria.integritytraining.dialog.CustomeEnrolDialog;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DateUtils;
import com.dalnoria.integritytraining.utils.PictureUtils;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.CommonOptionDialog;
import com.dalnoria.integritytraining.widget.ToastDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreEventsActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    /**
     * Adapter for the calendar cells; it renders mDataList, so setCalendar must call
     * notifyDataSetChanged after rebuilding that list.
     */
    private CommonAdapter<DataNoteBean> mDataAdapter;
    private CommonAdapter<EventsListBean.EventBean> mAdapter;
    /**
     * The selected day, highlighted in the grid and used as the query date when mAllFlag is false;
     * it is kept in the same year and month as mMonthCalendar.
     */
    private Calendar mTargetCalendar;
    /**
     * The month the grid shows; only its year and month are read when building cells and querying.
     */
    private Calendar mMonthCalendar;
    private ArrayList<DataNoteBean> mDataList = new ArrayList<>();
    private ArrayList<EventsListBean.EventBean> mList = new ArrayList<>();
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.recycle_date)
    RecyclerView mRvDate;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Last successful event-list reply; its day list decides which cells get the note background,
     * and null means no cell is marked.
     */
    private EventsListBean mNoteBean;
    /**
     * True queries the whole month of mTargetCalendar, false only that one day; month navigation
     * and the first category option set it back to true.
     */
    private boolean mAllFlag = true;
    /**
     * Category filter passed to the event query; the first option in selectType resets it to the
     * empty string.
     */
    private String mCateId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_events);
        ButterKnife.bind(this);
        mTargetCalendar = DateUtils.getCurrentDate();
        mMonthCalendar = DateUtils.getCurrentDate();
        // Seven columns, so each row of cells is one week once setCalendar has added its leading
        // blank cells.
        mRvDate.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mRvDate.setItemAnimator(new DefaultItemAnimator());
        mDataAdapter = new CommonAdapter<DataNoteBean>(mActivity, R.layout.item_date, mDataList) {

            @Override
            protected void convert(ViewHolder holder, DataNoteBean bean, int position) {
                TextView tvDate = holder.getView(R.id.tv_date);
                tvDate.setText(bean.getDate());
                // Target styling is applied after the note background, so a selected day shows the
                // target look even when it also has events.
                int bg = bean.isNoted() ? R.drawable.bg_note_trip : R.color.transparent;
                int textClr = R.color.common_text;
                if (bean.isTarget()) {
                    textClr = R.color.white;
                    bg = R.drawable.bg_note_target;
                }
                tvDate.setTextColor(mContext.getResources().getColor(textClr));
                tvDate.setBackgroundResource(bg);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leading padding cells carry no date
                        if (TextUtils.isEmpty(bean.getDate())) {
                            return;
                        }
                        // Choosing a day narrows the next query from the whole month to that
                        // single day.
                        mAllFlag = false;
                        // Today's cell holds the label written by setCalendar instead of a number,
                        // so its day is read from a fresh Calendar; every other cell's text parses
                        // as its day of month.
                        int target = "今".equals(bean.getDate()) ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : Integer.valueOf(bean.getDate());
                        // Year and month are copied from the displayed month so the selected day
                        // lands in the grid being shown.
                        mTargetCalendar.set(Calendar.YEAR, mMonthCalendar.get(Calendar.YEAR));
                        mTargetCalendar.set(Calendar.MONTH, mMonthCalendar.get(Calendar.MONTH));
                        mTargetCalendar.set(Calendar.DAY_OF_MONTH, target);
                        // The grid is redrawn before the request so the highlight moves at once,
                        // using the marks from the previous reply until the new one arrives.
                        setCalendar();
                        getData();
                    }
                });
            }
        };
        mRvDate.setAdapter(mDataAdapter);
        mAdapter = new CommonAdapter<EventsListBean.EventBean>(mActivity, R.layout.item_event_list, mList) {

            @Override
            protected void convert(ViewHolder holder, EventsListBean.EventBean bean, int position) {
                // Row numbers start at 1 for display.
                holder.setText(R.id.tv_index, String.valueOf(position + 1));
                holder.setText(R.id.tv_type, bean.getCategory_name());
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_remark, bean.getDesc());
                holder.setText(R.id.tv_address, bean.getAddress());
                holder.setText(R.id.tv_time, bean.getEvent_date() + "  " + bean.getEvent_week() + "  " + bean.getEvent_time());
                holder.setText(R.id.tv_date, "截止日期：" + bean.getExpire_date());
                holder.setText(R.id.tv_count, "報名人數：" + bean.getApply_number() + "/" + bean.getTotal_number() + "人");
                PictureUtils.loadUrlPic(mActivity, bean.getEvent_status_icon(), holder.getView(R.id.iv_status));
                // The add button appears only for events whose status id is "1"; for any other
                // status the row can only be opened.
                holder.getView(R.id.tv_add).setVisibility("1".equals(bean.getEvent_status_id()) ? View.VISIBLE : View.GONE);
                holder.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinEvent(bean);
                    }
                });
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivityDetail(bean.getEvent_id());
                    }
                });
            }
        };
        // Vertical scrolling of the event list itself is disabled by overriding
        // canScrollVertically.
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvList.setAdapter(mAdapter);
        RefreshInitUtils.initFresh(mRefreshLayout, mHeader, mFooter, true, false);
        // Pull-to-refresh re-runs the current query unchanged: same day or month and same
        // category.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Initial state: both calendars are on today and mAllFlag is true, so the first load asks
        // for the whole current month.
        setCalendar();
        getData();
    }

    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_right, R.id.iv_search, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                mAllFlag = true;
                // Calendar.roll changes only the named field, so rolling MONTH back from January
                // would give December of the same year; the year is rolled back first. Example:
                // January of year Y rolls YEAR to Y-1, then MONTH to December, giving December of
                // Y-1.
                if (mMonthCalendar.get(Calendar.MONTH) == 0) {
                    mMonthCalendar.roll(Calendar.YEAR, false);
                }
                mMonthCalendar.roll(Calendar.MONTH, false);
                // The target becomes a copy of the new month, so the highlighted day is
                // mMonthCalendar's day of month, while mAllFlag makes the query cover the whole
                // month.
                mTargetCalendar = (Calendar) mMonthCalendar.clone();
                // Old marks belong to the previous month, so they are dropped before the redraw
                // instead of being applied to the new grid.
                mNoteBean = null;
                setCalendar();
                getData();
                break;
            case R.id.iv_right:
                mAllFlag = true;
                // Unlike roll, add carries into the year, so December moves on to January of the
                // next year.
                mMonthCalendar.add(Calendar.MONTH, 1);
                mTargetCalendar = (Calendar) mMonthCalendar.clone();
                mNoteBean = null;
                setCalendar();
                getData();
                break;
            case R.id.iv_search:
                startActivity(new Intent(mActivity, ActActivity.class));
                break;
            case R.id.tv_right:
                selectType();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds every grid cell from mMonthCalendar, mTargetCalendar and mNoteBean: blank padding
     * cells first, then one cell per day with its target, noted and today flags.
     */
    private void setCalendar() {
        mDataList.clear();
        int month = mMonthCalendar.get(Calendar.MONTH) + 1;
        // Month is zero-based in Calendar, so one is added and single digits are padded. Example:
        // March gives 2, becomes 3, shown as "03"; November gives "11".
        String monthStr = month > 9 ? String.valueOf(month) : "0" + month;
        int year = mMonthCalendar.get(Calendar.YEAR);
        mTvDate.setText(monthStr + "/" + year);
        // The value returned for this year and 1-based month is the number of empty cells placed
        // before day 1.
        int weekNum = DateUtils.getWeekDay(year, month);
        int dateNum = DateUtils.getMonthLastDay(year, month);
        for (int i = 0; i < weekNum; i++) {
            mDataList.add(new DataNoteBean());
        }
        for (int i = 1; i <= dateNum; i++) {
            DataNoteBean bean = new DataNoteBean();
            bean.setDate(String.valueOf(i));
            // A cell is the target only when day, month and year all match, so a selected day is
            // not highlighted in other months.
            if (mTargetCalendar.get(Calendar.DAY_OF_MONTH) == i && mTargetCalendar.get(Calendar.MONTH) == mMonthCalendar.get(Calendar.MONTH) && mTargetCalendar.get(Calendar.YEAR) == mMonthCalendar.get(Calendar.YEAR)) {
                bean.setTarget(true);
            } else {
                bean.setTarget(false);
            }
            bean.setNoted(false);
            // The reply's day list is a comma-separated string of day numbers. Example: "3,15"
            // marks the cells for days 3 and 15.
            if (null != mNoteBean && !TextUtils.isEmpty(mNoteBean.getDaydata())) {
                String tagList = mNoteBean.getDaydata();
                String[] split = tagList.split(",");
                for (int j = 0; j < split.length; j++) {
                    // This check runs before today's cell is relabelled below, so the cell text is
                    // still a number and parses.
                    if (Integer.valueOf(bean.getDate()) == Integer.valueOf(split[j])) {
                        bean.setNoted(true);
                    }
                }
            }
            // A fresh Calendar is taken for each cell to compare against the real current date.
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.DAY_OF_MONTH) == i && calendar.get(Calendar.MONTH) == mMonthCalendar.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == mMonthCalendar.get(Calendar.YEAR)) {
                bean.setToday(true);
                // Today's cell shows a label instead of its number; the click handler turns that
                // label back into today's day of month.
                bean.setDate("今");
            } else {
                bean.setToday(false);
            }
            mDataList.add(bean);
        }
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the categories from the server, shows them in an option dialog, and applies the choice
     * to mCateId and the header text before reloading.
     */
    private void selectType() {
        ProgressDialogUtils.showDialog(mActivity);
        RetrofitManager.getInstance().createReq(RequestApi.class).getEventCate(RequestParamsUtils.getEventCateParams()).enqueue(new Callback<EventCateBean>() {
            @Override
            public void onResponse(Call<EventCateBean> call, Response<EventCateBean> response) {
                ProgressDialogUtils.dismissDialog();
                final EventCateBean bean = response.body();
                // Status "1" is success and "0" carries a server message; any other reply,
                // including an empty body, shows the generic message.
                if (bean != null && bean.getStatus().equals("1")) {
                    // With no category list in a successful reply, no dialog and no message are
                    // shown.
                    if (null != bean.getCategory()) {
                        ArrayList<String> list = new ArrayList<>();
                        // The first option clears the filter, so category i sits at option index i
                        // + 1.
                        list.add("全部");
                        for (int i = 0; i < bean.getCategory().size(); i++) {
                            list.add(bean.getCategory().get(i).getName());
                        }
                        new CommonOptionDialog(mActivity, list, -1, new CommonOptionDialog.OptionSelectCallBack() {
                            @Override
                            public void onOptionClick(int index) {
                                if (index == 0) {
                                    mTvRight.setText("全部");
                                    mCateId = "";
                                    mAllFlag = true;
                                } else {
                                    // The offset is undone here. Example: option index 2 picks
                                    // category index 1.
                                    mTvRight.setText(bean.getCategory().get(index - 1).getName());
                                    mCateId = bean.getCategory().get(index - 1).getCateid();
                                }
                                getData();
                            }
                        }).show();
                    }
                } else if (bean != null && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EventCateBean> call, Throwable t) {
                // A failed request only closes the progress dialog; no message is shown.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Works out the date range, queries events for the current user and category, and on success
     * stores the reply, redraws the grid and replaces the list.
     */
    private void getData() {
        // By default the range is the single selected day, so start and end are the same.
        String start = TimeUtils.dateFormatToRequest(mTargetCalendar);
        String end = TimeUtils.dateFormatToRequest(mTargetCalendar);
        if (mAllFlag) {
            // A whole-month query runs from day 1 to the month's actual last day. Example: for a
            // 30-day month the range is day 1 to day 30.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, mTargetCalendar.get(Calendar.YEAR));
            cal.set(Calendar.MONTH, mTargetCalendar.get(Calendar.MONTH));
            cal.set(Calendar.DAY_OF_MONTH, 1);
            start = TimeUtils.dateFormatToRequest(cal);
            cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum(Calendar.DATE));
            end = TimeUtils.dateFormatToRequest(cal);
        }
        RetrofitManager.getInstance().createReq(RequestApi.class).getEventsList(RequestParamsUtils.getEventListParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), mCateId, start, end).enqueue(new Callback<EventsListBean>() {
            @Override
            public void onResponse(Call<EventsListBean> call, Response<EventsListBean> response) {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                EventsListBean bean = response.body();
                if (bean != null && bean.getStatus().equals("1")) {
                    mNoteBean = bean;
                    // The grid is rebuilt after mNoteBean is replaced, so the day marks follow the
                    // new reply.
                    setCalendar();
                    updateList(bean.getEvent());
                } else if (bean != null && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EventsListBean> call, Throwable t) {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                ToastUtils.getInstance(mActivity).showToast(t.getMessage());
            }
        });
    }

    /**
     * A null event list leaves the current rows and the no-data text as they are; an empty list
     * clears the rows and shows the no-data text.
     */
    private void updateList(List<EventsListBean.EventBean> beans) {
        if (beans == null) return;
        mList.clear();
        mList.addAll(beans);
        mAdapter.notifyDataSetChanged();
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads one event's detail and opens the detail screen with the whole reply bean passed as an
     * extra.
     */
    private void getActivityDetail(String event_id) {
        Call<EventDetailBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEventDetail(RequestParamsUtils.getEventDetailParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), event_id);
        // The call is handed to the progress dialog along with the activity.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<EventDetailBean>() {
            @Override
            public void onResponse(Call<EventDetailBean> call, Response<EventDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                mRefreshLayout.finishRefresh();
                EventDetailBean bean = response.body();
                // Only status "1" with a non-null event opens the screen; any other status gets
                // the generic message, even when the server sent its own.
                if (bean != null && bean.getStatus().equals("1")) {
                    if (null != bean.getEvent()) {
                        Intent intent = new Intent(mActivity, EventDetailActivity.class);
                        intent.putExtra(EventDetailActivity.EXTRA_FLAG, bean);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EventDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * A full event is refused locally with a message; otherwise an enrolment dialog shows the
     * title, date and time, and address before anything is sent.
     */
    private void joinEvent(final EventsListBean.EventBean eventBean) {
        // Full means the applied count equals the total count; no request is made in that case.
        if (eventBean.getApply_number().equals(eventBean.getTotal_number())) {
            ToastUtils.getInstance(mActivity).showToast(getString(R.string.event_detail_full));
            return;
        }
        new XPopup.Builder(mActivity).asCustom(new CustomeEnrolDialog(mActivity, eventBean.getTitle(), eventBean.getEvent_date() + " " + eventBean.getEvent_time(), eventBean.getAddress(), new CustomeEnrolDialog.ClickListener() {
            @Override
            public void confirm() {
                // With a cached profile its email is sent (a missing one as an empty string).
                // Without one, the profile is fetched first and its email is sent.
                if (UserUtils.infoBean != null) {
                    commit(UserUtils.infoBean.getCustomer(), UserUtils.infoBean.getTelephone(), UserUtils.infoBean.getEmail() == null ? "" : UserUtils.infoBean.getEmail(), eventBean.getEvent_id());
                } else {
                    getInfo(eventBean.getEvent_id());
                }
            }
        })).show();
    }

    /**
     * Fetches the user's profile, caches it in UserUtils.infoBean so later enrolments skip this
     * request, then submits the enrolment for the given event.
     */
    private void getInfo(final String event_id) {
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
                    // A missing email is sent as an empty string, the same as the cached-profile
                    // path in joinEvent.
                    commit(UserUtils.infoBean.getCustomer(), UserUtils.infoBean.getTelephone(), UserUtils.infoBean.getEmail() == null ? "" : UserUtils.infoBean.getEmail(), event_id);
                } else if (null != bean && bean.getStatus().equals("0")) {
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
     * Submits the enrolment with the profile's name, phone and email and the
     * ApplyRecordActivity.TYPE_ME value; success is confirmed in a dialog before the list reloads.
     */
    private void commit(String name, String mobile, String email, String eventId) {
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEnrolEvent(RequestParamsUtils.getEnrolEventParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventId, name, mobile, email, ApplyRecordActivity.TYPE_ME);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // This reply's status is compared as a number; a null body or any status other
                // than 1 shows a message dialog and nothing is reloaded.
                if (bean == null || bean.getStatus() != 1) {
                    new ToastDialog(mActivity, bean == null ? getString(R.string.common_null) : bean.getMsg(), null).show();
                    return;
                }
                CommonAlertDialogUtils.showConfirmDialog(mActivity, getString(R.string.enrol_commit_cancel_success), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is reloaded only after the user closes the success dialog, so
                        // applied counts and row states are refreshed then.
                        getData();
                    }
                });
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                // A network failure shows the generic message in the same kind of dialog as a
                // rejected enrolment.
                new ToastDialog(mActivity, getString(R.string.common_null), null).show();
            }
        });
    }

}
