package com.solnofen.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import app.storage.SettingsStore;
import app.util.AppUtils;

import com.quandaren.android.R;
import com.solnofen.android.entity.VerItem;

/**
 * Offers a newer version: "update" opens its download page, or the app's market page when it
 * names none; "later" closes, and with "ignore this version" ticked that version is not offered
 * again.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Activity activity, VerItem verItem) {
        super(activity);
        setContentView(R.layout.dialog_update);
        TextView content = findViewById(R.id.update_content);
        content.setText(verItem.getDesp());
        CheckBox ignore = findViewById(R.id.update_id_check);

        findViewById(R.id.update_id_ok).setOnClickListener(v -> {
            dismiss();
            String url = verItem.getUrl();
            if (TextUtils.isEmpty(url)) {
                url = "market://details?id=" + activity.getPackageName();
            }
            try {
                AppUtils.openBrowser(activity, url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        findViewById(R.id.update_id_cancel).setOnClickListener(v -> {
            if (ignore.isChecked()) {
                SettingsStore.setUpdateIgnore(activity, verItem.getVerCode());
            }
            dismiss();
        });
    }
}
