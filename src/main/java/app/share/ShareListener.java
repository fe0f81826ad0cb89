/*
 * Callback for one share or authorization outcome: success, error or cancel.
 */
package app.share;

public interface ShareListener {
    void onSuccess(ShareData data);

    void onError(String msg);

    void onCancel();

}
