/*
 * A ViewPager that catches IllegalArgumentException from its own touch handling and reports the
 * event as not taken.
 */
package com.dalnoria.integritytraining.pictureview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用 ViewPager：缩放图片时多指触摸可能抛出 "pointerIndex out of range"，在此忽略该事件
 */
public class PictureViewerViewPager extends ViewPager {

    public PictureViewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Catches any IllegalArgumentException, not only the pointer-index case.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child view instead of starting a page
            // swipe.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false tells the parent that the pager did not consume this event.
            return false;
        }
    }
}
