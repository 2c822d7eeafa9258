/*
 * Binds EditProgressActivity's seven view fields from its layout and sends clicks on the back,
 * name, date and submit views to the activity's onClick. The constructor looks up each id, casts
 * the view to the field type and keeps the four clickable views here. unbind() nulls the fields,
 * removes those four listeners and drops the target, and it throws if called a second time.
 */
package com.dalnoria.integritytraining.controller.candidate;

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

public class EditProgressActivity_ViewBinding<T extends EditProgressActivity> implements Unbinder {
  protected T target;

  private View viewImgLeft;

  private View viewTvName;

  private View viewTvDate;

  private View viewTvSubmit;

  @UiThread
  public EditProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.img_left, "field 'mIvBack'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvTitle'", TextView.class);
    // mViewBar is kept as a plain View, so any view type with this id is accepted.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
    // tv_name is both a field and a click source; the activity opens its follower picker from this
    // click.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view has no field on the target, so viewTvSubmit is its only reference, and
    // unbind() needs it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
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
    // A null target means unbind() already ran, so the call throws rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mViewBar = null;
    target.mTvTab = null;
    target.mTvName = null;
    target.mEtRemark = null;
    target.mTvDate = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    this.target = null;
  }
}
