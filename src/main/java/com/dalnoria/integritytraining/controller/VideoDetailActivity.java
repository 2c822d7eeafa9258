/*
 * Shows the detail page for one training item passed in through the launching Intent, which is
 * either a playable video or a text article. onCreate reads the item, fills the header, the
 * metadata and the HTML body, and then applies the saved text-size level. For video items it also
 * sets up the player, orientation handling and fullscreen, and starts playback. The shared
 * VideoDetailBean is the page's local state: the completion button sends a toggle request to the
 * server, and only a success reply flips the bean and refreshes the study-date label and the
 * enrolment count.
 */
package com.dalnoria.integritytraining.controller;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.CommonBean;
import com.dalnoria.integritytraining.bean.VideoDetailBean;
import com.dalnoria.integritytraining.bean.VideoEvent;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DensityUtils;
import com.dalnoria.integritytraining.utils.PreferencesUtils;
import com.dalnoria.integritytraining.utils.TimeUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.widget.TextSizeDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zzhoujay.richtext.RichText;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the serialized VideoDetailBean that the page renders; initData casts it
     * without a null check, so a missing extra fails as soon as initView reads the bean.
     */
    public static final String EXTRA_FLAG = "VideoDetailActivity";
    /**
     * Intent extra key for the item id, read as a Serializable and cast to String; it is only used
     * as the id in the completion request.
     */
    public static final String EXTRA_FLAG_ID = "VideoDetailActivity_item";

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.img_right)
    ImageView imaRight;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_has)
    TextView tvHas;
    @BindView(R.id.tv_cate)
    TextView tvCate;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_success)
    Button btnSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccessHint;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.tv_learn)
    TextView tvLearn;
    @BindView(R.id.tv_view)
    TextView tvView;

    /**
     * Holds the item shown on the page; updateStatus changes its watch status, watch date and
     * enrolment count in place after a successful toggle.
     */
    private VideoDetailBean detailBean;
    private String videoID;
    /**
     * Stays null for non-video items because initView returns before creating it, so every use
     * outside the player callbacks checks for null.
     */
    private OrientationUtils orientationUtils;

    /**
     * Set once the player reports onPrepared; it gates releasing the player in onDestroy and
     * forwarding configuration changes.
     */
    private boolean isPlay;
    /**
     * Tracks whether the activity is between onPause and onResume, so rotation is not handed to
     * the player while it is paused.
     */
    private boolean isPause;

    /**
     * Base sizes in dip, multiplied by the scale chosen in updateTextSize: the small size for
     * metadata lines, the mid size for the title, body and buttons.
     */
    private int mTextSizeSmall = 14;
    private int mTextSizeMid = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);

        // Must run before initView, which dereferences detailBean right away.
        initData();
        initView();
        updateTextSize();
    }

    private void initData() {
        detailBean = (VideoDetailBean) getIntent().getSerializableExtra(EXTRA_FLAG);
        videoID = (String) getIntent().getSerializableExtra(EXTRA_FLAG_ID);
    }

    /**
     * Marked NewApi because getDrawable(int) and the relative compound-drawable setter are used
     * without an API-level check.
     */
    @SuppressLint("NewApi")
    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        imaRight.setVisibility(View.VISIBLE);
        imaRight.setImageResource(R.mipmap.ic_size_text);
        tvHeaderTitle.setText(detailBean.getVideoName());

        // A video type of "1" makes the action link share the video URL; any other value,
        // including null, treats the item as an article whose action copies the body text.
        final boolean isVideo = "1".equals(detailBean.getVideoType());
        tvFunction.setText(isVideo ? "分享鏈接" : "複製全文");
        tvFunction.setCompoundDrawablesRelativeWithIntrinsicBounds(isVideo ? getDrawable(R.mipmap.ic_share_detail) :
                getDrawable(R.mipmap.ic_copy_detail), null, null, null);
        tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    share();
                } else {
                    copy();
                }
            }
        });

        // An empty or null watch date means the item has not been studied; otherwise the date is
        // shown with the studied suffix. updateStatus repeats this same check after a toggle.
        if(TextUtils.isEmpty(detailBean.getWatchdate())){
            tvLearn.setText("未學習");
            tvLearn.setBackgroundResource(R.drawable.bg_learn_off);
        }else {
            tvLearn.setText(detailBean.getWatchdate()+"學習");
            tvLearn.setBackgroundResource(R.drawable.bg_learn_on);
        }

        tvView.setText(detailBean.getViewed()+"瀏覽");

        // Renders the introduction as HTML into tvContent; copy() later copies that rendered text,
        // not the HTML source.
        RichText.fromHtml(detailBean.getVideoIntraduction()).into(tvContent);

        tvTitle.setText(detailBean.getVideoName());
        tvHas.setText(String.format(getString(R.string.class_has), detailBean.getVideoEnrol()));
        tvCate.setText(detailBean.getCate());
        // Color.parseColor throws on a null or malformed value, so a bad category colour leaves
        // the label's text and border at their layout defaults.
        try {
            tvCate.setTextColor(Color.parseColor(detailBean.getCate_color()));
            ((GradientDrawable)tvCate.getBackground().mutate()).setStroke(DensityUtils.dip2px(mActivity,1),Color.parseColor(detailBean.getCate_color()));
        } catch (Exception e) {
            // missing or invalid category colour keeps the default style
        }

        tvTime.setText(String.format(getString(R.string.class_time), detailBean.getVideoDate()));
        if("1".equals(detailBean.getVideoWatchStatus())){
            tvSuccessHint.setVisibility(View.VISIBLE);
            btnSuccess.setText(getString(R.string.class_over_has));
        }else {
            tvSuccessHint.setVisibility(View.GONE);
            btnSuccess.setText(getString(R.string.class_over));
        }

        // Article items hide the player and stop here, so orientationUtils is never created and
        // isPlay stays false for the whole lifetime of the page.
        if(!isVideo){
            detailPlayer.setVisibility(View.GONE);
            return;
        }

        String videoPath = detailBean.getVideoPath();
        // A plain light-grey image shown as the player's thumbnail until the first frame appears.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.color.light_grey);

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);

        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Rotation handling stays off until the video is prepared and is switched on in
        // onPrepared.
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoPath)
                .setCacheWithPlay(false)
                .setVideoTitle(detailBean.getVideoName())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation is enabled only once playback can start, and isPlay tells
                        // onDestroy that the player holds resources to release.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait whenever the player leaves
                            // fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // While the player's lock is engaged, rotation is disabled so the view does
                    // not turn.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick switches the orientation first, then the player opens its
                // fullscreen window on top of this activity.
                orientationUtils.resolveByClick();

                detailPlayer.startWindowFullscreen(mActivity, true, true);
            }
        });

        // Playback starts automatically as soon as the page opens.
        detailPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Back first restores portrait; if the player was in fullscreen, backFromWindowFull
        // returns true and consumes the press, so only a second press closes the page.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Runs for article items as well, because the player view is still bound, only hidden.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if it reached onPrepared; an article page or a video that never
        // prepared skips this.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed to the player only while a prepared video is in the foreground.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @OnClick(R.id.btn_success)
    public void onViewClicked() {
        // Sends the opposite of the current status: "0" requests "1", and any other value requests
        // "0". The bean itself is not changed until the server confirms.
        String videoSuccess = detailBean.getVideoWatchStatus().equals("0") ? "1" : "0";
        // Uses the id of the first customer entry on the logged-in user.
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        Call<CommonBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).getVideoSuccess(
                RequestParamsUtils.getVideoSuccessParams(), videoID,detailBean.getVideoName(), customerId, videoSuccess);
        // The progress dialog is given the call, and every branch of the callback dismisses it.
        ProgressDialogUtils.showDialog(mActivity, call);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                ProgressDialogUtils.dismissDialog();
                CommonBean bean = response.body();
                // Status 1 applies the toggle locally and posts a VideoEvent for other screens.
                // Status 0 shows the server's message. A missing body or any other status shows
                // the generic error. A network failure only closes the dialog.
                if (null != bean && bean.getStatus() == 1) {
                    updateStatus();
                    EventBus.getDefault().post(new VideoEvent());
                } else if (null != bean && bean.getStatus() == 0) {
                    ToastUtils.getInstance(mActivity).showToast(bean.getMsg());
                } else {
                    ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Applies a toggle the server confirmed, using the same "0" test as onViewClicked so the local
     * state moves the same way as the request.
     */
    private void updateStatus() {
        int addNum = 0;
        if (detailBean.getVideoWatchStatus().equals("0")) {
            addNum= 1;
            detailBean.setVideoWatchStatus("1");
            btnSuccess.setText(getString(R.string.class_over_has));
            tvSuccessHint.setVisibility(View.VISIBLE);
            Calendar calendar=Calendar.getInstance();
            // Builds the watch date from today's day, month and year separated by slashes; the
            // month is zero-based in Calendar, hence the +1.
            detailBean.setWatchdate(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH))+"/"+TimeUtils.formatTime((calendar.get(Calendar.MONTH) + 1))+"/"+TimeUtils.formatTime(calendar.get(Calendar.YEAR)));
        } else {
            addNum= -1;
            detailBean.setVideoWatchStatus("0");
            btnSuccess.setText(getString(R.string.class_over));
            tvSuccessHint.setVisibility(View.GONE);
            detailBean.setWatchdate("");
        }

        if(TextUtils.isEmpty(detailBean.getWatchdate())){
            tvLearn.setText("未學習");
            tvLearn.setBackgroundResource(R.drawable.bg_learn_off);
        }else {
            tvLearn.setText(detailBean.getWatchdate()+"學習");
            tvLearn.setBackgroundResource(R.drawable.bg_learn_on);
        }

        try {
            // Adjusts the enrolment count by the toggle: "12" becomes "13" when marking watched
            // and "11" when unmarking. A non-numeric count is shown unchanged.
            int enrolCount = Integer.parseInt(detailBean.getVideoEnrol());
            detailBean.setVideoEnrol(enrolCount+addNum+"");
            tvHas.setText(String.format(getString(R.string.class_has), detailBean.getVideoEnrol()));
        } catch (NumberFormatException e) {
            tvHas.setText(String.format(getString(R.string.class_has), detailBean.getVideoEnrol()));
            e.printStackTrace();
        }
    }

    @OnClick(R.id.img_left)
    public void onLeftClick() {
        finish();
    }

    @OnClick(R.id.img_right)
    public void onRightClick() {
        // The dialog's callback re-reads the stored level, so the new size applies right after the
        // user picks it.
        new TextSizeDialog(mActivity, new TextSizeDialog.CallBack() {
            @Override
            public void onCallBack() {
                updateTextSize();
            }
        }).show();
    }

    private void updateTextSize() {
        // Reads the level stored under "shared_preferences", defaulting to 1. Levels 0 to 5 map to
        // scales from 0.5 to 2.0, and any other value falls back to 1. For example, level 2 gives
        // 14 × 1.25 = 17.5dip for small text and 16 × 1.25 = 20dip for mid text.
        int txtSize = PreferencesUtils.getInt(mActivity, "shared_preferences", 1);
        double textScale;
        switch (txtSize) {
            case 0:
                textScale = 0.5;
                break;
            case 1:
                textScale = 1;
                break;
            case 2:
                textScale = 1.25;
                break;
            case 3:
                textScale = 1.5;
                break;
            case 4:
                textScale = 1.75;
                break;
            case 5:
                textScale = 2.0;
                break;

            default:
                textScale = 1;
                break;
        }
        float scale = (float) textScale;
        // The header title is not in this list, so it keeps its layout size.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMid * scale);
        tvHas.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeSmall * scale);
        tvCate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeSmall * scale);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeSmall * scale);
        tvFunction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMid * scale);
        tvLearn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeSmall * scale);
        tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeSmall * scale);
        tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMid * scale);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMid * scale);
        tvSuccessHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeSmall * scale);
        btnSuccess.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMid * scale);
    }

    private void share() {
        // Shares the displayed title and the video path on two lines through the system chooser.
        String msg = tvTitle.getText().toString() + "\n" +detailBean.getVideoPath();
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        it.setType("text/plain");
        it.putExtra(Intent.EXTRA_TEXT, msg);
        startActivity(Intent.createChooser(it, "分享"));
    }

    private void copy() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the body text as it is displayed, after RichText has rendered it.
        cmb.setPrimaryClip(ClipData.newPlainText("詳情", tvContent.getText().toString()));
        ToastUtils.getInstance(mActivity).showToast("已複製");
    }
}
