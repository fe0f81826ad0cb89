/*
 * Checks whether every listed permission is granted, and otherwise asks for them through the
 * activity's result registry. Each request registers its own launcher under a fresh key, launches
 * it, and unregisters it when the result comes back. The result is then split into granted and
 * denied lists.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks and asks for runtime permissions.
 */
public class PermissionUtils {

    /**
     * Counts the requests so that each registry key is new, such as permissions1, then
     * permissions2.
     */
    private static int requests;

    /**
     * With an empty array the loop never runs and the answer is true.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user; the callback gets the granted permissions, or the denied ones when any is
     * denied. The activity is an androidx one (a fragment's), whose result registry reports back.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        // A one-element list holds the launcher so that the result lambda can reach it, because
        // the launcher does not exist yet when the lambda is written.
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        // Registering on the registry directly, not through a lifecycle owner, allows calls at any
        // point in the activity's life, but the launcher must then be unregistered by hand.
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register("permissions" + (++requests),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregisters first, so each key is used once and the registry keeps no
                    // launcher after the answer.
                    launcher.get(0).unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        (entry.getValue() ? granted : denied).add(entry.getKey());
                    }
                    // A single denial means only the denied list is reported, and the granted ones
                    // are not passed on.
                    if (denied.isEmpty()) {
                        callback.onSuccess(granted);
                    } else {
                        callback.onFailure(denied);
                    }
                }));
        launcher.get(0).launch(permissions);
    }
}
