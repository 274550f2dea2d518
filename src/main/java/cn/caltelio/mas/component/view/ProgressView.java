package cn.caltelio.mas.component.view;

/**
 * Screen contract for a loading state plus a retry view.
 */
public interface ProgressView extends BaseView {
    void setLoadingState(boolean active, int titleResId);

    void hideProgress();

    void showRetryView();

    void hideRetryView();
}
