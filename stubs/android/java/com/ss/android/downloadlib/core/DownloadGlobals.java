// Stand-in for the Pangle download library com.ss.android (not served by any registry): what the library shares.
package com.ss.android.downloadlib.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ss.android.socialbase.appdownloader.callback.GuideCallback;
import com.ss.android.socialbase.downloader.event.EventMessage;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's Context (given by setContext), where download events go (the log, as there is no ad server here) and
 * an install guide listener that shows nothing (the Downloader stand-in holds no record to guide the install of).
 */
public class DownloadGlobals {
    private static Context context;
    private static final EventListener EVENT_LISTENER =
            (info, message, type) -> Log.i("DownloadGlobals", "download event " + type + ": " + message);
    private static final InstallGuideListener INSTALL_GUIDE_LISTENER = new InstallGuideListener() {
        @Override
        public void showInstallGuide(Activity activity, int downloadId, String appName, Drawable appIcon,
                                     String guideText, long guideDelay, GuideCallback callback) {
        }

        @Override
        public void dismissInstallGuide() {
        }
    };

    public interface EventListener {
        void onEvent(DownloadInfo info, EventMessage message, int type);
    }

    public interface InstallGuideListener {
        void showInstallGuide(Activity activity, int downloadId, String appName, Drawable appIcon, String guideText,
                              long guideDelay, GuideCallback callback);

        void dismissInstallGuide();
    }

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static EventListener getEventListener() {
        return EVENT_LISTENER;
    }

    public static InstallGuideListener getInstallGuideListener() {
        return INSTALL_GUIDE_LISTENER;
    }
}
