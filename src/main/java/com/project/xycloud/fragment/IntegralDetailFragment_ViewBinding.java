/*
 * Looks up the list, loading layout and refresh layout of IntegralDetailFragment under the given
 * root view and stores them in its fields, throwing if an id is missing or has another type.
 * unbind nulls those three fields and clears target, so it may run only once; a second call
 * throws.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  private IntegralDetailFragment target;

  @UiThread
  public IntegralDetailFragment_ViewBinding(IntegralDetailFragment target, View source) {
    this.target = target;

    target.mKYJFListView = Utils.findRequiredViewAsType(source, R.id.fragment_kyjf_list, "field 'mKYJFListView'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_kyjf_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.mMyStudyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_kyjf_refreshLayout, "field 'mMyStudyRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.mKYJFListView = null;
    target.loadingLayout = null;
    target.mMyStudyRefreshLayout = null;
  }
}
