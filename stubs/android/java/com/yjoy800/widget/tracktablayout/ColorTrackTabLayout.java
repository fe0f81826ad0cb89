// Stand-in for the com.yjoy800.widget ColorTrackTabLayout (not served by any registry): a pager's tabs.
package com.yjoy800.widget.tracktablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A material TabLayout whose tabs follow a ViewPager through PageChangeListener.
 */
public class ColorTrackTabLayout extends TabLayout {

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the tab layout's indicator and selection in step with the pager it is added to. */
    public static class PageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

        public PageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }
    }
}
