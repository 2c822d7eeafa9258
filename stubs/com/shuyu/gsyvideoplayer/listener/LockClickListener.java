// Stand-in for GSYVideoPlayer's LockClickListener: the lock-button callback type (the stand-in player has no lock button).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * 锁屏按钮回调
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
