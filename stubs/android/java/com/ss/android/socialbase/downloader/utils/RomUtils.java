// Stand-in for the Pangle download library com.ss.android (not served by any registry): the device's ROM family.
package com.ss.android.socialbase.downloader.utils;

/**
 * Each ROM family has its own install guide. The families come from the SDK's settings; none is known here, so none
 * matches.
 */
public class RomUtils {

    public static boolean isPrimaryGuideRom() {
        return false;
    }

    public static boolean isSecondaryGuideRom() {
        return false;
    }

    public static boolean isTertiaryGuideRom() {
        return false;
    }

    public static boolean isFallbackGuideRom() {
        return false;
    }
}
