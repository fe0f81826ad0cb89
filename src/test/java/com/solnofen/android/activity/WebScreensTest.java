/*
 * Robolectric tests of the screens that the web tab's native links open, and of the deep link's
 * DetailActivity, against the replacement server's pages and data. follow() launches MainActivity
 * and opens its web tab once per test, on first use, then follows each link from that same tab. So
 * a test that follows two links, or passes links straight to the tab's WebViewClient, works on one
 * main screen. page() finds the WebView a screen has placed in its web container, from which the
 * loaded url and the chrome client are read.
 */
package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;

import com.quandaren.android.R;
import com.solnofen.android.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.storage.SettingsStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.SavedImages;
import testsupport.TestServer;
import testsupport.WebTab;

/**
 * The screens that the web tab's links open (WebActivity, SharActivity, SettingsActivity) and the deep link's
 * DetailActivity, against the replacement server's pages and data.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * The test application, used to reach its package manager and the settings store.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private MainActivity main;
    /**
     * The web tab's WebView, whose links start the screens under test.
     */
    private WebView tab;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /** The screen that the web tab's link starts. */
    private <A extends Activity> A follow(String link, Class<A> screen) {
        // Launching only once keeps one main screen, so MeTab.started(main, …) later in a test
        // finds screens started from the same activity.
        if (main == null) {
            main = MainScreen.launch(new Intent()).get();
            tab = WebTab.open(main);
        }
        return WebTab.follow(main, tab, link, screen);
    }

    private static WebView page(Activity screen) {
        return WebTab.find(screen.findViewById(R.id.web_container));
    }

    @Test
    public void theWebScreenShowsTheLinkedPageAndItsTitleAndACloseLinkClosesIt() {
        WebActivity screen = follow("native://webview", WebActivity.class);
        // The page url carries the app's parameters, beginning with ct=0, after the help page's
        // path.
        assertTrue(shadowOf(page(screen)).getLastLoadedUrl().startsWith(server.baseUrl() + "/page/adv/help.html?ct=0&"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.titlebar_panel).getVisibility());
        // Robolectric loads no page content, so the title is delivered by calling the chrome
        // client directly.
        shadowOf(page(screen)).getWebChromeClient().onReceivedTitle(page(screen), "帮助与规则");
        assertEquals("帮助与规则", MeTab.text(screen, R.id.tv_titlebar_text));
        // The close link is handled by the app and finishes the screen.
        assertTrue(WebTab.tap(page(screen), "native://closewin"));
        assertTrue(screen.isFinishing());
        // the app's parameters go on a page whose path holds a parameter's letters ("act": ct)
        assertTrue(shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, "native://webview?url=/page/act/index.html"));
        // The second WebActivity is found among the screens started from the main activity.
        String act = shadowOf(page(MeTab.started(main, WebActivity.class))).getLastLoadedUrl();
        assertTrue(act, act.startsWith(server.baseUrl() + "/page/act/index.html?ct=0&ver=3.2.0&"));
    }

    @Test
    public void theDeepLinkOpensItsPageInTheDetailScreenAndBackLeavesForTheApp() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("htmmall://openpage?url=/page/item/item.html"));
        // The custom scheme link resolves to DetailActivity through the manifest, not only when it
        // is started directly.
        assertEquals(DetailActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, link).setup().get();
        assertTrue(shadowOf(page(screen)).getLastLoadedUrl().startsWith(server.baseUrl() + "/page/item/item.html?ct=0&"));
        // Back from a deep-linked screen finishes it and starts MainActivity, as the next two
        // lines check.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        MeTab.startedIntent(screen, MainActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSharePageMakesTheItemsPosterToSaveOrSendToWeChat() {
        SharActivity poster = follow("native://picShare", SharActivity.class);
        ImageView picture = poster.findViewById(R.id.iv_bg);
        Await.until(() -> picture.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The poster is built at a fixed 750 by 1180 pixels, which native graphics mode makes
        // real.
        assertEquals(750, bitmap.getWidth());
        assertEquals(1180, bitmap.getHeight());
        // the QR code is black and white; the logo builder puts the icon over its centre
        int centre = bitmap.getPixel(610, 890);
        // A pixel that is neither pure black nor pure white shows the icon drawn over the QR
        // code's centre.
        assertNotEquals(Color.BLACK, centre);
        assertNotEquals(Color.WHITE, centre);
        // The poster link hides the WeChat row, which only the WeChat share link shows.
        assertEquals(View.GONE, poster.findViewById(R.id.pop_ll_wx).getVisibility());
        poster.findViewById(R.id.iv_save).performClick();
        // Saving the poster writes exactly one image.
        assertEquals(1, SavedImages.sizes().size());

        SharActivity share = follow("native://wxShare", SharActivity.class);
        ImageView sharePicture = share.findViewById(R.id.iv_bg);
        Await.until(() -> sharePicture.getDrawable() != null);
        share.findViewById(R.id.pop_ll_wx).performClick();
        // With no WeChat installed under Robolectric, the send step ends in the toast asking for
        // the client.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // an item's WeChat share link needs no image to open the share page
        assertTrue(shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, WebTab.link(tab, "native://wxShare").replaceFirst("&imageUrl=[^&]*", "")));
        // The link without an image still starts the share screen from the main activity.
        MeTab.startedIntent(main, SharActivity.class);
    }

    @Test
    public void saveImageLinksSaveTheirPicturesToTheAlbum() {
        // type 1 through the share page, type 0 (each url) at once
        SharActivity screen = follow("native://saveImg?type=1", SharActivity.class);
        // Type 1 goes through the share page and saves its one picture.
        Await.until(() -> SavedImages.sizes().size() == 1);
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_bg)).getDrawable());
        assertTrue(WebTab.tap(tab, "native://saveImg?type=0"));
        // Type 0 saves each url at once, here two more, for three in all.
        Await.until(() -> SavedImages.sizes().size() == 3);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // the url may come first
        assertTrue(shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, "native://saveImg?url=" + server.baseUrl() + "/img/poster3_600x900.png&type=0"));
        Await.until(() -> SavedImages.sizes().size() == 4);
    }

    @Test
    public void theAllowPushLinkOpensTheSettingsThatSwitchPushAndOfferANewerVersion() {
        // The task link opens the settings screen rather than a web page.
        SettingsActivity screen = follow("native://viewname?type=task&taskName=allowPush", SettingsActivity.class);
        Switch push = screen.findViewById(R.id.switch_pushmsg);
        boolean enabled = SettingsStore.isPushEnabled(app);
        assertEquals(enabled, push.isChecked());
        push.performClick();
        // A click on the switch flips the stored push setting, whatever its starting value.
        assertEquals(!enabled, SettingsStore.isPushEnabled(app));
        // the server's version 2 is newer than this build's 1
        screen.findViewById(R.id.setting_update_panel).performClick();
        // Tapping update shows UpdateDialog once the server's version answer arrives.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}
