/*
 * Stores one tab data object as JSON under "tabdata" in the "navtab" preferences file, which
 * NavConfigStore shares; NavConfigStore.clear therefore removes this data too.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solnofen.android.entity.SudoHeadData;

public class NavTabStore {

    public static SudoHeadData.DataBean getTabData(Context context) {
        // Returns null when nothing parses or reading throws; callers need a fallback.
        SudoHeadData.DataBean data = null;
        try {
            String text = readValue(context, "tabdata");
            data = JSON.parseObject(text, SudoHeadData.DataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns false only if serializing or writing throws; apply persists asynchronously.
     */
    public static boolean saveTabData(Context context, SudoHeadData.DataBean data) {
        try {
            String text = JSON.toJSONString(data);
            writeValue(context, "tabdata", text);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private static String readValue(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("navtab", Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return share.getString(key, "");
    }

    private static void writeValue(Context context, String key, String value) {
        SharedPreferences  share = context.getSharedPreferences("navtab", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }


}
