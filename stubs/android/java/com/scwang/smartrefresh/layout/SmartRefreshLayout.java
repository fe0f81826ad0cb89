// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh and load-more layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout around one scrolling content view (its first child): pulling the content down at its top refreshes, and
 * pulling it up at its end, or scrolling a RecyclerView content to its end, loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    /** How far, in pixels, the content must be pulled before a release refreshes or loads more. */
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;
    /** 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int dragDirection;

    /** A RecyclerView content that is scrolled down to its end asks for more, as a pull up does. */
    private final RecyclerView.OnScrollListener scrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    /** The content starts over: a load-more still pending is dropped, and reaching the end loads again. */
    public RefreshLayout resetNoMoreData() {
        return finishLoadMore(true);
    }

    private void refresh() {
        if (state == REFRESHING || refreshListener == null) {
            return;
        }
        // A refresh supersedes a load-more that never finished.
        state = REFRESHING;
        refreshListener.onRefresh(this);
    }

    /** Asks the listener for more, one request at a time. */
    private void loadMore() {
        if (state != IDLE || loadMoreListener == null) {
            return;
        }
        state = LOADING;
        loadMoreListener.onLoadMore(this);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** 1 when a move of dy pulls the content down for a refresh, -1 when it pulls it up for more, else 0. */
    private int dragDirectionFor(float dy) {
        View content = getContent();
        if (content == null || Math.abs(dy) < touchSlop) {
            return 0;
        }
        if (dy > 0) {
            return refreshListener != null && state != REFRESHING && !content.canScrollVertically(-1) ? 1 : 0;
        }
        return loadMoreListener != null && state == IDLE && !content.canScrollVertically(1) ? -1 : 0;
    }

    /** A press starts a new drag with no direction; a move gives the drag its direction if it has none yet. */
    private void trackDrag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = dragDirectionFor(event.getY() - downY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        trackDrag(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDirection != 0 && content != null) {
                    // The content follows the finger at half speed, only in the direction of the pull.
                    float offset = (event.getY() - downY) / 2;
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null && dragDirection != 0) {
                    float offset = content.getTranslationY();
                    content.animate().translationY(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerDistance) {
                        if (dragDirection > 0) {
                            refresh();
                        } else {
                            loadMore();
                        }
                    }
                }
                dragDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContent() instanceof RecyclerView) {
            ((RecyclerView) getContent()).addOnScrollListener(scrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getContent() instanceof RecyclerView) {
            ((RecyclerView) getContent()).removeOnScrollListener(scrollWatcher);
        }
        super.onDetachedFromWindow();
    }
}
