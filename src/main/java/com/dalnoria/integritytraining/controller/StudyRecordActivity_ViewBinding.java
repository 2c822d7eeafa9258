/*
 * Connects StudyRecordActivity's header, back button, refresh header and footer, list and refresh
 * layout to the views in its layout, and undoes that on unbind. Each required view is found by id
 * and cast to the field's type. Only the back image gets a listener: it is debounced and calls the
 * activity's no-argument onViewClicked. That view is also kept so that unbind can detach the
 * listener. unbind then nulls every bound field and its own target reference, and a second call
 * throws IllegalStateException.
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

public class StudyRecordActivity_ViewBinding<T extends StudyRecordActivity> implements Unbinder {
  protected T target;

  private View leftView;

  @UiThread
  public StudyRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step, and fails if the id is absent or the view has another type.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    // Kept only so that unbind can remove the listener attached below.
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view argument because this is the only click it receives
        // from here.
        target.onViewClicked();
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag, so a repeated unbind fails here instead of
    // on the already-nulled leftView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeaderTitle = null;
    target.imgLeft = null;
    target.header = null;
    target.recyclerview = null;
    target.footer = null;
    target.refreshLayout = null;

    leftView.setOnClickListener(null);
    leftView = null;

    this.target = null;
  }
}
