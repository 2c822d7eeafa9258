/*
 * Connects MoreEventsActivity's refresh layout, header, footer, date text, two lists, no-data text
 * and header images to the source view tree. Five views have clicks routed to the activity's
 * onClick. Each lookup throws, naming the field or method, when an id is missing or its view has
 * the wrong type. unbind nulls the fields, detaches all five listeners and may run only once.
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
 * Binds MoreEventsActivity's views. iv_back, iv_left, iv_right, iv_search and tv_right go to
 * onClick, which tells them apart by view id; iv_back and iv_search have no field.
 */
public class MoreEventsActivity_ViewBinding<T extends MoreEventsActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on it.
   */
  protected T target;

  /**
   * These five views are held only so unbind can remove the listeners set on them; two of them
   * have no field on the activity.
   */
  private View ivBackView;
  private View ivLeftView;
  private View ivRightView;
  private View ivSearchView;
  private View tvRightView;

  @UiThread
  public MoreEventsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Refresh layout, header and footer are bound as separate fields, so the activity can drive
    // them separately.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    // Method-only label: iv_back is looked up for its click but neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Every listener here is debounced: a tap arriving before an earlier click on any debounced
    // view has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_left is both a field and a click source, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_right follows the same pattern as iv_left, and its clicks also go to onClick.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_search, like iv_back, is click-only and gets no field.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date text and the two RecyclerViews are plain fields with no listeners from this binder.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.recycle_date, "field 'mRvDate'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // tv_right is bound last, as a TextView that is also a click source for onClick.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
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
    // A repeated unbind throws here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All ten bound fields are nulled; iv_back and iv_search have no field to clear.
    target.mRefreshLayout = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvDate = null;
    target.mRvDate = null;
    target.mRvList = null;
    target.mTvNoData = null;
    target.mTvRight = null;

    // Each of the five click views has its listener removed before its reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Cleared last so that a later unbind hits the guard.
    this.target = null;
  }
}
