/*
 * Collects one customer visit record and sends it to the server as a new record or an edit of an
 * existing one. onCreate reads the option lists (VisitBaseBean), the mode and any existing record
 * from the Intent. initView fills the form, and in edit mode it maps stored names back onto option
 * ids and list indexes. Each picker dialog rewrites a display label, a comma-separated id string
 * and a list of selected indexes, and btn_confirm checks those strings. Local photos are uploaded
 * one at a time by uploadImage before commit runs, while camera and gallery photos pass through
 * PhotoRotateActivity before they join imageList.
 */
package com.dalnoria.integritytraining.controller;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.adapter.TakePhotoAdapter;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.UploadImageBean;
import com.dalnoria.integritytraining.bean.VisitBaseBean;
import com.dalnoria.integritytraining.bean.VisitListBean;
import com.dalnoria.integritytraining.controller.photo.PhotoRotateActivity;
import com.dalnoria.integritytraining.dialog.CalendarDialog;
import com.dalnoria.integritytraining.dialog.CustomeListCleanDialog;
import com.dalnoria.integritytraining.dialog.CustomeListDialog;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.dialog.SixMonthPickerDialog;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.pictureview.PictureViewActivity;
import com.dalnoria.integritytraining.utils.CommonUtils;
import com.dalnoria.integritytraining.utils.DialogUtils;
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.Logger;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UriUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers put a VisitBaseBean under EXTRA_FLAG, a mode under EXTRA_FLAG_TYPE and, for edit or
 * again, a VisitListItemBean under EXTRA_FLAG_ITEM_DATA; RESULT_OK comes back only after a
 * successful save.
 */
public class AddRecordActivity extends BaseActivity {

    public static final String EXTRA_FLAG = "addrecord";
    /**
     * The derived keys are "addrecordTYPE" and "addrecordITEM_DATA", so they cannot collide with
     * EXTRA_FLAG itself.
     */
    public static final String EXTRA_FLAG_TYPE = EXTRA_FLAG + "TYPE";
    public static final String EXTRA_FLAG_ITEM_DATA = EXTRA_FLAG + "ITEM_DATA";
    /**
     * Add starts an empty form dated today; edit loads every field of the record and saves through
     * editVisit.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;
    /**
     * Again copies only the remark and images of an existing record, dates it today, and saves
     * through addVisit because commit treats every non-edit type as an add.
     */
    public static final int TYPE_AGAIN = 2;
    private static final int photo = 991;
    /**
     * Display format day/month/year; FORMATTER_REQUEST holds the same date as year-month-day for
     * the server.
     */
    private static final DateTimeFormatter FORMATTER_T = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.TRADITIONAL_CHINESE);
    private static final DateTimeFormatter FORMATTER_REQUEST = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * The deal month is shown as month/year and sent as year-month through
     * FORMATTER_MONTH_REQUEST.
     */
    private static final DateTimeFormatter FORMATTER_MONTH = DateTimeFormatter.ofPattern("MM/yyyy");
    private static final DateTimeFormatter FORMATTER_MONTH_REQUEST = DateTimeFormatter.ofPattern("yyyy-MM");
    VisitBaseBean baseBean;
    /**
     * Mixes remote image URLs and local file paths, in display order; the adapter shares this same
     * list object, so it must be mutated in place and never reassigned.
     */
    ArrayList<String> imageList;
    /**
     * Local paths still waiting for upload; uploadImage always takes index 0 and removes it on
     * success.
     */
    ArrayList<String> imageCache;
    /**
     * Server-side image names in the order img1..img3 are filled: remote names are collected first
     * during confirm, and uploaded local names are appended after them.
     */
    ArrayList<String> uploadedImages;
    /**
     * Non-empty img1..img3 URLs of the loaded record; they seed imageList in edit and again modes.
     */
    ArrayList<String> images_url;

    TakePhotoAdapter takePhotoAdapter;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_current_date)
    TextView tv_current_date;
    @BindView(R.id.layout_this_date)
    LinearLayout layoutThisDate;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.recyclerview_image)
    RecyclerView recyclerImage;
    @BindView(R.id.layout_tipic)
    LinearLayout layoutTipic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.layout_next_date)
    LinearLayout layoutNextDate;
    @BindView(R.id.tv_next_date)
    TextView tvNextDate;
    @BindView(R.id.layout_next_commend)
    LinearLayout layoutNextCommend;
    @BindView(R.id.tv_next_commend)
    TextView tvNextCommend;
    @BindView(R.id.layout_file)
    LinearLayout layoutFile;
    @BindView(R.id.tv_next_file)
    TextView tvNextFile;
    @BindView(R.id.layout_probability)
    LinearLayout layoutProbability;
    @BindView(R.id.tv_probability)
    TextView tvProbability;
    @BindView(R.id.layout_deal_month)
    LinearLayout layoutDealMonth;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_commend)
    TextView tvCommend;
    @BindView(R.id.layout_commend)
    LinearLayout layoutCommend;

    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1000;
    private static final int REQUEST_CODE_PHOTO_CAMERA = 1001;
    private static final int REQUEST_CODE_PERMISSION_ALBUM = 1002;
    private static final int REQUEST_CODE_PHOTO_ALBUM = 1003;
    private static final int REQUEST_CODE_PHOTO_ROTATE = 1005;
    /**
     * Path returned by the rotate screen; it is added to imageList.
     */
    private String mPath;
    /**
     * MediaStore row created before the camera starts; the camera writes into it, and
     * onActivityResult reads it back because the camera result carries no data of its own.
     */
    private Uri mImageUri;

    /**
     * Visit date in year-month-day form, sent as the request date; it is kept in step with
     * tv_current_date.
     */
    String date_request = "";
    /**
     * Selected product ids joined by commas, such as "5,9"; an empty string means nothing is
     * chosen, and confirm rejects it.
     */
    String commend = "";
    String topic = "";
    /**
     * Holds the chosen visit-date option title rather than an id.
     */
    String next_date = "";
    String next_commend = "";
    String file = "";
    /**
     * Probability option title; when it is empty, "0%" is sent instead.
     */
    String deal_pro = "";
    /**
     * Deal month sent as year-month; in add mode it stays empty until a month is picked.
     */
    String deal_month = "";
    int type = 0;
    /**
     * Set only after a successful commit; the back arrow and the back key then return RESULT_OK so
     * the caller knows a record changed.
     */
    boolean hasChange = false;

    /**
     * The existing record; it is read only in edit and again modes.
     */
    VisitListBean.VisitListItemBean visitListItemBean;

    /**
     * Each list holds option indexes as strings; it is passed to its dialog as the current
     * selection and rebuilt from the dialog's result.
     */
    private ArrayList<String> commend_selected;
    private ArrayList<String> topic_selected;
    private ArrayList<String> next_date_selected;
    private ArrayList<String> next_commend_selected;
    private ArrayList<String> file_selected;
    private ArrayList<String> deal_pro_selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        ButterKnife.bind(this);
        initData();
        initView();
        // Permission request 101 has no case in onRequestPermissionsResult, so its result triggers
        // nothing; camera and album ask again with their own codes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            for (String permission : mPermissionList) {
                boolean hasPermission = (PackageManager.PERMISSION_GRANTED == checkSelfPermission(permission));
                if (!hasPermission)
                    requestPermissions(mPermissionList, 101);
            }
        }
    }

    /**
     * Reads the Intent extras and creates every list, so that later code can add to them without
     * null checks.
     */
    private void initData() {
        // baseBean supplies every option list and is dereferenced by all pickers and by the edit
        // loading, so it must be present.
        baseBean = (VisitBaseBean) getIntent().getSerializableExtra(EXTRA_FLAG);
        imageList = new ArrayList<>();
        imageCache = new ArrayList<>();
        uploadedImages = new ArrayList<>();
        images_url = new ArrayList<>();

        commend_selected = new ArrayList<>();
        topic_selected = new ArrayList<>();
        next_date_selected = new ArrayList<>();
        next_commend_selected = new ArrayList<>();
        file_selected = new ArrayList<>();
        deal_pro_selected = new ArrayList<>();

        // A missing type extra falls back to TYPE_ADD.
        type = getIntent().getIntExtra(EXTRA_FLAG_TYPE, TYPE_ADD);
        visitListItemBean = (VisitListBean.VisitListItemBean) getIntent().getSerializableExtra(EXTRA_FLAG_ITEM_DATA);
    }

    private void initView() {
        tvHeaderTitle.setText(getString(R.string.visit_add));
        imgLeft.setVisibility(View.VISIBLE);
        InputUtils.addClearFunction(mActivity, etRemark);
        InputUtils.addClearFunction(mActivity, etMoney);
        // Add mode: today's date in both display and request forms, plus an empty photo grid.
        if (type == TYPE_ADD) {
            tv_current_date.setText(FORMATTER_T.format(LocalDate.now()));
            date_request = FORMATTER_REQUEST.format(LocalDate.now());
            initPhoto();
        } else if (type == TYPE_EDIT) {
            tvHeaderTitle.setText(getString(R.string.visit_edit));
            tv_current_date.setText(visitListItemBean.getVisitdate());
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date;
            try {
                date = sdf.parse(visitListItemBean.getVisitdate());
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                date_request = sdf.format(date);
                Logger.i("date_request", date_request);
            } catch (ParseException e) {
                e.printStackTrace();
                tv_current_date.setText(FORMATTER_T.format(LocalDate.now()));
                date_request = FORMATTER_REQUEST.format(LocalDate.now());
            }
            etRemark.setText(visitListItemBean.getRemark());
            // initPhoto runs before images are added, so the adapter already holds imageList when
            // notifyDataSetChanged is called.
            initPhoto();
            // Only non-empty slots are kept, so a record with img1 and img3 set yields a two-item
            // list in that order.
            if (visitListItemBean.getImg1() != null && visitListItemBean.getImg1().length() > 0) {
                images_url.add(visitListItemBean.getImg1());
            }
            if (visitListItemBean.getImg2() != null && visitListItemBean.getImg2().length() > 0) {
                images_url.add(visitListItemBean.getImg2());
            }
            if (visitListItemBean.getImg3() != null && visitListItemBean.getImg3().length() > 0) {
                images_url.add(visitListItemBean.getImg3());
            }
            imageList.addAll(images_url);
            takePhotoAdapter.notifyDataSetChanged();

            // 拜访产品

            commend = "";
            // Label and ids are built in one pass: labels are joined with ";\n" and end with ";",
            // ids are joined with "," and have no comma after the last. For example, names A and B
            // matching ids 5 and 9 give "A;\nB;" and "5,9".
            StringBuilder commendStringBuilder = new StringBuilder();
            for (int i = 0; i < visitListItemBean.getProduct().size(); i++) {
                if (i == visitListItemBean.getProduct().size() - 1) {
                    commendStringBuilder.append(visitListItemBean.getProduct().get(i).getName()).append(";");
                    // A stored name is matched to an option by exact title equality, and the first
                    // match wins because of the break; a name with no matching title still appears
                    // in the label but adds no id and no index.
                    for (int j = 0; j < baseBean.getProduct().size(); j++) {
                        if (baseBean.getProduct().get(j).getTitle().equals(visitListItemBean.getProduct().get(i).getName())) {
                            commend += baseBean.getProduct().get(j).getId();
                            commend_selected.add(j + "");
                            break;
                        }
                    }
                } else {
                    commendStringBuilder.append(visitListItemBean.getProduct().get(i).getName()).append(";\n");
                    for (int j = 0; j < baseBean.getProduct().size(); j++) {
                        if (baseBean.getProduct().get(j).getTitle().equals(visitListItemBean.getProduct().get(i).getName())) {
                            commend += (baseBean.getProduct().get(j).getId() + ",");
                            commend_selected.add(j + "");
                            break;
                        }
                    }
                }
            }
            tvCommend.setText(commendStringBuilder.toString());
            Logger.i("commend", commend);

            // 主题

            topic = "";
            // Same name-to-id matching as the products, using baseBean's topic list.
            StringBuilder topicStringBuilder = new StringBuilder();
            for (int i = 0; i < visitListItemBean.getTopic().size(); i++) {
                if (i == visitListItemBean.getTopic().size() - 1) {
                    topicStringBuilder.append(visitListItemBean.getTopic().get(i).getName()).append(";");
                    for (int j = 0; j < baseBean.getTopic().size(); j++) {
                        if (baseBean.getTopic().get(j).getTitle().equals(visitListItemBean.getTopic().get(i).getName())) {
                            topic += baseBean.getTopic().get(j).getId();
                            topic_selected.add(j + "");
                            break;
                        }
                    }
                } else {
                    topicStringBuilder.append(visitListItemBean.getTopic().get(i).getName()).append(";\n");
                    for (int j = 0; j < baseBean.getTopic().size(); j++) {
                        if (baseBean.getTopic().get(j).getTitle().equals(visitListItemBean.getTopic().get(i).getName())) {
                            topic += (baseBean.getTopic().get(j).getId() + ",");
                            topic_selected.add(j + "");
                            break;
                        }
                    }
                }
            }
            Logger.i("topic", topic);
            tvTopic.setText(topicStringBuilder.toString());

            // 下次拜访安排

            next_date = "";
            // The next visit date is stored and matched as a title, so only its index has to be
            // found.
            if (!TextUtils.isEmpty(visitListItemBean.getNextdate())) {
                next_date = visitListItemBean.getNextdate();
                tvNextDate.setText(next_date);
                for (int j = 0; j < baseBean.getVisitdate().size(); j++) {
                    if (baseBean.getVisitdate().get(j).getTitle().equals(next_date)) {
                        next_date_selected.add("" + j);
                        break;
                    }
                }
            }
            Logger.i("next_date", next_date);

            // 下次拜访推荐产品

            next_commend = "";
            // Next-visit products are matched against the same product list as the visit products.
            StringBuilder nextCommendStringBuilder = new StringBuilder();
            for (int i = 0; i < visitListItemBean.getNextproduct().size(); i++) {
                if (i == visitListItemBean.getNextproduct().size() - 1) {
                    nextCommendStringBuilder.append(visitListItemBean.getNextproduct().get(i).getName()).append(";");
                    for (int j = 0; j < baseBean.getProduct().size(); j++) {
                        if (baseBean.getProduct().get(j).getTitle().equals(visitListItemBean.getNextproduct().get(i).getName())) {
                            next_commend += baseBean.getProduct().get(j).getId();
                            next_commend_selected.add(j + "");
                            break;
                        }
                    }
                } else {
                    nextCommendStringBuilder.append(visitListItemBean.getNextproduct().get(i).getName()).append(";\n");
                    for (int j = 0; j < baseBean.getProduct().size(); j++) {
                        if (baseBean.getProduct().get(j).getTitle().equals(visitListItemBean.getNextproduct().get(i).getName())) {
                            next_commend += (baseBean.getProduct().get(j).getId() + ",");
                            next_commend_selected.add(j + "");
                            break;
                        }
                    }
                }
            }
            tvNextCommend.setText(nextCommendStringBuilder.toString());
            Logger.i("next_commend", next_commend);

            // 下次拜访派发资料

            file = "";
            // Documents are matched against baseBean's document list, not the product list.
            StringBuilder docStringBuilder = new StringBuilder();
            for (int i = 0; i < visitListItemBean.getDoc().size(); i++) {
                if (i == visitListItemBean.getDoc().size() - 1) {
                    docStringBuilder.append(visitListItemBean.getDoc().get(i).getName()).append(";");
                    for (int j = 0; j < baseBean.getDocument().size(); j++) {
                        if (baseBean.getDocument().get(j).getTitle().equals(visitListItemBean.getDoc().get(i).getName())) {
                            file += baseBean.getDocument().get(j).getId();
                            file_selected.add(j + "");
                            break;
                        }
                    }
                } else {
                    docStringBuilder.append(visitListItemBean.getDoc().get(i).getName()).append(";\n");
                    for (int j = 0; j < baseBean.getDocument().size(); j++) {
                        if (baseBean.getDocument().get(j).getTitle().equals(visitListItemBean.getDoc().get(i).getName())) {
                            file += (baseBean.getDocument().get(j).getId() + ",");
                            file_selected.add(j + "");
                            break;
                        }
                    }
                }
            }
            tvNextFile.setText(docStringBuilder.toString());
            Logger.i("file", file);

            // 成交概率

            if (!TextUtils.isEmpty(visitListItemBean.getTransrate())) {
                tvProbability.setText(visitListItemBean.getTransrate());
                deal_pro = visitListItemBean.getTransrate();
                for (int j = 0; j < baseBean.getPct().size(); j++) {
                    if (baseBean.getPct().get(j).getTitle().equals(deal_pro)) {
                        deal_pro_selected.add("" + j);
                        break;
                    }
                }
                Logger.i("deal_pro", deal_pro);
            }
            // The stored month in month/year form is converted to year-month for the request; on a
            // parse failure the label returns to its hint.
            if (!TextUtils.isEmpty(visitListItemBean.getTransdate())) {
                tvMonth.setText(visitListItemBean.getTransdate());
                try {
                    deal_month = new SimpleDateFormat("yyyy-MM").format(new SimpleDateFormat("MM/yyyy").parse(visitListItemBean.getTransdate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    tvMonth.setText(getString(R.string.add_visit_month));
                    deal_month = new SimpleDateFormat("MM/yyyy").format(new Date(System.currentTimeMillis()));
                }
                Logger.i("deal_month", deal_month);
            } else {
                tvMonth.setText(getString(R.string.add_visit_month));
                deal_month = new SimpleDateFormat("MM/yyyy").format(new Date(System.currentTimeMillis()));
            }
            // Thousands separators and the "HKD" text are stripped before the value is shown, so
            // "1,200HKD" becomes "1200".
            if (!TextUtils.isEmpty(visitListItemBean.getTransamt())) {
                String money = visitListItemBean.getTransamt().trim().replace(",", "").replace("HKD", "");
                etMoney.setText(money);
                Logger.i("money", money);
            }
        } else if (type == TYPE_AGAIN) {
            tv_current_date.setText(FORMATTER_T.format(LocalDate.now()));
            date_request = FORMATTER_REQUEST.format(LocalDate.now());
            etRemark.setText(visitListItemBean.getRemark());
            initPhoto();
            if (visitListItemBean.getImg1() != null && visitListItemBean.getImg1().length() > 0) {
                images_url.add(visitListItemBean.getImg1());
            }
            if (visitListItemBean.getImg2() != null && visitListItemBean.getImg2().length() > 0) {
                images_url.add(visitListItemBean.getImg2());
            }
            if (visitListItemBean.getImg3() != null && visitListItemBean.getImg3().length() > 0) {
                images_url.add(visitListItemBean.getImg3());
            }
            imageList.addAll(images_url);
            takePhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up a three-column photo grid backed by imageList, and wires tap and delete actions to
     * that list.
     */
    private void initPhoto() {
        recyclerImage.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerImage.setItemAnimator(new DefaultItemAnimator());
        recyclerImage.setNestedScrollingEnabled(false);
        takePhotoAdapter = new TakePhotoAdapter(imageList, 3);
        recyclerImage.setAdapter(takePhotoAdapter);
        takePhotoAdapter.setOnItemClickListener(new TakePhotoAdapter.onItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // A tap at index imageList.size() (one past the last photo) opens the source menu;
                // item 0 is the camera, item 1 the album, and "取消" (cancel) does nothing.
                if (position == imageList.size()) {
                    new XPopup.Builder(mActivity)
                            .asBottomList("", new String[]{"拍照", "相冊", "取消"}, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    if (position == 0) {
                                        camera();
                                    } else if (position == 1) {
                                        album();
                                    }
                                }
                            }).bindItemLayout(R.layout.custome_item_layout).show();
                } else {
                    // Any other tap opens the full-screen viewer on the whole list at that
                    // position.
                    Intent intent = new Intent(mActivity, PictureViewActivity.class);
                    intent.putExtra("deletable", true);
                    intent.putExtra("position", position);
                    intent.putExtra("imageList", imageList);
                    // DELETE_FLAG returns the path of an image deleted in the viewer.
                    startActivityForResult(intent, PictureViewActivity.DELETE_FLAG);
                }
            }
        });
        takePhotoAdapter.setOnDeleteListener(new TakePhotoAdapter.onDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the photo by position; it does not touch imageCache or uploadedImages,
                // which confirm rebuilds anyway.
                imageList.remove(position);
                takePhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Back arrow: the caller gets RESULT_OK only if a save has already succeeded.
     */
    @OnClick({R.id.img_left})
    public void onViewClicked() {
        if (hasChange) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @OnClick({R.id.layout_this_date, R.id.layout_tipic, R.id.layout_next_date, R.id.layout_next_commend,
            R.id.layout_file, R.id.layout_probability, R.id.layout_deal_month, R.id.layout_commend, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_this_date:
                new CalendarDialog(mActivity, new CalendarDialog.OnDateResultLisenter() {

                    @Override
                    public void onDateResult(CalendarDay date) {
                        // Both the display form and the request form come from the same picked
                        // date, so they stay consistent.
                        tv_current_date.setText(FORMATTER_T.format(date.getDate()));
                        date_request = FORMATTER_REQUEST.format(date.getDate());
                    }
                }).showCalendarDialg();
                break;
            case R.id.layout_tipic:
                // topicList mirrors baseBean.getTopic() by index, so each returned index string
                // gives both the label text and the id.
                ArrayList<String> topicList = new ArrayList<>();
                for (int i = 0; i < baseBean.getTopic().size(); i++) {
                    topicList.add(baseBean.getTopic().get(i).getTitle());
                }
                // Multi-choice. For example, results ["0","2"] with ids 4 and 7 set topic to
                // "4,7"; an empty result clears topic and the label, and confirm then blocks.
                DialogUtils.showListDialog(mActivity, getString(R.string.add_visit_topic), topicList, true, topic_selected, results -> {
                    String temp = "";
                    topic = "";
                    topic_selected.clear();
                    for (int i = 0; i < results.size(); i++) {
                        topic_selected.add(results.get(i));
                        if (i == results.size() - 1) {
                            temp += topicList.get(Integer.parseInt(results.get(i))) + ";";
                            topic += baseBean.getTopic().get(Integer.parseInt(results.get(i))).getId();
                        } else {
                            temp += topicList.get(Integer.parseInt(results.get(i))) + ";\n";
                            topic += (baseBean.getTopic().get(Integer.parseInt(results.get(i))).getId() + ",");
                        }
                    }
                    tvTopic.setText(temp);
                });
                break;
            case R.id.layout_next_date:
                ArrayList<String> nextDateList = new ArrayList<>();
                for (int i = 0; i < baseBean.getVisitdate().size(); i++) {
                    nextDateList.add(baseBean.getVisitdate().get(i).getTitle());
                }
                // Single choice: the loop keeps the title of the last result, and the label shows
                // the concatenated titles.
                DialogUtils.showListDialog(mActivity, getString(R.string.add_visit_viisti_date), nextDateList, false, next_date_selected, results -> {
                    String temp = "";
                    next_date = "";
                    next_date_selected.clear();
                    for (int i = 0; i < results.size(); i++) {
                        temp += nextDateList.get(Integer.parseInt(results.get(i)));
                        next_date = baseBean.getVisitdate().get(Integer.parseInt(results.get(i))).getTitle();
                        next_date_selected.add(results.get(i));
                    }
                    tvNextDate.setText(temp);
                });
                break;
            case R.id.layout_next_commend:
                ArrayList<String> nextProductList = new ArrayList<>();
                for (int i = 0; i < baseBean.getProduct().size(); i++) {
                    nextProductList.add(baseBean.getProduct().get(i).getTitle());
                }
                // Fills next_commend from the same product list used for the visit products, using
                // the same join rules as the topic picker.
                DialogUtils.showListDialog(mActivity, getString(R.string.add_visit_commend), nextProductList, true, next_commend_selected, results -> {
                    String temp = "";
                    next_commend = "";
                    next_commend_selected.clear();
                    for (int i = 0; i < results.size(); i++) {
                        next_commend_selected.add(results.get(i));
                        if (i == results.size() - 1) {
                            temp += nextProductList.get(Integer.parseInt(results.get(i))) + ";";
                            next_commend += baseBean.getProduct().get(Integer.parseInt(results.get(i))).getId();
                        } else {
                            temp += nextProductList.get(Integer.parseInt(results.get(i))) + ";\n";
                            next_commend += (baseBean.getProduct().get(Integer.parseInt(results.get(i))).getId() + ",");
                        }
                    }
                    tvNextCommend.setText(temp);
                });
                break;
            case R.id.layout_file:
                ArrayList<String> fileList = new ArrayList<>();
                for (int i = 0; i < baseBean.getDocument().size(); i++) {
                    fileList.add(baseBean.getDocument().get(i).getTitle());
                }
                // Document picker: ids join with commas into file, and the label joins names with
                // ";\n".
                DialogUtils.showListDialog(mActivity, getString(R.string.add_visit_file), fileList, true, file_selected, results -> {
                    String temp = "";
                    file = "";
                    file_selected.clear();
                    for (int i = 0; i < results.size(); i++) {
                        file_selected.add(results.get(i));
                        if (i == results.size() - 1) {
                            temp += fileList.get(Integer.parseInt(results.get(i))) + ";";
                            file += baseBean.getDocument().get(Integer.parseInt(results.get(i))).getId();
                        } else {
                            temp += fileList.get(Integer.parseInt(results.get(i))) + ";\n";
                            file += (baseBean.getDocument().get(Integer.parseInt(results.get(i))).getId() + ",");
                        }
                    }
                    tvNextFile.setText(temp);
                });
                break;
            case R.id.layout_probability:
                ArrayList<String> probabilityList = new ArrayList<>();
                for (int i = 0; i < baseBean.getPct().size(); i++) {
                    probabilityList.add(baseBean.getPct().get(i).getTitle());
                }
                // Uses the clearable list dialog, single choice; deal_pro becomes the chosen
                // title, and an empty result leaves it empty so "0%" is sent.
                showListCleanDialog(getString(R.string.add_visit_deal_per), probabilityList, false, deal_pro_selected, results -> {
                    String temp = "";
                    deal_pro = "";
                    deal_pro_selected.clear();
                    for (int i = 0; i < results.size(); i++) {
                        temp += probabilityList.get(Integer.parseInt(results.get(i)));
                        deal_pro = baseBean.getPct().get(Integer.parseInt(results.get(i))).getTitle();
                        deal_pro_selected.add(results.get(i));
                    }
                    tvProbability.setText(temp);
                });
                break;
            case R.id.layout_deal_month:
                // The month picker returns a LocalDate; its clean callback does nothing, so the
                // previous month stays selected.
                new XPopup.Builder(mActivity).asCustom(new SixMonthPickerDialog(mActivity, getString(R.string.add_visit_deal_month), new SixMonthPickerDialog.ClickListener() {

                    @Override
                    public void confirn(LocalDate date) {
                        tvMonth.setText(FORMATTER_MONTH.format(date));
                        deal_month = FORMATTER_MONTH_REQUEST.format(date);
                    }

                    @Override
                    public void clean() {

                    }
                })).show();
                break;
            case R.id.layout_commend:
                ArrayList<String> productList = new ArrayList<>();
                for (int i = 0; i < baseBean.getProduct().size(); i++) {
                    productList.add(baseBean.getProduct().get(i).getTitle());
                }
                // Visit products: fills commend and commend_selected, using the same join rules as
                // the other multi-choice pickers.
                DialogUtils.showListDialog(mActivity, getString(R.string.add_visit_commend), productList, true, commend_selected, results -> {
                    String temp = "";
                    commend = "";
                    commend_selected.clear();
                    for (int i = 0; i < results.size(); i++) {
                        commend_selected.add(results.get(i));
                        if (i == results.size() - 1) {
                            temp += productList.get(Integer.parseInt(results.get(i))) + ";";
                            commend += baseBean.getProduct().get(Integer.parseInt(results.get(i))).getId();
                        } else {
                            temp += productList.get(Integer.parseInt(results.get(i))) + ";\n";
                            commend += (baseBean.getProduct().get(Integer.parseInt(results.get(i))).getId() + ",");
                        }
                    }
                    tvCommend.setText(temp);
                });
                break;
            case R.id.btn_confirm:
                // Remark and money are optional; the five checks below run in order, and only the
                // first empty field gets a toast.
                String remark = etRemark.getText().toString();
                String money = etMoney.getText().toString();
                if (TextUtils.isEmpty(commend)) {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.add_visit_commend_hint));
                } else
                    if (TextUtils.isEmpty(topic)) {
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.add_visit_topic_hint));
                    } else if (TextUtils.isEmpty(next_date)) {
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.add_visit_next_visit_hint));
                    } else if (TextUtils.isEmpty(next_commend)) {
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.add_visit_next_commend_hint));
                    } else if (TextUtils.isEmpty(file)) {
                        ToastUtils.getInstance(mActivity).showToast(getString(R.string.add_visit_file_hint));
                    } else {
                        // Photos are split by origin: remote ones already on the server contribute
                        // their file name, and local ones wait in imageCache for upload.
                        if (imageList.size() > 0) {
                            imageCache.clear();
                            uploadedImages.clear();
                            // Remote images keep their file name; local ones are uploaded first
                            for (int i = 0; i < imageList.size(); i++) {
                                // An entry counts as remote when it contains "www" or "http"; its
                                // server name is the text after the last "/", so ".../a/b.jpg"
                                // gives "b.jpg".
                                if (imageList.get(i).contains("www") || imageList.get(i).contains("http")) {
                                    String[] str = imageList.get(i).split("/");
                                    uploadedImages.add(str[str.length - 1]);
                                } else {
                                    imageCache.add(imageList.get(i));
                                }
                            }
                            // With local photos present, commit is not called here; uploadImage
                            // calls it after the last upload succeeds.
                            if (imageCache.size() > 0) {
                                uploadImage();
                            } else {
                                // All photos are remote: the first one, two or three names fill
                                // img1..img3 in list order.
                                String img1 = "", img2 = "", img3 = "";
                                if (uploadedImages.size() == 1) {
                                    img1 = uploadedImages.get(0);
                                } else if (uploadedImages.size() == 2) {
                                    img1 = uploadedImages.get(0);
                                    img2 = uploadedImages.get(1);
                                } else {
                                    img1 = uploadedImages.get(0);
                                    img2 = uploadedImages.get(1);
                                    img3 = uploadedImages.get(2);
                                }
                                // An empty probability is sent as "0%" and an empty amount as "0".
                                String dealPro = deal_pro.equals("") ? "0%" : deal_pro;
                                money = money.equals("") ? "0" : money;
                                commit(date_request, remark, img1, img2, img3, commend, topic, next_date, next_commend, file, dealPro, deal_month, money);
                            }
                        } else {
                            String dealPro = deal_pro.equals("") ? "0%" : deal_pro;
                            money = money.equals("") ? "0" : money;
                            commit(date_request, remark, "", "", "", commend, topic, next_date, next_commend, file, dealPro, deal_month, money);
                        }
                    }
                break;
            default:
                break;
        }
    }

    /**
     * Shows CustomeListCleanDialog through XPopup, with the given preselected indexes and a
     * callback that receives the chosen indexes.
     */
    private void showListCleanDialog(String title, ArrayList<String> dataList, boolean multichioce, ArrayList<String> checked, CustomeListDialog.ClickListener clickListener) {
        new XPopup.Builder(mActivity).asCustom(new CustomeListCleanDialog(mActivity, clickListener, title, dataList, multichioce, checked)
        ).show();
    }

    /**
     * Uploads only imageCache.get(0) per call, then calls itself from onResponse until the cache
     * is empty, so uploads run one after another in list order.
     */
    private void uploadImage() {
        // A fresh millisecond timestamp is used for each request, so each upload gets its own
        // signature.
        String t = String.valueOf(System.currentTimeMillis());
        // Request signature: SHA1 of key + timestamp + key
        String s = CommonUtils.SHA1("YOUR_API_KEY" + t + "YOUR_API_KEY");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", "YOUR_API_KEY")
                .addFormDataPart("t", t)
                .addFormDataPart("s", s);
        // The local path is sent as a JPEG file part named "pictures", carrying the file's own
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(imageCache.get(0)));
        builder.addFormDataPart("pictures", new File(imageCache.get(0)).getName(), requestBody);
        // Only the parts are passed; RequestApi assembles them into the multipart request.
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadImageBean> call = RetrofitManager
                .getInstance()
                .createReq(RequestApi.class)
                .uploadImage(parts);

        // A progress dialog covers each single upload and is dismissed in both callbacks.
        ProgressDialogUtils.showDialog(mActivity);
        call.enqueue(new Callback<UploadImageBean>() {
            @Override
            public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
                ProgressDialogUtils.dismissDialog();
                UploadImageBean baseBean = response.body();
                // On status 1 the server's image name is appended and the first path is dropped.
                // Any failure stops the chain and leaves both lists partly filled, but confirm
                // clears and rebuilds them on the next try.
                if (baseBean != null && baseBean.getStatus() == 1) {
                    uploadedImages.add(baseBean.getImage());
                    imageCache.remove(0);
                    if (imageCache.size() > 0) {
                        uploadImage();
                    } else {
                        // The final name list holds the remote names followed by the newly
                        // uploaded ones, mapped to img1..img3 as in the all-remote path.
                        String img1 = "", img2 = "", img3 = "";
                        if (uploadedImages.size() == 1) {
                            img1 = uploadedImages.get(0);
                        } else if (uploadedImages.size() == 2) {
                            img1 = uploadedImages.get(0);
                            img2 = uploadedImages.get(1);
                        } else {
                            img1 = uploadedImages.get(0);
                            img2 = uploadedImages.get(1);
                            img3 = uploadedImages.get(2);
                        }
                        String dealPro = deal_pro.equals("") ? "0%" : deal_pro;
                        // Remark and amount are read again from the views, because the user may
                        // have edited them while the uploads were running.
                        String money = etMoney.getText().toString();
                        commit(date_request, etRemark.getText().toString(), img1, img2, img3, commend,
                                topic, next_date, next_commend, file, dealPro, deal_month, money.equals("") ? "0" : money);
                    }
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

    /**
     * Sends the finished form: edit mode calls editVisit with the record's visitid, and every
     * other mode calls addVisit.
     */
    private void commit(String date_request, String remark, String img1, String img2, String img3, String commendId,
                        String topicId, String next_date, String next_product_id, String file_id, String deal_pro, String deal_month, String money) {
        Call<CommonBean> call;
        if (type == TYPE_EDIT) {
            // The customer id always comes from the first customer of the logged-in user.
            call = RetrofitManager
                    .getInstance()
                    .createReq(RequestApi.class)
                    .editVisit(RequestParamsUtils.getEditVisitParams(), visitListItemBean.getVisitid(),
                            UserUtils.getUser().getCustomer().get(0).getId(), date_request, remark, img1, img2, img3, commendId,
                            topicId, next_date, next_product_id, file_id, deal_pro, deal_month, money);
        } else {
            call = RetrofitManager
                    .getInstance()
                    .createReq(RequestApi.class)
                    .addVisit(RequestParamsUtils.getAddVisitParams(), UserUtils.getUser().getCustomer().get(0).getId(), date_request,
                            remark, img1, img2, img3, commendId, topicId, next_date, next_product_id,
                            file_id, deal_pro, deal_month, money);

        }
        // This progress dialog receives the call, unlike the one in uploadImage.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean baseBean = response.body();
                // Only status 1 counts as success; the success dialog's confirm closes the screen
                // with RESULT_OK. Anything else shows the server's message, or common_null
                // without a body.
                if (baseBean != null && baseBean.getStatus() == 1) {
                    hasChange = true;
                    String message = type == TYPE_EDIT ? getString(R.string.add_visit_edit_success) : getString(R.string.add_visit_add_success);
                    new XPopup.Builder(mActivity).asConfirm(getString(R.string.common_title), message, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).hideCancelBtn().show();
                } else {
                    ToastUtils.getInstance(mActivity).showToast(baseBean == null ? getString(R.string.common_null) : baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
            }
        });
    }

    /**
     * Resets every field, label and id string to its empty hint state and sets deal_month to the
     * current month; it leaves the selection index lists untouched.
     */
    private void clearData() {
        etRemark.setText("");
        imageList.clear();
        takePhotoAdapter.notifyDataSetChanged();
        topic = "";
        commend = "";
        next_date = "";
        next_commend = "";
        file = "";
        deal_pro = "";
        deal_month = new SimpleDateFormat("MM/yyyy").format(new Date(System.currentTimeMillis()));
        etMoney.setText("");

        tvCommend.setText(getString(R.string.add_visit_select_more));
        tvTopic.setText(getString(R.string.add_visit_select_topic));
        tvNextDate.setText(getString(R.string.add_visit_viisti_select_please));
        tvNextCommend.setText(getString(R.string.add_visit_select_product_type_more));
        tvNextFile.setText(getString(R.string.add_visit_select_file));
        tvProbability.setText(getString(R.string.add_visit_deal_per));
        tvMonth.setText(getString(R.string.add_visit_month));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChange) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the camera only when camera and storage permissions are both not denied; otherwise it
     * asks for both at once, and a grant continues in onRequestPermissionsResult.
     */
    private void camera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                openCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_PERMISSION_CAMERA);
            }
        }
    }

    /**
     * The gallery needs read access only from Android M on; older versions pick directly.
     */
    private void album() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_ALBUM);
            } else {
                pickImageFromGallery();
            }
        } else {
            pickImageFromGallery();
        }
    }

    /**
     * Inserts an empty image row into external MediaStore and tells the camera to write its photo
     * there through EXTRA_OUTPUT.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "NEW Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(cameraIntent, REQUEST_CODE_PHOTO_CAMERA);
    }

    /**
     * ACTION_PICK limited to images; the chosen content Uri comes back in onActivityResult.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA:
                // Both were asked for: the camera, and the storage the photo is written to.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_PERMISSION_ALBUM:
                // Album permission: one result is expected, for READ_EXTERNAL_STORAGE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else {
                    Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Every new photo passes through the rotate screen; its returned path, not the original one,
     * is what joins imageList.
     */
    private void rotatePhoto(String path) {
        Intent intent = new Intent(this, PhotoRotateActivity.class);
        intent.putExtra("image_url", path);
        startActivityForResult(intent, REQUEST_CODE_PHOTO_ROTATE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PictureViewActivity.DELETE_FLAG && resultCode == RESULT_OK) {
            // The viewer returns the deleted image's path; remove(Object) drops the first equal
            // entry.
            String path = data.getStringExtra("imagePath");
            imageList.remove(path);
            takePhotoAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
            // The gallery Uri is converted to a file path, because the rotate screen and the
            // upload work with paths.
            rotatePhoto(UriUtils.getPath(mActivity,data.getData()));
        }
        if (requestCode == REQUEST_CODE_PHOTO_CAMERA) {
            // The camera's result Intent is not used; the photo is located through the saved
            // mImageUri.
            rotatePhoto(UriUtils.getPath(mActivity,mImageUri));
        }
        if (requestCode == REQUEST_CODE_PHOTO_ROTATE) {
            // The rotated image's path comes back under "image_uri" and is appended last, after
            // existing photos.
            mPath = data.getStringExtra("image_uri");
            imageList.add(mPath);
            takePhotoAdapter.notifyDataSetChanged();
        }
    }

}
