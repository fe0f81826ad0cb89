package com.solnofen.android.activity;

/**
 * The record check before withdrawing one of the preset amounts; it goes on as for a typed one.
 */
class SelectedAmountCheckCallback extends CustomAmountCheckCallback {

    SelectedAmountCheckCallback(TxpageActivity activity, int amount) {
        super(activity, amount);
    }
}
