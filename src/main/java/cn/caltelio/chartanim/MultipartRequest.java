package cn.caltelio.chartanim;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * POSTs params and files as multipart/form-data and hands on the response body as a String. Each
 * file goes in a part named by its key, with the file's own name.
 */
public class MultipartRequest extends BaseRequest<String> {
    private final Response.Listener<String> mListener;
    private final Map<String, Object> mParams = new HashMap<String, Object>();
    private final Map<String, String> mFiles = new HashMap<String, String>();
    /** Built once, so a retry sends the same boundary as its Content-Type. */
    private MultipartBody mBody;

    public MultipartRequest(String url, Response.Listener<String> listener, ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
    }

    public void addParams(Map<String, Object> params) {
        if (params != null) {
            mParams.putAll(params);
        }
    }

    /**
     * @param files part name to file path
     */
    public void addFiles(Map<String, String> files) {
        if (files != null) {
            mFiles.putAll(files);
        }
    }

    private MultipartBody getMultipartBody() {
        if (mBody == null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                builder.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
            for (Map.Entry<String, String> file : mFiles.entrySet()) {
                File f = new File(file.getValue());
                builder.addFormDataPart(file.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
            mBody = builder.build();
        }
        return mBody;
    }

    @Override
    public String getBodyContentType() {
        return getMultipartBody().contentType().toString();
    }

    @Override
    public byte[] getBody() {
        Buffer buffer = new Buffer();
        try {
            getMultipartBody().writeTo(buffer);
        } catch (IOException e) {
            // Volley reports an exception thrown here as the request's error.
            throw new IllegalStateException("cannot read the files to upload", e);
        }
        return buffer.readByteArray();
    }

    @Override
    public Map<String, String> getHeaders() {
        // A copy of the shared headers, as HeaderJsonRequest sends.
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(RequestManager.getHeaders());
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
