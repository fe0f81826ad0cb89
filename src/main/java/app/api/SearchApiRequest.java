package app.api;

import java.lang.reflect.Type;

/**
 * The request that the keyword search goes through; it behaves as ApiRequest.
 */
public class SearchApiRequest<T> extends ApiRequest<T> {

    public SearchApiRequest(String url, Type type) {
        super(url, type);
    }
}
