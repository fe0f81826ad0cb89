package com.solnofen.android.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are fragments shown in one container: a tab's fragment is made the first
 * time its tab is chosen, then hidden, its view kept, while another tab shows and shown again when chosen.
 */
public class RecycleFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo currentTab;

    public RecycleFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        tabSpec.setContent(tag -> new View(context));
        // listed before TabHost.addTab, which chooses the first tab added
        tabs.add(new TabInfo(tabSpec.getTag(), fragmentClass, args));
        int childCount = getChildCount();
        addTab(tabSpec);
        // Robolectric's TabHost puts the indicator into the host itself and chooses no first tab:
        // move it into the tab bar and choose the first tab, as Android's TabHost does
        if (getChildCount() > childCount) {
            View indicator = getChildAt(childCount);
            removeView(indicator);
            // with the weighted cell that Android's TabWidget gives an indicator, not the host's params
            getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
            if (tabs.size() == 1) {
                setCurrentTab(0);
            }
        }
    }

    public List<TabInfo> getTabs() {
        return tabs;
    }

    public TabInfo getTabInfo(String tag) {
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo tab = getTabInfo(tabId);
        if (tab != null && tab != currentTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.hide(currentTab.fragment);
            }
            if (tab.fragment == null) {
                tab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tab.fragmentClass.getName());
                tab.fragment.setArguments(tab.args);
                ft.add(containerId, tab.fragment, tab.tag);
            } else {
                ft.show(tab.fragment);
            }
            ft.commit();
            currentTab = tab;
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    public static final class TabInfo {
        public final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        public Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
