/*
 * Fills ResetPasswordActivity's four view fields from its layout and sends confirm-button clicks
 * to onViewClicked through a debouncing listener. unbind clears the fields and the listener, and
 * may be called only once.
 */
package com.project.xycloud.ui.register;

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

/**
 * Binds ResetPasswordActivity's views and routes clicks on the confirm button to onViewClicked.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View sureBtnListenedView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.reset_password_et, "field 'mPasswordEt'", EditText.class);
    target.mPasswordEt2 = Utils.findRequiredViewAsType(source, R.id.reset_password2_et, "field 'mPasswordEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_btn, "field 'mSureBtn' and method 'onViewClicked'");
    target.mSureBtn = Utils.castView(view, R.id.reset_password_btn, "field 'mSureBtn'", Button.class);
    sureBtnListenedView = view;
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
    ResetPasswordActivity target = this.target;
    // target doubles as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mPasswordEt = null;
    target.mPasswordEt2 = null;
    target.mSureBtn = null;

    // Clearing the listener lets go of the anonymous class that holds the activity.
    sureBtnListenedView.setOnClickListener(null);
    sureBtnListenedView = null;
  }
}
