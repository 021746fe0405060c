/*
 * Binds CourseIntroductionFragment's introduction TextView from the source view and clears it on
 * unbind; the lookup fails if the view is missing or is of another type.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class CourseIntroductionFragment_ViewBinding implements Unbinder {
  private CourseIntroductionFragment target;

  @UiThread
  public CourseIntroductionFragment_ViewBinding(CourseIntroductionFragment target, View source) {
    this.target = target;

    target.mCatalogIntroductionTv = Utils.findRequiredViewAsType(source, R.id.fragment_catalog_introduction_tv, "field 'mCatalogIntroductionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, any later unbind call throws.
    this.target = null;

    target.mCatalogIntroductionTv = null;
  }
}
