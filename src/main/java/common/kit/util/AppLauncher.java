package common.kit.util;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {

    /**
     * Starts the package's launcher screen; nothing happens when it has none.
     */
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
