// Stand-in for the Pangle download library com.ss.android (not served by any registry): app download helpers.
package com.ss.android.socialbase.appdownloader;

public class AppDownloadUtils {

    /** The PackageManager flags for reading a downloaded APK; its name and icon need none. */
    public static int getPackageInfoFlags() {
        return 0;
    }
}
