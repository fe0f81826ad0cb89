// Stand-in for the Pangle download library com.ss.android (not served by any registry): the record of one download.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private String name;
    private String savePath;
    private boolean installGuideShown;

    /** The downloaded file's name, in savePath. */
    public String getName() {
        return name;
    }

    public String getSavePath() {
        return savePath;
    }

    public void markInstallGuideShown() {
        installGuideShown = true;
    }
}
