/*
 * Lets a user create or edit a dated work note by picking a date, a time (a preset slot or a time
 * from a dialog), one or more work-content types and a remark, then sends it to the server; an
 * existing note can also be deleted. onCreate reads the note id and optional date from the intent,
 * builds two selectable grids backed by mTimeList and mContentList, and loads their options
 * through getFilterData. When a note id is present, the detail request starts only after those
 * options arrive, so updateView can mark the note's saved choices in the filled lists. Submit and
 * delete each ask for confirmation first, and on a "1" status they set RESULT_OK and finish.
 */
package com.dalnoria.integritytraining.controller;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.bean.NoteDetailBean;
import com.dalnoria.integritytraining.bean.NoteFilterBean;
import com.dalnoria.integritytraining.dialog.CalendarDialog;
import com.dalnoria.integritytraining.dialog.CommonAlertDialogUtils;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.dialog.SelectTimeDialog;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DateUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoteContentActivity extends BaseActivity {

    /**
     * Intent extra holding the id of the note to edit; when it is absent or empty, the screen runs
     * in add mode.
     */
    public static final String KEY_ID = "note_id";
    /**
     * Intent extra read with getSerializableExtra and cast to Calendar, so callers must put a
     * Calendar here; it only sets the starting date in add mode.
     */
    public static final String KEY_DATE = "note_date";

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.rv_time)
    RecyclerView mRvTime;
    private CommonAdapter<NoteFilterBean.TimelistBean> mTimeAdapter;

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    private CommonAdapter<NoteFilterBean.NoteTypeBean> mContentAdapter;

    @BindView(R.id.et_remark)
    EditText mEtRemark;

    /**
     * Date passed in by the caller, or null when none was sent.
     */
    private Calendar mTargetCalendar;
    /**
     * Loaded note detail, set only when getDetail succeeds; delete does nothing while it is null.
     */
    private NoteDetailBean.DataBean mDetailBean;
    private String mNoteId;
    /**
     * Date sent to the server in day/month/year order with slashes. In edit mode it stays null
     * until the detail loads, so an early submit stops at the date check.
     */
    private String mDate;
    /**
     * Starts at -1 so the first changeTab(0) is not skipped by its same-index guard. Value 0 means
     * the preset slot grid is active and 1 means the free time text is active; submit reads the
     * time from whichever is active.
     */
    private int mIndex = -1;
    /**
     * Time slot options from the filter response; at most one is selected by a click, since each
     * click clears all the others.
     */
    private ArrayList<NoteFilterBean.TimelistBean> mTimeList = new ArrayList<>();
    /**
     * Work-content options; several can be selected at once, and each selected id goes into the
     * comma-joined typeId on submit.
     */
    private ArrayList<NoteFilterBean.NoteTypeBean> mContentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_content);

        // initData must run before initView, because initView chooses add or edit mode from
        // mNoteId and reads mTargetCalendar.
        initData();
        initView();
        changeTab(0);
    }

    /**
     * Copies the two intent extras into fields; either may be null.
     */
    private void initData() {
        mNoteId = getIntent().getStringExtra(KEY_ID);
        mTargetCalendar = (Calendar) getIntent().getSerializableExtra(KEY_DATE);
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mNoteId)) {
            tvTitle.setText(R.string.job_title_add);
            tvRight.setText(R.string.job_right_add);
            tvDelete.setVisibility(View.GONE);
            Calendar calendar = DateUtils.getCurrentDate();
            if (mTargetCalendar != null) {
                calendar = mTargetCalendar;
            }
            // Calendar.MONTH is zero-based, so one is added: for 5 March 2024 the month field is 2
            // and 3 is written, giving day 5, month 3, year 2024 in that order.
            mDate = TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" +
                    TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "/" +
                    TimeUtils.formatTime(calendar.get(Calendar.YEAR));

            tvDate.setText(mDate + "\t" + DateUtils.getWeek(calendar));
        } else {
            tvTitle.setText(R.string.job_title_edit);
            tvRight.setText(R.string.job_right_edit);
            tvDelete.setVisibility(View.VISIBLE);
        }

        // Both grids use the same item layout; a selected item gets the highlight background, the
        // tick icon and the selected text colour.
        mTimeAdapter = new CommonAdapter<NoteFilterBean.TimelistBean>(mActivity, R.layout.item_note_select, mTimeList) {
            @Override
            protected void convert(ViewHolder holder, NoteFilterBean.TimelistBean bean, int position) {
                holder.setBackgroundRes(R.id.root, bean.isSelect() ? R.color.note_select : R.color.app_bg);
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
                holder.setTextColorRes(R.id.tv_content, bean.isSelect() ? R.color.note_select_text : R.color.common_text);
                ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(bean.getTime_name()));
                // The listener captures the position of this bind. That stays correct because
                // every click calls notifyDataSetChanged, which binds all rows again.
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: the clicked slot becomes selected and every other slot is
                        // cleared.
                        for (int i = 0; i < mTimeList.size(); i++) {
                            mTimeList.get(i).setSelect(i == position);
                        }
                        mTimeAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mRvTime.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvTime.setAdapter(mTimeAdapter);

        mContentAdapter = new CommonAdapter<NoteFilterBean.NoteTypeBean>(mActivity, R.layout.item_note_select, mContentList) {
            @Override
            protected void convert(ViewHolder holder, NoteFilterBean.NoteTypeBean bean, int position) {
                holder.setBackgroundRes(R.id.root, bean.isSelect() ? R.color.note_select : R.color.app_bg);
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
                holder.setTextColorRes(R.id.tv_content, bean.isSelect() ? R.color.note_select_text : R.color.common_text);
                ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(bean.getName()));
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Multiple choice: a click only toggles the clicked type and leaves the
                        // others as they are.
                        mContentList.get(position).setSelect(!mContentList.get(position).isSelect());
                        mContentAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // This grid reports that it cannot scroll vertically, so the list does not scroll on its
        // own.
        mRvContent.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvContent.setAdapter(mContentAdapter);

        // Starts the request for the options; in edit mode that request in turn loads the note
        // detail.
        getFilterData();
    }

    @OnClick({R.id.img_left, R.id.tv_delete, R.id.tv_right, R.id.tv_tab_a,
            R.id.tv_tab_b, R.id.tv_date, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_delete:
                // Only asks for confirmation here; delete itself returns quietly when the detail
                // has not loaded.
                CommonAlertDialogUtils.showConfirmDialog(mActivity, "刪除工作內容", "是否刪除工作內容？", "確定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete();
                    }
                });
                break;
            case R.id.tv_right:
                // The confirmation text depends on add or edit mode, and so does the request that
                // submit sends.
                String title = TextUtils.isEmpty(mNoteId) ? "是否新增工作內容？" : "是否修改工作內容？";
                CommonAlertDialogUtils.showConfirmDialog(mActivity, "工作內容", title, "確定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                });
                break;
            case R.id.tv_tab_a:
                changeTab(0);
                break;
            case R.id.tv_tab_b:
                changeTab(1);
                break;
            case R.id.tv_date:
                new CalendarDialog(mActivity, "", new CalendarDialog.OnDateResultLisenter() {
                    @Override
                    public void onDateResult(CalendarDay calendarDay) {
                        // The code treats the CalendarDay month as one-based: it writes getMonth()
                        // straight into mDate and subtracts one only when building the Calendar
                        // used for the weekday.
                        mDate = TimeUtils.formatTime(calendarDay.getDay()) + "/" +
                                TimeUtils.formatTime(calendarDay.getMonth()) + "/" +
                                TimeUtils.formatTime(calendarDay.getYear());
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, calendarDay.getYear());
                        calendar.set(Calendar.MONTH, calendarDay.getMonth() - 1);
                        calendar.set(Calendar.DATE, calendarDay.getDay());
                        tvDate.setText(mDate + "\t" + DateUtils.getWeek(calendar));
                    }
                }, mActivity.getString(R.string.common_total), new CalendarDialog.NeutralButtonListener() {
                    @Override
                    public void neutralButtonClick() {
                        // The neutral button resets the date to today, using the same
                        // day/month/year format as add mode.
                        Calendar calendar = DateUtils.getCurrentDate();
                        mDate = TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" +
                                TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "/" +
                                TimeUtils.formatTime(calendar.get(Calendar.YEAR));
                        tvDate.setText(mDate + "\t" + DateUtils.getWeek(calendar));
                    }
                }).showCalendarDialg();
                break;
            case R.id.tv_time:
                showSelectTimeDialog();
                break;
        }
    }

    /**
     * The dialog gets an empty option list. The chosen string is written to mTvTime, and submit
     * reads it from there when tab 1 is active.
     */
    private void showSelectTimeDialog() {
        new SelectTimeDialog(mActivity, new ArrayList<>(), new SelectTimeDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(String time) {
                mTvTime.setText(time);
            }
        }).show();
    }

    /**
     * NewApi is suppressed for Activity.getColor(int), which exists only from API 23.
     */
    @SuppressLint("NewApi")
    private void changeTab(int index) {
        // Skips the work when the tab is already active, so a repeated tap changes nothing.
        if (mIndex == index) {
            return;
        }
        mIndex = index;
        boolean isSelectA = mIndex == 0;
        mTvTabA.setTextColor(getColor(isSelectA ? R.color.common_white : R.color.common_text));
        mTvTabA.setBackgroundResource(isSelectA ? R.drawable.bg_common_item_blue : R.color.transparent);
        mTvTabB.setTextColor(getColor(isSelectA ? R.color.common_text : R.color.common_white));
        mTvTabB.setBackgroundResource(isSelectA ? R.color.transparent : R.drawable.bg_common_item_blue);
        // Tab 0 shows the slot grid and hides the free time field; tab 1 does the opposite. The
        // selections in the hidden view are kept.
        mTvTime.setVisibility(isSelectA ? View.GONE : View.VISIBLE);
        mRvTime.setVisibility(isSelectA ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the request from the current selections, checks that date, time and type are present
     * in that order, then adds or edits depending on mNoteId.
     */
    private void submit() {
        // Always uses the first customer of the stored user, as the other requests here do.
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        String noteDate = mDate;
        String noteTime = "";
        String typeId = "";
        String remark = mEtRemark.getText().toString();
        if (mIndex == 0) {
            // If more than one slot is selected, the last one in list order wins, because the loop
            // keeps overwriting noteTime.
            for (int i = 0; i < mTimeList.size(); i++) {
                if (mTimeList.get(i).isSelect()) {
                    noteTime = mTimeList.get(i).getTime_code();
                }
            }
        } else {
            noteTime = mTvTime.getText().toString();
        }
        for (int i = 0; i < mContentList.size(); i++) {
            if (mContentList.get(i).isSelect()) {
                // Joins the ids with a trailing comma, for example ids 3 and 7 give "3,7,". The
                // step below trims that last comma to "3,7".
                typeId += mContentList.get(i).getId() + ",";
            }
        }

        if (typeId.length() > 0) {
            typeId = typeId.substring(0, typeId.length() - 1);
        }

        // Each failed check shows a toast and returns before any request is made. An empty
        // selection leaves typeId as "", which fails the third check.
        if (TextUtils.isEmpty(noteDate)) {
            ToastUtils.getInstance(mActivity).showToast(R.string.job_toast_date);
            return;
        }
        if (TextUtils.isEmpty(noteTime)) {
            ToastUtils.getInstance(mActivity).showToast(R.string.job_toast_time);
            return;
        }
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.getInstance(mActivity).showToast("請選擇工作內容");
            return;
        }

        Call<BaseBean> call;
        // The edit call sends the same fields as the add call, plus the note id.
        if (TextUtils.isEmpty(mNoteId)) {
            call = RetrofitManager.getInstance().createReq(RequestApi.class).addNote(RequestParamsUtils.addNote(), customerId, noteDate, noteTime, typeId, remark);
        } else {
            call = RetrofitManager.getInstance().createReq(RequestApi.class).editNote(RequestParamsUtils.editNote(), customerId, noteDate, noteTime, typeId, remark, mNoteId);
        }
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                BaseBean responseBody = response.body();
                if (responseBody != null) {
                    // Status "1" counts as success. RESULT_OK is set before finish so the calling
                    // screen can tell that the note changed.
                    if ("1".equals(responseBody.getStatus())) {
                        ToastUtils.getInstance(mActivity).showToast(responseBody.getMsg());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.getInstance(mActivity).showToast(responseBody.getMsg());
                    }
                } else {
                    // A response with no body gets the same generic message as a network failure.
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    /**
     * Needs mTimeList and mContentList to be filled already, because updateView matches the note
     * against them; getFilterData calls it only after filling both lists.
     */
    private void getDetail(String id) {
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        Call<NoteDetailBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getNoteDetail(RequestParamsUtils.getNoteDetail(), customerId, id);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<NoteDetailBean>() {
            @Override
            public void onResponse(Call<NoteDetailBean> call, Response<NoteDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                NoteDetailBean responseBody = response.body();
                if (responseBody != null) {
                    if ("1".equals(responseBody.getStatus())) {
                        // The detail is stored before the view is updated; delete uses that stored
                        // value to know the note has loaded.
                        mDetailBean = responseBody.getData();
                        updateView(responseBody.getData());
                    } else {
                        ToastUtils.getInstance(mActivity).showToast(responseBody.getMsg());
                    }
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<NoteDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    /**
     * On success it replaces both option lists wholesale and refreshes both grids. In edit mode it
     * then chains getDetail, so if this request fails, the detail and the delete stay unavailable.
     */
    private void getFilterData() {
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        Call<NoteFilterBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getNoteFilter(RequestParamsUtils.getNoteFilter(), customerId);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<NoteFilterBean>() {
            @Override
            public void onResponse(Call<NoteFilterBean> call, Response<NoteFilterBean> response) {
                ProgressDialogUtils.dismissDialog();
                NoteFilterBean body = response.body();
                if (body != null) {
                    if ("1".equals(body.getStatus())) {
                        mTimeList.clear();
                        mTimeList.addAll(body.getTimelist());
                        mTimeAdapter.notifyDataSetChanged();
                        mContentList.clear();
                        mContentList.addAll(body.getNote_type());
                        mContentAdapter.notifyDataSetChanged();
                        // Only edit mode has saved choices to load.
                        if (!TextUtils.isEmpty(mNoteId)) {
                            getDetail(mNoteId);
                        }
                    } else {
                        ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                    }
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<NoteFilterBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    /**
     * Sends the note id from the intent, not an id taken from mDetailBean; the detail only acts as
     * a check that the note has loaded.
     */
    private void delete() {
        if (mDetailBean == null) {
            return;
        }
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        String noteId = mNoteId;
        Call<BaseBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).deleteNote(RequestParamsUtils.deleteNote(), customerId, noteId);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                BaseBean body = response.body();
                if (body != null) {
                    if ("1".equals(body.getStatus())) {
                        ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.getInstance(mActivity).showToast(body.getMsg());
                    }
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    /**
     * Copies a loaded note into the screen: date, time text, selected slot, selected types and
     * remark. It only adds selections and never clears existing ones.
     */
    private void updateView(NoteDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        try {
            // Expects day/month/year: "05/03/2024" splits into ["05","03","2024"], giving YEAR
            // 2024, MONTH 2 (zero-based) and DATE 5.
            String[] dateList = dataBean.getNotedate().split("/");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.valueOf(dateList[2]));
            calendar.set(Calendar.MONTH, Integer.valueOf(dateList[1]) - 1);
            calendar.set(Calendar.DATE, Integer.valueOf(dateList[0]));
            tvDate.setText(dataBean.getNotedate() + "\t" + DateUtils.getWeek(calendar));
            // mDate is assigned only after parsing succeeds, so a bad date leaves the field
            // unchanged.
            mDate = dataBean.getNotedate();
        } catch (Exception e) {
            // an unparsable note date leaves the current date in place
        }
        // The raw time is also put in the free time field, so switching to tab 1 shows it even if
        // it matches no preset slot.
        mTvTime.setText(dataBean.getNotetime());
        for (int i = 0; i < mTimeList.size(); i++) {
            // Only the slot whose time_code is the note's time is selected. Earlier selections are
            // never cleared.
            if (mTimeList.get(i).getTime_code().equals(dataBean.getNotetime())) {
                mTimeList.get(i).setSelect(true);
            }
        }
        mTimeAdapter.notifyDataSetChanged();

        // A type is selected when its id equals the work_id of any saved work-content entry; this
        // compares each option against every entry.
        for (int i = 0; i < mContentList.size(); i++) {
            NoteFilterBean.NoteTypeBean noteTypeBean = mContentList.get(i);
            for (int j = 0; j < dataBean.getNoteworkcontent().size(); j++) {
                if (noteTypeBean.getId().equals(dataBean.getNoteworkcontent().get(j).getWork_id())) {
                    mContentList.get(i).setSelect(true);
                }
            }
        }
        mContentAdapter.notifyDataSetChanged();

        // The remark is restored last, replacing any text already in the field.
        mEtRemark.setText(dataBean.getNotecontent());
    }
}
