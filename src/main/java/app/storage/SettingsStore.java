/*
 * Keeps app settings in a private preferences file named "settings": version codes, the download
 * id, push, first-run, privacy and guide flags, plain strings, and JSON-encoded objects. Typed
 * helpers at the end wrap getString, getBoolean, getInt and getLong on that file. The JSON getters
 * parse on every call and return null when parsing throws. clear erases every key at once.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solnofen.android.entity.AreaRemindItem;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.entity.VerItem;

import java.util.List;

import app.config.UrlUtil;

public class SettingsStore {

    /**
     * Removes every setting, so flags such as first run and push enabled fall back to their read
     * defaults afterward.
     */
    public static void clear(Context context) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.apply();
    }

    public static int getCurrentVer(Context context) {
        // Reads 0 when no version has been stored.
        return readInt(context, "current_ver", 0);
    }

    public static void setCurrentVer(Context context, int verCode) {
        writeInt(context, "current_ver", verCode);
    }

    public static long getDownApkId(Context context) {
        // Reads 0 when no id has been stored.
        return readLong(context, "down_apk_id", 0);
    }

    public static int getUpdateIgnore(Context context) {
        // The key is spelled "update_ingore". Changing the spelling would leave values already
        // written under the old key unread.
        return readInt(context, "update_ingore", 0);
    }

    public static void setUpdateIgnore(Context context, int verCode) {
        writeInt(context, "update_ingore", verCode);
    }

    public static boolean isPushEnabled(Context context) {
        // Push reads as enabled until it is set to false.
        return readFlag(context, "push_enable", true);
    }

    public static void setPushEnabled(Context context, boolean enable) {
        writeFlag(context, "push_enable", enable);
    }

    public static String getPushId(Context context) {
        return readValue(context, "push_id");
    }

    public static void setPushId(Context context, String pushId) {
        writeValue(context, "push_id", pushId);
    }

    public static boolean isFirstRun(Context context) {
        // Reads true until setFirstRun writes false.
        return readFlag(context, "first_run", true);
    }

    public static void setFirstRun(Context context, boolean enable) {
        writeFlag(context, "first_run", enable);
    }

    /**
     * Reads false when the key was never written: consent is given only by setPrivacyAccepted.
     */
    public static boolean isPrivacyAccepted(Context context) {
        return readFlag(context, "privacy", false);
    }

    public static void setPrivacyAccepted(Context context, boolean enable) {
        writeFlag(context, "privacy", enable);
    }

    public static boolean isGuideShown(Context context) {
        // Reads false until setGuideShown writes true.
        return readFlag(context, "guide_shown", false);
    }

    public static void setGuideShown(Context context, boolean enable) {
        writeFlag(context, "guide_shown", enable);
    }

    public static String getLocalBg(Context context) {
        // Returns the empty string when no path has been stored.
        return readValue(context, "localbg");
    }

    public static void setLocalBg(Context context, String path) {
        writeValue(context, "localbg", path);
    }

    public static String getEcrUnit(Context context) {
        return readValue(context, "ecr_unit");
    }

    public static void setEcrUnit(Context context, String value) {
        writeValue(context, "ecr_unit", value);
    }

    public static void setIncoExcName(Context context, String name) {
        writeValue(context, "incoexc_name", name);
    }

    public static String getQqGroup(Context context) {
        return readValue(context, "qqgroup");
    }

    public static void setQqGroup(Context context, String group) {
        writeValue(context, "qqgroup", group);
    }

    public static VerItem getUpgradeVer(Context context) {
        // Null when nothing is stored, when the text does not parse, or when reading throws.
        VerItem data = null;
        try {
            String text = readValue(context, "upgrade_ver");
            data = JSON.parseObject(text, VerItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static boolean setUpgradeVer(Context context, VerItem data) {
        try {
            String text = JSON.toJSONString(data);
            writeValue(context, "upgrade_ver", text);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // false only when serializing or writing threw.
        return  false;
    }

    public static PageItem getStaticPages(Context context) {
        PageItem data = null;
        try {
            String text = readValue(context, "static_pages");
            data = JSON.parseObject(text, PageItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Parses "static_pages" itself instead of calling getStaticPages, but with the same logic.
     * When the config is missing or its agreement path is empty, the built-in page path is used.
     * Otherwise the stored value is appended to UrlUtil.BASE_URL unchanged, so a stored "/a.html"
     * gives BASE_URL + "/a.html".
     */
    public static String getUserAgreementUrl(Context context) {
        String url;
        PageItem data = null;
        try {
            String text = readValue(context, "static_pages");
            data = JSON.parseObject(text, PageItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data == null || TextUtils.isEmpty(data.getYhxy())) {
            url = UrlUtil.BASE_URL + "/page/sys/csagrt.html";
        } else {
            url = UrlUtil.BASE_URL + data.getYhxy();
        }
        return url;
    }

    public static boolean setStaticPages(Context context, PageItem data) {
        try {
            String text = JSON.toJSONString(data);
            writeValue(context, "static_pages", text);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  false;
    }

    public static List<String> getTbItemUrls(Context context) {
        List<String> data = null;
        try {
            String text = readValue(context, "tb_item_urls");
            // Returns null when reading or parsing throws.
            data = JSON.parseArray(text, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static boolean setTbItemUrls(Context context, List<String> data) {
        try {
            // A null or empty list is stored as the empty string instead of "[]".
            String text = "";
            if (data != null && !data.isEmpty()) {
                text = JSON.toJSONString(data);
            }
            writeValue(context, "tb_item_urls", text);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  false;
    }

    public static AreaRemindItem getRemindWin(Context context) {
        AreaRemindItem data = null;
        try {
            String text = readValue(context, "remind_win");
            data = JSON.parseObject(text, AreaRemindItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Overwrites the value with the empty string instead of removing the key.
     */
    public static void clearRemindWin(Context context) {
        writeValue(context, "remind_win", "");
    }

    /**
     * Each helper opens the same "settings" file, so all keys share one namespace.
     */
    private static boolean readFlag(Context context, String key, boolean defaultValue) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        return share.getBoolean(key, defaultValue);
    }

    private static void writeFlag(Context context, String key, boolean value) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static String readValue(Context context, String key) {
        return readValue(context, key, "");
    }

    private static String readValue(Context context, String key, String defaultValue) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        return share.getString(key, defaultValue);
    }

    private static void writeValue(Context context, String key, String value) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static int readInt(Context context, String key, int defaultValue) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // If a key was written with a different type, SharedPreferences throws ClassCastException
        // here.
        return share.getInt(key, defaultValue);
    }

    private static void writeInt(Context context, String key, int value) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, value);
        editor.apply();
    }


    private static long readLong(Context context, String key, long defaultValue) {
        SharedPreferences share = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Like readInt, this throws ClassCastException if the key holds another type.
        return share.getLong(key, defaultValue);
    }

}
