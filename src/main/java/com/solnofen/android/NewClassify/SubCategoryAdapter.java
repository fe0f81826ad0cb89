/*
 * Feeds one category's subcategories into a grid, with each cell showing the subcategory name and
 * an icon loaded from its icon address into a Fresco SimpleDraweeView. MainCategoryAdapter builds
 * one of these for each category row. Cells reuse a SubCategoryHolder stored as the view tag.
 */
package com.solnofen.android.NewClassify;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quandaren.android.R;
import com.solnofen.android.entity.AllClassItem;

import java.util.List;

/*
* 生成 Grid 的 Item 项
*/

public class SubCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<AllClassItem.DataBean.SubCatesBean> subCategories;

    public SubCategoryAdapter(Context context, List<AllClassItem.DataBean.SubCatesBean> subCates) {
        this.context = context;
        this.subCategories = subCates;
    }

    @Override
    public int getCount() {
        // A null subcategory list yields an empty grid.
        if (subCategories != null) {
            return subCategories.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return subCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SubCategoryHolder holder;
        final AllClassItem.DataBean.SubCatesBean subcategory = subCategories.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category, null);
            holder = new SubCategoryHolder();
            holder.name  = convertView.findViewById(R.id.good_text);
            holder.icon = convertView.findViewById(R.id.item_album);
            convertView.setTag(holder);
        } else {
            holder = (SubCategoryHolder) convertView.getTag();
        }

        holder.name.setText(subcategory.getName());

        // The icon string is parsed into a Uri and handed to the drawee view, which loads the
        // image itself. Setting it on every bind replaces whatever image a recycled cell showed
        // before. Uri.parse rejects null, so each subcategory needs an icon value.
        Uri uri = Uri.parse(subcategory.getIcon());
        holder.icon.setImageURI(uri);

        return convertView;
    }

    private static class SubCategoryHolder {
        private TextView name;
        private SimpleDraweeView icon;
    }
}
