/*
 * Robolectric UI tests of the me tab's account screens, run against the replacement server. The
 * MeTab helpers log in, open screens and tap views. answer fills and confirms an input dialog, and
 * fetch reads a URL directly, outside the app, to check what the server stored. Most steps end by
 * waiting, because a screen changes only after the server's reply arrives.
 */
package com.solnofen.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MeTab.text;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.common.io.ByteStreams;
import com.quandaren.android.R;
import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.AssetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.api.AppApi;
import app.config.UrlUtil;
import app.storage.DebugStore;
import app.storage.LoginChecker;
import app.storage.SettingsStore;
import app.storage.UserStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MeTab;
import testsupport.TestServer;

/**
 * The me tab's account screens: profile, about, and the safety center (through the settings).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A field initializer, so it runs for every test: JUnit makes a new instance for each test
     * method.
     */
    private final ReplacementServer server = TestServer.start();

    @Test
    public void profileChangesAreSentStoredAndShownAndATakenPhoneIsRefused() {
        MeTab.login(MeTab.newPhone(), true);
        MainActivity main = MeTab.show();
        ProfileActivity profile = MeTab.open(main, R.id.iv_avatar, ProfileActivity.class);
        MeTab.tap(profile, R.id.nickname_panel);
        answer("小王");
        // The nickname is shown only after the server accepts it, so the test waits instead of
        // checking at once.
        Await.until(() -> "小王".equals(text(profile, R.id.tv_nickname)));
        MeTab.tap(profile, R.id.sex_panel);
        // The sex picker is a custom dialog rather than an AlertDialog, so it is found through
        // ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.female_panel).performClick();
        Await.until(() -> "女".equals(text(profile, R.id.tv_sex)));
        AssetData stored = MeTab.call(AppApi::fetchAssetDetail);
        // The server stores the choice 女 as the value 2.
        assertEquals("小王 2", stored.getNickName() + " " + stored.getSex());
        // the profile event (3) shows the change on the me tab
        assertEquals("小王", text(main, R.id.tv_nickname));

        String mobile = text(profile, R.id.tv_phonenumber);
        MeTab.tap(profile, R.id.phonenumber_panel);
        // The test expects this number to be taken already on the server.
        answer("13800000001");
        Await.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change leaves the shown number as it was.
        assertEquals(mobile, text(profile, R.id.tv_phonenumber));
    }

    @Test
    public void aPickedAvatarIsUploadedStoredAndServedBack() throws Exception {
        MeTab.login(MeTab.newPhone(), true);
        ProfileActivity profile = MeTab.open(R.id.iv_avatar, ProfileActivity.class);
        MeTab.tap(profile, R.id.avatar_panel);
        // The avatar panel starts a picker for a result; the test plays the picker's part from
        // here.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG of one colour stands in for the picked photo.
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/1");
        // The content resolver returns these PNG bytes for the uri handed back below.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        // An avatar URL appears in the stored user only after the upload succeeds.
        Await.until(() -> !UserStore.getUser(app).getAvatar().isEmpty());
        byte[] sent = Files.readAllBytes(new File(profile.getCacheDir(), "avatar.jpg").toPath());
        // The bytes the app wrote to avatar.jpg in its cache must equal what the server serves at
        // the stored avatar URL.
        assertArrayEquals(sent, fetch(UserStore.getUser(app).getAvatar()));
    }

    @Test
    public void bindingWeChatReportsWeChatMissing() {
        MeTab.login(MeTab.newPhone(), true);
        ProfileActivity profile = MeTab.open(R.id.iv_avatar, ProfileActivity.class);
        assertEquals("未绑定", text(profile, R.id.tv_wxbound));
        MeTab.tap(profile, R.id.wxbound_panel);
        // There is no WeChat client under Robolectric, so tapping the bind row only shows this
        // toast.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheSessionOnBothSidesAndTheMeTabShowsLogin() throws Exception {
        MeTab.login(MeTab.newPhone(), true);
        // The token is kept before logout so the server side can be checked with it afterwards.
        String token = UserStore.getAccessToken(app);
        MainActivity main = MeTab.show();
        ProfileActivity profile = MeTab.open(main, R.id.iv_avatar, ProfileActivity.class);
        MeTab.tap(profile, R.id.bt_logout);
        Await.until(profile::isFinishing);
        assertFalse(LoginChecker.isLoggedIn(app));
        // The me tab that is already open shows the login panel without being restarted.
        assertEquals(View.VISIBLE, main.findViewById(R.id.center_nologin_panel).getVisibility());
        byte[] reply = fetch(server.baseUrl() + "/api/user/asset/detail?token=" + token);
        // An HTTP request made with the old token gets code 401 in the reply body, so the server
        // has ended the session too.
        assertEquals(401, JSON.parseObject(new String(reply, "UTF-8")).getIntValue("code"));
    }

    @Test
    public void aboutShowsVersionAndChannelOpensTheServicePageAndChangesTheServer() throws Exception {
        AboutActivity about = MeTab.open(R.id.center_about_panel, AboutActivity.class);
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("版本 " + version, text(about, R.id.tv_version));
        assertEquals("渠道 " + MainApplication.getChannel(), text(about, R.id.tv_channel));
        MeTab.tap(about, R.id.center_service_panel);
        // The service page is opened from the current server's base URL.
        assertEquals(server.baseUrl() + "/page/sys/callcenter.html", MeTab.openedPage(about));

        // the debug part shows after five taps on the logo
        for (int i = 0; i < 5; i++) {
            MeTab.tap(about, R.id.iv_logo);
        }
        assertEquals(View.VISIBLE, about.findViewById(R.id.btn_debugchangeserver).getVisibility());
        MeTab.tap(about, R.id.btn_debugchangeserver);
        // The address is typed with a trailing slash; it is stored and applied without the slash.
        answer("http://localhost:9/");
        assertEquals("http://localhost:9", DebugStore.getBaseUrl(app));
        // The new server takes effect at once, with no restart.
        assertEquals("http://localhost:9", UrlUtil.BASE_URL);
        assertEquals("服务器 http://localhost:9", text(about, R.id.tv_debug));
    }

    @Test
    public void theSafetyCenterAsksForLoginFirstAndThenOpensTheLogOffPage() {
        MainActivity main = MeTab.show();
        // Settings is opened only after the static pages have been stored.
        Await.until(() -> SettingsStore.getStaticPages(app) != null);
        SettingsActivity settings = MeTab.open(main, R.id.center_setting_panel, SettingsActivity.class);
        MeTab.tap(settings, R.id.setting_safecenter_panel);
        SafeCenterActivity safe = MeTab.started(settings, SafeCenterActivity.class);
        MeTab.tap(safe, R.id.setting_safe);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // While logged out, the tap shows a toast and starts the login screen instead of the page.
        MeTab.started(safe, LoginActivity.class);

        MeTab.login(MeTab.newPhone(), true);
        // The same safety center screen, tapped again after login, now opens the page, so the
        // login state is read at tap time.
        MeTab.tap(safe, R.id.setting_safe);
        assertEquals(server.baseUrl() + "/page/sys/logoff.html", MeTab.openedPage(safe));
    }

    /** Types text into the shown input dialog and confirms it. */
    private static void answer(String text) {
        // The latest AlertDialog is the input prompt the last tap opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted to the main looper before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole reply as raw bytes; try-with-resources closes the stream even if the
        // read fails.
        try (InputStream in = new URL(url).openStream()) {
            return ByteStreams.toByteArray(in);
        }
    }
}
