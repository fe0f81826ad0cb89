/*
 * Shows a category screen with a fixed title bar, a search entry, a cart icon, a sign-in icon and
 * a horizontally paged list of subcategories. When the activity is created it requests the
 * subcategories. Each successful reply refills `cates` and rebuilds both the tab strip and the
 * `ViewPager`, with one `CateFragment` per category, in the same order. Tabs and pages stay in
 * step both ways: a `ColorTrackTabLayout.PageChangeListener` moves the tabs when the page changes,
 * and each tab's integer tag moves the pager when a tab is chosen. `onEvent` only marks that a
 * reload is needed, and the refetch runs the next time the fragment is shown.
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

import analytics.Tracker;
import app.api.AppApi;
import app.api.ApiCallback;
import app.storage.SettingsStore;
import app.config.UrlUtil;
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

public class CategoryFragment2 extends BaseFragment implements View.OnClickListener
{
    /**
     * Runs once, when the class is first loaded, and logs the class's simple name.
     */
    static
    {
        Logger.log(CategoryFragment2.class.getSimpleName());
    }

    /**
     * Set by `onEvent` and consumed by `onHiddenChanged`, so a refetch waits until the fragment
     * becomes visible again.
     */
    private boolean needReload;
    private View          searchPanel;
    private View          expandButton;
    /**
     * Null until the first successful fetch, then the same list instance is cleared and refilled;
     * tabs, pages, the popup and `getPageTitle` all index into it by position.
     */
    private List<CateItem> cates;

    private ColorTrackTabLayout tabLayout;
    private ViewPager           viewPager;

    /**
     * Never changed in the shown code, so every `CateFragment` receives 0 under "gs_query_source".
     */
    private int querySource = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_nine,container,false);
        SettingsStore.getStaticPages(context);
        ImageView icon_qian=view.findViewById(R.id.icon_qiandao);
        TextView icon_gwcat=view.findViewById(R.id.icon_gwcat);
        searchPanel = view.findViewById(R.id.fixsearch_panel);
        TextView tv=view.findViewById(R.id.tv_titlebar_text);
        tv.setText("热销榜");
        searchPanel.setOnClickListener(new View.OnClickListener() {
               @Override
                public void onClick(View view) {
                   Tracker.onEvent(context, "search_home");
                   openSearch();
                }
               });
        expandButton = view.findViewById(R.id.btn_expand_panel);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCatePopup();
            }
        });
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewpager);

        icon_gwcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "center_myorder");
                openMyCart();
            }
        });
        icon_qian.setOnClickListener(new View.OnClickListener() {
            // `pageItem` is read once, when the listener is built during `onCreateView`;
            // `dailySign` is read from it again on every click.
            private PageItem pageItem = SettingsStore.getStaticPages(context);
            private String dailySign = null;
            @Override
            public void onClick(View v) {
                dailySign = pageItem.getDailySign();
                // A null or empty sign-in address shows an error toast instead of opening a page.
                if (!TextUtils.isEmpty(dailySign)) {
                    String url = UrlUtil.buildUrl(dailySign);
                    AppRouter.open(CategoryFragment2.this, url, null);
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
    /**
     * Opens the shopping cart page through `AlibcTrade.openByBizCode`, letting the SDK pick how to
     * open it (`OpenType.Auto`). Both callback methods are empty, so the outcome is ignored.
     */
    public void openMyCart(){
        AlibcBasePage  shopPage = new AlibcMyCartsPage();
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        AlibcTrade.openByBizCode(this.getActivity(), shopPage, null, new WebViewClient(), new WebChromeClient(),null, alibcShowParams, null, null,
                new AlibcTradeCallback() {

                    @Override
                    public void onFailure(int i, String s) {}

                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }
                });
    }
    /**
     * Starts `SearchActivity` with fade animations; `overridePendingTransition` must come right
     * after `startActivity` to apply to that transition.
     */
    private void openSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // First load of the categories; later reloads only happen through `onHiddenChanged`.
        loadData();
    }

    @Override
    public void onEvent(int type)
    {
        // Event types other than 1, 2 and 3 are ignored, and even these only set the flag without
        // fetching.
        if (type == 1 || type == 2 || type == 3) needReload = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // The flag is cleared before fetching. For example, `onEvent(2)` while hidden followed by
        // showing the fragment gives one fetch, and a second hide and show gives none.
        if (!hidden && needReload)
        {
            needReload = false;
            fetchCates();
        }
    }

    private void showCatePopup()
    {
        // Before the first successful load there is nothing to list, so the button does nothing.
        if (cates == null) return;
        CategoryPopup popup = new CategoryPopup(context, cates, new CategoryPopup.OnCategorySelectListener()
        {
            @Override
            public void onCategorySelected(int pos)
            {
                // Popup positions equal pager positions because both come from `cates` in the same
                // order.
                viewPager.setCurrentItem(pos);
            }
        });
        // Anchored under the search panel, with the current page passed so the popup can mark it.
        popup.show(context, searchPanel, viewPager.getCurrentItem());
    }

    private void loadData()
    {
        fetchCates();
    }

    private void fetchCates()
    {
        // Failures and a null `CateData` are ignored, so tabs and pages keep their previous
        // contents.
        AppApi.fetchSubsetCategories("parentCateId=62", new ApiCallback<CateData>()
        {
            @Override
            public void onSuccess(CateData cateData, String msg)
            {
                if (cateData != null) setCates(cateData.getList());
            }

            @Override
            public void onFailure(int code, String msg)
            {
            }
        });
    }

    private void setCates(List<CateItem> list)
    {
        // Reusing the same instance keeps `CatePagerAdapter.getPageTitle` reading the current
        // list.
        if (cates == null) cates = new ArrayList<>();
        cates.clear();
        cates.addAll(list);
        // Tabs are built first, because `updatePager` registers listeners that drive those tabs.
        updateTabs();
        updatePager();
    }

    private void updateTabs()
    {
        // Removing tabs and their listeners keeps listeners from earlier builds from stacking up
        // or pointing at old positions.
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < cates.size(); i++)
        {
            CateItem item = cates.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(item.getName());
            // The tab's index is stored as its tag, and `onTabSelected` reads it back to choose
            // the page.
            tab.setTag(i);
            tabLayout.addTab(tab);
        }
    }

    private void updatePager()
    {
        // Clearing old page listeners leaves exactly one `PageChangeListener` after each rebuild.
        viewPager.clearOnPageChangeListeners();
        PagerAdapter adapter = viewPager.getAdapter();
        // `FragmentPagerAdapter` reuses a fragment already in the manager under a tag built from
        // the pager id and position. So the old page fragments are removed first; otherwise
        // position 0 would show the previous build's fragment with its old arguments.
        if (adapter instanceof CatePagerAdapter)
        {
            List<Fragment> fragments = ((CatePagerAdapter) adapter).getFragments();
            if (fragments != null)
            {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment fragment : fragments)
                {
                    transaction.remove(fragment);
                }
                transaction.commit();
                // Runs the removal at once, so it has finished before the new adapter creates its
                // pages.
                fm.executePendingTransactions();
            }
        }

        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < cates.size(); i++)
        {
            CateItem item = cates.get(i);
            Fragment fragment = new CateFragment();
            Bundle args = new Bundle();
            // Each page learns its item query, subset query and source through these argument
            // keys.
            args.putString("gs_query_goodsitem", item.getItemQryParams());
            args.putString("gs_query_subset", item.getSubsetQryParams());
            args.putInt("gs_query_source",querySource);
            fragment.setArguments(args);
            Log.i("feswce", "updatePager: "+item.getItemQryParams()+"   "+querySource);
            list.add(fragment);
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        viewPager.setAdapter(new CatePagerAdapter(getChildFragmentManager(), list));
        // Pager-to-tab direction; the listener below covers tab-to-pager.
        ColorTrackTabLayout.PageChangeListener listener = new ColorTrackTabLayout.PageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                Object extra = tab.getTag();
                // Tabs without an integer tag are ignored.
                if (extra instanceof Integer)
                {
                    int pos = (Integer) extra;
                    viewPager.setCurrentItem(pos);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }

    /**
     * Serves a fixed list of page fragments. Titles come from the outer `cates` by position, so
     * both lists must stay the same length and order.
     */
    class CatePagerAdapter extends FragmentPagerAdapter
    {
        private List<Fragment> fragments;

        public CatePagerAdapter(FragmentManager fm, List<Fragment> list)
        {
            super(fm);
            // Keeps the caller's list itself, which `updatePager` later reads back through
            // `getFragments` to remove these fragments.
            fragments = list;
        }

        public List<Fragment> getFragments()
        {
            return fragments;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            CateItem item = cates.get(position);
            return item.getName();
        }
    }
}
