/*
 * Looks up five views of CustomerResourceFragment in the inflated layout and stores them in the
 * fragment's fields, and unbind nulls those same fields again. The constructor must run on the UI
 * thread after the layout is inflated, and unbind may run only once per binding.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CustomerResourceFragment_ViewBinding<T extends CustomerResourceFragment>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomerResourceFragment_ViewBinding(T target, View source) {
        // Kept so that unbind clears the fields of the same fragment that was bound.
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // from source or the view found has another type.
        target.header =
                Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        target.footer =
                Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view,
                "field 'recyclerView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.footer = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvNoData = null;

        this.target = null;
    }
}
