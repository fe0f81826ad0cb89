/*
 * Holds the values for one share request: a type number, a title, a description, icon and page
 * URLs, and a bitmap. The platform share methods read it. Every field stays null or zero until its
 * setter is called.
 */
package app.share;

import android.graphics.Bitmap;

//分享的内容
public class ShareContent {
    /**
     * Both platforms treat type 2 as a picture share, which uses the bitmap; any other type shares
     * the text and URL fields.
     */
    private int type;

    //title分享标题
    private String title;

    private String description;
    private String iconUrl;
    private String pageUrl;

    private Bitmap bitmap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
