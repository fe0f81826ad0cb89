// Stand-in for the Weibo SDK, old API (not served by any registry): the image part of a Weibo post.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
