package com.solnofen.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quandaren.android.R;
import com.solnofen.android.activity.LoginActivity;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.ProductsActivity;
import com.solnofen.android.activity.ProfileActivity;
import com.solnofen.android.activity.WebActivity;
import com.solnofen.android.entity.DingdanData;
import com.solnofen.android.entity.EmptyData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Scanner;

import app.api.ApiCallback;
import app.api.AppApi;
import app.config.ApiParams;
import app.storage.UserStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.Pull;
import testsupport.TestServer;
import testsupport.WebTab;

/**
 * The web tab (WebViewFragment) and the native:// links of its page, which NativeLinkHandler follows.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private static final String TAOBAO_MISSING = "The Taobao app is not installed";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WebView web;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private void openTab() {
        controller = MainScreen.launch(new Intent());
        main = controller.get();
        web = WebTab.open(main);
    }

    private String loaded() {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theTabLoadsItsPageWithTheAppParametersAndAPullReloadsIt() {
        openTab();
        String url = loaded();
        assertTrue(url, url.matches("https://localhost:\\d+/page/web/index.html\\?ct=0&ver=3.2.0&agrtver=9.6&channel=official&netType=-?\\d&ts=\\d+"));
        // the https page loads no plain-http resources (scripts that would reach the "solnofen" interface)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        web.loadUrl("about:blank");
        Pull.downOnWebPage(main.findViewById(R.id.pullwebview));
        assertTrue(loaded().startsWith(url.substring(0, url.indexOf("&ts="))));
    }

    @Test
    public void logoutAndLoginReloadTheTabWithoutAndWithTheToken() {
        String mobile = MeTab.newPhone();
        MeTab.login(mobile, true);
        openTab();
        assertTrue(loaded().endsWith("&token=" + UserStore.getAccessToken(app)));

        // logged out from the me tab's profile while the web tab is hidden: the me tab shows the logged-out panel
        MainScreen.tapTab(main, 4);
        ProfileActivity profile = MeTab.open(main, R.id.iv_avatar, ProfileActivity.class);
        profile.findViewById(R.id.bt_logout).performClick();
        Await.until(profile::isFinishing);
        assertEquals(View.VISIBLE, main.findViewById(R.id.center_nologin_panel).getVisibility());
        assertEquals("已返", MeTab.text(main, R.id.text_yifan));
        MainScreen.tapTab(main, 2);
        assertFalse(loaded().contains("token="));

        LoginActivity login = WebTab.follow(main, web, "native://login", LoginActivity.class);
        // the code the server texts (the screen's own button first asks for the image captcha)
        MeTab.call((ApiCallback<EmptyData> cb) -> AppApi.sendSmsCode(mobile, 0, null, 2, cb));
        MeTab.type(login, R.id.et_phonenumber, mobile);
        MeTab.type(login, R.id.et_smscode, server.smsCode(mobile, 2));
        login.findViewById(R.id.btn_login).performClick();
        Await.until(login::isFinishing);
        assertTrue(loaded().endsWith("&token=" + UserStore.getAccessToken(app)));
    }

    @Test
    public void aTaobaoItemIsReportedOnceAndItsPaymentBecomesAPendingOrder() {
        MeTab.login(MeTab.newPhone(), true);
        openTab();
        // the item's page is the WebView's to load; its report answers the click URL, opened in Taobao (not installed)
        assertFalse(WebTab.tap(web, "https://item.taobao.com/item.htm?id=1003"));
        Await.until(() -> TAOBAO_MISSING.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(WebTab.tap(web, "https://item.taobao.com/item.htm?id=1003"));

        String payId = "P" + System.nanoTime();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mclient.alipay.com/w/trade_pay.do?pay_order_id=" + payId + "&alipay_trade_no=T1");
        Await.until(() -> MeTab.call((ApiCallback<DingdanData.DataBean> cb) -> AppApi.fetchOrders(4, 0, 1, cb))
                .getDataList().stream().anyMatch(order -> "1003".equals(order.getNumIid())));
        assertEquals(1, server.events().stream().filter(e -> "v".equals(e.getString("phase")) && "1003".equals(e.getString("itemId"))).count());
    }

    @Test
    public void categoryAndHomeLinksOpenTheirScreens() {
        openTab();
        ProductsActivity products = WebTab.follow(main, web, "native://view?viewname=itemlist", ProductsActivity.class);
        assertEquals(1, products.getIntent().getIntExtra("gs_parent_cate_id", 0));
        assertTrue(WebTab.tap(web, "native://view?viewname=home"));
        Intent home = MeTab.startedIntent(main, MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        // the running main screen takes the intent (paused, given it, resumed) and shows its home tab
        controller.pause().newIntent(home).resume();
        assertEquals("0", MainScreen.tabHost(main).getCurrentTabTag());
    }

    @Test
    public void theRefreshLinkReloadsItsOwnPageWhileAnotherWebScreenIsOpenAndAfterItCloses() {
        openTab();
        assertTrue(WebTab.tap(web, "native://webview?url=/page/adv/help.html"));
        ActivityController<WebActivity> help = Robolectric.buildActivity(WebActivity.class, MeTab.startedIntent(main, WebActivity.class)).setup();
        WebView helpWeb = WebTab.find(help.get().getWindow().getDecorView());
        assertTrue(WebTab.tap(web, "native://refreshwin"));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(0, shadowOf(helpWeb).getReloadInvocations());
        help.pause().stop().destroy();
        assertTrue(WebTab.tap(web, "native://refreshwin"));
        assertEquals(2, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void shopLinksGoThroughAppRouterToTheShopsAndCopyFillsTheClipboard() {
        openTab();
        // an item with its coupon, and a page, in the Taobao app; a JD page in the JD app; none is installed
        assertTrue(WebTab.tap(web, "native://openoutter?type=1"));
        assertEquals(TAOBAO_MISSING, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertTrue(WebTab.tap(web, "native://openapp?type=tbapp"));
        assertEquals(TAOBAO_MISSING, ShadowToast.getTextOfLatestToast());
        assertTrue(WebTab.tap(web, "native://openapp?type=jd"));
        assertEquals("请安装京东客户端！", ShadowToast.getTextOfLatestToast());
        // PDD and VIP.com pages open in the app's web screen
        WebActivity pdd = WebTab.follow(main, web, "native://openapp?type=pdd", WebActivity.class);
        assertEquals(server.baseUrl() + "/page/item/item.html?itemId=2001", pdd.getIntent().getStringExtra("url"));
        // the QQ group's key goes to TencentHelper (QQ is not installed: the stand-in opens nothing)
        assertTrue(WebTab.tap(web, "native://qqconnect"));
        assertTrue(WebTab.tap(web, "native://copy"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unknownAndMalformedLinksAreHandledAsTheCodeSays() {
        openTab();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // a plain link is the WebView's to load; an unknown native route, a web view link without its url and a
        // Taobao app link are taken and open nothing
        assertFalse(client.shouldOverrideUrlLoading(web, server.baseUrl() + "/page/adv/help.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "native://nosuchpage?id=1"));
        assertTrue(client.shouldOverrideUrlLoading(web, "native://webview?title=help"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tbopen://m.taobao.com/tbopen/index.html"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anItemsShareMakesThePosterOfItsOwnItemAndSharesItOnce() {
        openTab();
        ApiParams.itemId = null; // no item page shown yet, as after a start
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "native://share?pf=1&type=1&itemId=1001&title=" + Uri.encode("好物")
                + "&https://shop.example/page/item/item.html?itemId=1001");
        // the poster is made from the item's details (the loading dialog), then shared to WeChat, which is not installed
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseButtonReloadsThePage() throws Exception {
        openTab();
        String url = loaded();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals(url, loaded());
        // an image of the page that does not load leaves the page as it is
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(server.baseUrl() + "/img/logo.png") : false);
        client.onReceivedError(web, image, new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "unknown host";
            }
        });
        assertEquals(url, loaded());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unknown host", url);
        assertEquals("file:///android_asset/weberror_zh.html", loaded());

        // the page's button calls the tab's "solnofen" interface
        String page = new Scanner(app.getAssets().open("weberror_zh.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("window.solnofen.jsReloadWebPage()"));
        ((WebViewFragment) MainScreen.tabHost(main).getTabInfo("2").fragment).jsReloadWebPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded().startsWith(url.substring(0, url.indexOf("&ts="))));
    }
}
