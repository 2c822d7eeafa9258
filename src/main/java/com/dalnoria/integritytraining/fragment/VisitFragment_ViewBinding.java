/*
 * Binds VisitFragment's two tab text views and sends clicks on both to its onClick(View), where
 * the view id picks the tab. The views are held here as well as on the fragment so that unbind can
 * remove the listeners before the references are dropped.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class VisitFragment_ViewBinding<T extends VisitFragment> implements Unbinder {
  /**
   * Set for the binding's lifetime, and unbind's null check on it blocks a second call.
   */
  protected T target;

  private View view2131298116;

  private View view2131298121;

  @UiThread
  public VisitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view fills mTvCandidate and carries the listener, so one missing id fails both.
    view = Utils.findRequiredView(source, R.id.tv_candidate, "field 'mTvCandidate' and method 'onClick'");
    target.mTvCandidate = Utils.castView(view, R.id.tv_candidate, "field 'mTvCandidate'", TextView.class);
    view2131298116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Follows the same pattern as tv_candidate; castView throws if tv_client is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'mTvClient' and method 'onClick'");
    target.mTvClient = Utils.castView(view, R.id.tv_client, "field 'mTvClient'", TextView.class);
    view2131298121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCandidate = null;
    target.mTvClient = null;

    // Each listener captures target, so it is detached before the field is cleared.
    view2131298116.setOnClickListener(null);
    view2131298116 = null;
    view2131298121.setOnClickListener(null);
    view2131298121 = null;

    this.target = null;
  }
}
