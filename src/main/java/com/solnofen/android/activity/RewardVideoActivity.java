/*
 * Plays a reward video ad for a task passed in the intent, and reports that task once the ad
 * grants its reward. onCreate starts loading the ad and shows a loading indicator. onVideoCached
 * hides the indicator and shows the ad, onReward sends the report through AppApi, and onADClose or
 * onError ends the screen. Callbacks that need the ad return early once onDestroy has cleared the
 * reference.
 */
package com.solnofen.android.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.quandaren.android.R;

import app.api.ApiCallback;
import app.api.AppApi;
import app.core.lib.api.ApiErrors;
import app.util.ToastUtils;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class RewardVideoActivity extends BaseActivity implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAd;

    /**
     * Read from the "taskId" extra. It must hold a decimal long, since onReward parses it with
     * Long.parseLong, which throws on null or other text.
     */
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        taskId = getIntent().getStringExtra("taskId");
        // The activity is both the context and the listener, so every ad event arrives at the
        // methods below.
        rewardVideoAd = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this);
        rewardVideoAd.loadAD();
        // The loading indicator is hidden when the video is cached or the ad fails.
        showLoading();
    }

    @Override
    public void onADLoad() {
        // An ad that loads after the screen is gone is dropped.
        if (rewardVideoAd == null) {
            return;
        }
        // The expire timestamp is on the elapsedRealtime clock; adding currentTimeMillis minus
        // elapsedRealtime turns it into wall time.
        String build = "load ad success ! expireTime = "
                + new Date(System.currentTimeMillis()
                + rewardVideoAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
        // Type 0 also logs the video duration, type 1 leaves it out, and any other type logs
        // nothing.
        if (rewardVideoAd.getRewardAdType() == 0) {
            Log.d("RewardVideoActivity", "eCPMLevel = " + rewardVideoAd.getECPMLevel()
                    + ", ECPM: " + rewardVideoAd.getECPM() + " ,video duration = "
                    + rewardVideoAd.getVideoDuration() + ", testExtraInfo:"
                    + rewardVideoAd.getExtraInfo().get("mp") + ", request_id:"
                    + rewardVideoAd.getExtraInfo().get("request_id"));
        } else if (rewardVideoAd.getRewardAdType() == 1) {
            Log.d("RewardVideoActivity", "eCPMLevel = " + rewardVideoAd.getECPMLevel()
                    + ", ECPM: " + rewardVideoAd.getECPM() + ", testExtraInfo:"
                    + rewardVideoAd.getExtraInfo().get("mp") + ", request_id:"
                    + rewardVideoAd.getExtraInfo().get("request_id"));
        }
    }

    @Override
    public void onVideoCached() {
        if (rewardVideoAd == null) {
            return;
        }
        hideLoading();
        // The ad is shown as soon as its video is cached, with no user step in between.
        rewardVideoAd.showAD();
    }

    @Override
    public void onADShow() {
        Log.i("RewardVideoActivity", "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i("RewardVideoActivity", "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i("RewardVideoActivity", "onComplete");
        // A refused or failed report is shown; success shows nothing.
        AppApi.reportTask(Long.parseLong(taskId), new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data, String message) {
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.show(ApiErrors.describe(code, message));
            }
        });
    }

    @Override
    public void onADClick() {
        Log.i("RewardVideoActivity", "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.i("RewardVideoActivity", "onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.i("RewardVideoActivity", "onADClose");
        // Closing the ad closes the screen, whether or not a reward was granted.
        finish();
    }

    @Override
    public void onError(AdError adError) {
        final String str = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
        hideLoading();
        // The error code and message are shown as a long toast before the screen closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardVideoAd != null) {
            // Dropping the reference makes onADLoad and onVideoCached return early if they fire
            // after destruction.
            rewardVideoAd = null;
        }
    }

}
