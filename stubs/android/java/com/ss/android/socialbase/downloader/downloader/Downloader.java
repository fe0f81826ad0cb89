// Stand-in for the Pangle download library com.ss.android (not served by any registry): the downloads.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * This stand-in downloads nothing, so it holds no download record.
 */
public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    /** The record of download id, or null when there is none. */
    public DownloadInfo getDownloadInfo(int id) {
        return null;
    }
}
