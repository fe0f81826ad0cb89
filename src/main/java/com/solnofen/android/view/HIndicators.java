/*
 * Draws a rounded horizontal track with a thumb whose width and position follow a RecyclerView's
 * horizontal scroll. attachToRecyclerView registers a listener that computes two fractions from
 * the list's scroll range, extent and offset and then invalidates, and onDraw turns those
 * fractions into pixels. Until the first scroll event both fractions are 0, so only the track is
 * drawn.
 */
package com.solnofen.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quandaren.android.R;

/**
 * A horizontal scroll indicator: a track with a thumb as wide as the visible share of a
 * RecyclerView's content, placed where it is scrolled to.
 */
public class HIndicators extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int trackColor;
    private final int thumbColor;
    private float thumbShare;
    private float scrolled;

    public HIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColor = ContextCompat.getColor(context, R.color.line_gray);
        thumbColor = ContextCompat.getColor(context, R.color.red);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int range = view.computeHorizontalScrollRange();
                int extent = view.computeHorizontalScrollExtent();
                // Extent 400 and range 1000 give 0.4; the value is capped at 1 when everything is
                // visible.
                thumbShare = range > 0 ? Math.min(1f, (float) extent / range) : 0f;
                // Offset 300 gives 300 / (1000 - 400) = 0.5; the result is 0 when the content fits
                // and nothing can scroll.
                scrolled = range > extent ? (float) view.computeHorizontalScrollOffset() / (range - extent) : 0f;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends of the track and thumb fully round.
        float radius = getHeight() / 2f;
        paint.setColor(trackColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        float thumbWidth = getWidth() * thumbShare;
        // The thumb only travels over the width minus its own width, so at scrolled 1 it ends at
        // the right edge; width 200, thumb 80 and scrolled 0.5 give left 60.
        float left = (getWidth() - thumbWidth) * scrolled;
        paint.setColor(thumbColor);
        canvas.drawRoundRect(left, 0, left + thumbWidth, getHeight(), radius, radius, paint);
    }
}
