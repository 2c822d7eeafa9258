/*
 * Binds MainFragment's tab list, two image tiles and fragment container to its fields and wires
 * four clickable views. Both images call onClick, the search text calls onSearchClick and the scan
 * layout calls onScan. unbind clears the fields, removes the four listeners and drops the target,
 * and it throws if called a second time.
 */
package com.dalnoria.integritytraining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View view2131297189;

  private View view2131297190;

  private View view2131298210;

  private View view2131297257;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recyclerView, "field 'tabRecycler'", RecyclerView.class);
    // The view is looked up once and used both for the mIvPhotoA field and for the listener;
    // onClick receives the tapped view so it can tell the two images apart by id.
    view = Utils.findRequiredView(source, R.id.iv_photo_a, "field 'mIvPhotoA' and method 'onClick'");
    target.mIvPhotoA = Utils.castView(view, R.id.iv_photo_a, "field 'mIvPhotoA'", ImageView.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_b, "field 'mIvPhotoB' and method 'onClick'");
    target.mIvPhotoB = Utils.castView(view, R.id.iv_photo_b, "field 'mIvPhotoB'", ImageView.class);
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    // tv_search and layout_scan have no field on the fragment, so only the private fields keep
    // them for unbind, and their handlers take no argument.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClick'");
    view2131298210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan, "method 'onScan'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind fail with IllegalStateException rather than touch
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabRecycler = null;
    target.mIvPhotoA = null;
    target.mIvPhotoB = null;
    target.frameLayout = null;

    // Removing the listeners matters because each one captures target and would otherwise keep the
    // fragment reachable from the views.
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131298210.setOnClickListener(null);
    view2131298210 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;

    this.target = null;
  }
}
