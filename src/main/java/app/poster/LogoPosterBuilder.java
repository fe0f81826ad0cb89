/*
 * Overrides the empty drawLogo hook of PosterBuilder with a white-bordered square of the icon,
 * centred on the QR code that PosterBuilder.build has just drawn.
 */
package app.poster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The share poster with the app's icon over the centre of its QR code.
 */
public class LogoPosterBuilder extends PosterBuilder {

    public LogoPosterBuilder(Context context) {
        super(context);
    }

    @Override
    protected void drawLogo(Canvas canvas, String iconUrl, Rect qrArea) throws Exception {
        // Here half is 220 / 10 = 22, so the logo is a 44 by 44 square on the QR centre, and the
        // white border at 206 adds 4 px each side, 52 by 52.
        int half = QR_SIZE / 10;
        Rect logo = new Rect(qrArea.centerX() - half, qrArea.centerY() - half, qrArea.centerX() + half, qrArea.centerY() + half);
        Paint border = new Paint();
        border.setColor(Color.WHITE);
        canvas.drawRect(logo.left - 4, logo.top - 4, logo.right + 4, logo.bottom + 4, border);
        canvas.drawBitmap(loadImage(iconUrl, 2 * half), null, logo, null);
    }
}
