/*
 * Looks up HomeFragment's refresh views, both lists and the activity heading, and routes clicks on
 * the two "more" labels to the fragment's single onClick. unbind nulls the fragment fields and
 * detaches both click listeners, and it may run only once.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class HomeFragment_ViewBinding<T extends HomeFragment>
        implements Unbinder {
    protected T target;

    /**
     * The two click views are held here, not in the fragment, so unbind can remove the listeners
     * it set.
     */
    private View moreActivityView;

    private View moreClassView;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.header =
                Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        target.footer =
                Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerActivity = Utils.findRequiredViewAsType(source, R.id.recycler_activity,
                "field 'recyclerActivity'", RecyclerView.class);
        target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video,
                "field 'recyclerVideo'", RecyclerView.class);
        target.mTvActivity =
                Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
        // The quoted text names the method in the exception thrown when the id is missing.
        moreActivityView =
                Utils.findRequiredView(source, R.id.tv_more_activity, "method 'onClick'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one's
        // reset has run, so a fast double tap is handled once. Both views call the same onClick,
        // which tells them apart by id.
        moreActivityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        moreClassView = Utils.findRequiredView(source, R.id.tv_more_class, "method 'onClick'");
        moreClassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.footer = null;
        target.refreshLayout = null;
        target.recyclerActivity = null;
        target.recyclerVideo = null;
        target.mTvActivity = null;

        // Clearing the listeners drops the anonymous listeners' hold on the fragment through
        // target.
        moreActivityView.setOnClickListener(null);
        moreActivityView = null;
        moreClassView.setOnClickListener(null);
        moreClassView = null;

        this.target = null;
    }
}
