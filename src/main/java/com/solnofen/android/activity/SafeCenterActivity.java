/*
 * Shows a security-center screen whose one action opens the account log-off page. initData loads
 * the static page settings into pageItem, which may be null. A tap on the setting_safe row, when
 * the user is logged in, records an analytics event and takes the log-off URL from pageItem. When
 * logged out, it shows a prompt and starts LoginActivity.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.config.UrlUtil;
import app.storage.LoginChecker;
import app.storage.SettingsStore;
import analytics.Tracker;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.PageItem;

public class SafeCenterActivity extends AppCompatActivity {

    /**
     * Overwritten on each setting_safe tap; it is null when the user is logged out or pageItem is
     * missing.
     */
    String logOffUrl = null;
    private PageItem pageItem;

    ImageView mIvTitlebarBack;
    ImageView mIvTitlebarMistake;
    ImageView mIvTitlebarShare;
    TextView mTvTitlebarText;
    RelativeLayout mTitlebarPanel;
    RelativeLayout mSettingSafe;
    WebView mWriteOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_center);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitlebarText.setText("安全中心");
        // The result may be null, and onClick checks for that before reading the log-off URL.
        pageItem = SettingsStore.getStaticPages(this);
        if (pageItem == null) {
            return;
        }
    }

    /**
     * The binding class routes taps on seven views here, but only the back icon and the
     * setting_safe row have cases; other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                this.finish();
                break;
            case R.id.setting_safe:
                if (LoginChecker.isLoggedIn(this)) {
                    Tracker.onEvent(this, "userLogOff");
                    // A missing pageItem yields a null URL, so the tap records the event but opens
                    // nothing.
                    logOffUrl = pageItem != null ? pageItem.getUserLogOff() : null;
                } else {
                    logOffUrl = null;
                    Toast.makeText(SafeCenterActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    // The login screen starts on top of this one, which stays open underneath.
                    startActivity(new Intent(SafeCenterActivity.this, LoginActivity.class));
                }
                // A page opens only when a non-empty URL is set. The URL is passed through
                // UrlUtil.buildUrl before routing.
                if (!TextUtils.isEmpty(logOffUrl)) {
                    String url = UrlUtil.buildUrl(logOffUrl);
                    AppRouter.open(this, url, null);
                }
                break;
        }
    }
}
