package com.solnofen.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.quandaren.android.R;

/**
 * Asks for the user's sex. The listener gets which = 1 for male, 2 for female, 0 when the dialog
 * is cancelled without a choice.
 */
public class GenderDialog extends Dialog {

    private DialogInterface.OnClickListener listener;

    public GenderDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_gender);
        findViewById(R.id.male_panel).setOnClickListener(v -> select(1));
        findViewById(R.id.female_panel).setOnClickListener(v -> select(2));
        setOnCancelListener(dialog -> select(0));
    }

    /**
     * The label of a sex as the listener gets it: 1 male, 2 female, anything else unset.
     */
    public static int labelOf(int sex) {
        return sex == 1 ? R.string.gender_male : sex == 2 ? R.string.gender_female : R.string.gender_unset;
    }

    public void setOnSelectListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    private void select(int sex) {
        dismiss();
        if (listener != null) {
            listener.onClick(this, sex);
        }
    }
}
