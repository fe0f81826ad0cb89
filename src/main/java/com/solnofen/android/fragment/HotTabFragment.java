/*
 * Builds a tabbed pager of hot-goods lists on the first lazy load. It requests the tab list, and
 * each JSON entry supplies a title and an integer source, which becomes one `HotGoodsFragment`
 * with that "hotSource". The titles and fragments are handed together to `CirclePagerAdapter`, and
 * the `TabLayout` is bound to the pager. On failure it shows the error and resets the loaded mark.
 */
package com.solnofen.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CirclePagerAdapter;
import app.api.ApiCallback;
import app.api.AppApi;

import app.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销榜Section的分割页面
 */
public class HotTabFragment extends LazyLoadFragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_style, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        tabLayout = view.findViewById(R.id.hot_tablayout);
        viewPager = view.findViewById(R.id.hot_viewpager);
    }

    protected void loadTabs() {
        // 加载热销榜tabs
        AppApi.fetchPyqSource(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                // An answer that comes after the fragment left its activity has no pager to fill.
                if (getActivity() == null) {
                    return;
                }
                titles = new ArrayList<>();
                fragments = new ArrayList<>();

                if (titles.isEmpty() && fragments.isEmpty()) {
                    // For example, an entry with title "A" and source 3 becomes a tab "A" whose
                    // page loads source 3; a missing source reads as 0 through `getIntValue`.
                    JSONArray arrayList = JSON.parseArray(s);
                    for (Object o : arrayList) {
                        JSONObject item = (JSONObject) o;
                        String title = item.getString("title");
                        int source = item.getIntValue("source");
                        titles.add(title);
                        fragments.add(createFragment(source));
                    }
                    setupPager();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showError(code, msg);
                // Resets the loaded mark through the lazy-load base's `setLoaded(false)`.
                setLoaded(false);
            }
        });
    }

    private void setupPager() {
        // `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT` lets only the visible page reach the resumed
        // state.
        CirclePagerAdapter pagerAdapter = new CirclePagerAdapter(getChildFragmentManager(), fragments, titles, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // `ViewPager` raises a limit below 1 to its default of 1, so the pages next to the current
        // one are still created.
        viewPager.setOffscreenPageLimit(0);
    }

    private HotGoodsFragment createFragment(int source) {
        HotGoodsFragment fragment = new HotGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hotSource", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        loadTabs();
    }
}
