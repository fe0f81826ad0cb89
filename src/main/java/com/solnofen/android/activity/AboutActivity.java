/*
 * Fills the about screen in onCreate and routes its clicks by view id. The debug part shows the
 * current base URL with a change-server button; it is visible from the start when Logger.DEBUG is
 * on, or after five logo taps. Changing the server stores the typed URL in DebugStore, calls
 * UrlUtil.init, and redraws the debug label. The customer service button opens the page from the
 * stored static pages, or a default path.
 */
package com.solnofen.android.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.PageItem;

import app.config.UrlUtil;
import app.share.TencentHelper;
import app.storage.DebugStore;
import app.storage.SettingsStore;
import app.util.Logger;
import butterknife.ButterKnife;

/**
 * 关于我们: version and channel, the QQ group, the customer service page. The debug part (shown in
 * debug builds, or after five taps on the logo) names the server and changes it.
 */
public class AboutActivity extends BaseActivity {
    TextView tvVersion;
    TextView tvChannel;
    TextView tvTitlebarText;
    TextView tvDebug;
    Button btnDebugchangeserver;

    /**
     * Never reset, so every tap from the fifth on calls showDebug(true) again.
     */
    private int logoTaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        tvTitlebarText.setText(R.string.about_title);
        try {
            // A missing package leaves the version label as the layout has it.
            tvVersion.setText(getString(R.string.about_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvChannel.setText(getString(R.string.about_channel, MainApplication.getChannel()));
        showDebug(Logger.DEBUG);
    }

    private void showDebug(boolean visible) {
        // The label is set on each call, so after a server change it shows the new BASE_URL.
        tvDebug.setText(getString(R.string.about_server, UrlUtil.BASE_URL));
        tvDebug.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnDebugchangeserver.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs for the back arrow, logo, QQ group panel and change-server button, told apart by id;
     * any other id does nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.iv_logo:
                if (++logoTaps >= 5) {
                    showDebug(true);
                }
                break;
            case R.id.center_qqgroup_panel:
                String group = SettingsStore.getQqGroup(this);
                // An empty stored group is taken to mean the config never arrived, hence the
                // network message.
                if (TextUtils.isEmpty(group)) {
                    showMessage("网络错误，请重试！");
                } else {
                    TencentHelper.openProfile(this, group);
                }
                break;
            case R.id.btn_debugchangeserver:
                changeServer();
                break;
        }
    }

    /**
     * The customer service page of the app config, or the default one.
     */
    void onButtonWebPageClicked(View view) {
        PageItem pages = SettingsStore.getStaticPages(this);
        // A missing PageItem and an empty kfzx field both fall back to the built-in callcenter
        // path.
        String page = pages == null || TextUtils.isEmpty(pages.getKfzx()) ? "/page/sys/callcenter.html" : pages.getKfzx();
        AppRouter.open(this, UrlUtil.buildUrl(page), null);
    }

    /**
     * Asks for the server's base URL; an empty one goes back to the built-in server.
     */
    private void changeServer() {
        EditText input = new EditText(this);
        input.setText(UrlUtil.BASE_URL);
        new AlertDialog.Builder(this)
                .setTitle(R.string.about_change_server)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String url = input.getText().toString().trim();
                    DebugStore.setBaseUrl(this, url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
                    // Runs before showDebug, so the label reads BASE_URL after UrlUtil has been
                    // re-initialised from the store.
                    UrlUtil.init(this);
                    showDebug(true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
