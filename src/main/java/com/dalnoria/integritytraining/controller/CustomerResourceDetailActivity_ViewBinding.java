/*
 * Connects CustomerResourceDetailActivity to its layout. The constructor looks up each annotated
 * view in source, stores it in the matching field of target, and routes clicks on the back image
 * and the submit view to onViewClicked. unbind reverses this by nulling the fields and listeners,
 * so the activity no longer holds the views. The constructor must run after the layout is set,
 * because each lookup requires its view to exist in source.
 */
package com.dalnoria.integritytraining.controller;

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

public class CustomerResourceDetailActivity_ViewBinding<T extends CustomerResourceDetailActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View imgLeftClickView;

  /**
   * Kept so that unbind can remove the submit view's click listener.
   */
  private View tvSubmitClickView;

  @UiThread
  public CustomerResourceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image is found once and used both as a field and as a click source; the description
    // names both uses, so an error for a missing view identifies them.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftClickView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps do not call onViewClicked
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'tvTabA'", TextView.class);
    target.tvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'tvTabB'", TextView.class);
    target.tvTabC = Utils.findRequiredViewAsType(source, R.id.tv_tab_c, "field 'tvTabC'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // The submit view is only a click source, not a field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTabA = null;
    target.tvTabB = null;
    target.tvTabC = null;
    target.etName = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etCompanyName = null;
    target.etContent = null;
    target.etCode = null;
    target.tvCode = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    imgLeftClickView.setOnClickListener(null);
    imgLeftClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;

    this.target = null;
  }
}
