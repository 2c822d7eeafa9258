// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: hands the URL, title and callback to the player; the other options are ignored.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放器配置
 */
public class GSYVideoOptionBuilder {
    private String url;
    private String videoTitle;
    private GSYSampleCallBack callBack;

    /**
     * These setters ignore their arguments in this stub, unlike GSYVideoPlayer, where build
     * applies such options to the player.
     */
    public GSYVideoOptionBuilder setThumbImageView(View view) { return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) { return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) { return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) { return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) { return this; }
    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) { return this; }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, videoTitle, callBack);
    }
}
