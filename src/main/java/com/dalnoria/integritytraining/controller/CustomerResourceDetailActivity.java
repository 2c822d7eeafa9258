/*
 * Shows one customer resource fetched by the id passed in the launching intent, and lets the user
 * send a contact request about it. onCreate reads the id, then initView sets the header, shows a
 * four-digit check code and starts the detail request. That request's callback stores the first
 * returned item in mBean and fills in the title, tabs and description. The submit button runs
 * contactUs, which validates the form, compares the typed code with the displayed one and only
 * then posts the message together with mBean's id. Both requests show the same toast on any failed
 * or empty answer.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dalnoria.integritytraining.bean.CustomerDetailBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户资源详情
 */

public class CustomerResourceDetailActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tab_a)
    TextView tvTabA;
    @BindView(R.id.tv_tab_b)
    TextView tvTabB;
    @BindView(R.id.tv_tab_c)
    TextView tvTabC;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Resource id from the intent extra "id", sent as the last argument of the detail request; if
     * the extra is missing, getStringExtra replaces this default with null.
     */
    private String id = "";
    /**
     * First item of the detail response; it stays null until that request succeeds, and contactUs
     * refuses to send while it is null.
     */
    private CustomerDetailBean.ListBean mBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_resource_detail);
        // initData must run before initView, because initView immediately starts the request that
        // sends this id.
        initData();
        initView();
    }

    private void initData(){
        id=getIntent().getStringExtra("id");
    }

    private void initView(){
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText("詳情");
        // The check code is the last four digits of the current millisecond clock, so a clock
        // value ending in 52817 shows 2817; the code stays fixed until the activity is created
        // again.
        String time=String.valueOf(System.currentTimeMillis());
        tvCode.setText(time.substring(time.length()-4));
        getData();
    }

    @OnClick({R.id.img_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_submit:
                contactUs();
                break;
        }
    }

    private void getData(){
        // The customer id is taken from the first customer of the stored user, so this needs a
        // user with at least one customer entry.
        RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getCustomerDetail(RequestParamsUtils.getCustomerDetailParams(), UserUtils.getUser().getCustomer().get(0).getId(), id)
                .enqueue(new Callback<CustomerDetailBean>() {
                    @Override
                    public void onResponse(Call<CustomerDetailBean> call, Response<CustomerDetailBean> response) {
                        ProgressDialogUtils.dismissDialog();
                        CustomerDetailBean detailBean = response.body();
                        // Only a body with status "1" and a non-empty list counts as success; any
                        // other answer, including a null body, shows the shared empty-result
                        // toast.
                        if (detailBean != null && detailBean.getStatus().equals("1") && detailBean.getList() != null && detailBean.getList().size() > 0) {
                            mBean = detailBean.getList().get(0);
                            updateView();
                        } else {
                            ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerDetailBean> call, Throwable t) {
                        ProgressDialogUtils.dismissDialog();
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                    }
                });
    }

    private void contactUs(){
        // All six fields are read up front, but company name and content are never checked, so
        // they may be sent empty.
        String name=etName.getText().toString();
        String contactPhone=etPhone.getText().toString();
        String contactMail=etEmail.getText().toString();
        String companyName=etCompanyName.getText().toString();
        String content=etContent.getText().toString();
        String verificationCode=etCode.getText().toString();
        // The checks run in a fixed order and stop at the first failure, so the user sees one
        // prompt at a time: name, phone, email, then the code.
        if (TextUtils.isEmpty(name)){
            ToastUtils.getInstance(mActivity).showToast("請輸入姓名");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)){
            ToastUtils.getInstance(mActivity).showToast("請輸入電話");
            return;
        }
        if (TextUtils.isEmpty(contactMail)){
            ToastUtils.getInstance(mActivity).showToast("請輸入郵箱");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)){
            ToastUtils.getInstance(mActivity).showToast("請輸入驗證碼");
            return;
        }
        // The typed code must equal the displayed four digits as text, so a shown code of 0457
        // must be typed with its leading zero.
        if (!verificationCode.equals(tvCode.getText().toString())){
            ToastUtils.getInstance(mActivity).showToast("請輸入正確的驗證碼");
            return;
        }
        // Without the detail there is no resource to ask about.
        if (mBean == null) {
            ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            return;
        }
        ProgressDialogUtils.showDialog(mActivity);
        // The message is sent with the customer id, the resource id from mBean and the form
        // values, in the argument order that sendEmail declares.
        RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .sendEmail(RequestParamsUtils.sendEmailParams(), UserUtils.getUser().getCustomer().get(0).getId(),
                        mBean.getId(), content, contactMail, contactPhone, name, companyName)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        ProgressDialogUtils.dismissDialog();
                        BaseBean resultBean = response.body();
                        // On status "1" the screen closes after the success toast; any other
                        // result keeps the form filled so it can be submitted again.
                        if (resultBean != null && resultBean.getStatus().equals("1")) {
                            ToastUtils.getInstance(mActivity).showToast("提交成功");
                            finish();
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
     * Title and description are always overwritten, while each tab becomes visible only when its
     * text is non-empty; an empty tab keeps the visibility set by the layout.
     */
    private void updateView() {
        if (mBean == null) {
            return;
        }
        tvTitle.setText(mBean.getTitle());
        if (!TextUtils.isEmpty(mBean.getTab1())) {
            tvTabA.setText(mBean.getTab1());
            tvTabA.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mBean.getTab2())) {
            tvTabB.setText(mBean.getTab2());
            tvTabB.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mBean.getTab3())) {
            tvTabC.setText(mBean.getTab3());
            tvTabC.setVisibility(View.VISIBLE);
        }
        tvContent.setText(mBean.getDescription());
    }
}
