// Stand-in for the com.yjoy800.widget FrameTextSpan (not served by any registry): a label in a frame.
package com.yjoy800.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * A span that replaces its text with a short label drawn inside a frame drawable, centred on the line.
 */
public class FrameTextSpan extends ReplacementSpan {
    private final String text;
    /** The frame keeps the bounds its caller set; they give the span's size. */
    private final Drawable frame;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FrameTextSpan(Context context, String text, int color, int textSizePx, Drawable frame) {
        this.text = text;
        this.frame = frame;
        textPaint.setColor(color);
        textPaint.setTextSize(textSizePx);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        return frame.getBounds().width();
    }

    @Override
    public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Rect bounds = frame.getBounds();
        // The frame's middle is put at the middle of the surrounding text, whose baseline is y.
        float lineMiddle = y + (paint.ascent() + paint.descent()) / 2;
        canvas.save();
        canvas.translate(x - bounds.left, lineMiddle - bounds.exactCenterY());
        frame.draw(canvas);
        canvas.drawText(text, bounds.exactCenterX(),
                bounds.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
