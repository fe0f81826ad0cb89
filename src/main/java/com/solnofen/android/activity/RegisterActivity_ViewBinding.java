/*
 * Binds RegisterActivity's eleven view fields from a source view. It also attaches debounced click
 * listeners to six views, all of which forward to the activity's onClick for dispatch by id.
 * unbind clears the target's fields, removes each listener and drops the local references. It may
 * run only once, since target is nulled at the start.
 */
package com.solnofen.android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quandaren.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is cleared by unbind, and a null value later means the bindings are
   * already released.
   */
  private RegisterActivity target;

  /**
   * Each View field below keeps the view that received a listener, so unbind can detach it.
   */
  private View captchaView;

  private View sendSmsCodeView;

  private View agreementView;

  private View serviceAgreementView;

  private View registerView;

  private View titlebarBackView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the class does not match. The
    // quoted text names the field in the error.
    target.tvTitlebarText = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_text, "field 'tvTitlebarText'", TextView.class);
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    // The captcha image is both a field and a click target, and tapping it makes the activity load
    // a new captcha.
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onClick'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    captchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.captchaPanel = Utils.findRequiredViewAsType(source, R.id.captcha_panel, "field 'captchaPanel'", LinearLayout.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendsmscode, "field 'btnSendsmscode' and method 'onClick'");
    target.btnSendsmscode = Utils.castView(view, R.id.btn_sendsmscode, "field 'btnSendsmscode'", TextView.class);
    sendSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'etInviteCode'", EditText.class);
    // CompoundButton toggles before its click listener runs, so the activity's
    // refreshRegisterButton reads the new checked state.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'tvServiceAgreement' and method 'onClick'");
    target.tvServiceAgreement = Utils.castView(view, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    // The register control is bound as a TextView, so the activity's field type must stay
    // compatible with TextView.
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field on the activity and is looked up only for its listener.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClick'");
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading into a local before nulling the field makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarText = null;
    target.etPhonenumber = null;
    target.ivCaptcha = null;
    target.etCaptcha = null;
    target.captchaPanel = null;
    target.etSmscode = null;
    target.btnSendsmscode = null;
    target.etInviteCode = null;
    target.cbAgreement = null;
    target.tvServiceAgreement = null;
    target.btnRegister = null;

    // The listeners capture the activity, so detaching them stops these views from keeping it
    // reachable.
    captchaView.setOnClickListener(null);
    captchaView = null;
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;
  }
}
