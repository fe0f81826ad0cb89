package com.solnofen.android.fragment;

import app.api.ApiCallback;

import com.solnofen.android.entity.EmptyData;

import app.util.ToastUtils2;

/**
 * Shows the server message prefixed with "BannerDown". Failures are ignored.
 */
class BannerDownCallback implements ApiCallback<EmptyData> {

    /**
     * HomeFragment builds it with the object whose click is reported; the report needs nothing from it.
     */
    BannerDownCallback(Object owner) {
    }
    @Override
    public void onSuccess(EmptyData data, String msg) {
        ToastUtils2.show("BannerDown" + msg);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
