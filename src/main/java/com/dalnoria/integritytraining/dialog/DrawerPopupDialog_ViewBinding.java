/*
 * Connects the drawer's layout to its fields and its click handler. The constructor looks up each
 * id in the source view, casts it to the field's type and assigns it to the target. The six
 * clickable views also get a debouncing listener that forwards to onViewClicked, and they are kept
 * here so those listeners can be removed later. unbind clears the target's fields, detaches the
 * listeners and drops the target; a second call throws.
 */
package com.dalnoria.integritytraining.dialog;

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

public class DrawerPopupDialog_ViewBinding<T extends DrawerPopupDialog> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  protected T target;

  /**
   * The clickable views are held here, apart from the target, so unbind can still reach them after
   * the target fields are set to null.
   */
  private View imgCancelView;

  private View tvSalesmanView;

  private View tvSelectDateView;

  private View tvSelectDateEndView;

  private View tvResetView;

  private View tvConfirmView;

  @UiThread
  public DrawerPopupDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap results in a single
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_salesman, "field 'tvSalesman' and method 'onViewClicked'");
    target.tvSalesman = Utils.castView(view, R.id.tv_salesman, "field 'tvSalesman'", TextView.class);
    tvSalesmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only need a field are found and cast in one step and get no listener.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_date_end, "field 'tvSelectDateEnd' and method 'onViewClicked'");
    target.tvSelectDateEnd = Utils.castView(view, R.id.tv_select_date_end, "field 'tvSelectDateEnd'", TextView.class);
    tvSelectDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four lists only need fields; their adapters and click handling are set up in the
    // drawer's onCreate.
    target.recyclerCommend = Utils.findRequiredViewAsType(source, R.id.recycler_commend, "field 'recyclerCommend'", RecyclerView.class);
    target.recyclerTopic = Utils.findRequiredViewAsType(source, R.id.recycler_topic, "field 'recyclerTopic'", RecyclerView.class);
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recycler_date, "field 'recyclerDate'", RecyclerView.class);
    target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recycler_pro, "field 'recyclerPro'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the fields and views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancel = null;
    target.tvSalesman = null;
    target.tvRemark = null;
    target.tvSelectDate = null;
    target.tvSelectDateEnd = null;
    target.recyclerCommend = null;
    target.recyclerTopic = null;
    target.recyclerDate = null;
    target.recyclerPro = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.layoutContent = null;

    // Removing the listeners cuts the link from the views back to the target before the references
    // are dropped.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvSalesmanView.setOnClickListener(null);
    tvSalesmanView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    tvSelectDateEndView.setOnClickListener(null);
    tvSelectDateEndView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // Dropping the target is what makes any later unbind call throw.
    this.target = null;
  }
}
