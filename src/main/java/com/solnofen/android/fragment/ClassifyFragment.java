/*
 * Builds a two-pane category browser in which onCreateView wires a menu list and a category list
 * to two backing lists, and loadCategories fills both from one server response and then refreshes
 * the adapters. The selected field and the menu adapter's highlight change together only through
 * select. The scrolling flag is set from the scroll-state callback and lets onScroll follow the
 * user's own scrolling. onDestroyView clears menuList so that a response arriving later can tell
 * the view is gone.
 */
package com.solnofen.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quandaren.android.R;
import com.solnofen.android.NewClassify.MainCategoryAdapter;
import com.solnofen.android.NewClassify.MenuAdapter;
import com.solnofen.android.entity.AllClassItem;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.AppApi;
import app.util.ToastUtils;

/**
 * 分类: the top categories in the left menu, and on the right each of them with the grid of its
 * subcategories. A menu tap highlights it and scrolls the right list to that category; scrolling
 * the right list by hand moves the menu's highlight along.
 */
public class ClassifyFragment extends BaseFragment {
    private ListView menuList;
    private ListView categoryList;
    private MenuAdapter menuAdapter;
    /**
     * This list and categories are cleared and refilled in place rather than replaced, because
     * these list objects are the ones passed to the adapters.
     */
    private final List<String> menuItems = new ArrayList<>();
    private final List<AllClassItem.DataBean> categories = new ArrayList<>();
    /**
     * Index of the highlighted menu row, which onScroll compares against the right list's first
     * visible row.
     */
    private int selected;
    private boolean scrolling;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_classify, container, false);
        menuList = rootView.findViewById(R.id.lv_menu);
        categoryList = rootView.findViewById(R.id.lv_home);
        menuAdapter = new MenuAdapter(context, menuItems);
        menuList.setAdapter(menuAdapter);
        categoryList.setAdapter(new MainCategoryAdapter(context, categories));
        menuList.setOnItemClickListener((parent, view, position, id) -> {
            select(position);
            // A menu position is also a category row, since both lists are built from the same
            // data in the same order.
            categoryList.setSelection(position);
        });
        categoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling and flinging both count as scrolling, and only the idle state
                // ends it.
                scrolling = scrollState != SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // only the user's scrolling moves the highlight, not a menu tap's jump
                if (scrolling && firstVisibleItem != selected) {
                    // For example, dragging until category 3 is the top row highlights menu row 3
                    // and scrolls the menu so that row is in view.
                    select(firstVisibleItem);
                    menuList.smoothScrollToPosition(firstVisibleItem);
                }
            }
        });
        loadCategories();
        return rootView;
    }

    private void select(int position) {
        selected = position;
        menuAdapter.setSelectItem(position);
        menuAdapter.notifyDataSetChanged();
    }

    private void loadCategories() {
        AppApi.fetchCategoryTree(new ApiCallback<List<AllClassItem.DataBean>>() {
            @Override
            public void onSuccess(List<AllClassItem.DataBean> data, String msg) {
                // A null menuList means onDestroyView ran before the response came, so nothing is
                // touched; null data leaves the previous lists as they were.
                if (data == null || menuList == null) {
                    return;
                }
                categories.clear();
                categories.addAll(data);
                menuItems.clear();
                for (AllClassItem.DataBean item : data) {
                    // One name per category, in order, so menu row i and category row i refer to
                    // the same entry.
                    menuItems.add(item.getCate().getName());
                }
                // Highlights the first row after each load, including when data is empty.
                select(0);
                ((MainCategoryAdapter) categoryList.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showError(code, msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared for the null check in loadCategories' onSuccess.
        menuList = null;
    }
}
