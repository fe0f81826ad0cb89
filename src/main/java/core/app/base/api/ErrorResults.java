package core.app.base.api;

import com.solnofen.android.entity.ProductData;

/**
 * The goods page that a failed query shows: one with no items and no paging cursor.
 */
public class ErrorResults {

    public static ProductData create(int code, String msg) {
        return new ProductData();
    }
}
