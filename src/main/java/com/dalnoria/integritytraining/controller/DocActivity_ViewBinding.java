/*
 * Binds DocActivity's header, title and detail text views from source into the activity's fields,
 * and sends clicks on the back image and the content area to onClick. unbind clears those fields
 * and listeners and marks the binding as cleared, throwing if it is called again.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class DocActivity_ViewBinding<T extends DocActivity> implements Unbinder {
  protected T target;

  private View imgLeftClickView;

  private View layoutClickView;

  @UiThread
  public DocActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // The back image serves as both a field and a click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The content area is needed only for clicks, so no activity field holds it; only
    // layoutClickView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.layout_click, "method 'onClick'");
    layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHeaderTitle = null;
    target.imgLeft = null;
    target.tvTitle = null;
    target.tvLabel = null;
    target.tvCount = null;
    target.tvTime = null;

    // The listeners are removed before the views are dropped, so they stop calling back into the
    // activity.
    imgLeftClickView.setOnClickListener(null);
    imgLeftClickView = null;
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;

    this.target = null;
  }
}
