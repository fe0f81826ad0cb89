/*
 * Keeps an in-memory list of recent search words that is loaded through KeywordStore when the
 * object is built and written back only when save is called. The newest word is first, duplicates
 * are moved to the front, and the list holds at most 20 entries.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import com.solnofen.android.entity.HotWordItem;

import java.util.ArrayList;
import java.util.List;

public class HotWordHistory {
    /**
     * Never null after construction; getItems returns this same list, so changes made through it
     * also show up in save.
     */
    private List<HotWordItem> items;
    private Context context;

    public HotWordHistory(Context context) {
        this.context = context;
        load();
    }

    private void load() {
        items = KeywordStore.loadHistoryKeywords(context);
        // A failed or null load starts an empty history.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public void clear() {
        // Clears memory only; the stored history stays until save is called.
        items.clear();
    }

    public void save() {
        KeywordStore.saveHistoryKeywords(context, items);
    }

    public List<HotWordItem> getItems() {
        return items;
    }

    private HotWordItem findItem(String word) {
        // Empty or null words are never matched.
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        for (HotWordItem item : items) {
            if (word.equals(item.getKw())) {
                return item;
            }
        }
        return null;
    }

    public void add(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // An existing entry is removed and re-added at the front.
        HotWordItem item = findItem(word);
        if (item != null) {
            items.remove(item);
        }
        item = new HotWordItem();
        item.setKw(word);
        items.add(0, item);
        // One item is added at a time, so removing the last one keeps the cap. Adding a 21st
        // distinct word drops the oldest entry, leaving 20.
        if (items.size() > 20) {
            items.remove(items.size() - 1);
        }
    }
}
