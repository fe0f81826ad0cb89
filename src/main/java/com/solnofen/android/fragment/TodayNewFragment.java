/*
 * Builds a category pager screen: each subcategory returned by AppApi.fetchSubsetCategories
 * becomes one tab and one CateFragment page, in the same order as cateItems. Tabs and pager drive
 * each other through a tab-selected listener and ColorTrackTabLayout's page change listener, and a
 * CategoryPopup can also jump to a page. Events 1 to 3 mark the list stale, and it is fetched
 * again the next time the fragment is shown. Toolbar controls open search, the shopping cart
 * through the Alibc trade SDK, and a daily sign page taken from SettingsStore.
 */
package com.solnofen.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiCallback;
import app.api.AppApi;
import app.config.UrlUtil;
import app.storage.SettingsStore;
import analytics.Tracker;
import app.util.Logger;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;
import com.solnofen.android.activity.SearchActivity;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.CateData;
import com.solnofen.android.entity.CateItem;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.view.CategoryPopup;
import com.yjoy800.widget.tracktablayout.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TodayNewFragment extends BaseFragment implements View.OnClickListener {
    static {
        Logger.log(TodayNewFragment.class.getSimpleName());
    }



    private View searchPanel;
    private View expandButton;
    private ColorTrackTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Refilled in place by showCategories; CatePagerAdapter reads titles from it, so its order
     * must match the pager's fragments.
     */
    private List<CateItem> cateItems;

    /**
     * Set by onEvent and consumed in onHiddenChanged, so a refresh waits until the fragment is
     * shown again instead of running while it is hidden.
     */
    private boolean pendingRefresh;

    //soucer 只设置为0
    private int querySource =0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_nine, container, false);
        SettingsStore.getStaticPages(context);
        ImageView icon_qian = view.findViewById(R.id.icon_qiandao);
        TextView icon_gwcat=view.findViewById(R.id.icon_gwcat);//购物车
        searchPanel = view.findViewById(R.id.fixsearch_panel);
        TextView title=view.findViewById(R.id.tv_titlebar_text);
        title.setText("今日上新");



        searchPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "search_home");
                openSearch();
            }
        });
        expandButton = view.findViewById(R.id.btn_expand_panel);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPopup();
            }
        });

        tabLayout = view.findViewById(R.id.tab_layout);

        viewPager = view.findViewById(R.id.viewpager);

        icon_gwcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "center_myorder");
                openCart();
            }
        });
        icon_qian.setOnClickListener(new View.OnClickListener() {
            // Fetched once, when this listener is created in onCreateView, not on every tap; only
            // the sign address is read again on each click.
            PageItem pageItem = SettingsStore.getStaticPages(context);
            String dailySign = null;
            @Override
            public void onClick(View v) {


                dailySign = pageItem.getDailySign();
                // An empty sign address shows a network-error toast instead of opening anything.
                if (!TextUtils.isEmpty(dailySign)) {
                    String url = UrlUtil.buildUrl(dailySign);
                    AppRouter.open(TodayNewFragment.this, url, null);
                } else {
                    showToast("网络错误，请重试！");
                }
            }
        });



        return view;
    }

    @Override
    public void onClick(View v) {

    }
    //打开购物车
    public void openCart() {
        AlibcBasePage page = new AlibcMyCartsPage();

        // Uses the Auto open type with the given back URL; both result callbacks are empty, so the
        // outcome of the cart page is ignored.
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);

        showParams.setBackUrl("alisdk://");

        AlibcTrade.openByBizCode(getActivity(), page, null, new WebViewClient(), new WebChromeClient(), null, showParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private void openSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
        // Replaces the default activity transition with a fade.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after onCreateView has found the tabLayout and viewPager
        // that the callback fills.
        loadData();
    }

    @Override
    public void onEvent(int eventType) {
        // Only event types 1, 2 and 3 mark a refresh; several events before the next show still
        // cause a single fetch.
        if (eventType == 1 || eventType == 2 || eventType == 3) {
            pendingRefresh = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch to visible consumes the flag, so an event that arrives while the
        // fragment is visible waits for the next hide and show.
        if (!hidden && pendingRefresh) {
            pendingRefresh = false;
            fetchCategories();
        }
    }

    private void showCategoryPopup() {
        // Before the first successful fetch there is nothing to pick from, so no popup is shown.
        if (cateItems == null) return;
        CategoryPopup pop = new CategoryPopup(context, cateItems, new CategoryPopup.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        // Anchored at the search panel and given the current page index; a selection moves the
        // pager, and its page change listener then moves the tab.
        pop.show(context, searchPanel, viewPager.getCurrentItem());
    }

    private void loadData() {
        fetchCategories();
    }

    private void fetchCategories() {
        // On failure or a null body, the existing tabs and pages stay as they are.
        AppApi.fetchSubsetCategories("parentCateId=72", new ApiCallback<CateData>() {
            @Override
            public void onSuccess(CateData data, String msg) {
                if (data != null) {
                    showCategories(data.getList());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void showCategories(List<CateItem> data) {
        if (cateItems == null) {
            cateItems = new ArrayList<>();
        }
        cateItems.clear();
        cateItems.addAll(data);

        // Tabs are built only after the list is refilled, because each tab's tag is a position in
        // cateItems.
        buildTabs();
        updatePager();
    }

    private void buildTabs() {
        // Removing old tabs and listeners first keeps a refresh from adding a second set; the tab
        // tag is the category's index, which onTabSelected reads back.
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < cateItems.size(); i++) {
            CateItem item = cateItems.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(item.getName());
            tab.setTag(i);
            tabLayout.addTab(tab);
        }
    }

    private void updatePager() {
        // Drops the previous page listener before a new one is added below, so repeated refreshes
        // do not stack listeners.
        viewPager.clearOnPageChangeListeners();
        PagerAdapter adapter = viewPager.getAdapter();
        // FragmentPagerAdapter finds existing fragments in the child FragmentManager by pager id
        // and position and reuses them. The old pages are therefore removed and the removal is
        // executed at once; without this, the new adapter would show the previous categories'
        // fragments at matching positions.
        if (adapter instanceof CatePagerAdapter) {
            List<Fragment> fragments = ((CatePagerAdapter) adapter).getFragments();
            if (fragments != null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment fragment : fragments) {
                    ft.remove(fragment);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
        }

        List<Fragment> pageData = new ArrayList<>();
        for (int i = 0; i < cateItems.size(); i++) {
            CateItem item = cateItems.get(i);
            // Each page gets its category's item and subset query strings, plus querySource, as
            // arguments.
            Fragment fragment = new CateFragment();
            Bundle args = new Bundle();
            args.putString("gs_query_goodsitem", item.getItemQryParams());
            args.putString("gs_query_subset", item.getSubsetQryParams());
            args.putInt("gs_query_source", querySource);
            fragment.setArguments(args);
            Log.i("feswce", "updatePager: "+item.getItemQryParams()+"   "+querySource);
            pageData.add(fragment);
        }

        viewPager.setAdapter(new CatePagerAdapter(getChildFragmentManager(), pageData));
        // Swiping the pager updates the tab strip through this listener, and the tab-selected
        // listener below moves the pager, so the two stay linked both ways.
        ColorTrackTabLayout.PageChangeListener pageChangeListener = new ColorTrackTabLayout.PageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object obj = tab.getTag();
                if (obj instanceof Integer) {
                    int index = (Integer) obj;
                    viewPager.setCurrentItem(index);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Holds the page fragments built in updatePager so that a later refresh can remove them.
     */
    class CatePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public CatePagerAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            fragments = data;
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer cateItems by position, which relies on updatePager having
            // built one fragment per entry in the same order.
            CateItem item = cateItems.get(position);
            return item.getName();
        }
    }

}
