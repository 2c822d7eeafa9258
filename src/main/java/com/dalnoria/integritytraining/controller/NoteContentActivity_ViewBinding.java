/*
 * Connects NoteContentActivity's layout views to its fields and its click handler. The constructor
 * looks up each required view under source, checks its type and stores it in the target. Seven of
 * the views also get a debouncing listener that forwards to target.onClick. The target and those
 * seven views are kept in fields only so that unbind can undo the work: it nulls every field it
 * set on the target, detaches each listener and then clears the target. Build it once per view
 * hierarchy and unbind it at most once.
 */
package com.dalnoria.integritytraining.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

/**
 * Binds NoteContentActivity's views. img_left, tv_delete, tv_right, both tabs, tv_date and tv_time
 * go to onClick, which tells them apart by view id.
 */
public class NoteContentActivity_ViewBinding<T extends NoteContentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a second call.
   */
  protected T target;

  /**
   * These seven fields hold the views that were given a click listener, so unbind can still remove
   * those listeners after it has nulled the target's own fields.
   */
  private View imgLeftView;
  private View tvRightView;
  private View tvDeleteView;
  private View tvDateView;
  private View tvTabAView;
  private View tvTabBView;
  private View tvTimeView;

  @UiThread
  public NoteContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the untyped view is also stored and given a
    // listener. The description names both the field and the method, so a missing id fails with a
    // readable message.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener ignores a click that follows too quickly on an earlier one. All
    // seven listeners hand the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view without a handler is found and cast in one call and is not remembered here, since
    // unbind only has to null the target's field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_a, "field 'mTvTabA' and method 'onClick'");
    target.mTvTabA = Utils.castView(view, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    tvTabAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_b, "field 'mTvTabB' and method 'onClick'");
    target.mTvTabB = Utils.castView(view, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
    tvTabBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are required too. A layout lacking any of these ids makes the constructor fail
    // instead of leaving a null field.
    target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the bound views.
    target.imgLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDelete = null;
    target.tvDate = null;
    target.mTvTabA = null;
    target.mTvTabB = null;
    target.mTvTime = null;
    target.mRvTime = null;
    target.mRvContent = null;
    target.mEtRemark = null;

    // Removing each listener drops the anonymous class that captured the target, so the view no
    // longer references the activity. The field is then nulled.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTabAView.setOnClickListener(null);
    tvTabAView = null;
    tvTabBView.setOnClickListener(null);
    tvTabBView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;

    // Cleared last, after every step that needs the target or the view fields; this is what makes
    // a later unbind throw.
    this.target = null;
  }
}
