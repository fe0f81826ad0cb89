/*
 * Hosts a full-screen vertical video feed built by the DPSdk library. onCreate builds the widget
 * through loadDrawWidget, takes its fragment and places it in the draw_style1_frame container. The
 * widget is kept for the activity's whole life, so back presses can consult it first and onDestroy
 * can release it. Every feed and ad event the widget reports goes to the listeners set up in
 * loadDrawWidget, and those listeners only write debug logs. Leaving takes two back presses within
 * three seconds; the first press refreshes the feed.
 */
package com.solnofen.android.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.quandaren.android.R;

import com.bytedance.sdk.dp.DPSdk;

import java.util.List;
import java.util.Map;

public class DrawVideoFullScreenActivity extends AppCompatActivity {

    private static final String TAG = DrawVideoFullScreenActivity.class.getSimpleName();

    /**
     * Fragment supplied by the widget, held only so it can be handed to the fragment transaction.
     */
    private Fragment drawFragment;
    /**
     * Created in onCreate and destroyed in onDestroy; onBackPressed and onDestroy treat a null
     * widget as nothing to do.
     */
    private IDPWidget drawWidget;

    /**
     * Uptime in milliseconds of the last back press that triggered a refresh. -1 means there has
     * been none yet, so the first press normally lands in the refresh branch.
     */
    private long lastBackPressTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_video_full_screen);

        // Must run before getFragment, because it is what assigns drawWidget.
        loadDrawWidget();
        drawFragment = drawWidget.getFragment();
        // replace, not add, keeps a single feed fragment in the frame. commitAllowingStateLoss
        // commits even if the activity's state was already saved, rather than throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.draw_style1_frame, drawFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the support fragment manager's saved state means a recreated activity does not
        // restore the old feed fragment. The fresh widget fragment from onCreate is then the only
        // one in the frame.
        outState.putParcelable("android:support:fragments", null);
    }

    private void loadDrawWidget() {
        // Builds the widget from obtained params: ad offset 0, a draw listener for feed, playback,
        // request and click events, and an ad listener. Each of these callbacks only logs.
        drawWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRefreshFinish() {
                        logMessage("onDPRefreshFinish");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        logMessage("onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> map) {
                        // A null map is skipped here, so this overload writes no log line for it.
                        if (map == null) return;

                        logMessage("onDPPageChange: " + position + ", map = " + map.toString());
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        logMessage(String.format("onDPVideoPlay map = %s", map.toString()));
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        logMessage(String.format("onDPVideoOver map = %s", map.toString()));
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        logMessage(String.format("onDPVideoCompletion map = %s", map.toString()));
                    }

                    @Override
                    public void onDPClose() {
                        logMessage("onDPClose");
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        logMessage("onDPReportResult isSucceed = " + isSucceed);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                        logMessage("onDPReportResult isSucceed = " + isSucceed + ", map = " + map.toString());
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        logMessage("onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        // Each entry of the list is logged on its own line with its index; a null
                        // list logs nothing.
                        if (list == null) return;
                        for (int i = 0; i < list.size(); i++) {
                            logMessage("onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
                        }
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        // Without extra data the code and message are still logged, just without
                        // the map.
                        if (map == null) {
                            logMessage("onDPRequestFail code = " + code + ", msg = " + msg);
                            return;
                        }
                        logMessage("onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map.toString());
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        logMessage("onDPClickAuthorName map = " + map.toString());
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        logMessage("onDPClickAvatar map = " + map.toString());
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                        logMessage("onDPClickLike isLike = " + isLike + ", map = " + map.toString());
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        logMessage("onDPClickComment map = " + map.toString());
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        logMessage(String.format("onDPVideoPause map = %s", map.toString()));

                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        logMessage(String.format("onDPVideoContinue map = %s", map.toString()));

                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        logMessage("onDPAdRequest map =  " + map.toString());
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        logMessage("onDPAdRequestSuccess map = " + map.toString());
                    }

                    @Override
                    public void onDPAdRequestFail(int errCode, String errMsg, Map<String, Object> map) {
                        logMessage("onDPAdRequestFail map = " + map.toString());
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        logMessage("onDPAdFillFail map = " + map.toString());
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        logMessage("onDPAdShow map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        logMessage("onDPAdPlayStart map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> map) {
                        logMessage("onDPAdPlayPause map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> map) {
                        logMessage("onDPAdPlayContinue map = " + map.toString());
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        logMessage("onDPAdPlayComplete map = " + map.toString());
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        logMessage("onDPAdClicked map = " + map.toString());
                    }
                })
        );
    }

    /**
     * String.valueOf turns a null message into the text "null", so Log.d always gets a non-null
     * string.
     */
    private static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    @Override
    public void onBackPressed() {
        // When the widget reports it cannot handle back right now, the press is swallowed and the
        // activity stays open.
        if (drawWidget != null && !drawWidget.canBackPress()) {
            return;
        }

        // With no widget the press is ignored as well.
        if (drawWidget == null) return;

        long time = SystemClock.elapsedRealtime();
        // Two presses within 3000 ms are needed to leave. A press at 10000 ms after a last value
        // of -1 refreshes and stores 10000. A press at 12000 gives 2000, which is not over 3000,
        // so it falls through. A press at 14000 would give 4000 and refresh again instead.
        if (time - lastBackPressTime > 3000) {
            lastBackPressTime = time;
            drawWidget.backRefresh();
            return;
        }

        // A second press inside the window goes to the default back handling.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawWidget != null) {
            // Releases the widget once the activity is being torn down.
            drawWidget.destroy();
        }
    }
}
