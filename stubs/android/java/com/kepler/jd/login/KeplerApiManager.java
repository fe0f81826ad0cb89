// Stand-in for the JD Kepler SDK (not served by any registry): opens JD pages in the JD app.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * The JD app is not installed here, so every request reports status 3 ("the JD app is not installed").
 */
public class KeplerApiManager {
    private static final int STATUS_APP_NOT_INSTALLED = 3;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        action.onStatus(STATUS_APP_NOT_INSTALLED, url);
    }
}
