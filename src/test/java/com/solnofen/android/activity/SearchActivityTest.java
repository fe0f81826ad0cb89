/*
 * Robolectric tests that open SearchActivity from MainActivity's search box and drive it against a
 * replacement server. They cover results per tab and source chip, sorting, the filter popup,
 * refresh and load-more, suggestions, hot words and pictures, history, the guide link and the hot
 * text in the input. Every check of results goes through results(), which counts the
 * ProgressDialogs shown so far and requires that count to have grown since its last call. That
 * count is kept in the searches field across one test, so each step that should start a search
 * must show a new loading dialog before results() is called again. After that check, results()
 * waits until no loading dialog is showing, lets the grid lay out and reads the titles of its
 * rows.
 */
package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage.KeywordStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.Pull;
import testsupport.TestServer;

/**
 * The search screen as the home tab's search box opens it, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Kept so expected detail and page urls can be built from the server's base url.
     */
    private ReplacementServer server;
    /**
     * The number of loading dialogs seen at the last results() call, starting at zero because
     * JUnit makes a new instance for each test.
     */
    private long searches;

    @Before
    public void setUp() {
        // Each test starts the server before MainScreen.launch, so the home screen and the search
        // screen both reach it.
        server = TestServer.start();
    }

    @Test
    public void aKeywordIsSearchedInEachSourceByTabAndChip() {
        SearchActivity search = openSearch(MainScreen.launch(new Intent()).get());
        MeTab.type(search, R.id.et_search_input, "T恤");
        search.findViewById(R.id.tv_search_done).performClick();
        // The first tab is searched by default, and its two goods come back in the server's order.
        assertEquals(Arrays.asList("纯棉白色T恤女宽松短袖", "小个子显瘦T恤"), results(search));
        RecyclerView grid = search.findViewById(R.id.sort_recycler);
        // Results show two to a row, and the sort bar is shown once there are results.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.sort_menu_view).getVisibility());

        ((TabLayout) search.findViewById(R.id.search_tablayout)).getTabAt(1).select();
        // Selecting the second tab starts a new search for the same keyword, and results() fails
        // if no new loading dialog appears.
        assertEquals(Arrays.asList("商务纯色T恤"), results(search));
        search.findViewById(R.id.tv_search_source_pdd).performClick();
        assertEquals(Arrays.asList("纯棉T恤3件装", "夏季冰丝T恤男"), results(search));
        search.findViewById(R.id.tv_search_source_wph).performClick();
        assertEquals(Arrays.asList("品牌运动T恤"), results(search));
        // the "all" chip maps to Taobao's code
        search.findViewById(R.id.tv_search_source_all).performClick();
        // The "all" chip gives the same goods as the first tab, matching the comment above on
        // Taobao's code.
        assertEquals(Arrays.asList("纯棉白色T恤女宽松短袖", "小个子显瘦T恤"), results(search));

        // a result opens its detail page
        grid.getChildAt(1).performClick();
        Intent detail = MeTab.startedIntent(search, WebActivity.class);
        // The second result is item 1004 with source 1, and its detail page url is built on the
        // server's base url.
        assertEquals(server.baseUrl() + "/page/item/item.html?itemId=1004&source=1", detail.getStringExtra("url"));
    }

    @Test
    public void theSortBarFilterRefreshAndLoadMoreRequestAgainAndNothingFoundShowsTheEmptyView() {
        SearchActivity search = openSearch(MainScreen.launch(new Intent()).get());
        MeTab.type(search, R.id.et_search_input, "耳机");
        ((TabLayout) search.findViewById(R.id.search_tablayout)).getTabAt(1).select();
        search.findViewById(R.id.tv_search_done).performClick();
        assertEquals(Arrays.asList("真无线蓝牙耳机运动款", "头戴式降噪耳机"), results(search));
        // price rising, then falling
        search.findViewById(R.id.sort_ll_price).performClick();
        // The first tap on the price sort keeps this order, which is already by rising price.
        assertEquals(Arrays.asList("真无线蓝牙耳机运动款", "头戴式降噪耳机"), results(search));
        search.findViewById(R.id.sort_ll_price).performClick();
        // The second tap reverses the order, so the dearer headphones come first.
        assertEquals(Arrays.asList("头戴式降噪耳机", "真无线蓝牙耳机运动款"), results(search));

        search.findViewById(R.id.sort_tv_filter).performClick();
        // The filter opens as a popup window, and its content view is reached through the
        // application's latest popup.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MeTab.type(filter, R.id.pop_sort_ed_max_price, "200");
        filter.findViewById(R.id.pop_sort_btn_confirm).performClick();
        // With a maximum price of 200, only the first of the two headphones is left.
        assertEquals(Arrays.asList("真无线蓝牙耳机运动款"), results(search));

        // pulled down it asks again; scrolled to its end it asks for the next page, which fails with the server out
        // of reach; a later pull asks again and finds none
        RecyclerView grid = search.findViewById(R.id.sort_recycler);
        Pull.down(search.findViewById(R.id.sort_smart_refresh));
        assertEquals(Arrays.asList("真无线蓝牙耳机运动款"), results(search));
        // With the server out of reach, this load-more fails and leaves the shown goods as they
        // were.
        TestServer.pointAtNothing();
        Pull.up(search.findViewById(R.id.sort_smart_refresh));
        TestServer.start();
        // Load-more is pulled again and again until the latest toast is the no-more-data text,
        // because the answer after the restart is asynchronous.
        Await.until(() -> {
            Pull.up(search.findViewById(R.id.sort_smart_refresh));
            return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
        });
        // The grid still holds the one filtered item, so neither the failed page nor the empty
        // page changed it.
        assertEquals(1, grid.getAdapter().getItemCount());

        MeTab.type(search, R.id.et_search_input, "不存在的商品");
        search.findViewById(R.id.tv_search_done).performClick();
        assertEquals(new ArrayList<String>(), results(search));
        // A keyword with no goods leaves the grid empty and shows the empty view instead.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void suggestionsComeFromTheServerAndATapOnACandidateOrRelatedWordSearches() {
        SearchActivity search = openSearch(MainScreen.launch(new Intent()).get());
        MeTab.type(search, R.id.et_search_input, "耳机");
        ListView candidates = search.findViewById(R.id.listview_search_cand);
        // Typing alone fetches the candidates, with no tap on the done button, so the test waits
        // for the list to fill.
        Await.until(() -> candidates.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_candcontainer_panel).getVisibility());
        // The typed word itself is the first candidate, and the server's suggestion is the second.
        assertEquals("耳机", candidates.getAdapter().getItem(0));
        assertEquals("蓝牙耳机无线降噪", candidates.getAdapter().getItem(1));

        // Position 1 is the suggestion, and tapping it searches that text.
        candidates.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("蓝牙耳机无线降噪"), results(search));
        RecyclerView related = search.findViewById(R.id.rv_search_related);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_relatedcontainer_panel).getVisibility());
        // Idling 100 ms lets the related-words list lay out its children before the first one is
        // read.
        MainScreen.idleFor(100);
        TextView first = related.getChildAt(0).findViewById(R.id.tv_text);
        assertEquals("耳机", first.getText().toString());
        first.performClick();
        assertEquals(Arrays.asList("蓝牙耳机无线降噪"), results(search));
        // Tapping a related word puts it into the input as well as searching it.
        assertEquals("耳机", MeTab.text(search, R.id.et_search_input));
    }

    @Test
    public void hotWordsAndPicturesComeFromTheServerAndOpenTheirTargets() {
        SearchActivity search = openSearch(MainScreen.launch(new Intent()).get());
        ViewGroup hot = search.findViewById(R.id.search_hot_panel);
        Await.until(() -> hot.getChildCount() > 0);
        assertEquals("连衣裙", MeTab.text(hot.getChildAt(0), R.id.tv_text));
        GridView pictures = search.findViewById(R.id.search_grid_view);
        // Exactly two pictures come from the server, and each opens its own page.
        Await.until(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(0).findViewById(R.id.search_pic_iv).performClick();
        assertEquals(server.baseUrl() + "/page/adv/couponguide.html", MeTab.openedPage(search));
        pictures.getChildAt(1).findViewById(R.id.search_pic_iv).performClick();
        assertEquals(server.baseUrl() + "/page/item/item.html?itemId=2001", MeTab.openedPage(search));

        // Tapping a hot word searches it, which shows a loading dialog that results() counts.
        hot.getChildAt(0).performClick();
        assertEquals(Arrays.asList("法式碎花连衣裙夏季新款", "雪纺V领长款连衣裙"), results(search));
    }

    @Test
    public void aSearchAddsToTheHistoryAndClearEmptiesIt() {
        SearchActivity search = openSearch(MainScreen.launch(new Intent()).get());
        assertEquals(View.GONE, search.findViewById(R.id.search_history_container).getVisibility());
        // The first word is searched twice so the history can be checked for duplicates.
        for (String word : new String[]{"咖啡", "零食", "咖啡"}) {
            MeTab.type(search, R.id.et_search_input, word);
            search.findViewById(R.id.tv_search_done).performClick();
            results(search);
        }
        // Back from the results returns to the start panel, where the history is shown.
        search.onBackPressed();
        ViewGroup history = search.findViewById(R.id.search_history_panel);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_container).getVisibility());
        // Three searches leave two entries, so the repeated word is kept once, and it comes first.
        assertEquals(2, history.getChildCount());
        assertEquals("咖啡", MeTab.text(history.getChildAt(0), R.id.tv_text));

        search.findViewById(R.id.tv_search_clean_history).performClick();
        assertEquals(0, history.getChildCount());
        // Clearing removes every entry and hides the whole history container again.
        assertEquals(View.GONE, search.findViewById(R.id.search_history_container).getVisibility());
    }

    @Test
    public void theGuideOpensTheCouponGuidePage() {
        SearchActivity search = openSearch(MainScreen.launch(new Intent()).get());
        search.findViewById(R.id.tv_search_guide).performClick();
        // The guide opens the same coupon guide page as the first hot picture.
        assertEquals(server.baseUrl() + "/page/adv/couponguide.html", MeTab.openedPage(search));
    }

    @Test
    public void theHotTextIsSearchedUntilEditedAndAnEmptyKeywordIsNot() {
        // a later start: the home tab rotates the stored hot words through its search box
        MainScreen.launch(new Intent());
        // The first launch fetches the hot words and stores them, and the second launch below
        // reads them from the store.
        Await.until(() -> KeywordStore.loadHotKeywords(RuntimeEnvironment.getApplication()) != null);
        MainActivity main = MainScreen.launch(new Intent()).get();
        TextSwitcher box = main.findViewById(R.id.ts);
        // The switcher rotates on a timer, so the test idles 100 ms at a time until it shows some
        // text.
        Await.until(() -> {
            MainScreen.idleFor(100);
            return ((TextView) box.getCurrentView()).getText().length() > 0;
        });
        SearchActivity search = openSearch(main);
        EditText input = search.findViewById(R.id.et_search_input);
        String hotText = input.getText().toString();
        // The search screen starts with the switcher's hot text already in its input.
        assertFalse(hotText.isEmpty());

        search.findViewById(R.id.iv_search_clean_input).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_hotcontainer_panel).getVisibility());
        // Done with an empty input starts no search, so results() is not called here and searches
        // is left unchanged.
        search.findViewById(R.id.tv_search_done).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.fragmentcontainer).getVisibility());

        MeTab.type(search, R.id.et_search_input, "收纳");
        search.findViewById(R.id.tv_search_done).performClick();
        assertEquals(Arrays.asList("桌面收纳盒抽屉式"), results(search));
    }

    /** The search screen as the home tab's search box starts it. */
    private static SearchActivity openSearch(MainActivity main) {
        // The same tap on the home tab's search box that opens search in the app.
        main.findViewById(R.id.fixsearch_panel).performClick();
        return MeTab.started(main, SearchActivity.class);
    }

    /** The titles the result grid shows once the search that the last step started has answered. */
    private List<String> results(SearchActivity search) {
        // each search shows the loading dialog until its answer
        long loads = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
        // Fails when the step before started no search, so a result from an earlier search cannot
        // be mistaken for a new one.
        assertTrue("no search started", loads > searches);
        searches = loads;
        // Waits for this search's answer, marked by no loading dialog still showing.
        Await.until(() -> !loading());
        // Lets the grid lay out the new answer before its children are read.
        MainScreen.idleFor(100);
        RecyclerView grid = search.findViewById(R.id.sort_recycler);
        List<String> titles = new ArrayList<>();
        // Only the rows the grid has laid out as children are read, not every item in its adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The "* " marker is removed so the titles can be compared with plain strings.
            titles.add(MeTab.text(grid.getChildAt(i), R.id.pi_title).replace("* ", ""));
        }
        return titles;
    }

    private static boolean loading() {
        // True while any loading dialog shown so far is still on screen.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }
}
