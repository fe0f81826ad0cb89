package net.http;

import java.util.LinkedHashMap;

/**
 * Request parameters in the order they were put. A java.io.File value makes the request multipart.
 */
public class RequestParams extends LinkedHashMap<String, Object> {
}
