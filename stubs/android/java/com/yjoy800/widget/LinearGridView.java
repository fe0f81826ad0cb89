// Stand-in for the com.yjoy800.widget LinearGridView (not served by any registry): a grid of adapter views.
package com.yjoy800.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its adapter's views out in rows of equal cells, without scrolling of its own, and reports taps on a cell.
 */
public class LinearGridView extends LinearLayout {
    private static final int COLUMNS = 4;

    private BaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /** The cells last built, handed back to the adapter as convertView when the grid is rebuilt. */
    private final List<View> cells = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(LinearGridView parent, View view, int position, long id);
    }

    public LinearGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void rebuild() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ViewGroup) getChildAt(i)).removeAllViews();
        }
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        LinearLayout row = null;
        for (int position = 0; position < count; position++) {
            if (position % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View cell = adapter.getView(position, position < cells.size() ? cells.get(position) : null, row);
            if (position < cells.size()) {
                cells.set(position, cell);
            } else {
                cells.add(cell);
            }
            final int index = position;
            cell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, index, adapter.getItemId(index));
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
