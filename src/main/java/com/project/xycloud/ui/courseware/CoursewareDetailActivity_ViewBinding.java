/*
 * Finds each view of the courseware detail screen inside a root view, casts it to the type the
 * activity expects and stores it in the activity's field. It also attaches a debouncing click
 * listener to six of those views, each one forwarding to the activity's onViewClicked. The
 * constructor needs the layout to be set already, because every lookup is required and throws when
 * an id is absent or its view has another type. unbind undoes the work once: it nulls the
 * activity's fields, removes the six listeners and drops its own references.
 */
package com.project.xycloud.ui.courseware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.helin.loadinglayout.LoadingLayout;
import com.project.xycloud.R;
import com.project.xycloud.view.AutofitViewPager;
import com.project.xycloud.view.CustomJzPlayer;
import com.project.xycloud.view.DrawableTextView;
import com.project.xycloud.view.MarqueeTextView;

public class CoursewareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; unbind sets it to null, and that is how a
   * second unbind is detected.
   */
  private CoursewareDetailActivity target;

  /**
   * Keeps the back view so unbind can remove its listener; the next five fields do the same for
   * the other clickable views, in the order they are bound.
   */
  private View view2131296386;

  private View view2131296385;

  private View view2131296376;

  private View view2131296377;

  private View view2131296687;

  private View view2131296688;

  @UiThread
  public CoursewareDetailActivity_ViewBinding(CoursewareDetailActivity target) {
    // Searches from the window's decor view, which contains everything placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewareDetailActivity_ViewBinding(final CoursewareDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // quoted text names the field in that error.
    target.mCwLoading = Utils.findRequiredViewAsType(source, R.id.fragment_courseware_loading, "field 'mCwLoading'", LoadingLayout.class);
    target.mTitleTelative = Utils.findRequiredViewAsType(source, R.id.cw_detail_title_telative, "field 'mTitleTelative'", RelativeLayout.class);
    // A clickable view is looked up once, then cast for the activity's field and also kept here,
    // so unbind can reach the same instance later.
    view = Utils.findRequiredView(source, R.id.cw_detail_title_back, "field 'mBackLinear' and method 'onViewClicked'");
    target.mBackLinear = Utils.castView(view, R.id.cw_detail_title_back, "field 'mBackLinear'", LinearLayout.class);
    view2131296386 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so the activity must tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.mTitleContext = Utils.findRequiredViewAsType(source, R.id.cw_detail_title_context, "field 'mTitleContext'", MarqueeTextView.class);
    target.mjzvd = Utils.findRequiredViewAsType(source, R.id.cw_detail_jz, "field 'mjzvd'", CustomJzPlayer.class);
    target.mCwNameTv = Utils.findRequiredViewAsType(source, R.id.cw_detail_cwname, "field 'mCwNameTv'", TextView.class);
    target.mCreatTimeTv = Utils.findRequiredViewAsType(source, R.id.cw_detail_creattime, "field 'mCreatTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cw_detail_sc_tv, "field 'mScTv' and method 'onViewClicked'");
    target.mScTv = Utils.castView(view, R.id.cw_detail_sc_tv, "field 'mScTv'", DrawableTextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cw_detail_course_catalog_tv, "field 'mCourseCatalogTv' and method 'onViewClicked'");
    target.mCourseCatalogTv = Utils.castView(view, R.id.cw_detail_course_catalog_tv, "field 'mCourseCatalogTv'", DrawableTextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cw_detail_course_introduction_tv, "field 'mCourseIntroductionTv' and method 'onViewClicked'");
    target.mCourseIntroductionTv = Utils.castView(view, R.id.cw_detail_course_introduction_tv, "field 'mCourseIntroductionTv'", DrawableTextView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.catalogTableViewPage = Utils.findRequiredViewAsType(source, R.id.cw_detail_course_vp, "field 'catalogTableViewPage'", AutofitViewPager.class);
    target.mPPtOnNumTv = Utils.findRequiredViewAsType(source, R.id.cw_detail_ppt_onnum, "field 'mPPtOnNumTv'", TextView.class);
    target.mPPtAllNumTv = Utils.findRequiredViewAsType(source, R.id.cw_detail_ppt_allnum, "field 'mPPtAllNumTv'", TextView.class);
    target.mPptVp = Utils.findRequiredViewAsType(source, R.id.cw_detail_ppt_vp, "field 'mPptVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ppt_last_iv, "field 'mPptLastIv' and method 'onViewClicked'");
    target.mPptLastIv = Utils.castView(view, R.id.ppt_last_iv, "field 'mPptLastIv'", ImageView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_next_iv, "field 'mPptNextIv' and method 'onViewClicked'");
    target.mPptNextIv = Utils.castView(view, R.id.ppt_next_iv, "field 'mPptNextIv'", ImageView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exam starter view gets only a field here and no click listener.
    target.mStartExam = Utils.findRequiredViewAsType(source, R.id.start_exam, "field 'mStartExam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareDetailActivity target = this.target;
    // A second call fails at once instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so from here on the binding no longer holds the activity.
    this.target = null;

    target.mCwLoading = null;
    target.mTitleTelative = null;
    target.mBackLinear = null;
    target.mTitleContext = null;
    target.mjzvd = null;
    target.mCwNameTv = null;
    target.mCreatTimeTv = null;
    target.mScTv = null;
    target.mCourseCatalogTv = null;
    target.mCourseIntroductionTv = null;
    target.catalogTableViewPage = null;
    target.mPPtOnNumTv = null;
    target.mPPtAllNumTv = null;
    target.mPptVp = null;
    target.mPptLastIv = null;
    target.mPptNextIv = null;
    target.mStartExam = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // target.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}
