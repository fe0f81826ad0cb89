/*
 * Builds a 750 by 1180 bitmap from the top down. It draws the item picture as a 750 px square, the
 * title in at most about two lines, then the prices on the left and the QR code on the right.
 * Images come through loadImage, which blocks until Glide delivers them. The drawLogo hook runs
 * right after the QR code is drawn, so a subclass can paint over it.
 */
package app.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solnofen.android.entity.ProductItem;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws an item's share poster: its picture (the icon when it has none), title and prices, and a
 * QR code of the share URL. Loads images, so it runs off the main thread.
 */
public class PosterBuilder {

    /**
     * Also the side of the square picture, so the text block starts at y = 750.
     */
    protected static final int WIDTH = 750;
    /**
     * Side of the QR bitmap and of the area it is drawn into, so it is drawn unscaled.
     */
    protected static final int QR_SIZE = 220;
    private static final int HEIGHT = 1180;
    private static final int PAD = 30;

    protected final Context context;

    public PosterBuilder(Context context) {
        this.context = context;
    }

    public Bitmap build(ProductItem item, String url, String iconUrl) throws Exception {
        Bitmap poster = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        // An empty or null picture URL falls back to the icon URL.
        String picUrl = TextUtils.isEmpty(item.getSpePictUrl()) ? iconUrl : item.getSpePictUrl();
        canvas.drawBitmap(loadImage(picUrl, WIDTH), null, new Rect(0, 0, WIDTH, WIDTH), null);

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(34);
        // 750 - 220 - 90 = 440 px, the column left of the QR code with padding on its outer sides
        // and between the two.
        int textWidth = WIDTH - QR_SIZE - 3 * PAD;
        // Ellipsizing to 880 px, twice the column width, cuts the title to about two lines before
        // the layout wraps it.
        CharSequence title = TextUtils.ellipsize(item.getTitle(), paint, textWidth * 2f, TextUtils.TruncateAt.END);
        StaticLayout titleLayout = new StaticLayout(title, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0, false);
        canvas.save();
        canvas.translate(PAD, WIDTH + PAD);
        titleLayout.draw(canvas);
        canvas.restore();

        // The prices start 70 px below the title's height, which StaticLayout measures, so a
        // one-line title moves them up.
        int y = WIDTH + PAD + titleLayout.getHeight() + 70;
        paint.setColor(Color.RED);
        paint.setTextSize(48);
        canvas.drawText("¥" + item.getSellPrice(), PAD, y, paint);
        paint.setColor(Color.GRAY);
        paint.setTextSize(28);
        canvas.drawText("原价 ¥" + item.getOrigPrice(), PAD, y + 50, paint);
        // The coupon value is cut to an int, so a value such as 0.5 gives 0 and no coupon line.
        if ((int) item.getCouponValue() > 0) {
            paint.setColor(Color.RED);
            canvas.drawText("券 " + (int) item.getCouponValue() + "元", PAD, y + 95, paint);
        }

        // With the constants, left = 500, top = 780, right = 720, bottom = 1000, level with the
        // top of the title.
        Rect qrArea = new Rect(WIDTH - PAD - QR_SIZE, WIDTH + PAD, WIDTH - PAD, WIDTH + PAD + QR_SIZE);
        canvas.drawBitmap(qrCode(url), null, qrArea, null);
        drawLogo(canvas, iconUrl, qrArea);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(24);
        paint.setTextAlign(Paint.Align.CENTER);
        // The caption is centred under the QR code at y = 1040.
        canvas.drawText("长按识别二维码", qrArea.centerX(), qrArea.bottom + 40, paint);
        return poster;
    }

    /**
     * Marks the QR code with a logo; the plain poster has none.
     */
    protected void drawLogo(Canvas canvas, String iconUrl, Rect qrArea) throws Exception {
    }

    /**
     * Blocks until Glide has loaded and centre-cropped the image to size by size. A failed load
     * surfaces as an exception from get, which build passes on.
     */
    protected Bitmap loadImage(String url, int size) throws Exception {
        return Glide.with(context).asBitmap().load(url).centerCrop().submit(size, size).get();
    }

    /**
     * High error correction, so that a logo over the centre still scans.
     */
    private static Bitmap qrCode(String text) throws WriterException {
        // Level H restores up to about 30% of lost modules, which leaves room for the logo that
        // LogoPosterBuilder draws over the centre.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix is already 220 by 220, with a one-module margin.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                // The matrix is read as column x, row y, while the pixel array is row-major, so
                // each index is y * 220 + x.
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
    }
}
