/*
 * Fills CourseWareListActivity's four view fields from the activity layout by id and type, and
 * fails at once if any view is missing or has another class. No click handlers are bound, so
 * unbind only has to clear the fields, and calling it twice throws.
 */
package com.project.xycloud.ui.courseware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;

public class CourseWareListActivity_ViewBinding implements Unbinder {
  private CourseWareListActivity target;

  @UiThread
  public CourseWareListActivity_ViewBinding(CourseWareListActivity target) {
    // Uses the decor view, so the layout must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareListActivity_ViewBinding(CourseWareListActivity target, View source) {
    this.target = target;

    target.mCourseWareTablayout = Utils.findRequiredViewAsType(source, R.id.courseware_tablayout, "field 'mCourseWareTablayout'", TabLayout.class);
    target.mCourseWareViewPage = Utils.findRequiredViewAsType(source, R.id.courseware_viewPage, "field 'mCourseWareViewPage'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_news_loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above fail on any later call.
    this.target = null;

    target.mCourseWareTablayout = null;
    target.mCourseWareViewPage = null;
    target.tv_title = null;
    target.loadingLayout = null;
  }
}
