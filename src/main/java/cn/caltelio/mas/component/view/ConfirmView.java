package cn.caltelio.mas.component.view;

/**
 * A screen with a single confirm action.
 */
public interface ConfirmView extends BaseView {
    void confirm();
}
