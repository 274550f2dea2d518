/*
 * Streams an HTTP response body into a file on disk, optionally resuming a partly written file,
 * and reports progress while it writes. The network layer calls downloadFile with the raw OkHttp
 * response, which writes the body, posts progress through updateProgress and returns the file path
 * as bytes. parseNetworkResponse likewise reads the response data as a file path, and
 * deliverResponse hands the File to the listener. getHeaders and downloadFile both read
 * mAppendRange, and downloadFile clears it when the server gives no sign of range support.
 */
package cn.caltelio.chartanim;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import okhttp3.ResponseBody;

public class FileDownloadRequest extends BaseRequest<File> {
    private final Response.Listener<File> mListener;
    /**
     * When true, a Range header asks for the bytes after the existing file, and the body is
     * appended instead of overwriting the file.
     */
    private boolean mAppendRange;
    private String mFilePath;
    /**
     * Created on the first progress update and reused for every later post.
     */
    private TransferProgress mProgress;

    /**
     * Creates a new download request with the given method.
     *
     * @param method
     * @param url           URL to download from
     * @param filePath      path of the file the body is written to
     * @param appendRange   whether to resume an existing file
     * @param listener      Listener to receive the downloaded File
     * @param errorListener Error listener, or null to ignore errors
     */
    public FileDownloadRequest(int method, String url, String filePath, boolean appendRange, Response.Listener<File> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mFilePath = filePath;
        mAppendRange = appendRange;
    }

    public FileDownloadRequest(String url, String filePath, Response.Listener<File> listener, ErrorListener errorListener) {
        this(Method.GET, url, filePath, false, listener, errorListener);
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        // The data is read as a path string, matching the path bytes that downloadFile returns.
        // Empty data becomes a ParseError, and no cache entry is passed.
        String filePath = new String(response.data);
        return  response.data.length>0 ? Response.success(new File(filePath),null) :
                Response.error(new ParseError(response));
    }

    @Override
    protected void deliverResponse(File response) {
        if(mListener!=null){
            mListener.onResponse(response);
        }
    }

    /**
     * Progress is posted only when both a loading listener and a delivery are set; otherwise the
     * values are only stored.
     */
    public void updateProgress(boolean finished, long current, long total) {
        if (mProgress == null) {
            mProgress = new TransferProgress(this);
        }
        mProgress.setCurrent(current);
        mProgress.setFinished(finished);
        mProgress.setTotal(total);
        if (mLoadingListener != null && mDelivery != null) {
            mDelivery.postProgress(mProgress);
        }
    }

    @Override
    public byte[] downloadFile(okhttp3.Response resonse) throws RequestCanceledException, IOException {
        byte[] bytes = null;
        int code = resonse.code();
        if (resonse.isSuccessful()) {

            long tempSkip = 0;
            // Resume is kept only if the server also advertises byte ranges; otherwise the file is
            // rewritten from the start.
            mAppendRange = mAppendRange&&isRangeSupported(resonse);
            ResponseBody entity = resonse.body();
            File file = new File(mFilePath);
            // Missing parent directories and an empty file are created before the stream is
            // opened.
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (dir.exists() || dir.mkdirs()) {
                    file.createNewFile();
                }
            }
            long total = 0;
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            BufferedInputStream bis = null;
            try {

                if (mAppendRange) {
                    // When resuming, counting starts at the existing file length. For example,
                    // 1000 bytes on disk and a body of 4000 give a total of 5000 and a first
                    // report of 1000.
                    tempSkip = total = file.length();
                    fos = new FileOutputStream(mFilePath, true);
                } else {
                    fos = new FileOutputStream(mFilePath);
                }

                // contentLength is only the length of the body being received, so adding it to the
                // bytes already on disk gives the size of the whole file.
                total += entity.contentLength();
                int size;
                byte[] tmp = new byte[4096];
                bis = new BufferedInputStream(entity.byteStream());
                bos = new BufferedOutputStream(fos);

                // Cancellation is checked before the copy starts and again after each written
                // chunk, and ends the download with RequestCanceledException.
                if (isCanceled()) {
                    throw new RequestCanceledException();
                }
                updateProgress(false, tempSkip, total);

                // progress is posted at most once per percent
                long lastReported = tempSkip;
                while ((size = bis.read(tmp)) != -1) {
                    bos.write(tmp, 0, size);
                    tempSkip += size;
                    if (isCanceled()) {
                        throw new RequestCanceledException();
                    }
                    // Integer math posts progress once the bytes since the last report reach 1% of
                    // the total; with a total of 5000 that means every 50 bytes or more.
                    if ((tempSkip - lastReported) * 100 / total >= 1) {
                        updateProgress(false, tempSkip, total);
                        lastReported = tempSkip;
                    }
                }
                bos.flush();
                // The final report always marks the download finished, with current equal to
                // total.
                updateProgress(true, total, total);
                bytes = mFilePath.getBytes();
            } finally {
                // Closing bos also closes fos, which it wraps.
                entity.close();
                closeQuietly(bos);
                closeQuietly(bis);
            }
        } else {
            // A 416 status gets its own message; any other non-success status throws a bare
            // IOException.
            if (code == 416) {
                throw new IOException("may be the file have been download finished.");
            } else {
                throw new IOException();
            }
        }
        return bytes;
    }

    /**
     * 是否允许断点续传
     *
     * @param response 请求响应
     * @return true:允许断点续传<br>false:不允许断点续传/此链接不支持断点续传
     */
    public boolean isRangeSupported(okhttp3.Response response) {
        // Accept-Ranges decides when it is present and must equal "bytes". Only when that header
        // is absent is a Content-Range starting with "bytes" accepted.
        boolean supported = false;
        if (null != response) {
            String value = response.header("Accept-Ranges");
            if (value != null) {
                supported = "bytes".equals(value);
            } else {
                value = response.header("Content-Range");
                if (value != null && null != value && value.startsWith("bytes")) {
                    supported = true;
                }
            }
        }
        return supported;
    }

    /**
     * Any failure while closing is swallowed, including Errors.
     */
    public void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            // do nothing
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // In resume mode only the Range header is sent, and only if the file already has bytes.
        // Otherwise the shared headers from RequestManager are copied in.
        if (mAppendRange) {
            File file = new File(mFilePath);
            long downloadByte = file.isFile() && file.exists() ? file.length() : 0L;
            if (downloadByte > 0)
                headers.put("RANGE", "bytes=" + downloadByte + "-");
        }else{
            headers.putAll(RequestManager.getHeaders());
        }
        return headers;
    }

}
