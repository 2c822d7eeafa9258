/*
 * Wires ApplyResultActivity's three annotated fields to views found in the source view, and sends
 * clicks on the back arrow and the submit button to the activity's onClick. unbind clears those
 * fields and removes both listeners, and it may be called only once.
 */
package com.dalnoria.integritytraining.controller.google;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class ApplyResultActivity_ViewBinding<T extends ApplyResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back arrow's listener.
   */
  private View view2131297150;

  /**
   * Kept so unbind can remove the submit button's listener.
   */
  private View view2131298218;

  @UiThread
  public ApplyResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back arrow is found once and used both as the imgLeft field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131297150 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The submit button has no field in the activity. It is found only so its clicks can be routed
    // to onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131298218 = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.mTvContent = null;

    // Removing the listeners drops their hold on the target, and then both stored views are
    // cleared.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131298218.setOnClickListener(null);
    view2131298218 = null;

    this.target = null;
  }
}
