package com.solnofen.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnofen.android.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.TestServer;
import testsupport.WebTab;

/**
 * QQ and Weibo, which are not installed here, through the share links of the web tab's pages (app.share's platforms
 * behind NativeLinkHandler), and the QQ chat and group links (TencentHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class SharePlatformsTest {

    @Test
    public void qqAndWeiboSharesFailThroughTheirListenersAndTheQqLinksOpenNothing() {
        ReplacementServer server = TestServer.start();
        ActivityController<MainActivity> controller = MainScreen.launch(new Intent());
        MainActivity main = controller.get();
        WebView page = WebTab.open(main);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String share = "&type=1&title=" + Uri.encode("好物") + "&text=" + Uri.encode("券后9.9")
                + "&icon=" + server.baseUrl() + "/img/share_icon.png" + "&https://shop.example/page/item/item.html?itemId=1001";

        client.shouldOverrideUrlLoading(page, "native://share?pf=3" + share);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // a share with no https page link goes out as well
        ShadowToast.reset();
        client.shouldOverrideUrlLoading(page, "native://share?pf=3" + share.substring(0, share.indexOf("&https")));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        client.shouldOverrideUrlLoading(page, "native://share?pf=5" + share);
        // Weibo answers the screen that asked with a new intent
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // an icon that is no picture (which decodes to none, as on a device): the text and the page go without one
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowToast.reset();
        client.shouldOverrideUrlLoading(page, "native://share?pf=5" + share.replace("/img/share_icon.png", "/page/adv/help.html"));
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        client.shouldOverrideUrlLoading(page, "native://qqconnect?type=1&no=10001");
        client.shouldOverrideUrlLoading(page, "native://qqconnect?type=2&key=group-key");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
