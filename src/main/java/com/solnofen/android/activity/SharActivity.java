/*
 * Shows one picture that can be saved or sent to WeChat, chosen from the "message" extra. With
 * isSaveImg the message is an image URL that is loaded and saved. Otherwise it is parsed as a
 * link: an itemId leads to a poster built from the fetched item, and without one its imageUrl is
 * loaded. Every picture goes through showPicture, which keeps it for the save and share buttons
 * and hands it to the callback. A successful share reports the link's sid to the server.
 */
package com.solnofen.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quandaren.android.R;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.ProductDetailData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import app.api.ApiCallback;
import app.api.AppApi;
import app.poster.LogoPosterBuilder;
import app.poster.PosterBuilder;
import app.share.ShareContent;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.util.ImageSaver;
import app.util.ToastUtils;
import common.ColorUtil;
import common.UrlParamParser;

/**
 * The share page of a native link ("message"): an item's poster with the QR code of the link's
 * https part, or the image that the link names; "isSaveImg": an image URL, saved to the album at
 * once; "isWxShare": the page offers sending to WeChat. The picture made is handed to the
 * callback that a caller set just before it started this page (the promotion tab saves it); the
 * page created next takes it, so no later page calls it.
 */
public class SharActivity extends BaseActivity {
    /**
     * The icon drawn on the poster when the link has no icon parameter.
     */
    private static final String DEFAULT_ICON = "http://cdn.shop.example/mall/icon/iconFlg.png";

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * A static slot shared by all instances. It is set before the page starts and emptied by the
     * next onCreate.
     */
    private static BitmapCallback nextBitmapCallback;
    /**
     * This page's own copy, so a later setBitmapCallback for another page does not change it.
     */
    private BitmapCallback bitmapCallback;

    private ImageView pictureView;
    /**
     * Null until the first picture arrives; saving and sharing do nothing before then.
     */
    private Bitmap picture;
    /**
     * The link's sid; when empty, a successful share is not reported.
     */
    private String sid;
    /**
     * Kept so that onDestroy can release the platform used for the last share.
     */
    private SharePlatform sharePlatform;

    public static void setBitmapCallback(BitmapCallback callback) {
        nextBitmapCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking the callback and clearing the slot in one step means only this page uses it; a
        // page started without a new setBitmapCallback gets null.
        bitmapCallback = nextBitmapCallback;
        nextBitmapCallback = null;
        setContentView(R.layout.activity_shar);
        pictureView = findViewById(R.id.iv_bg);
        findViewById(R.id.iv_close_wx).setOnClickListener(v -> finish());
        // The button does nothing until a picture is shown.
        findViewById(R.id.iv_save).setOnClickListener(v -> {
            if (picture != null) {
                ImageSaver.getInstance().saveImage(picture, true);
            }
        });
        findViewById(R.id.pop_ll_wx).setOnClickListener(v -> share(0));
        findViewById(R.id.pop_ll_pyq).setOnClickListener(v -> share(1));
        // Both share buttons follow the same extra and stay hidden unless isWxShare is true.
        int shareButtons = getIntent().getBooleanExtra("isWxShare", false) ? View.VISIBLE : View.GONE;
        findViewById(R.id.pop_ll_wx).setVisibility(shareButtons);
        findViewById(R.id.pop_ll_pyq).setVisibility(shareButtons);

        String message = getIntent().getStringExtra("message");
        // In this mode the message itself is the image URL, is not parsed, and is saved as soon as
        // it loads.
        if (getIntent().getBooleanExtra("isSaveImg", false)) {
            loadImage(message, true);
            return;
        }
        Map<String, String> params = UrlParamParser.parse(message);
        sid = params.get("sid");
        if (TextUtils.isEmpty(params.get("itemId"))) {
            loadImage(decode(params.get("imageUrl")), false);
        } else {
            buildPoster(params, message == null || !message.contains("https") ? "" : decode(message.substring(message.indexOf("https"))));
        }
    }

    private static String decode(String value) {
        try {
            // Null passes through; UTF-8 is always supported, so the catch only gives back the raw
            // value.
            return value == null ? null : URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void loadImage(String url, boolean save) {
        // Loading as a Bitmap into a CustomTarget lets showPicture keep the bitmap for saving and
        // sharing, not just display it.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showPicture(resource);
                if (save) {
                    // Saving here happens only in the isSaveImg case; otherwise the user saves
                    // with the button.
                    ImageSaver.getInstance().saveImage(resource, true);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.show("图片加载失败");
            }
        });
    }

    /**
     * The item's poster (with the app's logo over the QR code when showLogo is 1), drawn off the
     * main thread.
     */
    private void buildPoster(Map<String, String> params, String url) {
        // A missing or empty icon parameter uses the default icon; a given one is URL-decoded.
        String icon = TextUtils.isEmpty(params.get("icon")) ? DEFAULT_ICON : decode(params.get("icon"));
        // Only a showLogo value of 1 picks the logo builder; for example "1" draws the logo and
        // any other value uses the plain poster.
        PosterBuilder builder = ColorUtil.toInt(params.get("showLogo")) == 1 ? new LogoPosterBuilder(this) : new PosterBuilder(this);
        // The loading indicator is hidden in both outcomes: in onFailure, or on the UI thread
        // after the poster is drawn.
        showLoading();
        AppApi.fetchItemDetail(params.get("itemId"), ColorUtil.toInt(params.get("source")), new ApiCallback<ProductDetailData>() {
            @Override
            public void onSuccess(ProductDetailData data, String msg) {
                // The poster is drawn on a new thread so the main thread is not blocked, and the
                // result comes back through runOnUiThread.
                new Thread(() -> {
                    Bitmap poster = null;
                    try {
                        // If building throws, poster stays null and the user gets the failure
                        // toast instead of a picture.
                        poster = builder.build(data.getItemInfo(), url, icon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The lambda needs an effectively final variable, so the result is copied into
                    // made.
                    Bitmap made = poster;
                    runOnUiThread(() -> {
                        hideLoading();
                        if (made == null) {
                            ToastUtils.show("海报生成失败");
                        } else {
                            showPicture(made);
                        }
                    });
                }).start();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtils.showError(code, msg);
            }
        });
    }

    private void showPicture(Bitmap bitmap) {
        picture = bitmap;
        pictureView.setImageBitmap(bitmap);
        // The callback gets the same bitmap that is shown and stored in picture.
        if (bitmapCallback != null) {
            bitmapCallback.onBitmap(bitmap);
        }
    }

    /**
     * @param scene 0 a WeChat friend, 1 the moments
     */
    private void share(int scene) {
        // Sharing does nothing until a picture is shown.
        if (picture == null) {
            return;
        }
        // The scene picks the platform instance too, so a friend share and a moments share each
        // get their own.
        sharePlatform = SharePlatform.create(this, scene);
        if (!sharePlatform.isAvailable()) {
            Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareContent content = new ShareContent();
        content.setType(2);
        // the platform recycles the bitmap it sends
        content.setBitmap(picture.copy(Bitmap.Config.ARGB_8888, false));
        sharePlatform.share(scene, content, new ShareListener() {
            @Override
            public void onSuccess(ShareData data) {
                // Only a link with a sid is reported; the server's success message is shown, and a
                // failed report is ignored.
                if (!TextUtils.isEmpty(sid)) {
                    AppApi.reportShare(sid, new ApiCallback<EmptyData>() {
                        @Override
                        public void onSuccess(EmptyData data, String msg) {
                            ToastUtils.show(msg);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show("分享失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless a share was tried; otherwise the last platform created is released.
        if (sharePlatform != null) {
            sharePlatform.release();
        }
    }
}
