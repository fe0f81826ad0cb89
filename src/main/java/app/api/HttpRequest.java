package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.http.RequestParams;

import app.storage.DebugStore;

import com.solnofen.android.application.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A GET whose raw response body reaches onSuccess, with no envelope (the search suggestions). It
 * also holds the HTTP transport and the threading that ApiRequest uses: the request runs on a
 * background thread and the callback, which may be null, on the main thread.
 */
public class HttpRequest {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final RequestParams params = new RequestParams();

    public HttpRequest(String url) {
        this.url = url;
    }

    public RequestParams getParams() {
        return params;
    }

    public void execute(final ApiCallback<String> callback) {
        // With DebugStore's server set, that server gets the path and query instead of the
        // outside host, so runs and tests stay on this machine.
        String server = DebugStore.getBaseUrl(MainApplication.getAppContext());
        final String target = TextUtils.isEmpty(server) ? url : url.replaceFirst("^\\w+://[^/]+", server);
        EXECUTOR.execute(() -> {
            try {
                deliver(callback, 0, load(target, params, false), null);
            } catch (IOException e) {
                deliver(callback, -1, null, e.getMessage());
            }
        });
    }

    /**
     * Posts the result to the main thread: code 0 to onSuccess(data, msg), any other code to
     * onFailure(code, msg).
     */
    static <T> void deliver(final ApiCallback<T> callback, final int code, final T data, final String msg) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) {
                callback.onSuccess(data, msg);
            } else {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * GET with the params in the query, or POST with them as a form, multipart when one is a File.
     * Returns the body of a 200 reply; anything else throws.
     */
    static String load(String url, RequestParams params, boolean post) throws IOException {
        StringBuilder form = new StringBuilder();
        boolean multipart = false;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            multipart |= entry.getValue() instanceof File;
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        if (!post && form.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        if (post) {
            String boundary = "----" + System.nanoTime();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", multipart
                    ? "multipart/form-data; boundary=" + boundary : "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            if (multipart) {
                writeMultipart(out, params, boundary);
            } else {
                out.write(form.toString().getBytes("UTF-8"));
            }
            out.close();
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        return new String(readAll(conn.getInputStream()), "UTF-8");
    }

    private static void writeMultipart(OutputStream out, RequestParams params, String boundary) throws IOException {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"";
            if (value instanceof File) {
                head += "; filename=\"" + ((File) value).getName() + "\"\r\nContent-Type: application/octet-stream";
                out.write((head + "\r\n\r\n").getBytes("UTF-8"));
                out.write(readAll(new FileInputStream((File) value)));
            } else {
                out.write((head + "\r\n\r\n" + value).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toByteArray();
    }
}
