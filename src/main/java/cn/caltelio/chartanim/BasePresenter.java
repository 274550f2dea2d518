package cn.caltelio.chartanim;

/**
 * Implementations cancel the network requests they have started.
 */
public interface BasePresenter {
    /**
     * clear the Requests
     */
    void clear();
}
