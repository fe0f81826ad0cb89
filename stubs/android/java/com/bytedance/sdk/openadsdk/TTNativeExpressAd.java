// Stand-in for the Pangle ad SDK (not served by any registry): an express ad, drawn into a view of its own.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Here the view is a solid placeholder; its video starts when the view is shown and ends right after.
 */
public class TTNativeExpressAd {
    /** The placeholder ad leads nowhere when clicked: it has no interaction type. */
    private static final int INTERACTION_NONE = 0;

    private final Context context;
    private final AdSlot adSlot;
    private ExpressVideoAdListener videoAdListener;
    private ExpressAdInteractionListener interactionListener;
    private boolean played;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long duration, long currentPosition);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float widthDp, float heightDp);
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** Whether a tap may pause the video; the placeholder video ends as soon as it starts, so none can. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** Draws the ad's view and hands it to onRenderSuccess, for the app to add where it is shown. */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                play(this);
            }
        };
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(sizePx(adSlot.expressWidthDp, density),
                sizePx(adSlot.expressHeightDp, density)));
        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, INTERACTION_NONE);
            }
        });
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, adSlot.expressWidthDp, adSlot.expressHeightDp);
        }
    }

    /** Releases the ad: its listeners hear from it no more. */
    public void destroy() {
        videoAdListener = null;
        interactionListener = null;
    }

    private static int sizePx(float dp, float density) {
        return dp > 0 ? (int) (dp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The first time the view is shown: the ad is counted as shown and its video loads, starts and ends. */
    private void play(View view) {
        if (played) {
            return;
        }
        played = true;
        if (interactionListener != null) {
            interactionListener.onAdShow(view, INTERACTION_NONE);
        }
        if (videoAdListener != null) {
            videoAdListener.onVideoLoad();
            videoAdListener.onVideoAdStartPlay();
            view.post(videoAdListener::onVideoAdComplete);
        }
    }
}
