package testsupport;

import android.content.Context;

import app.config.UrlUtil;
import app.storage.DebugStore;
import server.ReplacementServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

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
        pointAt(server.baseUrl());
        return server;
    }

    /** Points the app at a port where nothing listens: each request fails as a network failure (-1). */
    public static void pointAtNothing() {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pointAt("http://localhost:" + port);
    }

    /** Points the app at the server at baseUrl. */
    public static void pointAt(String baseUrl) {
        Context app = RuntimeEnvironment.getApplication();
        DebugStore.setBaseUrl(app, baseUrl);
        UrlUtil.init(app);
    }
}
