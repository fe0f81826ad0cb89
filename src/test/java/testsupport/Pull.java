package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A finger on a refresh layout: pulling its list down at the top refreshes, scrolling or pulling it up at its end loads more. */
public final class Pull {

    private Pull() {
    }

    public static void down(ViewGroup refreshLayout) {
        drag(refreshLayout, 600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void up(ViewGroup refreshLayout) {
        View content = refreshLayout.getChildAt(0);
        if (content instanceof RecyclerView) {
            content.scrollBy(0, 1 << 20);
        }
        drag(refreshLayout, -600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The finger alone: what its moves post is not run yet. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] moved = {0, dy / 10, dy, dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], x, y + moved[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * A finger pulling the page down from its top and letting go. The WebView takes the touches, and the layout takes
     * them over once they pull (onInterceptTouchEvent); a Robolectric WebView has no size to be touched, so the layout
     * gets them directly.
     */
    public static void downOnWebPage(PullToRefreshBase<?> layout) {
        long time = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.onInterceptTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 40, 0));
        for (int y = 60; y <= 800; y += 20) {
            layout.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 800, 0));
    }
}
