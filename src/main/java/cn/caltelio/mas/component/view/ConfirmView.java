package cn.caltelio.mas.component.view;

/**
 * A screen that shows the logout toast.
 */
public interface ConfirmView extends BaseView {
    void showLogoutToast();
}
