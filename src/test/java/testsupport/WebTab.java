package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.solnofen.android.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web tab as a user reaches it (MainActivity, third tab) and the links of the pages it shows: under Robolectric a
 * WebView only records the URL it was asked to load, so a page's links are read from the replacement server and a tap
 * on one is the WebViewClient's shouldOverrideUrlLoading, as the WebView calls it.
 */
public final class WebTab {

    private WebTab() {
    }

    /** The web tab's WebView, its page loaded. */
    public static WebView open(MainActivity main) {
        MainScreen.tapTab(main, 2);
        return find(MainScreen.tabHost(main).getTabInfo("2").fragment.getView());
    }

    public static WebView find(View view) {
        return (WebView) Pages.find(view, v -> v instanceof WebView);
    }

    /** The first link on the page that webView shows (fetched over http) that starts with prefix. */
    public static String link(WebView webView, String prefix) {
        String page = shadowOf(webView).getLastLoadedUrl().replaceFirst("^https://", "http://");
        try (InputStream in = new URL(page).openStream()) {
            Matcher href = Pattern.compile("href=\"([^\"]*)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            while (href.find()) {
                String url = href.group(1).replace("&amp;", "&");
                if (url.startsWith(prefix)) {
                    return url;
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no link " + prefix + " on " + page);
    }

    /** Taps the page's link that starts with prefix; true when the app took it (the WebView does not load it). */
    public static boolean tap(WebView webView, String prefix) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link(webView, prefix));
    }

    /** Taps the link and builds the screen that it starts from host, which must be screen. */
    public static <A extends Activity> A follow(Activity host, WebView webView, String prefix, Class<A> screen) {
        assertTrue(tap(webView, prefix));
        return MeTab.started(host, screen);
    }
}
