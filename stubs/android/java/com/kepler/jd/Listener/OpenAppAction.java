// Stand-in for the JD Kepler SDK (not served by any registry): the status of opening a page in the JD app.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
