/*
 * Connects MemberManageActivity's list, search box, refresh layout, header and footer to the
 * source view tree, and routes the back view's clicks to back(). Each lookup throws, naming the
 * field or method, when its id is missing or has the wrong type. unbind nulls the fields, detaches
 * the listener and may run only once.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds MemberManageActivity's views. The back view has no field; its click calls back().
 */
public class MemberManageActivity_ViewBinding<T extends MemberManageActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the view has no field on the activity.
   */
  private View backView;

  @UiThread
  public MemberManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view with id input_edit fills the field named search.
    target.search = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'search'", EditText.class);
    // The id here is refreshLayouts, with a trailing s, unlike the refreshLayout id used by the
    // other screens.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    // The label names only a method, so the view is looked up but never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // Debounced, so a repeated tap before the first click has been handled does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.search = null;
    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;

    // Detaching the listener drops the reference to the activity that the anonymous class keeps.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
