package testsupport;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiCallback;
import app.api.AppApi;
import com.solnofen.android.entity.UserData;

import server.ReplacementServer;

/** A new user registered through AppApi with the SMS code the server issued; AppApi stores it, so the app is logged in. */
public final class Users {
    private static final AtomicInteger phones = new AtomicInteger();

    private Users() {
    }

    public static String register(ReplacementServer server) {
        String mobile = String.format("136%08d", phones.incrementAndGet());
        AppApi.sendSmsCode(mobile, 0, null, 1, null);
        Await.until(() -> server.smsCode(mobile, 1) != null);
        AtomicReference<Object> done = new AtomicReference<>();
        AppApi.register(mobile, server.smsCode(mobile, 1), null, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData data, String msg) {
                done.set(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        Await.until(() -> done.get() != null);
        return mobile;
    }
}
