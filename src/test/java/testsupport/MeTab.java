package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.UserData;

import org.robolectric.Robolectric;

import java.util.UUID;
import java.util.function.Consumer;

import app.api.ApiCallback;
import app.api.AppApi;
import server.ReplacementServer;

/**
 * The me tab, logged in as the app logs in (AppApi stores the user, so later calls carry its token), and the
 * screens its panels start. A new user has the server's seeded orders and ledger.
 */
public final class MeTab {

    private MeTab() {
    }

    /** A new user by a WeChat sign-in: WeChat is its withdrawal account. */
    public static void loginWithWeixin() {
        call((ApiCallback<UserData> cb) -> AppApi.loginThirdParty(1, "wx", UUID.randomUUID().toString(), cb));
    }

    /** Logs the phone in with its SMS code, registering it first when it is new (actionType 1), else as a login (2). */
    public static void login(String mobile, boolean register) {
        int action = register ? 1 : 2;
        ReplacementServer server = TestServer.start();
        call((ApiCallback<EmptyData> cb) -> AppApi.sendSmsCode(mobile, 0, null, action, cb));
        String code = server.smsCode(mobile, action);
        call((ApiCallback<UserData> cb) -> {
            if (register) {
                AppApi.register(mobile, code, null, cb);
            } else {
                AppApi.login(mobile, code, null, cb);
            }
        });
    }

    /** Files the phone's real-name record, as the withdrawal page's dialog does, with the SMS code (action 5) it gets. */
    public static void fileRecord(String mobile) {
        call((ApiCallback<String> cb) -> AppApi.fetchMvCode(5, mobile, cb));
        String code = TestServer.start().smsCode(mobile, 5);
        call((ApiCallback<String> cb) -> AppApi.importRecord("张三", "11010519491231002X", mobile, code, cb));
    }

    /** A phone number no test has used. */
    public static String newPhone() {
        return "135" + String.format("%08d", Math.abs(UUID.randomUUID().getLeastSignificantBits() % 100000000));
    }

    /** Calls AppApi and waits for its success; a refusal fails the test. */
    public static <T> T call(Consumer<ApiCallback<T>> request) {
        Result<T> result = Result.call(request);
        if (result.code != 0) {
            throw new AssertionError(result.code + " " + result.msg);
        }
        return result.data;
    }

    /** Launches the main screen, shows the me tab, taps the panel and returns the screen it starts. */
    public static <T extends Activity> T open(int panelId, Class<T> screen) {
        return open(show(), panelId, screen);
    }

    /** The main screen launched, on the me tab. */
    public static MainActivity show() {
        MainActivity main = MainScreen.launch(new Intent()).get();
        MainScreen.tapTab(main, 4);
        return main;
    }

    public static <T extends Activity> T open(MainActivity main, int panelId, Class<T> screen) {
        main.findViewById(panelId).performClick();
        return started(main, screen);
    }

    /** The screen that the activity started last, created as Android would. */
    public static <T extends Activity> T started(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, startedIntent(from, screen)).setup().get();
    }

    /** The intent that the activity started last, which names the screen. */
    public static Intent startedIntent(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view id under root, then lets ButterKnife's debounce of a second tap (posted on the main looper) end. */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** The text that the view id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Types the text into the field id under root. */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** The URL of the web page that the activity opened last. */
    public static String openedPage(Activity from) {
        return shadowOf(from).getNextStartedActivity().getStringExtra("url");
    }
}
