package cn.caltelio.chartanim;

/**
 * One progress report of a request. When run, it hands its values to the request's loading
 * listener; the flag set with setFinished is the listener's first argument.
 */
public class TransferProgress implements Runnable {
    private final BaseRequest<?> mRequest;
    private boolean mFinished;
    private long mCurrent;
    private long mTotal;

    public TransferProgress(BaseRequest<?> request) {
        mRequest = request;
    }

    public void setFinished(boolean finished) {
        mFinished = finished;
    }

    public void setCurrent(long current) {
        mCurrent = current;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    @Override
    public void run() {
        DownloadListener listener = mRequest.mLoadingListener;
        if (listener != null) {
            listener.onProgress(mFinished, mTotal, mCurrent);
        }
    }
}
