package app.util;

import android.app.Activity;

import java.io.File;

public class FileUtils {

    /**
     * The file that a share image is written or downloaded to, in the app's external cache so that
     * the sharing app can read it.
     */
    public static File getShareImageFile(Activity activity) {
        return new File(activity.getExternalCacheDir(), "share_image.jpg");
    }
}
