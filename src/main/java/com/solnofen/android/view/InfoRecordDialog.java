package com.solnofen.android.view;

import android.app.Dialog;
import android.content.Context;

import com.quandaren.android.R;

/**
 * The real-name record form that a withdrawal needs: name, ID card number, phone and its SMS code.
 * The withdrawal screen looks its fields up and handles them.
 */
public class InfoRecordDialog extends Dialog {

    public InfoRecordDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_info_record);
    }
}
