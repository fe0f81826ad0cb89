/*
 * Receives the reply to an API call that has an empty payload. On success it logs the returned
 * message after a fixed prefix, and a failure is ignored.
 */
package com.solnofen.android.fragment;

import app.api.ApiCallback;
import app.util.Logger;

import com.solnofen.android.entity.EmptyData;

class BannerCallback implements ApiCallback<EmptyData> {

    BannerCallback(Object owner) {
    }

    @Override
    public void onSuccess(EmptyData data, String msg) {
        Logger.log("111banner0" + msg);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
