/*
 * Robolectric tests that call AppApi against the replacement server, with each call's callback
 * collected in a Result whose await waits for the reply. One test breaks the transport and checks
 * the failure code; the other checks that the stored nav config sequence from the app config
 * survives a later home config being saved.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnofen.android.entity.DingdannumData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.SudoHeadData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.NavConfigStore;
import app.storage.NavTabStore;
import app.storage.SettingsStore;
import testsupport.Result;
import testsupport.TestServer;

/**
 * The envelope and transport rules through AppApi, against the replacement server in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, so both tests start with the server running.
        TestServer.start();
    }

    @Test
    public void networkFailureReachesOnFailureMinusOne() {
        // With no server to reach, the request fails in transport and never gets a reply envelope.
        TestServer.pointAtNothing();
        Result<DingdannumData.DataBean> outline = new Result<>();
        AppApi.fetchOrderOutline(outline);
        // -1 is the code a transport failure reaches the callback with, apart from the server's
        // own codes such as 0.
        assertEquals(-1, outline.await().code);
    }

    @Test
    public void newerAppConfigKeepsTheNavConfigThatTheHomeConfigDoesNotOverwrite() {
        Result<EmptyData> config = new Result<>();
        AppApi.fetchAppConfig(1, config);
        assertEquals(0, config.await().code);
        int seq = NavConfigStore.getSeq(context);
        // A positive sequence shows that the app config stored a nav config.
        assertTrue(seq > 0);
        assertTrue(SettingsStore.getStaticPages(context) != null);

        Result<SudoHeadData.DataBean> home = new Result<>();
        AppApi.fetchHomeConfig(home);
        // The test saves the home config's tab data itself, as the app would, before checking that
        // the sequence stayed the same.
        NavTabStore.saveTabData(context, home.await().data);
        assertEquals(seq, NavConfigStore.getSeq(context));
    }
}
