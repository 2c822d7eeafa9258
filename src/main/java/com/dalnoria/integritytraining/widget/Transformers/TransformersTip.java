/*
 * Shows a PopupWindow beside an anchor view. The constructor inflates the layout, lets outside
 * touches dismiss the popup and passes the content to the subclass's initView. The chained setters
 * store the gravity flags, dp offsets and dimming, and show() measures the content, turns the
 * flags into an offset from the anchor's bottom-left corner and displays it. Dimming can only be
 * applied after showing, because only then does the popup's root view carry WindowManager layout
 * params.
 */
package com.dalnoria.integritytraining.widget.Transformers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalnoria.integritytraining.utils.DensityUtils;

/**
 * 锚定在某个 View 旁的提示弹窗。tipGravity 为 VerticalGravity 与 HorizontalGravity 的组合，
 * 子类在 initView 中填充内容（构造时调用）。
 */
public abstract class TransformersTip extends PopupWindow {

    private final View mAnchorView;
    private int mTipGravity = VerticalGravity.TO_BOTTOM | HorizontalGravity.CENTER;
    private int mOffsetX;
    private int mOffsetY;
    private boolean mDimEnabled;

    public TransformersTip(View anchorView, @LayoutRes int layoutResId) {
        super(LayoutInflater.from(anchorView.getContext()).inflate(layoutResId, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAnchorView = anchorView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        // initView runs inside the superclass constructor, before the subclass's own field
        // initializers, so it must not rely on fields the subclass initializes.
        initView(getContentView());
    }

    protected abstract void initView(View contentView);

    public TransformersTip setTipGravity(int tipGravity) {
        mTipGravity = tipGravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int offsetXDp) {
        // The value is stored already converted by dip2px for the anchor's context, and show()
        // adds it unchanged to the pixel offset.
        mOffsetX = DensityUtils.dip2px(mAnchorView.getContext(), offsetXDp);
        return this;
    }

    public TransformersTip setTipOffsetYDp(int offsetYDp) {
        mOffsetY = DensityUtils.dip2px(mAnchorView.getContext(), offsetYDp);
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        mDimEnabled = enabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
        setFocusable(dismiss);
        return this;
    }

    /**
     * 量出弹窗大小后按 tipGravity 计算相对锚点左下角的偏移并显示
     */
    public TransformersTip show() {
        View content = getContentView();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The popup is not laid out yet, so its content is measured without limits to learn w and
        // h. The anchor's size is only non-zero once the anchor itself has been laid out.
        content.measure(unspecified, unspecified);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = mAnchorView.getWidth();
        int ah = mAnchorView.getHeight();
        int x;
        // The checks run in order, so when several horizontal flags are set the first match wins.
        // With none set, the popup is centred: an anchor 100 px wide and a popup 60 px wide give x
        // = 20.
        if (has(HorizontalGravity.TO_START)) x = -w;
        else if (has(HorizontalGravity.ALIGN_START)) x = 0;
        else if (has(HorizontalGravity.ALIGN_END)) x = aw - w;
        else if (has(HorizontalGravity.TO_END)) x = aw;
        else x = (aw - w) / 2;
        int y;
        // y is measured from the anchor's bottom edge: 0 puts the popup just below it, and -ah - h
        // puts it just above. With no listed flag set (VerticalGravity.CENTER, say), an anchor of
        // 40 and a popup of 20 give y = -30. The popup then spans 10 to 30 px from the anchor's
        // top and shares its centre at 20.
        if (has(VerticalGravity.TO_TOP)) y = -ah - h;
        else if (has(VerticalGravity.ALIGN_TOP)) y = -ah;
        else if (has(VerticalGravity.ALIGN_BOTTOM)) y = -h;
        else if (has(VerticalGravity.TO_BOTTOM)) y = 0;
        else y = -(ah + h) / 2;
        PopupWindowCompat.showAsDropDown(this, mAnchorView, x + mOffsetX, y + mOffsetY, Gravity.START);
        if (mDimEnabled) {
            View container = content.getRootView();
            // Only a popup already on screen has a root view with WindowManager params, hence the
            // instanceof check.
            if (container.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.3f;
                ((WindowManager) mAnchorView.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(container, params);
            }
        }
        return this;
    }

    private boolean has(int gravity) {
        return (mTipGravity & gravity) == gravity;
    }
}
