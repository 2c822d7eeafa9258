/*
 * One form screen serves three modes chosen by the intent's "flag" extra: 1, 2 and 3 each set a
 * header title and a short entry code sent to the server. Mode 3 also fetches help topics into a
 * checklist and shows a remarks box; modes 1 and 2 hide both. The two input fields are prefilled
 * from the cached user info when it exists. On submit, the two fields are mapped to phone and
 * account by mode, and the selected topic titles are joined with commas. The result is posted to
 * the contact endpoint, and a dialog shows the server's tip or message.
 */
package com.dalnoria.integritytraining.controller.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.ContactBean;
import com.dalnoria.integritytraining.bean.HelpCenterBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.ToastDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.layout_question)
    View mLayoutQuestion;
    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;
    @BindView(R.id.tv_tab)
    TextView mTvTab;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.layout_remark)
    View mLayoutRemark;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;

    /**
     * Backing list shared with the adapter; getData replaces its contents in place, so the adapter
     * keeps pointing at the same list.
     */
    private ArrayList<HelpCenterBean.TopicBean> mList = new ArrayList<>();
    private CommonAdapter<HelpCenterBean.TopicBean> mAdapter;
    /**
     * Mode from the intent (1, 2 or 3); drives the title, entry code, prefill, labels and which
     * sections are shown.
     */
    private int mFlag;
    private String mTitle;
    /**
     * Entry code sent as the first form value of the contact request.
     */
    private String mEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);

        initData();
        initView();

    }

    private void initData() {
        // When the extra is missing the screen falls back to mode 1.
        mFlag = getIntent().getIntExtra("flag", 1);
        switch (mFlag) {
            case 1:
                mTitle = "忘記密碼";
                mEnter = "FP";
                break;
            case 2:
                mTitle = "忘記賬戶";
                mEnter = "FA";
                break;
            case 3:
                mTitle = "聯絡我們";
                mEnter = "CU";
                break;
            // Any other flag leaves mTitle and mEnter null, so the header is blank and a null
            // entry code is sent.
            default:
                break;
        }
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(mTitle);

        mTvTab.setText(mTitle);

        mAdapter = new CommonAdapter<HelpCenterBean.TopicBean>(mActivity, R.layout.item_question, mList) {
            @Override
            protected void convert(ViewHolder holder, HelpCenterBean.TopicBean topicBean, int position) {
                // Rows are numbered from 1, so position 0 with title "X" shows "1. X".
                holder.setText(R.id.tv_content, (position + 1) + ". " + topicBean.getTitle());
                holder.setImageResource(R.id.iv_check, topicBean.isSelect() ? R.mipmap.ic_check_on : R.mipmap.ic_check_off);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is stored on the bean itself so submit can read it later;
                        // the full refresh redraws the check icon.
                        topicBean.setSelect(!topicBean.isSelect());
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRvQuestion.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRvQuestion.setAdapter(mAdapter);

        InputUtils.addClearFunction(mActivity, mEtPhone);
        InputUtils.addClearFunction(mActivity, mEtAccount);
        InputUtils.addClearFunction(mActivity, mEtRemark);

        // Prefill happens only when user info has been loaded; otherwise both fields start empty.
        if (UserUtils.infoBean != null) {
            // Mode 1 puts the telephone in both fields; other modes put the customer value in the
            // first field and the telephone in the second.
            if (mFlag == 1) {
                mEtPhone.setText(UserUtils.infoBean.getTelephone());
                mEtAccount.setText(UserUtils.infoBean.getTelephone());
            } else {
                mEtPhone.setText(UserUtils.infoBean.getCustomer());
                mEtAccount.setText(UserUtils.infoBean.getTelephone());
            }
        }
        // Modes 2 and 3 relabel the two field captions.
        if (mFlag != 1) {
            mTvTabA.setText("姓名");
            mTvTabB.setText("電話");
        }
        // Only mode 3 shows the question list and remarks and fetches topics, so in the other
        // modes mList stays empty.
        if(mFlag == 3){
            mLayoutQuestion.setVisibility(View.VISIBLE);
            mLayoutRemark.setVisibility(View.VISIBLE);
            getData();
        }else {
            mLayoutQuestion.setVisibility(View.GONE);
            mLayoutRemark.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Loads topics into mList; a null body leaves the current list untouched, and a failure only
     * closes the dialog.
     */
    public void getData(){
        ProgressDialogUtils.showDialog(mActivity);
        RetrofitManager.getInstance().createReq(RequestApi.class).helpCenter("https://www.training-app.example/api/v2/helpcenter.php", RequestParamsUtils.helpCenter()).enqueue(new Callback<HelpCenterBean>() {
            @Override
            public void onResponse(Call<HelpCenterBean> call, Response<HelpCenterBean> response) {
                ProgressDialogUtils.dismissDialog();
                HelpCenterBean helpCenterBean = response.body();
                if (helpCenterBean == null) {
                    return;
                }
                // Clears before adding so a repeat load does not duplicate rows.
                mList.clear();
                mList.addAll(helpCenterBean.getTopic());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<HelpCenterBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    private void submit() {
        String enter = mEnter;
        // For flags 2 and 3 the first field is the name and the second the phone.
        String phone = (mFlag == 1 ? mEtPhone : mEtAccount).getText().toString();
        // Mode 1 sends mEtPhone as phone and mEtAccount as account; other modes swap them so each
        // value reaches the right parameter.
        String account = (mFlag == 1 ? mEtAccount : mEtPhone).getText().toString();
        // In modes 1 and 2 the remarks box is hidden, so this is normally the empty string.
        String remark = mEtRemark.getText().toString();
        StringBuffer buffer = new StringBuffer();
        // Joins the titles of checked topics. For example, with A and C checked the buffer becomes
        // "A,C,", and the trailing comma is then removed to give "A,C".
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).isSelect()){
                buffer.append(mList.get(i).getTitle());
                buffer.append(",");
            }
        }
        // The guard is needed because an empty buffer has no comma: lastIndexOf returns -1 and
        // deleteCharAt(-1) would throw. With nothing selected the topics value sent is the empty
        // string.
        if(buffer.toString().length() != 0){
            buffer.deleteCharAt(buffer.lastIndexOf(","));
        }

        ProgressDialogUtils.showDialog(mActivity);
        RetrofitManager.getInstance().createReq(RequestApi.class).contactUs("https://www.training-app.example/api/v2/contactus.php", RequestParamsUtils.contactUs(), enter, phone, account, buffer.toString(), remark).enqueue(new Callback<ContactBean>() {
            @Override
            public void onResponse(Call<ContactBean> call, Response<ContactBean> response) {
                ProgressDialogUtils.dismissDialog();
                ContactBean contactBean = response.body();
                if(contactBean != null){
                    // Success shows the tip and closes the screen once the dialog's callback
                    // fires; any other status shows the server message with no callback, so the
                    // form stays open for correction.
                    if(contactBean.getStatus().equals("1")){
                        new ToastDialog(mActivity, contactBean.getTip(), new ToastDialog.CallBack() {
                            @Override
                            public void onCallBack() {
                                finish();
                            }
                        }).show();
                    }else {
                        new ToastDialog(mActivity, contactBean.getMsg(), null).show();
                    }
                }else {
                    // A null body is reported with the same network-error text as a failed
                    // request.
                    new ToastDialog(mActivity, "網絡請求異常", null).show();
                }
            }

            @Override
            public void onFailure(Call<ContactBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                new ToastDialog(mActivity, "網絡請求異常", null).show();
            }
        });


    }
}
