/*
 * Shows an install guide dialog for a finished download, identified by the download id carried in
 * the launching intent. startInstallGuide stores the callback in the static field and starts this
 * activity in a new task with type 6. handleIntent then reads the id, picks ROM-specific guide
 * text and a delay, and takes the app's name and icon from the downloaded APK when that file
 * exists. The global install-guide listener draws the dialog with the stored callback. A missing
 * download record or an unparsable APK goes to notifyInstallGuide instead, and onDestroy dismisses
 * the dialog and clears the callback.
 */
package com.ss.android.downloadlib.guide.install;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.config.GuideTextProvider;
import com.ss.android.downloadlib.core.DownloadGlobals;
import com.ss.android.socialbase.appdownloader.AppDownloadUtils;
import com.ss.android.socialbase.appdownloader.callback.GuideCallback;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.event.EventMessage;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.RomUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装引导弹窗
 */
public class InstallGuideActivity extends TTDelegateActivity {

    /**
     * Static so startInstallGuide can pass the callback to the activity it launches. Each call
     * replaces the previous callback, and the activity's destroy clears it.
     */
    private static GuideCallback guideCallback;

    @Override
    protected void handleIntent() {
        // intent is a base-class field; it is filled from getIntent() only when nothing has set it
        // yet.
        if (intent == null) {
            intent = getIntent();
        }

        // Only type 6, the value startInstallGuide writes, is handled; any other type leaves the
        // activity open without a guide.
        if (intent.getIntExtra("type", 0) == 6) {
            int id = intent.getIntExtra("download_info_id", 0);
            String guideText = getGuideText(id);
            long guideDelay = GuideTextProvider.getGuideDelay(id);
            DownloadInfo info = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(id);
            if (info == null) {
                notifyInstallGuide(id);
                return;
            }

            // The record's name is the fallback when no APK sits at the save path, and in that
            // case the icon stays null.
            String appName = info.getName();
            Drawable appIcon = null;
            File apkFile = new File(info.getSavePath(), info.getName());
            if (apkFile.exists()) {
                PackageManager pm = DownloadGlobals.getContext().getPackageManager();
                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), AppDownloadUtils.getPackageInfoFlags());
                } catch (Exception e) {
                    // an unreadable archive is handled by the null check below
                }
                if (pkgInfo != null && pkgInfo.applicationInfo != null) {
                    ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
                    // Pointing publicSourceDir at the archive lets loadLabel and
                    // getApplicationIcon read resources from an APK that is not installed.
                    applicationInfo.publicSourceDir = apkFile.getAbsolutePath();
                    appName = applicationInfo.loadLabel(pm).toString();
                    appIcon = pm.getApplicationIcon(applicationInfo);
                } else {
                    notifyInstallGuide(id);
                    return;
                }
            }
            // The record is marked only after the name and icon are resolved, so both failure
            // returns leave it unmarked.
            info.markInstallGuideShown();
            DownloadGlobals.getInstallGuideListener().showInstallGuide(this, id, appName, appIcon, guideText, guideDelay, guideCallback);
        }
    }

    private void notifyInstallGuide(int downloadId) {
        if (guideCallback != null) {
            guideCallback.onGuideFailed();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("download_info_id", downloadId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Without a callback, the failure is sent as event type 6 with a JSON body such as
            // {"download_info_id":42}.
            DownloadGlobals.getEventListener().onEvent(null, new EventMessage(0, jsonObject.toString()), 6);
        }
    }


    public static void startInstallGuide(int downloadId, GuideCallback callback) {
        guideCallback = callback;
        Intent intent = new Intent(DownloadGlobals.getContext(), InstallGuideActivity.class);
        // The start goes through the global context rather than an activity, which is why the
        // new-task flag is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 6);
        intent.putExtra("download_info_id", downloadId);
        DownloadGlobals.getContext().startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed through the same global listener that showed it, before the
        // callback is dropped.
        DownloadGlobals.getInstallGuideListener().dismissInstallGuide();
        guideCallback = null;
    }

    /**
     * ROM checks run in a fixed order and the first match wins; when no check matches, the empty
     * string is returned as the guide text.
     */
    private String getGuideText(int downloadId) {
        String guideTextFormat = "";
        if (RomUtils.isPrimaryGuideRom()) {
            guideTextFormat = GuideTextProvider.getPrimaryRomGuideText(downloadId);
        } else if (RomUtils.isSecondaryGuideRom()) {
            guideTextFormat = GuideTextProvider.getSecondaryRomGuideText(downloadId);
        } else if (RomUtils.isTertiaryGuideRom()) {
            guideTextFormat = GuideTextProvider.getTertiaryRomGuideText(downloadId);
        } else if (RomUtils.isFallbackGuideRom()) {
            guideTextFormat = GuideTextProvider.getFallbackRomGuideText(downloadId);
        }
        return guideTextFormat;
    }
}
