/*
 * Receives each int event that EventBus.post delivers, on the poster's thread.
 */
package app.event;

public interface EventCallback {

    void onEvent(int event);
}
