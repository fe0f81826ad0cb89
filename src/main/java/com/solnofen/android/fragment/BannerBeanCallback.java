/*
 * Shows the text "BannerBean" plus the server message as a toast when an EmptyData request
 * succeeds; failures are ignored.
 */
package com.solnofen.android.fragment;

import app.api.ApiCallback;

import com.solnofen.android.entity.EmptyData;

import app.util.ToastUtils2;

class BannerBeanCallback implements ApiCallback<EmptyData> {

    BannerBeanCallback(Object owner) {
    }
    @Override
    public void onSuccess(EmptyData data, String msg) {
        ToastUtils2.show("BannerBean" + msg);
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
