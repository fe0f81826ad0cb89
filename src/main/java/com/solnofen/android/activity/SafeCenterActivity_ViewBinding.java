/*
 * Binds SafeCenterActivity's seven view fields from a source view and gives each of those views a
 * debounced click listener. Every listener forwards to the activity's public onClick, which acts
 * on the back icon and the setting_safe row only. unbind clears the fields and listeners once; a
 * second call throws because target is nulled first.
 */
package com.solnofen.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quandaren.android.R;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind. Its being null marks the bindings as released.
   */
  private SafeCenterActivity target;

  /**
   * Each View field below keeps a view that received a listener, so unbind can remove it without
   * going through the target's fields.
   */
  private View titlebarBackView;

  private View titlebarMistakeView;

  private View titlebarShareView;

  private View titlebarTextView;

  private View titlebarPanelView;

  private View settingSafeView;

  private View writeOffView;

  @UiThread
  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found once as a plain View, cast into the activity's field, and given the
    // listener. ButterKnife throws if the id is absent or the class differs.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvTitlebarBack' and method 'onClick'");
    target.mIvTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvTitlebarBack'", ImageView.class);
    titlebarBackView = view;
    // The debouncing base class drops repeat clicks that arrive in quick succession before the tap
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titlebar_mistake, "field 'mIvTitlebarMistake' and method 'onClick'");
    target.mIvTitlebarMistake = Utils.castView(view, R.id.iv_titlebar_mistake, "field 'mIvTitlebarMistake'", ImageView.class);
    titlebarMistakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titlebar_share, "field 'mIvTitlebarShare' and method 'onClick'");
    target.mIvTitlebarShare = Utils.castView(view, R.id.iv_titlebar_share, "field 'mIvTitlebarShare'", ImageView.class);
    titlebarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text and titlebar panel also get listeners, but onClick has no case for their ids,
    // so their taps do nothing.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_text, "field 'mTvTitlebarText' and method 'onClick'");
    target.mTvTitlebarText = Utils.castView(view, R.id.tv_titlebar_text, "field 'mTvTitlebarText'", TextView.class);
    titlebarTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_panel, "field 'mTitlebarPanel' and method 'onClick'");
    target.mTitlebarPanel = Utils.castView(view, R.id.titlebar_panel, "field 'mTitlebarPanel'", RelativeLayout.class);
    titlebarPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_safe, "field 'mSettingSafe' and method 'onClick'");
    target.mSettingSafe = Utils.castView(view, R.id.setting_safe, "field 'mSettingSafe'", RelativeLayout.class);
    settingSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_off, "field 'mWriteOff' and method 'onClick'");
    // The write_off view is bound as a WebView and also gets a click listener, which onClick
    // ignores.
    target.mWriteOff = Utils.castView(view, R.id.write_off, "field 'mWriteOff'", WebView.class);
    writeOffView = view;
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
    SafeCenterActivity target = this.target;
    // Reading into a local before clearing the field means a repeated unbind fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitlebarBack = null;
    target.mIvTitlebarMistake = null;
    target.mIvTitlebarShare = null;
    target.mTvTitlebarText = null;
    target.mTitlebarPanel = null;
    target.mSettingSafe = null;
    target.mWriteOff = null;

    // The listeners capture the activity, so each is removed before its view reference is dropped.
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;
    titlebarMistakeView.setOnClickListener(null);
    titlebarMistakeView = null;
    titlebarShareView.setOnClickListener(null);
    titlebarShareView = null;
    titlebarTextView.setOnClickListener(null);
    titlebarTextView = null;
    titlebarPanelView.setOnClickListener(null);
    titlebarPanelView = null;
    settingSafeView.setOnClickListener(null);
    settingSafeView = null;
    writeOffView.setOnClickListener(null);
    writeOffView = null;
  }
}
