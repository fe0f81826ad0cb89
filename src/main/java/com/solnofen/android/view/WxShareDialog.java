package com.solnofen.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import app.share.ShareContent;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.share.wechat.WxSocialPlatform;

import com.quandaren.android.R;

/**
 * Sends what was just copied to a WeChat friend or to the moments. Type 1 follows a copied Taobao
 * password, type 2 a copied share link with the goods images saved.
 */
public class WxShareDialog extends Dialog {

    private Activity activity;
    private final TextView message;

    public WxShareDialog(Context context, int type) {
        super(context);
        setContentView(R.layout.dialog_wx_share);
        message = findViewById(R.id.tv_wx_share);
        setType(type);
        findViewById(R.id.pop_ll_wx).setOnClickListener(v -> share(0));
        findViewById(R.id.pop_ll_pyq).setOnClickListener(v -> share(1));
        findViewById(R.id.pop_tv_cancle).setOnClickListener(v -> dismiss());
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setType(int type) {
        message.setText(type == 1 ? "淘口令已复制，分享给微信好友吧" : "图片已保存，链接已复制，分享给微信好友吧");
    }

    /**
     * @param scene 0 a friend, 1 the moments
     */
    private void share(int scene) {
        dismiss();
        WxSocialPlatform platform = (WxSocialPlatform) SharePlatform.create(activity, scene);
        if (!platform.isAvailable()) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            platform.release();
            return;
        }
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        ShareContent content = new ShareContent();
        content.setDescription(clip == null ? "" : clip.getItemAt(0).coerceToText(activity).toString());
        // type 0: the copied text; it needs no picture, so it is sent at once
        platform.sendMessage(null, scene, content, new ShareListener() {
            @Override
            public void onSuccess(ShareData data) {
                platform.release();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                platform.release();
            }

            @Override
            public void onCancel() {
                platform.release();
            }
        });
    }
}
