package app.share;

public interface ShareListener {
    void onSuccess(ShareData data);

    void onError(String errorCode);

    void onCancel();

}
