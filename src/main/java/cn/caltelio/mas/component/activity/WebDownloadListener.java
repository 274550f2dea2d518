/*
 * Opens the download URL with an ACTION_VIEW intent started from the WebActivity, so another
 * installed app handles the file. User agent, disposition, MIME type and length are ignored.
 */
package cn.caltelio.mas.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a link that the page can't show (a file to download) to the system.
 */
class WebDownloadListener implements DownloadListener {
    final WebActivity activity;

    WebDownloadListener(WebActivity target) {
        this.activity = target;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
