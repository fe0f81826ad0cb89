// Stand-in for the Weibo SDK, old API (not served by any registry): Weibo sharing; Weibo is not installed here.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * A share's answer comes back to the asking activity as a new intent (onNewIntent), which doResultIntent reads; with
 * no Weibo here, the answer is a failure.
 */
public class WbShareHandler {
    private static final String EXTRA_RESULT = "com.sina.weibo.sdk.share.result";
    private static final int RESULT_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Registers the app with Weibo; false, as Weibo is not installed. */
    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent answer = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_RESULT, RESULT_FAIL);
        activity.startActivity(answer);
    }

    /** Reads a share's answer from the intent; an intent with none is left alone. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent != null && intent.getIntExtra(EXTRA_RESULT, -1) == RESULT_FAIL) {
            callback.onWbShareFail();
        }
    }
}
