package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.storage.DebugStore;

import com.quandaren.android.R;

/**
 * The server's base URL (no trailing slash) and the paths of its endpoints.
 */
public class UrlUtil {

    public static String BASE_URL = "";

    public static final String APP_CONFIG = "/api/app/conf";
    public static final String CAPTCHA = "/api/user/captcha";
    public static final String SMS_CODE = "/api/user/smscode";
    public static final String LOGIN_BY_SMS = "/api/user/login";
    public static final String LOGIN_THIRD_PARTY = "/api/user/tplogin";
    public static final String LOGOUT = "/api/user/logout";
    public static final String LOGIN_BY_DEVICE = "/api/user/devlogin";
    public static final String UPLOAD_AVATAR = "/api/user/avatar";
    public static final String UPDATE_PROFILE = "/api/user/profile";
    public static final String REGISTER_PUSH_DEVICE = "/api/push/register";
    public static final String REPORT_TRADE = "/api/trade/report";
    public static final String REPORT_MISTAKE = "/api/item/mistake";
    public static final String REPORT_ACTION = "/api/stat/action";
    public static final String FAVORITE_ITEM = "/api/user/fav";

    /**
     * The debug store's URL when one was set, else the base_url resource.
     */
    public static void init(Context context) {
        String url = DebugStore.getBaseUrl(context);
        BASE_URL = TextUtils.isEmpty(url) ? context.getString(R.string.base_url) : url;
    }

    /**
     * A path gets BASE_URL in front; an http(s) URL and null come back as they are.
     */
    public static String buildUrl(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return pathOrUrl;
        }
        return BASE_URL + pathOrUrl;
    }
}
