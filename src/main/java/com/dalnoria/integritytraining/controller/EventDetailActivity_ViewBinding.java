/*
 * Connects EventDetailActivity's refresh layout, header, footer, texts, images, list, button row
 * and live-section views to the source view tree, and routes three of them to the activity's click
 * handler. Each lookup throws, naming the field, when its id is missing or the view has the wrong
 * type, so the layout must contain all of them. unbind clears every field, removes the three click
 * listeners and may run only once.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds EventDetailActivity's views. btn_apply, btn_cus and img_left call onViewClicked(View),
 * which tells them apart by view id. layout_live is bound as a plain View.
 */
public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can detach the click listeners set on them.
   */
  private View imgLeftView;
  private View btnApplyView;
  private View btnCusView;

  @UiThread
  public EventDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The header and footer are bound as their own fields. This lets the activity reach them
    // separately from the refresh layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    // img_left uses findRequiredView and then castView because the same view serves both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // Debounced: a second tap that arrives before the first click has been handled is dropped,
    // across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFinalCall = Utils.findRequiredViewAsType(source, R.id.iv_final_call, "field 'ivFinalCall'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The apply and customer buttons are TextViews. Their clicks reach onViewClicked together with
    // the back image.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cus, "field 'btnCus' and method 'onViewClicked'");
    target.btnCus = Utils.castView(view, R.id.btn_cus, "field 'btnCus'", TextView.class);
    btnCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound as fields only; none of them gets a listener from this binder.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvHasPeople = Utils.findRequiredViewAsType(source, R.id.tv_has_people, "field 'tvHasPeople'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvNotYet = Utils.findRequiredViewAsType(source, R.id.tv_not_yet, "field 'tvNotYet'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    // The join and cancel live buttons are bound without click handlers. Any click behaviour for
    // them has to be set by the activity itself.
    target.btnJoinLive = Utils.findRequiredViewAsType(source, R.id.btn_join_live, "field 'btnJoinLive'", TextView.class);
    target.btnCancelLive = Utils.findRequiredViewAsType(source, R.id.btn_cancel_live, "field 'btnCancelLive'", TextView.class);
    // findRequiredView without a cast, so the field receives the view as a plain View.
    target.layoutLive = Utils.findRequiredView(source, R.id.layout_live, "field 'layoutLive'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a repeated unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, including views that had no listener, so the activity holds no
    // view references afterwards.
    target.refreshLayout = null;
    target.header = null;
    target.footer = null;
    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.tvTitle = null;
    target.ivFinalCall = null;
    target.imgTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.btnApply = null;
    target.btnCus = null;
    target.recyclerview = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.tvEndTime = null;
    target.tvHasPeople = null;
    target.tvRemark = null;
    target.tvNotYet = null;
    target.btnLayout = null;
    target.ivLive = null;
    target.btnJoinLive = null;
    target.btnCancelLive = null;
    target.layoutLive = null;

    // Only the three views that got listeners need detaching; each saved reference is then
    // dropped.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCusView.setOnClickListener(null);
    btnCusView = null;

    // Cleared last, after every step that reads target, so a second unbind hits the guard above.
    this.target = null;
  }
}
