package cn.caltelio.chartanim;

/**
 * Download progress listener, called on the main thread.
 */
public interface DownloadListener {

    /**
     * @param finished true on the last report
     * @param total    bytes in all, or -1 when the server gives no length
     * @param current  bytes done so far
     */
    public void onProgress(boolean finished, long total, long current);
}
