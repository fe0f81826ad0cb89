package lib.app.core.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * The item ids already reported in this run of the app, so that each is reported once.
 */
public class ReportCache {

    private static final ReportCache INSTANCE = new ReportCache();

    private final Set<String> ids = new HashSet<>();

    public static ReportCache getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(String itemId) {
        return ids.contains(itemId);
    }

    public synchronized void add(String itemId) {
        ids.add(itemId);
    }
}
