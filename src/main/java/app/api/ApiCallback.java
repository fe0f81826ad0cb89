package app.api;

/**
 * Result of a server call, delivered on the main thread: onSuccess for code 0, onFailure for any
 * other code, or -1 when the request or its parsing failed.
 */
public interface ApiCallback<T> {
    void onSuccess(T data, String msg);

    void onFailure(int code, String msg);
}
