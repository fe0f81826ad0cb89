// Stand-in for the Tencent GDT ad SDK (not served by any registry): a reward video ad, with no ad network.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading gives a placeholder ad with no video or bid data, and showing it plays through at once. Each answer comes on
 * the main thread, through the listener, in the SDK's order.
 */
public class RewardVideoAD {
    /** How long a loaded ad may be shown, as the SDK allows. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private static final int TYPE_VIDEO = 0;

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The elapsedRealtime at which the loaded ad expires; 0 until loaded. */
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getRewardAdType() {
        return TYPE_VIDEO;
    }

    /** The ad's price level; a placeholder ad was bid for by no one, so it has none. */
    public String getECPMLevel() {
        return "";
    }

    /** The ad's price; -1, as no one bid for a placeholder ad. */
    public int getECPM() {
        return -1;
    }

    /** The video's length in ms; the placeholder has no video. */
    public int getVideoDuration() {
        return 0;
    }

    /** Extra details of the loaded ad, such as its request id; a placeholder has none. */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
