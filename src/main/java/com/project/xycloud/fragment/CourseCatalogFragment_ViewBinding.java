/*
 * Binds the two views that CourseCatalogFragment declares with @BindView and releases them again.
 * The constructor looks each id up in the source view and assigns it straight to the fragment's
 * field, and the lookup fails if a view is missing or is of another type. unbind sets both fields
 * back to null.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.project.xycloud.view.InnerListview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCatalogFragment_ViewBinding implements Unbinder {
  private CourseCatalogFragment target;

  @UiThread
  public CourseCatalogFragment_ViewBinding(CourseCatalogFragment target, View source) {
    this.target = target;

    target.mMyStudyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_course_catalog_refreshLayout, "field 'mMyStudyRefreshLayout'", SmartRefreshLayout.class);
    target.mCatalogListView = Utils.findRequiredViewAsType(source, R.id.catalog_list, "field 'mCatalogListView'", InnerListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyStudyRefreshLayout = null;
    target.mCatalogListView = null;
  }
}
