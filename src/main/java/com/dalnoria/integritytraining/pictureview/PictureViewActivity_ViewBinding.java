/*
 * Butter Knife binder that fills the four @BindView fields of PictureViewActivity from a source
 * view and clears them again. The constructor does all the lookups at once, and unbind nulls each
 * field and drops the target. The fields must not be private, because this class assigns them
 * directly. unbind works once; a second call throws IllegalStateException.
 */
package com.dalnoria.integritytraining.pictureview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.integritytraining.R;

public class PictureViewActivity_ViewBinding<T extends PictureViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PictureViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTitleName'", TextView.class);
    target.pictureViewViewpager = Utils.findRequiredViewAsType(source, R.id.pictureView_viewpager, "field 'pictureViewViewpager'", PictureViewerViewPager.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.pictureViewViewpager = null;
    target.imgRight = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
