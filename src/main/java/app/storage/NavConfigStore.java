/*
 * Stores one ConfigItem as JSON under "navconfig" in the "navtab" preferences file, which
 * NavTabStore also uses. Reads return null when parsing fails, getSeq reads 0 when no config
 * exists, and clear empties the whole file.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solnofen.android.entity.ConfigItem;

public class NavConfigStore {

    public static ConfigItem getConfig(Context context) {
        // Stays null if reading or parsing throws.
        ConfigItem data = null;
        try {
            String text = readValue(context, "navconfig");
            data = JSON.parseObject(text, ConfigItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static boolean saveConfig(Context context, ConfigItem data) {
        try {
            String text = JSON.toJSONString(data);
            writeValue(context, "navconfig", text);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses the full stored config on every call to read one number.
     */
    public static int getSeq(Context context) {
        ConfigItem data = getConfig(context);
        if (data != null) {
            return data.getSeq();
        }
        // 0 is returned both when nothing is stored and when the stored text does not parse.
        return 0;
    }

    private static String readValue(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("navtab", Context.MODE_PRIVATE);
        // Missing keys read as an empty string.
        return share.getString(key, "");
    }

    private static void writeValue(Context context, String key, String value) {
        SharedPreferences  share = context.getSharedPreferences("navtab", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Empties the whole "navtab" file, so the tab data kept by NavTabStore is removed as well as
     * the config.
     */
    public static void clear(Context context) {
        SharedPreferences  share = context.getSharedPreferences("navtab", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.apply();
    }
}
