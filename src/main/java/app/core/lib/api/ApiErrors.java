package app.core.lib.api;

import android.text.TextUtils;

/**
 * The text shown for a failed server call.
 */
public class ApiErrors {

    /**
     * A network or parse failure (code -1) reads as a network problem; otherwise the server's
     * message, or the code when the message is empty.
     */
    public static String describe(int code, String msg) {
        if (code == -1) {
            return "网络异常，请稍后重试";
        }
        return TextUtils.isEmpty(msg) ? "请求失败(" + code + ")" : msg;
    }
}
