// Stand-in for GSYVideoPlayer's GSYVideoManager: the stand-in player never goes full screen, so there is nothing to back out of.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

/**
 * 播放管理
 */
public class GSYVideoManager {
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
