/*
 * Shows a goods page split into category tabs for the children of one fixed parent category. After
 * the activity is created, it fetches those categories and rebuilds a tab strip and a ViewPager of
 * child fragments from them. The first category gets a CategoryFragment in single mode, and every
 * later one gets a CateFragment that also carries a subset query. The tabs, the pager and a
 * category popup share the categories list and use its indexes as page positions. The header opens
 * search, a cart page through the Alibaba trade SDK, and a sign-in page from stored settings.
 * onEvent marks the page stale, and it refetches when next shown.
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
import app.api.ApiCallback;
import app.api.AppApi;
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

/**
 * 九块九包邮 分类商品页
 */
public class NineFreeShipFragment extends BaseFragment implements View.OnClickListener {
    static {
        Logger.getLogger(NineFreeShipFragment.class.getSimpleName());
    }


    private View fixSearchPanel;

    private ColorTrackTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Null until the first successful fetch, then refilled in place. Its index i is tab tag i,
     * pager page i and popup position i.
     */
    private List<CateItem> categories;
    private View expandPanelButton;
    /**
     * The goods query for the first page: category 0's own item params, taken when the pages are
     * built.
     */
    private String firstQuery;


    /**
     * Set only by onEvent and cleared by onHiddenChanged, which refetches when the page is shown
     * while the flag is set.
     */
    private boolean needRefresh;
    /**
     * Every page gets this as gs_query_source. Nothing in this class changes it, so the value is
     * 0.
     */
    private int sourceType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated unattached, since the fragment system attaches the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_nine

                , container, false);
        SettingsStore.getStaticPages(this.context);
        ImageView icon_qian = rootView.findViewById(R.id.icon_qiandao);
        TextView icon_gwcat = rootView.findViewById(R.id.icon_gwcat);
        fixSearchPanel = rootView.findViewById(R.id.fixsearch_panel);
        TextView title = rootView.findViewById(R.id.tv_titlebar_text);
        title.setText("九块九包邮");
        fixSearchPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "search_home");
                openSearch();
            }
        });

        expandPanelButton = rootView.findViewById(R.id.btn_expand_panel);
        expandPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPopup();
            }
        });

        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.viewpager);

        //购物车
        icon_gwcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "center_myorder");
                openCart();
            }
        });
        //签到
        icon_qian.setOnClickListener(new View.OnClickListener() {
            // Taken once, when this listener is built. Each click reads the sign-in value from
            // that same object.
            PageItem pageItem = SettingsStore.getStaticPages(context);
            String dailySign = null;

            @Override
            public void onClick(View v) {
                dailySign = pageItem.getDailySign();
                // With no sign-in value, a network-error toast is shown instead of opening a page.
                if (!TextUtils.isEmpty(dailySign)) {
                    String url = UrlUtil.buildUrl(dailySign);
                    AppRouter.open(NineFreeShipFragment.this, url, null);
                } else {
                    showToast("网络错误，请重试！");
                }
            }
        });

        return rootView;
    }

    /**
     * Each view above has its own listener, so this interface method is left empty.
     */
    @Override
    public void onClick(View v) {

    }


    public void openCart() {
        AlibcBasePage alibcBasePage = new AlibcMyCartsPage();
        // The Auto open type leaves it to the SDK to decide how the cart is shown. The back URL
        // travels with the page.
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
        showParams.setBackUrl("alisdk://");
        // The result callbacks are empty, so the outcome of the cart page is not acted on here.
        AlibcTrade.openByBizCode(getActivity(), alibcBasePage, null, new WebViewClient(), new WebChromeClient(), null, showParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    }

    private void openSearch() {
        Intent mainIntent = new Intent(context, SearchActivity.class);
        startActivity(mainIntent);
        // Placed right after startActivity so the fade applies to that launch. getActivity() must
        // be non-null, so the fragment has to be attached.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first fetch. Later ones come only through onHiddenChanged.
        loadCategories();
    }

    @Override
    public void onEvent(int actionType) {
        // Action types 1, 2 and 3 mark the categories stale, and other types are ignored. Nothing
        // is fetched until the page is shown.
        if (actionType == 1 || actionType == 2 || actionType == 3) {
            needRefresh = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && needRefresh) {
            // Cleared before fetching, so one show triggers one request. A failed request does not
            // set the flag again, so a retry needs another qualifying onEvent.
            needRefresh = false;
            requestCategories();
        }
    }

    //分类弹窗
    private void showCategoryPopup() {
        // With no categories loaded yet, the popup is not shown.
        if (categories == null) {
            return;
        }
        CategoryPopup popup = new CategoryPopup(context, categories, new CategoryPopup.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int position) {
                // Popup positions are indexes into categories, which match pager pages, so no
                // mapping is needed.
                viewPager.setCurrentItem(position);
            }
        });
        popup.show(context, fixSearchPanel, viewPager.getCurrentItem());
    }

    //初始化分类选项卡
    private void loadCategories() {
        requestCategories();
    }

    private void requestCategories() {
        // Always fetches the children of parent category 73.
        AppApi.fetchSubsetCategories("parentCateId=73"
                , new ApiCallback<CateData>() {
                    @Override
                    public void onSuccess(CateData response, String msg) {
                        // A null response keeps the current tabs and pages.
                        if (response != null) {
                            showCategories(response.getList());
                        }
                    }

                    // Failures change nothing and do not set needRefresh, so the old tabs and
                    // pages stay until another fetch succeeds.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    private void showCategories(List<CateItem> items) {
        // Created once. Later loads clear and refill this same list.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        categories.clear();
        categories.addAll(items);
        // setupTabs clears all tab-selected listeners, so it must run before setupPager adds the
        // new one. Swapping them would leave tab clicks without effect.
        setupTabs();
        setupPager();
    }

    //初始化分类选项卡
    private void setupTabs() {
        // Removing the old tabs and handlers first keeps reloads from stacking them.
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < categories.size(); i++) {
            CateItem category = categories.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(category.getName());
            // The index tag lets the tab click handler pick the matching page.
            tab.setTag(i);
            tabLayout.addTab(tab);
        }
    }

    //设置分类页面
    private void setupPager() {
        // Removes the previous load's page listener so that only the new one tracks the tabs.
        viewPager.clearOnPageChangeListeners();

        //移除旧的全部子页面
        PagerAdapter adapter = viewPager.getAdapter();
        // On the first load there is no adapter yet, so this step is skipped.
        if (adapter instanceof NineFreeShipFragment.CateFragmentAdapter) {
            List<Fragment> fragments = ((NineFreeShipFragment.CateFragmentAdapter) adapter).getFragments();
            if (fragments != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment item : fragments) {
                    transaction.remove(item);
                }
                transaction.commit();
                // Forces the removal to finish now, so the child manager holds no old pages when
                // the new adapter asks for pages at the same positions.
                fragmentManager.executePendingTransactions();
            }
        }

        //创建新的页面列表
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            CateItem category = categories.get(i);
            Fragment fragment;
            // Example: with categories A, B and C, page 0 is a CategoryFragment for A's item query
            // in single mode with no subset query. Pages 1 and 2 are CateFragments for B and C
            // carrying both queries.
            if (i == 0) {
                fragment = new CategoryFragment();
                firstQuery = category.getItemQryParams();
                Bundle args = new Bundle();
                args.putString("gs_query_goodsitem", firstQuery);
                args.putBoolean("gs_single_mode", true);
                args.putInt("gs_query_source", sourceType);
                fragment.setArguments(args);
            } else {
                fragment = new CateFragment();
                Bundle args = new Bundle();
                args.putString("gs_query_goodsitem", category.getItemQryParams());
                args.putString("gs_query_subset", category.getSubsetQryParams());
                args.putInt("gs_query_source", sourceType);
                Log.i("feswce", "updatePager: " + category.getItemQryParams() +"   "+ sourceType);
                fragment.setArguments(args);
            }
            fragments.add(fragment);
        }

        //Fragments - 分类页面
        adapter = new NineFreeShipFragment.CateFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        //Tab - 页面切换事件监听
        ViewPager.OnPageChangeListener pageListener = new ColorTrackTabLayout.PageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageListener);

        //Tab - 点击事件监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                // Only the Integer index tags set in setupTabs move the pager.
                if (tag instanceof Integer) {
                    int position = (int) tag;
                    viewPager.setCurrentItem(position);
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

    //Fragment - 分类页面
    class CateFragmentAdapter extends FragmentPagerAdapter {
        /**
         * The pages of one load, in category order. setupPager removes them through getFragments
         * before building the next set.
         */
        private List<Fragment> fragments;

        public CateFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page. FragmentPagerAdapter asks only when the child manager has
            // no fragment at that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the pages, while titles come from categories. Both hold one
            // entry per category from the same load.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the enclosing fragment's categories, so the first page is titled
            // with category 0's name, whose query firstQuery holds.
            CateItem category = categories.get(position);
            return category.getName();
        }
    }
}
