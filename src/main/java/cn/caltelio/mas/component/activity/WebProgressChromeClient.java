/*
 * Mirrors the WebView's load progress, an integer from 0 to 100, onto the owning WebActivity's
 * progress bar.
 */
package cn.caltelio.mas.component.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebProgressChromeClient(WebActivity target) {
        this.activity = target;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The base behaviour runs first, then the value is copied to the bar; for example, 40 sets
        // the bar to 40.
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }
}
