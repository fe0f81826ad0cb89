// Stand-in for the Weibo SDK, old API (not served by any registry): helpers.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A new random id, used to tell one shared object from another. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
