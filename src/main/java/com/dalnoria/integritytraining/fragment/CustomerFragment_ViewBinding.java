/*
 * Binds CustomerFragment's two plain View fields to their layouts by id and nulls them in unbind.
 * A second unbind throws because target is cleared at the end of the first.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class CustomerFragment_ViewBinding<T extends CustomerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Untyped lookups suffice because both fields are declared as View.
    target.dataNullHint = Utils.findRequiredView(source, R.id.data_null_layout, "field 'dataNullHint'");
    target.dataLayout = Utils.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataNullHint = null;
    target.dataLayout = null;

    this.target = null;
  }
}
