/*
 * Web page activity that picks its starting address from the launching intent and, when back is
 * pressed, walks the web history before leaving. resolveIntentUrl fills the inherited pageUrl
 * field.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.config.UrlUtil;
import common.kit.util.AppLauncher;
import app.util.Logger;
import common.UrlParamParser;

import java.util.Map;

public class DetailActivity extends WebActivity {

    private  static Logger logger = Logger.getLogger(DetailActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void resolveIntentUrl() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        pageUrl = intent.getStringExtra("url");

        // links with the htmmall scheme carry the page url as a query parameter
        String scheme = intent.getScheme();
        // For example, a link with scheme htmmall and host openpage has its url query value passed
        // through UrlUtil.buildUrl into pageUrl. With any other host, or with no data, the url
        // extra read above is kept.
        if ("htmmall".equals(scheme)) {
            Uri uri = intent.getData();
            if (Logger.DEBUG) logger.debug("Uri:" + uri);

            String openmode = null;
            String url = null;
            if (uri != null) {
                openmode = uri.getHost();
                Map<String, String> param = UrlParamParser.parse(uri.toString());
                url = param.get("url");
            }

            if ("openpage".equals(openmode)) {
                pageUrl = UrlUtil.buildUrl(url);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // When there is no page left to go back to, the package name is passed to
        // AppLauncher.launch before this activity finishes, in place of the default back handling.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AppLauncher.launch(context, this.getPackageName());
            finish();
        }
    }
}
