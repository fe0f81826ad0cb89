/*
 * Goods fragment that adds no header view, because createHeaderView returns null.
 */
package com.solnofen.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BlankFragment extends BaseGoodsFragment {
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
