package cn.caltelio.mas.component.view;

/**
 * Login screen contract: the login button state and the screens that follow a login.
 */
public interface ProgressView extends BaseView {
    void setLoginButtonState(boolean enabled, int backgroundResId);

    void exit();

    void startMainView();

    void startChangePasswordView();
}
