package com.solnofen.android.fragment;

import app.api.ApiCallback;
import lib.app.core.data.LogUtil;

import com.solnofen.android.entity.EmptyData;

class GroupBeanCallback implements ApiCallback<EmptyData> {

    @Override
    public void onSuccess(EmptyData data, String msg) {
        LogUtil.debug("groupBean:" + msg);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
