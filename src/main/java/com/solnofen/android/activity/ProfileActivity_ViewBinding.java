/*
 * Binds ProfileActivity's view fields to views found by id under a source view. It also routes
 * clicks on eight views to the activity's onViewClicked, and unbind undoes both. The constructor
 * fills the target's fields and keeps its own reference to each clicked view, so unbind can later
 * detach that view's listener. unbind may run once per instance: it nulls target first, so a
 * second call throws.
 */
package com.solnofen.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quandaren.android.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which clears it to
   * mark the bindings as released.
   */
  private ProfileActivity target;

  /**
   * The target's btLogout field points at the same view. This copy exists so unbind can remove the
   * listener without reading the target's field.
   */
  private View logoutView;

  private View titlebarBackView;

  /**
   * The panel rows, like the titlebar back icon, have no field on the target, so these references
   * are the only ones this class holds to them.
   */
  private View avatarPanelView;

  private View nicknamePanelView;

  private View sexPanelView;

  private View phonenumberPanelView;

  private View wxboundPanelView;

  private View masterPanelView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // In ButterKnife, findRequiredViewAsType throws if the id is absent under source or the view
    // has the wrong class. The quoted text names the field in that error.
    target.tvTitlebarText = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_text, "field 'tvTitlebarText'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhonenumber'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // bt_logout is both a field and a click target. It is looked up once as a plain View, cast for
    // the field, and the same View then gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", Button.class);
    logoutView = view;
    // Every listener here forwards to onViewClicked, which must tell the views apart by id. The
    // debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvWXBound = Utils.findRequiredViewAsType(source, R.id.tv_wxbound, "field 'tvWXBound'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    // From here on, views are looked up only to attach listeners, so the description names the
    // method alone.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_panel, "method 'onViewClicked'");
    avatarPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_panel, "method 'onViewClicked'");
    nicknamePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_panel, "method 'onViewClicked'");
    sexPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonenumber_panel, "method 'onViewClicked'");
    phonenumberPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxbound_panel, "method 'onViewClicked'");
    wxboundPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.master_panel, "method 'onViewClicked'");
    masterPanelView = view;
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
    ProfileActivity target = this.target;
    // The local copy lets the field be cleared first, so a second unbind call fails here instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarText = null;
    target.tvNickname = null;
    target.tvPhonenumber = null;
    target.tvUserId = null;
    target.ivAvatar = null;
    target.btLogout = null;
    target.tvSex = null;
    target.tvWXBound = null;
    target.tvMaster = null;

    // The anonymous listeners capture the target. Removing them from the views stops the views
    // from keeping the activity reachable after unbind.
    logoutView.setOnClickListener(null);
    logoutView = null;
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;
    avatarPanelView.setOnClickListener(null);
    avatarPanelView = null;
    nicknamePanelView.setOnClickListener(null);
    nicknamePanelView = null;
    sexPanelView.setOnClickListener(null);
    sexPanelView = null;
    phonenumberPanelView.setOnClickListener(null);
    phonenumberPanelView = null;
    wxboundPanelView.setOnClickListener(null);
    wxboundPanelView = null;
    masterPanelView.setOnClickListener(null);
    masterPanelView = null;
  }
}
