package cn.caltelio.mas.component.view;

/**
 * Main app shell contract covering exit, logout and update prompts.
 */
public interface AppMainView extends BaseView {
    void exit();
    void logout();
    void checkUpdate();
    void updateMerchantName(String title);
    void showUpdateDialog(String url);
}
