// Stand-in for the Pangle download library com.ss.android (not served by any registry): install guide texts.
package com.ss.android.downloadlib.config;

/**
 * The guide's text for each ROM and its delay come from the ad server's settings. There is no such server here, so
 * there is no text and no delay.
 */
public class GuideTextProvider {

    public static long getGuideDelay(int downloadId) {
        return 0;
    }

    public static String getPrimaryRomGuideText(int downloadId) {
        return "";
    }

    public static String getSecondaryRomGuideText(int downloadId) {
        return "";
    }

    public static String getTertiaryRomGuideText(int downloadId) {
        return "";
    }

    public static String getFallbackRomGuideText(int downloadId) {
        return "";
    }
}
