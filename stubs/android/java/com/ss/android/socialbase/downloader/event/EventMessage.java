// Stand-in for the Pangle download library com.ss.android (not served by any registry): a download event.
package com.ss.android.socialbase.downloader.event;

public class EventMessage {
    private final int code;
    private final String json;

    public EventMessage(int code, String json) {
        this.code = code;
        this.json = json;
    }

    @Override
    public String toString() {
        return code + " " + json;
    }
}
