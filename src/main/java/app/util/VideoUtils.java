package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solnofen.android.activity.DrawNativeVideoActivity;
import com.solnofen.android.activity.RewardVideoActivity;

/**
 * Opens the ad-video task screens for a native://view?viewname=watch...&taskId=N link; the screen
 * reports task N when the video is watched.
 */
public class VideoUtils {

    /** The Pangle draw-feed video. */
    public static void watchVideo(String url, Activity activity) {
        watch(url, activity, DrawNativeVideoActivity.class);
    }

    /** The GDT reward video. */
    public static void watchGdtVideo(String url, Activity activity) {
        watch(url, activity, RewardVideoActivity.class);
    }

    private static void watch(String url, Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("taskId", Uri.parse(url).getQueryParameter("taskId"));
        activity.startActivity(intent);
    }
}
