/*
 * Robolectric tests that start NineActivity with an empty intent against a replacement server
 * started fresh before each test. They check the tab titles, the first tab's goods list and how
 * its paging ends, and the banner whose click opens a ProductsActivity. Each test first reaches
 * the first page's goods list through Pages.goodsList, and waits for the banner's click listener
 * before it touches the banners. The banner test edits the server's shared data in place and puts
 * it back in a finally block, so later tests see the full data.
 */
package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import core.app.base.adapter.HeaderFooterAdapter;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.LateAnswers;
import testsupport.MeTab;
import testsupport.Pages;
import testsupport.TestServer;

/**
 * The 9.9 page, as the "viewname=nineyuan" links start it (no extras): NineFreeShipFragment's tabs,
 * the first one CategoryFragment with the 9.9 banners above the first subcategory's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class NineActivityTest {
    /**
     * Kept so a test can reach and change the data the server answers with.
     */
    private ReplacementServer server;
    private Activity nine;

    @Before
    public void openTheNinePage() {
        // Started before the activity is built, so the activity's first requests reach this
        // server.
        server = TestServer.start();
        // setup() drives the activity through create, start and resume, so its fragments and first
        // requests are under way on return.
        nine = Robolectric.buildActivity(NineActivity.class, new Intent()).setup().get();
    }

    @Test
    public void theTabsAreThe99SubcategoriesAndTheFirstPageListsTheGoodsOfAtMost10YuanToTheLast() {
        TabLayout tabs = nine.findViewById(R.id.tab_layout);
        // The tabs come from an asynchronous answer, so the test waits for all three instead of
        // reading them at once.
        Await.until(() -> tabs.getTabCount() == 3);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("居家", tabs.getTabAt(2).getText().toString());

        // 精选's query, maxPrice=10
        RecyclerView list = Pages.goodsList(nine.findViewById(R.id.viewpager));
        // The cast gives access to getDataCount, which counts goods only, while getItemCount also
        // counts any header and footer rows.
        HeaderFooterAdapter goods = (HeaderFooterAdapter) list.getAdapter();
        assertEquals(5, goods.getDataCount());
        for (int row = 0; row < 5; row++) {
            // Each shown price is parsed as a double, so a price such as "9.9" passes and anything
            // above 10 fails.
            assertTrue(Double.parseDouble(Pages.text(list, row, R.id.pi_finalprice)) <= 10);
        }
        // the list's end asks for the next page, which is empty and ends the list
        list.smoothScrollToPosition(goods.getItemCount() - 1);
        // The footer goes away once a page comes back empty, which marks the end of the list.
        Await.until(() -> !goods.hasFooter());
        assertEquals(5, goods.getDataCount());
    }

    @Test
    public void aBannerAnswerOfOneBannerLeavesTheTwoAsTheyWere() {
        ViewPager pages = nine.findViewById(R.id.viewpager);
        Pages.goodsList(pages);
        // A click listener on iv_my shows the banners have been bound, so the banner data is in
        // place before it is edited.
        Await.until(() -> nine.findViewById(R.id.iv_my).hasOnClickListeners());
        JSONArray banners = server.data().getJSONObject("multiSort").getJSONArray("nineyuan");
        // The removed banner is kept so the finally block can put it back at the same index.
        Object jd = banners.remove(1);
        try {
            // the first page's view, made again when the pager comes back to it, asks for the banners again
            LateAnswers late = LateAnswers.point();
            // Jumping two pages away without animation and back makes the pager build the first
            // page's view again.
            pages.setCurrentItem(2, false);
            pages.setCurrentItem(0, false);
            TestServer.start();
            late.release();
        } finally {
            // Restoring here keeps the server's data whole for the tests after this one, even if a
            // step above throws.
            banners.add(1, jd);
        }
        // The click still opens the removed banner's target, which shows the one-banner answer did
        // not replace the banners already shown.
        nine.findViewById(R.id.iv_my).performClick();
        assertEquals("京东9.9", MeTab.startedIntent(nine, ProductsActivity.class).getStringExtra("title"));
    }

    @Test
    public void theJd99BannerListsTheJdGoodsOf99() {
        Pages.goodsList(nine.findViewById(R.id.viewpager));
        Await.until(() -> nine.findViewById(R.id.iv_my).hasOnClickListeners());
        nine.findViewById(R.id.iv_my).performClick();

        Activity jd = MeTab.started(nine, ProductsActivity.class);
        List<String> goods = Pages.titles(Pages.goodsList(jd.getWindow().getDecorView()));
        // Only the two goods of that banner's query are listed, and none whose title contains the
        // excluded word.
        assertEquals(2, goods.size());
        assertTrue(goods.get(0).endsWith("饼干零食组合"));
        assertFalse(goods.stream().anyMatch(t -> t.contains("耳机")));
    }
}
