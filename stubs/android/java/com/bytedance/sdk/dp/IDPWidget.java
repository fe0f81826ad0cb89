// Stand-in for the Pangle content SDK (not served by any registry): a content widget, shown through its fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** False when the widget keeps a back press for itself. */
    boolean canBackPress();

    /** Reloads the feed, as a back press asks. */
    void backRefresh();

    void destroy();
}
