package testsupport;

import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The images saved to the shared pictures folder (where app.util.ImageSaver puts them), read as files. */
public final class SavedImages {

    private SavedImages() {
    }

    /** Their sizes, "WxH" each. */
    public static List<String> sizes() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<String> sizes = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            try {
                BufferedImage image = ImageIO.read(file);
                sizes.add(image.getWidth() + "x" + image.getHeight());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sizes;
    }
}
