/*
 * Runs MainActivity's fourth tab, HotTabFragment, against the replacement server. Its TabLayout
 * has one page per pyq source, each a HotGoodsFragment with a RecyclerView of share material. The
 * tests check paging, recovery after failures, copying, sharing and item clicks. openTab launches
 * the app, taps tab 3 and waits for the pager adapter, then loaded waits for a page's first row.
 * Clipboard contents are compared with what serverData fetches from the server for the same user.
 */
package com.solnofen.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MeTab.text;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quandaren.android.R;
import com.solnofen.android.activity.LoginActivity;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.SharActivity;
import com.solnofen.android.activity.WebActivity;
import com.solnofen.android.view.WxShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;

import app.storage.UserStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.Pull;
import testsupport.SavedImages;
import testsupport.TestServer;

/**
 * The promotion tab (MainActivity's fourth tab, HotTabFragment): a page of share material per pyq source and what
 * each row does, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotTabFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private MainActivity main;
    private HotTabFragment tab;

    @Before
    public void setUp() {
        // The server runs before any test launches the app, so the tab's first load meets it.
        server = TestServer.start();
    }

    @Test
    public void thePyqSourcesAreTabsAndEachPageListsItsSourcesMaterial() {
        HotGoodsFragment taobao = openTab();
        // Three sources give three tabs, and the Taobao page's first answer has ten rows.
        assertEquals(3, tab.tabLayout.getTabCount());
        assertEquals("京东好物", tab.tabLayout.getTabAt(1).getText());
        assertEquals(10, taobao.adapter.getItemCount());
        assertEquals("法式小碎花，显瘦又仙气，券后只要109！", text(row(taobao, 0), R.id.hot_normal_tv_content));

        tab.tabLayout.getTabAt(1).select();
        HotGoodsFragment jd = loaded(1);
        assertEquals(3, jd.adapter.getItemCount());
        assertEquals("京东自营运动耳机，次日达", text(row(jd, 0), R.id.hot_normal_tv_content));
    }

    @Test
    public void aPageThatThePagerLetGoShowsItsRowsAgain() {
        // Moving two tabs away lets the pager drop page 0's view, so on return the test waits for
        // row 0 to be bound again.
        HotGoodsFragment taobao = openTab();
        tab.tabLayout.getTabAt(1).select();
        loaded(1);
        tab.tabLayout.getTabAt(2).select();
        loaded(2);
        tab.tabLayout.getTabAt(0).select();
        Await.until(() -> row(taobao, 0) != null);
        assertEquals("法式小碎花，显瘦又仙气，券后只要109！", text(row(taobao, 0), R.id.hot_normal_tv_content));
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilCodeOneEndsTheListAndARefreshStartsOver() {
        HotGoodsFragment page = openTab();
        ViewGroup refreshLayout = (ViewGroup) page.getView();
        // A pull up appends the next page, two rows here, making 12; a second pull up gets the
        // 没有更多数据了 toast and the count stays 12.
        Pull.up(refreshLayout);
        Await.until(() -> page.adapter.getItemCount() == 12);
        Pull.up(refreshLayout);
        Await.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, page.adapter.getItemCount());

        // Scrolling far up first makes the pull down start at the top; the refresh replaces the
        // list with the first page's ten rows.
        refreshLayout.getChildAt(0).scrollBy(0, -100000);
        Pull.down(refreshLayout);
        Await.until(() -> page.adapter.getItemCount() == 10);
    }

    @Test
    public void afterAFailureShowingTheTabAgainOrPullingUpTriesAgain() {
        main = MainScreen.launch(new Intent()).get();
        // no network: the tab's load fails; shown again later, it loads
        TestServer.pointAt("http://localhost:1");
        ShadowToast.reset();
        MainScreen.tapTab(main, 3);
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        TestServer.start();
        // Switching to tab 0 and back shows the tab again, which retries the load now that the
        // server runs.
        MainScreen.tapTab(main, 0);
        MainScreen.tapTab(main, 3);
        tab = (HotTabFragment) MainScreen.tabHost(main).getTabInfo("3").fragment;
        Await.until(() -> tab.viewPager.getAdapter() != null);
        HotGoodsFragment page = loaded(0);

        // a refresh that fails ends, so that a pull up then loads the next page
        TestServer.pointAt("http://localhost:1");
        ShadowToast.reset();
        Pull.down((ViewGroup) page.getView());
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        TestServer.start();
        Pull.up((ViewGroup) page.getView());
        Await.until(() -> page.adapter.getItemCount() == 12);
    }

    @Test
    public void copyingTheTextNeedsALoginAndThenCopiesTheServersText() throws Exception {
        HotGoodsFragment page = openTab();
        row(page, 0).findViewById(R.id.hot_normal_btn_copy).performClick();
        // Without a login the copy button starts LoginActivity instead of copying.
        MeTab.startedIntent(main, LoginActivity.class);

        MeTab.login(MeTab.newPhone(), true);
        row(page, 0).findViewById(R.id.hot_normal_btn_copy).performClick();
        Await.until(() -> "文案复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // The clipboard must hold exactly the data the server returns for the copy text of item
        // 1001 from source 1.
        assertEquals(serverData("/api/share/pyq/getPyqCopyText?source=1&itemId=1001"), clip());
    }

    @Test
    public void copyingThePasswordCopiesTheServersCodeAndOffersWeChatWhichIsMissingHere() throws Exception {
        HotGoodsFragment page = openTab();
        row(page, 0).findViewById(R.id.hot_normal_ll_copy).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof WxShareDialog);
        // The copied text is the copyCode field of the server's answer to the password request.
        assertEquals(JSON.parseObject(serverData("/api/prom/getTbkPwd?source=1&itemId=1001")).getString("copyCode"), clip());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("淘口令已复制，分享给微信好友吧", text(dialog.findViewById(android.R.id.content), R.id.tv_wx_share));
        dialog.findViewById(R.id.pop_ll_wx).performClick();
        // Tapping WeChat in the dialog only toasts that WeChat is missing.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingSavesTheChosenImagesCopiesTheLinkAndThePosterOfTheSharePageIsSavedToo() throws Exception {
        HotGoodsFragment page = openTab();
        MeTab.login(MeTab.newPhone(), true);
        RecyclerView images = row(page, 0).findViewById(R.id.hot_normal_rv);
        images.getChildAt(2).performClick(); // the third of the three images is left out
        row(page, 0).findViewById(R.id.hot_normal_btn_ecr).performClick();

        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        String shareUrl = JSON.parseObject(serverData("/api/share/pyq/queryItemSid?source=1&itemId=1001")).getString("shareUrl");
        // the link alone, or the copy text that ends with it: the two requests race, and the later answer is copied last
        assertTrue(clip().endsWith(shareUrl));
        // Two of the three images are saved, each 200 by 200 pixels.
        Await.until(() -> SavedImages.sizes().size() == 2);
        assertEquals(Arrays.asList("200x200", "200x200"), SavedImages.sizes());

        // the share page draws the item's poster with the link's QR code and hands it to the tab, which saves it
        MeTab.started(main, SharActivity.class);
        // The poster SharActivity draws is saved as a third image of 750 by 1180.
        Await.until(() -> SavedImages.sizes().contains("750x1180"));
        assertEquals(3, SavedImages.sizes().size());
        // Idling lets the final dialog appear before its text is read.
        MainScreen.idleFor(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("图片已保存，链接已复制，分享给微信好友吧", text(dialog.findViewById(android.R.id.content), R.id.tv_wx_share));
    }

    @Test
    public void anItemOpensItsPageInTheWebScreen() {
        HotGoodsFragment page = openTab();
        row(page, 0).performClick();
        Intent web = MeTab.startedIntent(main, WebActivity.class);
        assertEquals(server.baseUrl() + "/page/item/item.html?itemId=1001", web.getStringExtra("url"));
    }

    /** Launches the app, taps the promotion tab and waits for its first page. */
    private HotGoodsFragment openTab() {
        main = MainScreen.launch(new Intent()).get();
        MainScreen.tapTab(main, 3);
        tab = (HotTabFragment) MainScreen.tabHost(main).getTabInfo("3").fragment;
        Await.until(() -> tab.viewPager.getAdapter() != null);
        return loaded(0);
    }

    private HotGoodsFragment loaded(int index) {
        HotGoodsFragment page = (HotGoodsFragment) ((FragmentPagerAdapter) tab.viewPager.getAdapter()).getItem(index);
        Await.until(() -> page.adapter != null && row(page, 0) != null);
        return page;
    }

    private static View row(HotGoodsFragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.hot_recycler);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while that position has no bound view holder; loaded and the return-to-tab test
        // wait past it.
        return holder == null ? null : holder.itemView;
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The data that the server answers to a request of the app's user. */
    private String serverData(String path) throws Exception {
        // A stored token is appended with &, so every path passed here must already carry a query
        // string.
        String token = UserStore.getAccessToken(app);
        URL url = new URL(server.baseUrl() + path + (token == null ? "" : "&token=" + token));
        JSONObject reply = JSON.parseObject(url.openStream(), JSONObject.class);
        // A reply whose code is not 0 fails the test; otherwise the data field comes back as a
        // string, which callers parse further where needed.
        assertEquals(0, reply.getIntValue("code"));
        return reply.getString("data");
    }
}
