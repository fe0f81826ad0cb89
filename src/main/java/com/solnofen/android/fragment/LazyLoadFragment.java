/*
 * Calls the subclass's loadData once per view lifetime, at the first point where the fragment is
 * both resumed and not hidden. onResume covers normal display and onHiddenChanged covers show/hide
 * switches. The loaded flag stops both from firing twice, and onDestroyView clears it so that a
 * rebuilt view loads again.
 */
package com.solnofen.android.fragment;

import java.util.HashMap;

/**
 * 懒加载Fragment
 */
public abstract class LazyLoadFragment extends BaseSupportFragment {

    private boolean loaded;
    private HashMap findViewCache;

    /**
     * Lets a subclass force or cancel a reload.
     */
    protected final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && !isHidden()) {
            loadData();
            loaded = true;
        }
    }

    /**
     * A fragment shown again (show/hide) is not resumed again, so it loads here as its first resume
     * would.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!loaded && !hidden && isResumed()) {
            loadData();
            loaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public abstract void loadData();

}
