/*
 * Screen that updates one step of a candidate's progress. It reads the step passed in the intent
 * and shows its status colour, follower, remark and date, then lets the user change the follower
 * and date and sends the result to the server. onCreate reads the extras and stops early when no
 * step bean was passed; otherwise it fills the views and starts a filter request whose customer
 * list feeds the follower picker. The chosen follower id and date live in mFollowId and mDate:
 * both pickers write them and submit reads them. submit sends either an add or an edit request,
 * depending on whether an "id" extra was given.
 */
package com.dalnoria.integritytraining.controller.candidate;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.bean.CandidateFilterBean;
import com.dalnoria.integritytraining.bean.ProgressDetailBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.CommonOptionDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更新日程
 */

public class EditProgressActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView mIvBack;
    @BindView(R.id.tv_header_title)
    TextView mTvTitle;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_tab)
    TextView mTvTab;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * Step being edited, taken from the "bean" extra. Later methods dereference it, so the screen
     * is only built when it is non-null.
     */
    private ProgressDetailBean.DataBean mProgressBean;
    /**
     * Date to send. It stays null until updateData runs, which initView does for an empty or
     * well-formed stored date and the date picker does on each pick.
     */
    private Calendar mDate;
    /**
     * Filter response holding the customer list. It stays null until getFilter succeeds, and while
     * it is null showFollowDialog fetches it instead of opening.
     */
    private CandidateFilterBean mFilterBean;
    /**
     * Follower id sent on submit. It starts from the bean and may be replaced by the current
     * user's default in getFilter or by a pick in the dialog.
     */
    private String mFollowId;
    /**
     * Value of the "id" extra. When it is non-empty, submit uses the add request with this id
     * instead of the edit request.
     */
    private String mInId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_progress);
        initData();
        // finish() in initData does not stop onCreate, so this return keeps initView and getFilter
        // from dereferencing a null bean.
        if (mProgressBean == null) {
            return;
        }
        initView();
        getFilter();
    }

    private void initData() {
        mProgressBean = (ProgressDetailBean.DataBean) getIntent().getSerializableExtra("bean");
        mInId = getIntent().getStringExtra("id");
        if (mProgressBean == null) {
            finish();
        }
    }

    private void initView() {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("更新");
        // One parsed status colour string is used for both the bar background and the tab text.
        mViewBar.setBackgroundColor(Color.parseColor(mProgressBean.getStatus_color()));
        mTvTab.setText(mProgressBean.getStatus_name());
        mTvTab.setTextColor(Color.parseColor(mProgressBean.getStatus_color()));
        mTvName.setText(mProgressBean.getFollow_up_name());
        mFollowId = mProgressBean.getFollow_id();
        mEtRemark.setText(mProgressBean.getRemark());
        String date = mProgressBean.getFollow_up_date();
        Calendar cal = Calendar.getInstance();
        // An empty stored date shows today, and mDate becomes today.
        if (TextUtils.isEmpty(date)) {
            updateData(cal);
        } else {
            // date is day/month/year
            try {
                // After splitting on '/', part 2 sets YEAR, part 1 minus one sets the zero-based
                // MONTH (a month part of 3 becomes Calendar.MONTH 2), and part 0 sets
                // DAY_OF_MONTH.
                cal.set(Calendar.YEAR, Integer.valueOf(date.split("/")[2]));
                cal.set(Calendar.MONTH, Integer.valueOf(date.split("/")[1]) - 1);
                cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date.split("/")[0]));
                // Reached only when all three parts parse. Otherwise the exception is swallowed,
                // the date view keeps its layout text and mDate stays null.
                updateData(cal);
            } catch (Exception e) {
            }
        }
    }


    @OnClick({R.id.img_left, R.id.tv_name, R.id.tv_date, R.id.tv_submit})
    public void onClick(View view) {
        // The binding forwards clicks from these four views here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_name:
                showFollowDialog();
                break;
            case R.id.tv_date:
                showSelectDateDialog();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void getFilter() {

        String url = "http://www.app-host.example/api/v2/interviewBase.php";

        // The call is handed to ProgressDialogUtils along with the activity, and both callbacks
        // dismiss the dialog.
        Call<CandidateFilterBean> c = RetrofitManager.getInstance().createReq(RequestApi.class).getCandidateFilter(url, RequestParamsUtils.getCandidateFilter());
        ProgressDialogUtils.showDialog(this, c);
        c.enqueue(new Callback<CandidateFilterBean>() {
            @Override
            public void onResponse(Call<CandidateFilterBean> call, Response<CandidateFilterBean> response) {
                ProgressDialogUtils.dismissDialog();
                CandidateFilterBean bean = response.body();
                if (bean != null && bean.getStatus().equals("1")) {
                    mFilterBean = bean;
                    // Only when the step has no follower yet is the current user's first customer
                    // id looked up in customer_data. The loop does not break, so the last match
                    // sets both the shown name and mFollowId; with no match both stay unchanged.
                    if (TextUtils.isEmpty(mProgressBean.getFollow_id())) {
                        String id = UserUtils.getUser().getCustomer().get(0).getId();
                        for (int i = 0; i < mFilterBean.getCustomer_data().size(); i++) {
                            if (id.equals(mFilterBean.getCustomer_data().get(i).getCustomer_id())) {
                                mTvName.setText(mFilterBean.getCustomer_data().get(i).getCustomer_name());
                                mFollowId = mFilterBean.getCustomer_data().get(i).getCustomer_id();
                            }
                        }
                    }
                } else {
                    // A non-success status shows the server message, or the common null string
                    // when the body is missing, and mFilterBean is left unchanged.
                    ToastUtils.getInstance(mActivity).showToast(bean != null ? bean.getMsg() : getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CandidateFilterBean> call, Throwable t) {
                // A network failure only dismisses the dialog and leaves mFilterBean null, so the
                // next follower tap fetches again.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * 选择跟进人
     */
    private void showFollowDialog() {
        // Without the customer list a tap only starts the fetch; the user has to tap again once it
        // has loaded.
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        final List<String> list = new ArrayList<>();
        // Preselection is the last entry whose name equals the shown name, or -1 when none does.
        int selectIndex = -1;
        for (int i = 0; i < mFilterBean.getCustomer_data().size(); i++) {
            list.add(mFilterBean.getCustomer_data().get(i).getCustomer_name());
            if (mTvName.getText().toString().equals(mFilterBean.getCustomer_data().get(i).getCustomer_name())) {
                selectIndex = i;
            }
        }
        CommonOptionDialog dialog = new CommonOptionDialog(mActivity, list, selectIndex, new CommonOptionDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(int position) {
                mTvName.setText(list.get(position));
                // position indexes customer_data directly, which works because list was built from
                // it in the same order.
                mFollowId = mFilterBean.getCustomer_data().get(position).getCustomer_id();
            }
        });
        dialog.show();

    }

    /**
     * 选择日期
     */
    private void showSelectDateDialog() {
        // The picker always opens on today, not on mDate. Its month argument is zero-based like
        // Calendar.MONTH, so it is copied without adjustment.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                updateData(c);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Sets the shown text and mDate together, so the request sends the date the user sees. A null
     * calendar changes neither.
     */
    private void updateData(Calendar c) {
        if (c == null) {
            return;
        }
        mTvDate.setText(TimeUtils.timeFormatToShow(c));
        mDate = c;
    }

    private void submit() {
        if (mProgressBean == null) {
            return;
        }
        // The editor is the current user's first customer id.
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();//编辑人
        String statusId = mProgressBean.getStatus_id();//进程状态id
        String userId = mFollowId;//跟进人
        String remark = mEtRemark.getText().toString();//备注
        String date = TimeUtils.timeFormatToRequest(mDate);//日期
        String step = mProgressBean.getStatus_step();
        ProgressDialogUtils.showDialog(mActivity);
        Call<BaseBean> c;
        // A non-empty "id" extra selects addSchedule, which also takes mInId and the step.
        // Otherwise editSchedule is called without them.
        if (!TextUtils.isEmpty(mInId)) {
            c = RetrofitManager.getInstance().createReq(RequestApi.class)
                    .addSchedule("http://www.app-host.example/api/client/V1/schedule/addSchedule.php", RequestParamsUtils.editSchedule(),
                            customerId, mInId, statusId, userId, remark, date, step);
        } else {
            c = RetrofitManager.getInstance().createReq(RequestApi.class)
                    .editSchedule("http://www.app-host.example/api/client/V1/schedule/editSchedule.php", RequestParamsUtils.editSchedule(),
                            customerId, statusId, userId, remark, date);
        }

        ProgressDialogUtils.showDialog(this, c);
        c.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                BaseBean bean = response.body();
                if (bean != null && bean.getStatus().equals("1")) {
                    // On a success status the activity closes after 1000 ms. The toast below runs
                    // for every response, successful or not.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
                ToastUtils.getInstance(mActivity).showToast(bean != null ? bean.getMsg() : getString(R.string.common_null));
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network failure only dismisses the dialog; the screen stays open with its
                // inputs, so the user can submit again.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }
}
