// Stand-in for the Weibo SDK, old API (not served by any registry): a Weibo post made of text, an image and a web page.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
