/*
 * Loads the customer categories once and shows one tab page per category. On a successful response
 * the ViewPager gets a FragmentPagerAdapter over that category list. Each page is a
 * CustomerResourceFragment whose arguments carry the category id under EXTRA_FLAG, and each page
 * title is the category name. On an error or a failure a toast is shown and no adapter is set, so
 * the pager stays empty.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CustomerCateBean;
import com.dalnoria.integritytraining.fragment.CustomerResourceFragment;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客戶資源：每個分類一頁CustomerResourceFragment
 */
public class ClientResourcesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_resources);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        // The request carries only the parameters from getCustomerParams; no customer id is sent,
        // unlike the other screens' requests.
        RetrofitManager.getInstance().createReq(RequestApi.class).getCustomerCate(RequestParamsUtils.getCustomerParams())
                .enqueue(new Callback<CustomerCateBean>() {
                    @Override
                    public void onResponse(Call<CustomerCateBean> call, Response<CustomerCateBean> response) {
                        CustomerCateBean bean = response.body();
                        if (bean == null || !"1".equals(bean.getStatus())) {
                            ToastUtils.getInstance(mActivity).showToast(bean == null ? getString(R.string.common_null) : bean.getMsg());
                            return;
                        }
                        // Captured as final so all three adapter methods read the same list; its
                        // size sets the page count and its order sets the tab order.
                        final List<CustomerCateBean.CategoryBean> list = bean.getCategory();
                        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                // FragmentPagerAdapter calls getItem only when it holds no
                                // fragment for that position yet, so each page's arguments are set
                                // once, when the page is created.
                                Fragment fragment = new CustomerResourceFragment();
                                Bundle bundle = new Bundle();
                                // Example: for categories A with cateid "3" and B with cateid "7",
                                // position 1 gets a fragment with EXTRA_FLAG "7" and the tab title
                                // B.
                                bundle.putString(CustomerResourceFragment.EXTRA_FLAG, list.get(position).getCateid());
                                fragment.setArguments(bundle);
                                return fragment;
                            }

                            @Override
                            public int getCount() {
                                return list.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return list.get(position).getName();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<CustomerCateBean> call, Throwable t) {
                        // A failure only shows the toast; the pager keeps no adapter and shows no
                        // pages.
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                    }
                });
    }
}
