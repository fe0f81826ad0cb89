// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh that a pull-down started; success is not shown by this stand-in. */
    RefreshLayout finishRefresh(boolean success);
}
