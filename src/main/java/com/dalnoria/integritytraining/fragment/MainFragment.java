/*
 * Home screen fragment that fetches event categories, builds one child fragment per category
 * inside a frame layout, and switches among them with a horizontal tab strip. data_cate, titles
 * and fragments are index-aligned lists, and dex records which child is visible, with -1 meaning
 * none is attached yet. A second flow runs camera permission, then the scan screen, then parsing
 * of the scanned text as JSON, an event-info request, a confirm dialog and finally an exchange
 * request whose message is shown in a popup. Tapping either image tile switches the host
 * activity's tab and passes a sub-tab choice to its training fragment.
 */
package com.dalnoria.integritytraining.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.EventBean;
import com.dalnoria.integritytraining.bean.EventCateBean;
import com.dalnoria.integritytraining.bean.EventQrCodeBean;
import com.dalnoria.integritytraining.controller.ActActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.dialog.CommonAlertDialogUtils;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DensityUtils;
import com.dalnoria.integritytraining.utils.GsonUtil;
import com.dalnoria.integritytraining.utils.ScanUtil;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.lxj.xpopup.XPopup;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends BaseFragment {

    @BindView(R.id.iv_photo_a)
    ImageView mIvPhotoA;

    @BindView(R.id.iv_photo_b)
    ImageView mIvPhotoB;

    @BindView(R.id.tab_recyclerView)
    RecyclerView tabRecycler;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;

    /**
     * Category list from the server; it also backs tabAdapter, so its order and selector flags
     * decide what the tab strip shows.
     */
    ArrayList<EventCateBean.CategoryBean> data_cate;
    /**
     * Category names in the same order as data_cate; initView loops over it to build one child
     * fragment per entry.
     */
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Child fragments, index-aligned with data_cate; initView puts the HomeFragment at index 0.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    CommonAdapter<EventCateBean.CategoryBean> tabAdapter;
    private HomeFragment homeFragment;
    /**
     * Index of the visible child in fragments; -1 means showFragment has not attached any child
     * yet.
     */
    private int dex = -1;
    /**
     * Shared height for both image tiles, computed in init and applied in initView.
     */
    private RelativeLayout.LayoutParams mParams;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_main;
    }


    @Override
    protected void init() {

        int width = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The height is a quarter of the screen width after subtracting 30dp. For example, a 1080
        // px wide screen where 30dp is 90 px gives (1080 - 90) / 2 / 2, about 247 px.
        double holdWidth = (width - DensityUtils.dip2px(mActivity, 30)) / 2 / 2;
        mParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) holdWidth);

        // The lists are reset before getCate fires, because its callback fills them later on the
        // response.
        data_cate = new ArrayList<>();
        titles = new ArrayList();
        getCate();
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        Intent intent = new Intent(mActivity, ActActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_scan)
    public void onScan() {
        checkPermission();
    }

    @OnClick({R.id.iv_photo_a, R.id.iv_photo_b})
    public void onClick(View view) {
        // Local sub-tab index for the training fragment: 0 for the first image, 1 for the second.
        // It shadows the dex field and does not change the visible child here.
        int dex = 0;
        switch (view.getId()) {
            case R.id.iv_photo_a:
                ((MainActivity) mActivity).mTabFlag = 0;
                break;
            case R.id.iv_photo_b:
                ((MainActivity) mActivity).mTabFlag = 1;
                dex = 1;
                break;
        }

        ((MainActivity) mActivity).changeTab(2);
        // updateTab is called only when the training fragment exists and reports isInit; otherwise
        // only mTabFlag records the choice.
        if (((MainActivity) mActivity).mTrainingFragment != null) {
            if (((MainActivity) mActivity).mTrainingFragment.isInit) {
                ((MainActivity) mActivity).mTrainingFragment.updateTab(dex, true);
            }
        }
    }

    /**
     * getCate must have succeeded first, since homeFragment and fragments are only filled in
     * initView. showFragment(0) does nothing when child 0 is already visible, and otherwise
     * switches back to it before the reload.
     */
    public void loadData() {
        showFragment(0);
        homeFragment.loadData();
    }

    private void getCate() {
        // The progress dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        ProgressDialogUtils.showDialog(mActivity);
        Call<EventCateBean> req = RetrofitManager.getInstance().createReq(
                RequestApi.class).getEventCate(RequestParamsUtils.getEventCateParams());
        req.enqueue(new Callback<EventCateBean>() {
            @Override
            public void onResponse(Call<EventCateBean> call,
                                   Response<EventCateBean> response) {
                ProgressDialogUtils.dismissDialog();
                EventCateBean data = response.body();
                // Status "1" is success and "0" carries a server message to show. Anything else,
                // including a null body from an unsuccessful HTTP response, shows the generic
                // message.
                if (data != null && data.getStatus().equals("1")) {

                    // Both tiles need at least two banners: banner 1 goes to the first image and
                    // banner 0 to the second. With only one banner, neither image is loaded.
                    if (data.getBanner() != null && data.getBanner().size() > 1) {
                        Picasso.get().load(data.getBanner().get(1).getIcon()).into(mIvPhotoA);
                        Picasso.get().load(data.getBanner().get(0).getIcon()).into(mIvPhotoB);
                    }

                    // An empty or missing category list leaves the tabs unbuilt and isLoaded
                    // unset, and no message is shown.
                    if (data.getCategory() != null && data.getCategory().size() > 0) {
                        data_cate.clear();
                        data_cate.addAll(data.getCategory());
                        titles.clear();
                        for (int i = 0; i < data_cate.size(); i++) {
                            titles.add(data_cate.get(i).getName());
                        }

                        // isLoaded is set only after initView, so it signals that the tabs and
                        // child fragments exist.
                        initView();
                        isLoaded = true;
                    }
                } else if (data != null && data.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(data.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EventCateBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
            }
        });
    }

    private void initView() {
        // Applies the height computed in init to both tiles before the tabs are built.
        mIvPhotoA.setLayoutParams(mParams);
        mIvPhotoB.setLayoutParams(mParams);
        // The first category gets a HomeFragment and starts selected. The rest get
        // CommonHomeFragment. Each child receives its category under EXTRA_TO_FRAGMENT.
        // showFragment(0) below needs at least one category.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                homeFragment = new HomeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(CommonHomeFragment.EXTRA_TO_FRAGMENT, data_cate.get(i));
                homeFragment.setArguments(bundle);
                fragments.add(homeFragment);
                data_cate.get(0).setSelector(true);
            } else {
                CommonHomeFragment cHomeFragment = new CommonHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(CommonHomeFragment.EXTRA_TO_FRAGMENT, data_cate.get(i));
                cHomeFragment.setArguments(bundle);
                fragments.add(cHomeFragment);
            }

        }


        // The adapter reads data_cate directly, so showBarImg only has to flip selector flags and
        // call notifyDataSetChanged.
        tabRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new CommonAdapter<EventCateBean.CategoryBean>(getContext(), R.layout.item_main_tab, data_cate) {
            @Override
            protected void convert(final ViewHolder holder, final EventCateBean.CategoryBean item, final int position) {
                holder.setText(R.id.name_text, item.getName());
                final View tabItem = holder.getView(R.id.tab_item);
                // The selected state comes from the item's selector flag, which showBarImg keeps
                // true for exactly one item.
                tabItem.setSelected(item.getSelector());
                tabItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured when the row is bound, and rows are rebound on each
                        // notifyDataSetChanged, so the index matches data_cate while the list is
                        // unchanged.
                        showFragment(position);
                    }
                });
            }
        };
        tabRecycler.setAdapter(tabAdapter);
        // On this first call dex is -1, so child 0 is attached and its tab marked.
        showFragment(0);
    }

    /**
     * 更改选项卡中图标状态
     */
    private void showBarImg(int pos) {
        // Clears every flag and then sets one, so exactly one tab is marked; pos must be a valid
        // index into data_cate.
        for (int i = 0; i < data_cate.size(); i++) {
            data_cate.get(i).setSelector(false);
        }
        data_cate.get(pos).setSelector(true);
        tabAdapter.notifyDataSetChanged();
    }

    public void showFragment(int pos) {
        // On the first call child 0 is added and marked whatever pos is, so an initial request for
        // another tab still shows tab 0.
        if (dex == -1) {
            mActivity.getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fragments.get(0)).commit();
            showBarImg(0);
            dex = 0;
            return;
        }
        // Tapping the already visible tab does nothing, so no empty transaction or redundant
        // refresh runs.
        if (dex == pos) {
            return;
        }
        // Children are added once and afterwards only shown or hidden, so each keeps its view and
        // state while another tab is visible. For example, with dex 0 and pos 2 not yet added,
        // child 2 is added, child 0 is hidden, and dex becomes 2.
        FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(pos);
        if (!fragment.isAdded()/*判断是否添加过*/) {
            fragmentTransaction.add(R.id.framelayout, fragment).hide(fragments.get(dex)).commit();
        } else {
            fragmentTransaction.show(fragment).hide(fragments.get(dex)).commit();
        }
        showBarImg(pos);
        dex = pos;
    }

    /**
     * 扫码二维码请求码
     */
    public static final int REQUEST_CODE_SCAN = 5;

    private void checkPermission() {
        // Asks for the camera permission at runtime. When it is granted the scan screen opens for
        // a result under REQUEST_CODE_SCAN; when it is denied only a toast is shown.
        AndPermission.with(mActivity)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Calling startActivityForResult on the fragment routes the result back to
                        // this fragment's onActivityResult.
                        startActivityForResult(
                                ScanUtil.goScan(mActivity),
                                REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.please_camera));
                    }
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the scan request is handled; the scanned text is read from the
        // codedContent extra and handed to getProductInfo.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("codedContent");
            getProductInfo(content);
        }
    }

    private void getProductInfo(final String content) {
        EventQrCodeBean codeBean;
        // Empty scan text and text that does not parse as an EventQrCodeBean both end with the
        // same error toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance(mActivity).showToast(R.string.event_qr_code_error);
            return;
        }

        try {
            codeBean = GsonUtil.GsonToBean(content, EventQrCodeBean.class);
        } catch (Exception e) {
            ToastUtils.getInstance(mActivity).showToast(R.string.event_qr_code_error);
            return;
        }

        // The event is looked up with the first customer of the logged-in user and the product_id
        // taken from the scanned JSON.
        Call<EventBean> req = RetrofitManager.getInstance().createReq(
                RequestApi.class).getEventInfo(RequestParamsUtils.getEventInfoParams(),
                UserUtils.getUser().getCustomer().get(0).getId(), codeBean.getProduct_id());

        // This overload receives the call as well as the context, unlike the one used in getCate.
        ProgressDialogUtils.showDialog(mActivity, req);
        req.enqueue(new Callback<EventBean>() {
            @Override
            public void onResponse(Call<EventBean> call,
                                   Response<EventBean> response) {
                ProgressDialogUtils.dismissDialog();
                EventBean data = response.body();
                if (data != null && data.getStatus().equals("1")) {
                    // The raw scanned text, not the parsed product id, is passed on, and exchange
                    // later sends it as the event id.
                    showEventInfoDialog(mActivity, content, data);
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<EventBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
            }
        });
    }

    /**
     * 展示活动信息弹框
     */
    private void showEventInfoDialog(Context context,
                                     final String eventId, EventBean eventBean) {
        // The message line joins date, weekday and time with two spaces between each. The listener
        // given here is what runs exchange with the scanned text.
        CommonAlertDialogUtils.showConfirmDialog(
                context,
                eventBean.getEvent_title(),
                eventBean.getEvent_date() + "  " + eventBean.getEvent_week() + "  " + eventBean.getEvent_time(),
                getString(R.string.event_sign_positive),
                getString(R.string.event_sign_negative),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exchange(eventId);
                    }
                });
    }

    private void exchange(String eventId) {
        // The first customer's id fills both of the first two id arguments, and the third is the
        // scanned text from getProductInfo.
        Call<CommonBean> req = RetrofitManager.getInstance().createReq(
                RequestApi.class).exchange(RequestParamsUtils.getExchangeParams(),
                UserUtils.getUser().getCustomer().get(0).getId(),
                UserUtils.getUser().getCustomer().get(0).getId(), eventId);

        ProgressDialogUtils.showDialog(mActivity, req);
        req.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call,
                                   Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean data = response.body();
                // A missing body or message falls back to the generic toast. Otherwise the
                // server's message is shown in a popup with an empty title and only a confirm
                // button, whatever the status.
                if (data == null || data.getMsg() == null) {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                    return;
                }
                new XPopup.Builder(mActivity)
                        .asConfirm("", data.getMsg(), null)
                        .hideCancelBtn()
                        .show();
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // A network failure only closes the progress dialog and shows nothing to the user.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }
}
