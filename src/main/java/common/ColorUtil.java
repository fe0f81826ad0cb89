package common;

import android.graphics.Color;

/**
 * Reads numbers, flags and colours from link and config strings. A missing or malformed number is 0.
 */
public class ColorUtil {

    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * "1" and "true" (any case) are true; anything else, null included, is false.
     */
    public static boolean toBoolean(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * "#RRGGBB" or "#AARRGGBB".
     */
    public static int parseColor(String value) {
        return Color.parseColor(value);
    }
}
