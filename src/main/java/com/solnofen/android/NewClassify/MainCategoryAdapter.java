/*
 * Feeds a list of categories into a list view, with one row per category that shows its name above
 * a grid of its subcategories. Each row's grid gets its own SubCategoryAdapter built from that
 * category's subcategory list. A tap on a grid cell opens that subcategory through AppRouter,
 * using its query parameters and name. Row views are recycled through a RowHolder stored as the
 * view tag.
 */
package com.solnofen.android.NewClassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.AllClassItem;

import java.util.List;

/**
 * 分类列表 Adapter，每行包含分类标题和子分类网格(RowHolder)
 */

public class MainCategoryAdapter extends BaseAdapter {

    private List<AllClassItem.DataBean> categories;
    private Context context;

    public MainCategoryAdapter(Context context, List<AllClassItem.DataBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null category list shows as an empty list rather than failing.
        if (categories != null) {
            return categories.size();
        } else {
            return 0;
        }
    }
    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RowHolder holder;
        final AllClassItem.DataBean dataBean = categories.get(position);
        final List<AllClassItem.DataBean.SubCatesBean> dataList = dataBean.getSubCates();

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home, null);
            holder = new RowHolder();
            holder.grid = convertView.findViewById(R.id.gridView);
            holder.title = convertView.findViewById(R.id.blank);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // A new grid adapter and click listener are attached on every call because a recycled row
        // may have shown another category. The listener captures this row's dataList, so index i
        // maps to the tapped subcategory of this category only.
        SubCategoryAdapter adapter = new SubCategoryAdapter(context, dataList);
        holder.grid.setAdapter(adapter);
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AllClassItem.DataBean.SubCatesBean subCatesBean = dataList.get(i);
                AppRouter.openCategory(context, null, null, subCatesBean.getItemQryParams(), subCatesBean.getName());
            }
        });
        holder.title.setText(dataBean.getCate().getName());
        return convertView;
    }

    private static class RowHolder {
        private TextView title;
        private GridViewForScrollView grid;
    }
}
