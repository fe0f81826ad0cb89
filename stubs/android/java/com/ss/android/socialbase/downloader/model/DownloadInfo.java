// Stand-in for the Pangle download library com.ss.android (not served by any registry): the record of one download.
package com.ss.android.socialbase.downloader.model;

/** None is ever made: the Downloader stand-in downloads nothing. */
public class DownloadInfo {
    /** The downloaded file's name, in savePath. */
    public String getName() {
        return null;
    }

    public String getSavePath() {
        return null;
    }

    /** Marks the record once its install guide shows; this stand-in keeps no records, so there is none to mark. */
    public void markInstallGuideShown() {
    }
}
