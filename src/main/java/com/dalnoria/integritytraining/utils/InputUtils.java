/*
 * Gives an EditText a clear icon at its end side that is shown only while the field has focus and
 * empties the text when touched; getContent turns null or empty text into N/A.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalnoria.integritytraining.R;

/**
 * 输入操作工具类
 */
public class InputUtils {

    /**
     * 给EditText添加清空功能
     *
     * @param context
     * @param editText
     */
    public static void addClearFunction(final Context context, final EditText editText) {
        if (editText == null) return;

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Drawable drawable = null;
                if (hasFocus) {
                    drawable = context.getDrawable(R.mipmap.ic_clear);
                }
                editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            }
        });
        editText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 10));
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable, which in a left-to-right
                // layout is the end icon set on focus; without focus it is null and touches pass
                // straight through.
                Drawable drawable = editText.getCompoundDrawables()[2];
                if (drawable == null) return false;
                // Only x is tested: with width 600, right padding 20 and icon width 48, a touch
                // between 532 and 580 clears the text.
                if ((event.getX() > (editText.getWidth() - drawable.getIntrinsicWidth() - editText.getPaddingRight())) && (event.getX() < (editText.getWidth() - editText.getPaddingRight()))) {
                    editText.setText("");
                }
                // Returning false leaves the event to the EditText, so normal focus and cursor
                // handling still run.
                return false;
            }
        });

    }

    public static String getContent(String data) {
        if (TextUtils.isEmpty(data)) {
            return "N/A";
        } else {
            return data;
        }
    }
}
