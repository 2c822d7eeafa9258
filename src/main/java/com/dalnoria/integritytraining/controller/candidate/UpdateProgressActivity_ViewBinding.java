/*
 * Wires UpdateProgressActivity's annotated fields to views found in the source view, and sends
 * clicks on the switch and the back button to the activity's onClick. unbind clears those fields
 * and removes both listeners, and it may be called only once.
 */
package com.dalnoria.integritytraining.controller.candidate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class UpdateProgressActivity_ViewBinding<T extends UpdateProgressActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131297173;

  private View view2131298003;

  @UiThread
  public UpdateProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mTvStop'", TextView.class);
    // The switch is found once as a plain View and then used both for the typed field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.switch_status, "field 'mSwitchStatus' and method 'onClick'");
    target.mSwitchStatus = Utils.castView(view, R.id.switch_status, "field 'mSwitchStatus'", Switch.class);
    view2131298003 = view;
    // DebouncingOnClickListener passes a click to doClick but drops rapid repeat clicks, so a
    // double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297173 = view;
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

    target.mTvName = null;
    target.mTvDate = null;
    target.mTvStop = null;
    target.mSwitchStatus = null;
    target.mRvList = null;

    // Removing the listeners drops their hold on the target.
    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;

    this.target = null;
  }
}
