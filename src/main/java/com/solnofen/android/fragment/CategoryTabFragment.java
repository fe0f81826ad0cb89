/*
 * Shows one parent category's subcategories as a row of tabs over a ViewPager, with a search bar,
 * a cart button, a daily-sign button and a popup that lists every subcategory. onActivityCreated
 * starts the first fetch. A successful fetch runs setCateData, which refills cateItems and then
 * rebuilds the tabs and the pager from it, so tab i, pager page i and cateItems entry i describe
 * the same subcategory. onEvent only marks the data stale, and the refetch waits until
 * onHiddenChanged reports the fragment shown again.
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
import app.storage.SettingsStore;
import app.config.UrlUtil;
import app.util.Logger;
import analytics.Tracker;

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
 * Tab page of the subcategories of the parent category in its arguments. Each tab is paired with a
 * CateFragment in the ViewPager at the same index.
 */
public class CategoryTabFragment extends BaseFragment implements View.OnClickListener {


    static {
        Logger.getLogger(CategoryTabFragment.class.getSimpleName());
    }

    /**
     * Never reassigned in this class, so every CateFragment built by updatePager receives 0 under
     * the gs_query_source key.
     */
    private int querySource = 0;

    /**
     * Null until the first successful fetch. After that the same list object is cleared and
     * refilled, never replaced, so the inner adapter's getPageTitle reads the current names. Its
     * order sets the tab tags and the pager positions.
     */
    private List<CateItem> cateItems;

    private View searchPanel;
    private View expandPanel;
    private ColorTrackTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Set by onEvent and consumed the next time the fragment becomes visible.
     */
    private boolean needRefresh;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_nine, container, false);

        SettingsStore.getStaticPages(context);
        ImageView icon_qian = view.findViewById(R.id.icon_qiandao);
        TextView icon_gwcat = view.findViewById(R.id.icon_gwcat);
        searchPanel = view.findViewById(R.id.fixsearch_panel);
        TextView textView = view.findViewById(R.id.tv_titlebar_text);
        // getArguments() must be non-null here and in fetchCategories; a missing title key falls
        // back to the default title string.
        textView.setText(getArguments().getString("title", "高佣金"));
        searchPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "search_home");
                openSearch();
            }
        });

        expandPanel = view.findViewById(R.id.btn_expand_panel);
        expandPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCatePopup();
            }
        });

        // 商品分类
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewpager);
//        这是购物车点击事件
        icon_gwcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "center_myorder");
                openCart();
            }
        });
//        每日签到点击事件
        icon_qian.setOnClickListener(new View.OnClickListener() {
            // These initializers run once, when the listener is built during onCreateView, so page
            // is the settings object read then. Each click rereads its daily-sign link, opens it
            // through AppRouter when it has text, and shows the error toast when it is null or
            // empty.
            PageItem page = SettingsStore.getStaticPages(context);
            String link = null;
            @Override
            public void onClick(View v) {
                link = page.getDailySign();
                if (!TextUtils.isEmpty(link)) {
                    String url = UrlUtil.buildUrl(link);
                    AppRouter.open(CategoryTabFragment.this, url, null);
                }else{
                    showToast("网络错误，请重试！");
                }
            }
        });
        return view;
    }

    /**
     * Required by View.OnClickListener but empty; every view here gets its own anonymous listener,
     * and nothing in this class registers the fragment itself as a listener.
     */
    @Override
    public void onClick(View v) {
    }
    //    打开淘宝购物车的方法，简单调用。
    public void openCart() {
        // Opens the cart page through AlibcTrade with OpenType.Auto and a back URL set on the show
        // params; both callback methods are empty, so the outcome of the cart page is ignored.
        AlibcBasePage alibcBasePage = new AlibcMyCartsPage();
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        AlibcTrade.openByBizCode(getActivity(),alibcBasePage,null,new WebViewClient(),new WebChromeClient(),null,alibcShowParams,null,null,new AlibcTradeCallback(){
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }
//    打开搜索页面的方法。
    private void openSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
        // Runs after startActivity so the fade animations apply to the transition just started;
        // the fragment must still be attached to an activity when the search panel is clicked.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has assigned tabLayout and viewPager, which setCateData uses
        // when the response arrives.
        refreshCategories();
    }

    @Override
    public void onEvent(int type) {
        // Only event types 1, 2 and 3 mark the data stale; any other type is ignored, and no fetch
        // happens here.
        if (type == 1 ||
                type == 2 ||
                type == 3) {
            needRefresh = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is cleared before fetching, so repeated show events trigger at most one fetch
        // per stale mark.
        if (!hidden && needRefresh) {
            needRefresh = false;
            fetchCategories();
        }

    }

    private void showCatePopup() {
        // Before the first successful fetch there is nothing to list, so the tap does nothing.
        if (null == cateItems) {
            return;
        }

        CategoryPopup catePopup = new CategoryPopup(context, cateItems, new CategoryPopup.OnCategorySelectListener() {

            @Override
            public void onCategorySelected(int position) {
                // Popup positions index cateItems, which is in the same order as the pager pages,
                // so the position is used as the page index directly.
                viewPager.setCurrentItem(position);
            }
        });
        // The popup is anchored to the search panel and given the index of the page now shown.
        catePopup.show(context, searchPanel, viewPager.getCurrentItem());
    }


    private void refreshCategories() {
        // Both the first load and the stale-refresh path in onHiddenChanged end in
        // fetchCategories.
        fetchCategories();
    }


    // 加载分类
    private void fetchCategories() {
        // All tabs come from the one parent category that the host names, 68 by default.
        String queryParams = "parentCateId=" + getArguments().getInt("gs_parent_cate_id", 68);

        // Only a non-null CateData replaces the data; a null body or onFailure leaves the current
        // tabs, pages and cateItems unchanged, and nothing retries.
        AppApi.fetchSubsetCategories(queryParams, new ApiCallback<CateData>() {
            @Override
            public void onSuccess(CateData data, String msg) {
                if (null != data) {
                    setCateData(data.getList());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 设置分类数据
     */
    private void setCateData(List<CateItem> list) {
        // Created lazily on the first response. clear plus addAll keeps the same list instance
        // that FragmentListAdapter.getPageTitle reads. The tabs are rebuilt before the pager, so
        // both are built from the new contents.
        if (null == cateItems) {
            cateItems = new ArrayList<CateItem>();
        }
        cateItems.clear();
        cateItems.addAll(list);

        updateTabs();
        updatePager();

    }

    /**
     * 更新TAB
     */
    private void updateTabs() {
        // Listeners are cleared before tabs are added because adding a tab to an empty TabLayout
        // selects it, and the old listener would then call setCurrentItem on the old pager. The
        // tag i set below is the page index that the new listener reads.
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

    /**
     * 更新Pager
     */
    private void updatePager() {
        // Drops the previous ColorTrackTabLayout.PageChangeListener so a rebuild does not stack a
        // second pager-to-tab listener.
        viewPager.clearOnPageChangeListeners();

//        移除旧fragment
        PagerAdapter adapter = viewPager.getAdapter();
        // FragmentPagerAdapter finds existing pages in the child FragmentManager by a tag built
        // from the pager id and the position, so the old pages must be removed first.
        // executePendingTransactions makes the removal happen now, before the new adapter is set.
        // Without it, position 0 of the new adapter would reattach the old page 0 instead of
        // calling getItem.
        if (adapter instanceof FragmentListAdapter) {
            List<Fragment> list = ((FragmentListAdapter) adapter).getFragments();
            if (null != list) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment fragment : list) {
                    ft.remove(fragment);
                }
                ft.commit();
                fm.executePendingTransactions();

            }
        }

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < cateItems.size(); i++) {
            CateItem item = cateItems.get(i);
            CateFragment cate = new CateFragment();

            // Each page gets its CateItem's item query and subset query strings plus querySource
            // in its arguments.
            Bundle bundle = new Bundle();
            String itemQryParams = item.getItemQryParams();
            String subsetQryParams = item.getSubsetQryParams();
            bundle.putString("gs_query_goodsitem", itemQryParams);
            bundle.putString("gs_query_subset", subsetQryParams);
            bundle.putInt("gs_query_source", querySource);
            cate.setArguments(bundle);
            Log.i("feswce", "updatePager: "+itemQryParams+"   "+querySource);
            fragments.add(cate);
        }
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Two-way sync: swiping pages moves the tab indicator through this listener, and tapping a
        // tab moves the pager through its tag. For example, tapping the third tab reads tag 2 and
        // shows page 2.
        ColorTrackTabLayout.PageChangeListener pageChangeListener = new ColorTrackTabLayout.PageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                // Tabs without an Integer tag are ignored, so only tabs built by updateTabs can
                // move the pager.
                if (tag instanceof Integer) {
                    int page = (Integer) tag;
                    viewPager.setCurrentItem(page);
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
     * Inner rather than static so getPageTitle can read the fragment's cateItems. The list passed
     * in is kept as given and handed back by getFragments, so updatePager can remove those pages
     * on the next rebuild.
     */
    class FragmentListAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;


        public FragmentListAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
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
            // Titles come from cateItems rather than from the pages. The index matches because the
            // pages were built from the same cateItems, and any later change to cateItems goes
            // through setCateData, which installs a new adapter.
            CateItem item = cateItems.get(position);
            return item.getName();
        }
    }
}
