/*
 * Assigns TestRecordActivity's bound views, and its back-button click handler, from views found
 * under a given root, and undoes that in unbind. The one-argument constructor uses the activity's
 * decor view as the root. unbind may run once; a second call throws because target has already
 * been cleared.
 */
package com.project.xycloud.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TestRecordActivity_ViewBinding implements Unbinder {
  private TestRecordActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View mBackView;

  @UiThread
  public TestRecordActivity_ViewBinding(TestRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestRecordActivity_ViewBinding(final TestRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no view with this id, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.test_record_title_back, "field 'mBackLinear' and method 'onViewClicked'");
    target.mBackLinear = Utils.castView(view, R.id.test_record_title_back, "field 'mBackLinear'", LinearLayout.class);
    mBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.test_record_spinner, "field 'mSpinner'", Spinner.class);
    target.mTestRecordListView = Utils.findRequiredViewAsType(source, R.id.test_record_list, "field 'mTestRecordListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.test_record_refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.mBackLinear = null;
    target.mSpinner = null;
    target.mTestRecordListView = null;
    target.mRefreshLayout = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
