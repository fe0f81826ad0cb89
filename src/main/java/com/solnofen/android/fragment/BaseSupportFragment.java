package com.solnofen.android.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the lazily loaded fragments; a subclass clears the views it caches when its view goes.
 */
public abstract class BaseSupportFragment extends Fragment {

    public abstract void clearFindViewByIdCache();
}
