/*
 * Binds ApplyRecordActivity's header, list and pull-to-refresh views to its fields in the same
 * find, cast and assign pattern, failing on the first id that is missing or of the wrong type.
 * unbind nulls those fields, removes the back view's listener and clears the target, so a second
 * call throws.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds ApplyRecordActivity's views. Only img_left gets a click handler, and it calls the
 * no-argument onViewClicked.
 */
public class ApplyRecordActivity_ViewBinding<T extends ApplyRecordActivity> implements Unbinder {
  /**
   * Null only after unbind; the check at the top of unbind relies on this.
   */
  protected T target;

  /**
   * Kept because it is the one view whose listener unbind must remove.
   */
  private View imgLeftView;

  @UiThread
  public ApplyRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a rapid double tap on the back view calls onViewClicked once.
        target.onViewClicked();
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // header, refreshLayout and footer must be the smart-refresh library's ClassicsHeader,
    // SmartRefreshLayout and ClassicsFooter; any other widget type under these ids fails the cast
    // at bind time.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.recyclerview = null;
    target.header = null;
    target.refreshLayout = null;
    target.footer = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;

    this.target = null;
  }
}
