/*
 * Wraps the Tencent SDK for platform types 3 and 4. init creates the client, authorize starts a
 * login, and share builds a shareToQQ bundle. Both flows store the caller's ShareListener in one
 * field and set tencentListener. onActivityResult passes tencentListener to
 * Tencent.onActivityResultData, so the activity must forward its results here, and only the most
 * recently started flow receives the outcome. Login results become QqAuthData, while share results
 * report an empty ShareData.
 */
package app.share.qq;

import android.content.Intent;
import android.os.Bundle;

import app.share.ShareContent;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.Logger;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

import org.json.JSONObject;

public class QqPlatform extends SharePlatform {
    private static Logger log = Logger.getLogger(QqPlatform.class.getSimpleName());

    private Tencent tencent;

    @Override
    public void init() {
        // SharePlatform.create calls init only after attachActivity, so activity is already set
        // here.
        tencent = Tencent.createInstance("", activity.getApplicationContext());
    }

    @Override
    public void release() {

    }

    private IUiListener tencentListener;
    private ShareListener listener;


    @Override
    public void authorize(final ShareListener listener) {
        this.listener = listener;
        tencentListener = new QqAuthListener();
        tencent.login(activity, "all", tencentListener);
    }

    /**
     * Reads access_token and openid from the login JSON; a missing key or an input that is not a
     * JSONObject is caught and yields null, which QqAuthListener reports as an error.
     */
    public QqAuthData parseAuthData(Object obj) {
        QqAuthData data = null;
        try {
            JSONObject jsonObj = (JSONObject) obj;
            String token = jsonObj.getString("access_token");
            String openId = jsonObj.getString("openid");
            data = new QqAuthData();
            data.setOpenId(openId);
            data.setAccessToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void share(int platformType, ShareContent bean, final ShareListener listener) {
        // 类型2为图片分享，先把图片保存到本地
        if (bean.getType() == 2) {
            // The bitmap is written to the share image file at quality 90 so that its absolute
            // path can be passed as imageLocalUrl.
            File imageFile = FileUtils.getShareImageFile(activity);
            BitmapUtils.saveBitmap(bean.getBitmap(), imageFile, 90);
            shareWithLocalUrl(imageFile.getAbsolutePath(), platformType, bean, listener);
        } else {
            shareWithLocalUrl(null, platformType, bean, listener);
        }
    }

    public void shareWithLocalUrl(final String localUrl, int platformType, ShareContent bean, final ShareListener listener) {
        this.listener = listener;

        final Bundle bundle = new Bundle();

        if (bean.getType() == 2) {
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", localUrl);
            // Platform type 4 sets cflag 1 and every other type sets 2; the link branch below
            // makes the same choice.
            if (platformType == 4) {
                bundle.putInt("cflag", 1);
            } else {
                bundle.putInt("cflag", 2);
            }
        } else {
            // Link share: the page URL, title, description and icon URL go into the bundle with
            // req_type 1.
            bundle.putString("targetUrl", bean.getPageUrl());
            bundle.putString("title", bean.getTitle());
            bundle.putString("summary", bean.getDescription());
            bundle.putString("imageUrl", bean.getIconUrl());
            bundle.putInt("req_type", 1);
            if (platformType == 4) {
                bundle.putInt("cflag", 1);
            } else {
                bundle.putInt("cflag", 2);
            }
        }

        // Pointing tencentListener at uiListener makes onActivityResult route this share's result
        // here rather than to an earlier login listener.
        tencentListener = uiListener;

        tencent.shareToQQ(activity, bundle, tencentListener);
    }

    /**
     * Forwards share results to whatever listener the latest share call stored.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            listener.onSuccess(new ShareData());
        }

        @Override
        public void onError(UiError uiError) {
            listener.onError(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
    }

    class QqAuthListener implements IUiListener {
        @Override
        public void onComplete(Object obj) {
            QqAuthData data = parseAuthData(obj);
            if (data != null) {
                listener.onSuccess(data);
            } else {
                listener.onError("parse auth data failed.");
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (Logger.DEBUG) {
                log.error("QQ authorize error:" + uiError.errorDetail);
            }
            listener.onError(uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }

    }
}
