/*
 * Base for Volley requests that read their own response body, with a delivery object and an
 * optional listener that subclasses use to report progress while streaming.
 */
package cn.caltelio.chartanim;

import com.android.volley.Request;

import java.io.IOException;

/**
 * A Volley request whose response body is read by the request itself: OkHttpStack hands the open
 * response to downloadFile on the network thread, so a subclass can stream the body to disk and
 * post its progress through mDelivery to mLoadingListener.
 *
 * @param <T> result type
 */
public abstract class BaseRequest<T> extends Request<T> {
    /** Posts progress reports to the main thread. */
    protected ProgressDelivery mDelivery = new ProgressDelivery();
    /** Receives the progress reports, or null for none. */
    protected DownloadListener mLoadingListener;

    public BaseRequest(int method, String url, ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void setLoadingListener(DownloadListener loadingListener) {
        mLoadingListener = loadingListener;
    }

    /**
     * Reads the response on the network thread. The bytes returned reach parseNetworkResponse as
     * the response data; by default they are the whole body.
     */
    public byte[] downloadFile(okhttp3.Response response) throws IOException {
        // Reading the whole body buffers it in memory and gives no progress reports; a subclass
        // that streams should override this and return what parseNetworkResponse needs.
        return response.body().bytes();
    }
}
