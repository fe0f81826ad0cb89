package com.solnofen.android.application;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.downloadlib.core.DownloadGlobals;

import app.config.UrlUtil;

/**
 * The application: gives the app context to code without one, points the API at its server
 * (UrlUtil.init), starts Fresco for the classify tab's SimpleDraweeViews, gives the download library
 * (InstallGuideActivity) its context and keeps the per-run flag of the home float window.
 */
public class MainApplication extends Application {
    private static final String CHANNEL = "official";
    private static MainApplication instance;

    private boolean floatWinShown;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UrlUtil.init(this);
        Fresco.initialize(this);
        DownloadGlobals.setContext(this);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getChannel() {
        return CHANNEL;
    }

    public boolean isFloatWinShown() {
        return floatWinShown;
    }

    public void setFloatWinShown(boolean floatWinShown) {
        this.floatWinShown = floatWinShown;
    }
}
