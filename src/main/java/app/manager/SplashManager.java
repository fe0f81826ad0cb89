package app.manager;

/**
 * Takes the splash image URL of a newer config. It keeps nothing of its own: the URL stays with
 * the stored config, NavConfigStore.getConfig(ctx).getSplash().
 */
public class SplashManager {
    private static final SplashManager INSTANCE = new SplashManager();

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    public void update(String splashUrl) {
        // Nothing to keep: ConfigSyncManager.sync has stored the whole config, splash included.
    }
}
