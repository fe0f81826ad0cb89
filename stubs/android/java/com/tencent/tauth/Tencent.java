// Stand-in for the QQ open SDK (not served by any registry): QQ sign-in and sharing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * QQ is not installed here, so every request fails at once through the listener it was given (or returns false);
 * nothing goes to the network.
 */
public class Tencent {
    private static final String NOT_INSTALLED = "QQ is not installed";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(NOT_INSTALLED, "login (" + scope + ") for app " + appId));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(NOT_INSTALLED, "share to QQ for app " + appId));
    }

    /** Opens a chat with the QQ user uin; false, as there is no QQ to open it in. */
    public boolean startWPAConversation(Activity activity, String uin, String text) {
        return false;
    }

    /** Opens the page for joining the QQ group of this key; false, as there is no QQ to open it in. */
    public boolean joinGroup(Activity activity, String key) {
        return false;
    }

    /** Hands an activity result from QQ to the listener; no request went to QQ here, so none is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
