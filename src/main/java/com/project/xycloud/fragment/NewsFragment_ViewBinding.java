/*
 * Sets and clears NewsFragment's six bound view fields. The constructor finds each view by id in
 * the given root view, checks its type and assigns it to the field. unbind resets every one of
 * those fields to null and may run only once.
 */
package com.project.xycloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root view or the view has a different type,
    // naming the field in the message.
    target.mCourseWareTablayout = Utils.findRequiredViewAsType(source, R.id.courseware_tablayout, "field 'mCourseWareTablayout'", TabLayout.class);
    target.mCourseWareViewPage = Utils.findRequiredViewAsType(source, R.id.courseware_viewPage, "field 'mCourseWareViewPage'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_news_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.titleLinear = Utils.findRequiredViewAsType(source, R.id.fragment_title_linear, "field 'titleLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind call finds target already null and throws, so bindings are released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.mCourseWareTablayout = null;
    target.mCourseWareViewPage = null;
    target.tv_title = null;
    target.titleBack = null;
    target.loadingLayout = null;
    target.titleLinear = null;
  }
}
