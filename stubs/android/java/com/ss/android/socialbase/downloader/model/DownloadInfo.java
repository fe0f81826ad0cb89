// Stand-in for the Pangle download library com.ss.android (not served by any registry): the record of one download.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private String name;
    private String savePath;

    /** The downloaded file's name, in savePath. */
    public String getName() {
        return name;
    }

    public String getSavePath() {
        return savePath;
    }

    /** Marks the record once its install guide shows; this stand-in keeps no records, so there is none to mark. */
    public void markInstallGuideShown() {
    }
}
