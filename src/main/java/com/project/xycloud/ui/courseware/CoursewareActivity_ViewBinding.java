/*
 * Binds CoursewareActivity's title, pager and two arrow icons by id and type, and sends clicks on
 * both arrows to onViewClicked through debouncing listeners. The arrow views are kept in their own
 * fields so unbind can remove those listeners. unbind clears everything once and throws if called
 * again.
 */
package com.project.xycloud.ui.courseware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class CoursewareActivity_ViewBinding implements Unbinder {
  private CoursewareActivity target;

  /**
   * Arrow views are held only for unbind, so it can detach their click listeners.
   */
  private View view2131296687;

  private View view2131296688;

  @UiThread
  public CoursewareActivity_ViewBinding(CoursewareActivity target) {
    // Binding from the decor view finds ids anywhere in the activity's content, so setContentView
    // must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewareActivity_ViewBinding(final CoursewareActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.mPptVp = Utils.findRequiredViewAsType(source, R.id.cw_detail_ppt_vp, "field 'mPptVp'", ViewPager.class);
    // findRequiredView followed by castView reports a missing view and a wrong type as separate
    // errors, naming both the field and the method in the message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field makes any later unbind hit the guard below.
    CoursewareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mPptVp = null;
    target.mPptLastIv = null;
    target.mPptNextIv = null;

    // Setting the listeners to null drops the anonymous classes that hold the activity.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}
