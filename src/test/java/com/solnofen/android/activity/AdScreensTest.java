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
import com.quandaren.android.R;
import com.solnofen.android.entity.AssetData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.UserData;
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
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import app.api.ApiCallback;
import app.api.AppApi;
import app.util.VideoUtils;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.TestServer;

/**
 * The ad-video task screens, the DP video feed, the novel page and the install guide, through the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    /** An API call's answer: code 0 and data, or the failure's code. */
    static class Reply<T> implements ApiCallback<T> {
        volatile boolean done;
        int code;
        T data;

        @Override
        public void onSuccess(T data, String msg) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            done = true;
        }
    }

    private static <T> Reply<T> call(Consumer<ApiCallback<T>> request) {
        Reply<T> reply = new Reply<>();
        request.accept(reply);
        Await.until(() -> reply.done);
        return reply;
    }

    /** Signs a new user up as RegisterActivity does (SMS code of action 1), so that task reports carry a token. */
    private static void register(String mobile) {
        ReplacementServer server = TestServer.start();
        AdScreensTest.<EmptyData>call(cb -> AppApi.sendSmsCode(mobile, 0, "", 1, cb));
        assertEquals(0, AdScreensTest.<UserData>call(
                cb -> AppApi.register(mobile, server.smsCode(mobile, 1), "", cb)).code);
    }

    private static int gold() {
        AssetData assets = AdScreensTest.<AssetData>call(AppApi::fetchAssetDetail).data;
        return assets.getAsset().getRemainIncomeGold();
    }

    /** Follows a native://view?viewname=watch... link through VideoUtils and builds the screen that it starts. */
    private static <A extends Activity> A watch(BiConsumer<String, Activity> link, String url, Class<A> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        link.accept(url, host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void rewardVideoCreditsItsTaskOnce() {
        register("13900000101");
        RewardVideoActivity activity =
                watch(VideoUtils::watchGdtVideo, "native://view?viewname=watchGdtVideo&taskId=101", RewardVideoActivity.class);
        // loaded, shown once cached, rewarded (the task reported) and closed
        Await.until(activity::isFinishing);
        Await.until(() -> gold() == 50);
        assertEquals(400, AdScreensTest.<Boolean>call(cb -> AppApi.reportTask(101, cb)).code);
        assertEquals(50, gold());
    }

    @Test
    public void drawNativeVideoShowsItsAdAndReportsTheFinishedVideo() {
        register("13900000102");
        DrawNativeVideoActivity activity =
                watch(VideoUtils::watchVideo, "native://view?viewname=watchVideo&taskId=102", DrawNativeVideoActivity.class);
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
        // the stand-in download library holds no download record, so the guide reports its failure
        assertEquals(1, failures.get());
    }
}
