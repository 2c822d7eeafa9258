/*
 * Shows the signed-in user's visit records in a pull-to-refresh list, filters them through a
 * right-side drawer, and opens AddRecordActivity to write, edit or repeat a visit. init builds the
 * list and its empty-view wrapper, then calls getData, which sends the current filter fields with
 * the first customer's id and refills the shared data list on success. The base data from
 * getVisitBase is fetched only when first needed and kept in two separate fields:
 * visitBaseBeanSearch feeds the drawer and visitBaseBean_add feeds the record screen, so the first
 * tap fetches and later taps reuse the stored bean. When the drawer is confirmed, the filter
 * fields are written, setData turns the checked options into comma-joined strings, and getData
 * reloads; a RESULT_OK from the record screen also reloads.
 */
package com.dalnoria.integritytraining.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.bean.SingleVisitBean;
import com.dalnoria.integritytraining.bean.VisitBaseBean;
import com.dalnoria.integritytraining.bean.VisitListBean;
import com.dalnoria.integritytraining.controller.AddRecordActivity;
import com.dalnoria.integritytraining.controller.RecordStatisticsActivity;
import com.dalnoria.integritytraining.dialog.DrawerPopupDialog;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.pictureview.PictureViewActivity;
import com.dalnoria.integritytraining.utils.BackHandlerHelper;
import com.dalnoria.integritytraining.utils.Logger;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FragmentBackHandler so that a back press first closes an open filter drawer before
 * any other back handling runs.
 */
public class VisitRecordFragment extends BaseFragment
        implements BaseFragment.FragmentBackHandler{

    /**拜访记录*/

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.layout_recrod)
    LinearLayout layoutRecord;

    /**
     * Request code used by all three launches of AddRecordActivity (add, edit, visit again);
     * onActivityResult reloads the list only when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE = 5;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    /**
     * Adapter for the record rows; it is built over the data list below and is never attached
     * directly, because emptyWrapper wraps it and is the adapter the RecyclerView holds.
     */
    CommonAdapter<VisitListBean.VisitListItemBean> commonAdapter;
    /**
     * Backing list shared with commonAdapter; getData clears and refills this same object rather
     * than replacing it, so the adapter keeps reading the current rows.
     */
    ArrayList<VisitListBean.VisitListItemBean> data;
    /**
     * Shows the no-record view while commonAdapter has no items; getData notifies this wrapper,
     * not the inner adapter.
     */
    EmptyWrapper emptyWrapper;

    //选择器数据
    VisitBaseBean visitBaseBeanSearch;
    /**
     * Kept as a field so onBackPress can check whether it is showing and dismiss it; it stays null
     * until the drawer is first opened.
     */
    DrawerPopupDialog drawerPopupDialog;
    /**
     * Created once in initView and handed to every DrawerPopupDialog, so each drawer writes back
     * into the same filter fields.
     */
    DrawerPopupDialog.DialogListener dialogListener;


    //筛选数据
    String mFilterSales = "";     //业代
    /**
     * All eight filter fields start empty and are passed to getVisitList, in the order declared
     * here, on every request; the drawer sets the first four and setData derives the last four.
     */
    String mFilterKeyword = "";    //关键字
    String mFilterDate = "";      //开始日期
    String mFilterDateEnd = "";      //结束日期
    String mFilterProduct = "";      //拜访产品
    String mFilterTopic = "";       //拜访主题
    String mFilterNextDate = "";        //下次拜访
    String mFilterPct = "";     //成交概率

    /**
     * The salesName, msgShow and moreShow copies are not sent to the server; they are passed back
     * into the next drawer so it can show the earlier choice, and salesName also drives the header
     * label.
     */
    String mFilterSalesName = "";     //业代
    String mFilterDateShow = "";
    String mFilterDateEndShow = "";


    //写拜访数据
    VisitBaseBean visitBaseBean_add;


    /**
     * BaseFragment inflates this layout; the ButterKnife bindings above refer to views inside it.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_visit_record;
    }

    /**
     * The order matters: the list must exist before initView hands it to the adapter, and the
     * adapter and emptyWrapper must exist before getData's callback notifies emptyWrapper.
     */
    @Override
    protected void init() {
        initData();
        initView();
        getData();
    }

    private void initData() {
        // This is the only place the list is created; every later change clears or adds to this
        // same instance.
        data = new ArrayList<>();
    }

    private void initView() {
        // The label defaults to the first customer entry of the logged-in user, the same entry
        // whose id is sent with every request.
        tvHeaderTitle.setText("拜訪記錄");
        //设置业务员
        tvName.setText("從業員：" + UserUtils.getUser().getCustomer().get(0).getCustomer());
        //选择器
        dialogListener = new DrawerPopupDialog.DialogListener() {
            // The drawer reports the chosen salesperson, keyword, start and end dates with their
            // display forms, and the bean whose option flags were checked; only the raw values and
            // the bean affect the request.
            @Override
            public void confirm(String sales,String salesName,String name, String msg, String msgShow, String more, String moreShow, VisitBaseBean visitBean) {
                mFilterSales = sales;
                mFilterSalesName = salesName;
                mFilterKeyword = name;
                mFilterDate = msg;
                mFilterDateShow = msgShow;
                mFilterDateEnd = more;
                mFilterDateEndShow = moreShow;
                visitBaseBeanSearch = visitBean;

                // An empty salesName means no salesperson was picked, so the label falls back to
                // the logged-in customer's name, just as at startup.
                if(TextUtils.isEmpty(salesName)){
                    tvName.setText("從業員：" + UserUtils.getUser().getCustomer().get(0).getCustomer());
                }else {
                    tvName.setText("從業員：" + salesName);
                }
                // setData must run before getData so the product, topic, next-date and pct strings
                // reflect the bean just confirmed rather than the previous one.
                setData();
                getData();
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        // Pull-to-refresh reruns getData with the filters as they stand; getData's callbacks end
        // the refresh animation on success and on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Binds one record row: it builds joined text for the four name lists, fills the text
        // fields, wires the edit and visit-again buttons, and builds a horizontal photo strip for
        // that record.
        commonAdapter = new CommonAdapter<VisitListBean.VisitListItemBean>(mActivity, R.layout.item_visit_record, data) {
            @Override
            protected void convert(ViewHolder holder, VisitListBean.VisitListItemBean item, int position) {
                //序号
                holder.setText(R.id.tv_index, TimeUtils.formatTime(position + 1));
                //拜访主题
                String theme = "";
                // Joins topic names with ";\n" between entries and none after the last; names A,
                // B, C give "A;\nB;\nC". A null list leaves the text empty, while an empty list
                // gives the same result.
                if(item.getTopic() != null){
                    for (int i = 0; i < item.getTopic().size(); i++) {
                        if (i == item.getTopic().size() - 1) {
                            theme = theme + item.getTopic().get(i).getName();
                        } else {
                            theme = theme + item.getTopic().get(i).getName() + ";\n";
                        }
                    }
                }
                //拜访产品
                String product = "";
                // Same joining rule for visit products: one entry gives just its name, none gives
                // "".
                if (item.getProduct() != null) {
                    for (int i = 0; i < item.getProduct().size(); i++) {
                        if (i == item.getProduct().size() - 1) {
                            product = product + item.getProduct().get(i).getName();
                        } else {
                            product = product + item.getProduct().get(i).getName() + ";\n";
                        }
                    }
                }
                //下次拜访产品
                String recommend = "";
                // Same joining rule for the next-visit products, shown in the recommend field.
                if (item.getNextproduct() != null) {
                    for (int i = 0; i < item.getNextproduct().size(); i++) {
                        if (i == item.getNextproduct().size() - 1) {
                            recommend = recommend + item.getNextproduct().get(i).getName();
                        } else {
                            recommend = recommend + item.getNextproduct().get(i).getName() + ";\n";
                        }
                    }
                }
                //文件
                String file = "";
                // Same joining rule for document names; only names are shown, and the row opens no
                // file.
                if(item.getDoc() != null){
                    for (int i = 0; i < item.getDoc().size(); i++) {
                        if (i == item.getDoc().size() - 1) {
                            file = file + item.getDoc().get(i).getName();
                        } else {
                            file = file + item.getDoc().get(i).getName() + ";\n";
                        }
                    }
                }
                //设置子view数据
                holder.setText(R.id.tv_time, item.getVisitdate())   //拜访日期
                        .setText(R.id.tv_visit_probability,item.getTransrate()) //成交概率
                        .setText(R.id.tv_visit_deal_time,item.getTransdate())   //成交日期
                        .setText(R.id.tv_visit_dela_money,item.getTransamt())   //成交金额
                        .setText(R.id.tv_theme, theme)      //拜访主题
                        .setText(R.id.tv_visit_product,product)     //拜访产品
                        .setText(R.id.tv_visit_remark,item.getRemark())     //备注
                        .setText(R.id.tv_visit_nexttime,item.getNextdate())     //下次拜访日期
                        .setText(R.id.tv_visit_recommend_product,recommend) //下次拜访产品
                        .setText(R.id.tv_visit_file,file);  //文件名字
                //编辑按钮
                holder.setOnClickListener(R.id.edit_data_text, new View.OnClickListener() {
                    // The click handler captures this row's item, so the record that is launched
                    // is the one bound here, even if the list is later refreshed.
                    @Override
                    public void onClick(View v) {
                        // Editing is TYPE_EDIT. Without cached base data, getVisitBaseEdit fetches
                        // it, caches it, and then launches with the same item and type.
                        if (visitBaseBean_add == null) {
                            // Editing uses TYPE_EDIT; when no base data is stored yet,
                            // getVisitBaseEdit fetches it, stores it and launches with the same
                            // item and type.
                            getVisitBaseEdit(item, AddRecordActivity.TYPE_EDIT);
                        } else {
                            Intent intent = new Intent(mActivity, AddRecordActivity.class);
                            intent.putExtra(AddRecordActivity.EXTRA_FLAG, visitBaseBean_add);
                            intent.putExtra(AddRecordActivity.EXTRA_FLAG_ITEM_DATA, item);
                            intent.putExtra(AddRecordActivity.EXTRA_FLAG_TYPE, AddRecordActivity.TYPE_EDIT);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
                //再次拜访按钮
                holder.setOnClickListener(R.id.again_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Visiting again is TYPE_AGAIN. It takes the same cache-or-fetch path as the
                        // edit button.
                        if (visitBaseBean_add == null) {
                            getVisitBaseEdit(item, AddRecordActivity.TYPE_AGAIN);
                        } else {
                            Intent intent = new Intent(mActivity, AddRecordActivity.class);
                            intent.putExtra(AddRecordActivity.EXTRA_FLAG, visitBaseBean_add);
                            intent.putExtra(AddRecordActivity.EXTRA_FLAG_ITEM_DATA, item);
                            intent.putExtra(AddRecordActivity.EXTRA_FLAG_TYPE, AddRecordActivity.TYPE_AGAIN);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
                //照片
                RecyclerView recyclerView = holder.getView(R.id.recycler_image);
                // Each bind builds a new layout manager and adapter for the nested list, because a
                // recycled row view may still hold the previous record's photos.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Nested scrolling is turned off so the horizontal strip does not take part in the
                // outer list's nested scroll handling.
                recyclerView.setNestedScrollingEnabled(false);

                ArrayList<String> images = new ArrayList<>();
                // Only non-null, non-empty img1 to img3 values are kept, in that order, so the
                // strip holds 0 to 3 URLs; with img1 empty and img2 and img3 set, the list has two
                // entries and position 0 is img2.
                if (item.getImg1() != null && item.getImg1().length() > 0) {
                    images.add(item.getImg1());
                }
                if (item.getImg2() != null && item.getImg2().length() > 0) {
                    images.add(item.getImg2());
                }
                if (item.getImg3() != null && item.getImg3().length() > 0) {
                    images.add(item.getImg3());
                }

                // This local adapter shadows the commonAdapter field inside convert; it binds only
                // the URLs collected above.
                CommonAdapter commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_image, images) {
                    @Override
                    protected void convert(ViewHolder holder, String item, int position) {
                        // Empty entries cannot reach this point because of the filtering above;
                        // the check only skips binding an image view for them.
                        if(item == null || item.length()<= 0){
                            return;
                        }
                        ImageView imgImg = holder.getView(R.id.img_img);

                        // Picasso shows the loading drawable while it fetches and the zanwutupian
                        // drawable if the load fails.
                        Picasso.get().load(item).placeholder(R.drawable.loading_image).error(R.drawable.zanwutupian).into(imgImg);
                        imgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The viewer receives the whole URL list and the tapped index, so
                                // it opens at the tapped photo; sharing is allowed and deleting is
                                // not.
                                Intent intent = new Intent(mContext, PictureViewActivity.class);
                                intent.putExtra("share",true);  //分享
                                intent.putExtra("deletable",false);  //删除
                                intent.putExtra("position",position);
                                intent.putExtra("imageList",images);
                                startActivity(intent);
                            }
                        });
                    }
                };
                recyclerView.setAdapter(commonAdapter);
            }
        };

        // The view is inflated with no parent, so the XML root's layout params are not applied;
        // the next line sets match-parent params by hand so the empty view fills the list.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_nodata, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = view.findViewById(R.id.tv_nodata);
        textView.setText(getString(R.string.no_record));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // EmptyWrapper shows this view as its only item while the wrapped adapter has no rows.
        emptyWrapper = new EmptyWrapper(commonAdapter);
        emptyWrapper.setEmptyView(view);
        recyclerview.setAdapter(emptyWrapper);
    }

    /**
     * 设置筛选器内容
     */
    private void setData() {
        // With no drawer data loaded yet there are no checked options to read, so the four derived
        // filter strings are left as they were.
        if(visitBaseBeanSearch == null ){
            return;
        }
        //设置拜访产品
        mFilterProduct = "";
        mFilterTopic = "";
        mFilterNextDate = "";
        mFilterPct = "";


        String name = "";
        ArrayList<String> list = new ArrayList<>();
        // Products and topics contribute each checked option's id, while next dates and pct
        // contribute its title. Checked product ids 3 and 7 give "3,7", a single checked id 3
        // gives "3", and none gives "".
        for (int i = 0; i < visitBaseBeanSearch.getProduct().size(); i++) {
            if(visitBaseBeanSearch.getProduct().get(i).isCheck()){
                list.add(visitBaseBeanSearch.getProduct().get(i).getId());
            }
        }
        if (list.size() > 0) {
            // The single-entry branch gives the same result as the loop would, since the loop adds
            // no comma before index 0.
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        name = name + list.get(i);
                    } else {
                        name = name + "," + list.get(i);
                    }
                }
            } else {
                name = list.get(0);
            }
        } else {
            name = "";
        }
        mFilterProduct = name;
        //设置拜访主题
        name = "";
        list = new ArrayList<>();
        // Same id collection and comma joining for topics.
        for (int i = 0; i < visitBaseBeanSearch.getTopic().size(); i++) {
            if(visitBaseBeanSearch.getTopic().get(i).isCheck()){
                list.add(visitBaseBeanSearch.getTopic().get(i).getId());
            }
        }
        if (list.size() > 0) {
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        name = name + list.get(i);
                    } else {
                        name = name + "," + list.get(i);
                    }
                }
            } else {
                name = list.get(0);
            }
        } else {
            name = "";
        }
        mFilterTopic = name;
        //设置下次拜访
        name = "";
        list = new ArrayList<>();
        // Next-visit options are joined by title, not id, with the same comma rule.
        for (int i = 0; i < visitBaseBeanSearch.getVisitdate().size(); i++) {
            if(visitBaseBeanSearch.getVisitdate().get(i).isCheck()){
                list.add(visitBaseBeanSearch.getVisitdate().get(i).getTitle());
            }
        }
        if (list.size() > 0) {
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        name = name + list.get(i);
                    } else {
                        name = name + "," + list.get(i);
                    }
                }
            } else {
                name = list.get(0);
            }
        } else {
            name = "";
        }
        mFilterNextDate = name;
        //成交概率
        name = "";
        list = new ArrayList<>();
        // Pct options are also joined by title, with the same comma rule.
        for (int i = 0; i < visitBaseBeanSearch.getPct().size(); i++) {
            if(visitBaseBeanSearch.getPct().get(i).isCheck()){
                list.add(visitBaseBeanSearch.getPct().get(i).getTitle());
            }
        }
        if (list.size() > 0) {
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        name = name + list.get(i);
                    } else {
                        name = name + "," + list.get(i);
                    }
                }
            } else {
                name = list.get(0);
            }
        } else {
            name = "";
        }
        mFilterPct = name;
        // Logs the start date and the four derived strings under the "search" tag, separated by
        // ",,,".
        Logger.i("search",mFilterDate + ",,," + mFilterProduct + ",,," + mFilterNextDate + ",,," + mFilterPct + ",,," + mFilterTopic);
    }


    /**
     * 获取所有拜访记录
     */
    public void getData() {
        // Sets the inherited isLoaded flag before the request starts.
        isLoaded = true;
        Map<String, String> params = RequestParamsUtils.getVisitListParams();
        // The arguments after params are the first customer's id followed by the eight filter
        // fields; empty strings are sent when no filter is set.
        Call<VisitListBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getVisitList(params,
                        UserUtils.getUser().getCustomer().get(0).getId(),
                        mFilterSales,
                        mFilterKeyword,
                        mFilterDate,
                        mFilterDateEnd,
                        mFilterProduct,
                        mFilterTopic,
                        mFilterNextDate,
                        mFilterPct);
        call.enqueue(new Callback<VisitListBean>() {
            @Override
            public void onResponse(Call<VisitListBean> call, Response<VisitListBean> response) {
                // refreshLayout is checked for null because the response arrives asynchronously,
                // after init.
                if (null != refreshLayout)
                    refreshLayout.finishRefresh();
                VisitListBean body = response.body();
                    // Here status is compared as a String, while the base-data calls compare an
                    // int. On "1" the rows are replaced only when the list is non-null, so a null
                    // list leaves the old rows on screen.
                    if (body != null && body.getStatus().equals("1")) {
                        if (null != body.getVisitList()) {
                            data.clear();
                            data.addAll(body.getVisitList());
                            emptyWrapper.notifyDataSetChanged();
                        }
                    } else if (body != null && body.getStatus().equals("1000")) {
                        ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_logon_failure));
                        UserUtils.logout(mActivity);
                    } else {
                        ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                    }
            }

            @Override
            public void onFailure(Call<VisitListBean> call, Throwable t) {
                // On a network failure the refresh ends in its failed state, and the list and
                // filters stay unchanged with no toast.
                if (null != refreshLayout)
                    refreshLayout.finishRefresh(false);
            }
        });
    }

    @OnClick({R.id.img_add})
    public void onViewClicked() {
        // The first tap fetches base data and opens the record screen from the callback; later
        // taps reuse visitBaseBean_add. No item or type extras are sent here, unlike edit and
        // visit again.
        if (visitBaseBean_add == null) {
            getVisitBase();
        } else {
            Intent intent = new Intent(mActivity, AddRecordActivity.class);
            intent.putExtra(AddRecordActivity.EXTRA_FLAG, visitBaseBean_add);
            startActivityForResult(intent, REQUEST_CODE);
        }

    }

    //选择拜访、业代、
    @OnClick({R.id.layout_recrod, R.id.layout_search})
    public void onViewClicked(View view) {
        // layout_recrod opens the statistics screen without any filter values; layout_search opens
        // the filter drawer.
        switch (view.getId()) {
            case R.id.layout_recrod://拜访统计
                startActivity(new Intent(mActivity, RecordStatisticsActivity.class));
                break;
            case R.id.layout_search://筛选
                // The drawer needs base data; without it, getVisitBaseSearch fetches the data and
                // opens the drawer itself once the response arrives.
                if(visitBaseBeanSearch == null){
                    getVisitBaseSearch();
                }else {
                    // Each opening builds a new drawer seeded with the current filter values and
                    // display strings, and replaces the field that onBackPress checks.
                    drawerPopupDialog = (DrawerPopupDialog) new XPopup.Builder(mActivity)
                            .popupPosition(PopupPosition.Right)
                            .hasStatusBarShadow(false) //关闭状态栏阴影
                            .isRequestFocus(true)  //焦点在内部
                            .asCustom(new DrawerPopupDialog(mActivity,mFilterSales,mFilterSalesName,mFilterKeyword,mFilterDate,mFilterDateShow,
                                    mFilterDateEnd,mFilterDateEndShow,visitBaseBeanSearch, dialogListener,mFilterDate));
                    drawerPopupDialog.show();
                }
                break;
        }
    }

    @Override
    public boolean onBackPress() {
        // An open drawer takes the back press and closes, and returning true stops the back press
        // there.
        if(drawerPopupDialog != null){
            if (drawerPopupDialog.isShow()) {
                drawerPopupDialog.dismiss();
                return true;
            }
        }
        // Otherwise the decision is left to BackHandlerHelper.handleBackPress, and its result is
        // returned.
        return BackHandlerHelper.handleBackPress(this);
    }


    /**
     * 写拜访-获取基础数据
     */
    private void getVisitBase() {
        // The request carries only the first customer's id, so the same base data serves the add,
        // edit and search paths.
        Map<String, String> params = RequestParamsUtils.getVisitBaseParams();
        Call<VisitBaseBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getVisitBase(params,
                        UserUtils.getUser().getCustomer().get(0).getId());
        // The progress dialog is given the call, and both callbacks dismiss it, so it closes on
        // any response or failure.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<VisitBaseBean>() {
            @Override
            public void onResponse(Call<VisitBaseBean> call, Response<VisitBaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                VisitBaseBean body = response.body();
                // Only status 1 stores the bean and opens the record screen; on any other status
                // or on failure nothing is stored, so the next tap tries again.
                if (body != null && body.getStatus() == 1) {
                    visitBaseBean_add = body;
                    Intent intent = new Intent(mActivity, AddRecordActivity.class);
                    intent.putExtra(AddRecordActivity.EXTRA_FLAG, body);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }

            @Override
            public void onFailure(Call<VisitBaseBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * 筛选-获取基础数据
     */
    private void getVisitBaseSearch() {
        // Sends the same request as getVisitBase but stores the result in visitBaseBeanSearch, so
        // the add and search paths each make their own first fetch.
        Map<String, String> params = RequestParamsUtils.getVisitBaseParams();
        Call<VisitBaseBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getVisitBase(params,
                        UserUtils.getUser().getCustomer().get(0).getId());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<VisitBaseBean>() {
            @Override
            public void onResponse(Call<VisitBaseBean> call, Response<VisitBaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                VisitBaseBean body = response.body();
                // The drawer is opened from inside the callback, so on a failure or a status other
                // than 1 the tap has no visible effect apart from the progress dialog.
                if (body != null && body.getStatus() == 1) {
                    visitBaseBeanSearch = body;
                    drawerPopupDialog = (DrawerPopupDialog) new XPopup.Builder(mActivity)
                            .popupPosition(PopupPosition.Right)
                            .hasStatusBarShadow(false) //关闭状态栏阴影
                            .isRequestFocus(true)  //焦点在内部
                            .asCustom(new DrawerPopupDialog(mActivity,mFilterSales,mFilterSalesName,mFilterKeyword,mFilterDate,mFilterDateShow,
                                    mFilterDateEnd,mFilterDateEndShow, visitBaseBeanSearch,dialogListener,mFilterDate));
                    drawerPopupDialog.show();
                }
            }

            @Override
            public void onFailure(Call<VisitBaseBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * 写拜访-获取基础数据
     * @param itemBean
     * @param type 1是编辑 2是再次拜访
     */
    private void getVisitBaseEdit(VisitListBean.VisitListItemBean itemBean,int type) {
        // type is passed through unchanged as EXTRA_FLAG_TYPE; the callers pass
        // AddRecordActivity.TYPE_EDIT or TYPE_AGAIN.
        Map<String, String> params = RequestParamsUtils.getVisitBaseParams();
        Call<VisitBaseBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getVisitBase(params,
                        UserUtils.getUser().getCustomer().get(0).getId());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<VisitBaseBean>() {
            @Override
            public void onResponse(Call<VisitBaseBean> call, Response<VisitBaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                VisitBaseBean body = response.body();
                if (body != null && body.getStatus() == 1) {
                    // Storing the bean here also lets later add, edit and visit-again taps skip
                    // the fetch, since all three read visitBaseBean_add.
                    visitBaseBean_add = body;
                    Intent intent = new Intent(mActivity, AddRecordActivity.class);
                    intent.putExtra(AddRecordActivity.EXTRA_FLAG, body);
                    intent.putExtra(AddRecordActivity.EXTRA_FLAG_ITEM_DATA, itemBean);
                    intent.putExtra(AddRecordActivity.EXTRA_FLAG_TYPE, type);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }

            @Override
            public void onFailure(Call<VisitBaseBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen launched with REQUEST_CODE that returns RESULT_OK triggers a full reload with
        // the current filters.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }


    /**
     * 获取单个拜访详情
     */
    private void getRecordSingle(String visitId) {
        // Requests one visit by visitId together with the first customer's id.
        Map<String, String> params = RequestParamsUtils.getVisitRecordSingle();
        Call<SingleVisitBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getVisitRecordSingle(params, visitId,
                        UserUtils.getUser().getCustomer().get(0).getId());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<SingleVisitBean>() {
            @Override
            public void onResponse(Call<SingleVisitBean> call, Response<SingleVisitBean> response) {
                ProgressDialogUtils.dismissDialog();
                SingleVisitBean body = response.body();
                // A null body or a status other than 1 shows the common_null toast.
                if (body == null || body.getStatus() != 1) {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<SingleVisitBean> call, Throwable t) {
                // A network failure only closes the progress dialog.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }


    //自定义加载器
    class ImageLoader implements XPopupImageLoader {
        /**
         * Loads the image by the string form of whatever object it is given, with the same
         * placeholder and error drawables as the photo strip.
         */
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Picasso.get().load(uri.toString()).placeholder(R.drawable.loading_image).error(R.drawable.zanwutupian).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            return null;
        }
    }

}
