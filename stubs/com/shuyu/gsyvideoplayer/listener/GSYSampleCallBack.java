// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player callbacks the app overrides, empty by default.
package com.shuyu.gsyvideoplayer.listener;

/**
 * 播放回调
 */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
