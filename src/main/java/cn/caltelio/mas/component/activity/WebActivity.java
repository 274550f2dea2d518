/*
 * Shows a web page in a WebView whose title and address arrive in the launching intent's extras.
 * onCreate builds the WebView in code, adds it to a container from the layout, configures it, and
 * attaches three helpers that each hold this activity. One of them, WebProgressChromeClient,
 * writes load progress into progressBar. The back key first walks the page history and only leaves
 * the screen when there is none. onDestroy takes the WebView out of its container before
 * destroying it.
 */
package cn.caltelio.mas.component.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.caltelio.lib.widget.ProgressBarDeterminate;
import cn.caltelio.chartanim.MimeLogger;
import cn.caltelio.chartanim.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity {
    /**
     * Read once from the "URL" extra in onCreate and loaded into the WebView.
     */
    String mUrl;
    /**
     * Package-private so that WebProgressChromeClient can update it while a page loads.
     */
    ProgressBarDeterminate progressBar;
    private FrameLayout webContainer;
    private WebView webView;

    /**
     * Returns null, meaning this screen runs with no presenter class.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    /**
     * Returns null, meaning this screen runs with no view interface.
     */
    @Override
    protected Class getViewClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_web_activity);
        // The screen expects an extras bundle carrying "URL" and, optionally, "title".
        Bundle bundle = getIntent().getExtras();
        // Without a "title" extra, the application name is shown as the title.
        String mTitleName = bundle.getString("title", getString(R.string.app_name));
        showTitle(mTitleName);
        setBackButtonVisibility(View.VISIBLE);
        // 链接
        this.mUrl = bundle.getString("URL");
        // 页面
        webContainer = (FrameLayout) findViewById(R.id.webtransfer_container);
        // This must be assigned before the page starts loading, because WebProgressChromeClient
        // writes to it on every progress change.
        progressBar = (ProgressBarDeterminate) findViewById(R.id.progress_bar_transfer);
        // The WebView is created with the application context and placed inside the layout's
        // container, instead of being declared in the layout file.
        webView = new WebView(getApplicationContext());
        webContainer.addView(webView);
        // 页面参数
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The page client, progress client and download listener each keep a reference to this
        // activity, and onDestroy clears them.
        webView.setWebViewClient(new WebPageViewClient(this));
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // 向页面暴露本 Activity
        webView.addJavascriptInterface(this, "caltelio");
        // 加载链接
        MimeLogger.logInfo("URL is => " + mUrl);
        // Loading starts last, after every setting and helper is in place, so the first page uses
        // all of them.
        webView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        // Guards against a destroy that happens before onCreate has created the WebView.
        if (webView != null) {
            // The WebView is detached from the container and hidden before destroy is called on
            // it.
            webContainer.removeAllViews();
            webView.removeAllViews();
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKey;
        // The history check runs for every key, but navigation happens only for the back key when
        // the WebView has a previous page.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            onKey = true;
        } else {
            // Other keys, and back with no page history, get the default handling, which for back
            // closes the screen.
            onKey = super.onKeyDown(keyCode, event);
        }
        return onKey;
    }

    @Override
    protected void onPause() {
        if (webView != null) {
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (webView != null) {
        }
        super.onResume();
    }
}
