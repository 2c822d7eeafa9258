/*
 * Connects an activity's annotated fields and click handler to the views in a given layout, and
 * can undo that connection. The constructor looks up each view by id, assigns it to the matching
 * field on the target, and attaches click listeners on the status label, the year label and the
 * back button, all of which call the target's onClick. It keeps references to those three clicked
 * views so that unbind can detach their listeners. unbind then nulls every field and may only run
 * once.
 */
package com.dalnoria.integritytraining.controller.candidate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ProgressListActivity_ViewBinding<T extends ProgressListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131297173;

  private View view2131298214;

  private View view2131298253;

  @UiThread
  public ProgressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids, or one with a view of another
    // type, fails here rather than leaving a null field.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    // tv_status is both a field and a click source, so it is found once and then cast, and the
    // same view is used for the listener.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onClick'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    view2131298214 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_year, "field 'mTvYear'", TextView.class);
    view2131298253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // iv_back has no field on the activity and is looked up only to attach the back-click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of quietly running again on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mTvSum = null;
    target.mTvStatus = null;
    target.mTvYear = null;
    target.mRvList = null;
    target.mTvNoData = null;

    // Removing the listeners drops their references to the target activity before the saved views
    // are released.
    view2131298214.setOnClickListener(null);
    view2131298214 = null;
    view2131298253.setOnClickListener(null);
    view2131298253 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;

    this.target = null;
  }
}
