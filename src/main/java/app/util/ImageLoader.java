package app.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Loads an image into a view through Glide, tied to the host's lifecycle.
 */
public class ImageLoader {

    public static void load(Fragment host, String url, ImageView view) {
        Glide.with(host).load(url).into(view);
    }

    public static void load(Context host, String url, ImageView view) {
        Glide.with(host).load(url).into(view);
    }

    public static void load(Context host, Uri uri, ImageView view) {
        Glide.with(host).load(uri).into(view);
    }
}
