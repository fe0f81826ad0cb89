/*
 * Connects LoginActivity to its inflated layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and attaches a debouncing click listener that calls target.onClick
 * on eight clickable views. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind clears the activity fields and the listeners and may
 * be called only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener.
   */
  private View captchaView;

  private View sendSmsView;

  private View agreementView;

  private View serviceAgreementView;

  private View loginView;

  private View backView;

  private View wechatView;

  private View qqPanelView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has another type.
    target.tvTitlebarText = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_text, "field 'tvTitlebarText'", TextView.class);
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given the listener.
    View view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onClick'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    captchaView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice, for example sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.captchaPanel = Utils.findRequiredViewAsType(source, R.id.captcha_panel, "field 'captchaPanel'", LinearLayout.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendsmscode, "field 'btnSendsmscode' and method 'onClick'");
    target.btnSendsmscode = Utils.castView(view, R.id.btn_sendsmscode, "field 'btnSendsmscode'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'tvServiceAgreement' and method 'onClick'");
    target.tvServiceAgreement = Utils.castView(view, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnMobileLogin' and method 'onClick'");
    target.btnMobileLogin = Utils.castView(view, R.id.btn_login, "field 'btnMobileLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, WeChat and QQ views are click targets only and have no activity field.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_qq, "method 'onClick'");
    qqPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views.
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
    target.btnMobileLogin = null;

    // Removing each listener drops that listener's reference to the activity.
    captchaView.setOnClickListener(null);
    captchaView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqPanelView.setOnClickListener(null);
    qqPanelView = null;
  }
}
