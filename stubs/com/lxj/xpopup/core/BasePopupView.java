// Stand-in for XPopup's BasePopupView: a full-window dimmed view hosted by a Dialog, holding the popup's layout (inflated in the constructor) in a box.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * onCreate() runs once, on the first show(). Tapping the dimmed area outside the box, or back, dismisses it;
 * show() again reuses the same views.
 */
public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder; the side a drawer opens from. */
    public PopupPosition popupPosition;
    /** Holds the popup's own layout; a LinearLayout so layouts may give their root LinearLayout.LayoutParams. */
    protected final LinearLayout container;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        container = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, BasePopupView.this.getMaxWidth()), limit(heightSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        container.setOrientation(LinearLayout.VERTICAL);
        container.setClickable(true);
        addView(container);
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getImplLayoutId(), container, true);
        }
    }

    private static int limit(int spec, int max) {
        if (max <= 0 || MeasureSpec.getSize(spec) <= max && MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    /** Where the box sits in the window. */
    abstract LayoutParams boxParams();

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, before the popup is first shown. */
    protected void onCreate() {
    }

    /** The box's largest width in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** The box's largest height in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
        }
        container.setLayoutParams(boxParams());
        if (!created) {
            created = true;
            onCreate();
        }
        dialog.show();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
