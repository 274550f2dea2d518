/*
 * Switches the WebActivity's progress bar on WebView page events: shown at every page start and
 * hidden at every finish. The base class methods run first, so the default handling still happens.
 */
package cn.caltelio.mas.component.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the page's WebView and shows the progress bar only while a page loads.
 */
class WebPageViewClient extends WebViewClient {
    final WebActivity activity;

    WebPageViewClient(WebActivity target) {
        this.activity = target;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE rather than INVISIBLE, so the bar's space goes back to the layout once the page has
        // loaded.
        activity.progressBar.setVisibility(View.GONE);
    }
}
