// Stand-in for the Pangle download library com.ss.android (not served by any registry): install guide callback.
package com.ss.android.socialbase.appdownloader.callback;

public interface GuideCallback {
    void onGuideFailed();
}
