package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.sdk.dp.IDPWidget;
import com.quandaren.android.R;
import com.ss.android.downloadlib.core.DownloadGlobals;
import com.ss.android.downloadlib.guide.install.InstallGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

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
        NovalActivity activity = Robolectric.buildActivity(NovalActivity.class).setup().get();
        Fragment novel = activity.getSupportFragmentManager().findFragmentByTag("novel");
        assertTrue(novel instanceof NovelSDK.NovelFragment);
        assertEquals(R.id.framelayout, novel.getId());
    }

    @Test
    public void installGuideStartsFromItsStarterAndReportsAMissingDownload() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadGlobals.setContext(app);
        AtomicInteger failures = new AtomicInteger();
        InstallGuideActivity.startInstallGuide(7, failures::incrementAndGet);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallGuideActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(InstallGuideActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in download library holds no download record, so the guide reports failure
        assertEquals(1, failures.get());
    }
}
