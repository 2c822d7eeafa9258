/*
 * Connects AddRecordActivity's fields to the views in its layout and routes their clicks back to
 * the activity, following Butter Knife's binding pattern. The constructor looks up each required
 * view by id and fails on the first one that is missing or of the wrong type. Each view is
 * assigned to the target's field; for clickable views the binding also keeps a private reference
 * and installs a DebouncingOnClickListener. unbind reverses all of this: it nulls the target's
 * fields, removes the listeners and drops the target, so it works once, after construction.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

/**
 * Binds AddRecordActivity's views. img_left calls the no-argument onViewClicked; the form rows and
 * btn_confirm call onViewClicked(View), which tells them apart by view id.
 */
public class AddRecordActivity_ViewBinding<T extends AddRecordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  protected T target;

  /**
   * Each private *View field keeps a view that received a click listener, so unbind can still
   * remove that listener after the target's own field has been nulled.
   */
  private View imgLeftView;
  private View layoutThisDateView;
  private View btnConfirmView;
  private View layoutTipicView;
  private View layoutNextDateView;
  private View layoutNextCommendView;
  private View layoutFileView;
  private View layoutProbabilityView;
  private View layoutDealMonthView;
  private View layoutCommendView;

  /**
   * Must run on the UI thread. Lookups run in this order, and a missing id throws partway through,
   * leaving the fields assigned before it already set.
   */
  @UiThread
  public AddRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and goes into the exception message if the
    // id is absent from source.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back view uses the no-argument overload, so it never reaches the id-based dispatch
        // in onViewClicked(View).
        target.onViewClicked();
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // tv_current_date gets no click handler; only the enclosing layout_this_date row is clickable.
    target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_this_date, "field 'layoutThisDate' and method 'onViewClicked'");
    target.layoutThisDate = Utils.castView(view, R.id.layout_this_date, "field 'layoutThisDate'", LinearLayout.class);
    layoutThisDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked(View) tells the rows apart by its id, so every
        // listener below passes it through unchanged.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // btn_confirm is cast to TextView, so the layout may declare it as a TextView or any subclass
    // of it.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; the cast still checks their type
    // against the given class at bind time.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'recyclerImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_tipic, "field 'layoutTipic' and method 'onViewClicked'");
    target.layoutTipic = Utils.castView(view, R.id.layout_tipic, "field 'layoutTipic'", LinearLayout.class);
    layoutTipicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_next_date, "field 'layoutNextDate' and method 'onViewClicked'");
    target.layoutNextDate = Utils.castView(view, R.id.layout_next_date, "field 'layoutNextDate'", LinearLayout.class);
    layoutNextDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'tvNextDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_next_commend, "field 'layoutNextCommend' and method 'onViewClicked'");
    target.layoutNextCommend = Utils.castView(view, R.id.layout_next_commend, "field 'layoutNextCommend'", LinearLayout.class);
    layoutNextCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNextCommend = Utils.findRequiredViewAsType(source, R.id.tv_next_commend, "field 'tvNextCommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_file, "field 'layoutFile' and method 'onViewClicked'");
    target.layoutFile = Utils.castView(view, R.id.layout_file, "field 'layoutFile'", LinearLayout.class);
    layoutFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label for layout_file is bound to tvNextFile, so its field name does not follow the
    // row's name.
    target.tvNextFile = Utils.findRequiredViewAsType(source, R.id.tv_next_file, "field 'tvNextFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_probability, "field 'layoutProbability' and method 'onViewClicked'");
    target.layoutProbability = Utils.castView(view, R.id.layout_probability, "field 'layoutProbability'", LinearLayout.class);
    layoutProbabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProbability = Utils.findRequiredViewAsType(source, R.id.tv_probability, "field 'tvProbability'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_deal_month, "field 'layoutDealMonth' and method 'onViewClicked'");
    target.layoutDealMonth = Utils.castView(view, R.id.layout_deal_month, "field 'layoutDealMonth'", LinearLayout.class);
    layoutDealMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // layout_money is bound without a click handler, unlike the other layout rows, so tapping it
    // calls nothing here.
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // tvCommend is looked up before its row layout_commend; lookup order does not have to follow
    // the order of the views in the layout.
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'tvCommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_commend, "field 'layoutCommend' and method 'onViewClicked'");
    target.layoutCommend = Utils.castView(view, R.id.layout_commend, "field 'layoutCommend'", LinearLayout.class);
    layoutCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and every field write below act on the same reference.
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulled target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.tv_current_date = null;
    target.layoutThisDate = null;
    target.btnConfirm = null;
    target.etRemark = null;
    target.recyclerImage = null;
    target.layoutTipic = null;
    target.tvTopic = null;
    target.layoutNextDate = null;
    target.tvNextDate = null;
    target.layoutNextCommend = null;
    target.tvNextCommend = null;
    target.layoutFile = null;
    target.tvNextFile = null;
    target.layoutProbability = null;
    target.tvProbability = null;
    target.layoutDealMonth = null;
    target.tvMonth = null;
    target.layoutMoney = null;
    target.etMoney = null;
    target.tvCommend = null;
    target.layoutCommend = null;

    // Removing each listener also releases the anonymous listener object, which captures target
    // and would otherwise keep the activity reachable through the view.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    layoutThisDateView.setOnClickListener(null);
    layoutThisDateView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    layoutTipicView.setOnClickListener(null);
    layoutTipicView = null;
    layoutNextDateView.setOnClickListener(null);
    layoutNextDateView = null;
    layoutNextCommendView.setOnClickListener(null);
    layoutNextCommendView = null;
    layoutFileView.setOnClickListener(null);
    layoutFileView = null;
    layoutProbabilityView.setOnClickListener(null);
    layoutProbabilityView = null;
    layoutDealMonthView.setOnClickListener(null);
    layoutDealMonthView = null;
    layoutCommendView.setOnClickListener(null);
    layoutCommendView = null;

    // Cleared last, so the state check at the top fails on any later call.
    this.target = null;
  }
}
