package com.solnofen.android.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.flags.FeatureFlags;
import app.util.ToastUtils;
import common.kit.util.AppLauncher;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.ProductsActivity;
import com.solnofen.android.activity.WebActivity;
import com.solnofen.android.entity.BaseClickItem;
import com.solnofen.android.fragment.UrlRouteFragment;

/**
 * Opens what links and taps lead to: the app's web screen, the home screen, a category's goods,
 * and the Taobao, JD and other apps' pages.
 */
public class AppRouter {

    /**
     * A page in the app's web screen; args go to it as extras.
     */
    public static void open(Context context, String url, Bundle args) {
        openWebView(context, url, false, args);
    }

    public static void open(Fragment fragment, String url, Bundle args) {
        open(fragment.getActivity(), url, args);
    }

    public static void openWebView(Context context, String url, boolean hideTitleBar, Bundle args) {
        Intent intent = new Intent(context, WebActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra("url", url);
        intent.putExtra("hideTitleBar", hideTitleBar);
        context.startActivity(intent);
    }

    public static void openWebView(Fragment fragment, String url, boolean hideTitleBar, Bundle args) {
        openWebView(fragment.getActivity(), url, hideTitleBar, args);
    }

    /**
     * A Taobao page, through the Baichuan trade SDK.
     */
    public static void openTaobao(Activity activity, String url) {
        openInTaobao(activity, new AlibcPage(url), null);
    }

    /**
     * A Taobao item with its coupon, credited to the promotion position pid.
     */
    public static void openItemDetail(Activity activity, String itemId, String pid) {
        openInTaobao(activity, new AlibcDetailPage(itemId), new AlibcTaokeParams(pid, "", ""));
    }

    /**
     * The user's Taobao cart.
     */
    public static void openCart(Activity activity) {
        openInTaobao(activity, new AlibcMyCartsPage(), null);
    }

    private static void openInTaobao(Activity activity, AlibcBasePage page, AlibcTaokeParams taokeParams) {
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
        showParams.setBackUrl("alisdk://");
        AlibcTrade.openByBizCode(activity, page, null, new WebViewClient(), new WebChromeClient(), null,
                showParams, taokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * A JD page, in the JD app.
     */
    public static void openJd(String url) {
        JdAppOpener opener = JdAppOpener.getInstance();
        opener.setContext(MainApplication.getAppContext());
        opener.openUrl(url);
    }

    /**
     * A category's page in ProductsActivity: the goods of itemQryParams, under a header that shows
     * the subset of subsetQryParams as subsetDispStyle says ("img": a strip of images; none: no header).
     */
    public static void openCategory(Context context, String subsetDispStyle, String subsetQryParams, String itemQryParams, String name) {
        Intent intent = new Intent(context, ProductsActivity.class);
        intent.putExtra("gs_query_subset_style", subsetDispStyle);
        intent.putExtra("gs_query_subset", subsetQryParams);
        intent.putExtra("gs_query_goodsitem", itemQryParams);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    public static void openCategory(Fragment fragment, String subsetDispStyle, String subsetQryParams, String itemQryParams, String name) {
        openCategory(fragment.getActivity(), subsetDispStyle, subsetQryParams, itemQryParams, name);
    }

    /**
     * Follows a tapped item's act as the home feed's items do.
     */
    public static void openClickItem(Fragment fragment, BaseClickItem item) {
        UrlRouteFragment.handleUrl(fragment, item.getAct(), null);
    }

    /**
     * Back to the running home screen on its home tab, closing the screens above it.
     */
    public static void openHome(Activity activity) {
        FeatureFlags.resetHome = true;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Starts the app that a link's type names: "wxapp" WeChat, "tbapp" Taobao.
     */
    public static void openByType(Context context, String type) {
        String packageName = "wxapp".equals(type) ? "com.tencent.mm" : "tbapp".equals(type) ? "com.taobao.taobao" : null;
        if (packageName != null) {
            AppLauncher.launch(context, packageName);
        }
    }
}
