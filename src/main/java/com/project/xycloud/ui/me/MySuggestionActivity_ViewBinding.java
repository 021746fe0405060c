/*
 * Connects MySuggestionActivity's fields to its layout and routes taps on the send button to
 * onViewClicked; unbind nulls the fields and detaches that listener.
 */
package com.project.xycloud.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class MySuggestionActivity_ViewBinding implements Unbinder {
  private MySuggestionActivity target;

  /**
   * Holds the button separately from the target's field, so unbind can still remove its listener
   * after the fields are cleared.
   */
  private View adviceBtnClickView;

  @UiThread
  public MySuggestionActivity_ViewBinding(MySuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySuggestionActivity_ViewBinding(final MySuggestionActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.advice_num_tv, "field 'tv_num'", TextView.class);
    target.mAdviceEt = Utils.findRequiredViewAsType(source, R.id.advice_edittext, "field 'mAdviceEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.advice_btn, "field 'mAdviceSureBtn' and method 'onViewClicked'");
    target.mAdviceSureBtn = Utils.castView(view, R.id.advice_btn, "field 'mAdviceSureBtn'", Button.class);
    adviceBtnClickView = view;
    // A debouncing listener, so repeated taps that arrive together trigger only one onViewClicked
    // call.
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
    MySuggestionActivity target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_num = null;
    target.mAdviceEt = null;
    target.mAdviceSureBtn = null;

    // Detaching the listener stops later taps from calling into the released activity.
    adviceBtnClickView.setOnClickListener(null);
    adviceBtnClickView = null;
  }
}
