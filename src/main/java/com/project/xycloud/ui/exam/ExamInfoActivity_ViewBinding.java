/*
 * Looks up ExamInfoActivity's seven views from a root view, casts them to their declared types and
 * stores them in the activity's fields. No click listeners are set. unbind nulls every field and
 * refuses to run twice.
 */
package com.project.xycloud.ui.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class ExamInfoActivity_ViewBinding implements Unbinder {
  private ExamInfoActivity target;

  @UiThread
  public ExamInfoActivity_ViewBinding(ExamInfoActivity target) {
    // The decor view is the search root, so the content view has to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamInfoActivity_ViewBinding(ExamInfoActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent or its view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.providerTv = Utils.findRequiredViewAsType(source, R.id.exam_info_provider_tv, "field 'providerTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.exam_info_num_tv, "field 'numTv'", TextView.class);
    target.deptNameTv = Utils.findRequiredViewAsType(source, R.id.exam_info_deptname_tv, "field 'deptNameTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.exam_info_score_tv, "field 'scoreTv'", TextView.class);
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.exam_info_time_tv, "field 'examTimeTv'", TextView.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.exam_info_start_btn, "field 'startBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamInfoActivity target = this.target;
    // After the first unbind, target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.providerTv = null;
    target.numTv = null;
    target.deptNameTv = null;
    target.scoreTv = null;
    target.examTimeTv = null;
    target.startBtn = null;
  }
}
