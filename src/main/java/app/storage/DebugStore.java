/*
 * Stores a debug base URL string under "base_url" in a private preferences file named
 * "debug_data".
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class DebugStore {

    public static void setBaseUrl(Context context, String url) {
        writeValue(context, "base_url", url);
    }

    public static String getBaseUrl(Context context) {
        // Returns the empty string when no URL has been stored.
        return readValue(context, "base_url");
    }

    private static String readValue(Context context, String key) {
        return readValue(context, key, "");
    }

    private static String readValue(Context context, String key, String defaultValue) {
        SharedPreferences share = context.getSharedPreferences("debug_data", Context.MODE_PRIVATE);
        return share.getString(key, defaultValue);
    }

    private static void writeValue(Context context, String key, String value) {
        SharedPreferences  share = context.getSharedPreferences("debug_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }


}
