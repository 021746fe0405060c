/*
 * Fills the activity's view fields from its layout when constructed and clears them in unbind. It
 * is built on the UI thread, and each binding can be unbound only once.
 */
package com.project.xycloud.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

/**
 * Binds RegisterPassWordActivity's views and routes clicks on the agreement box, the agreement
 * link and the register button to onViewClicked.
 */
public class RegisterPassWordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private RegisterPassWordActivity target;

  /**
   * These are kept only so unbind can remove the click listeners set here.
   */
  private View agreementIvListenedView;
  private View agreementTvListenedView;
  private View registerBtnListenedView;

  @UiThread
  public RegisterPassWordActivity_ViewBinding(RegisterPassWordActivity target) {
    // Views are looked up from the window's decor view, so the activity's content must already be
    // set. Utils.findRequiredView throws if an id is missing, naming the field in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPassWordActivity_ViewBinding(final RegisterPassWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_agreement_iv, "field 'mAgreementIv' and method 'onViewClicked'");
    target.mAgreementIv = Utils.castView(view, R.id.login_agreement_iv, "field 'mAgreementIv'", ImageView.class);
    agreementIvListenedView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled. The
    // box, the link and the button all call the same onViewClicked, which receives the clicked
    // view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_agreement_tv, "field 'mAgreementTv' and method 'onViewClicked'");
    target.mAgreementTv = Utils.castView(view, R.id.login_agreement_tv, "field 'mAgreementTv'", TextView.class);
    agreementTvListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two password fields are bound without listeners, so unbind only nulls them.
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.register_passord_et, "field 'mPasswordEt'", EditText.class);
    target.mPasswordEt2 = Utils.findRequiredViewAsType(source, R.id.register_passord2_et, "field 'mPasswordEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_resigster_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_resigster_btn, "field 'mRegisterBtn'", Button.class);
    registerBtnListenedView = view;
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
    RegisterPassWordActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreementIv = null;
    target.mAgreementTv = null;
    target.mPasswordEt = null;
    target.mPasswordEt2 = null;
    target.mRegisterBtn = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    agreementIvListenedView.setOnClickListener(null);
    agreementIvListenedView = null;
    agreementTvListenedView.setOnClickListener(null);
    agreementTvListenedView = null;
    registerBtnListenedView.setOnClickListener(null);
    registerBtnListenedView = null;
  }
}
