// Stand-in for the Pangle ad SDK (not served by any registry): loads ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no ad network here: a request is answered on the main thread with the number of placeholder ads it asked
 * for.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Loads full-screen draw-feed express ads; each one's video plays when its rendered view is shown. */
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
