// Stand-in for the Pangle download library com.ss.android (not served by any registry): its activities' base.
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The library's small activities act on the intent that started them in handleIntent.
 */
public abstract class TTDelegateActivity extends Activity {
    /** The intent to act on; left null here, so that handleIntent falls back to getIntent(). */
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    protected abstract void handleIntent();
}
