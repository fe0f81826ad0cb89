package app.storage;

import android.content.Context;
import android.text.TextUtils;

public class LoginChecker {

    public static boolean isLoggedIn(Context context) {
        // Logged in only with a non-empty access token that is not marked temporary.
        return !UserStore.isTempToken(context) && !TextUtils.isEmpty(UserStore.getAccessToken(context));
    }
}
