package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnofen.android.entity.DingdannumData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.SudoHeadData;
import com.solnofen.android.entity.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import app.config.UrlUtil;
import app.storage.DebugStore;
import app.storage.LoginChecker;
import app.storage.NavConfigStore;
import app.storage.NavTabStore;
import app.storage.SettingsStore;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.Result;

/**
 * The envelope and transport rules through AppApi, against the replacement server in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start(0);
        pointAt(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void pointAt(String baseUrl) {
        DebugStore.setBaseUrl(context, baseUrl);
        UrlUtil.init(context);
    }

    private void login(String mobile) {
        AppApi.sendSmsCode(mobile, 0, null, 2, new Result<EmptyData>());
        Await.until(() -> server.smsCode(mobile, 2) != null);
        Result<UserData> login = new Result<>();
        AppApi.login(mobile, server.smsCode(mobile, 2), null, login);
        assertEquals(0, login.await().code);
    }

    @Test
    public void nonZeroCodeReachesOnFailureWithTheServerMessage() {
        Result<DingdannumData.DataBean> outline = new Result<>();
        AppApi.fetchOrderOutline(outline);
        assertEquals(401, outline.await().code);
        assertTrue(outline.msg.length() > 0);
    }

    @Test
    public void networkFailureReachesOnFailureMinusOne() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        pointAt("http://localhost:" + socket.getLocalPort());
        Result<DingdannumData.DataBean> outline = new Result<>();
        AppApi.fetchOrderOutline(outline);
        assertEquals(-1, outline.await().code);
    }

    @Test
    public void loginKeepsTheTokenThatLaterCallsCarry() throws Exception {
        login("13800000001");
        assertTrue(LoginChecker.isLoggedIn(context));

        Result<DingdannumData.DataBean> outline = new Result<>();
        AppApi.fetchOrderOutline(outline);
        assertEquals(0, outline.await().code);

        File image = File.createTempFile("avatar", ".png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{1, 2, 3});
        out.close();
        Result<UserData> avatar = new Result<>();
        AppApi.uploadAvatar(image.getPath(), avatar);
        assertEquals(0, avatar.await().code);
    }

    @Test
    public void newerAppConfigKeepsTheNavConfigThatTheHomeConfigDoesNotOverwrite() {
        Result<EmptyData> config = new Result<>();
        AppApi.fetchAppConfig(1, config);
        assertEquals(0, config.await().code);
        int seq = NavConfigStore.getSeq(context);
        assertTrue(seq > 0);
        assertTrue(SettingsStore.getStaticPages(context) != null);

        Result<SudoHeadData.DataBean> home = new Result<>();
        AppApi.fetchHomeConfig(home);
        NavTabStore.saveTabData(context, home.await().data);
        assertEquals(seq, NavConfigStore.getSeq(context));
    }

    @Test
    public void outsideRequestGoesToTheDebugServerAndGetsTheRawBody() {
        HttpRequest request = new HttpRequest("https://suggest.taobao.com/sug");
        request.getParams().put("callback", "jsonp8");
        request.getParams().put("q", "连衣裙");
        Result<String> result = new Result<>();
        request.execute(result);
        assertTrue(result.await().data.startsWith("jsonp8({\"result\":[[\"连衣裙\""));
    }
}
