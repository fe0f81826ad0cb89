/*
 * Drives the me tab of MainActivity through the MeTab, MainScreen and Await helpers against a
 * replacement server, checking what it shows logged out and logged in, and which screen each panel
 * starts. Each test logs in or not before showing the tab, so the tab reads the stored user when
 * it appears. Figures from the server are fetched again through AppApi and compared with the views
 * once Await sees them arrive. One test holds the server's answers with LateAnswers until after a
 * logout.
 */
package com.solnofen.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MeTab.text;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quandaren.android.R;
import com.solnofen.android.activity.LoginActivity;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.ProfileActivity;
import com.solnofen.android.entity.AssetData;
import com.solnofen.android.entity.DingdannumData;
import com.solnofen.android.entity.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.AppApi;
import app.storage.SettingsStore;
import app.storage.UserStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.LateAnswers;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.TestServer;

/**
 * The me tab: the stored user and the server's assets, and where its panels lead.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for every test, so each test starts a server through this
     * initializer; its baseUrl() is later cut off the WebActivity addresses.
     */
    private final ReplacementServer server = TestServer.start();

    @Test
    public void loggedOutThePanelsLeadToLogin() {
        MainActivity main = MeTab.show();
        assertEquals(View.VISIBLE, main.findViewById(R.id.center_nologin_panel).getVisibility());
        // Every listed panel, tapped while logged out, must start LoginActivity rather than its
        // own screen.
        for (int id : new int[]{R.id.center_nologin_panel, R.id.center_order_wait_panel, R.id.center_totalincome_panel,
                R.id.center_gender_panel, R.id.iv_btn_promote}) {
            MeTab.tap(main, id);
            MeTab.started(main, LoginActivity.class);
        }
    }

    @Test
    public void loggedInItShowsTheStoredUserAndTheAssetsTheServerCounts() {
        String mobile = MeTab.newPhone();
        MeTab.login(mobile, true);
        MainActivity main = MeTab.show();
        UserData user = UserStore.getUser(app);
        assertEquals(View.VISIBLE, main.findViewById(R.id.center_logined_panel).getVisibility());
        // The nickname is 用户 plus the phone number from index 7 on, so an 11-digit number shows
        // its last four digits.
        assertEquals("用户" + mobile.substring(7), text(main, R.id.tv_nickname));
        assertEquals("邀请码：QD" + user.getId(), text(main, R.id.tv_invitecode));
        assertEquals("未设置", text(main, R.id.tv_gender));
        // a new user's seeded orders: the rebated ones are income, the pending ones upcoming
        AssetData.AssetBean asset = MeTab.<AssetData>call(AppApi::fetchAssetDetail).getAsset();
        // The tab's asset answer arrives asynchronously, so the test waits for the total income
        // before checking the other two figures of the same answer.
        Await.until(() -> asset.getTotalIncomeString().equals(text(main, R.id.tv_totalincome)));
        assertEquals(asset.getWillIncomeString(), text(main, R.id.tv_upcomingincome));
        assertEquals(asset.getRemainIncomeString(), text(main, R.id.tv_remainincome));
        // and its order counts, as the orders screen's tabs show them
        DingdannumData.DataBean counts = MeTab.call(AppApi::fetchOrderOutline);
        Await.until(() -> ("已返(" + counts.getCompleteNum() + ")").equals(text(main, R.id.text_yifan)));
        assertEquals("待返(" + counts.getProcessingNum() + ")", text(main, R.id.text_daifan));
        assertEquals("失效(" + counts.getExpiredNum() + ")", text(main, R.id.text_shixiao));
        assertEquals("维权(" + counts.getRefundNum() + ")", text(main, R.id.text_weiquan));
    }

    @Test
    public void answersThatComeAfterALogoutLeaveTheLoggedOutFigures() {
        MeTab.login(MeTab.newPhone(), true);
        MainActivity main = MainScreen.launch(new Intent()).get();
        // The hold point is taken before the tab is tapped, so the tab's asset and order outline
        // requests are answered only at release, after the profile screen has logged out and
        // finished.
        LateAnswers late = LateAnswers.point();
        // the tab asks for the assets and the order outline, whose answers come only after the logout
        MainScreen.tapTab(main, 4);
        TestServer.start();
        ProfileActivity profile = MeTab.open(main, R.id.iv_avatar, ProfileActivity.class);
        profile.findViewById(R.id.bt_logout).performClick();
        Await.until(profile::isFinishing);
        late.release();
        // The late answers must not restore the counts: the 已返 label stays without a bracketed
        // number and the total income reads 0.00.
        assertEquals("已返", text(main, R.id.text_yifan));
        assertEquals("0.00", text(main, R.id.tv_totalincome));
    }

    @Test
    public void loggedInThePanelsOpenWhatTheyStandFor() {
        MeTab.login(MeTab.newPhone(), true);
        MainActivity main = MeTab.show();
        // Taps start only once the static pages are stored, since most expected targets below are
        // WebActivity addresses.
        Await.until(() -> SettingsStore.getStaticPages(app) != null);
        int[] panels = {R.id.center_order_finish_panel, R.id.center_order_wait_panel, R.id.center_order_all_panel,
                R.id.center_order_refund_panel, R.id.center_totalincome_panel, R.id.center_remainincome_panel, R.id.iv_avatar,
                R.id.center_about_panel, R.id.center_setting_panel, R.id.iv_btn_promote, R.id.center_prj_report_panel,
                R.id.center_prj_apprentice_panel, R.id.center_guider_panel, R.id.center_goodsfavorite_panel,
                R.id.center_history_panel, R.id.usergrade_panel, R.id.btn2};
        // Each entry pairs with the panel at the same index: the activity's short name, then the
        // url extra without the server's base URL, or else the one extra.
        String[] opened = {"DingdanActivity 1", "DingdanActivity 2", "DingdanActivity 3", "DingdanActivity 4",
                "MoneylistActivity null", "TxpageActivity null", "ProfileActivity null", "AboutActivity null",
                "SettingsActivity null", "WebActivity /page/user/invite.html", "WebActivity /page/trade/order-rp.html",
                "WebActivity /page/user/apprentice.html", "WebActivity /page/adv/newerguide.html",
                "WebActivity /page/user/favorites.html", "WebActivity /page/user/visithis.html",
                "WebActivity /page/user/grade.html", "WebActivity /page/user/appshare.html"};
        for (int i = 0; i < panels.length; i++) {
            MeTab.tap(main, panels[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            String url = intent.getStringExtra("url");
            // The greedy pattern drops everything up to the last dot of the class name. A
            // DingdanActivity intent with no url and one extra 1 gives DingdanActivity 1.
            // MoneylistActivity with neither extra gives MoneylistActivity null, because
            // concatenation writes a null string as null.
            assertEquals(opened[i], intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                    + (url == null ? intent.getStringExtra("one") : url.substring(server.baseUrl().length())));
        }
        // the Taobao cart goes through the Baichuan trade SDK, which finds no Taobao app here
        MeTab.tap(main, R.id.tbcart_panel);
        assertEquals("The Taobao app is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGenderChosenIsSentStoredAndShown() {
        MeTab.login(MeTab.newPhone(), true);
        MainActivity main = MeTab.show();
        MeTab.tap(main, R.id.center_gender_panel);
        // Choosing male must update the view, the stored user (sex 1) and the server's record,
        // which the asset detail call reads back.
        ShadowDialog.getLatestDialog().findViewById(R.id.male_panel).performClick();
        // the profile event (3) shows the user again
        Await.until(() -> "男".equals(text(main, R.id.tv_gender)));
        assertEquals(1, UserStore.getUser(app).getSex());
        assertEquals(1, MeTab.<AssetData>call(AppApi::fetchAssetDetail).getSex());
    }
}
