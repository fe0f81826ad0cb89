package com.solnofen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solnofen.android.NewClassify.GridViewForScrollView;

/**
 * The search screen's grid of hot pictures, as tall as all its rows.
 */
public class HotKeyGridView extends GridViewForScrollView {

    public HotKeyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
