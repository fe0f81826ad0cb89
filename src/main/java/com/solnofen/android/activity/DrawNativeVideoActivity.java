/*
 * Shows a full-screen feed of express draw video ads and reports a task as done once one of them
 * plays to the end. onCreate reads the task id from the launching intent, builds the ad slot and
 * loader through AdFactory, shows a loading indicator and requests the ads. The load callback
 * gives each ad a video listener and an interaction listener, then renders it; render callbacks
 * hide the indicator and append the rendered view to the root layout. Video completion calls
 * AppApi.reportTask while rewardVerified is false, and onDestroy resets that flag and destroys the
 * ads kept in loadedAds.
 */
package com.solnofen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quandaren.android.R;
import app.api.ApiCallback;
import app.api.AppApi;
import com.solnofen.android.util.AdFactory;
import app.util.Logger;
import app.util.ToastUtils;

import java.util.List;

public class DrawNativeVideoActivity extends BaseActivity {
    private boolean rewardVerified = false;
    private LinearLayout rootView;
    private List<TTNativeExpressAd> loadedAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; errors from either window
        // call are swallowed so the layout still loads without full-screen mode.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Throwable e) {

        }
        setContentView(R.layout.activity_draw_native_video);
        rootView = findViewById(R.id.drawRootView);
        // taskId is captured by the completion callback below and only parsed as a long there,
        // when a video finishes.
        String taskId = getIntent().getStringExtra("taskId");
        AdSlot adSlot = AdFactory.createDrawAdSlot(this);
        TTAdNative ttAdNative = AdFactory.createAdNative(this);
        // The indicator is hidden by whichever callback ends the attempt: load error, empty
        // result, render failure or render success.
        showLoading(false);
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.show("加载失败");
                hideLoading();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result only ends loading; loadedAds stays unset, so onDestroy
                // has nothing to destroy.
                if (ads == null || ads.size() == 0) {
                    Logger.log("ads is null");
                    hideLoading();
                    return;
                }
                // Every returned ad gets its own listeners and is rendered. Each successful render
                // appends its view to rootView. The ads are destroyed with the screen.
                loadedAds = ads;
                for (TTNativeExpressAd ad : ads) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int i, int i1) {

                        }

                        @Override
                        public void onVideoAdStartPlay() {

                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdContinuePlay() {

                        }

                        @Override
                        public void onProgressUpdate(long duration, long currentPosition) {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            // The flag becomes true only in the success reply, so completions that
                            // arrive before that reply, or after a failed report, each send
                            // another report.
                            if (!rewardVerified) {
                                AppApi.reportTask(Long.parseLong(taskId), new ApiCallback<Boolean>() {
                                    @Override
                                    public void onFailure(int code, String message) {
                                        rewardVerified = false;
                                    }

                                    @Override
                                    public void onSuccess(Boolean result, String message) {
                                        rewardVerified = true;
                                    }
                                });

                            }
                        }

                        @Override
                        public void onClickRetry() {

                        }
                    });
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            Logger.log("onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            Logger.log("onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            ToastUtils.show("渲染失败请检查网络");
                            hideLoading();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // Views are appended in the order their renders finish, not list
                            // order, so with several ads the layout order can differ from the
                            // loaded order.
                            hideLoading();
                            rootView.addView(view);
                        }
                    });

                    ad.render();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rewardVerified = false;
        // loadedAds is still null when the load failed or returned no ads.
        if (loadedAds != null) {
            for (TTNativeExpressAd ad : loadedAds) {
                ad.destroy();
            }
        }
    }
}
