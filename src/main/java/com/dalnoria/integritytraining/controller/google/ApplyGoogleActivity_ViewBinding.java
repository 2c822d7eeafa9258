/*
 * Wires ApplyGoogleActivity's annotated fields to views found in the source view, and sends clicks
 * on the back arrow, the eye icon and the submit button to the activity's onClick, which tells
 * them apart by view id. unbind clears the six fields and removes the three listeners, and it may
 * be called only once.
 */
package com.dalnoria.integritytraining.controller.google;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class ApplyGoogleActivity_ViewBinding<T extends ApplyGoogleActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds one clicked view so unbind can remove its listener. They are
   * the back arrow, the eye icon and the submit button.
   */
  private View view2131297150;

  private View view2131297180;

  private View view2131298218;

  @UiThread
  public ApplyGoogleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back arrow is found once and used both as the imgLeft field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131297150 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.etAccount = null;
    target.etPassword = null;
    target.etPhone = null;
    target.mIvEye = null;

    // Removing the listeners drops their hold on the target.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131298218.setOnClickListener(null);
    view2131298218 = null;

    this.target = null;
  }
}
