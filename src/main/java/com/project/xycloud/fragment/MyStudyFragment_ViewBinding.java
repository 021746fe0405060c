/*
 * Looks up the six views of MyStudyFragment's layout, assigns them to its bound fields, and clears
 * them on unbind. It sets no click listeners.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStudyFragment_ViewBinding implements Unbinder {
  private MyStudyFragment target;

  @UiThread
  public MyStudyFragment_ViewBinding(MyStudyFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or belongs to another view type.
    target.mMystudyListView = Utils.findRequiredViewAsType(source, R.id.fragment_mystudy_list, "field 'mMystudyListView'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mystudy_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.titleLinear = Utils.findRequiredViewAsType(source, R.id.fragment_mystudy_linear, "field 'titleLinear'", LinearLayout.class);
    target.mMyStudyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mystudy_refreshLayout, "field 'mMyStudyRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyFragment target = this.target;
    // A second unbind throws because the first one nulled target. After unbinding, the fragment's
    // view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMystudyListView = null;
    target.tv_title = null;
    target.titleBack = null;
    target.loadingLayout = null;
    target.titleLinear = null;
    target.mMyStudyRefreshLayout = null;
  }
}
