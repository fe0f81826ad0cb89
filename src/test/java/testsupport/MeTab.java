package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.entity.AssetData;
import com.solnofen.android.entity.UserData;
import com.solnofen.android.fragment.CenterFragment;

import org.robolectric.Robolectric;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.api.ApiCallback;
import app.api.AppApi;
import server.ReplacementServer;

/**
 * The me tab as the app reaches it, the screens it starts, and a new account on the replacement server.
 */
public final class MeTab {

    private MeTab() {
    }

    /** A newly launched main screen switched to its me tab (the fifth). */
    public static CenterFragment open() {
        MainActivity main = MainScreen.launch(new Intent()).get();
        MainScreen.tapTab(main, 4);
        return (CenterFragment) MainScreen.tabHost(main).getTabInfo("4").fragment;
    }

    /** The activity that from started last, created and resumed with its intent, as Android starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view id under root, then lets ButterKnife's debounce (posted on the main looper) end. */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /** The logged-in user's record and assets as the server counts them now. */
    public static AssetData assets() {
        return answer(AppApi::fetchAssetDetail);
    }

    /** The data that an API call answers, once it arrives; a refusal fails the test. */
    public static <T> T answer(Consumer<ApiCallback<T>> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        call.accept(new ApiCallback<T>() {
            @Override
            public void onSuccess(T data, String msg) {
                result.set(data);
                done.set(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        Await.until(done::get);
        return result.get();
    }

    /** A phone number that no user has yet. */
    public static String newMobile() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    /** A new user registered through the app's API, and so logged in; its phone number. */
    public static String newUser(ReplacementServer server) {
        String mobile = newMobile();
        AppApi.sendSmsCode(mobile, 0, null, 1, null);
        Await.until(() -> server.smsCode(mobile, 1) != null);
        MeTab.<UserData>answer(callback -> AppApi.register(mobile, server.smsCode(mobile, 1), null, callback));
        return mobile;
    }
}
