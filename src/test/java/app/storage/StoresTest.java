/*
 * Robolectric checks of local storage. The tests cover the order, cap and saving of the search
 * history, the base URL chosen at init, and that a temporary token does not count as a login.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.quandaren.android.R;
import com.solnofen.android.entity.HotWordItem;
import com.solnofen.android.entity.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config.UrlUtil;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAtMostTwentyAndPersisted() {
        HotWordHistory history = new HotWordHistory(context);
        for (int i = 0; i < 25; i++) {
            // Adds w0 to w24, and then adds w20 a second time.
            history.add("w" + i);
        }
        history.add("w20");
        history.save();

        // A new history instance reads back only what save stored, which shows that the list
        // persists.
        List<HotWordItem> items = new HotWordHistory(context).getItems();
        assertEquals(20, items.size());
        // Re-adding w20 moves it to the front instead of listing it twice; then come w24 down to
        // w21, w19 at index 5, and so on down to w5 at index 19, while w0 to w4 are dropped by the
        // 20-item cap.
        assertEquals("w20", items.get(0).getKw());
        assertEquals("w24", items.get(1).getKw());
        assertEquals("w19", items.get(5).getKw());
        assertEquals("w5", items.get(19).getKw());
    }

    @Test
    public void baseUrlIsTheDebugServerWhenSetElseTheResource() {
        // BASE_URL is fixed when init runs, so init is called again after the debug server is set.
        UrlUtil.init(context);
        assertEquals(context.getString(R.string.base_url), UrlUtil.BASE_URL);

        DebugStore.setBaseUrl(context, "http://localhost:9999");
        UrlUtil.init(context);
        assertEquals("http://localhost:9999", UrlUtil.BASE_URL);
    }

    @Test
    public void aTempTokenIsNoLogin() {
        UserData user = new UserData();
        user.setToken("t1");
        user.setTmpToken(true);
        UserStore.saveUser(context, user);
        assertEquals("t1", UserStore.getAccessToken(context));
        // The token is still stored and returned for requests, yet the temporary flag alone makes
        // the user count as not logged in.
        assertFalse(LoginChecker.isLoggedIn(context));
    }
}
