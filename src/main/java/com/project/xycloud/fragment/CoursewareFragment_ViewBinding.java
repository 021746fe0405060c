/*
 * Connects a CoursewareFragment's annotated view fields to the views with matching ids under a
 * given root view, and clears them again. The constructor fills all six fields at once. unbind
 * sets them back to null and may run only once per binding.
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
import com.project.xycloud.view.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoursewareFragment_ViewBinding implements Unbinder {
  private CoursewareFragment target;

  @UiThread
  public CoursewareFragment_ViewBinding(CoursewareFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view fails with the quoted field name in its message.
    target.mCoursewareRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_courseware_refreshLayout, "field 'mCoursewareRefreshLayout'", SmartRefreshLayout.class);
    target.mCoursewarLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fragment_courseware_loading, "field 'mCoursewarLoadinglayout'", LoadingLayout.class);
    target.chooseTypeLinear = Utils.findRequiredViewAsType(source, R.id.courseware_choosetype_linear, "field 'chooseTypeLinear'", LinearLayout.class);
    target.mCoursewarListView = Utils.findRequiredViewAsType(source, R.id.fragment_courseware_list, "field 'mCoursewarListView'", ListView.class);
    target.workTypeTv = Utils.findRequiredViewAsType(source, R.id.courseware_worktype_tv, "field 'workTypeTv'", DrawableTextView.class);
    target.timeTyprTv = Utils.findRequiredViewAsType(source, R.id.courseware_time_tv, "field 'timeTyprTv'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareFragment target = this.target;
    // A second unbind throws, since the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to these views.
    target.mCoursewareRefreshLayout = null;
    target.mCoursewarLoadinglayout = null;
    target.chooseTypeLinear = null;
    target.mCoursewarListView = null;
    target.workTypeTv = null;
    target.timeTyprTv = null;
  }
}
