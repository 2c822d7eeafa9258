/*
 * Shows the signed-in member's profile on the "me" tab, refreshes it on pull, stores the
 * fingerprint-login switch, and sends each menu tap to its screen or request. getInfo fills the
 * shared UserUtils.infoBean, which init, the message entry and the two QR entries read, skipping
 * their work while it is still null. A camera scan needs the runtime permission first and returns
 * through onActivityResult. Content containing "sign" takes the signed clock-in path (signIn), and
 * anything else takes the event path (getProductInfo, then a confirm dialog, then exchange). Every
 * request identifies the user by the id of the first customer entry of UserUtils.getUser().
 */
package com.dalnoria.integritytraining.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.EventBean;
import com.dalnoria.integritytraining.bean.EventQrCodeBean;
import com.dalnoria.integritytraining.bean.InfoBean;
import com.dalnoria.integritytraining.bean.InfoDetailBean;
import com.dalnoria.integritytraining.bean.SignInBean;
import com.dalnoria.integritytraining.bean.UserLogin;
import com.dalnoria.integritytraining.controller.ApplyRecordActivity;
import com.dalnoria.integritytraining.controller.ChangePWSActivity;
import com.dalnoria.integritytraining.controller.ClientResourcesActivity;
import com.dalnoria.integritytraining.controller.ClockInRecordActivity;
import com.dalnoria.integritytraining.controller.ImageActivity;
import com.dalnoria.integritytraining.controller.InfoActivity;
import com.dalnoria.integritytraining.controller.MemberManageActivity;
import com.dalnoria.integritytraining.controller.MessageActivity;
import com.dalnoria.integritytraining.controller.StudyRecordActivity;
import com.dalnoria.integritytraining.controller.TeamFrameActivity;
import com.dalnoria.integritytraining.controller.TreeFrameActivity;
import com.dalnoria.integritytraining.controller.UpdateActivity;
import com.dalnoria.integritytraining.controller.help.HelpActivity;
import com.dalnoria.integritytraining.dialog.CommonAlertDialogUtils;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.CommonUtils;
import com.dalnoria.integritytraining.utils.FingerprintUtil;
import com.dalnoria.integritytraining.utils.GsonUtil;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ScanUtil;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.SignInDialog;
import com.dalnoria.integritytraining.widget.ToastDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife from fragment_me, and BaseFragment supplies mActivity and the
 * isLoaded flag that getInfo sets.
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_parent)
    TextView tvParent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Reflects the stored UserLogin login flag, and each user change is written back to it by the
     * listener set in onInit.
     */
    @BindView(R.id.switch_btn)
    SwitchCompat switchCompat;


    /**
     * Passed to startActivityForResult in checkPermission and matched in onActivityResult, so only
     * results from the scanner screen are handled there.
     */
    public static final int REQUEST_CODE_SCAN = 0x05;   // 扫码请求码

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_me;
    }

    /**
     * onInitView sets the switch's starting state before onInit attaches the listener, so that
     * first setChecked does not trigger a write back to storage.
     */
    @Override
    protected void init() {
        onInitView();
        onInit();
        initView();

        // A cached profile is shown at once. Only an empty cache calls autoRefresh, which fires
        // the refresh listener and so getInfo.
        if (UserUtils.infoBean == null) {
            refreshLayout.autoRefresh();
        } else {
            tvName.setText(UserUtils.infoBean.getCustomer());
            // me_phone is a format string whose placeholder receives the telephone value.
            tvPhone.setText(String.format(getString(R.string.me_phone), UserUtils.infoBean.getTelephone()));
            tvParent.setText("上線經理：" + UserUtils.infoBean.getParent_name());
        }

        FingerprintUtil.setting(mActivity, switchCompat);

    }

    private void initView() {
        RefreshInitUtils.initFresh(refreshLayout, header, footer, true, false);
        // Every pull-to-refresh reloads the profile through getInfo; finishing the header
        // animation is left to getInfo's callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    /**
     * Public entry that reloads the profile directly, without starting the pull animation.
     */
    public void loadData() {
        getInfo();
    }

    /**
     * 初始化视图
     */
    private void onInitView() {
        // With no stored UserLogin the switch starts off; otherwise it shows the saved login flag.
        UserLogin userLogin = UserUtils.getUserLogin();
        if (userLogin != null && !userLogin.equals("")) {
            Boolean flag = UserUtils.getUserLogin().getLogin();
            switchCompat.setChecked(flag);
        } else {
            switchCompat.setChecked(false);
        }
    }

    /**
     * 初始化事件处理
     */
    private void onInit() {
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new state by writing the whole UserLogin back. Without a stored login
                // the change is refused: the switch is forced off and the user is told to log in
                // again first.
                UserLogin userLogin = UserUtils.getUserLogin();
                if (userLogin != null && !userLogin.equals("")) {
                    userLogin.setLogin(isChecked);
                    UserUtils.setUserLogin(userLogin);
                } else {
                    Toast.makeText(mActivity, "首次使用指紋驗證功能需要重新登錄", Toast.LENGTH_LONG).show();
                    switchCompat.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.layout_member, R.id.layout_logout, R.id.layout_study_record, R.id.layout_setting, R.id.tv_scan,
            R.id.layout_message, R.id.layout_record, R.id.layout_clock_in, R.id.layout_client,
            R.id.tv_qr, R.id.tv_qr_code, R.id.layout_frame_team, R.id.layout_frame_tree, R.id.layout_help,
            R.id.layout_modify, R.id.layout_info})
    public void onViewClicked(View view) {
        // One handler serves every menu entry listed in @OnClick, choosing the action by view id.
        switch (view.getId()) {
            case R.id.layout_member:    // 會員管理
                startActivity(new Intent(mActivity, MemberManageActivity.class));
                break;
            case R.id.layout_message:   // 消息查看
                // Returns without doing anything until getInfo has cached a profile, so an early
                // tap is ignored.
                if (UserUtils.infoBean == null) {
                    return;
                }
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.layout_record:    // 申請記錄
                startActivity(new Intent(mActivity, ApplyRecordActivity.class));
                break;
            case R.id.layout_client:    // 客戶資源
                startActivity(new Intent(mActivity, ClientResourcesActivity.class));
                break;
            case R.id.layout_study_record:  // 學習記錄
                startActivity(new Intent(mActivity, StudyRecordActivity.class));
                break;
            case R.id.layout_clock_in:  // 打卡記錄
                startActivity(new Intent(mActivity, ClockInRecordActivity.class));
                break;
            case R.id.layout_frame_team:    // 團隊框架
                startActivity(new Intent(mActivity, TeamFrameActivity.class));
                break;
            case R.id.layout_frame_tree:    // 組織架構
                startActivity(new Intent(mActivity, TreeFrameActivity.class));
                break;
            case R.id.layout_info:  // 我的信息
                // The info screen opens only after its detail request succeeds, inside
                // getInfoDetail.
                getInfoDetail();
                break;
            case R.id.layout_modify:    // 修改密碼
                startActivity(new Intent(mActivity, ChangePWSActivity.class));
                break;
            case R.id.layout_setting:   // 版本更新
                startActivity(new Intent(mActivity, UpdateActivity.class));
                break;
            case R.id.layout_help:  // 幫助中心
                startActivity(new Intent(mActivity, HelpActivity.class));
                break;
            case R.id.layout_logout:
                // Logout runs only from the first listener; no listener is passed for the other
                // button.
                CommonAlertDialogUtils.showTwoButtonDialog(mActivity, getString(R.string.message_logout), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserUtils.logout(mActivity);
                    }
                }, null);
                break;
            case R.id.tv_scan:  //掃一掃
                // The scanner opens only once the camera permission is granted in checkPermission.
                checkPermission();//動態權限申請
                break;
            case R.id.tv_qr: {  // 二維碼
                if (UserUtils.infoBean == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, ImageActivity.class);
                // ImageActivity reads the content under "intent_data_content". The business-card
                // entry below passes card_qrcode under the same key.
                intent.putExtra("intent_data_content", UserUtils.infoBean.getQrcode());
                startActivity(intent);
                break;
            }
            case R.id.tv_qr_code: {   // 名片二維碼
                if (UserUtils.infoBean == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, ImageActivity.class);
                intent.putExtra("intent_data_content", UserUtils.infoBean.getCard_qrcode());
                startActivity(intent);
                break;
            }
        }
    }

    private void checkPermission() {
        // Asks for CAMERA at runtime. If granted, ScanUtil's intent is started for a result; if
        // denied, only the please_camera toast appears and no scan starts.
        AndPermission.with(mActivity).runtime().permission(Manifest.permission.CAMERA).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // 跳转到扫描界面
                Intent intent = ScanUtil.goScan(mActivity);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.please_camera));
            }
        }).start();
    }

    private void getInfo() {
        // Marks the fragment as loaded before the request is sent, whatever the outcome.
        isLoaded = true;
        Call<InfoBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getInfo(RequestParamsUtils
                .getInfoParams(), UserUtils.getUser().getCustomer().get(0).getId());
        call.enqueue(new Callback<InfoBean>() {
            @Override
            public void onResponse(Call<InfoBean> call, Response<InfoBean> response) {
                // The header animation is ended on any reply, as a success even when the status is
                // bad; onFailure ends it as a failure.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
                InfoBean infoBean = response.body();
                // Status "1" caches and shows the profile. "0" shows the server's message, and
                // "1000" means the login is no longer valid, so it toasts and logs out. A null
                // body or any other status gives the common_null toast.
                if (infoBean != null && infoBean.getStatus().equals("1")) {
                    // Shared cache read by init and by the message and QR entries.
                    UserUtils.infoBean = infoBean;
                    tvName.setText(infoBean.getCustomer());
                    tvPhone.setText(String.format(mActivity.getString(R.string.me_phone), infoBean.getTelephone()));
                    tvParent.setText("上線經理：" + infoBean.getParent_name());
                } else if (infoBean != null && infoBean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(infoBean.getMsg());
                } else if (infoBean != null && infoBean.getStatus().equals("1000")) {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_logon_failure));
                    UserUtils.logout(mActivity);
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<InfoBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the scanner is handled; a cancelled scan does nothing.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                String content = data.getStringExtra("codedContent"); // 二维码解析内容
                // A plain substring test picks the path: any content with "sign" anywhere is
                // parsed as a clock-in code, all other content as an event code.
                if (content.contains("sign")) {
                    SignInBean signInBean = null;
                    try {
                        // On a JSON error the toast appears and signInBean stays null, so signIn
                        // returns at once.
                        signInBean = new Gson().fromJson(content, SignInBean.class);
                    } catch (JsonSyntaxException e) {
                        ToastUtils.getInstance(mActivity).showToast(R.string.event_qr_code_error);
                    }
                    signIn(signInBean);
                } else {
                    getProductInfo(content);
                }
            }
        }
    }

    /**
     * Before posting a clock-in, checks the code's signature and asks the user to confirm the
     * date.
     */
    private void signIn(SignInBean bean) {
        if (bean == null) {
            return;
        }
        try {
            String signInDate = bean.getSign_in_date();
            // The date is split on "-" into year, month and day parts. Fewer than three parts or
            // non-numeric parts throw here or at parseInt and end in the catch below.
            String[] array = signInDate.split("-");
            // 校驗二維碼簽名
            if (!CommonUtils.MD5(bean.getType().toLowerCase() + array[2] + array[1] + array[0] + "<SIGN_SALT>")
                    .equals(bean.getSign())) {
                new ToastDialog(mActivity, "請掃描相對應的二維碼", null).show();
                return;
            }
            // Starts from the current time, so only year, month and day come from the code.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.parseInt(array[0]));
            // Calendar.MONTH counts from zero, so a month part of "03" becomes 2.
            calendar.set(Calendar.MONTH, Integer.parseInt(array[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(array[2]));

            String showTime = TimeUtils.timeFormatToShow(calendar);
            // The request is sent only when the user confirms in SignInDialog. It carries the
            // customer id and the date string and sign exactly as scanned.
            new SignInDialog(mActivity, showTime, new SignInDialog.CallBack() {
                @Override
                public void onCallBack() {
                    Call<BaseBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).clockIn
                            ("http://api.example/api/client/V1/clock/clockIn.php",
                                    RequestParamsUtils.getClockInParams(), UserUtils.getUser().getCustomer().get(0)
                                            .getId(), bean.getSign_in_date(), bean.getSign());
                    // Links the progress dialog to this call before it is queued, and both
                    // callbacks dismiss it.
                    ProgressDialogUtils.showDialog(mActivity, call);
                    call.enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            ProgressDialogUtils.dismissDialog();
                            BaseBean baseBean = response.body();
                            String msg;
                            // A null body gives common_null, status "1" gives the success text,
                            // and any other status shows the server's message; each result appears
                            // in a ToastDialog.
                            if (baseBean == null) {
                                msg = mActivity.getString(R.string.common_null);
                            } else if (baseBean.getStatus().equals("1")) {
                                msg = "打卡成功";
                            } else {
                                msg = baseBean.getMsg();
                            }
                            new ToastDialog(mActivity, msg, null).show();
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            ProgressDialogUtils.dismissDialog();
                            ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                        }
                    });
                }
            }).show();
        } catch (Exception e) {
            // 二維碼內容格式不正確時忽略
        }

    }

    /**
     * Looks up the event named by an event QR code and asks the user to confirm before signing up.
     */
    private void getProductInfo(final String content) {
        // Empty or null content stops here with the QR-error toast, before any parsing or request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance(mActivity).showToast(R.string.event_qr_code_error);
            return;
        }
        final EventQrCodeBean bean;
        try {
            // Any exception from GsonUtil is reported with the same QR-error toast, and no request
            // is sent.
            bean = GsonUtil.GsonToBean(content, EventQrCodeBean.class);
        } catch (Exception e) {
            ToastUtils.getInstance(mActivity).showToast(R.string.event_qr_code_error);
            return;
        }
        // Only product_id from the parsed code is sent in this lookup.
        Call<EventBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getEventInfo
                (RequestParamsUtils.getEventInfoParams(), UserUtils.getUser().getCustomer().get(0)
                        .getId(), bean.getProduct_id());
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<EventBean>() {
            @Override
            public void onResponse(Call<EventBean> call, Response<EventBean> response) {
                ProgressDialogUtils.dismissDialog();
                EventBean eventBean = response.body();
                // Only status "1" opens the dialog. The raw scanned string, not the product id, is
                // handed on and later sent by exchange.
                if (eventBean != null && eventBean.getStatus().equals("1")) {
                    showEventInfoDialog(mActivity, content, eventBean);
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

    private void showEventInfoDialog(Context context, final String qrCode, EventBean eventBean) {
        // The message joins the event's date, weekday and time with two spaces between each. The
        // positive button sends the sign-up.
        CommonAlertDialogUtils.showConfirmDialog(context, eventBean.getEvent_title(), eventBean.getEvent_date() + "  " +
                        eventBean.getEvent_week() + "  " + eventBean.getEvent_time(), getString(R.string
                        .event_sign_positive), getString(R.string.event_sign_negative), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exchange(qrCode);
            }
        });
    }

    /**
     * Sends the scanned content as the id argument; the first customer's id fills both user
     * parameters of the request.
     */
    private void exchange(String id) {
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).exchange
                (RequestParamsUtils.getExchangeParams(), UserUtils.getUser().getCustomer().get(0).getId(), UserUtils
                        .getUser().getCustomer().get(0).getId(), id);
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean commonBean = response.body();
                // A null body or a null message gives the common_null toast. Otherwise the
                // server's message appears in a XPopup confirm with the cancel button hidden,
                // whatever the status.
                if (commonBean == null || commonBean.getMsg() == null) {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                } else {
                    new XPopup.Builder(mActivity).asConfirm("", commonBean.getMsg(), null)
                            .hideCancelBtn()
                            .show();
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // A network failure only closes the progress dialog, with no message to the user.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * The progress dialog is shown without a call, so it is not linked to the request; both
     * callbacks dismiss it.
     */
    private void getInfoDetail() {
        ProgressDialogUtils.showDialog(mActivity);
        RetrofitManager.getInstance().createReq(RequestApi.class).getInfoDetail(RequestParamsUtils
                .getInfoParams(), UserUtils.getUser().getCustomer().get(0).getId()).enqueue(new Callback<InfoDetailBean>() {
            @Override
            public void onResponse(Call<InfoDetailBean> call, Response<InfoDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                InfoDetailBean bean = response.body();
                // Status "1" passes the whole detail bean to InfoActivity under "bean", which
                // requires InfoDetailBean to be Serializable or Parcelable. "0" shows the server's
                // message, and a null body or any other status gives common_null.
                if (bean != null && bean.getStatus().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, InfoActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else if (bean != null && bean.getStatus().equals("0")) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<InfoDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(mActivity.getString(R.string.common_null));
            }
        });
    }
}
