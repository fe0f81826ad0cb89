// Stand-in for the Pangle download library com.ss.android (not served by any registry): what the library shares.
package com.ss.android.downloadlib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.android.socialbase.appdownloader.callback.GuideCallback;
import com.ss.android.socialbase.downloader.event.EventMessage;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's Context (given by setContext), where download events go (the log, as there is no ad server here) and
 * how an install guide shows.
 */
public class DownloadGlobals {
    private static Context context;
    private static final EventListener EVENT_LISTENER =
            (info, message, type) -> Log.i("DownloadGlobals", "download event " + type + ": " + message);
    private static final InstallGuideListener INSTALL_GUIDE_LISTENER = new DialogInstallGuide();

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

    /** Shows the guide as a dialog after its delay; closing the dialog closes the guide's activity. */
    private static final class DialogInstallGuide implements InstallGuideListener {
        private AlertDialog dialog;

        @Override
        public void showInstallGuide(Activity activity, int downloadId, String appName, Drawable appIcon,
                                     String guideText, long guideDelay, GuideCallback callback) {
            AlertDialog guide = new AlertDialog.Builder(activity).setTitle(appName).setIcon(appIcon)
                    .setMessage(guideText).setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(d -> activity.finish()).create();
            dialog = guide;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!activity.isFinishing()) {
                    guide.show();
                }
            }, guideDelay);
        }

        @Override
        public void dismissInstallGuide() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
