/*
 * Receives the outcome of PermissionUtils.requestPermissions.
 */
package app.util;

import java.util.List;

public interface PermissionCallback {

    void onSuccess(List<String> permissions);

    void onFailure(List<String> permissions);
}
