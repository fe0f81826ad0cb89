/*
 * Connects the app to WeChat through the Tencent open SDK for login authorization, sharing text,
 * images or web pages, and launching mini-programs. init creates and registers the IWXAPI
 * instance, which every other call then uses. authorize, sendMessage and launchMiniProgram each
 * store the listener in one shared callback field and register a local receiver before sending a
 * request. The receiver turns the "action_auth_event" broadcast into onSuccess, onError or
 * onCancel, then unregisters itself. A new call made before the previous result arrives replaces
 * the callback, so that result goes to the newer listener.
 */
package app.share.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.share.ShareContent;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.net.ImageDownloader;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.Logger;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class WxSocialPlatform extends SharePlatform {
    private static Logger log = Logger.getLogger(WxSocialPlatform.class.getSimpleName());

    /**
     * Null until init runs; isAvailable, authorize and the send paths dereference it without a
     * check, so init must come first.
     */
    private IWXAPI wxApi;
    /**
     * The listener for whichever request was sent last; authReceiver reports every result to it.
     */
    private ShareListener callback;


    /**
     * Must run before any other method, because it creates wxApi.
     */
    @Override
    public void init() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        boolean ret = wxApi.registerApp("YOUR_WX_APP_ID");
        // Logging is gated on the debug flag, so release builds skip building the message string.
        if (Logger.DEBUG) {
            log.verbose("register WeXin App : " + ret);
        }
    }

    @Override
    public void release() {
        // The receiver is unregistered first, so no result broadcast reaches the callback once the
        // SDK is unregistered.
        unregisterAuthReceiver();
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    /**
     * Depends on wxApi, so calling this before init throws a NullPointerException.
     */
    @Override
    public boolean isAvailable() {
        return wxApi.isWXAppInstalled();
    }

    @Override
    public void authorize(@NonNull ShareListener listener) {
        // The receiver is registered before sendReq so that a result broadcast cannot arrive while
        // nothing is listening.
        this.callback = listener;
        registerAuthReceiver();

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is a fixed prefix plus the current millisecond count, which gives each request
        // a distinct value.
        req.state = "qdr_auth" + System.currentTimeMillis();
        boolean ret = wxApi.sendReq(req);
        if (Logger.DEBUG) {
            log.verbose("sendReq : " + ret + ", state:" + req.state);
        }
        if (!ret) { // not sent: no result broadcast will come
            unregisterAuthReceiver();
        }
    }

    private void registerAuthReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_auth_event");
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app through the same manager reach it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(authReceiver, filter);
    }

    private void unregisterAuthReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(authReceiver);
    }

    /**
     * One shared receiver for auth, share and mini-program results.
     */
    private BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Logger.DEBUG) {
                log.debug("Receive auth: " + intent);
            }
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("action_auth_event")) {
                // A missing extra reads as -2 and is reported through onError. Codes other than 0,
                // -2 and -1 match no case and call no listener method.
                int result = intent.getIntExtra("extra_result", -2);
                switch (result) {
                    case 0:
                        Serializable obj = intent.getSerializableExtra("extra_auth_data");

                        // AuthWxData is tested first because it is also a ShareData. A result of 0
                        // whose extra is neither type calls no listener method.
                        if (obj instanceof AuthWxData) {
                            AuthWxData data = (AuthWxData) obj;
                            if (Logger.DEBUG) {
                                log.debug("SocialAuthWXData: " + data);
                            }
                            callback.onSuccess(data);

                        } else if (obj instanceof ShareData) {
                            callback.onSuccess((ShareData) obj);
                        }
                        break;
                    case -2:
                        callback.onError("null");
                        break;
                    case -1:
                        callback.onCancel();
                        break;
                }
                // Runs for every broadcast with this action, whichever case matched, so each
                // registration delivers at most one result.
                unregisterAuthReceiver();
            }
        }
    };


    @Override
    public void share(final int platform, final ShareContent bean, final ShareListener listener) {
        // Type 2 shares the caller's bitmap and type 0 (text) needs none: both send directly. Every
        // other type first downloads the icon to a temp file and sends from the download callback.
        if (bean.getType() == 2 || bean.getType() == 0) {
            sendMessage(bean.getBitmap(), platform, bean, listener);
        } else { //下载网络图片
            // The download goes to the app's share image file and is decoded from there in
            // onSuccess, so the bitmap comes from whatever that file holds when the download
            // finishes.
            final String localFile = FileUtils.getShareImageFile(activity).getAbsolutePath();
            ImageDownloader down = new ImageDownloader();
            down.download(bean.getIconUrl(), localFile);
            down.setCallback(new ImageDownloader.DownloadCallback() {
                @Override
                public void onSuccess() {
                    if (Logger.DEBUG) {
                        log.info("Download image success.");
                    }
                    Bitmap bmp = BitmapUtils.decodeFile(localFile);
                    sendMessage(bmp, platform, bean, listener);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailure() {
                    if (Logger.DEBUG) {
                        log.info("Download image failed.");
                    }
                    // The listener may be null on this path; a failed download is then dropped
                    // silently.
                    if (listener != null) {
                        listener.onError("download image failed");
                    }
                }
            });
        }
    }

    /**
     * Stores the listener and registers the receiver before building the message. A false return
     * from sendReq unregisters the receiver, because no result will come back.
     */
    public void sendMessage(Bitmap bmp, int platform, ShareContent bean, ShareListener listener) {
        this.callback = listener;

        registerAuthReceiver();

        WXMediaMessage msg = new WXMediaMessage();

        // Type 0 sends plain text: the description fills both the text object and the message
        // description.
        if (bean.getType() == 0) { // 文字
            WXTextObject textObj = new WXTextObject();
            String text = bean.getDescription();
            textObj.text = bean.getDescription();
            msg.mediaObject = textObj;
            msg.description = text;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is a type prefix plus milliseconds, for example "text" followed
            // by the current millisecond count.
            req.transaction = newTransaction("text");
            req.message = msg;
            req.scene = toScene(platform);

            if (!wxApi.sendReq(req)) {
                unregisterAuthReceiver();
            }

        } else { // 图片或网页
            // Type 2 sends the full bitmap as an image object with a 150x150 scaled thumbnail. A
            // null bitmap leaves the thumbnail empty.
            if (bean.getType() == 2) {
                WXImageObject imgObj = new WXImageObject(bmp);
                msg.mediaObject = imgObj;
                if (bmp != null) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    // Recycles the caller's bitmap once the image object and thumbnail exist, so
                    // the caller must not draw it afterward.
                    bmp.recycle();
                    msg.thumbData = BitmapUtils.compress(thumbBmp, 32);
                    thumbBmp.recycle();
                }
            } else {
                // Every other type is sent as a web page with the page URL, title, description and
                // an optional JPEG thumbnail.
                WXWebpageObject pageObj = new WXWebpageObject();
                pageObj.webpageUrl = bean.getPageUrl();
                msg.mediaObject = pageObj;
                msg.title = bean.getTitle();
                msg.description = bean.getDescription();
                if (bmp != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG quality 50 keeps the thumbnail bytes small.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                    msg.thumbData = byteArrayOutputStream.toByteArray();
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = newTransaction("media");
            req.message = msg;
            req.scene = toScene(platform);

            if (!wxApi.sendReq(req)) {
                unregisterAuthReceiver();
            }
        }
    }

    private String newTransaction(String type) {
        // A null type gives just the millisecond count; otherwise the type is prefixed, for
        // example "media" followed by the count.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Maps 0, 1 and 2 to chat, timeline and favorites.
     */
    private Integer toScene(int platform) {
        // Any platform value other than 0, 1 or 2 keeps the initial 0.
        int scene = 0;
        if (platform == 0) {
            scene = SendMessageToWX.Req.WXSceneSession;
        } else if (platform == 1) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (platform == 2) {
            scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        return scene;
    }


    /**
     * Created lazily on the first launchMiniProgram call. A Handler built with no arguments binds
     * to the calling thread's Looper, so that first call must come from a thread that has one.
     */
    Handler handler;

    //调用小程序
    public void launchMiniProgram(String miniProId, String path, int type, ShareListener listener) {
        this.callback = listener;
        // The receiver is registered now, but the request itself is sent one second later from the
        // handler.
        registerAuthReceiver();

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProId;
        req.path = path;
        req.miniprogramType = type;

        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(() -> {
            // If sending fails after the delay, the receiver is unregistered; the listener is not
            // told.
            if (!wxApi.sendReq(req)) {
                unregisterAuthReceiver();
            }
        }, 1000);
    }
}
