/*
 * Shows a url from the fragment arguments in a pull-to-refresh WebView. The page type decides
 * whether the url is handed to AppRouter, loaded as given, or loaded after client parameters and
 * the access token are appended. PageClient screens each navigation: it drops tbopen and taobao
 * scheme links, hands weixin and pinduoduo links to other apps, reports item detail and payment
 * pages through AppApi.reportTrade, and lets NativeLinkHandler decide the rest. One-shot flags,
 * set by pull-to-refresh and by the page's reload call, make the next history update or page
 * finish clear back history. Loading starts in onActivityCreated, and onDestroyView destroys the
 * WebView.
 */
package com.solnofen.android.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.api.ApiCallback;
import app.api.AppApi;
import lib.app.core.cache.ReportCache;
import app.config.ApiParams;
import app.util.ItemParams;
import app.storage.SettingsStore;
import app.storage.UserStore;
import app.nativelink.NativeLinkHandler;
import app.util.DensityUtils;
import app.util.Logger;
import common.UrlParamParser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.TradeReportData;

import java.util.List;
import java.util.Map;

public class WebViewFragment extends BaseFragment {

	private static Logger log = Logger.getLogger(WebViewFragment.class.getSimpleName());

    /**
     * This is the pull-to-refresh wrapper; webView is its refreshable child, taken from it in
     * initWebView.
     */
    protected PullToRefreshWebView refreshWebView;
    private WebView webView;
    private Bitmap favicon;
    private ChromeClient chromeClient;
    private PageClient pageClient;
    private ProgressListener progressListener;
    /**
     * Native bridge that decides whether links load and that receives activity results and new
     * intents. It is null before onCreateView and after onDestroyView.
     */
    private NativeLinkHandler jsBridge;

    /**
     * Item identifier from the "itemdata" argument, never null after onActivityCreated. It is sent
     * with coupon clicks and item detail requests, and it is replaced when a trade report returns
     * a click url.
     */
    private String itemData;
    /**
     * Set in onCreate. initWebView needs it for the cache directory, so onCreate must run before
     * onCreateView.
     */
    private Context appContext;


    /**
     * Set by pull-to-refresh; the next doUpdateVisitedHistory clears back history and resets the
     * flag.
     */
    private boolean clearHistoryOnUpdate;
    /**
     * Set by jsReloadWebPage; the next onPageFinished clears back history and resets the flag.
     */
    private boolean reloadPending = false;

    /**
     * An empty value makes loadCurrentUrl do nothing. It is set from the arguments and replaced by
     * openItemUrl.
     */
    private String url = "";
    /**
     * Selects how loadCurrentUrl opens url. 1 hands it to AppRouter, 2, 3 and 7 load it as given,
     * and any other value loads it through appendParams.
     */
    private int pageType = 0;
    /**
     * When true, the default page type loads url without appendParams.
     */
    private boolean ignoreKv;

	private View rootView;

    /**
     * The listener receives page progress and title from ChromeClient; while it is null, these are
     * dropped.
     */
    public void setListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Valid only while the view exists, because webView is null after onDestroyView.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = MainApplication.getAppContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not taken from container.
        rootView = inflater.inflate(R.layout.fragment_web , null);
        initWebView(rootView);
        // The bridge is created after initWebView, and the first load waits for onActivityCreated,
        // so that load finds the bridge set.
        jsBridge = new NativeLinkHandler(this);
        jsBridge.setListener(new NativeLinkHandler.NavigationListener() {
            @Override
            public void onClose() {
                // When the page asks to close, the whole host activity finishes.
                getActivity().finish();
            }

            @Override
            public void onShowLoading() {
				showLoading();
            }

            @Override
            public void onHideLoading() {
                hideLoading();
            }

            @Override
            public void onRefresh() {
                // Reloads the current page directly, unlike pull-to-refresh, which rebuilds the
                // url through loadCurrentUrl.
                webView.reload();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
		if(rootView!=null && rootView.getParent()!=null){ // fragment 1.3 takes the view out of its container first

			ViewGroup vp= (ViewGroup)rootView.getParent();
			vp.removeView(rootView);
		}
        // Once the bridge is dropped, later activity results and new intents are ignored. The
        // WebView is then destroyed and its field cleared, so no WebView call may follow.
        jsBridge = null;
        webView.destroy();
        webView = null;
        if (favicon != null && !favicon.isRecycled()) {
            favicon.recycle();
        }

        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        // getArguments() must be non-null here. A missing url makes every later loadCurrentUrl
        // return without loading.
        this.url = args.getString("url");
        this.pageType = args.getInt("pagetype");

        itemData = args.getString("itemdata");
        ignoreKv = args.getBoolean("ignorekv");

        if (itemData == null) {
            itemData = "";
        }
        loadCurrentUrl();
    }



    @Override
    public void onEvent(int what) {
        // Event codes 1, 2 and 4 reload the page; every other code is ignored.
        switch (what) {
            case 1:
            case 2:
            case 4:
                loadCurrentUrl();
                break;
        }
    }

	protected  void loadCurrentUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getActivity() must be non-null here, and nothing loads once the activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }

        switch (pageType) {
            case 1: {
                // Page type 1 never loads into the WebView. ncl chooses the item detail screen
                // with itemData and pid; otherwise url is opened through AppRouter.openTaobao.
                boolean ncl = false;
                String pid = "";
                Bundle args = getArguments();
                if (args != null) {
                    ncl = args.getBoolean("ncl");
                    pid = args.getString("pid");
                    if (Logger.DEBUG) {
                        log.info("url params:" + args.toString());
                    }
                }
                if (ncl) {
                    AppRouter.openItemDetail(getActivity(), itemData, pid);
                } else {
                    AppRouter.openTaobao(getActivity(), url);
                }
                break;
            }
            case 2:
            case 3:
            case 7: {
                webView.loadUrl(url);
                break;
            }
            default: {
                String newUrl;
                if (!ignoreKv) {
                    newUrl = appendParams(url);
                } else {
                    newUrl = url;
                }

                // the appended parameters carry the access token, so only the base url is logged
                if (Logger.DEBUG) {
                    log.info("newUrl:" + url);
                }
				Log.i("jiekou1","loadUrl: " + url);
                // The value after "itemId" is copied into ApiParams.itemId. The +7 skips
                // "itemId=", so "...?itemId=123&x=1" gives "123&x=1", which is cut at "&" to
                // "123".
                if(newUrl.indexOf("itemId")!=-1){
                	String mitemid=newUrl.substring(newUrl.indexOf("itemId")+7);
				if(mitemid.indexOf("&")!=-1){
					mitemid=mitemid.substring(0,mitemid.indexOf("&"));
				}
					Log.i("jiekou1","loadUrl: " + mitemid);
					ApiParams.itemId=mitemid;
				}
                webView.loadUrl(newUrl);
                break;
            }
        }

    }

    @Override
    public void handleActivityResult (int requestCode,int resultCode 	,Intent data) {
        if(Logger.DEBUG) {
            log.debug("onActivityResult,  resultCode:"+resultCode + ", requestCode : 0x"+ Integer.toHexString(requestCode));
            log.debug("data:" + data);
        }
        // Results are forwarded only while the bridge exists, that is, between onCreateView and
        // onDestroyView.
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        if(Logger.DEBUG) {
            log.debug("handleNewIntent :"+intent);
        }

        if (jsBridge != null) {
            jsBridge.onNewIntent(intent);
        }
    }

    private void onWebPageFinished() {
            // Ends the pull-to-refresh indicator on every finished page, the error page included.
            refreshWebView.onRefreshComplete();

        if(Logger.DEBUG) {
            log.info(" onFinishWebPage is Resume : "+isResumed());
        }
    }


    private void initWebView(View v) {
		 refreshWebView = v.findViewById(R.id.pullwebview);
		 webView=refreshWebView.getRefreshableView();

        // Pull-to-refresh rebuilds and reloads the url and marks the resulting history update to
        // wipe back history, so the refreshed page starts a fresh history.
        refreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                clearHistoryOnUpdate = true;
                loadCurrentUrl();
            }
        });
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Exposes this fragment to page script as "solnofen". Only methods marked
        // @JavascriptInterface can be called from the page, and here that is jsReloadWebPage.
        webView.addJavascriptInterface(this, "solnofen");
        webView.setDrawingCacheEnabled(true);
        WebSettings webseting = webView.getSettings();

        webseting.setJavaScriptEnabled(true);
        webseting.setBlockNetworkImage(false);
        webseting.setDomStorageEnabled(true);
        // The cache path is the app's private "cache" directory, which needs appContext from
        // onCreate.
        String appCacheDir = appContext.getDir("cache", Context.MODE_PRIVATE).getPath();

        webseting.setAppCachePath(appCacheDir);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // an https page loads no http resources: a script from them would reach the JS interface and the token
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webseting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Both clients are inner classes that read this fragment's fields, such as the history
        // flags, itemData and jsBridge.
        chromeClient = new ChromeClient();
        pageClient = new PageClient();

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
    }

    @JavascriptInterface
    public void jsReloadWebPage() {
        // Page script calls this on a WebView thread rather than the UI thread, so the reload is
        // posted with runOnUiThread. Without a network connection, it only shows a toast.
        if (!DensityUtils.isNetworkAvailable(appContext)) {
            Toast.makeText(appContext, R.string.prompt_network_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // reloadPending makes the next onPageFinished clear history, so back does not
                    // return to the page shown before the reload.
                    reloadPending = true;
                    loadCurrentUrl();
                }
            });
        }
    }

    private void showErrorPage() {
        // onPageFinished recognises this exact asset url and clears history, which leaves the
        // error page as the only entry.
        webView.loadUrl("file:///android_asset/weberror_zh.html");
    }



    private boolean isTbDetailUrl(String url) {

        // Detail-page url patterns come from SettingsStore. With none stored, no url counts as a
        // detail page.
        List<String> tbDetailUrls = SettingsStore.getTbItemUrls(appContext);
        if (tbDetailUrls == null || tbDetailUrls.isEmpty()) {
            return false;
        }

        return containsAny(url, tbDetailUrls);
    }

    private void reportTbDetailInfo(String url) {
        Map<String, String> params = UrlParamParser.parse(url);
        // The item id is read from "id", falling back to "itemId".
        String itemId = params.get("id");
        if (TextUtils.isEmpty(itemId)) {
            itemId = params.get("itemId");
        }
        if (Logger.DEBUG) {
            log.info("reportTbDetailInfo itemId:"+itemId);
            log.info("reportTbDetailInfo entryType : "+ItemParams.getInstance().getEntryType());
        }

        ItemParams gd = ItemParams.getInstance();
        // Without an id, the shared item and extra are reset to "". The view is then reported
        // every time, because the cache check below needs an id.
        if (TextUtils.isEmpty(itemId)) {
            gd.setItemId("");
            gd.setExtra("");
        } else {
            // A new id clears extra, which was set for the previous item; a repeated id keeps it.
            if (!TextUtils.equals(itemId, gd.getItemId())) {
                gd.setItemId(itemId);
                gd.setExtra("");
            }
            // An id found in ReportCache was reported successfully before (TradeReportCallback
            // adds it), so it is not reported again.
            if (ReportCache.getInstance().contains(itemId)) {
                return;
            }
        }
        // Reports a "v" trade with empty order fields. The callback keeps the id captured here,
        // not whatever ItemParams holds when the reply arrives.
        AppApi.reportTrade(0, "", "", "", "v", gd.getEntryType(), url, gd.getItemId(), gd.getExtra(), new TradeReportCallback(itemId));
    }

    private void openItemUrl(String itemId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The report reply can arrive after the activity has gone; in that case nothing opens.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Replacing itemData and url makes later reloads and coupon clicks use the returned click
        // url and item.
        itemData = itemId;
        this.url = url;
        AppRouter.openTaobao(getActivity(), this.url);
    }

    private boolean isAlipayPayUrl(String url) {
        // Substring tests against fixed trade_pay.do and batch_payment.do paths on either host.
        return containsAny(url, "maliprod.alipay.com/w/trade_pay.do","maliprod.alipay.com/batch_payment.do","mclient.alipay.com/w/trade_pay.do","mclient.alipay.com/batch_payment.do");
    }

    /**
     * Both overloads return false for null text or an empty pattern list, and true at the first
     * pattern that text contains.
     */
    private boolean containsAny(String text, String ...subStrs) {
        if ( text == null) {
            return false;
        }
        for (String subStr : subStrs) {
            if (text.contains(subStr)) {
                return true;
            }
        }
        return false;
    }

    private boolean containsAny(String text, List<String> subStrs) {
        if ( text == null) {
            return false;
        }
        for (String subStr : subStrs) {
            if (text.contains(subStr)) {
                return true;
            }
        }
        return false;
    }

    private void reportPayInfo(String url) {
        Map<String, String> urlParams = UrlParamParser.parse(url);
        // Order ids come straight from the payment url's query, and any missing parameter is
        // passed on as null.
        String payOrderId = urlParams.get("pay_order_id");
        String tradeNoId = urlParams.get("alipay_trade_no");
        String sid = urlParams.get("sid");

        if (Logger.DEBUG) {
            log.warn("pay_order_id : " + payOrderId);
            log.warn("alipay_trade_no : " + tradeNoId);
            log.warn("s_id : "+ urlParams.get("s_id"));
            log.warn("sid : "+ sid);
        }


        ItemParams gd = ItemParams.getInstance();
        // Reported as type "p" with the item and extra left by the last detail view. No callback
        // is given, so the outcome is not handled.
        AppApi.reportTrade(0, payOrderId, tradeNoId, sid, "p", gd.getEntryType(), url, gd.getItemId(), gd.getExtra(), null);

    }

    /**
     * Callback for detail-view reports: it caches the item id it was created with and opens the
     * returned click url.
     */
    class TradeReportCallback implements ApiCallback<TradeReportData> {

        private String itemId;

        public TradeReportCallback(String itemId) {
            this.itemId = itemId;
        }

        @Override
        public void onSuccess(TradeReportData data, String msg) {

            // The id is cached only on success, so a failed report is tried again on the next
            // visit to the item.
            if (!TextUtils.isEmpty(itemId)) {
                ReportCache.getInstance().add(itemId);
            }
            // A null data skips opening, and openItemUrl also ignores an empty click url.
            if (data != null) {
                openItemUrl(itemId, data.getClickUrl());
            }
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    }

    class PageClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            // When a loaded resource's url contains this path, itemData is sent to
            // AppApi.favoriteItem with no callback.
            if (url.contains("://wgo.mmstat.com/alimama_ads.item_coupon.click_apply_coupon")) {
                if (Logger.DEBUG) {
                    log.debug("onLoadResource \uff1a "+url);
                }
                AppApi.favoriteItem(itemData, null);
            }
        }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

        @Override
        public void onPageFinished(WebView view, String url) {
        	// History is cleared once the error page, or a page reloaded from script, finishes
        	// loading. The refresh indicator ends in either case.
        	if(TextUtils.equals("file:///android_asset/weberror_zh.html",url) || reloadPending) {
                reloadPending = false;
                webView.clearHistory();
            }
        	onWebPageFinished();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (clearHistoryOnUpdate) {
                clearHistoryOnUpdate = false;
                webView.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            if (Logger.DEBUG) {
                log.warn("onReceivedError \uff1a "+errorCode+", "+description+","+failingUrl);
            }
            if(errorCode == WebViewClient.ERROR_CONNECT ||
                errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                // these errors keep the current page instead of showing the error page
            } else {
                showErrorPage();
            }

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if(Logger.DEBUG) {
                log.warn("onReceivedError new API ");
            }
            // Only main-frame failures are handled, so a failed image or script does not swap the
            // page for the error page.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if(Logger.DEBUG) {
                log.info("shouldOverrideUrlLoading : "+url);
            }

            if (url.contains("tbopen://") || url.contains("taobao://")) {
                return true;
            }
            if (url.contains("weixin://") || url.contains("pinduoduo://")) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Reporting does not consume the link. After a detail or payment report, the url still
            // goes to the bridge, whose answer decides whether the WebView loads it.
            if (isTbDetailUrl(url)) {
                reportTbDetailInfo(url);
            }

            ItemParams.getInstance();

            if (isAlipayPayUrl(url)) {
                reportPayInfo(url);
            }

            return jsBridge.handleUrl(url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebViews call this overload. It forwards the url so both paths apply the same
            // rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    /**
     * Implemented by the host to receive page load progress and the page title from ChromeClient.
     */
    public interface ProgressListener {
        void onProgress(int newProgress);
        void onTitle(String title);
    }

    class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressListener != null) {
                progressListener.onProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            if (progressListener != null) {
                progressListener.onTitle(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            if(Logger.DEBUG) {
                log.verbose("onJsAlert : "+message);
            }
            // Confirms every alert at once and returns true, so no dialog appears and the page
            // script continues as if the alert were accepted.
            result.confirm();
            return true;
        }
    }

    private String appendParams(String url) {

        // Adds only the keys missing from url's query. Each appended pair starts with "&" except
        // ct, and a leading "&" is dropped when ct was already present.
        Map<String, String> params = UrlParamParser.parse(url);
        StringBuilder sb = new StringBuilder();
        if (!params.containsKey("ct")) {
            sb.append("ct").append("=").append("0");
        }
        if (!params.containsKey("ver")) {
            sb.append("&").append("ver").append("=").append("3.2.0");
        }
        if (!params.containsKey("agrtver")) {
            sb.append("&").append("agrtver").append("=").append("9.6");
        }
        if (!params.containsKey("channel")) {
            String channel = MainApplication.getChannel();
            sb.append("&").append("channel").append("=").append(channel);
        }
        if (!params.containsKey("netType")) {
            int netType = DensityUtils.getNetType(appContext);
            sb.append("&").append("netType").append("=").append(netType);
        }
        if (!params.containsKey("ts")) {
            sb.append("&").append("ts").append("=").append(System.currentTimeMillis());
        }
        if (!params.containsKey("token")) {
            String accessToken = UserStore.getAccessToken(appContext);
            // The token pair is left out when no access token is stored.
            if (!TextUtils.isEmpty(accessToken)) {
                sb.append("&").append("token").append("=").append(accessToken);
            }
        }
        if (sb.length() > 0 && sb.charAt(0) == '&') {
            sb.deleteCharAt(0);
        }

        // If no key is missing, the builder stays empty and the url gains only a trailing "&" or
        // "?".
        if (url.contains("?")) {
            return url+"&"+sb.toString();
        }

        return url+"?"+sb.toString();
    }
}
