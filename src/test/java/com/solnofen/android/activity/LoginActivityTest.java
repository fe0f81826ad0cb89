/*
 * Robolectric tests that drive LoginActivity and RegisterActivity against a ReplacementServer,
 * starting from the me tab or from a screen built on its own. Each flow types a phone number and
 * waits for the captcha panel. It then reads the screen's captcha key by reflection, fetches that
 * key's code from the server, asks for the SMS code and types the code the server recorded for the
 * phone and action type. Results are checked in the shared UserStore and LoginChecker state, in
 * the latest toast and in the views of the MainActivity that started the flow.
 */
package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.MeTab.text;
import static testsupport.MeTab.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quandaren.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.storage.LoginChecker;
import app.storage.UserStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MeTab;
import testsupport.TestServer;

/**
 * Login and registration, reached from the me tab's login panel.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Both fields are set in initializers, and JUnit builds a new instance for each test method,
     * so every test gets its own call to TestServer.start().
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ReplacementServer server = TestServer.start();

    @Test
    public void aPhoneLoginWithCaptchaSmsCodeAndInviteCodeStoresTheUserAndShowsItOnTheMeTab() throws Exception {
        String mobile = MeTab.newPhone();
        // Login with true registers the phone on the server. Clearing the local UserStore then
        // logs the app out, so the login screen later signs in an account that already exists.
        MeTab.login(mobile, true);
        UserStore.clear(app);
        MainActivity main = MeTab.show();
        MeTab.tap(main, R.id.center_nologin_panel);
        LoginActivity login = MeTab.started(main, LoginActivity.class);
        assertEquals("快捷登录", text(login, R.id.tv_titlebar_text));
        // The login screen keeps its captcha key in a field named captchaSk and asks for action
        // type 2. Registration uses captchaKey and action type 1.
        sendCode(login, "captchaSk", mobile, 2);
        type(login, R.id.et_smscode, server.smsCode(mobile, 2));
        type(login, R.id.et_invitecode, "QD10001");
        MeTab.tap(login, R.id.btn_login);
        Await.until(login::isFinishing);
        // The user is checked only after the screen finishes, because the login answer arrives
        // asynchronously.
        assertEquals(mobile, UserStore.getUser(app).getMobile());
        // the login event (1) shows the user on the me tab
        assertEquals(View.VISIBLE, main.findViewById(R.id.center_logined_panel).getVisibility());
        // The default nickname is the prefix followed by the phone from index 7 on. For the
        // 11-digit number 13900000101 that is "0101".
        assertEquals("用户" + mobile.substring(7), text(main, R.id.tv_nickname));
    }

    @Test
    public void registeringFromTheLoginScreenStoresTheUserAndOpensTheMainScreen() throws Exception {
        MainActivity main = MeTab.show();
        MeTab.tap(main, R.id.center_nologin_panel);
        LoginActivity login = MeTab.started(main, LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = MeTab.started(login, RegisterActivity.class);
        String mobile = MeTab.newPhone();
        sendCode(register, "captchaKey", mobile, 1);
        type(register, R.id.et_smscode, server.smsCode(mobile, 1));
        type(register, R.id.et_invitecode, "QD10001");
        MeTab.tap(register, R.id.btn_register);
        Await.until(register::isFinishing);
        // Registration finishes by starting MainActivity with FLAG_ACTIVITY_CLEAR_TOP, and the
        // test checks that bit in the intent's flags.
        Intent home = MeTab.startedIntent(register, MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(mobile, UserStore.getUser(app).getMobile());
        assertTrue(LoginChecker.isLoggedIn(app));
        // The nickname is read from the MainActivity that opened the login screen, so the login
        // reaches that screen too.
        assertEquals("用户" + mobile.substring(7), text(main, R.id.tv_nickname));
    }

    @Test
    public void anEmptyPhoneCaptchaOrCodeAWrongCodeAndAnUnknownInviteCodeAreRefused() throws Exception {
        String mobile = MeTab.newPhone();
        MeTab.login(mobile, true);
        UserStore.clear(app);
        // The login screen is built directly here, without a main screen behind it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        // The empty-field checks run in a fixed order: the phone on login, the captcha on send,
        // then the SMS code on login. Each one toasts at once, without a server round trip.
        MeTab.tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.warning_phonenumber_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phonenumber, mobile);
        Await.until(() -> login.findViewById(R.id.captcha_panel).getVisibility() == View.VISIBLE);
        MeTab.tap(login, R.id.btn_sendsmscode);
        assertEquals(login.getString(R.string.warning_captchar_empty), ShadowToast.getTextOfLatestToast());
        MeTab.tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.warning_smscode_empty), ShadowToast.getTextOfLatestToast());

        sendCode(login, "captchaSk", mobile, 2);
        String code = server.smsCode(mobile, 2);
        // The typed code is chosen to differ from the real one: 000001 if the server drew 000000,
        // otherwise 000000.
        type(login, R.id.et_smscode, code.equals("000000") ? "000001" : "000000");
        MeTab.tap(login, R.id.btn_login);
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_smscode, code);
        // QD1 is an invite code the server does not know, while QD10001 is accepted in the other
        // tests.
        type(login, R.id.et_invitecode, "QD1");
        MeTab.tap(login, R.id.btn_login);
        Await.until(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal logs the user in or closes the screen.
        assertFalse(LoginChecker.isLoggedIn(app));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementBoxGatesTheLoginButtonAndItsLinkOpensTheAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        // The login button starts enabled. Each tap on the agreement box flips it, so the first
        // tap disables the button and the second enables it again.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        MeTab.tap(login, R.id.cb_agreement);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        MeTab.tap(login, R.id.cb_agreement);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        MeTab.tap(login, R.id.tv_service_agreement);
        assertEquals(server.baseUrl() + "/page/sys/csagrt.html", MeTab.openedPage(login));
    }

    @Test
    public void weChatAndQqLoginReportTheirMissingApps() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        // the served WeChat SDK finds no WeChat; the QQ stand-in fails through the listener
        MeTab.tap(login, R.id.btn_wechat);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        MeTab.tap(login, R.id.panel_qq);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginChecker.isLoggedIn(app));
    }

    /** Fills the phone and the captcha that the server drew for the screen (its key in field), and asks for the SMS code. */
    private void sendCode(Activity screen, String field, String mobile, int actionType) throws Exception {
        type(screen, R.id.et_phonenumber, mobile);
        // The captcha panel only appears after the typed phone has reached the server and a
        // captcha has come back.
        Await.until(() -> screen.findViewById(R.id.captcha_panel).getVisibility() == View.VISIBLE);
        // The screen holds its captcha key in a private long field. The server maps that key to
        // the code it drew, which is what the helper types.
        java.lang.reflect.Field sk = screen.getClass().getDeclaredField(field);
        sk.setAccessible(true);
        type(screen, R.id.et_captcha, server.captchaCode(sk.getLong(screen)));
        MeTab.tap(screen, R.id.btn_sendsmscode);
        // The wait needs both the server's recorded code and the sent toast, because the toast
        // alone could come before the code is readable.
        Await.until(() -> server.smsCode(mobile, actionType) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }
}
