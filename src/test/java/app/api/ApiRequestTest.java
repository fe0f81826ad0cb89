package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnofen.android.entity.CaptcharData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.SudoHeadData;
import com.solnofen.android.entity.UserData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import app.config.UrlUtil;
import app.storage.DebugStore;
import app.storage.LoginChecker;
import app.storage.NavConfigStore;
import app.storage.NavTabStore;
import app.storage.SettingsStore;
import testsupport.Await;

/**
 * The envelope and transport rules through AppApi, against a JDK HttpServer that answers each path
 * with a fixed body and records the last request.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, String> answers = new HashMap<>();
    private volatile String lastQuery;
    private volatile String lastType;
    private volatile String lastBody;
    private HttpServer server;

    static class Result<T> implements ApiCallback<T> {
        volatile boolean done;
        int code = -100;
        T data;
        String msg;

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

        Result<T> await() {
            Await.until(() -> done);
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            lastType = exchange.getRequestHeaders().getFirst("Content-Type");
            Scanner body = new Scanner(exchange.getRequestBody(), "ISO-8859-1").useDelimiter("\\A");
            lastBody = body.hasNext() ? body.next() : "";
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] reply = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        pointAt("http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void pointAt(String baseUrl) {
        DebugStore.setBaseUrl(context, baseUrl);
        UrlUtil.init(context);
    }

    @Test
    public void nonZeroCodeReachesOnFailureWithServerMessage() {
        answers.put("/api/user/captcha", "{\"code\":400,\"msg\":\"too many\",\"data\":null}");
        Result<CaptcharData> result = new Result<>();
        AppApi.fetchCaptcha(result);
        result.await();
        assertEquals(400, result.code);
        assertEquals("too many", result.msg);
    }

    @Test
    public void networkFailureReachesOnFailureMinusOne() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        pointAt("http://localhost:" + socket.getLocalPort());
        Result<CaptcharData> result = new Result<>();
        AppApi.fetchCaptcha(result);
        assertEquals(-1, result.await().code);
    }

    @Test
    public void tempTokenIsNoLoginAndLaterCallsCarryTheSavedToken() {
        answers.put("/api/user/devlogin", "{\"code\":0,\"data\":{\"token\":\"tmp1\",\"tmpToken\":true}}");
        Result<UserData> device = new Result<>();
        AppApi.loginByDevice("d", null, null, null, device);
        device.await();
        assertFalse(LoginChecker.isLoggedIn(context));

        answers.put("/api/user/login", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk1\",\"tmpToken\":false}}");
        Result<UserData> login = new Result<>();
        AppApi.login("13800000000", "1234", null, login);
        assertEquals("ok", login.await().msg);
        assertTrue(lastBody.contains("mobile=13800000000") && lastBody.contains("token=tmp1"));
        assertTrue(LoginChecker.isLoggedIn(context));

        answers.put("/api/app/confv50/index", "{\"code\":0,\"data\":{}}");
        Result<SudoHeadData.DataBean> home = new Result<>();
        AppApi.fetchHomeConfig(home);
        home.await();
        assertTrue(lastQuery.contains("token=tk1"));
    }

    @Test
    public void newerAppConfigKeepsNavConfigThatTheHomeConfigDoesNotOverwrite() {
        answers.put("/api/app/conf", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"conf\":{\"seq\":5,"
                + "\"qqgroup\":[{\"akey\":\"k\"}],\"page\":{\"yhxy\":\"/p/a.html\"},\"splash\":\"s.png\"}}}");
        Result<EmptyData> config = new Result<>();
        AppApi.fetchAppConfig(1, config);
        assertEquals(0, config.await().code);
        assertEquals("/p/a.html", SettingsStore.getStaticPages(context).getYhxy());

        NavTabStore.saveTabData(context, new SudoHeadData.DataBean());
        assertEquals(5, NavConfigStore.getSeq(context));
    }

    @Test
    public void fileParamIsSentMultipart() throws Exception {
        File image = File.createTempFile("avatar", ".png");
        OutputStream out = new FileOutputStream(image);
        out.write("PNGDATA".getBytes(StandardCharsets.UTF_8));
        out.close();
        answers.put("/api/user/avatar", "{\"code\":0,\"data\":{}}");
        Result<UserData> result = new Result<>();
        AppApi.uploadAvatar(image.getPath(), result);
        assertEquals(0, result.await().code);
        assertTrue(lastType.startsWith("multipart/form-data"));
        assertTrue(lastBody.contains("name=\"imgFile\"; filename=\"" + image.getName() + "\"") && lastBody.contains("PNGDATA"));
    }

    @Test
    public void outsideRequestGoesToTheDebugServerAndGetsTheRawBody() {
        answers.put("/sug", "jsonp8({\"result\":[[\"shoe\",\"1\"]]})");
        HttpRequest request = new HttpRequest("https://suggest.taobao.com/sug");
        request.getParams().put("q", "sh");
        Result<String> result = new Result<>();
        request.execute(result);
        assertEquals("jsonp8({\"result\":[[\"shoe\",\"1\"]]})", result.await().data);
        assertEquals("q=sh", lastQuery);
    }
}
