// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): opens a Taobao page.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;

import java.util.Map;

/**
 * The Taobao app is not installed here and this stand-in has no web trade pages, so every request fails at once
 * through its callback.
 */
public class AlibcTrade {
    private static final int ERROR_NOT_AVAILABLE = -1;

    /**
     * Opens page in the Taobao app, or in webView when one is given; bizCode, taokeParams and trackParams
     * tag the request.
     */
    public static void openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient, String bizCode,
                                     AlibcShowParams showParams, Object taokeParams, Map<String, String> trackParams,
                                     AlibcTradeCallback callback) {
        callback.onFailure(ERROR_NOT_AVAILABLE, "The Taobao app is not installed");
    }
}
