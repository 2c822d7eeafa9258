// Stand-in for XPopup's BottomListPopupView: a bottom sheet with a title and one row per item; tapping a row calls OnSelectListener(position, text).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Rows are built on the first show, from the layout given to bindItemLayout (its first TextView gets the item text) or as plain text rows. */
public class BottomListPopupView extends BottomPopupView {
    private final String title;
    private final String[] data;
    private final OnSelectListener selectListener;
    private int itemLayoutId;

    public BottomListPopupView(@NonNull Context context, String title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
        container.setBackgroundColor(Color.WHITE);
    }

    public BottomListPopupView bindItemLayout(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(title)) {
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            container.addView(tv);
        }
        // Rows sit in a plain ScrollView and are built once, on the first show; the library's
        // popup lists them in a RecyclerView instead.
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        container.addView(scroll);
        for (int i = 0; i < data.length; i++) {
            View row;
            TextView text;
            if (itemLayoutId != 0) {
                // Any item layout works here: its first TextView, searched depth first, gets the
                // item text. The library instead looks up its own view ids in the bound layout.
                row = LayoutInflater.from(getContext()).inflate(itemLayoutId, rows, false);
                text = firstText(row);
            } else {
                row = text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setPadding(pad, pad, pad, pad);
            }
            final int position = i;
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                }
            };
            row.setOnClickListener(click);
            if (text != null) {
                text.setText(data[i]);
                text.setOnClickListener(click);
            }
            rows.addView(row);
        }
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
