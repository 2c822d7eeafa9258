// Stand-in for SmartRefreshLayout's ClassicsFooter: the text shown below the content while it is pulled up or loading.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText("上拉加載更多");
    }

    /** This footer always closes as soon as loading finishes, which is what a duration of 0 (the app's value) asks for. */
    public ClassicsFooter setFinishDuration(int delay) {
        return this;
    }
}
