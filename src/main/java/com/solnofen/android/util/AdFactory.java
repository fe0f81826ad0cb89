package com.solnofen.android.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The Pangle ad requests of the draw-video task screen.
 */
public class AdFactory {

    /** One full-screen draw-feed express ad, drawn at the activity's screen size. */
    public static AdSlot createDrawAdSlot(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new AdSlot.Builder()
                .setCodeId("YOUR_DRAW_VIDEO_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(metrics.widthPixels / metrics.density,
                        metrics.heightPixels / metrics.density)
                .build();
    }

    public static TTAdNative createAdNative(Activity activity) {
        return TTAdSdk.getAdManager().createAdNative(activity);
    }
}
