package testsupport;

import android.content.Context;

import android.text.TextUtils;

import app.api.AppApi;
import app.config.UrlUtil;
import app.storage.DebugStore;
import app.storage.UserStore;
import server.ReplacementServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Random;

/**
 * The backend's replacement, started once per JVM on a free port, with the app pointed at it through
 * DebugStore's base URL. Call start() in each test (Robolectric clears the preferences between tests).
 */
public final class TestServer {
    private static ReplacementServer server;

    private TestServer() {
    }

    public static synchronized ReplacementServer start() {
        if (server == null) {
            try {
                server = ReplacementServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        DebugStore.setBaseUrl(app, server.baseUrl());
        UrlUtil.init(app);
        return server;
    }

    /** A new user, registered through the app's API with the code the server sent, and so logged in; returns the mobile. */
    public static String newUser() {
        ReplacementServer server = start();
        String mobile = "139" + (10000000 + new Random().nextInt(90000000));
        AppApi.sendSmsCode(mobile, 0, null, 1, null);
        Await.until(() -> server.smsCode(mobile, 1) != null);
        AppApi.register(mobile, server.smsCode(mobile, 1), null, null);
        Await.until(() -> !TextUtils.isEmpty(UserStore.getAccessToken(RuntimeEnvironment.getApplication())));
        return mobile;
    }
}
