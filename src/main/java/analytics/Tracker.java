package analytics;

import android.content.Context;

import app.util.Logger;

/**
 * Records a named user event. No analytics service is linked, so the event is a log line.
 */
public class Tracker {

    private static final Logger log = Logger.getLogger("Tracker");

    public static void onEvent(Context context, String eventId) {
        log.info("event " + eventId);
    }
}
