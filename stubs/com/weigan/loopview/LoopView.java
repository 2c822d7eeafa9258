// Stand-in for LoopView: a scrolling column of strings with one selected (bold, centred); tapping a row selects it and calls the OnItemSelectedListener.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class LoopView extends ScrollView {
    private final LinearLayout column;
    private int selected;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setItems(List<String> items) {
        column.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(items.get(i));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, pad, 0, pad);
            final int index = i;
            // Here a tap picks the row, unlike LoopView, where the user scrolls the wheel and the
            // listener fires once it settles.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(index);
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            });
            column.addView(row);
        }
        setCurrentPosition(Math.min(selected, Math.max(0, items.size() - 1)));
    }

    public void setInitPosition(int initPosition) {
        setCurrentPosition(initPosition);
    }

    /** Selects the row without calling the listener. */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= column.getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView row = (TextView) column.getChildAt(i);
            row.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            row.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        post(new Runnable() {
            @Override
            public void run() {
                View row = column.getChildAt(selected);
                if (row != null) {
                    scrollTo(0, row.getTop() - (getHeight() - row.getHeight()) / 2);
                }
            }
        });
    }

    public int getSelectedItem() {
        return selected;
    }

    /** The column never wraps round, so there is nothing to switch off. */
    public void setNotLoop() {
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
