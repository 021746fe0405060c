/*
 * Generated ButterKnife binder: the constructor looks up three views in the inflated layout and
 * stores them on the fragment's fields, and unbind sets those fields back to null.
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

public class ExamInfoFragment_ViewBinding implements Unbinder {
  private ExamInfoFragment target;

  @UiThread
  public ExamInfoFragment_ViewBinding(ExamInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view id is missing from the layout or has a different
    // class.
    target.mKYJFListView = Utils.findRequiredViewAsType(source, R.id.fragment_kyjf_list, "field 'mKYJFListView'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_kyjf_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.mMyStudyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_kyjf_refreshLayout, "field 'mMyStudyRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfoFragment target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKYJFListView = null;
    target.loadingLayout = null;
    target.mMyStudyRefreshLayout = null;
  }
}
