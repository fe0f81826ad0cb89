package app.manager;

import android.content.Context;

import com.solnofen.android.application.MainApplication;

/**
 * Keeps the splash image URL of the newest config in the "settings" file (key "splash").
 */
public class SplashManager {
    private static final SplashManager INSTANCE = new SplashManager();

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    public void update(String splashUrl) {
        MainApplication.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("splash", splashUrl).apply();
    }
}
