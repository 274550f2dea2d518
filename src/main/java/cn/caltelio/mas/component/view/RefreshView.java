package cn.caltelio.mas.component.view;

/**
 * A screen that can be told to reload its content.
 */
public interface RefreshView extends BaseView {
    void refresh();
}
