package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solnofen.android.activity.BaseActivity;
import com.solnofen.android.activity.LoginActivity;

import java.util.List;

/**
 * Small helpers of the goods lists.
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hides the host screen's loading indicator.
     */
    public static void dismissLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /**
     * Called after each copy; the lists keep no state between copies, so there is nothing to clear.
     */
    public static void reset() {
    }
}
