/*
 * Connects DocDetailActivity's header title, back image, right image and PDF view to views found
 * in the source, and sends clicks on both images to the activity. The constructor needs a view
 * tree that already contains every id: each lookup throws with the quoted field name when an id is
 * missing or has the wrong type. unbind nulls the fields and detaches the listeners, and may run
 * only once.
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
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binder for DocDetailActivity. Both img_left and img_right go to onClick, which tells them apart
 * by view id.
 */
public class DocDetailActivity_ViewBinding<T extends DocDetailActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Both click views are kept only so unbind can remove the listeners set on them.
   */
  private View imgLeftView;
  private View imgRightView;

  @UiThread
  public DocDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener drops further clicks from any debounced view until the previous
    // click has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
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
    // Signals a double unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeaderTitle = null;
    target.imgLeft = null;
    target.pdf = null;
    target.imgRight = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;

    this.target = null;
  }
}
