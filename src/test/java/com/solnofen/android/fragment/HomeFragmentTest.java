/*
 * Tests HomeFragment, the first tab of MainActivity, against the replacement server. It covers the
 * feed's banners, areas and vendor groups, where their clicks lead and how clicks are reported,
 * and the pager of category pages with paging, refresh and sorting. The setup waits until the
 * banner and pager have adapters and the first two pages each hold ten goods, so every test starts
 * from a filled feed. The helpers read the pager's fragments and lists through HomePagerAdapter
 * and HeaderFooterAdapter, and count page answers and click reports from Robolectric's captured
 * log.
 */
package com.solnofen.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MeTab.startedIntent;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;
import com.solnofen.android.activity.DrawVideoFullScreenActivity;
import com.solnofen.android.activity.LoginActivity;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.NineActivity;
import com.solnofen.android.activity.NovalActivity;
import com.solnofen.android.activity.ProductsActivity;
import com.solnofen.android.activity.SearchActivity;
import com.solnofen.android.activity.VDActivity;
import com.solnofen.android.activity.WebActivity;
import com.solnofen.android.entity.HotWordItem;
import com.solnofen.android.view.ImageDialog;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.event.EventBus;
import app.storage.KeywordStore;
import core.app.base.adapter.HeaderFooterAdapter;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.Pages;
import testsupport.Pull;
import testsupport.TestServer;

/**
 * The home tab as MainActivity shows it at the start: the feed from the server's home config, its
 * routes and click reports, the category pages and their goods lists.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ReplacementServer server;
    private MainActivity main;
    private View home;
    private ViewPager pager;

    @Before
    public void setUp() {
        server = TestServer.start();
        main = MainScreen.launch(new Intent()).get();
        // Tab 0 of the tab host holds the home fragment; its view is taken once here and used by
        // every test.
        home = MainScreen.tabHost(main).getTabInfo("0").fragment.getView();
        pager = home.findViewById(R.id.viewpager);
        // the feed is bound; the 精选 page and the first category page (kept beside it) have their first pages
        Await.until(() -> ((Banner) home.findViewById(R.id.home_banner)).getAdapter() != null
                && pager.getAdapter() != null && goods(list(0)) == 10 && goods(list(1)) == 10);
    }

    @Test
    public void theFeedAndTheCategoryTabsComeFromTheHomeConfigAndTheCategoryList() {
        // The feed has three banner pages and six areas, its first vendor group is Taobao, and
        // both image banners are visible.
        assertEquals(3, ((Banner) home.findViewById(R.id.home_banner)).getRealCount());
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.home_page_sub_recycler)).getAdapter().getItemCount());
        RecyclerView groups = home.findViewById(R.id.home_page_recycler);
        assertEquals("淘宝", MeTab.text(groups.getChildAt(0), R.id.tv_vender));
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_banner).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_banner2).getVisibility());

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        String[] names = {"精选", "女装", "数码", "美食", "居家"};
        // Tab 0 is the 精选 page; the other four follow the server's category list in its order.
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        assertTrue(page(0) instanceof UrlRouteFragment);
        // The 精选 page is a UrlRouteFragment in single mode, while a category tab holds a
        // CateFragment whose goods query names its category id.
        assertTrue(page(0).getArguments().getBoolean("gs_single_mode"));
        tabs.getTabAt(2).select();
        // Half a second of idling lets the pager settle on the selected tab before its current
        // item is read.
        MainScreen.idleFor(500);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(2) instanceof CateFragment);
        assertEquals("cateId=2", page(2).getArguments().getString("gs_query_goodsitem"));
        // the 数码 page lists that category's goods
        Await.until(() -> goods(list(2)) == 10);
        assertEquals("蓝牙耳机无线降噪", Pages.text(list(2), 0, R.id.pi_title));
    }

    @Test
    public void theFeedsItemsFollowTheirActs() {
        // clickBanner clicks whichever page the banner is showing, so each check follows that
        // page's act.
        clickBanner(R.id.home_banner);
        assertTrue(startedIntent(main, WebActivity.class).getStringExtra("url").endsWith("/page/act/index.html"));
        clickBanner(R.id.img_banner);
        assertEquals(3, startedIntent(main, ProductsActivity.class).getIntExtra("gs_parent_cate_id", 0));

        RecyclerView areas = home.findViewById(R.id.home_page_sub_recycler);
        areas.getChildAt(0).performClick();
        startedIntent(main, NineActivity.class);
        areas.getChildAt(1).performClick();
        assertEquals(2, startedIntent(main, ProductsActivity.class).getIntExtra("gs_parent_cate_id", 0));
        areas.getChildAt(2).performClick();
        assertTrue(startedIntent(main, WebActivity.class).getStringExtra("url").endsWith("/page/adv/couponguide.html"));
        areas.getChildAt(3).performClick();
        startedIntent(main, LoginActivity.class);
        areas.getChildAt(4).performClick();
        startedIntent(main, DrawVideoFullScreenActivity.class);
        areas.getChildAt(5).performClick();
        startedIntent(main, NovalActivity.class);

        RecyclerView groups = home.findViewById(R.id.home_page_recycler);
        groups.getChildAt(0).performClick();
        // The shop apps are absent here, so the vendor groups' results are their toasts; the
        // Taobao one comes asynchronously and is awaited.
        Await.until(() -> "The Taobao app is not installed".equals(ShadowToast.getTextOfLatestToast()));
        groups.getChildAt(1).performClick();
        assertEquals("请安装京东客户端！", ShadowToast.getTextOfLatestToast());
        // the vendor grid fills column by column: the third item is PDD
        groups.getChildAt(2).performClick();
        assertEquals(server.baseUrl() + "/page/item/item.html?itemId=2001", startedIntent(main, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void shopActsWithAPlainHttpAddressOrNoTaobaoPageOpenTheShops() {
        // the JD and Taobao acts of the feed's shop row, with an http address; a Taobao act without its page
        UrlRouteFragment.handleUrl(page(0), "native://openapp?type=jd&url=http%3A%2F%2Fitem.m.jd.com%2Fproduct%2F3001.html", null);
        assertEquals("请安装京东客户端！", ShadowToast.getTextOfLatestToast());
        UrlRouteFragment.handleUrl(page(0), "native://openoutter?type=1&url=http%3A%2F%2Fitem.taobao.com%2Fitem.htm%3Fid%3D1001", null);
        Await.until(() -> "The Taobao app is not installed".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        UrlRouteFragment.handleUrl(page(0), "native://openapp?type=tbapp", null);
        Await.until(() -> "The Taobao app is not installed".equals(ShadowToast.getTextOfLatestToast()));
        // a JD act with no address opens nothing
        ShadowToast.reset();
        UrlRouteFragment.handleUrl(page(0), "native://openapp?type=jd&url=item.m.jd.com%2Fproduct%2F3001.html", null);
        // After the reset, a null latest toast shows that the address without a scheme raised no
        // toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFeedClickIsReportedAndItsCallbackShowsTheAnswer() {
        // Events the server recorded before this test are skipped by starting the sublist at this
        // count.
        int before = server.events().size();
        clickBanner(R.id.home_banner);
        Await.until(() -> "BannerBean已记录 11".equals(ShadowToast.getTextOfLatestToast()));
        clickBanner(R.id.img_banner2);
        Await.until(() -> "BannerDown已记录 71".equals(ShadowToast.getTextOfLatestToast()));
        clickBanner(R.id.img_banner);
        ((RecyclerView) home.findViewById(R.id.home_page_sub_recycler)).getChildAt(1).performClick();
        ((RecyclerView) home.findViewById(R.id.home_page_recycler)).getChildAt(3).performClick();
        // The image banner, the second area and the fourth group report through log lines on the
        // app tag rather than toasts, so the test waits for all three.
        Await.until(() -> logged("111banner0已记录 61") && logged("sugAreaBean已记录 22") && logged("groupBean:已记录 34"));
        // Each event's item field names the clicked item; all five clicks, 11, 71, 61, 22 and 34,
        // must be among the new events, in any order.
        List<String> reported = server.events().subList(before, server.events().size()).stream().map(e -> e.getString("item")).collect(Collectors.toList());
        assertTrue(reported.toString(), reported.containsAll(Arrays.asList("11", "71", "61", "22", "34")));
    }

    @Test
    public void theFloatWindowShowsOnceAsADialogAndAsAButton() {
        // The first shown ImageDialog is the float window; get() fails the test if none was shown.
        ImageDialog dialog = (ImageDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ImageDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.image).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(startedIntent(main, WebActivity.class).getStringExtra("url").endsWith("/page/user/sign.html"));

        View button = home.findViewById(R.id.ivFloatButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(startedIntent(main, WebActivity.class).getStringExtra("url").endsWith("/page/user/sign.html"));
        Await.until(() -> "FloatWinBean已记录 41".equals(ShadowToast.getTextOfLatestToast()));

        // a second start of the home tab in this process shows neither again
        ShadowDialog.reset();
        // With the dialog record reset, only the second launch's dialogs are checked, and that
        // launch must show neither the dialog nor the button.
        View again = MainScreen.tabHost(MainScreen.launch(new Intent()).get()).getTabInfo("0").fragment.getView();
        Await.until(() -> ((Banner) again.findViewById(R.id.home_banner)).getAdapter() != null);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ImageDialog));
        assertEquals(View.GONE, again.findViewById(R.id.ivFloatButton).getVisibility());
    }

    @Test
    public void aHotWordShowsInTheSearchBoxAndTheSearchOpensWithIt() {
        TextSwitcher box = home.findViewById(R.id.ts);
        // the word changes every 1.5 s (Robolectric's ViewAnimator shows the empty view every other time)
        Await.until(() -> {
            MainScreen.idleFor(500);
            return ((TextView) box.getCurrentView()).getText().length() > 0;
        });
        String shown = ((TextView) box.getCurrentView()).getText().toString();
        // The word shown must be one of the hot keywords stored in KeywordStore.
        assertTrue(KeywordStore.loadHotKeywords(main).stream().map(HotWordItem::getKw).anyMatch(shown::equals));
        home.findViewById(R.id.fixsearch_panel).performClick();
        assertEquals(shown, startedIntent(main, SearchActivity.class).getStringExtra("hot_text"));
    }

    @Test
    public void theCartAndTheTeachingVideoPlayTheBundledVideo() {
        home.findViewById(R.id.icon_gwcat).performClick();
        assertEquals(2, startedIntent(main, VDActivity.class).getIntExtra("type", 0));
        home.findViewById(R.id.text_teachVideo).performClick();
        Intent video = startedIntent(main, VDActivity.class);
        VideoView view = Robolectric.buildActivity(VDActivity.class, video).setup().get().findViewById(R.id.vd);
        // The video URI ends with the id of the raw resource vd.
        assertTrue(shadowOf(view).getVideoURIString().endsWith("/" + R.raw.vd));
    }

    @Test
    public void theGoodsListLoadsMoreUntilTheServersLastPageAndAPullStartsAgain() throws Exception {
        RecyclerView list = list(0);
        // 精选 lists all 40 goods, 10 a page; source 0 asks its empty last page again as a category query
        for (int page = 2; page <= 5; page++) {
            // Pages 2 to 4 each wait for one answer; page 5 waits for two, the empty last page and
            // its repeat as a category query. The expected counts are 20, 30, 40 and, capped by
            // min, 40 again.
            loadMore(list, page < 5 ? 1 : 2);
            assertEquals(Math.min(page * 10, 40), goods(list));
        }
        // back at the top a pull starts the refresh
        list.scrollToPosition(0);
        MainScreen.idleFor(100);
        SwipeRefreshLayout srl = page(0).getView().findViewById(R.id.srl);
        // A 600-pixel drag at the top sets the layout refreshing, but its listener is not called.
        Pull.drag(srl, 600);
        assertTrue(srl.isRefreshing());
        // the pull's end (SwipeRefreshLayout calls its listener when the spinner's animation ends, on frames that
        // Robolectric does not draw): the layout's listener, the fragment's refresh; a finger stops the list meanwhile
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        // The answer count is taken before the refresh so the wait below sees the refresh's own
        // answer.
        long answered = pageAnswers();
        list.smoothScrollBy(0, 300);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(srl)).onRefresh();
        list.stopScroll();
        Await.until(() -> pageAnswers() > answered);
        // After the refresh only the first page, ten goods, is listed.
        assertEquals(10, goods(list));
    }

    @Test
    public void aLoginReloadsTheCategoriesIntoNewPagesWhenTheTabShowsAgainAndTheHotWordsKeepTheirPace() {
        // Posts 1 on the default EventBus, the event this test names a login; the category pages
        // are rebuilt only when the home tab shows again, hence the switch to tab 1 and back.
        EventBus.getDefault().post(1);
        Fragment old = page(1);
        MainScreen.tapTab(main, 1);
        MainScreen.tapTab(main, 0);
        // A new fragment at index 1 shows the pages were replaced, while page 0 keeps its ten
        // goods.
        Await.until(() -> page(1) != old && goods(list(1)) == 10);
        assertEquals(10, goods(list(0)));
        // the search box's word changes once every 1.5 s
        TextSwitcher box = home.findViewById(R.id.ts);
        List<Long> changes = new ArrayList<>();
        // The same watcher is added to both children of the switcher, so every word change records
        // the uptime at which it happened.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                changes.add(SystemClock.uptimeMillis());
            }
        };
        ((TextView) box.getChildAt(0)).addTextChangedListener(watcher);
        ((TextView) box.getChildAt(1)).addTextChangedListener(watcher);
        // Three seconds of idling allow at least two changes, and every gap between recorded
        // changes must be at least 1500 ms.
        MainScreen.idleFor(3000);
        assertTrue(changes.size() >= 2);
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i) - changes.get(i - 1) >= 1500);
        }
    }

    @Test
    public void theSortPanelQueriesAgainInTheChosenOrder() {
        RecyclerView list = list(0);
        list.findViewById(R.id.tv_st_price).performClick();
        // The first tap on the price header sorts ascending; the wait ends when ten goods are back
        // with a first title other than the unsorted list's.
        Await.until(() -> goods(list) == 10 && !"* 法式碎花连衣裙夏季新款".equals(Pages.text(list, 0, R.id.pi_title)));
        assertOrdered(list, 1);
        list.findViewById(R.id.tv_st_price).performClick();
        // The second tap reverses to descending, awaited until the first price exceeds the tenth.
        Await.until(() -> goods(list) == 10 && price(list, 0) > price(list, 9));
        assertOrdered(list, -1);
    }

    @Test
    public void aSubcategoryOpensItsSubsetPageAndAnItemItsDetailPage() {
        RecyclerView list = list(1);
        ViewGroup grid = list.findViewById(R.id.fixgridview);
        Await.until(() -> grid.getChildCount() > 0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent subset = startedIntent(main, ProductsActivity.class);
        // The subset page carries its subcategory's id in the goods query and its name as the
        // title.
        assertEquals("cateId=11", subset.getStringExtra("gs_query_goodsitem"));
        assertEquals("连衣裙", subset.getStringExtra("title"));

        // The first data row follows the headers, so the header count is its adapter position.
        list(0).findViewHolderForAdapterPosition(headers(list(0))).itemView.performClick();
        assertEquals(server.baseUrl() + "/page/item/item.html?itemId=1001&source=1", startedIntent(main, WebActivity.class).getStringExtra("url"));
    }

    private Fragment page(int index) {
        // getItem returns the fragment at that index, whose view may not exist yet.
        return ((HomeFragment.HomePagerAdapter) pager.getAdapter()).getItem(index);
    }

    private RecyclerView list(int index) {
        View view = page(index).getView();
        // A page without a view yields null, which goods turns into -1, so waits on goods keep
        // polling instead of throwing.
        return view == null ? null : view.findViewById(R.id.id_recyclerview);
    }

    private static int goods(RecyclerView list) {
        return list == null ? -1 : ((HeaderFooterAdapter) list.getAdapter()).getDataCount();
    }

    private static int headers(RecyclerView list) {
        return ((HeaderFooterAdapter) list.getAdapter()).getHeaderCount();
    }

    private static double price(RecyclerView list, int row) {
        return Double.parseDouble(Pages.text(list, row, R.id.pi_finalprice));
    }

    private static void assertOrdered(RecyclerView list, int direction) {
        for (int row = 1; row < goods(list); row++) {
            // Double.compare of neighbours times direction must not be positive: with direction 1,
            // 9.9 then 19.9 gives -1 and passes; with -1 the same pair gives 1 and fails.
            assertTrue(Double.compare(price(list, row - 1), price(list, row)) * direction <= 0);
        }
    }

    /** Scrolls the list to its end; when it comes to rest the next page is asked for and answered. */
    private static void loadMore(RecyclerView list, int answers) {
        long answered = pageAnswers();
        // The last adapter position counts headers and footers, so the scroll reaches the list's
        // end.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        MainScreen.idleFor(1000);
        // Waits until at least the given number of page answers have been logged since the call
        // began.
        Await.until(() -> pageAnswers() >= answered + answers);
    }

    private static long pageAnswers() {
        // Counts BaseGoodsFragment log lines that start with mCurrentPage, the marker these tests
        // take for answered pages.
        return ShadowLog.getLogsForTag("BaseGoodsFragment").stream().filter(l -> l.msg.startsWith("mCurrentPage")).count();
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("app").stream().anyMatch(l -> l.msg.equals(msg));
    }

    private void clickBanner(int id) {
        Banner banner = home.findViewById(id);
        // The banner's ViewPager2 holds its RecyclerView as first child; the holder at the current
        // item is the page on screen.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
    }
}
