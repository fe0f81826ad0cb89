package app.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.solnofen.android.application.MainApplication;

/**
 * Short toasts from anywhere, on the application context. Call on the main thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MainApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server's message for a failed request, or the code when it sent none.
     */
    public static void showError(int code, String msg) {
        show(TextUtils.isEmpty(msg) ? "请求失败(" + code + ")" : msg);
    }
}
