// Stand-in for XPopup's ConfirmPopupView: a centred title, message and 取消/確定 buttons; 確定 calls the OnConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final TextView cancel;

    public ConfirmPopupView(@NonNull Context context, String title, String content, final OnConfirmListener confirmListener) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad);
        container.setBackground(bg);
        container.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            TextView tv = text(title, container, pad);
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
        }
        text(content, container, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        container.addView(buttons);
        // Both button labels are fixed and no cancel listener can be given; the library's
        // asConfirm lets the button texts be set and calls a cancel listener when one is passed.
        cancel = text("取消", buttons, pad);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text("確定", buttons, pad).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    private TextView text(CharSequence s, LinearLayout parent, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        parent.addView(tv);
        return tv;
    }

    public ConfirmPopupView hideCancelBtn() {
        cancel.setVisibility(GONE);
        return this;
    }
}
