package testsupport;

import java.util.function.Consumer;

import app.api.ApiCallback;

/**
 * An AppApi call's answer, a success (code 0, data and msg) or a refusal (its code and msg), for tests that check both.
 */
public class Result<T> implements ApiCallback<T> {
    public volatile boolean done;
    public int code = -100;
    public T data;
    public String msg;

    /** Calls AppApi and waits for its answer. */
    public static <T> Result<T> call(Consumer<ApiCallback<T>> request) {
        Result<T> result = new Result<>();
        request.accept(result);
        return result.await();
    }

    @Override
    public void onSuccess(T data, String msg) {
        this.code = 0;
        this.data = data;
        this.msg = msg;
        done = true;
    }

    @Override
    public void onFailure(int code, String msg) {
        this.code = code;
        this.msg = msg;
        done = true;
    }

    public Result<T> await() {
        Await.until(() -> done);
        return this;
    }
}
