/*
 * Shows a grid of categories for the subset named by querySubset and opens the chosen category
 * when a cell is tapped. createHeaderView inflates the header and keeps its grid. onCreateView
 * builds the root view only once and starts the category request at that point. A successful
 * response refills cateItems and installs a new adapter and click listener. The adapter and the
 * listener both index the same cateItems list, so a tapped position always resolves to the item
 * drawn there.
 */
package com.solnofen.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.AppApi;
import app.api.ApiCallback;
import app.util.ImageLoader;
import app.util.ToastUtils;

import app.util.Logger;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.CateData;
import com.solnofen.android.entity.CateItem;
import com.yjoy800.widget.LinearGridView;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends BaseGoodsFragment {
    /**
     * Created on the first response and then refilled in place, never replaced.
     */
    private List<CateItem> cateItems;
    private LinearGridView gridView;
    private View rootView;

    static {
        Logger.getLogger(CateFragment.class.getSimpleName());
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.sub_mix_header, container, false);
        gridView = headerView.findViewById(R.id.fixgridview);
        return headerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is created once and reused; on reuse it is detached from its old parent.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            requestData();
        } else {
            // A cached view that is still attached to an old parent must be detached before the
            // framework can attach it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void requestData() {
        // With no subset, no request is made and the grid stays empty.
        if (TextUtils.isEmpty(querySubset)) {
            return;
        }
        AppApi.fetchSubsetCategories(querySubset, new ApiCallback<CateData>() {
            // A failure is shown; the grid keeps whatever it showed before.
            @Override
            public void onFailure(int code, String error) {
                ToastUtils.showError(code, error);
            }

            @Override
            public void onSuccess(CateData body, String msg) {
                // A null body leaves whatever the grid already shows.
                if (body != null) {
                    showCategories(body.getList());
                }
            }
        });
    }

    private void showCategories(List<CateItem> subSet) {
        if (cateItems == null) {
            cateItems = new ArrayList<>();
        }
        // Clearing before adding replaces the contents rather than appending. For example, 8 old
        // items and a response of 5 leave 5 items.
        cateItems.clear();
        cateItems.addAll(subSet);
        setGridAdapter();
    }

    private void setGridAdapter() {
        // The adapter holds a reference to cateItems, not a copy of it. Setting gridView here
        // relies on createHeaderView having assigned it.
        CateAdapter cateAdapter = new CateAdapter(cateItems);
        gridView.setAdapter(cateAdapter);
        gridView.setOnItemClickListener(new LinearGridView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearGridView parent, View view, int position, long id) {
                // The position maps straight into cateItems, in the same order the adapter draws
                // the cells.
                CateItem cateItem = cateItems.get(position);
                AppRouter.openCategory(CateFragment.this,
                        cateItem.getSubsetDispStyle(),
                        cateItem.getSubsetQryParams(),
                        cateItem.getItemQryParams(),
                        cateItem.getName());
                Log.i("newitem", "onItemClick: " + cateItem.getSubsetDispStyle() + " " + cateItem.getSubsetQryParams() + "  " + cateItem.getItemQryParams() + cateItem.getName());

            }
        });
    }

    private class CateAdapter extends BaseAdapter {
        private List<CateItem> items;

        public CateAdapter(List<CateItem> datas) {
            items = datas;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id comes from the item's own id rather than from its position.
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.i("feswet", "getView: " + position + "   " + items.size());
            // A position at or beyond the list size returns null without inflating a view.
            if (position >= items.size()) {
                return null;
            }

            View view = convertView;
            // A recycled view is reused, and a new cell is inflated only when none is passed in.
            if (convertView == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.sub_mix_item, null, false);
            }

            ImageView iv = view.findViewById(R.id.iv_icon);
            TextView tv = view.findViewById(R.id.tv_text);

            CateItem cateItem = items.get(position);
            // The icon is loaded only while the fragment is visible. The name text is set in every
            // case.
            if (isVisible()) {
                ImageLoader.load(CateFragment.this, cateItem.getIcon(), iv);
            }
            tv.setText(cateItem.getName());
            return view;
        }
    }
}
