/*
 * Binds LoginActivity's widgets and click handling to views found under a source view, and undoes
 * that binding on request. The constructor looks up ten required views and writes each into the
 * activity's fields. It hooks seven of them to a debounced listener that forwards every click to
 * target.onViewClicked, so that method must tell the clicks apart by view id. Those seven
 * clickable views are also kept here so that unbind can later detach their listeners and drop the
 * references in both directions.
 */
package com.project.xycloud.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener from the login button. The six fields below
   * do the same for their own views.
   */
  private View loginBtnView;
  private View agreementLinearView;
  private View agreementTvView;
  private View forgetPasswordTvView;
  private View registerTvView;
  private View qqLoginIvView;
  private View wechatLoginIvView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws IllegalStateException when the id is absent or the
    // view has the wrong type. The quoted text names the field in that message.
    target.mPersonEt = Utils.findRequiredViewAsType(source, R.id.login_person_et, "field 'mPersonEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPasswordEt'", EditText.class);
    // Each clickable view is found first as a plain View, remembered, and only then cast. The same
    // reference therefore serves both the activity field and the listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // The debounced listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on the login button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_agreement_linear, "field 'mAgreementLinear' and method 'onViewClicked'");
    target.mAgreementLinear = Utils.castView(view, R.id.login_agreement_linear, "field 'mAgreementLinear'", LinearLayout.class);
    agreementLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The agreement image is bound as a field only and gets no listener, so unbind has no listener
    // to remove for it.
    target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.login_agreement_iv, "field 'mAgreementIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_agreement_tv, "field 'mAgreementTv' and method 'onViewClicked'");
    target.mAgreementTv = Utils.castView(view, R.id.login_agreement_tv, "field 'mAgreementTv'", TextView.class);
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpassword_tv, "field 'mForgetPasswordTv' and method 'onViewClicked'");
    target.mForgetPasswordTv = Utils.castView(view, R.id.login_forgetpassword_tv, "field 'mForgetPasswordTv'", TextView.class);
    forgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'mRegisterTv' and method 'onViewClicked'");
    target.mRegisterTv = Utils.castView(view, R.id.login_register_tv, "field 'mRegisterTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_iv, "field 'mQQLoginIv' and method 'onViewClicked'");
    target.mQQLoginIv = Utils.castView(view, R.id.qq_login_iv, "field 'mQQLoginIv'", ImageView.class);
    qqLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_iv, "field 'mWechatLoginIv' and method 'onViewClicked'");
    target.mWechatLoginIv = Utils.castView(view, R.id.wechat_login_iv, "field 'mWechatLoginIv'", ImageView.class);
    wechatLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing, because target was
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored activity first makes any later unbind hit the check above.
    this.target = null;

    target.mPersonEt = null;
    target.mPasswordEt = null;
    target.mLoginBtn = null;
    target.mAgreementLinear = null;
    target.mAgreementIv = null;
    target.mAgreementTv = null;
    target.mForgetPasswordTv = null;
    target.mRegisterTv = null;
    target.mQQLoginIv = null;
    target.mWechatLoginIv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity after unbinding.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreementLinearView.setOnClickListener(null);
    agreementLinearView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    forgetPasswordTvView.setOnClickListener(null);
    forgetPasswordTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    qqLoginIvView.setOnClickListener(null);
    qqLoginIvView = null;
    wechatLoginIvView.setOnClickListener(null);
    wechatLoginIvView = null;
  }
}
