/*
 * Receives the reply to an API call that has an empty payload. On success it logs the returned
 * message after the "groupBean:" prefix, and a failure is ignored.
 */
package com.solnofen.android.fragment;

import app.api.ApiCallback;
import app.util.Logger;

import com.solnofen.android.entity.EmptyData;

class GroupBeanCallback implements ApiCallback<EmptyData> {

    GroupBeanCallback(Object owner) {
    }

    @Override
    public void onSuccess(EmptyData data, String msg) {
        Logger.log("groupBean:" + msg);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
