/*
 * Lets a user add a new candidate or edit one passed in the launching Intent under "bean". It
 * fills a form, takes single and multiple choices and attaches photos, then sends everything to
 * the server. onCreate builds the views, and getFilter fetches the option data (marital labels,
 * exem items, education, salary, follow statuses, customers) that feeds the grids and picker
 * dialogs. A photo goes from camera or album through PhotoRotateActivity to uploadImage, which
 * appends the server path to mUploadList and the local path to mDisplayList at the same index.
 * submit reads every field, validates it and calls the add or the edit endpoint depending on
 * whether mCandidateBean is null.
 */
package com.dalnoria.integritytraining.controller.candidate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.adapter.TakePhotoAdapter;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.bean.CandidateFilterBean;
import com.dalnoria.integritytraining.bean.CandidateListBean;
import com.dalnoria.integritytraining.bean.UploadImageBean;
import com.dalnoria.integritytraining.controller.photo.PhotoRotateActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.pictureview.PictureViewActivity;
import com.dalnoria.integritytraining.utils.CommonUtils;
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UriUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.CommonOptionDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mCandidateBean being null selects add mode everywhere below: title, follow-up section
 * visibility, which fields are required and which endpoint submit calls.
 */
public class EditCandidateActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView mIvBack;
    @BindView(R.id.tv_header_title)
    TextView mTvTitle;

    /**
     * Shown only in add mode, matching submit, where the follow-up values are sent only by
     * addCandidate.
     */
    @BindView(R.id.layout_follow)
    View mLayoutFollow;

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_male)
    TextView mTvMale;
    @BindView(R.id.tv_female)
    TextView mTvFemale;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.et_job)
    EditText mEtJob;
    @BindView(R.id.et_work)
    EditText mEtWork;
    @BindView(R.id.rv_marry)
    RecyclerView mRvMarry;
    @BindView(R.id.et_year)
    EditText mEtYear;
    @BindView(R.id.rv_exem)
    RecyclerView mRvExem;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_date_follow)
    TextView mTvFollowDate;
    @BindView(R.id.tv_status_follow)
    TextView mTvFollowStatus;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_child)
    TextView mTvChild;
    @BindView(R.id.tv_invitees)
    TextView mTvInvitees;

    @BindView(R.id.rv_photos)
    RecyclerView mRvPhotos;
    /**
     * Wraps mDisplayList by reference, so changes to that list need notifyDataSetChanged on this
     * adapter to show.
     */
    private TakePhotoAdapter mTakePhotoAdapter;

    /**
     * These request codes tell apart the results handled in onActivityResult and
     * onRequestPermissionsResult, so they must stay distinct from each other and from
     * PictureViewActivity.DELETE_FLAG, which is handled in the same method.
     */
    private static final int REQUEST_CODE_PHOTO_ROTATE = 1005;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1000;
    private static final int REQUEST_CODE_PHOTO_CAMERA = 1001;
    private static final int REQUEST_CODE_PERMISSION_ALBUM = 1002;
    private static final int REQUEST_CODE_PHOTO_ALBUM = 1003;

    /**
     * Read once in initData; null means add mode, non-null means edit mode with this candidate's
     * stored values.
     */
    private CandidateListBean.IntervieweeListBean mCandidateBean;
    /**
     * Starts at -1 so the first updateSex(0) call in initView is not skipped by that method's
     * equality check; afterwards 0 is male and 1 is female.
     */
    private int mSexFlag = -1;

    /**
     * Becomes null when updateView cannot parse the candidate's stored date.
     */
    private Calendar mInDate; // 入場日

    /**
     * Holds the chosen label text itself; the marital grid highlights the cell whose text equals
     * it, and submit sends it unchanged.
     */
    private String mMarry; // 婚姻狀況
    /**
     * The adapter keeps this same list, so getFilter clears and refills it rather than replacing
     * it.
     */
    private ArrayList<String> mMarryList = new ArrayList<>();
    private CommonAdapter<String> mMarryAdapter;

    /**
     * Same reuse as mMarryList; the selection state lives in each bean's check flag, which submit
     * reads.
     */
    private ArrayList<CandidateFilterBean.ExemDataBean> mExemList = new ArrayList<>();
    private CommonAdapter<CandidateFilterBean.ExemDataBean> mExemAdapter;

    /**
     * Null until getFilter succeeds; the education, income and follow-status dialogs refetch
     * instead of opening while it is null.
     */
    private CandidateFilterBean mFilterBean;

    /**
     * The code sent by submit; mTvEducation holds only the display name.
     */
    private String mEducationId;

    private Calendar mFollowDate;

    private String mInviteesId;      // 邀請人ID
    private String mInviteesAreaId;  // 邀請人區域ID
    private String mFollowId;       // 跟進人ID
    private String mFollowStatusId; // 跟進狀態ID

    /**
     * mDisplayList and mUploadList are parallel: index i in one pairs with index i in the other,
     * so every add or remove must touch both at the same index.
     */
    private ArrayList<String> mDisplayList = new ArrayList<>(); // 显示图片的路径
    private ArrayList<String> mUploadList = new ArrayList<>(); // 上传图片的路径

    /**
     * Receives the path returned by PhotoRotateActivity, which is then uploaded.
     */
    private String mPath;               // 圖片路徑
    /**
     * Set in openCamera before the camera starts and read back in onActivityResult, because the
     * photo is written to this Uri rather than returned in the result Intent.
     */
    private Uri mImageUri;              // 圖片Uri

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_candidate);

        // initData must come first because initView reads mCandidateBean for the title, layout
        // visibility and updateView.
        initData();
        initView();

        // Runs asynchronously; its response may overwrite the follow-up fields, and the inviter
        // fields only in add mode.
        getFilter();
        // Runtime permissions apply from API 23; if either one is missing both are requested
        // together, once. Code 101 matches no case in onRequestPermissionsResult, so camera() and
        // album() check permissions again on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    break;
                }
            }
        }
    }

    private void initData() {
        //通过Intent（意图）获取传递的数据
        mCandidateBean = (CandidateListBean.IntervieweeListBean) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(mCandidateBean == null ? "添加應徵者" : "編輯應徵者簡歷");

        mLayoutFollow.setVisibility(mCandidateBean == null ? View.VISIBLE : View.GONE);

        // 日期
        updateInDay(Calendar.getInstance());
        // 名字
        InputUtils.addClearFunction(mActivity, mEtName);
        // 電話
        InputUtils.addClearFunction(mActivity, mEtPhone);
        // 性别
        updateSex(0);
        // 工作
        InputUtils.addClearFunction(mActivity, mEtJob);
        // 公司
        InputUtils.addClearFunction(mActivity, mEtWork);
        // 备注
        InputUtils.addClearFunction(mActivity, mEtRemark);

        // 日期(跟进
        updateFollowDay(Calendar.getInstance());

        // Single-choice grid: each cell compares its label with mMarry, and a click stores the
        // label and redraws every cell so the old highlight clears.
        mMarryAdapter = new CommonAdapter<String>(mActivity, R.layout.item_marry, mMarryList) {
            @Override
            protected void convert(ViewHolder holder, final String s, int position) {
                holder.setText(R.id.tv_name, s);
                holder.setTextColorRes(R.id.tv_name, s.equals(mMarry) ? R.color.common_white : R.color.common_hint);
                holder.setBackgroundRes(R.id.tv_name, s.equals(mMarry) ? R.drawable.bg_marry_on : R.color.transparent);
                holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMarry = s;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRvMarry.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvMarry.setAdapter(mMarryAdapter);
        // Multi-choice grid: a click toggles the check flag on the bean itself and redraws.
        // getColor(int) on a Context needs API 23, hence the NewApi suppression.
        mExemAdapter = new CommonAdapter<CandidateFilterBean.ExemDataBean>(mActivity, R.layout.item_exem, mExemList) {
            @SuppressLint("NewApi")
            @Override
            protected void convert(ViewHolder holder, final CandidateFilterBean.ExemDataBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                holder.setImageResource(R.id.iv_check, bean.isCheck() ? R.drawable.ic_check_on_candidate : R.drawable.ic_check_off_candidate);
                holder.setBackgroundRes(R.id.root, bean.isCheck() ? R.drawable.bg_sex_on : R.drawable.bg_sex_off);
                ((TextView)holder.getView(R.id.tv_name)).setTextColor(getColor(bean.isCheck() ? R.color.common_white : R.color.common_text));
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setCheck(!bean.isCheck());
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRvExem.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvExem.setAdapter(mExemAdapter);        // 初始化图片选择控件
        // initPhoto must run before updateView, which calls notifyDataSetChanged on
        // mTakePhotoAdapter.
        initPhoto();

        // Runs last so that in edit mode the stored values replace the defaults set above, such as
        // today's date and male.
        updateView();
    }

    //初始化图片选择以及显示
    private void initPhoto() {
        mRvPhotos.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvPhotos.setItemAnimator(new DefaultItemAnimator());
        mRvPhotos.setNestedScrollingEnabled(false);
        // mDisplayList is passed by reference, so later additions and removals show after
        // notifyDataSetChanged.
        mTakePhotoAdapter = new TakePhotoAdapter(mDisplayList, 3);
        mRvPhotos.setAdapter(mTakePhotoAdapter);

        //添加选择图片的点击事件
        mTakePhotoAdapter.setOnItemClickListener(new TakePhotoAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //如果是添加图片
                if (position == mDisplayList.size()) {
                    //------------------------------弹出底部选择框--------------------------------//
                    new XPopup.Builder(mActivity)
                            .asBottomList("", new String[]{"拍照", "相冊", "取消"},
                                    new OnSelectListener() {
                                        // Index 0 is camera and 1 is album; index 2, cancel, falls
                                        // through and does nothing.
                                        public void onSelect(int position, String text) {
                                            if (position == 0) {
                                                camera();
                                            }
                                            else if (position == 1) {
                                                album();
                                            }
                                        }
                                    })

                            .bindItemLayout(R.layout.custome_item_layout)
                            .show();
                    //-----------------------------------end-------------------------------------//
                }
                else {//否则是查看允许删除的图片
                    // Opens the viewer with deletion allowed; a deletion comes back in
                    // onActivityResult under DELETE_FLAG with the deleted path.
                    Intent intent = new Intent(mActivity, PictureViewActivity.class);
                    intent.putExtra("deletable", true);
                    intent.putExtra("position", position);
                    intent.putExtra("imageList", mDisplayList);
                    startActivityForResult(intent, PictureViewActivity.DELETE_FLAG);
                }
            }
        });
        //设置显示控件内部回调
        mTakePhotoAdapter.setOnDeleteListener(new TakePhotoAdapter.onDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the same index from both lists to keep them aligned; the size check
                // covers an upload list shorter than the display list.
                mDisplayList.remove(position);
                if (position < mUploadList.size()) {
                    mUploadList.remove(position);
                }
                mTakePhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the form from the candidate in edit mode; add mode keeps the defaults set in initView.
     */
    private void updateView() {
        if (mCandidateBean == null) {
            return;
        }
        try {
            // Only year, month and day are replaced; the time-of-day fields keep the current time.
            Calendar calendar = Calendar.getInstance();
            String date = mCandidateBean.getIn_dateadded();
            // The stored date is split on '/' as day/month/year; the month part is reduced by one
            // because Calendar months start at 0, so a month part of 3 becomes Calendar.MONTH 2.
            calendar.set(Calendar.YEAR, Integer.valueOf(date.split("/")[2]));
            calendar.set(Calendar.MONTH, Integer.valueOf(date.split("/")[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date.split("/")[0]));

            updateInDay(calendar);

        } catch (Exception e) {
            // Any parse failure, such as a null string, a missing part or a non-number, clears the
            // entry date.
            updateInDay(null);
        }
        mEtName.setText(mCandidateBean.getIn_name());
        mEtPhone.setText(mCandidateBean.getIn_tel());
        // Any gender value other than "男" is shown as female.
        updateSex("男".equals(mCandidateBean.getIn_gender())? 0 : 1);
        mTvYear.setText(mCandidateBean.getIn_age());
        mEtYear.setText(mCandidateBean.getIn_child_age());
        mTvEducation.setText(mCandidateBean.getIn_education());
        mEducationId = mCandidateBean.getIn_education_code();
        mEtJob.setText(mCandidateBean.getIn_job());
        mEtWork.setText(mCandidateBean.getIn_industry());
        mTvIncome.setText(mCandidateBean.getIn_salary());
        // The grid may still be empty here; once getFilter fills mMarryList, the cell matching
        // this label is highlighted.
        mMarry = mCandidateBean.getIn_marital_status();
        mTvChild.setText(mCandidateBean.getIn_child());
        mTvInvitees.setText(mCandidateBean.getIn_invite());
        mInviteesId = mCandidateBean.getIn_invite_id();
        mInviteesAreaId = mCandidateBean.getIn_district();

        // The lists are rebuilt from the candidate's three image slots. A slot is used only when
        // both its display value and its path are non-empty, which keeps the two lists the same
        // length.
        mUploadList.clear();  //清空要上传的圖片路径
        mDisplayList.clear(); //清空顯示的图片路径
        if (!TextUtils.isEmpty(mCandidateBean.getImg1()) && !TextUtils.isEmpty(mCandidateBean.getImg1_path())) {
            mDisplayList.add(mCandidateBean.getImg1());
            mUploadList.add(mCandidateBean.getImg1_path());
        }
        if (!TextUtils.isEmpty(mCandidateBean.getImg2()) && !TextUtils.isEmpty(mCandidateBean.getImg2_path())) {
            mDisplayList.add(mCandidateBean.getImg2());
            mUploadList.add(mCandidateBean.getImg2_path());
        }
        if (!TextUtils.isEmpty(mCandidateBean.getImg3()) && !TextUtils.isEmpty(mCandidateBean.getImg3_path())) {
            mDisplayList.add(mCandidateBean.getImg3());
            mUploadList.add(mCandidateBean.getImg3_path());
        }
        mTakePhotoAdapter.notifyDataSetChanged(); //刷新显示控件
    }

    /**
     * Butter Knife routes clicks on all listed ids here; the NewApi suppression covers the
     * getColor and getDrawable calls reached through updateSex.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.img_left, R.id.tv_date, R.id.tv_male, R.id.tv_female, R.id.tv_year,
            R.id.tv_education, R.id.tv_income, R.id.tv_child, R.id.tv_date_follow,
            R.id.tv_status_follow, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_date:
                showSelectDateDialog(0);
                break;
            case R.id.tv_male:
                updateSex(0);
                break;
            case R.id.tv_female:
                updateSex(1);
                break;
            case R.id.tv_year:
                showSelectYearDialog();
                break;
            case R.id.tv_education:
                showSelectEducationDialog();
                break;
            case R.id.tv_income:
                showSelectIncomeDialog();
                break;
            case R.id.tv_child:
                showSelectChildDialog();
                break;
            case R.id.tv_date_follow:
                showSelectDateDialog(1);
                break;
            case R.id.tv_status_follow:
                showSelectFollowStatusDialog();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 日期选择
     * @param flag 标识
     */
    private void showSelectDateDialog(final int flag) {
        // Each dialog opens at today and fills its own new Calendar, so mInDate and mFollowDate
        // never share an instance; flag 0 sets the entry date and any other value sets the
        // follow-up date.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                if(flag == 0)
                    updateInDay(c);
                else
                    updateFollowDay(c);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    /**
     * 更新日期控件
     * @param calendar
     */
    private void updateInDay(Calendar calendar) {
        // May receive null from updateView's parse failure, and stores it as is.
        mInDate = calendar;
        mTvDate.setText(TimeUtils.timeFormatToShow(calendar));
    }

    private void updateFollowDay(Calendar calendar) {
        mFollowDate = calendar;
        mTvFollowDate.setText(TimeUtils.timeFormatToShow(calendar));
    }

    @SuppressLint("NewApi")
    private void updateSex(int flag) {
        // Clicking the already-selected option does nothing; this early return is why mSexFlag
        // starts at -1.
        if (mSexFlag == flag) {
            return;
        }

        mSexFlag = flag;
        boolean isMale = flag == 0;

        mTvMale.setTextColor(getColor(isMale ? R.color.common_white : R.color.common_hint));
        mTvMale.setBackgroundResource(isMale ? R.drawable.bg_sex_on : R.drawable.bg_sex_off);
        // Selected and unselected styles are applied to both views so exactly one looks checked,
        // with the check icon at the start edge.
        mTvMale.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(isMale ? R.drawable.ic_check_on_candidate : R.drawable.ic_check_off_candidate), null, null, null);

        mTvFemale.setTextColor(getColor(isMale ? R.color.common_hint : R.color.common_white));
        mTvFemale.setBackgroundResource(isMale ? R.drawable.bg_sex_off : R.drawable.bg_sex_on);
        mTvFemale.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(isMale ? R.drawable.ic_check_off_candidate : R.drawable.ic_check_on_candidate), null, null, null);
    }

    /**
     * 获取人才库筛选
     */
    private void getFilter() {
        // The progress dialog is given the call; both callbacks dismiss it.
        Call<CandidateFilterBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getCandidateFilter("http://www.training-portal.example/api/v2/interviewBase.php", RequestParamsUtils.getCandidateFilter());
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CandidateFilterBean>() {
            @Override
            public void onResponse(Call<CandidateFilterBean> call, Response<CandidateFilterBean> response) {
                ProgressDialogUtils.dismissDialog();
                CandidateFilterBean bean = response.body();
                // Status is compared as the string "1"; a null body or any other status shows the
                // server message or the common_null text.
                if (bean != null && bean.getStatus().equals("1")) {
                    mFilterBean = bean;

                    mMarryList.clear();
                    mMarryList.addAll(mFilterBean.getMarital_data());
                    mMarryAdapter.notifyDataSetChanged();

                    // Uses the first customer entry of the logged-in user. The customer_data row
                    // with the same id becomes the follow-up person, and also the inviter only in
                    // add mode, so edit mode keeps the candidate's stored inviter. The loop does
                    // not break, so the last matching row wins. If none matches, mFollowId stays
                    // null and submit in add mode stops at the follow-up person check.
                    String userId = UserUtils.getUser().getCustomer().get(0).getId();
                    for (int i = 0; i < mFilterBean.getCustomer_data().size(); i++) {
                        if (userId.equals(mFilterBean.getCustomer_data().get(i).getCustomer_id())) {
                            if (mCandidateBean == null) {
                                mTvInvitees.setText(mFilterBean.getCustomer_data().get(i).getCustomer_name());
                                mInviteesId = mFilterBean.getCustomer_data().get(i).getCustomer_id();
                                mInviteesAreaId = mFilterBean.getCustomer_data().get(i).getCustomer_district();
                            }
                            mTvFollow.setText(mFilterBean.getCustomer_data().get(i).getCustomer_name());
                            mFollowId = mFilterBean.getCustomer_data().get(i).getCustomer_id();
                        }
                    }

                    // The default follow status is the first entry, and its step is used as the
                    // id.
                    if (mFilterBean.getStatus_data() != null && mFilterBean.getStatus_data().size() != 0) {
                        mTvFollowStatus.setText(mFilterBean.getStatus_data().get(0).getStatus_name());
                        mFollowStatusId = mFilterBean.getStatus_data().get(0).getStatus_step();
                    }

                    mExemList.clear();
                    mExemList.addAll(mFilterBean.getExem_data());
                    // In edit mode, each item is checked when the candidate's exem ids contain its
                    // id and unchecked otherwise; in add mode the flags stay as the server sent
                    // them.
                    if (mCandidateBean != null) {
                        for (int i = 0; i < mExemList.size(); i++) {
                            if (mCandidateBean.getExem_id().contains(mExemList.get(i).getExem_id())) {
                                mExemList.get(i).setCheck(true);
                            } else {
                                mExemList.get(i).setCheck(false);
                            }
                        }
                    }
                    mExemAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getInstance(mActivity).showToast(bean != null ? bean.getMsg() : getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CandidateFilterBean> call, Throwable t) {
                // A network failure only closes the progress dialog, with no message.
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // Every value is read first and validated afterwards in form order, so the first missing
        // field shows its toast and stops the submit.
        String inDate = TimeUtils.timeFormatToRequest(mInDate);
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        // Any flag other than 0 sends "女".
        String gender = mSexFlag == 0 ? "男" : "女";
        String age = mTvYear.getText().toString();
        String education = mEducationId;
        String job = mEtJob.getText().toString();
        String industry = mEtWork.getText().toString();
        String salary = mTvIncome.getText().toString();
        String marry = mMarry;
        String child = mTvChild.getText().toString();
        String childAge = mEtYear.getText().toString();
        StringBuffer sb = new StringBuffer();
        // Checked ids are joined with a trailing comma that is then removed; for example, checked
        // ids 3 and 7 build "3,7," and become "3,7", while nothing checked gives "".
        for (int i = 0; i < mExemList.size(); i++) {
            if (mExemList.get(i).isCheck()) {
                sb.append(mExemList.get(i).getExem_id());
                sb.append(",");
            }
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.lastIndexOf(","));
        String exem = sb.toString();

        String invitees = mInviteesId;

        sb = new StringBuffer();
        // Server image paths are joined with a comma between items only, so two paths a and b give
        // "a,b" and an empty list gives "".
        for (int i = 0; i < mUploadList.size(); i++) {
            sb.append(mUploadList.get(i));
            if (i != mUploadList.size() - 1) {
                sb.append(",");
            }
        }
        String image = sb.toString();

        String follow = mFollowId;
        String followStatus = mFollowStatusId;
        String remark = mEtRemark.getText().toString();
        String followDate = TimeUtils.timeFormatToRequest(mFollowDate);

        Call<BaseBean> call;

        if (TextUtils.isEmpty(inDate)) {
            ToastUtils.getInstance(mActivity).showToast("請選擇日期");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance(mActivity).showToast("請填寫姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance(mActivity).showToast("請填寫電話號碼");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            ToastUtils.getInstance(mActivity).showToast("請選擇年齡");
            return;
        }

        // Inviter and the three follow-up values are required only in add mode, since the edit
        // request does not send the follow-up values.
        if (TextUtils.isEmpty(invitees) && mCandidateBean == null) {
            ToastUtils.getInstance(mActivity).showToast("請選擇邀請人");
            return;
        }

        if (TextUtils.isEmpty(follow) && mCandidateBean == null) {
            ToastUtils.getInstance(mActivity).showToast("請選擇跟進人");
            return;
        }
        if (TextUtils.isEmpty(followStatus) && mCandidateBean == null) {
            ToastUtils.getInstance(mActivity).showToast("請選擇跟進狀態");
            return;
        }
        if (TextUtils.isEmpty(followDate) && mCandidateBean == null) {
            ToastUtils.getInstance(mActivity).showToast("請選擇跟進日期");
            return;
        }

        // Add sends the follow-up person, status and date; edit sends none of these and identifies
        // the record by the candidate's in_id instead.
        if (mCandidateBean == null) {
            call = RetrofitManager.getInstance().createReq(RequestApi.class).addCandidate("https://www.training-portal.example/api/client/V1/applicant/addApplicant.php", RequestParamsUtils.addCandidate(),
                    UserUtils.getUser().getCustomer().get(0).getId(), inDate, name, phone, gender, age, education, job, industry,
                    salary, marry, child, childAge, exem, invitees, mInviteesAreaId, image, follow, followStatus, remark, followDate);
        } else {
            call = RetrofitManager.getInstance().createReq(RequestApi.class).editCandidate("https://www.training-portal.example/api/client/V1/applicant/editApplicant.php", RequestParamsUtils.editCandidate(),
                    UserUtils.getUser().getCustomer().get(0).getId(), inDate, name, phone, gender, age, education, job, industry,
                    salary, marry, child, childAge, exem, invitees, mInviteesAreaId, image, mCandidateBean.getIn_id());
        }

        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                ProgressDialogUtils.dismissDialog();
                BaseBean bean = response.body();
                // On success the screen closes after 1000 ms, so the toast below, which shows for
                // both outcomes, has time to appear.
                if (bean != null && bean.getStatus().equals("1")) {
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
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    private void showSelectYearDialog() {
        // Ages run from 1 to 100, so position i sets age i+1; -1 means no row is preselected.
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            list.add(String.valueOf(i));
        }

        CommonOptionDialog dialog = new CommonOptionDialog(mActivity, list, -1, new CommonOptionDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(int position) {
                mTvYear.setText(list.get(position));
            }
        });
        dialog.show();
    }

    /**
     * Without filter data it refetches and returns, so the user must tap again once the data has
     * loaded.
     */
    private void showSelectEducationDialog() {
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        final ArrayList<String> list = new ArrayList<>();
        int selectId = -1;
        // Preselects the row whose name equals the current text; if names repeat, the last match
        // wins.
        for (int i = 0; i < mFilterBean.getEdu_data().size(); i++) {
            list.add(mFilterBean.getEdu_data().get(i).getEdu_name());
            if (mTvEducation.getText().toString().equals(mFilterBean.getEdu_data().get(i).getEdu_name())) {
                selectId = i;
            }
        }

        CommonOptionDialog dialog = new CommonOptionDialog(mActivity, list, selectId, new CommonOptionDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(int position) {
                mTvEducation.setText(list.get(position));
                // list was built in edu_data order, so the same position gives the matching code.
                mEducationId = mFilterBean.getEdu_data().get(position).getEdu_code();
            }
        });
        dialog.show();
    }

    /**
     * Only the salary name is kept, and submit sends that display text.
     */
    private void showSelectIncomeDialog() {
        if (mFilterBean == null) {
            getFilter();
            return;
        }

        final ArrayList<String> list = new ArrayList<>();
        int selectId = -1;
        for (int i = 0; i < mFilterBean.getSalary_data().size(); i++) {
            list.add(mFilterBean.getSalary_data().get(i).getSalary_name());
            if (mTvIncome.getText().toString().equals(mFilterBean.getSalary_data().get(i).getSalary_name())) {
                selectId = i;
            }
        }

        CommonOptionDialog dialog = new CommonOptionDialog(mActivity, list, selectId, new CommonOptionDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(int position) {
                mTvIncome.setText(list.get(position));
            }
        });
        dialog.show();
    }

    private void showSelectChildDialog() {
        final ArrayList<String> list = new ArrayList<>();
        // Child counts run from 0 to 10, so position i sets count i.
        for (int i = 0; i <= 10; i++) {
            list.add(String.valueOf(i));
        }

        CommonOptionDialog dialog = new CommonOptionDialog(mActivity, list, -1, new CommonOptionDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(int position) {
                mTvChild.setText(list.get(position));
            }
        });
        dialog.show();
    }

    private void showSelectFollowStatusDialog() {
        if (mFilterBean == null) {
            getFilter();
            return;
        }

        final ArrayList<String> list = new ArrayList<>();
        int selectId = -1;
        for (int i = 0; i < mFilterBean.getStatus_data().size(); i++) {
            list.add(mFilterBean.getStatus_data().get(i).getStatus_name());
            if (mTvFollowStatus.getText().toString().equals(mFilterBean.getStatus_data().get(i).getStatus_name())) {
                selectId = i;
            }
        }

        CommonOptionDialog dialog = new CommonOptionDialog(mActivity, list, selectId, new CommonOptionDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(int position) {
                mTvFollowStatus.setText(list.get(position));
                // The step value of the chosen status is what submit sends as the follow status.
                mFollowStatusId = mFilterBean.getStatus_data().get(position).getStatus_step();
            }
        });
        dialog.show();
    }

    private void uploadImage(final String photoUrl) {
        final String key = "UPLOAD_KEY_PLACEHOLDER";
        // t is the current time in milliseconds; s is the SHA1 of key, t and key concatenated, and
        // is sent with them so the request can be checked.
        final String t = String.valueOf(System.currentTimeMillis());
        // 签名：SHA1(key + 时间戳 + key)
        final String s = CommonUtils.SHA1(key + t + key);
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", UserUtils.getUser().getCustomer().get(0).getId())
                .addFormDataPart("key", key)
                .addFormDataPart("t", t)
                .addFormDataPart("s", s);

        //创建RequestBody，MediaType为image/jpeg
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(photoUrl));
        // The image part uses the file's own name and is sent as image/jpeg whatever the file's
        // format.
        builder.addFormDataPart("img", new File(photoUrl).getName(), requestBody);

        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadImageBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).uploadPhotos(parts);
        ProgressDialogUtils.showDialog(mActivity);
        call.enqueue(new Callback<UploadImageBean>() {
            @Override
            public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
                ProgressDialogUtils.dismissDialog();
                UploadImageBean bean = response.body();
                // Here status is compared as an int, unlike the string checks in the other
                // responses.
                if (bean != null && bean.getStatus() == 1) {
                    // Both lists grow only on success and together, which keeps each display entry
                    // paired with its server path.
                    mUploadList.add(bean.getImage()); //将服务器返回的图片路径保存在UploadList中
                    mDisplayList.add(photoUrl);  //将本次上传的照片路径添加到Displaylist中
                    mTakePhotoAdapter.notifyDataSetChanged(); //刷新显示控件
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<UploadImageBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    //拍照接口
    private void camera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both camera and storage must be granted; the request result returns under
            // REQUEST_CODE_PERMISSION_CAMERA.
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }
    //相册　权限申请接口
    private void album() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only read access to storage is needed to pick from the album.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_ALBUM);
            } else {
                pickImageFromGallery();
            }
        } else {
            pickImageFromGallery();
        }
    }
    // 拍照具体实现
    private void openCamera() {
        // Inserting an empty MediaStore row gives a content Uri for the camera to write the
        // full-size photo into; it is kept in mImageUri for onActivityResult.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "NEW Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(cameraIntent, REQUEST_CODE_PHOTO_CAMERA);
    }
    // 相册具体实现
    private void pickImageFromGallery() {
        // The picked image comes back as a content Uri in the result data, handled under
        // REQUEST_CODE_PHOTO_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); //选择图片
        startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
    }
    //申请权限的回调处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA: // 拍照
                // Both were asked for: the camera, and the storage the photo is written to.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_PERMISSION_ALBUM: // 选择相册
                // Any denial, or an empty result from an interrupted request, shows the toast
                // instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else {
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Every new photo goes through the rotate screen first; its path comes back under "image_uri"
     * in onActivityResult.
     */
    private void rotatePhoto(final String photoUrl) {
        Intent intent = new Intent(EditCandidateActivity.this, PhotoRotateActivity.class);
        intent.putExtra("image_url", photoUrl);
        startActivityForResult(intent, REQUEST_CODE_PHOTO_ROTATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, including from the photo viewer, so no deletion
        // happens then.
        if (resultCode != RESULT_OK) return;

        // The deleted photo is found by comparing path strings, and that index is removed from
        // both lists.
        if ((requestCode == PictureViewActivity.DELETE_FLAG) && resultCode == RESULT_OK) {
            //删除指定的照片
            String imagePath = data.getStringExtra("imagePath");
            for (int i = 0; i < mDisplayList.size(); i++) {
                if (imagePath.equals(mDisplayList.get(i))) {
                    mDisplayList.remove(i); //删除数组里的照片
                    mUploadList.remove(i);
                    mTakePhotoAdapter.notifyDataSetChanged();
                }
            }
        }
        //相冊處理
        if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
            // The album's content Uri is converted to a file path before rotation.
            rotatePhoto(UriUtils.getPath(mActivity, data.getData()));
        }
        //相机处理
        if (requestCode == REQUEST_CODE_PHOTO_CAMERA) {
            // The camera result Intent is not used; the photo is read from mImageUri, which
            // openCamera passed as EXTRA_OUTPUT.
            rotatePhoto(UriUtils.getPath(mActivity, mImageUri));
        }
        //编辑图片的处理
        if (requestCode == REQUEST_CODE_PHOTO_ROTATE) {
            // The rotated photo is uploaded, and only a successful upload adds it to the display
            // list.
            mPath = data.getStringExtra("image_uri");
            uploadImage(mPath); //上传图片到服务器
        }
    }
}
