/*
 * Handles the answer to the record dialog's SMS code request: on success it shows the returned
 * text and restarts the countdown on the activity's get-code view.
 */
package com.solnofen.android.activity;

import app.api.ApiCallback;
import app.util.ToastUtils;
import common.app.base.util.CodeCountDownTimer;

/**
 * The record dialog's SMS code request: once sent, its "get code" button counts down 60 seconds.
 */
class SendCodeCallback implements ApiCallback<String> {
    private final TxpageActivity activity;

    SendCodeCallback(TxpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg) {
        ToastUtils.show(data);
        // The old timer is cancelled first, so two timers never write to the same button when a
        // code is requested again.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        activity.countDownTimer = new CodeCountDownTimer(activity.getCodeView, 60000);
        activity.countDownTimer.start();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
