// Stand-in for the com.yjoy800.widget TagAdapter (not served by any registry): the items of a TagFlowLayout.
package com.yjoy800.widget.wraplayout;

import android.view.View;

import java.util.List;

/**
 * Holds the items and makes the view that shows each one.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T item);
}
