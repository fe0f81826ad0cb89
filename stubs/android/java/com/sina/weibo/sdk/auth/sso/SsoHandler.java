// Stand-in for the Weibo SDK, old API (not served by any registry): sign-in, which fails as Weibo is not installed.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("Weibo is not installed"));
    }

    /** Hands an activity result from Weibo on; no request went to Weibo here, so there is none. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
