package app.util;

import android.util.Log;

/**
 * Tagged log lines through android.util.Log. Callers guard their detail lines with DEBUG.
 */
public class Logger {

    public static final boolean DEBUG = true;

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    /**
     * One line under the app's own tag, for callers that keep no Logger.
     */
    public static void log(String msg) {
        Log.d("app", msg);
    }

    public void verbose(String msg) {
        Log.v(tag, msg);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }
}
