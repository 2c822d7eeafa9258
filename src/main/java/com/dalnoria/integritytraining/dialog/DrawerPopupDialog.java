/*
 * Shows a side drawer of filter choices: a salesman picked from the bean's customer list, a
 * remark, a start and end date, and four option lists whose check flags live in the shared
 * VisitBaseBean. The constructor binds the views and applies either the caller's earlier choices
 * or defaults. onCreate then attaches one adapter per list, and each adapter toggles those flags
 * in place. Clicks go through onViewClicked, which opens pickers, resets everything, or on confirm
 * hands the current selection and the same bean back through DialogListener before dismissing.
 * Each date is held twice, once as yyyy-MM-dd request text and once as display text.
 */
package com.dalnoria.integritytraining.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.bean.VisitBaseBean;
import com.dalnoria.integritytraining.utils.DialogUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Extends the XPopup drawer view, so the library inflates the layout from getImplLayoutId into the
 * drawer. The width of layoutContent is set by this class in the constructor.
 */
public class DrawerPopupDialog extends DrawerPopupView {

    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.tv_salesman)
    TextView tvSalesman;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_select_date_end)
    TextView tvSelectDateEnd;
    @BindView(R.id.recycler_commend)
    RecyclerView recyclerCommend;
    @BindView(R.id.recycler_topic)
    RecyclerView recyclerTopic;
    @BindView(R.id.recycler_date)
    RecyclerView recyclerDate;
    @BindView(R.id.recycler_pro)
    RecyclerView recyclerPro;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    /**
     * Used by the adapters and pickers. The date pickers cast it to Activity, so the drawer must
     * be built with an Activity context.
     */
    Context mContext;
    /**
     * Day/month/year display format, used when a date comes from activityDate or the calendar
     * picker. The default dates use TimeUtils.timeFormatToShow instead.
     */
    private static final DateTimeFormatter FORMATTER_T = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.TRADITIONAL_CHINESE);
    /**
     * Request format, the same ISO shape that LocalDate.parse accepts, so mSelectedDate and a
     * parsed activityDate share one form.
     */
    private static final DateTimeFormatter FORMATTER_REQUEST = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private String mSelectSalesmanId;//选中的业务员id
    private String mSelectSalesmanName;//选中的业务员name
    private String mRemark;//备注
    /**
     * Start date in request form; it is always updated together with mSelectedDateShow.
     */
    private String mSelectedDate;
    /**
     * End date in request form; the constructor checks whether it is empty to decide if defaults
     * must be applied.
     */
    private String mSelectedDateEnd;
    private String mSelectedDateShow;
    private String mSelectedDateEndShow;
    /**
     * Shared bean: the adapters and the reset click write check flags straight into its lists, and
     * this same instance is passed to confirm.
     */
    private VisitBaseBean mVisitBaseBean;
    /**
     * May be null, in which case confirm only dismisses.
     */
    private DialogListener mListener;

    /**
     * Takes the caller's last choices so that reopening the drawer restores them. A non-empty
     * activityDate replaces the passed start date, but it only survives if selectedDateEnd is also
     * non-empty.
     */
    public DrawerPopupDialog(Context context, String selectSalesmanId, String selectSalesmanName, String remark, String selectedDate, String selectedDateShow, String selectedDateEnd, String selectedDateEndShow, VisitBaseBean visitBaseBean, DialogListener listener, String activityDate) {
        super(context);
        mContext = context;
        mSelectSalesmanId = selectSalesmanId;
        mSelectSalesmanName = selectSalesmanName;
        mRemark = remark;
        mSelectedDate = selectedDate;
        mSelectedDateShow = selectedDateShow;
        mSelectedDateEnd = selectedDateEnd;
        mSelectedDateEndShow = selectedDateEndShow;
        mVisitBaseBean = visitBaseBean;
        mListener = listener;
        // Must run before any bound view is used; until then every bound view field is null.
        ButterKnife.bind(this);
        // activityDate is parsed as ISO yyyy-MM-dd; a malformed value is printed and ignored, and
        // the passed start date stays in place.
        try {
            if (!TextUtils.isEmpty(activityDate)) {
                LocalDate date = LocalDate.parse(activityDate);
                mSelectedDate = activityDate;
                mSelectedDateShow = FORMATTER_T.format(date);
                tvSelectDate.setText(FORMATTER_T.format(date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The drawer is six sevenths of the window width, multiplied before dividing so integer
        // division loses under one pixel: a 1080-wide window gives 6480 / 7 = 925.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(XPopupUtils.getWindowWidth(mContext) * 6 / 7, ViewGroup.LayoutParams.MATCH_PARENT);//自定义宽度
        layoutContent.setLayoutParams(params);
        // An empty name falls back to the first customer, which also sets mSelectSalesmanId.
        if (TextUtils.isEmpty(mSelectSalesmanName)) {
            initSalesman();
        } else {
            tvSalesman.setText(mSelectSalesmanName);
        }
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setText(remark);
        }
        // Saved dates are reused only when both the display start and the request end are present.
        // Otherwise initDate overwrites all four date fields, including any start taken from
        // activityDate.
        if (!TextUtils.isEmpty(mSelectedDateShow) && !TextUtils.isEmpty(mSelectedDateEnd)) {
            tvSelectDate.setText(mSelectedDateShow);
            tvSelectDateEnd.setText(mSelectedDateEndShow);
        } else {
            initDate();
        }
        initOptionList();
    }

    /**
     * Restores salesman, remark and dates to their defaults. It does not touch the option lists'
     * check flags; the reset click clears those separately.
     */
    public void resetData() {
        initSalesman();
        tvRemark.setText("");
        initDate();
    }


    /**
     * Picks the first customer. With a null or empty list nothing changes, so the previous id and
     * name stay.
     */
    private void initSalesman() {
        if (mVisitBaseBean != null && mVisitBaseBean.getCustomer() != null && mVisitBaseBean.getCustomer().size() > 0) {
            mSelectSalesmanId = mVisitBaseBean.getCustomer().get(0).getId();
            mSelectSalesmanName = mVisitBaseBean.getCustomer().get(0).getName();
            tvSalesman.setText(mSelectSalesmanName);
        }
    }

    /**
     * The default range runs from three months back to today, formatted by TimeUtils in both
     * request and display form.
     */
    private void initDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        // Subtracting from the month index relies on Calendar's default lenient mode: month 1
        // minus 3 is -2, which rolls to month 10 of the previous year. A day past the end of the
        // target month spills into the following month.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 3, cal.get(Calendar.DAY_OF_MONTH));
        Date startTime = cal.getTime();

        Date endDate = new Date(System.currentTimeMillis());

        mSelectedDate = TimeUtils.timeFormatToRequest(startTime);
        mSelectedDateEnd = TimeUtils.timeFormatToRequest(endDate);
        mSelectedDateShow = TimeUtils.timeFormatToShow(startTime);
        mSelectedDateEndShow = TimeUtils.timeFormatToShow(endDate);
        tvSelectDate.setText(mSelectedDateShow);
        tvSelectDateEnd.setText(mSelectedDateEndShow);
    }

    private void initOptionList() {
        if (mVisitBaseBean == null) {
            return;
        }
    }

    /**
     * Each list gets a layout manager here, and nested scrolling is turned off so the lists do not
     * scroll on their own inside their parent.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerCommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerCommend.setItemAnimator(new DefaultItemAnimator());
        recyclerCommend.setNestedScrollingEnabled(false);

        recyclerTopic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerTopic.setItemAnimator(new DefaultItemAnimator());
        recyclerTopic.setNestedScrollingEnabled(false);

        recyclerDate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerDate.setItemAnimator(new DefaultItemAnimator());
        recyclerDate.setNestedScrollingEnabled(false);

        // Pct options are laid out three per row; the other three lists use a single column.
        recyclerPro.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerPro.setItemAnimator(new DefaultItemAnimator());
        recyclerPro.setNestedScrollingEnabled(false);
        // The product list is multi-select: a tap flips only that row's selected state and its
        // bean flag, with no adapter refresh.
        recyclerCommend.setAdapter(new CommonAdapter<VisitBaseBean.ProductBean>(mContext, R.layout.item_visit_search, mVisitBaseBean.getProduct()) {

            @Override
            protected void convert(ViewHolder holder, VisitBaseBean.ProductBean o, int position) {
                holder.setText(R.id.tv_text, o.getTitle());
                final TextView textView = holder.getView(R.id.tv_text);
                if (o.isCheck()) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                // The captured position indexes the bean list directly, so the list must keep its
                // order while the drawer is open.
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            mVisitBaseBean.getProduct().get(position).setCheck(false);
                        } else {
                            textView.setSelected(true);
                            mVisitBaseBean.getProduct().get(position).setCheck(true);
                        }
                    }
                });
            }
        });

        // Topics are multi-select in the same way as products.
        recyclerTopic.setAdapter(new CommonAdapter<VisitBaseBean.TopicBean>(mContext, R.layout.item_visit_search, mVisitBaseBean.getTopic()) {

            @Override
            protected void convert(ViewHolder holder, VisitBaseBean.TopicBean o, int position) {
                holder.setText(R.id.tv_text, o.getTitle());
                final TextView textView = holder.getView(R.id.tv_text);
                if (o.isCheck()) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            mVisitBaseBean.getTopic().get(position).setCheck(false);
                        } else {
                            textView.setSelected(true);
                            mVisitBaseBean.getTopic().get(position).setCheck(true);
                        }
                    }
                });
            }
        });
        // Visit dates are single-select: picking a row clears every flag, sets this one and
        // redraws the list. Tapping the already selected row only clears it.
        recyclerDate.setAdapter(new CommonAdapter<VisitBaseBean.VisitdateBean>(mContext, R.layout.item_visit_search, mVisitBaseBean.getVisitdate()) {

            @Override
            protected void convert(ViewHolder holder, VisitBaseBean.VisitdateBean o, int position) {
                holder.setText(R.id.tv_text, o.getTitle());
                final TextView textView = holder.getView(R.id.tv_text);
                if (o.isCheck()) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            mVisitBaseBean.getVisitdate().get(position).setCheck(false);
                        } else {
                            // Clearing every flag first keeps at most one flag true.
                            for (int i = 0; i < mVisitBaseBean.getVisitdate().size(); i++) {
                                mVisitBaseBean.getVisitdate().get(i).setCheck(false);
                            }
                            mVisitBaseBean.getVisitdate().get(position).setCheck(true);
                            // The redraw is needed because the other rows' views still show the
                            // old selection until they are bound again.
                            recyclerDate.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        // Pct options follow the same single-select rule as the visit dates.
        recyclerPro.setAdapter(new CommonAdapter<VisitBaseBean.PctBean>(mContext, R.layout.item_visit_search, mVisitBaseBean.getPct()) {

            @Override
            protected void convert(ViewHolder holder, VisitBaseBean.PctBean o, int position) {
                holder.setText(R.id.tv_text, o.getTitle());
                final TextView textView = holder.getView(R.id.tv_text);
                if (o.isCheck()) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            mVisitBaseBean.getPct().get(position).setCheck(false);
                        } else {
                            for (int i = 0; i < mVisitBaseBean.getPct().size(); i++) {
                                mVisitBaseBean.getPct().get(i).setCheck(false);
                            }
                            mVisitBaseBean.getPct().get(position).setCheck(true);
                            recyclerPro.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }

    /**
     * One handler serves all six clickable views, chosen by view id.
     */
    @OnClick({R.id.img_cancel, R.id.tv_salesman, R.id.tv_select_date, R.id.tv_select_date_end, R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.tv_salesman:
                // With no customers the salesman picker does not open.
                if (mVisitBaseBean == null || mVisitBaseBean.getCustomer() == null || mVisitBaseBean.getCustomer().size() == 0) {
                    return;
                }

                final ArrayList<String> listSelected = new ArrayList<>();
                final ArrayList<String> list = new ArrayList<>();
                String customerName;
                for (int i = 0; i < mVisitBaseBean.getCustomer().size(); i++) {
                    customerName = mVisitBaseBean.getCustomer().get(i).getName();
                    list.add(customerName);
                    // Rows whose name matches the current name are preselected, passed as index
                    // text; duplicate names preselect several rows.
                    if (mSelectSalesmanName.equals(customerName)) {
                        listSelected.add(i + "");
                    }
                }

                DialogUtils.showListDialog(mContext, "", list, false, listSelected, new CustomeListDialog.ClickListener() {
                    @Override
                    public void confirn(ArrayList<String> listSelected) {
                        // The first returned index is used. It is parsed back from text and used
                        // to look up the id and name in the same customer list.
                        int selectedIndex = Integer.valueOf(listSelected.get(0));
                        mSelectSalesmanId = mVisitBaseBean.getCustomer().get(selectedIndex).getId();
                        mSelectSalesmanName = mVisitBaseBean.getCustomer().get(selectedIndex).getName();
                        tvSalesman.setText(mSelectSalesmanName);
                    }
                });

                break;
            case R.id.tv_select_date:
                // The picker opens on the current request date. A chosen day updates the display
                // text and the request date together.
                new CalendarDialog((Activity) mContext, mSelectedDate, new CalendarDialog.OnDateResultLisenter() {
                    @Override
                    public void onDateResult(CalendarDay date) {
                        mSelectedDateShow = FORMATTER_T.format(date.getDate());
                        tvSelectDate.setText(mSelectedDateShow);
                        mSelectedDate = FORMATTER_REQUEST.format(date.getDate());
                    }
                }, mContext.getString(R.string.common_total), new CalendarDialog.NeutralButtonListener() {
                    // The neutral button, labelled with the common_total string, sets the start
                    // date to today.
                    @Override
                    public void neutralButtonClick() {
                        mSelectedDate = TimeUtils.timeFormatToRequest(new Date());
                        mSelectedDateShow = TimeUtils.timeFormatToShow(new Date());
                        tvSelectDate.setText(mSelectedDateShow);
                    }
                }).showCalendarDialg();
                break;
            case R.id.tv_select_date_end:
                // Works like the start picker, but for the end date fields.
                new CalendarDialog((Activity) mContext, mSelectedDateEnd, new CalendarDialog.OnDateResultLisenter() {
                    @Override
                    public void onDateResult(CalendarDay date) {
                        mSelectedDateEndShow = FORMATTER_T.format(date.getDate());
                        tvSelectDateEnd.setText(mSelectedDateEndShow);
                        mSelectedDateEnd = FORMATTER_REQUEST.format(date.getDate());
                    }
                }, mContext.getString(R.string.common_total), new CalendarDialog.NeutralButtonListener() {
                    // The neutral button sets the end date to today.
                    @Override
                    public void neutralButtonClick() {
                        mSelectedDateEndShow = TimeUtils.timeFormatToShow(new Date());
                        tvSelectDateEnd.setText(mSelectedDateEndShow);
                        mSelectedDateEnd = TimeUtils.timeFormatToRequest(new Date());

                    }
                }).showCalendarDialg();
                break;

            // Full reset: salesman, remark and dates go back to their defaults, then the flags of
            // every option list are cleared and all four lists are redrawn.
            case R.id.tv_reset:
                resetData();
                for (int i = 0; i < mVisitBaseBean.getPct().size(); i++) {
                    mVisitBaseBean.getPct().get(i).setCheck(false);
                }
                for (int i = 0; i < mVisitBaseBean.getVisitdate().size(); i++) {
                    mVisitBaseBean.getVisitdate().get(i).setCheck(false);
                }
                for (int i = 0; i < mVisitBaseBean.getTopic().size(); i++) {
                    mVisitBaseBean.getTopic().get(i).setCheck(false);
                }
                for (int i = 0; i < mVisitBaseBean.getProduct().size(); i++) {
                    mVisitBaseBean.getProduct().get(i).setCheck(false);
                }
                recyclerCommend.getAdapter().notifyDataSetChanged();
                recyclerDate.getAdapter().notifyDataSetChanged();
                recyclerPro.getAdapter().notifyDataSetChanged();
                recyclerTopic.getAdapter().notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    // The remark is read from its view only here, so any edits made while the
                    // drawer was open are captured at confirm time.
                    mRemark = tvRemark.getText().toString();
                    mListener.confirm(mSelectSalesmanId, mSelectSalesmanName, mRemark, mSelectedDate, mSelectedDateShow, mSelectedDateEnd, mSelectedDateEndShow, mVisitBaseBean);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                break;
        }

    }


    /**
     * XPopup inflates this layout as the drawer's content; it must contain every id bound in this
     * class.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_drawer_dialog;
    }


    /**
     * Dates arrive in both request and display form, and the bean carries the flags of the option
     * lists.
     */
    public interface DialogListener {
        void confirm(String id, String name, String remark, String selectedDate, String selectedDateShow, String selectedDateEnd, String selectedDateEndShow, VisitBaseBean visitBaseBean);
    }
}
