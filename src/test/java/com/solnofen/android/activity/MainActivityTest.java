/*
 * Robolectric tests of MainActivity's start against a ReplacementServer that is started before
 * each test: the tab bar built from the home config's tabs, tab-switch reports, the web tab
 * reload, the double back press, the first-run gender dialog, the update offer, the pcode extra
 * and a server that cannot be reached. Some tests edit the server's JSON data in place and undo
 * the edit in a finally block, so the change stays within that test.
 */
package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.quandaren.android.R;
import com.solnofen.android.entity.AssetData;
import com.solnofen.android.fragment.CenterFragment;
import com.solnofen.android.fragment.ClassifyFragment;
import com.solnofen.android.fragment.HomeFragment;
import com.solnofen.android.fragment.HotTabFragment;
import com.solnofen.android.fragment.WebViewFragment;
import com.solnofen.android.view.GenderDialog;
import com.solnofen.android.view.RecycleFragmentTabHost;
import com.solnofen.android.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.AppApi;
import app.event.EventBus;
import app.storage.SettingsStore;
import app.storage.UserStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.TestServer;
import testsupport.WebTab;

/**
 * The start: MainActivity's tab bar from the server's home config and what it does from there.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @Test
    public void tabsComeFromTheHomeConfigEachShowingItsFragmentAndAnUnknownActIsSkipped() {
        // the server sends six tabs; the sixth's act (viewname=task) maps to no fragment: sent second here
        JSONArray tabs = server.data().getJSONArray("tabs");
        // This moves the sixth tab to index 1. The skipped tab then sits between the first tab and
        // the rest, which checks that it leaves no gap in the bar.
        tabs.add(1, tabs.remove(5));
        try {
            MainActivity main = MainScreen.launch(new Intent()).get();
            RecycleFragmentTabHost tabHost = MainScreen.tabHost(main);
            // Six tabs are sent and five are shown, because the act with no fragment is dropped.
            assertEquals(5, tabHost.getTabWidget().getTabCount());
            Class<?>[] shown = {HomeFragment.class, ClassifyFragment.class, WebViewFragment.class, HotTabFragment.class, CenterFragment.class};
            for (int i = 0; i < shown.length; i++) {
                MainScreen.tapTab(main, i);
                // A tab keeps its position in the config as its tag, so the skipped tab's tag "1"
                // is missing. For example, i=0 gives "0", i=1 gives "2" and i=4 gives "5".
                String tag = String.valueOf(i == 0 ? 0 : i + 1);
                assertEquals(tag, tabHost.getCurrentTabTag());
                assertTrue(shown[i].isInstance(tabHost.getTabInfo(tag).fragment));
                assertTrue(tabHost.getTabInfo(tag).fragment.isResumed());
                // only the tapped indicator is highlighted
                for (int j = 0; j < shown.length; j++) {
                    TextView title = tabHost.getTabWidget().getChildAt(j).findViewById(R.id.sr_text);
                    // Every indicator title is checked on each tap: red for the tapped one and the
                    // normal text color for all the others.
                    assertEquals(main.getResources().getColor(i == j ? R.color.red : R.color.textNormalColor), title.getCurrentTextColor());
                }
            }
        } finally {
            // This undoes the move: taking the tab at index 1 and adding it at 5 restores the sent
            // order.
            tabs.add(5, tabs.remove(1));
        }
    }

    @Test
    public void anAppConfigWithoutAQqGroupStillBuildsTheTabs() {
        JSONObject conf = server.data().getJSONObject("appConfig").getJSONObject("conf");
        // put returns the previous value, which is kept so the finally block can put it back. An
        // empty group list leaves the stored QQ group as "".
        Object groups = conf.put("qqgroup", new JSONArray());
        try {
            MainScreen.launch(new Intent());
            assertEquals("", SettingsStore.getQqGroup(app));
        } finally {
            conf.put("qqgroup", groups);
        }
    }

    @Test
    public void aTabSwitchReportsTheTabToTheServer() {
        MainActivity main = MainScreen.launch(new Intent()).get();
        MainScreen.tapTab(main, 1);
        // the classify tab's id in the home config is 2
        Await.until(() -> server.events().stream().anyMatch(e -> "action".equals(e.getString("kind")) && "2".equals(e.getString("item"))));
    }

    @Test
    public void reTappingTheWebTabReloadsItsPage() {
        MainActivity main = MainScreen.launch(new Intent()).get();
        WebView webView = WebTab.open(main);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/page/web/index.html"));
        // Loading another page first proves that the index page seen next comes from the tab tap,
        // not from the first load.
        webView.loadUrl("about:blank");
        MainScreen.tapTab(main, 2);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/page/web/index.html"));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsExitAndOneShowsTheToast() {
        MainActivity main = MainScreen.launch(new Intent()).get();
        // The first back press only toasts and leaves the screen open. A second press right after
        // it finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstRunAsksTheGenderAndTheChoiceIsStoredAndSent() {
        // a new user, registered (and so logged in) through the app's API
        MeTab.login(MeTab.newPhone(), true);

        MainScreen.launch(new Intent());
        // The gender dialog comes up after a delay, so the main looper is idled before the shown
        // dialogs are searched.
        MainScreen.idleFor(500);
        GenderDialog dialog = (GenderDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GenderDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        // The first-run flag is already cleared by the time the dialog shows.
        assertFalse(SettingsStore.isFirstRun(app));
        dialog.findViewById(R.id.female_panel).performClick();
        // Choosing female stores sex 2 in the local user at once. The server's copy is then polled
        // until it matches.
        assertEquals(2, UserStore.getUser(app).getSex());
        Await.until(() -> MeTab.<AssetData>call(AppApi::fetchAssetDetail).getSex() == 2);
    }

    @Test
    public void aLaterRunOffersANewerVersionUnlessItIsIgnored() {
        SettingsStore.setFirstRun(app, false);
        // With the update-ignore setting at 2, no update dialog appears. After resetting it to 0,
        // a second launch shows one.
        SettingsStore.setUpdateIgnore(app, 2);
        MainScreen.launch(new Intent());
        // The wait until an upgrade version is stored makes sure the config has arrived before the
        // absence of a dialog is checked.
        Await.until(() -> SettingsStore.getUpgradeVer(app) != null);
        MainScreen.idleFor(500);
        assertFalse(updateDialogShown());

        SettingsStore.setUpdateIgnore(app, 0);
        MainScreen.launch(new Intent());
        MainScreen.idleFor(500);
        assertTrue(updateDialogShown());
    }

    private static boolean updateDialogShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog && d.isShowing());
    }

    @Test
    public void aPcodeExtraSelectsItsTabFromTheFirstStart() {
        // no nav config is stored yet: the tabs wait for the app config's
        MainActivity main = MainScreen.launch(new Intent().putExtra("pcode", "promotion")).get();
        // The pcode "promotion" selects tag "3", the HotTabFragment tab, even on a first start
        // whose tabs come only with the app config.
        assertEquals("3", MainScreen.tabHost(main).getCurrentTabTag());
        assertTrue(MainScreen.tabHost(main).getTabInfo("3").fragment instanceof HotTabFragment);
    }

    @Test
    public void withTheServerDownTheNetworkToastShowsAndALaterEventPasses() {
        // With the server pointed at nothing, launchOnly starts the screen without waiting for its
        // tabs, and the network-error toast is expected instead.
        TestServer.pointAtNothing();
        MainScreen.launchOnly(new Intent());
        Await.until(() -> "数据错误，检查一下网络连接呗".equals(ShadowToast.getTextOfLatestToast()));
        // a later event (here a login's) finds no tabs to pass it to
        EventBus.getDefault().post(1);
    }
}
