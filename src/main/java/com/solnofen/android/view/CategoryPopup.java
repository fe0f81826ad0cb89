/*
 * Shows the given categories as a grid in a drop-down popup under an anchor view. Each show call
 * inflates a new popup and colours the cell at index selected red and every other cell black. A
 * tap dismisses the popup before passing the tapped index to the listener.
 */
package com.solnofen.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quandaren.android.R;
import com.solnofen.android.entity.CateItem;

import java.util.List;

/**
 * A grid of all the category names below an anchor, the current one in red; a tap chooses one.
 */
public class CategoryPopup {

    private final List<CateItem> items;
    private final OnCategorySelectListener listener;

    public CategoryPopup(Context context, List<CateItem> items, OnCategorySelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void show(Context context, View anchor, int selected) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_category, null);
        // The popup is focusable, so it takes key focus while it is shown.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        GridView grid = view.findViewById(R.id.all_expand_cate_panel);
        grid.setAdapter(new ArrayAdapter<CateItem>(context, R.layout.popup_category_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses popup_category_item, and the cast needs that
                // layout's root to be a TextView; setText replaces ArrayAdapter's default toString
                // text.
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setText(getItem(position).getName());
                // Compared by position, so a selected value of -1 or one past the end colours no
                // cell red.
                text.setTextColor(ContextCompat.getColor(context, position == selected ? R.color.red : R.color.txt_black));
                return text;
            }
        });
        grid.setOnItemClickListener((parent, itemView, position, id) -> {
            popup.dismiss();
            // The position indexes the items list the caller passed in.
            listener.onCategorySelected(position);
        });
        popup.showAsDropDown(anchor);
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(int position);
    }
}
