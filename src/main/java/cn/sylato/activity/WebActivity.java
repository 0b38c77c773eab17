package cn.sylato.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.widget.ProgressWebView;

import com.blankj.utilcode.util.LogUtils;

/**
 * Shows the page of the "url" extra under the "title" extra: terms, privacy and help pages,
 * notices, the support chat, app links and the H5 pay pages. Links open in the same view, except
 * other schemes (a wallet app, a phone number), which go to the app that handles them. Back steps
 * back through the page history before it closes the screen.
 */
public class WebActivity extends BaseActivity {
    private static final String TAG = "WebActivity";
    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // Other schemes go to the system. With no app for one, it is only logged; true
                    // still stops the WebView from loading it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtils.eTag(TAG, "no app for " + url);
                }
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // the pages' host follows API_URL, as every client's does
        if (System.getProperty("API_URL") != null) url = url.replaceFirst("^https?://[^/]+", System.getProperty("API_URL"));
        LogUtils.dTag(TAG, "url=" + url);
        webView.loadUrl(url);
    }

    @Override
    public void back(View view) {
        // Back steps through the page history first and closes the screen only at its start.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System Back takes the same path as the title bar's back.
        back(null);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
