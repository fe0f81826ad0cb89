package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A finger on a refresh layout: pulling its list down at the top refreshes, scrolling or pulling it up at its end loads more. */
public final class Pull {

    private Pull() {
    }

    public static void down(ViewGroup refreshLayout) {
        drag(refreshLayout, 600);
    }

    public static void up(ViewGroup refreshLayout) {
        View content = refreshLayout.getChildAt(0);
        if (content instanceof RecyclerView) {
            content.scrollBy(0, 1 << 20);
        }
        drag(refreshLayout, -600);
    }

    private static void drag(View view, float dy) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
