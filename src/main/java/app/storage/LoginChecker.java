/*
 * Treats a user as logged in only when the stored access token is non-empty and is not marked
 * temporary.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

public class LoginChecker {

    public static boolean isLoggedIn(Context context) {
        return !UserStore.isTempToken(context) && !TextUtils.isEmpty(UserStore.getAccessToken(context));
    }
}
