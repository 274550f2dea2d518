/*
 * Collects the settings of one network call and turns them into a queued request: a JSON request
 * for GET or POST, a multipart upload, or a file download. Callers pick a constructor for the kind
 * of call and may set the method, parameters, retry policy and listeners. They then call one send
 * method. Each send method first calls onRequestStart, then builds a request wired to listener
 * objects that hold this HttpRequest and report back through mRequestListener. The request is
 * added to RequestManager's queue under mTag, so cancelAll can drop it.
 */
package cn.caltelio.chartanim;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

public class HttpRequest {
    /**
     * Request parameters, sent as the JSON body for POST and as form fields for multipart uploads.
     */
    protected HashMap<String, Object> mParams = new HashMap<>();
    protected RetryPolicy mRetryPolicy = null;
    protected int mExecuteType;
    protected int mMethod;
    protected String mUrl;
    protected String mTag;
    protected ResponseCallback mRequestListener;
    protected DownloadListener mDownloadListener;
    protected Map<String, String> mFiles;
    protected String mFilePath;

    public HttpRequest() {
    }

    /**
     * This is the only constructor that sets GET explicitly.
     */
    public HttpRequest(String url, String tag) {
        mMethod = Request.Method.GET;
        mUrl = url;
        mTag = tag;
    }

    /**
     * Upload form: one file stored under the given form key.
     */
    public HttpRequest(String url, String key, String filePath, String tag) {
        mFiles = new HashMap<>();
        mFiles.put(key, filePath);
        mUrl = url;
        mTag = tag;
    }

    /**
     * Download form: the response body is written to filePath.
     */
    public HttpRequest(String url, String filePath, String tag) {
        mFilePath = filePath;
        mUrl = url;
        mTag = tag;
    }

    /**
     * Cancels every queued request that carries this tag.
     */
    public static void cancelAll(Object tag) {
        RequestManager.cancelAll(tag);
    }

    protected Response.Listener<File> createFileListener() {
        return new FileResponseListener(this);
    }

    protected ErrorListener createErrorListener() {
        return new ErrorResponseListener(this);
    }

    protected Response.Listener<JSONObject> createJsonListener() {
        return new JsonResponseListener(this);
    }

    protected Response.Listener<String> createStringListener() {
        return new StringResponseListener(this);
    }

    /**
     * 设置请求方式(暂时只支持POST、GET)
     * @param method
     */
    public void setMethod(int method){
        mMethod = method;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    /**
     * The listener objects read this field when the response arrives, so a later change here still
     * reaches pending requests.
     */
    public void setRequestListener(ResponseCallback<?> requestListener) {
        mRequestListener = requestListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    public void addParam(String key, Object value) {
        // Adding any parameter switches the method to POST, overriding an earlier setMethod.
        mMethod = Request.Method.POST;
        mParams.put(key, value);
    }

    public void sendJsonRequest() {
        mExecuteType = 2;
        if (mRequestListener != null) {
            mRequestListener.onRequestStart();
        }
        // Only GET and POST are handled; for any other method value, nothing is queued after
        // onRequestStart.
        if (mMethod == Request.Method.GET) {
            HeaderJsonRequest jsonRequest = new HeaderJsonRequest(mMethod, mUrl, null, createJsonListener(), createErrorListener());
            if (mRetryPolicy != null) {
                jsonRequest.setRetryPolicy(mRetryPolicy);
            }
            RequestManager.addRequest(jsonRequest, mTag);
        } else if (mMethod == Request.Method.POST) {
            // The parameter map becomes the JSON body.
            HeaderJsonRequest jsonRequest = new HeaderJsonRequest(mMethod, mUrl, new JSONObject(mParams), createJsonListener(), createErrorListener());
            if (mRetryPolicy != null) {
                jsonRequest.setRetryPolicy(mRetryPolicy);
            }
            RequestManager.addRequest(jsonRequest, mTag);
        }
    }

    public void startDownload() {
        mExecuteType = 4;
        if (mRequestListener != null) {
            mRequestListener.onRequestStart();
        }
        // Resume is off for this constructor, so the file is always written from the start.
        FileDownloadRequest request = new FileDownloadRequest(mUrl, mFilePath, createFileListener(), createErrorListener());
        if (mRetryPolicy != null) {
            request.setRetryPolicy(mRetryPolicy);
        }
        // Caching is off so every download reaches the network, and the download listener receives
        // the progress posts.
        request.setShouldCache(false);
        request.setLoadingListener(mDownloadListener);
        RequestManager.addRequest(request, mTag);
    }

    public void sendMultipartPost() {
        mExecuteType = 3;
        if (mRequestListener != null) {
            mRequestListener.onRequestStart();
        }
        MultipartRequest request = new MultipartRequest(mUrl, createStringListener(), createErrorListener());
        if (mRetryPolicy != null) {
            request.setRetryPolicy(mRetryPolicy);
        }
        // Parameters and files given earlier go into the multipart body.
        request.addParams(mParams);
        request.addFiles(mFiles);
        RequestManager.addRequest(request, mTag);
    }

}
