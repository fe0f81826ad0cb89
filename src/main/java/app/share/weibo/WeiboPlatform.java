/*
 * Wraps the Weibo SDK for platform type 5. init registers the SDK. authorize runs an SSO login
 * whose result arrives through onActivityResult, while share sends a WeiboMultiMessage whose
 * result arrives through onNewIntent, so the host activity must forward both. Each flow stores the
 * caller's ShareListener in one field, so only the most recent caller learns the outcome. Shares
 * that are not pictures first download the icon to the share image file and continue inside the
 * download callback.
 */
package app.share.weibo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.net.ImageDownloader;
import app.share.ShareContent;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.Logger;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

public class WeiboPlatform extends SharePlatform {
    private static Logger log = Logger.getLogger(WeiboPlatform.class.getSimpleName());

    /**
     * Created by authorize and null until then; onActivityResult forwards nothing while it is
     * null.
     */
    private SsoHandler ssoHandler;
    /**
     * Created by each shareWithBitmap call; onNewIntent ignores intents until one exists.
     */
    private WbShareHandler shareHandler;

    @Override
    public void init() {
        // Installs the SDK with the activity and the default OAuth redirect page before any login
        // or share handler is built.
        WbSdk.install(activity, new AuthInfo(activity, "", "https://api.weibo.com/oauth2/default.html", null));
    }

    @Override
    public void release() {
    }

    private ShareListener listener;

    @Override
    public void authorize(final ShareListener listener) {
        this.listener = listener;
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                // A token whose session is not valid is reported as an error instead of being
                // passed on as data.
                if (token.isSessionValid()) {
                    WeiboAuthData data = new WeiboAuthData();
                    data.setUid(token.getUid());
                    data.setAccessToken(token.getToken());
                    data.setRefreshToken(token.getRefreshToken());
                    data.setPhoneNum(token.getPhoneNum());
                    WeiboPlatform.this.listener.onSuccess(data);
                } else {
                    WeiboPlatform.this.listener.onError("Session invalid");
                }
            }

            @Override
            public void cancel() {
                WeiboPlatform.this.listener.onCancel();
            }

            @Override
            public void onFailure(WbConnectErrorMessage s) {
                WeiboPlatform.this.listener.onError(s.getErrorMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void share(final int platformType, final ShareContent bean, final ShareListener listener) {
        // 类型2直接分享图片，否则先下载图标再分享
        if (bean.getType() == 2) {
            shareWithBitmap(bean.getBitmap(), platformType, bean, listener);
        } else {
            // The icon is saved to the share image file, and onSuccess decodes that same path back
            // into a bitmap before sharing.
            final String localFile = FileUtils.getShareImageFile(activity).getAbsolutePath();
            ImageDownloader down = new ImageDownloader();
            down.download(bean.getIconUrl(), localFile);
            down.setCallback(new ImageDownloader.DownloadCallback() {
                @Override
                public void onProgress(int done) {
                }

                @Override
                public void onSuccess() {
                    if (Logger.DEBUG) {
                        log.debug("Download image success.");
                    }
                    Bitmap bmp = BitmapUtils.decodeFile(localFile);
                    shareWithBitmap(bmp, platformType, bean, listener);
                }

                @Override
                public void onFailure() {
                    if (Logger.DEBUG) {
                        log.debug("Download image failed.");
                    }
                    // This path checks for a null listener before reporting the download failure.
                    if (listener != null) {
                        listener.onError("download image failed");
                    }
                }
            });
        }
    }

    public void shareWithBitmap(Bitmap bmp, int platformType, ShareContent bean, final ShareListener listener) {
        this.listener = listener;
        // A new handler is registered on every share, and onNewIntent reads the result with this
        // latest one.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        // Null text fields become empty strings before they go into the text and webpage objects.
        textObject.text = bean.getDescription() == null ? "" : bean.getDescription();
        textObject.title = bean.getTitle() == null ? "" : bean.getTitle();
        textObject.actionUrl = bean.getPageUrl() == null ? "" : bean.getPageUrl();
        weiboMessage.textObject = textObject;

        // a null bitmap (an icon that does not decode) still shares the text and the page, without a picture
        if (bmp != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bmp);
            weiboMessage.imageObject = imageObject;
        }

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = bean.getTitle() == null ? "" : bean.getTitle();
        mediaObject.description = bean.getDescription() == null ? "" : bean.getDescription();
        if (bmp != null) {
            // The thumbnail is scaled to 150 by 150 pixels, compressed with BitmapUtils.compress
            // at 32, and decoded again from those bytes; the scaled copy is recycled once its
            // bytes exist.
            bmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            byte[] bytes = BitmapUtils.compress(bmp, 32);
            bmp.recycle();
            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            mediaObject.setThumbImage(bmp);
        }
        mediaObject.actionUrl = bean.getPageUrl() == null ? "" : bean.getPageUrl();
        mediaObject.defaultText = bean.getDescription() == null ? "" : bean.getDescription();
        weiboMessage.mediaObject = mediaObject;

        // The outcome is not returned here; it arrives later as an intent that the activity must
        // pass to onNewIntent.
        shareHandler.shareMessage(weiboMessage, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // With no share started there is no handler to read the intent, so any intent before the
        // first share is ignored.
        if (shareHandler == null) {
            return;
        }

        // Each SDK outcome maps to one ShareListener call, with an empty ShareData on success; the
        // listener is null-checked because it may never have been set.
        shareHandler.doResultIntent(intent, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                if (listener != null) {
                    listener.onSuccess(new ShareData());
                }
            }

            @Override
            public void onWbShareCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onWbShareFail() {
                if (listener != null) {
                    listener.onError("null");
                }
            }
        });
    }
}
