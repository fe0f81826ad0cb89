/*
 * Shows the novel reader fragment from NovelSDK in the framelayout container, adding it only on a
 * first launch, and then turns off personalized recommendations and debug output.
 */
package com.solnofen.android.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.novel.pangolin.NovelSDK;
import com.quandaren.android.R;

public class NovalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noval);
        initFrameLayout();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated page gets the fragment back from its saved state.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.framelayout,
                    NovelSDK.INSTANCE.getNovelFragment(), "novel").commit();
        }
        // These flags are set on every onCreate, recreations included, after the fragment add has
        // been queued.
        NovelSDK.INSTANCE.setPersonalRecommendEnabled(false);
        NovelSDK.INSTANCE.setDebugEnabled(false);
    }

    private void initFrameLayout() {
        FrameLayout flayout = findViewById(R.id.framelayout);
    }
}
