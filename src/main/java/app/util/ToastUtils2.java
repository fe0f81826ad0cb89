package app.util;

/**
 * Debug feedback: a toast or a log line, only while Logger.DEBUG is on.
 */
public class ToastUtils2 {

    public static void show(String msg) {
        if (Logger.DEBUG) {
            ToastUtils.show(msg);
        }
    }

    public static void log(String msg) {
        if (Logger.DEBUG) {
            Logger.log(msg);
        }
    }
}
