/*
 * Persists hot keywords and search-history keywords as JSON strings in a private preferences file
 * named "kw_data". The load methods parse the stored text into HotWordItem lists and return null
 * when parsing throws. The save methods write through apply and return true unless an exception
 * was thrown first.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solnofen.android.entity.HotWordItem;

import java.util.List;

public class KeywordStore {

    /**
     * Any exception while reading or parsing is printed, and null is returned.
     */
    public static List<HotWordItem> loadHotKeywords(Context context) {
        List<HotWordItem> items = null;
        try {
            String text = readValue(context, "hot_kw");
            items = JSON.parseArray(text, HotWordItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Stores the caller's string as given, without parsing it, so a later loadHotKeywords may fail
     * on it and return null.
     */
    public static boolean saveHotKeywords(Context context, String data) {
        try {
            writeValue(context, "hot_kw", data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<HotWordItem> loadHistoryKeywords(Context context) {
        List<HotWordItem> items = null;
        try {
            String text = readValue(context, "history_kw");
            // The parse result is returned directly, so callers such as HotWordHistory must handle
            // a null list.
            items = JSON.parseArray(text, HotWordItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public static boolean saveHistoryKeywords(Context context, List<HotWordItem> data) {
        try {
            String text = JSON.toJSONString(data);
            writeValue(context, "history_kw", text);
            // true means the value reached the in-memory preferences; apply finishes the disk
            // write later.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private static String readValue(Context context, String key) {
        return readValue(context, key, "");
    }

    private static String readValue(Context context, String key, String defaultValue) {
        SharedPreferences share = context.getSharedPreferences("kw_data", Context.MODE_PRIVATE);
        return share.getString(key, defaultValue);
    }

    private static void writeValue(Context context, String key, String value) {
        SharedPreferences  share = context.getSharedPreferences("kw_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }


}
