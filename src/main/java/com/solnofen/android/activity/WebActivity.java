package com.solnofen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quandaren.android.R;
import com.solnofen.android.fragment.WebViewFragment;

/**
 * A web page under the shared title bar, which shows the page's title; the "hideTitleBar" extra
 * hides it. The page is a WebViewFragment, given this screen's extras, so its native:// links go
 * to NativeLinkHandler and a closewin link closes this screen.
 */
public class WebActivity extends BaseActivity {

    WebViewFragment webView;
    String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        resolveIntentUrl();

        TextView title = findViewById(R.id.tv_titlebar_text);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> onBackPressed());
        if (getIntent().getBooleanExtra("hideTitleBar", false)) {
            findViewById(R.id.titlebar_panel).setVisibility(View.GONE);
        }

        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        args.putString("url", pageUrl);
        webView = new WebViewFragment();
        webView.setArguments(args);
        webView.setListener(new WebViewFragment.ProgressListener() {
            @Override
            public void onProgress(int newProgress) {
            }

            @Override
            public void onTitle(String text) {
                title.setText(text);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.web_container, webView).commit();
    }

    void resolveIntentUrl() {
        pageUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
