package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quandaren.android.R;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.view.RecycleFragmentTabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.event.EventBus;

/**
 * Launches the app's main screen as the launcher does, against the server the app points at
 * (TestServer.start() first). MainActivity's onDestroy exits the JVM: never destroy it.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Launched and with its tab bar built from the home config. */
    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = launchOnly(intent);
        Await.until(() -> tabHost(controller.get()) != null && tabHost(controller.get()).getTabWidget().getTabCount() > 0);
        return controller;
    }

    public static ActivityController<MainActivity> launchOnly(Intent intent) {
        // the main screens of earlier tests stay registered on the bus (they are never destroyed)
        try {
            java.lang.reflect.Field callbacks = EventBus.class.getDeclaredField("callbacks");
            callbacks.setAccessible(true);
            ((List<?>) callbacks.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    public static RecycleFragmentTabHost tabHost(MainActivity activity) {
        return activity.findViewById(R.id.tabhost);
    }

    /** Taps the indicator of tab index, as a user does. */
    public static void tapTab(MainActivity activity, int index) {
        tabHost(activity).getTabWidget().getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run, for the posted delays (the startup dialogs wait 500 ms). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
