/*
 * Connects an AboutActivity to the views of its layout through Butter Knife. The constructor looks
 * up each view by id, assigns four text views and one button to the activity's fields, and
 * attaches click listeners, and unbind undoes all of it. Four clickable views report to
 * onViewClicked, and the service panel reports to onButtonWebPageClicked. The views that carry
 * listeners are also kept in this object's own fields, because unbind needs them to detach
 * listeners after the activity's fields are cleared. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.solnofen.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quandaren.android.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewBtnDebugchangeserver;

  private View viewIvTitlebarBack;

  private View viewIvLogo;

  private View viewCenterQqgroupPanel;

  private View viewCenterServicePanel;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tvTitlebarText = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_text, "field 'tvTitlebarText'", TextView.class);
    target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_debugchangeserver, "field 'btnDebugchangeserver' and method 'onViewClicked'");
    target.btnDebugchangeserver = Utils.castView(view, R.id.btn_debugchangeserver, "field 'btnDebugchangeserver'", Button.class);
    viewBtnDebugchangeserver = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked is shared by four views, so it must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    viewIvTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
    viewIvLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_qqgroup_panel, "method 'onViewClicked'");
    viewCenterQqgroupPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_service_panel, "method 'onButtonWebPageClicked'");
    viewCenterServicePanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonWebPageClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvChannel = null;
    target.tvTitlebarText = null;
    target.tvDebug = null;
    target.btnDebugchangeserver = null;

    viewBtnDebugchangeserver.setOnClickListener(null);
    viewBtnDebugchangeserver = null;
    viewIvTitlebarBack.setOnClickListener(null);
    viewIvTitlebarBack = null;
    viewIvLogo.setOnClickListener(null);
    viewIvLogo = null;
    viewCenterQqgroupPanel.setOnClickListener(null);
    viewCenterQqgroupPanel = null;
    viewCenterServicePanel.setOnClickListener(null);
    viewCenterServicePanel = null;
  }
}
