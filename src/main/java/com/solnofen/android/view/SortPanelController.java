/*
 * Keeps any number of sort bars in step. addPanel inflates the options into a bar and routes its
 * taps to selectSort, which records the chosen index and price direction, recolours options and
 * turns the arrow in every registered bar, then reports one sort type. KEYS, OPTION_IDS and
 * SORT_TYPES are parallel arrays, read at the same index.
 */
package com.solnofen.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quandaren.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills each sort bar it is given with the sort options (default, sales, price, newest) and keeps
 * them all showing the same choice. A second tap on price turns its order. The sort types sent to
 * the server: 1 default, 2 sales, 3 price rising, 4 price falling, 5 newest.
 */
public class SortPanelController {

    private static final String[] KEYS = {"sort", "volume", "price", "time"};
    private static final int[] OPTION_IDS = {R.id.tv_st_default, R.id.tv_st_volume, R.id.tv_st_price, R.id.tv_st_time};
    private static final int[] SORT_TYPES = {1, 2, 3, 5};

    private final Context context;
    private final List<View> panels = new ArrayList<>();
    private OnSortChangedListener listener;
    /**
     * -1 means nothing has been chosen yet, so the first price tap never counts as a repeat.
     */
    private int selected = -1;
    private boolean priceFalling;

    public SortPanelController(Context context) {
        this.context = context;
    }

    public void addPanel(View panel) {
        LayoutInflater.from(context).inflate(R.layout.sort_panel_options, (ViewGroup) panel);
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            panel.findViewById(OPTION_IDS[i]).setOnClickListener(v -> selectSort(key));
        }
        // A bar added after a choice keeps its inflated look until the next selectSort.
        panels.add(panel);
    }

    public void setOnSortChangedListener(OnSortChangedListener listener) {
        this.listener = listener;
    }

    public void selectSort(String key) {
        // The key must be one of KEYS, because an unknown key gives index -1 and KEYS[-1] throws.
        int index = Arrays.asList(KEYS).indexOf(key);
        // The first price tap gives false and type 3, a second tap gives true and type 4, and a
        // third gives false again; choosing any other key resets it to false.
        priceFalling = KEYS[index].equals("price") && index == selected && !priceFalling;
        selected = index;
        for (View panel : panels) {
            for (int i = 0; i < OPTION_IDS.length; i++) {
                TextView option = panel.findViewById(OPTION_IDS[i]);
                option.setTextColor(ContextCompat.getColor(context, i == selected ? R.color.red : R.color.txt_black));
            }
            panel.findViewById(R.id.iv_st_arrow).setRotation(priceFalling ? 180 : 0);
        }
        if (listener != null) {
            // Falling price overrides the table with 4, which SORT_TYPES has no entry for.
            listener.onSortChanged(priceFalling ? 4 : SORT_TYPES[index]);
        }
    }

    public interface OnSortChangedListener {
        void onSortChanged(int sortType);
    }
}
