/*
 * Opens MainActivity's classify tab against the test server and checks the menu of top categories
 * and the grid of subcategories beside it. The setup waits until the menu holds four rows, so
 * every test starts with the menu bound. menuItem reads a row's name view for the text and colour
 * checks.
 */
package com.solnofen.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quandaren.android.R;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.ProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Await;
import testsupport.MainScreen;
import testsupport.MeTab;
import testsupport.Pages;
import testsupport.TestServer;

/**
 * The classify tab: the server's category tree as a menu of top categories and their subcategories.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    private MainActivity main;
    private ListView menu;

    @Before
    public void openTheClassifyTab() {
        TestServer.start();
        main = MainScreen.launch(new Intent()).get();
        MainScreen.tapTab(main, 1);
        menu = main.findViewById(R.id.lv_menu);
        Await.until(() -> menu.getChildCount() == 4);
    }

    @Test
    public void theMenuListsTheTopCategoriesAndATapHighlightsTheTappedOneAlone() {
        assertEquals("女装", menuItem(0).getText().toString());
        assertEquals("居家", menuItem(3).getText().toString());
        // performItemClick takes the row view, its position and its id; position 2 is the third
        // top category, and the short idle lets the rows redraw before their colours are read.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        MainScreen.idleFor(100);
        // The tapped row turns red on white, while row 0, no longer chosen, goes back to black on
        // the gray background.
        assertEquals(Color.RED, menuItem(2).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) menuItem(2).getBackground()).getColor());
        assertEquals(main.getColor(R.color.black), menuItem(0).getCurrentTextColor());
        assertEquals(main.getColor(R.color.bg_gray), ((ColorDrawable) menuItem(0).getBackground()).getColor());
    }

    @Test
    public void aSubcategoryTapListsThatCategorysGoods() {
        ListView categories = main.findViewById(R.id.lv_home);
        TextView title = categories.getChildAt(0).findViewById(R.id.blank);
        assertEquals("女装", title.getText().toString());
        GridView subcategories = categories.getChildAt(0).findViewById(R.id.gridView);
        // Tapping the first subcategory of the first category block must start ProductsActivity
        // titled with that subcategory and listing four goods whose titles all contain it.
        subcategories.performItemClick(subcategories.getChildAt(0), 0, 0);

        Activity products = MeTab.started(main, ProductsActivity.class);
        assertEquals("连衣裙", MeTab.text(products, R.id.tv_titlebar_text));
        List<String> goods = Pages.titles(Pages.goodsList(products.getWindow().getDecorView()));
        assertEquals(4, goods.size());
        assertTrue(goods.stream().allMatch(t -> t.contains("连衣裙")));
    }

    private TextView menuItem(int position) {
        return menu.getChildAt(position).findViewById(R.id.item_name);
    }
}
