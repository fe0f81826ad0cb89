package com.solnofen.android.activity;

import app.api.ApiCallback;
import app.util.ToastUtils;

import com.solnofen.android.entity.NeedRecord;
import com.solnofen.android.view.InfoRecordDialog;

/**
 * The record check before withdrawing a typed amount: without a real-name record the record
 * dialog opens (the withdrawal follows its import), else the withdrawal goes ahead.
 */
class CustomAmountCheckCallback implements ApiCallback<NeedRecord> {
    private final TxpageActivity activity;
    private final int amount;

    CustomAmountCheckCallback(TxpageActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onSuccess(NeedRecord data, String msg) {
        if (data != null && data.isNeedRecord()) {
            activity.dialog = new InfoRecordDialog(activity);
            activity.dialog.show();
            activity.showCertDialog(amount);
        } else {
            activity.withdraw(amount);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showError(code, msg);
    }
}
