package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;
import com.solnofen.android.fragment.SubImgFragment;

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
 * The goods of a category: a parent's subcategories as tabs (the itemlist links), or a category's
 * page as AppRouter.openCategory opens it from a grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void aParentCategoryHasATabOfGoodsPerSubcategory() {
        // as UrlRouteFragment starts it for the home banner's "native://view?viewname=itemlist&id=3"
        Intent intent = new Intent().putExtra("gs_parent_cate_id", 3).putExtra("title", "美食");
        Activity products = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        TabLayout tabs = products.findViewById(R.id.tab_layout);
        Await.until(() -> tabs.getTabCount() == 2);
        assertEquals("零食", tabs.getTabAt(0).getText().toString());
        assertEquals("饮品", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, products.findViewById(R.id.titlebar_panel).getVisibility());

        List<String> snacks = Pages.titles(Pages.goodsList(products.findViewById(R.id.viewpager)));
        assertEquals(5, snacks.size());
        assertTrue(snacks.stream().anyMatch(t -> t.endsWith("饼干零食组合")));
    }

    @Test
    public void startedWithNoExtrasItListsAllGoodsToTheServersLastPage() {
        Activity products = Robolectric.buildActivity(ProductsActivity.class, new Intent()).setup().get();
        RecyclerView list = Pages.goodsList(products.getWindow().getDecorView());
        HeaderFooterAdapter goods = (HeaderFooterAdapter) list.getAdapter();
        // each end of the list asks for the next page; the fifth is empty, is asked again as a category query and ends the list
        while (goods.hasFooter()) {
            int shown = goods.getDataCount();
            list.smoothScrollToPosition(goods.getItemCount() - 1);
            Await.until(() -> goods.getDataCount() > shown || !goods.hasFooter());
        }
        assertEquals(40, goods.getDataCount());
    }

    @Test
    public void aCategoryWithTheImgStyleShowsItsSubsetAsImagesAboveItsGoods() {
        // the home tab's 女装 page: its grid holds 连衣裙, which the server gives the style img
        MainActivity main = MainScreen.launch(new Intent()).get();
        ViewPager homePages = main.findViewById(R.id.viewpager);
        Await.until(() -> homePages.getAdapter() != null && homePages.getAdapter().getCount() > 1);
        homePages.setCurrentItem(1);
        Await.until(() -> homePages.getChildCount() > 1 && Pages.find(homePages, "连衣裙") != null);
        Pages.tap(homePages, "连衣裙");

        ProductsActivity dresses = MeTab.started(main, ProductsActivity.class);
        assertTrue(dresses.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer) instanceof SubImgFragment);
        RecyclerView subset = dresses.findViewById(R.id.id_rv_header);
        Await.until(() -> subset.getAdapter() != null && subset.getChildCount() == 2);
        assertEquals(Color.parseColor("#F8BBD0"), ((ColorDrawable) ((View) subset.getParent()).getBackground()).getColor());
        assertEquals(4, Pages.titles(Pages.goodsList(dresses.getWindow().getDecorView())).size());

        // the first image, 百元内: the dresses under 100 yuan
        subset.getChildAt(0).performClick();
        Activity band = MeTab.started(dresses, ProductsActivity.class);
        List<String> cheap = Pages.titles(Pages.goodsList(band.getWindow().getDecorView()));
        assertEquals(1, cheap.size());
        assertTrue(cheap.get(0).endsWith("碎花半身连衣裙"));
    }
}
