// Stand-in for SmartRefreshLayout's ClassicsHeader: the text shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText("下拉可以刷新");
    }

    /** This header never shows a last-update time, so only false (what the app sets) is meaningful. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }
}
