/*
 * Sets and clears NewsCustomFragment's four bound view fields. The constructor looks up each view
 * by id in the given root view and casts it to the field's type. unbind nulls the same fields
 * again.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCustomFragment_ViewBinding implements Unbinder {
  private NewsCustomFragment target;

  @UiThread
  public NewsCustomFragment_ViewBinding(NewsCustomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the root view or the view has another
    // type; the quoted field name goes into that error message.
    target.mCoursewareRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_courseware_refreshLayout, "field 'mCoursewareRefreshLayout'", SmartRefreshLayout.class);
    target.mCoursewarLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fragment_courseware_loading, "field 'mCoursewarLoadinglayout'", LoadingLayout.class);
    target.mCoursewarListView = Utils.findRequiredViewAsType(source, R.id.fragment_courseware_list, "field 'mCoursewarListView'", ListView.class);
    target.chooseTypeLinear = Utils.findRequiredViewAsType(source, R.id.courseware_choosetype_linear, "field 'chooseTypeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.mCoursewareRefreshLayout = null;
    target.mCoursewarLoadinglayout = null;
    target.mCoursewarListView = null;
    target.chooseTypeLinear = null;
  }
}
