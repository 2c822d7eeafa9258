// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: plays nothing; shows the title and URL it was given and reports onPrepared when play starts.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * 视频播放 View
 */
public class StandardGSYVideoPlayer extends LinearLayout {
    private final ImageView backButton;
    private final TextView titleTextView;
    private final TextView infoView;
    private final ImageView fullscreenButton;
    private String url;
    private String title;
    private GSYSampleCallBack callBack;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        backButton = new ImageView(context);
        titleTextView = new TextView(context);
        infoView = new TextView(context);
        fullscreenButton = new ImageView(context);
        addView(backButton);
        addView(titleTextView);
        addView(infoView);
        addView(fullscreenButton);
    }

    public void setUp(String url, String title, GSYSampleCallBack callBack) {
        this.url = url;
        this.title = title;
        this.callBack = callBack;
        titleTextView.setText(title);
        infoView.setText(title + "\n" + url);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * In this stub, onPrepared fires at once and nothing plays, unlike GSYVideoPlayer, which first
     * prepares the media and calls onPrepared later.
     */
    public void startPlayLogic() {
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    /**
     * This stub does nothing here, whereas the real player opens a full-screen copy of itself.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    }

    public void onVideoPause() {
    }

    public void onVideoResume(boolean seek) {
    }

    public void release() {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }
}
