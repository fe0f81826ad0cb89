package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import core.app.base.adapter.HeaderFooterAdapter;
import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.Pages;
import testsupport.TestServer;

/**
 * The 9.9 page, as the "viewname=nineyuan" links start it (no extras): NineFreeShipFragment's tabs,
 * the first one CategoryFragment with the 9.9 banners above all goods.
 */
@RunWith(RobolectricTestRunner.class)
public class NineActivityTest {
    private Activity nine;

    @Before
    public void openTheNinePage() {
        TestServer.start();
        nine = Robolectric.buildActivity(NineActivity.class, new Intent()).setup().get();
    }

    @Test
    public void theTabsAreThe99SubcategoriesAndTheFirstPagesItsGoodsToTheLast() {
        TabLayout tabs = nine.findViewById(R.id.tab_layout);
        Await.until(() -> tabs.getTabCount() == 3);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("居家", tabs.getTabAt(2).getText().toString());

        RecyclerView list = Pages.goodsList(nine.findViewById(R.id.viewpager));
        HeaderFooterAdapter goods = (HeaderFooterAdapter) list.getAdapter();
        assertEquals(10, goods.getDataCount());
        // each stop of the scrolling asks for the next page; the fifth comes back empty and ends the list
        for (int page = 2; page <= 5; page++) {
            int shown = goods.getDataCount();
            list.smoothScrollBy(0, 1000);
            Await.until(() -> goods.getDataCount() > shown || !goods.hasFooter());
        }
        assertEquals(40, goods.getDataCount());
        assertFalse(goods.hasFooter());
        list.smoothScrollBy(0, -1000);
        MainScreen.idleFor(1000);
        assertEquals(40, goods.getDataCount());
    }

    @Test
    public void theJd99BannerListsTheJdGoodsOf99() {
        Pages.goodsList(nine.findViewById(R.id.viewpager));
        Await.until(() -> nine.findViewById(R.id.iv_my).hasOnClickListeners());
        nine.findViewById(R.id.iv_my).performClick();

        Activity jd = MeTab.started(nine, ProductsActivity.class);
        List<String> goods = Pages.titles(Pages.goodsList(jd.getWindow().getDecorView()));
        assertEquals(2, goods.size());
        assertTrue(goods.get(0).endsWith("饼干零食组合"));
        assertFalse(goods.stream().anyMatch(t -> t.contains("耳机")));
    }
}
