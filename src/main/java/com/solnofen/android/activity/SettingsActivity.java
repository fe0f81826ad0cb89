/*
 * A settings screen: a push switch tied straight to SettingsStore, a version check and a link to
 * the safe center. The check asks the server for the app config, then reads the upgrade version
 * from SettingsStore and compares it with the installed version code.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.quandaren.android.R;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.VerItem;
import com.solnofen.android.view.UpdateDialog;

import app.api.ApiCallback;
import app.api.AppApi;
import app.storage.SettingsStore;
import app.util.VersionUtil;

/**
 * 设置: the push messages switch (SettingsStore), the check for a newer version, which
 * refreshes only the upgrade version of the app config (call type 2), and the safety center.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.tv_titlebar_text)).setText(R.string.settings_title);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> finish());
        Switch push = findViewById(R.id.switch_pushmsg);
        // The switch starts from the stored value, and each toggle is stored at once; there is no
        // separate save step.
        push.setChecked(SettingsStore.isPushEnabled(this));
        push.setOnCheckedChangeListener((view, checked) -> SettingsStore.setPushEnabled(this, checked));
        findViewById(R.id.setting_update_panel).setOnClickListener(v -> checkUpdate());
        findViewById(R.id.setting_safecenter_panel).setOnClickListener(v -> startActivity(new Intent(this, SafeCenterActivity.class)));
    }

    private void checkUpdate() {
        // The answer carries no data, so the result is read from SettingsStore only after the call
        // succeeds.
        AppApi.fetchAppConfig(2, new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData data, String msg) {
                VerItem verItem = SettingsStore.getUpgradeVer(context);
                // Only a strictly higher code offers an update. A stored verCode of 12 against an
                // installed 11 shows the dialog; an equal code or no stored version shows the
                // up-to-date message.
                if (verItem != null && verItem.getVerCode() > VersionUtil.getVersionCode(context)) {
                    new UpdateDialog(SettingsActivity.this, verItem).show();
                } else {
                    showMessage(R.string.settings_latest);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's failure text is shown as it is.
                showMessage(msg);
            }
        });
    }
}
