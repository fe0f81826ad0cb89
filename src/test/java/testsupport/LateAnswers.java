/*
 * Relays each of the app's requests to the target server on a thread of its own and reads the
 * whole answer, then blocks that thread on a one-shot latch before replying. point() builds the
 * relay and redirects the app to it; release() opens the latch, waits for every held exchange and
 * the app's request pool to finish, then runs the posted callbacks. The held counter is the state
 * shared between handler threads and release(). Call point() before the requests to hold, and
 * release() once.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A slow network in front of the replacement server: the app's requests reach the server at once, but their
 * answers come back only on release(). TestServer.start() points the app at the server itself again.
 */
public final class LateAnswers {
    /**
     * A count of one: a single countDown() frees every waiting exchange and lets any later one
     * pass at once.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Exchanges entered but not yet answered; release() waits for zero.
     */
    private final AtomicInteger held = new AtomicInteger();
    private final HttpServer http;

    private LateAnswers(String target) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A thread per exchange, so a blocked answer does not queue the requests behind it.
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            held.incrementAndGet();
            HttpURLConnection conn = (HttpURLConnection) new URL(target + ex.getRequestURI()).openConnection();
            conn.setRequestMethod(ex.getRequestMethod());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // A request body is forwarded only when a Content-Type header came with it.
            if (type != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", type);
                conn.getOutputStream().write(ByteStreams.toByteArray(ex.getRequestBody()));
            }
            int status = conn.getResponseCode();
            // Statuses of 400 and up are relayed with their error body.
            byte[] body = ByteStreams.toByteArray(status < 400 ? conn.getInputStream() : conn.getErrorStream());
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
            held.decrementAndGet();
        });
        http.start();
    }

    /** Starts one and points the app's requests through it. */
    public static LateAnswers point() {
        try {
            LateAnswers late = new LateAnswers(TestServer.start().baseUrl());
            TestServer.pointAt("http://localhost:" + late.http.getAddress().getPort());
            return late;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the held answers go and waits until the app's callbacks have had them. */
    public void release() {
        gate.countDown();
        try {
            Field field = Class.forName("app.api.HttpRequest").getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
            // Zero held means every answer is written; zero active means the app's threads have
            // read them and posted their callbacks.
            Await.until(() -> held.get() == 0 && requests.getActiveCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        http.stop(0);
    }
}
