/*
 * Shows a tabbed pager of coupon categories, with a search bar, a category popup, a cart button
 * and a daily sign-in button. Once the activity exists, fetchCategories requests the category
 * list. On success, setCategories copies it into cateItems, buildTabs makes one tab per item, and
 * updatePager replaces the pager's child fragments with one CateFragment per item. A tab and its
 * page share an index, stored as the tab's tag. App events 1 to 3 set needRefresh, and the next
 * time the fragment is shown it fetches the list again.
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

public class CouponFragment extends BaseFragment implements View.OnClickListener {

    static {
        Logger.getLogger(CouponFragment.class.getSimpleName());
    }

    private View expandButton;
    private View searchPanel;
    private ColorTrackTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the categories behind both the tabs and the pages. It is null until the first
     * successful fetch; after that the same list is cleared and refilled on each refresh.
     */
    private List<CateItem> cateItems;

    /**
     * Passed unchanged to every CateFragment under the gs_query_source key; nothing in this class
     * changes it from 0.
     */
    private int sourceType = 0;

    /**
     * Set by onEvent and consumed by onHiddenChanged, so a refresh waits until the fragment is
     * visible again.
     */
    private boolean needRefresh;

    @Override
    public void onClick(View view) {

    }


    /**
     * Opens the cart page through AlibcTrade with OpenType.Auto, so the SDK picks how to show it;
     * both trade callbacks take no action.
     */
    public void openMyCarts() {
        AlibcBasePage myCartsPage = new AlibcMyCartsPage();
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        AlibcTrade.openByBizCode(this.getActivity(), myCartsPage, null, new WebViewClient(),
                new WebChromeClient(), null, alibcShowParams, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_nine, container, false);

        SettingsStore.getStaticPages(context);
        ImageView icon_qian = rootView.findViewById(R.id.icon_qiandao);
        TextView icon_gwcat = rootView.findViewById(R.id.icon_gwcat);
        searchPanel = rootView.findViewById(R.id.fixsearch_panel);
        TextView titlebar_text = rootView.findViewById(R.id.tv_titlebar_text);
        titlebar_text.setText("大额券");
        searchPanel.setOnClickListener(new View.OnClickListener() {//搜索框
            @Override
            public void onClick(View v) {
                Tracker.onEvent(context, "search_home");
                openSearch();
            }
        });

        expandButton = rootView.findViewById(R.id.btn_expand_panel);
        expandButton.setOnClickListener(new View.OnClickListener() {//展开是分类
            @Override
            public void onClick(View v) {
                showCategoryPopup();
            }
        });

        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.viewpager);
        icon_gwcat.setOnClickListener(new View.OnClickListener() {//购物车
            @Override
            public void onClick(View v) {
                Tracker.onEvent(CouponFragment.this.context, "center_myorder");
                openMyCarts();
            }
        });

        // The page settings are read once, when this listener is created, but the sign-in URL is
        // read from them again on every tap. An empty URL shows a toast instead of navigating.
        icon_qian.setOnClickListener(new View.OnClickListener() {
            PageItem pageItem = SettingsStore.getStaticPages(context);
            String dailySign = null;
            @Override
            public void onClick(View v) {
                dailySign = pageItem.getDailySign();
                if (!TextUtils.isEmpty(dailySign)) {
                    dailySign = UrlUtil.buildUrl(dailySign);
                    AppRouter.open(CouponFragment.this, dailySign, null);
                } else {
                    showToast("网络错误，请重试！");
                }
            }
        });

        return rootView;
    }

    private void openSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
        // Swaps the default activity transition for a fade. getActivity() is used directly here,
        // so this runs only while the fragment is attached.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCategories();
    }

    /**
     * Events 1, 2 and 3 only mark the list as stale; any other type is ignored, and nothing is
     * fetched here.
     */
    @Override
    public void onEvent(int type) {
        // global app event
        if (type == 1 ||
                type == 2 ||
                type == 3) {
            needRefresh = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible with a refresh pending triggers a fetch. The flag is cleared
        // first, so several events before the fragment is shown still cause just one request.
        if (!hidden) {
            if(needRefresh){
                needRefresh = false;
                fetchCategories();
            }
        }
    }

    /**
     * Before the first fetch there are no categories, so the tap does nothing. The popup is given
     * searchPanel and the current page index. Choosing an item only moves the pager, which is
     * watched by the page-change listener set in updatePager.
     */
    private void showCategoryPopup() {
        if (cateItems == null) {
            return;
        }

        CategoryPopup popup = new CategoryPopup(context, cateItems, new CategoryPopup.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        popup.show(context, searchPanel, viewPager.getCurrentItem());
    }

    private void loadCategories() {
        fetchCategories();
    }

    private void fetchCategories() {
        AppApi.fetchSubsetCategories("parentCateId=67", new ApiCallback<CateData>() {
            @Override
            public void onSuccess(CateData response, String msg) {
                // A null response leaves the current tabs and pages as they are. Failures are
                // silent. An answer after the fragment left its activity has no pager to fill.
                if (response != null && getActivity() != null) {
                    setCategories(response.getList());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Refills the existing list instead of replacing the reference. Tabs are rebuilt before pages,
     * so each tab's tag matches the page made at the same index.
     */
    private void setCategories(List<CateItem> items) {
        if (cateItems == null) {
            cateItems = new ArrayList<>();
        }

        cateItems.clear();
        cateItems.addAll(items);
        buildTabs();
        updatePager();
    }

    private void buildTabs() {
        // Old tabs and listeners are dropped so that repeated refreshes neither stack duplicate
        // tabs nor leave a stale selection handler firing.
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();

        for (int i = 0; i < cateItems.size(); i++) {
            CateItem item = cateItems.get(i);
            TabLayout.Tab tab = tabLayout.newTab();

            tab.setText(item.getName());
            // The tag holds the page index that onTabSelected reads back; for example, the third
            // category gets tag 2 and selects page 2.
            tab.setTag(i);
            tabLayout.addTab(tab);
        }
    }

    private void updatePager() {
        // Cleared so that each refresh leaves exactly one page-change listener on the pager.
        viewPager.clearOnPageChangeListeners();
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // FragmentPagerAdapter looks up earlier pages in the child FragmentManager by view id and
        // position. Without this removal, the new adapter would reattach the old fragments with
        // their stale arguments. executePendingTransactions makes the removal take effect before
        // the new adapter is set.
        if (pagerAdapter instanceof TabPagerAdapter) {
            List<Fragment> fragments = ((TabPagerAdapter) pagerAdapter).getFragments();
            if (fragments != null) {
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commit();
                manager.executePendingTransactions();
            }
        }

        // One CateFragment per category, in list order; each learns what to load only from its
        // arguments Bundle.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < cateItems.size(); i++) {
            CateItem item = cateItems.get(i);
            CateFragment fragment = new CateFragment();
            Bundle args = new Bundle();
            args.putString("gs_query_goodsitem", item.getItemQryParams());//query params
            args.putString("gs_query_subset", item.getSubsetQryParams());
            args.putInt("gs_query_source", sourceType);
            //把传递给下级的参数放到Bundle里面,用的方法是putInt,putString,putBoolean,等等
            //(key,value)这样的形式
            fragment.setArguments(args);
            Log.i("feswce", "updatePager: " + item.getItemQryParams() + "   " + sourceType);
            fragments.add(fragment);
        }

        // A fresh adapter on every refresh, built on the child manager, so the pages are children
        // of this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Registered so that page changes are reported to the tab layout, the other direction from
        // the tab listener below.
        ColorTrackTabLayout.PageChangeListener onPageChangeListener = new ColorTrackTabLayout.PageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object position = tab.getTag();
                if (position instanceof Integer) {
                    viewPager.setCurrentItem((Integer) position);//根据不同的id执行Fragment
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
     * Serves the fixed list of page fragments made in updatePager; getFragments lets the next
     * refresh find and remove them.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer cateItems. It has the same size and order as fragments,
            // because updatePager filled both from that one list.
            CateItem item = cateItems.get(position);
            return item.getName();
        }
    }
}
