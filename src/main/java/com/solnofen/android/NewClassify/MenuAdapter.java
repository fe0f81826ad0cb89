/*
 * Feeds a list of menu labels into a list view, drawing the row at the selected position as
 * highlighted and the rest as plain. setSelectItem only stores the chosen position, so the list
 * must be refreshed afterwards for getView to redraw the highlight. Rows reuse a MenuHolder kept
 * in the view tag.
 */
package com.solnofen.android.NewClassify;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quandaren.android.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Position of the highlighted row, which starts at the first entry.
     */
    private int selectedItem = 0;
    private List<String> items;

    public MenuAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    public void setSelectItem(int selectItem) {
        this.selectedItem = selectItem;
    }


    @Override
    public int getCount() {
        // The items list must not be null, since this adapter has no empty fallback.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuHolder holder = null;
        if (convertView == null) {
            holder = new MenuHolder();
            convertView = View.inflate(context, R.layout.item_menu, null);
            holder.name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }
        // highlight the selected menu item
        if (position == selectedItem) {
            holder.name.setBackgroundColor(Color.WHITE);
            holder.name.setTextColor(Color.RED);

        } else {
            // Both colors are reset here because a recycled row may still carry the white
            // background and red text from a position that was selected earlier.
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
        }

        holder.name.setText(items.get(position));
        return convertView;
    }

    static class MenuHolder {
        private TextView name;
    }
}
