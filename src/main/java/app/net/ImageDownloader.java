package app.net;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a local file on a background thread. The callback is looked up when there
 * is something to report, so it may be set after download() was called; it runs on the main thread.
 */
public class ImageDownloader {

    public interface DownloadCallback {
        /** Not reported: the implementors show no progress. */
        void onProgress(int percent);

        void onSuccess();

        void onFailure();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DownloadCallback callback;

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void download(final String url, final String localPath) {
        new Thread(() -> {
            boolean ok;
            try {
                fetch(url, localPath);
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            final boolean success = ok;
            mainHandler.post(() -> {
                DownloadCallback cb = callback;
                if (cb != null) {
                    if (success) {
                        cb.onSuccess();
                    } else {
                        cb.onFailure();
                    }
                }
            });
        }, "ImageDownloader").start();
    }

    private void fetch(String url, String localPath) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(localPath)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
