package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.sdk.dp.IDPWidget;
import com.qq.e.comm.util.AdError;
import com.quandaren.android.R;
import com.solnofen.android.entity.AssetData;
import com.ss.android.downloadlib.guide.install.InstallGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.AppApi;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.Result;
import testsupport.WebTab;

/**
 * The ad-video task screens, the DP video feed, the novel page and the install guide, through the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private static int gold() {
        return MeTab.<AssetData>call(AppApi::fetchAssetDetail).getAsset().getRemainIncomeGold();
    }

    /** Taps the web tab's native://view?viewname=watch... link (with its task's id) and builds the screen that it starts. */
    private static <A extends Activity> A watch(String link, Class<A> screen) {
        MainActivity main = MainScreen.launch(new Intent()).get();
        return WebTab.follow(main, WebTab.open(main), link, screen);
    }

    @Test
    public void rewardVideoCreditsItsTaskOnce() {
        MeTab.login("13900000101", true);
        RewardVideoActivity activity =
                watch("native://view?viewname=watchGdtVideo", RewardVideoActivity.class);
        // loaded, shown once cached, rewarded (the task reported) and closed
        Await.until(activity::isFinishing);
        Await.until(() -> gold() == 50);
        assertEquals(400, Result.<Boolean>call(cb -> AppApi.reportTask(101, cb)).code);
        assertEquals(50, gold());
    }

    @Test
    public void aRewardVideoThatFailsClosesItsScreenAndOneThatLoadsAfterTheScreenIsGoneIsDropped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class).putExtra("taskId", "101");
        // the ad's answers come on the main looper, after the screen has closed
        Robolectric.buildActivity(RewardVideoActivity.class, intent).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // no ad to fill the slot: the SDK reports its error
        RewardVideoActivity failed = Robolectric.buildActivity(RewardVideoActivity.class, intent).create().get();
        failed.onError(new AdError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void drawNativeVideoShowsItsAdAndReportsTheFinishedVideo() {
        MeTab.login("13900000102", true);
        DrawNativeVideoActivity activity =
                watch("native://view?viewname=watchVideo", DrawNativeVideoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.drawRootView)).getChildCount());
        Await.until(() -> gold() == 20);
    }

    private static long logged(String message) {
        return ShadowLog.getLogsForTag("DrawVideoFullScreenActivity").stream()
                .filter(log -> log.msg.startsWith(message)).count();
    }

    @Test
    public void drawVideoShowsTheWidgetRefreshesOnBackAndDestroysIt() {
        ActivityController<DrawVideoFullScreenActivity> controller =
                Robolectric.buildActivity(DrawVideoFullScreenActivity.class).setup();
        DrawVideoFullScreenActivity activity = controller.get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.draw_style1_frame);
        assertTrue(shown instanceof IDPWidget && shown.isVisible());
        assertEquals(1, logged("onDPRequestStart"));

        // a first back press refreshes the feed, a second within 3 s leaves
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        activity.onBackPressed();
        assertEquals(2, logged("onDPRequestStart"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // destroyed with the screen: the widget no longer reports to the screen's listener
        controller.pause().stop().destroy();
        ((IDPWidget) shown).backRefresh();
        assertEquals(2, logged("onDPRequestStart"));
    }

    @Test
    public void novelPageAddsTheNovelFragment() {
        // a page recreated from its saved state keeps the one fragment
        NovalActivity activity = Robolectric.buildActivity(NovalActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        Fragment novel = activity.getSupportFragmentManager().findFragmentByTag("novel");
        assertTrue(novel instanceof NovelSDK.NovelFragment);
        assertEquals(R.id.framelayout, novel.getId());
    }

    @Test
    public void installGuideStartsFromItsStarterAndReportsAMissingDownload() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger failures = new AtomicInteger();
        InstallGuideActivity.startInstallGuide(7, failures::incrementAndGet);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallGuideActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(InstallGuideActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in download library holds no download record, so the guide reports its failure
        assertEquals(1, failures.get());
    }
}
