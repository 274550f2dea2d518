package cn.caltelio.mas.component.view;

/**
 * Main app shell contract covering exit, the update check progress and update prompts.
 */
public interface AppMainView extends BaseView {
    void exit();
    void dismissProgressDialog();
    void showProgressDialog();
    void updateMerchantName(String title);
    void showUpdateDialog(String updateContent);
}
