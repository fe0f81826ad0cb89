package com.solnofen.android.view;

import android.content.res.Resources;

import app.adapter.GridSpaceDecoration;

/**
 * The gaps of the two-column goods grid: 8dp between cells.
 */
public class ItemSpaceDecoration extends GridSpaceDecoration {

    private static final int GAP = Math.round(8 * Resources.getSystem().getDisplayMetrics().density);

    public ItemSpaceDecoration() {
        super(2, GAP, GAP);
    }
}
