package app.nativelink;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.ApiCallback;
import app.api.AppApi;
import app.config.ApiParams;
import app.config.UrlUtil;
import app.poster.LogoPosterBuilder;
import app.poster.PosterBuilder;
import app.share.ShareContent;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.share.TencentHelper;
import app.share.wechat.WxSocialPlatform;
import app.util.AppUtils;
import app.util.ImageSaver;
import app.util.ItemParams;
import app.util.PermissionCallback;
import app.util.PermissionUtils;
import app.util.ToastUtils;
import app.util.ToastUtils2;
import app.util.VideoUtils;
import common.ColorUtil;
import app.util.Logger;
import common.UrlParamParser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quandaren.android.R;
import com.solnofen.android.activity.LoginActivity;
import com.solnofen.android.activity.ProductsActivity;
import com.solnofen.android.activity.SettingsActivity;
import com.solnofen.android.activity.SharActivity;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.ProductDetailData;
import com.solnofen.android.entity.SsData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/**
 * 处理原生链接的handler类
 * 格式native://，后面跟跳转的标题和url。
 * 如native:///webview?title=sf&url=https://.../dd?a=1
 * <p>
 * 注意如果目标url带&参数，那必须把整个目标url链接都要编码才可以。否则在解析的时候就出现错误
 * <p>
 * 暂时支持以下native url
 * 1，打开webview，标准参数为native://webview?url=&hideTitleBar&newwin=true
 * 2，打开其他native页面，type:
 * 3，打开微信sdk分享窗口
 * 4,打开通用的分享对话框，当前只有分享图文
 * 5,关闭当前页面
 * 6,打开其他APP
 * 7,复制文本到剪贴板
 * 8, 跳转登录
 */
public class NativeLinkHandler {

    /**
     * Host callbacks for closing, refreshing and the loading indicator; every use checks for null,
     * so with no listener those actions do nothing.
     */
    private NavigationListener listener;
    private static Logger log = Logger.getLogger(NativeLinkHandler.class.getSimpleName());
    Fragment fragment;
    Activity activity;
    Context context;
/**
 * Storage permissions checked and requested before the "wxapp" branch of openTradeApp.
 */
private  final  static   String[] mPermissionList =  {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
/**
 * Fallback icon given to the poster builders in ShareImageTask; set by both share methods, so it
 * only has a value once one of them has run.
 */
private String defaultIcon;


    /**
     * The fragment must already be attached: getActivity() is dereferenced at once to get the
     * application context. The fragment is kept for AppRouter.openWebView, the activity for
     * starting screens and the context for toasts and intents.
     */
    public NativeLinkHandler(Fragment fragment) {
        this.fragment = fragment;
        this.activity= fragment.getActivity();

        this.context = activity.getApplicationContext();
    }

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    public boolean handleUrl(String url) {

        boolean ret;
        boolean isNativeUrl = isNativeUrl(url);
        if (isNativeUrl) {
            ret = dispatchUrl(url);
        } else {
            ret = handleUnknownUrl(url);
        }
        return ret;
    }

    /**
     * 是否原生链接
     */
    private boolean isNativeUrl(String url) {
        // Plain prefix test; a null url throws NullPointerException here.
        return url.startsWith("native://");
    }


    /**
     * 按路径分发原生链接
     */
    private boolean dispatchUrl(String url) {

        // The first three checks are separate ifs, not part of the else-if chain below, so after
        // one of them runs the chain is still tested; their prefixes match none of its branches,
        // so nothing more happens.
        if (url.startsWith("native://openmall")) {
            //open native mall
            openWebView(url);
        }

        if (url.startsWith("native://webview")) {
            //open webview
            openWebView(url);
        }

        // The whole link is passed to the share screen as "message" with isWxShare false, so that
        // screen parses it again.
        if (url.startsWith("native://picShare")) {
            //图片生成链接
            Intent intent = new Intent(context, SharActivity.class);
            intent.putExtra("isWxShare", false);
            intent.putExtra("message", url);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        if (url.startsWith("native://openinnr")) {
            //open inner page
            openWebView(url);
        } else if (url.startsWith("native://openoutter")) {
            //open outer page
            openPage(url);
        } else if (url.startsWith("native://wxShare")) {
            //分享到微信
            shareToWeChat(url);

        } else if (url.startsWith("native://share")) {
            //分享图文
            shareCustom(url);
        } else if (url.startsWith("native://login")) {
            //login
            openLogin(url);
        } else if (url.startsWith("native://openbrowser")) {
            openBrowser(url);
            //open browser
        } else if (url.startsWith("native://openapp")) {
            openTradeApp(url);
            //open app
        } else if (url.startsWith("native://openMarket")) {
            //open market
            openMarket(url);
        } else if (url.startsWith("native://qqconnect")) {
            openQqConnect(url);
        } else if (url.startsWith("native://closewin")) {
            closeWindow(url);
        } else if (url.startsWith("native://refreshwin")) {
            refreshWindow();
        } else if (url.startsWith("native://copy")) {
            copyText(url);

        } else if (url.startsWith("native://saveImg")) {
            {
                // type picks the save mode; imgUrl is read from the parsed map and only used by
                // type 1.
                Map<String, String> map = UrlParamParser.parse(url);
                int dataType = ColorUtil.toInt(map.get("type"));
                String imgUrl = map.get("url");
                if (dataType == 0) {
                    // Type 0 splits the raw query on & itself, so several url= parts each start a
                    // download; for type=0&url=a&url=b, two images are loaded and saved.
                    String[] imgSlice = url.substring(url.indexOf("?") + 1).split("&");
                    for (int i = 0; i < imgSlice.length; i++) {
                        if (imgSlice[i].startsWith("url=")) {

                            try {
                                // substring(4) removes the "url=" prefix before percent-decoding
                                // the value.
                                String swipeImgUrl = java.net.URLDecoder.decode(imgSlice[i].substring(4), "UTF-8");
                                {
                                    // Glide loads the image as a Bitmap off the main thread and
                                    // calls onResourceReady when done; a failed load never reaches
                                    // ImageSaver.
                                    Glide.with(activity).asBitmap().
                                            load(swipeImgUrl).
                                            into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    ImageSaver.getInstance().saveImage(resource, true);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                if (dataType == 1) {
                    // Type 1 leaves saving to the share screen, which gets the single url value
                    // with isSaveImg set.
                    Intent intent = new Intent(context, SharActivity.class);
                    intent.putExtra("isSaveImg", true);
                    intent.putExtra("message", imgUrl);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

        } else if (url.startsWith("native://view?viewname=watchVideo")) {//看视频
            VideoUtils.watchVideo(url, activity);
        } else if (url.startsWith("native://view?viewname=watchGdtVideo")) {
            VideoUtils.watchGdtVideo(url, activity);
        } else if (url.startsWith("native://view?viewname=home")) {
            AppRouter.openHome(activity);

        } else if (url.startsWith("native://viewname?type=task&taskName=allowPush")) {
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivity(intent);
        } else if (url.startsWith("native://view?viewname=itemlist")) {
            try {
                // The whole link is decoded before parsing, so an encoded id value is read in
                // plain form.
                String decode = java.net.URLDecoder.decode(url, "UTF-8");
                String pageType = UrlParamParser.parse(decode).get("id");

                Intent intent = new Intent(activity, ProductsActivity.class);
                // The id is passed as an int category id, with an empty title.
                intent.putExtra("gs_parent_cate_id", ColorUtil.toInt(pageType));
                intent.putExtra("title", "");
                activity.startActivity(intent);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

         else if (url.startsWith("native://launchMiniPro")) {
            try {
                // The link is decoded once and then parsed three times, once for each of
                // miniProId, path and miniprogramType.
                String decode = java.net.URLDecoder.decode(url, "UTF-8");
                String miniProId = UrlParamParser.parse(decode).get("miniProId");
                String path = UrlParamParser.parse(decode).get("path");
                String miniprogramType = UrlParamParser.parse(decode).get("miniprogramType");
                // The cast assumes SharePlatform.create returns a WxSocialPlatform for id 1. The
                // listener only logs, so the user gets no feedback.
                WxSocialPlatform socialApi = (WxSocialPlatform) SharePlatform.create(activity, 1);
                socialApi.launchMiniProgram(miniProId, path, ColorUtil.toInt(miniprogramType), new ShareListener() {
                    @Override
                    public void onSuccess(ShareData result) {
                        ToastUtils2.log("onComplete");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils2.log("onCancel");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils2.log("onError");
                    }
                });

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 检查储存权限
     * @param question 没有权限时是否弹出提示
     */
    private boolean checkStoragePermission(boolean question){
        // One-element array so the anonymous callbacks can write to it; the method returns
        // whatever it holds once requestPermissions returns, and a later callback changes only the
        // array, not the value already returned.
        final Boolean[] ret = {Boolean.valueOf(false)};
        if (!PermissionUtils.hasPermissions(activity, mPermissionList)) {
            ret[0] =false;
            if (question){
                // The toast appears only when question is true; the permission request is made
                // either way.
                ToastUtils.show( "请检查是否开启了读写权限,否则无法保存或分享图片");
            }
            PermissionUtils.requestPermissions(activity, new PermissionCallback() {
                @Override
                public void onSuccess(List<String> permissions) {
                    ret[0] =true;
                }

                @Override
                public void onFailure(List<String> permissions) {
                    ret[0] =false;
                }
            }, mPermissionList);
        } else {
            ret[0] =true;
        }
        return ret[0];
    }

    /**
     * Non-native links are never handled here, so handleUrl returns false for them.
     */
    private boolean handleUnknownUrl(String url) {
        return false;
    }

    /**
     * Last web page address opened by openWebView; kept between calls.
     */
    private String pageUrl;

    private void openWebView(String url) {
        Map<String, String> map = UrlParamParser.parse(url);
        pageUrl = map.get("url");
        // Relative addresses are prefixed with UrlUtil.BASE_URL, so url=/a/b opens BASE_URL +
        // "/a/b"; full http or https addresses are used as given.
        if (pageUrl != null && !pageUrl.startsWith("https://") && !pageUrl.startsWith("http://")) {
            pageUrl = UrlUtil.BASE_URL + map.get("url");
        }
        // No url value means nothing opens.
        if (pageUrl == null) {
            return;
        }
        boolean hideTitleBar = ColorUtil.toBoolean(map.get("hideTitleBar"));//是否隐藏抬头栏
        // Uses the fragment overload of AppRouter.openWebView with no extras, unlike openPage,
        // which uses the activity.
        AppRouter.openWebView(this.fragment, pageUrl, hideTitleBar, null);
    }


    private void openPage(String strLink) {
        Map<String, String> param = UrlParamParser.parse(strLink);
        String pageUrl = param.get("url");
        int pageType = ColorUtil.toInt(param.get("type"));
        String itemId = param.get("data");
        boolean needCoupon = ColorUtil.toBoolean(param.get("ncl"));
        String pid = param.get("pid");

        // Type 1 is an item: with ncl true it opens the item detail from data and pid, otherwise
        // it opens the url through AppRouter.openTaobao. Every other type opens the url in the web
        // view, with the page values in a Bundle.
        if (pageType == 1) {
            if (needCoupon) {
                AppRouter.openItemDetail(activity, itemId, pid);
            } else {
                AppRouter.openTaobao(activity, pageUrl);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pagetype", pageType);
            // itemdata and pid are added only when non-empty; pagetype and ncl are always put.
            if (!TextUtils.isEmpty(itemId)) {
                bundle.putString("itemdata", itemId);
            }
            bundle.putBoolean("ncl", needCoupon);
            if (!TextUtils.isEmpty(pid)) {
                bundle.putString("pid", pid);
            }
            AppRouter.openWebView(activity, pageUrl, false, bundle);
        }
    }

    /**
     * The url argument is unused; every login link opens the same screen.
     */
    private void openLogin(String url) {
        Intent intent = new Intent(context, LoginActivity.class);
        activity.startActivity(intent);
    }

    private void openBrowser(String url) {
        Map<String, String> param = UrlParamParser.parse(url);
        String u = param.get("url");
        // A link without url does nothing.
        if (u != null) {
            AppUtils.openBrowser(activity, u);
        }
    }

    private void openTradeApp(String url) {
        Map<String, String> param = UrlParamParser.parse(url);
        // The "type" value selects the target app, and the "trade" value is the argument handed to
        // it.
        String trade = param.get("type");

        if (TextUtils.isEmpty(trade)) return;

        String arg = param.get("trade");

        if (Logger.DEBUG) {
            log.debug("trade:" + arg);
        }

        // "tbapp" with an empty trade value does not return here and falls through to
        // AppRouter.openByType.
        if (trade.equals("tbapp")) {

            if (!TextUtils.isEmpty(arg)) {
                AppRouter.openTaobao(activity, arg);
                return;
            }
        } else if (trade.equals("jd")) {
            AppRouter.openJd(arg);
            return;
        } else if (trade.equals("wxapp")) {
            // "wxapp" stops if checkStoragePermission reports false; if it reports true, control
            // falls through to AppRouter.openByType.
            boolean reallyHasPermission = checkStoragePermission(false);
            if (!reallyHasPermission) {
                return;
            }
        }

        // "pdd" and "wph" open the trade value through AppRouter.open with an empty Bundle.
        if (trade.equals("pdd") || trade.equals("wph")) {
            Bundle bundle = new Bundle();
            AppRouter.open(activity, arg, bundle);
            return;
        }

        // Any other type, including the fall-throughs above, is handed to AppRouter.openByType by
        // name.
        AppRouter.openByType(context, trade);
    }

    private void openMarket(String url) {
        Map<String, String> param = UrlParamParser.parse(url);
        String pkg = param.get("pkgname");
        if (TextUtils.isEmpty(pkg)) {
            // With no pkgname the store page opened is this app's own.
            pkg = context.getPackageName();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String appMarkertUrl = "market://details?id=" + pkg;
            intent.setData(Uri.parse(appMarkertUrl));
            // NEW_TASK puts the store in its own task. The catch covers, among others, the
            // ActivityNotFoundException thrown when no installed app handles the market URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openQqConnect(String s) {
        Map<String, String> param = UrlParamParser.parse(s);
        String no = param.get("no");
        String key = param.get("key");
        int openType = ColorUtil.toInt(param.get("type"));

        // type 1 opens a chat with "no", type 2 opens a profile with "key"; any other type does
        // nothing.
        if (openType == 1) {
            TencentHelper.openChat(activity, no);
        } else if (openType == 2) {
            TencentHelper.openProfile(activity, key);
        }
    }

    private void copyText(String s) {
        Map<String, String> param = UrlParamParser.parse(s);
        String text = param.get("text");
        // Empty or missing text copies nothing.
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyText(context, text);
        }
    }

    private void closeWindow(String message) {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        NavigationListener listener = this.listener;
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Public, so the host can also trigger a refresh directly, not only through a refreshwin link.
     */
    public void refreshWindow() {
        NavigationListener listener = this.listener;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 处理分享到微信好友和朋友圈逻辑,参数包含: scene, type, title, text, icon, itemId, sid, imageUrl, source, showLogo
     * @param s 原生分享链接
     */
    private void shareToWeChat(String s) {
        //微信分享参数

        Map<String, String> param = UrlParamParser.parse(s);
        // The platform stored in SsData is fixed at 1. The scene value, not the platform, is what
        // shareWithPlatform and shareWithScene receive as their platform or scene.
        int platform = 1;
        int scene = ColorUtil.toInt(param.get("scene"));//分享场景
        int type = ColorUtil.toInt(param.get("type"));//分享类型
        String title = param.get("title");//分享标题
        String desp = param.get("text");//分享文本
        String icon = param.get("icon");//分享图标
        String itemId = param.get("itemId");
        String sid = param.get("sid");//分享的渠道id
        // shareUrl takes the tail of the whole link from the first "https" onward, so later query
        // parts such as &sid=5 stay in it. When there is no "https", shareUrl keeps the value from
        // an earlier call.
        if (s != null && s.length() > 0) {
            if (s.indexOf("https") != -1) {
                shareUrl = s.substring(s.indexOf("https"));
            }
        }
        String pageurl = null;
        try {
            if (this.shareUrl != null) {
                // The tail is percent-decoded, so %2F becomes /. A present imageUrl value,
                // decoded, replaces it as the page url.
                pageurl = URLDecoder.decode(this.shareUrl, "UTF-8");
                if (param.get("imageUrl") != null) {
                    pageurl = URLDecoder.decode(param.get("imageUrl"), "UTF-8");
                }

            } else {
                // Without a tail, imageUrl is used as given, without decoding.
                pageurl = param.get("imageUrl");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        if (icon == null) {
            icon = "http://cdn.shop.example/mall/icon/iconFlg.png";
        }
        defaultIcon = "http://cdn.shop.example/mall/icon/iconFlg.png";

        int source;

        // With no source value, the item source held by ItemParams is used.
        if (param.get("source") == null) {
            source = ItemParams.getInstance().getItemSource();
        } else {
            source = ColorUtil.toInt(param.get("source"));

        }

        int showLog = ColorUtil.toInt(param.get("showLogo"));
        SsData data = new SsData();
        data.setTitle(title);
        data.setDesp(desp);
        data.setIcon(icon);
        data.setUrl(pageurl);
        data.setSid(sid);
        data.setPlatform(platform);
        data.setType(type);
        data.setShowLogo(showLog);
        data.setSource(source);
        // type 0 shares directly on the scene's platform; type 1 opens the share screen with the
        // raw link and isWxShare true; type 2 shares through shareWithScene. Any other type does
        // nothing.
        if (type == 0) {//直接分享图文
            shareWithPlatform(scene, type, data, sid);
        } else if (type == 1) {//打开分享页
            Intent intent = new Intent(context, SharActivity.class);
            intent.putExtra("isWxShare", true);
            intent.putExtra("message", s);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (type == 2) {//小程序分享
            shareWithScene(scene, data, sid);
        }

    }


    // 分享链接中从 https 开始的部分
    private String shareUrl;

    /**
     * 处理分享图文数据
     * @param s 原生分享链接
     */
    private void shareCustom(String s) {
        Map<String, String> param = UrlParamParser.parse(s);

        // pf selects the flow: 1 is an item-detail poster share, and otherwise only type 1 shares
        // a link right away. Any other combination does nothing.
        int platform = ColorUtil.toInt(param.get("pf"));//分享平台
        int dataType = ColorUtil.toInt(param.get("type"));
        String title = param.get("title");//标题
        String desp = param.get("text");//文本
        String icon = param.get("icon");
        String picurl = param.get("picurl");
        String itemId = param.get("itemId");
        String sid = param.get("sid");
        if (s != null && s.length() > 0) {
            // Unlike shareToWeChat, shareUrl is reset to null when the link has no "https".
            shareUrl = s.indexOf("https") != -1 ? s.substring(s.indexOf("https")) : null;
        }
        String pageurl = null;
        try {
            if (shareUrl != null) {
                pageurl = java.net.URLDecoder.decode(shareUrl, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("pageurl", "doCustomShare: "+pageurl);


        if (icon == null) {
            icon = "http://cdn.shop.example/mall/icon/iconFlg.png";
        }//app默认icon
        defaultIcon = "http://cdn.shop.example/mall/icon/iconFlg.png";//app默认icon
        int source;

        if (param.get("source") == null) {
            source = ItemParams.getInstance().getItemSource();
        } else {
            source = ColorUtil.toInt(param.get("source"));

        }
        int showLog = ColorUtil.toInt(param.get("showLogo"));

        //补齐分享选取相关的参数
        SsData ssData = new SsData();
        ssData.setTitle(title);
        ssData.setDesp(desp);
        ssData.setIcon(icon);
        ssData.setUrl(pageurl);
        ssData.setSid(sid);
        ssData.setPlatform(platform);
        ssData.setType(dataType);
        ssData.setShowLogo(showLog);
        ssData.setSource(source);
        if (platform == 1) {
            Log.i("进来", "第一"+ssData.getUrl());
            // The item id is parsed to a long; shareItemDetail treats 0 as "use ApiParams.itemId".
            shareItemDetail(ColorUtil.toLong(itemId), ssData); //单品详情进来，特殊处理
        } else if (dataType == 1) { //分享链接
            shareWithPlatform(platform, dataType, ssData, sid);
        }
    }

    /**
     * 分享单品详情
     */
    private void shareItemDetail(long itemId, SsData ss) {
        // Loading is shown before the request. The failure callback and
        // ShareImageTask.onPostExecute each hide it, so one of them closes it on either outcome.
        NavigationListener listener = this.listener;
        if (listener != null) {
            listener.onShowLoading();
        }
        AppApi.fetchItemDetail(itemId != 0 ? String.valueOf(itemId) : ApiParams.itemId, 1, new ApiCallback<ProductDetailData>() {
            @Override
            public void onSuccess(ProductDetailData data, String msg) {
                // Attaching the item info to the share data is what lets ShareImageTask draw the
                // poster from it.
                ss.setItem(data.getItemInfo());
                ShareImageTask shareImageTask = new ShareImageTask(ss);
                shareImageTask.execute();
            }

            @Override
            public void onFailure(int code, String msg) {
                //失败时关闭loading
                if (Logger.DEBUG) {
                    log.error(msg);
                }
                if (NativeLinkHandler.this.listener != null) {
                    NativeLinkHandler.this.listener.onHideLoading();
                }

            }
        });
    }


    /**
     * The SharePlatform currently sharing; at most one is kept, and it is released before another
     * is created and after any share callback.
     */
    private SharePlatform shareHandler;

    private void releaseShareHelper() {
        if (shareHandler != null) {
            shareHandler.release();
            shareHandler = null;
        }
    }

    /**
     * 把页面回调结果转给当前分享平台
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needed so the platform SDK receives its activity result; without it the share listeners
        // might never be called.
        if (shareHandler != null) {
            shareHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 把新的intent转给当前分享平台
     */
    public void onNewIntent(Intent intent) {
        if (shareHandler != null) {
            shareHandler.onNewIntent(intent);
        }
    }

    /**
     * 分享图文
     * @param platform 分享平台，1、2为微信
     * @param type     图文类型
     * @param data     分享的图文数据
     * @param shareId  分享的sid
     */

    private void shareWithPlatform(int platform, int type, SsData data, String shareId) {

        // Any earlier handler is released before creating a new one for this platform.
        releaseShareHelper();
        shareHandler = SharePlatform.create(activity, platform);
        // Platforms 1 and 2 need their client app; if it is missing, a toast is shown and nothing
        // is shared, and the new handler stays in shareHandler until the next share releases it.
        if ((platform == 1 || platform == 2) && !shareHandler.isAvailable()) {

            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        ShareContent bean = new ShareContent();
        bean.setTitle(data.getTitle());
        bean.setDescription(data.getDesp());
        bean.setIconUrl(data.getIcon());
        bean.setPageUrl(data.getUrl());
        bean.setType(type);
        // The bitmap is null unless ShareImageTask has set a poster on the data.
        bean.setBitmap(data.getPic());
        shareHandler.share(platform, bean, new ShareListener() {
            @Override
            public void onSuccess(ShareData result) {
                // Each outcome releases the handler; only success reports the share with shareId.
                releaseShareHelper();
                reportShareSuccess(shareId);
            }

            @Override
            public void onCancel() {
                releaseShareHelper();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                releaseShareHelper();
            }
        });
    }

    private void shareWithScene(int platfrom, SsData data, String shareId) {
        releaseShareHelper();
        // The handler is always created for platform 1, and the content type is fixed at 3, while
        // the given value is passed to share as its first argument.
        shareHandler = SharePlatform.create(activity, 1);
        ShareContent bean = new ShareContent();
        bean.setTitle(data.getTitle());
        bean.setDescription(data.getDesp());
        bean.setIconUrl(data.getIcon());
        bean.setPageUrl(data.getUrl());
        bean.setType(3);
        bean.setBitmap(data.getPic());
        shareHandler.share(platfrom, bean, new ShareListener() {
            @Override
            public void onSuccess(ShareData result) {
                releaseShareHelper();
                reportShareSuccess(shareId);
            }

            @Override
            public void onCancel() {
                releaseShareHelper();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                releaseShareHelper();
            }
        });
    }

    /**
     * 分享结束后上报,并弹出toast
     * @param shareId 分享的sid
     */
    private void reportShareSuccess(String shareId) {
        // On success the server message is shown as the toast; on failure a thank-you toast is
        // still shown, so the user sees a success notice either way.
        AppApi.reportShare(shareId, new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData data, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(context, "分享成功，谢谢！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Implemented by the host screen: onClose and onRefresh come from closewin and refreshwin
     * links, and the loading pair comes from item-detail sharing.
     */
    public interface NavigationListener {

        void onClose();

        void onShowLoading();

        void onHideLoading();

        void onRefresh();
    }


    /**
     * 生成分享图片
     */
    class ShareImageTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Share data for one item; the poster bitmap is stored back into it before sharing.
         */
        private SsData data;

        public ShareImageTask(SsData ss) {
            this.data = ss;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // showLogo 1 picks LogoPosterBuilder, any other value picks PosterBuilder; both
                // take the item, the page url and defaultIcon.
                if (data.getShowLogo() == 1) {   //代表app包含logo
                    LogoPosterBuilder sp = new LogoPosterBuilder(context);
                    return sp.build(data.getItem(), data.getUrl(), defaultIcon);
                } else {
                    PosterBuilder sp = new PosterBuilder(context);
                    return sp.build(data.getItem(), data.getUrl(), defaultIcon);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any build failure yields null, which onPostExecute treats as "do not share".
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread. Loading is hidden whether or not a poster was made, and
            // only a non-null bitmap goes on to shareWithPlatform with the platform, type and sid
            // stored in the data.
            NavigationListener listener = NativeLinkHandler.this.listener;
            if (listener != null) {
                listener.onHideLoading();
            }
            if (bitmap != null) {
                data.setPic(bitmap);//保存生成的图片
                shareWithPlatform(data.getPlatform(), data.getType(), data, data.getSid());
            }
        }


    }


}
