/*
 * Fans an int event out to every registered callback of one process-wide bus. Registering the same
 * callback twice keeps one entry. Post copies the list under the lock and calls the callbacks
 * outside it, on the posting thread, so a callback may register or unregister while the loop runs.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide events (1 = login, 3 = profile changed, ...) posted to every registered callback, in
 * the poster's thread.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<EventCallback> callbacks = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(EventCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(EventCallback callback) {
        callbacks.remove(callback);
    }

    public void post(int event) {
        List<EventCallback> targets;
        // Only the copy is made under the lock, so a slow callback never blocks register or
        // unregister.
        synchronized (this) {
            targets = new ArrayList<>(callbacks);
        }
        for (EventCallback callback : targets) {
            callback.onEvent(event);
        }
    }
}
