package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.solnofen.android.application.MainApplication;

import java.io.File;

/**
 * Saves images into the shared pictures folder, where the gallery and other apps find them.
 */
public class ImageSaver {

    private static final ImageSaver INSTANCE = new ImageSaver();

    public static ImageSaver getInstance() {
        return INSTANCE;
    }

    /**
     * @param showToast tell the user whether the image was saved
     */
    public void saveImage(Bitmap bitmap, boolean showToast) {
        Context context = MainApplication.getAppContext();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "img_" + System.nanoTime() + ".jpg");
        boolean saved = (dir.isDirectory() || dir.mkdirs()) && BitmapUtils.saveBitmap(bitmap, file, 100);
        if (saved) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        if (showToast) {
            ToastUtils.show(saved ? "图片已保存到相册" : "图片保存失败");
        }
    }
}
