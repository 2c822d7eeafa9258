/*
 * Shows one month of visit records in a pull-to-refresh list and lets the user step back or
 * forward a month or pick one from a dialog. Every month change updates the two date labels and
 * searchDate, clears canLoad and starts an automatic refresh; the refresh listener calls getData,
 * whose Retrofit callback refills the shared data list and the total, then finishes the refresh.
 * canLoad turns true again only when the refresh layout moves from RefreshFinish to None, so month
 * changes are ignored while a load is under way. Each record row holds a nested three-column grid
 * of up to three photos that opens PictureViewActivity when tapped.
 */
package com.dalnoria.integritytraining.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.VisitReportBean;
import com.dalnoria.integritytraining.dialog.MonthPickerDialog;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.pictureview.PictureViewActivity;
import com.dalnoria.integritytraining.utils.Logger;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拜访记录统计
 */

public class RecordStatisticsActivity extends BaseActivity {

    /**
     * Display format: two-digit month, slash, four-digit year. Only month and year are shown, so
     * the day held in currentLocalDate never appears on screen.
     */
    private static final DateTimeFormatter FORMATTER_MONTH = DateTimeFormatter.ofPattern("MM/yyyy");
    /**
     * Format sent to the server as the month to query: year, dash, two-digit month. It has to stay
     * in step with FORMATTER_MONTH, because both are written from the same LocalDate on every
     * month change.
     */
    private static final DateTimeFormatter FORMATTER_MONTH_REQUEST = DateTimeFormatter.ofPattern("yyyy-MM");

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.img_search_left)
    ImageView imgSearchLeft;
    @BindView(R.id.tv_date_search)
    TextView tvDateSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.img_search_right)
    ImageView imgSearchRight;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Row adapter. It is built over the same list object as data, so refilling data and notifying
     * emptyWrapper is how new rows reach the screen.
     */
    CommonAdapter<VisitReportBean.VisitListBean> commonAdapter;
    /**
     * The one list read by commonAdapter. getData clears and refills it in place rather than
     * assigning a new list, which keeps the adapter's reference valid.
     */
    ArrayList<VisitReportBean.VisitListBean> data;
    /**
     * Wraps commonAdapter and is the adapter actually set on the RecyclerView. It shows the
     * no-data layout when commonAdapter has no rows, so it is the one that must be notified of
     * changes.
     */
    EmptyWrapper emptyWrapper;
    /**
     * Month passed to getVisitReport, in FORMATTER_MONTH_REQUEST form. initView sets it to the
     * current month before the first refresh reads it.
     */
    String searchDate = "";
    /**
     * Month the arrows step from. plusMonths and minusMonths clamp to the last day of a shorter
     * month to keep the date valid, which has no effect here because only month and year are
     * formatted.
     */
    LocalDate currentLocalDate;
    /**
     * Gate for month changes. It is false from the moment a refresh is requested until the layout
     * returns to None after finishing, so a second tap cannot change searchDate mid-load.
     */
    boolean canLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_statistics);
        // initData must run first, because initView hands the data list to the adapter
        // constructor; swapping them would give the adapter a null list.
        initData();
        initView();
        // Cleared before the first automatic refresh so the month controls stay inactive until
        // that load completes.
        canLoad = false;
        // Starts a refresh after a 200 ms delay. Because the last argument is false, the layout
        // fires the OnRefreshListener, which calls getData.
        refreshLayout.autoRefresh(200, 200, 1, false);
    }

    private void initData() {
        data = new ArrayList<>();
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.visit_record));
        tvDateSearch.setText(FORMATTER_MONTH.format(LocalDate.now()));
        tvDateTitle.setText(FORMATTER_MONTH.format(LocalDate.now()));
        // The request month and the arrow base are both taken from today, so the first load asks
        // for the current month.
        searchDate = FORMATTER_MONTH_REQUEST.format(LocalDate.now());
        currentLocalDate = LocalDate.now();
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        refreshLayout.setDisableContentWhenLoading(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                Logger.i("refreshlayout", "onStateChanged         " + oldState + "=====>" + newState);
                // Both finishRefresh calls in getData lead to this RefreshFinish to None step, and
                // only at that point are month changes accepted again.
                if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
                    canLoad = true;
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        commonAdapter = new CommonAdapter<VisitReportBean.VisitListBean>(mActivity, R.layout.item_visit_report, data) {
            @Override
            protected void convert(ViewHolder holder, VisitReportBean.VisitListBean bean, final int position) {
                holder.setText(R.id.tv_visit_remark, bean.getRemark())
                        .setText(R.id.tv_visit_deal_time, bean.getTransdate())
                        .setText(R.id.tv_visit_probability, bean.getTransrate())
                        .setText(R.id.tv_visit_dela_money, bean.getTransamt())
                        .setText(R.id.tv_money, bean.getNewamt());
                RecyclerView recyclerImage = holder.getView(R.id.recycler_image);
                // A new layout manager and adapter are set every time a row is bound, because a
                // recycled row may still hold another record's images.
                recyclerImage.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerImage.setItemAnimator(new DefaultItemAnimator());
                recyclerImage.setNestedScrollingEnabled(false);
                // Only non-empty URLs are kept, in img1, img2, img3 order, and grid positions
                // index this filtered list. For example, with img1 empty and img2 and img3 set,
                // images holds two entries and the second cell is position 1, which is img3.
                final ArrayList<String> images = new ArrayList<>();
                if (bean.getImg1() != null && bean.getImg1().length() > 0) {
                    images.add(bean.getImg1());
                }
                if (bean.getImg2() != null && bean.getImg2().length() > 0) {
                    images.add(bean.getImg2());
                }
                if (bean.getImg3() != null && bean.getImg3().length() > 0) {
                    images.add(bean.getImg3());
                }
                CommonAdapter<String> adapter = new CommonAdapter<String>(mContext, R.layout.item_image, images) {
                    @Override
                    protected void convert(ViewHolder holder, final String s, final int position) {
                        if (s == null || s.length() <= 0) {
                            return;
                        }
                        ImageView img = holder.getView(R.id.img_img);
                        // Picasso shows the loading drawable while it fetches and the fallback
                        // drawable if the URL fails to load.
                        Picasso.get().load(s)
                                .placeholder(R.drawable.loading_image)
                                .error(R.drawable.zanwutupian)
                                .into(img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The whole filtered list and the tapped index are passed, so the
                                // viewer opens on this image and can reach the others; deletable
                                // is set to false.
                                Intent intent = new Intent(mContext, PictureViewActivity.class);
                                intent.putExtra("deletable", false);
                                intent.putExtra("position", position);
                                intent.putExtra("imageList", images);

                                startActivity(intent);
                            }
                        });
                    }
                };
                recyclerImage.setAdapter(adapter);
            }
        };
        // The empty view is inflated without a parent, so match-parent params are set by hand to
        // let it fill the list area.
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.layout_nodata, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvNodata = layout.findViewById(R.id.tv_nodata);
        tvNodata.setText(getString(R.string.no_vis_report));
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        emptyWrapper.setEmptyView(layout);
        recyclerview.setAdapter(emptyWrapper);
    }

    @OnClick({R.id.img_left, R.id.img_search_left, R.id.layout_search, R.id.img_search_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_search_left:
                // Ignored while a refresh is pending; the same guard applies to the picker and to
                // the right arrow.
                if (!canLoad) {
                    return;
                }
                currentLocalDate = currentLocalDate.minusMonths(1);
                tvDateSearch.setText(FORMATTER_MONTH.format(currentLocalDate));
                tvDateTitle.setText(FORMATTER_MONTH.format(currentLocalDate));
                searchDate = FORMATTER_MONTH_REQUEST.format(currentLocalDate);
                canLoad = false;
                refreshLayout.autoRefresh(200, 200, 1, false);
                break;
            case R.id.layout_search:
                if (!canLoad) {
                    return;
                }
                // State changes only inside confirn, so the shown month and list stay as they are
                // until the user confirms a month.
                new XPopup.Builder(mActivity)
                        .asCustom(new MonthPickerDialog(mActivity, getString(R.string.add_visit_deal_month), 120, 120,
                                new MonthPickerDialog.ClickListener() {
                                    @Override
                                    public void confirn(LocalDate localDate) {
                                        tvDateSearch.setText(FORMATTER_MONTH.format(localDate));
                                        tvDateTitle.setText(FORMATTER_MONTH.format(localDate));
                                        searchDate = FORMATTER_MONTH_REQUEST.format(localDate);
                                        canLoad = false;
                                        refreshLayout.autoRefresh(200, 200, 1, false);
                                        // currentLocalDate is updated after the refresh is
                                        // requested. getData reads only searchDate, which is
                                        // already set, so the arrows step from the picked month
                                        // afterwards.
                                        currentLocalDate = localDate;
                                    }

                                }))
                        .show();

                break;
            case R.id.img_search_right:
                if (!canLoad) {
                    return;
                }
                currentLocalDate = currentLocalDate.plusMonths(1);
                tvDateSearch.setText(FORMATTER_MONTH.format(currentLocalDate));
                tvDateTitle.setText(FORMATTER_MONTH.format(currentLocalDate));
                searchDate = FORMATTER_MONTH_REQUEST.format(currentLocalDate);
                canLoad = false;
                refreshLayout.autoRefresh(200, 200, 1, false);
                break;
        }
    }

    private void getData() {
        // Queries the report for the first customer of the stored user and the month in
        // searchDate. The call is asynchronous, and its result arrives in the callbacks below.
        RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getVisitReport(RequestParamsUtils.getVistiReportParams(), UserUtils.getUser()
                        .getCustomer().get(0).getId(), searchDate)
                .enqueue(new Callback<VisitReportBean>() {
                    @Override
                    public void onResponse(Call<VisitReportBean> call, Response<VisitReportBean> response) {
                        // refreshLayout is null once the view binding has been unbound, so this
                        // check keeps a response that arrives after the screen is gone from
                        // touching it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        VisitReportBean bean = response.body();
                        // A missing body or any status other than "1" is treated as no data: a
                        // toast is shown, and the previous rows and total stay on screen.
                        if (bean == null || !bean.getStatus().equals("1")) {
                            ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                            return;
                        }

                        // Rows are replaced in place and the wrapper, not commonAdapter, is
                        // notified, so the empty view also updates.
                        data.clear();
                        data.addAll(bean.getVisitList());
                        emptyWrapper.notifyDataSetChanged();
                        tvAll.setText(bean.getTotal());
                    }

                    @Override
                    public void onFailure(Call<VisitReportBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            // false marks the refresh as failed. The rows from the previous load
                            // remain on screen.
                            refreshLayout.finishRefresh(false);
                        }

                    }
                });
    }
}
