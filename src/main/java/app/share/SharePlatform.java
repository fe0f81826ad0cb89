package app.share;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.share.qq.QqPlatform;
import app.share.weibo.WeiboPlatform;
import app.share.wechat.WxSocialPlatform;
import app.util.Logger;

/**
 * 第三方平台开放接口统一封装，包括微信、新浪微博、QQ.<br/>
 * 使用时集成子类的方式
 *
 */
public abstract class SharePlatform {
    private static Logger log = Logger.getLogger(SharePlatform.class.getSimpleName());

    private static SharePlatform instance;

    /**
     * 创建第三方开放平台对象
     *
     * @return 子类平台实例
     */
    public static SharePlatform create(Activity activity, int platformType) {
        switch (platformType) {
            case 0:
            case 1:
            case 2:
                instance = new WxSocialPlatform();
                break;
            case 5:
                instance = new WeiboPlatform();
                break;
            case 3:
            case 4:
                instance = new QqPlatform();
                break;
            default:
                throw new IllegalArgumentException("not found platform");
        }
        instance.attachActivity(activity);
        instance.init();
        instance.onPlatform(platformType);
        return instance;
    }

    /**
     * 初始化对象
     */
    public abstract void init();

    public void onPlatform(int platformType) {

    }

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 发起授权
     *
     * @param listener 回调
     */
    public abstract void authorize(@NonNull ShareListener listener);

    /**
     * 不是所有的类都需要分享或登录功能
     */
    public void share(int platformType, ShareContent bean, final ShareListener listener) {
    }

    protected Activity activity;

    private void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Activity返回时需要调用该方法
     *
     * @param requestCode pass from {@link Activity#onActivityResult(int, int, Intent)}
     * @param resultCode  pass from {@link Activity#onActivityResult(int, int, Intent)}
     * @param data        pass from {@link Activity#onActivityResult(int, int, Intent)}
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Logger.DEBUG) {
            log.info("onActivityResult : empty function.");
        }
    }

    /**
     * starter activity in single top task and onNewIntent会被调用
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * 是否支持，微信-是否安装，QQ-等，用于校验，防止跳转到空白页面
     *
     * @return true available, otherwise false;
     */
    public boolean isAvailable() {
        return true;
    }

}
