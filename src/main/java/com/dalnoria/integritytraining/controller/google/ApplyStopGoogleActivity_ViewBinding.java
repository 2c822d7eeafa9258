/*
 * Butter Knife binding for ApplyStopGoogleActivity: the constructor looks up each required view in
 * the source view, casts it into the activity's fields and routes clicks on the back arrow and the
 * submit button to the activity's onClick. unbind undoes all of this, and it can be called only
 * once.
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

public class ApplyStopGoogleActivity_ViewBinding<T extends ApplyStopGoogleActivity> implements Unbinder {
  protected T target;

  /**
   * Views that have click listeners are kept here so unbind can detach those listeners later.
   */
  private View view2131297150;

  private View view2131298218;

  @UiThread
  public ApplyStopGoogleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131297150 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The submit view has no field in the activity, so this binding class is the only place that
    // holds it.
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
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.tvAccount = null;
    target.tvTime = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131298218.setOnClickListener(null);
    view2131298218 = null;

    this.target = null;
  }
}
