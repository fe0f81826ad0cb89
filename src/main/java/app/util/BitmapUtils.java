package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * An image sent as base64 text (such as the captcha), with or without a "data:image/...;base64,"
     * prefix; null when it does not decode.
     */
    public static Bitmap decodeBase64(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap as JPEG; false when the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * JPEG bytes of at most maxKb kilobytes, lowering the quality as needed (a share thumbnail's limit).
     */
    public static byte[] compress(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
