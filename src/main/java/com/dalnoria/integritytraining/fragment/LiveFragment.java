/*
 * Shows a month calendar grid with one selected day, marks the days that have notes, lists the
 * selected day's notes, and manages calendar sync status. Two Calendar fields drive it: one holds
 * the month on screen and one holds the selected day. setCalendar rebuilds the grid from those two
 * fields. getData requests notes for the selected day, and its response re-runs setCalendar with
 * day marks and then updateTripList to rebuild the note rows. getData needs UserUtils.infoBean, so
 * when that is missing, getInfo loads it first and then calls getData. Person filtering, month
 * paging, cell taps, pull-to-refresh and sync all end in a reload through getData.
 */
package com.dalnoria.integritytraining.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.bean.DataNoteBean;
import com.dalnoria.integritytraining.bean.InfoBean;
import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.bean.NoteByMonthBean;
import com.dalnoria.integritytraining.bean.PersonListBean;
import com.dalnoria.integritytraining.controller.BMActivity;
import com.dalnoria.integritytraining.controller.LiveActivity;
import com.dalnoria.integritytraining.controller.NoteContentActivity;
import com.dalnoria.integritytraining.controller.NoteListActivity;
import com.dalnoria.integritytraining.controller.google.ApplyGoogleActivity;
import com.dalnoria.integritytraining.controller.google.ApplyStopGoogleActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DateUtils;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.CommonOptionDialog;
import com.dalnoria.integritytraining.widget.CommonTipsDialog;
import com.dalnoria.integritytraining.widget.OpenGoogleDialog;
import com.dalnoria.integritytraining.widget.SynchronizeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selected-day and shown-month calendars, the cached person list and the last note response
 * are shared by every handler below, and each handler reads them at the moment it runs.
 */
public class LiveFragment extends BaseFragment {
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_bm)
    ImageView ivBm;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycle_date)
    RecyclerView mRvDate;
    @BindView(R.id.tv_status_google)
    TextView tvStatusGoogle;
    @BindView(R.id.tv_remark_google)
    TextView tvRemarkGoogle;
    @BindView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    //显示的日期
    private Calendar mTargetCalendar;
    //一直显示的月份的
    private Calendar mMonthCalendar;
    /**
     * Adapter over mDataList. Each non-blank cell tap moves the selected day into the shown month
     * and reloads.
     */
    private CommonAdapter<DataNoteBean> mDataAdapter;
    /**
     * Grid cells in display order: blank padding cells with no date come first, then one cell per
     * day of the shown month.
     */
    private ArrayList<DataNoteBean> mDataList = new ArrayList<>();
    /**
     * Copy of the latest response's note rows, cleared and refilled on each updateTripList that
     * has rows.
     */
    private ArrayList<NoteByMonthBean.NoteBean> mNoteList = new ArrayList<>();
    /**
     * Loaded lazily on the first tap of the name view. The entry flagged as selected decides the
     * target_id that getData sends; with no flagged entry, getData sends "all".
     */
    private PersonListBean mPersonListBean;
    /**
     * Latest successful note response. It is null until the first response and is cleared when
     * paging months, so the old month's day marks are not drawn on the new month.
     */
    private NoteByMonthBean mNoteBean;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_live;
    }


    @Override
    protected void init() {
        // Both calendars start at the current date, so the grid opens on this month with today
        // selected.
        mTargetCalendar = DateUtils.getCurrentDate();
        mMonthCalendar = DateUtils.getCurrentDate();
        // Seven columns make each row one week, which the padding cells added in setCalendar line
        // up with.
        mRvDate.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mRvDate.setItemAnimator(new DefaultItemAnimator());
        mDataAdapter = new CommonAdapter<DataNoteBean>(mActivity, R.layout.item_date, mDataList) {
            // A day with notes gets the trip background, but the selected day overrides it with
            // the target background and white text. A noted day that is also selected therefore
            // looks only selected. Padding cells have a null date, so they render empty on a
            // transparent background.
            @Override
            protected void convert(ViewHolder holder, DataNoteBean bean, int position) {
                final TextView tvDate = holder.getView(R.id.tv_date);
                tvDate.setText(bean.getDate());
                int background = R.color.transparent;
                if (bean.isNoted()) {
                    background = R.drawable.bg_note_trip;
                }
                if (bean.isTarget()) {
                    tvDate.setTextColor(mContext.getResources().getColor(R.color.white));
                    background = R.drawable.bg_note_target;
                } else {
                    tvDate.setTextColor(mContext.getResources().getColor(R.color.common_text));
                }
                tvDate.setBackgroundResource(background);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A today cell carries "今" rather than a number, so its day is read from
                        // the current clock. Blank leading cells have no label and do nothing;
                        // every other cell's label is parsed as the day of the month.
                        if (bean.getDate() == null) {
                            return;
                        }
                        int date = "今".equals(bean.getDate()) ?
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : Integer.valueOf(bean.getDate());
                        // Year and month are copied from the shown month before the day is set, so
                        // the tapped day always lands in the month on screen.
                        mTargetCalendar.set(Calendar.YEAR, mMonthCalendar.get(Calendar.YEAR));
                        mTargetCalendar.set(Calendar.MONTH, mMonthCalendar.get(Calendar.MONTH));
                        mTargetCalendar.set(Calendar.DAY_OF_MONTH, date);
                        // The grid is redrawn at once with the new selection using the current
                        // marks, then getData reloads notes for the new day.
                        setCalendar();
                        getData();
                    }
                });
            }
        };
        mRvDate.setAdapter(mDataAdapter);
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads user info first when it is missing. getInfo calls getData itself
                // on success, so one path always ends in getData or a finished refresh.
                if (UserUtils.infoBean == null) {
                    getInfo();
                } else {
                    getData();
                }
            }
        });

        // The grid is built before the request so it shows immediately. If infoBean is still null,
        // this getData returns at once and the getInfo call below performs the load.
        setCalendar();
        getData();
        if (UserUtils.infoBean == null) {
            getInfo();
        } else {
            updateBMUI(UserUtils.infoBean.getAccess_right());
        }
    }


    @OnClick({R.id.iv_menu, R.id.iv_bm, R.id.iv_search, R.id.iv_add,
            R.id.tv_name, R.id.iv_left, R.id.iv_right, R.id.layout_google})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                getActivity().startActivity(new Intent(mActivity, LiveActivity.class));
                break;
            case R.id.iv_bm:
                startActivity(new Intent(mActivity, BMActivity.class));
                break;
            case R.id.iv_search:
                getActivity().startActivity(new Intent(mActivity, NoteListActivity.class));
                break;
            case R.id.iv_add:
                Intent intent = new Intent();
                intent.setClass(mActivity, NoteContentActivity.class);
                // The selected Calendar, which is Serializable, is passed so the editor opens on
                // the chosen day.
                intent.putExtra("note_date", mTargetCalendar);
                startActivity(intent);
                break;
            case R.id.tv_name:
                // The first tap fetches the person list and opens the picker from the response.
                // Later taps reuse the cached list.
                if (mPersonListBean == null) {
                    getPersonList();
                } else {
                    showNameListDialog();
                }
                break;
            case R.id.iv_left:
                // Calendar.roll does not carry into larger fields, so rolling January back alone
                // would give December of the same year. Rolling the year back first gives December
                // of the previous year.
                if (mMonthCalendar.get(Calendar.MONTH) == Calendar.JANUARY) {
                    mMonthCalendar.roll(Calendar.YEAR, false);
                }
                mMonthCalendar.roll(Calendar.MONTH, false);
                // The target keeps its day of the month (at most the new month's last day) and only
                // moves to the newly shown year and month.
                mTargetCalendar.set(mMonthCalendar.get(Calendar.YEAR), mMonthCalendar.get(Calendar.MONTH),
                        Math.min(mTargetCalendar.get(Calendar.DAY_OF_MONTH), mMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // With the marks cleared, the grid drawn by setCalendar shows no note marks until
                // getData's response arrives.
                mNoteBean = null;
                setCalendar();
                getData();
                break;
            case R.id.iv_right:
                // add carries into the year, so December moves to January of the next year with no
                // special case, unlike the roll-based path above.
                mMonthCalendar.add(Calendar.MONTH, 1);
                // The day is clamped to the new month's length. For example, a selected day 31
                // moving into a 30-day month becomes 30.
                mTargetCalendar.set(mMonthCalendar.get(Calendar.YEAR), mMonthCalendar.get(Calendar.MONTH),
                        Math.min(mTargetCalendar.get(Calendar.DAY_OF_MONTH), mMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                mNoteBean = null;
                setCalendar();
                getData();
                break;
            case R.id.layout_google:
                handleGoogle();
                break;
        }
    }

    //设置月历
    private void setCalendar() {
        // The whole list is rebuilt on each call, so calling it repeatedly is how the selection,
        // marks and today label are refreshed.
        mDataList.clear();
        int month = mMonthCalendar.get(Calendar.MONTH) + 1;
        // Month is 1-based here and shown with two digits. For example, month index 2 becomes 3,
        // shown as "03", and the header reads "03/" followed by the year.
        String monthText = month > 9 ? String.valueOf(month) : "0" + month;
        int year = mMonthCalendar.get(Calendar.YEAR);
        tvDate.setText(monthText + "/" + year);
        // firstDay is used as the number of blank cells before day 1. The month is passed 1-based.
        int firstDay = DateUtils.getWeekDay(year, month);
        //获取当月最后一天日期
        int lastDay = DateUtils.getMonthLastDay(year, month);
        //填充空数据，使每个月第一天和星期对应
        for (int j = 0; j < firstDay; j++) {
            DataNoteBean bean = new DataNoteBean();
            mDataList.add(bean);
        }
        for (int d = 1; d <= lastDay; d++) {
            DataNoteBean bean = new DataNoteBean();
            bean.setDate(String.valueOf(d));
            // The target is highlighted only when its year and month equal the shown month's, so
            // the selection never marks a cell in another month.
            if (mTargetCalendar.get(Calendar.DAY_OF_MONTH) == d &&
                    mTargetCalendar.get(Calendar.MONTH) == mMonthCalendar.get(Calendar.MONTH) &&
                    mTargetCalendar.get(Calendar.YEAR) == mMonthCalendar.get(Calendar.YEAR)) {
                bean.setTarget(true);
            } else {
                bean.setTarget(false);
            }
            bean.setNoted(false);
            // daydata is a comma-separated list of day numbers. For example, "3,17" marks days 3
            // and 17. The check runs before today's label is replaced with "今", so the cell's date
            // is still numeric when parsed here.
            if (mNoteBean != null && !TextUtils.isEmpty(mNoteBean.getDaydata())) {
                String noted[] = mNoteBean.getDaydata().split(",");
                for (int i = 0; i < noted.length; i++) {
                    if (Integer.valueOf(bean.getDate()) == Integer.valueOf(noted[i])) {
                        bean.setNoted(true);
                    }
                }
            }
            //当前日期
            Calendar c = Calendar.getInstance();
            if (c.get(Calendar.DAY_OF_MONTH) == d &&
                    c.get(Calendar.MONTH) == mMonthCalendar.get(Calendar.MONTH) &&
                    c.get(Calendar.YEAR) == mMonthCalendar.get(Calendar.YEAR)) {
                bean.setToday(true);
                bean.setDate("今");
            } else {
                bean.setToday(false);
            }
            mDataList.add(bean);
        }
        // Notifies once after the full rebuild, because every cell may have changed.
        mDataAdapter.notifyDataSetChanged();
    }

    public void loadData() {
        // autoRefresh fires the refresh listener set in init, so this reloads through getInfo or
        // getData with the header animation.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        // Without infoBean there is no bm_id to send. Callers rely on getInfo calling getData once
        // info arrives.
        if (UserUtils.infoBean == null) {
            return;
        }
        // Sets the isLoaded flag inherited from BaseFragment.
        isLoaded = true;
        String bmId = UserUtils.infoBean.getBm_id();
        // Defaults to all people. If several entries were flagged, the loop would keep the last
        // one, though the picker flags only one.
        String target_id = "all";
        if (mPersonListBean != null && mPersonListBean.getData() != null) {
            for (int i = 0; i < mPersonListBean.getData().size(); i++) {
                if (mPersonListBean.getData().get(i).isSelect()) {
                    target_id = mPersonListBean.getData().get(i).getId();
                }
            }
        }
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        // Day/month/year with a two-digit day and month. For example, day 5 in month index 2 gives
        // "05/03/" followed by the year.
        String dateText = (mTargetCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(mTargetCalendar.get(Calendar.DAY_OF_MONTH)) : "0" + mTargetCalendar.get(Calendar.DAY_OF_MONTH)) + "/" +
                (mTargetCalendar.get(Calendar.MONTH) + 1 > 9 ? String.valueOf(mTargetCalendar.get(Calendar.MONTH) + 1) : "0" + (mTargetCalendar.get(Calendar.MONTH) + 1)) + "/" +
                String.valueOf(mTargetCalendar.get(Calendar.YEAR));
        RetrofitManager.getInstance().createReq(RequestApi.class)
                .getNoteByMonth(RequestParamsUtils.getNoteByMonthParams(),
                        customerId, bmId, dateText, "", "", target_id, "")
                .enqueue(new Callback<NoteByMonthBean>() {
                    @Override
                    public void onResponse(Call<NoteByMonthBean> call, Response<NoteByMonthBean> response) {
                        // Both outcomes finish the refresh, because pull-to-refresh and
                        // autoRefresh keep animating until finishRefresh is called. The layout is
                        // checked for null before use.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        NoteByMonthBean bean = response.body();
                        if (bean == null || !bean.getStatus().equals("1")) {
                            ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                            return;
                        }
                        // Stored before setCalendar, which reads the day marks from mNoteBean, and
                        // before updateTripList, which reads the rows and the Google fields.
                        mNoteBean = bean;
                        setCalendar();
                        updateTripList();
                    }

                    @Override
                    public void onFailure(Call<NoteByMonthBean> call, Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                    }
                });
    }

    private void updateTripList() {
        // A Google status of "1" shows the on background plus the support tip. Any other value
        // shows the off background and hides the remark.
        tvStatusGoogle.setText(mNoteBean.getGoogle_tip());
        if ("1".equals(mNoteBean.getGoogle_status())) {
            tvStatusGoogle.setBackgroundResource(R.drawable.bg_google_on);
            tvRemarkGoogle.setVisibility(View.VISIBLE);
            tvRemarkGoogle.setText(mNoteBean.getSupport_tip());
        } else {
            tvStatusGoogle.setBackgroundResource(R.drawable.bg_google_off);
            tvRemarkGoogle.setVisibility(View.GONE);
        }

        // An empty or missing row list shows the no-data text instead of the rows.
        if (mNoteBean == null || mNoteBean.getCurrdata() == null ||
                mNoteBean.getCurrdata().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            mLayoutRemark.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            mLayoutRemark.setVisibility(View.VISIBLE);
            mNoteList.clear();
            mNoteList.addAll(mNoteBean.getCurrdata());
            // Rows are rebuilt from scratch on each response, so the old ones are removed first.
            mLayoutRemark.removeAllViews();
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            for (int i = 0; i < mNoteList.size(); i++) {
                final NoteByMonthBean.NoteBean noteBean = mNoteList.get(i);
                View view = inflater.inflate(R.layout.item_note, null);
                TextView tvNum = view.findViewById(R.id.tv_number);
                // Rows are numbered from 1 in response order. Times are shown as start and end
                // joined by a hyphen.
                tvNum.setText(String.valueOf(i + 1));
                TextView tvTime = view.findViewById(R.id.tv_time);
                tvTime.setText(noteBean.getNotetime() + "-" + noteBean.getNotetime_end());
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText("(" + noteBean.getCustomer_name() + ")");
                // Work content is optional and its view is hidden when empty. Work content and
                // note content are both rendered as HTML.
                if (TextUtils.isEmpty(noteBean.getWork_content())) {
                    view.findViewById(R.id.tv_work).setVisibility(View.GONE);
                } else {
                    TextView tvWorkContent = view.findViewById(R.id.tv_work);
                    tvWorkContent.setText(Html.fromHtml(noteBean.getWork_content()));
                }
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(Html.fromHtml(noteBean.getNotecontent()));
                view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only notes whose customer id matches the logged-in user's first customer
                        // id open in the editor, by note_id. Other notes show a toast and stay
                        // closed.
                        if (!noteBean.getCustomer_id().equals(UserUtils.getUser().getCustomer().get(0).getId())) {
                            ToastUtils.getInstance(mActivity).showToast("不可修改他人記錄");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, NoteContentActivity.class);
                        intent.putExtra("note_id", noteBean.getNoteid());
                        startActivity(intent);
                    }
                });
                mLayoutRemark.addView(view, linearParams);
            }
        }
    }


    private void getPersonList() {
        Call<PersonListBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getPersonList(RequestParamsUtils.getPersonListParams(),
                        UserUtils.getUser().getCustomer().get(0).getId());
        // The progress dialog is given the call and is dismissed in both callbacks.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<PersonListBean>() {
            @Override
            public void onResponse(Call<PersonListBean> call, Response<PersonListBean> response) {
                ProgressDialogUtils.dismissDialog();
                PersonListBean bean = response.body();
                // Status is compared as an int here, while the other responses in this class
                // compare the string "1".
                if (bean == null || bean.getStatus() != 1) {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                } else {
                    // Cached so later taps on the name view skip the request.
                    mPersonListBean = bean;
                    showNameListDialog();
                }
            }

            @Override
            public void onFailure(Call<PersonListBean> call, Throwable throwable) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
            }
        });
    }

    private void showNameListDialog() {
        final ArrayList<String> dataList = new ArrayList<>();
        // The preselected index defaults to 0 when no entry is flagged. When several are flagged,
        // the last one wins.
        int selected = 0;
        for (int i = 0; i < mPersonListBean.getData().size(); i++) {
            dataList.add(mPersonListBean.getData().get(i).getName());
            if (mPersonListBean.getData().get(i).isSelect()) {
                selected = i;
            }
        }
        new CommonOptionDialog(mActivity, dataList, selected,
                new CommonOptionDialog.OptionSelectCallBack() {
                    @Override
                    public void onOptionClick(int position) {
                        // After a pick, exactly the chosen entry is flagged and its name is shown.
                        // loadData then refreshes, so getData sends the new target_id.
                        for (int i = 0; i < mPersonListBean.getData().size(); i++) {
                            if (i == position) {
                                mPersonListBean.getData().get(i).setSelect(true);
                                tvName.setText(Html.fromHtml(dataList.get(position)));
                            } else {
                                mPersonListBean.getData().get(i).setSelect(false);
                            }
                        }
                        loadData();
                    }
                }).show();
    }

    private void getInfo() {
        RetrofitManager.getInstance().createReq(RequestApi.class)
                .getInfo(RequestParamsUtils.getInfoParams(),
                        UserUtils.getUser().getCustomer().get(0).getId())
                .enqueue(new Callback<InfoBean>() {
                    @Override
                    public void onResponse(Call<InfoBean> call, Response<InfoBean> response) {
                        InfoBean bean = response.body();
                        if (bean == null || !bean.getStatus().equals("1")) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                            return;
                        }
                        // Stored in the shared static field, so later refreshes and init calls
                        // skip getInfo and go straight to getData.
                        UserUtils.infoBean = bean;
                        updateBMUI(bean.getAccess_right());
                        // getData's callbacks finish the refresh on this success path. The failure
                        // paths here finish it themselves.
                        getData();
                    }

                    @Override
                    public void onFailure(Call<InfoBean> call, Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                    }
                });
    }

    private void updateBMUI(String access_right) {
        // INVISIBLE rather than GONE keeps the icon's space, so the other header icons don't
        // shift.
        ivBm.setVisibility("BM".equals(access_right) ? View.VISIBLE : View.INVISIBLE);
    }

    private void handleGoogle() {
        // The Google status comes from the last note response, so taps do nothing before the first
        // response or right after paging months.
        if (mNoteBean == null) {
            return;
        }
        // Status "0" offers the apply flow, "2" opens the stop screen, and "1" offers stop or
        // sync. Any other value does nothing.
        if ("0".equals(mNoteBean.getGoogle_status())) {
            new OpenGoogleDialog(mActivity, new OpenGoogleDialog.CallBack() {
                @Override
                public void onCallBack() {
                    startActivity(new Intent(mActivity, ApplyGoogleActivity.class));
                }
            }).show();
        } else if ("2".equals(mNoteBean.getGoogle_status())) {
            stopGoogle();
        } else if ("1".equals(mNoteBean.getGoogle_status())) {
            ArrayList<String> dataList = new ArrayList<>();
            dataList.add("停用同步");
            dataList.add("同步選中日期");
            new CommonOptionDialog(mActivity, dataList, -1, new CommonOptionDialog.OptionSelectCallBack() {
                @Override
                public void onOptionClick(int position) {
                    // Index 0 is the first option added above, stopping sync. Any other index asks
                    // for confirmation, then syncs the selected date.
                    if (position == 0) {
                        stopGoogle();
                    } else {
                        // The confirmation shows the selected day as day/month/year, read from
                        // mTargetCalendar when the option is chosen.
                        final String dateText = TimeUtils.formatTime(mTargetCalendar.get(Calendar.DAY_OF_MONTH)) + "/" +
                                TimeUtils.formatTime(mTargetCalendar.get(Calendar.MONTH) + 1) + "/" +
                                mTargetCalendar.get(Calendar.YEAR);
                        new CommonTipsDialog(mActivity, "是否同步 " + dateText + " 的日程",
                                new CommonTipsDialog.CallBack() {
                                    @Override
                                    public void onCallBack() {
                                        synchronize();
                                    }
                                }).show();

                    }
                }
            }).show();
        }
    }

    private void stopGoogle() {
        // Reached only from handleGoogle after its null check on mNoteBean. Passes the Google tip,
        // account and date-added values to the stop screen.
        Intent intent = new Intent();
        intent.setClass(mActivity, ApplyStopGoogleActivity.class);
        intent.putExtra("title", mNoteBean.getGoogle_tip());
        intent.putExtra("account", mNoteBean.getGool_account());
        intent.putExtra("time", mNoteBean.getGool_dateadded());
        startActivity(intent);
    }

    private void synchronize() {
        String id = UserUtils.getUser().getCustomer().get(0).getId();
        // Year-month-day order joined by hyphens, unlike the day/month/year text getData sends.
        String noteDate = mTargetCalendar.get(Calendar.YEAR) + "-" +
                TimeUtils.formatTime(mTargetCalendar.get(Calendar.MONTH) + 1) + "-" +
                TimeUtils.formatTime(mTargetCalendar.get(Calendar.DAY_OF_MONTH));
        // Sends the user's first customer id and the selected day's date. The progress dialog is
        // tied to this call.
        Call<BaseBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .synchronizeGoogle("https://www.sample-host.example/google/cronbyone.php", RequestParamsUtils.applyGoogleParams(),
                        id, noteDate);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                BaseBean bean = response.body();
                if (bean == null || !"1".equals(bean.getStatus())) {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                } else {
                    new SynchronizeDialog(mActivity, new SynchronizeDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            // Confirming the success dialog auto-refreshes, which reloads notes
                            // and the Google status for the selected day.
                            refreshLayout.autoRefresh();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
            }
        });
    }

}
