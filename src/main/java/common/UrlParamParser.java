package common;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits "a=1&b=2", or the query of "scheme://host?a=1&b=2", into a map. Values are returned as
 * they stand, still URL-encoded; a repeated key keeps its last value.
 */
public class UrlParamParser {

    public static Map<String, String> parse(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        // a '?' before the first '=' starts the query; one after it belongs to a value
        int query = url.indexOf('?');
        int firstEquals = url.indexOf('=');
        if (query >= 0 && (firstEquals < 0 || query < firstEquals)) {
            url = url.substring(query + 1);
        }
        for (String pair : url.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                params.put(pair, "");
            }
        }
        return params;
    }
}
