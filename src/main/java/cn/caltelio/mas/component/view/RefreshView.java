package cn.caltelio.mas.component.view;

/**
 * A screen that can be told to close.
 */
public interface RefreshView extends BaseView {
    void exit();
}
