package app.manager;

import app.storage.NavConfigStore;

import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.ConfigItem;

/**
 * Takes a newer navigation config from the server into NavConfigStore, where getSeq and
 * getConfig read it back.
 */
public class ConfigSyncManager {
    private static final ConfigSyncManager INSTANCE = new ConfigSyncManager();

    public interface SyncCallback {
        void onComplete();
    }

    public static ConfigSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync(ConfigItem config, SyncCallback callback) {
        NavConfigStore.saveConfig(MainApplication.getAppContext(), config);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
