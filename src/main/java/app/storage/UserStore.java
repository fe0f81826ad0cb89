/*
 * Persists the logged-in user in a private preferences file named "user": the full UserData as
 * JSON, the access token string and a temporary-token flag. saveUser writes all three together,
 * while writeUser updates only the JSON and leaves the token keys unchanged. getUser never returns
 * null, and clear removes all three.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solnofen.android.entity.UserData;

import app.util.Logger;

/**
 * 用户登录数据
 */
public class UserStore {
    private static Logger log  = Logger.getLogger(UserStore.class.getSimpleName());

    public static void clear(Context context) {
        // Erases the user JSON, the token and the temporary flag together, which makes
        // LoginChecker report logged out.
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.apply();
    }

    public static void saveUser(Context context, UserData user) {
        // user must be non-null, because its token and flag are read right after the JSON is
        // written. Each of the three writes is a separate apply.
        writeUser(context, user);
        saveAccessToken(context, user.getToken());
        saveTempToken(context, user.isTmpToken());
    }

    public static UserData getUser(Context context) {
        UserData data = null;
        try {
            String text = readValue(context, "userdata");
            data = JSON.parseObject(text, UserData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable record yields an empty UserData, so callers always receive an
        // object.
        if (data == null) {
            data = new UserData();
        }
        return data;
    }

    /**
     * Updates only the JSON record. The access token and temporary flag keep their earlier values.
     */
    public static void writeUser(Context context, UserData user) {
        try {
            String text = JSON.toJSONString(user);
            writeValue(context, "userdata", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAccessToken(Context context) {
        // Reads the empty string when no token has been stored.
        return readValue(context, "accesstoken");
    }


    private static void saveAccessToken(Context context, String token) {
        writeValue(context, "accesstoken", token);
    }

    private static void saveTempToken(Context context, boolean tempToken) {
        writeFlag(context, "temptoken", tempToken);
    }

    public static boolean isTempToken(Context context) {
        // Reads false when never written, so a stored token with no flag counts as permanent.
        return readFlag(context, "temptoken", false);
    }


    private static String readValue(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return share.getString(key, "");
    }

    /**
     * Public, so any caller can write an arbitrary string key in the "user" file.
     */
    public static void writeValue(Context context, String key, String value) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static boolean readFlag(Context context, String key, boolean defaultValue) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return share.getBoolean(key, defaultValue);
    }

    /**
     * Writes booleans to the same "user" file as the strings, under separate keys.
     */
    private static void writeFlag(Context context, String key, boolean value) {
        SharedPreferences share = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
