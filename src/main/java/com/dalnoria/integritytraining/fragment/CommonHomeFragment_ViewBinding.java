/*
 * Fills the five view fields of CommonHomeFragment from the source hierarchy and nulls them again
 * in unbind. No click listeners are bound here, so unbind only has to clear fields. unbind may run
 * once; a second call throws because target has been cleared.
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

public class CommonHomeFragment_ViewBinding<T extends CommonHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommonHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is typed, so a view of the wrong class fails here at bind time instead of at
    // first use.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerActivity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'recyclerActivity'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.footer = null;
    // Nulling refreshLayout is what the fragment's network callbacks test before calling
    // finishRefresh.
    target.refreshLayout = null;
    target.recyclerActivity = null;
    target.mTvNoData = null;

    this.target = null;
  }
}
