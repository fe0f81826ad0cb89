package app.util;

/**
 * The item being opened, shared between the list that opens it and the detail page that reports
 * it: its id, its title (extra), its source platform and the entry type of the page it came from.
 */
public class ItemParams {

    private static final ItemParams INSTANCE = new ItemParams();

    private String itemId;
    private String extra;
    private int itemSource;
    private String entryType;

    public static ItemParams getInstance() {
        return INSTANCE;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getItemSource() {
        return itemSource;
    }

    public void setItemSource(int itemSource) {
        this.itemSource = itemSource;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }
}
