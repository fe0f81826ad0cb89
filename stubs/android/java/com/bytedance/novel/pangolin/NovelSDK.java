// Stand-in for the Pangle novel SDK (not served by any registry): the novel reader's fragment and two switches.
package com.bytedance.novel.pangolin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * There is no novel service here, so the fragment is a solid placeholder and the switches change nothing shown.
 */
public final class NovelSDK {
    public static final NovelSDK INSTANCE = new NovelSDK();

    private NovelSDK() {
    }

    /** The novel reader's home page. */
    public Fragment getNovelFragment() {
        return new NovelFragment();
    }

    /** Whether the reader recommends novels from the user's own reading. */
    public void setPersonalRecommendEnabled(boolean enabled) {
    }

    /** Whether the reader logs for debugging. */
    public void setDebugEnabled(boolean enabled) {
    }

    public static class NovelFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View placeholder = new View(inflater.getContext());
            placeholder.setBackgroundColor(Color.LTGRAY);
            return placeholder;
        }
    }
}
