/*
 * Shows goods pages topped by a horizontal strip of category icons. The first onCreateView builds
 * the view through the base class and requests the sub-categories named by querySubset; later
 * calls return the cached view. On success, the header takes the response's background color and
 * setStripAdapter fills the strip. Tapping an icon opens that category through AppRouter with its
 * query params and name.
 */
package com.solnofen.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.AppApi;
import app.util.ImageLoader;
import common.ColorUtil;
import app.util.Logger;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.CateData;
import com.solnofen.android.entity.CateItem;

import java.util.ArrayList;
import java.util.List;

public class SubImgFragment extends BaseGoodsFragment {


    static {
        Logger.getLogger(SubImgFragment.class.getSimpleName());
    }

    /**
     * Cached across onCreateView calls, so the view and its loaded data outlive a recreated view.
     */
    private View rootView;
    private RecyclerView headerRecycler;
    private View headerView;
    private List<CateItem> cateItems;

    /**
     * Kept in headerView so applyBackgroundColor can tint it when the response arrives. The strip
     * scrolls horizontally and gets an adapter only after data loads.
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_img_header, container, false);
        headerRecycler = rootView.findViewById(R.id.id_rv_header);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecycler.setLayoutManager(layoutManager);


        headerView = rootView;
        return rootView;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            // Data is requested only when the view is first built, not when the fragment's view is
            // created again.
            requestData();
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void requestData() {
        // Without subset query params there is nothing to fetch, so the strip stays empty.
        if (TextUtils.isEmpty(querySubset)) {
            return;
        }

        AppApi.fetchSubsetCategories(querySubset, new ApiCallback<CateData>() {
            @Override
            public void onSuccess(CateData response, String msg) {
                // A null response or a failure leaves the header as it is.
                if (response != null) {
                    applyBackgroundColor(response.getBgColor());
                    setItems(response.getList());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    private void applyBackgroundColor(String strColor) {
        // An empty color keeps the header's layout background.
        if (!TextUtils.isEmpty(strColor)) {
            int color = ColorUtil.parseColor(strColor);
            headerView.setBackgroundColor(color);
        }
    }

    private void setItems(List<CateItem> items) {
        if (cateItems == null) {
            cateItems = new ArrayList<>();
        }

        cateItems.clear();
        cateItems.addAll(items);

        setStripAdapter();
    }

    /**
     * Makes a new adapter each time. It shares the cateItems list, and a single click listener
     * serves every item, telling them apart by the position tag.
     */
    private void setStripAdapter() {

        SubImgAdapter mAdapter = new SubImgAdapter(cateItems, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    openSubCategory((int) v.getTag());
                }
            }
        });

        headerRecycler.setAdapter(mAdapter);
    }

    private void openSubCategory(int position) {
        // Guards against a tag that no longer fits the list, for example position 5 after a
        // refresh left only 3 items.
        if (position >= 0 && position < cateItems.size()) {
            CateItem navigatorItem = cateItems.get(position);
            Log.i("aa", "openAreaPage: 打开界面b");
            AppRouter.openCategory(this, null,
                    navigatorItem.getSubsetQryParams(),
                    navigatorItem.getItemQryParams(),
                    navigatorItem.getName());
        }
    }

    /**
     * Binds each category to the sub_img_item layout and shows only its icon.
     */
    class SubImgAdapter extends RecyclerView.Adapter {
        private List<CateItem> items;


        private View.OnClickListener clickListener;

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public SubImgAdapter(List<CateItem> items, View.OnClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SubImgFragment.this.context).inflate(R.layout.sub_img_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder vh = (ItemViewHolder) holder;
                CateItem item = items.get(position);
                // The shared click listener reads this position tag to find the tapped item.
                vh.itemView.setTag(position);
                if (clickListener != null) {
                    vh.itemView.setOnClickListener(clickListener);
                }
                ImageLoader.load(SubImgFragment.this, item.getIcon(), vh.iconView);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_icon);
            }
        }

    }
}
