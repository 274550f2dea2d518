/*
 * Main merchant screen contract. It starts scanning, shows verification results and invalid-code
 * or update dialogs, and switches content by fragment tag. It also sets menu visibility, the
 * unread message indicator, and titles and tab titles, each given as a resource id or a string.
 */
package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.VerifyResponseBean;

public interface MerchantView extends BaseView {
    void startScan(String name, String qrCodeUrl);
    void exit();
    void showVerifyResult(VerifyResponseBean bean, String code);
    void setMenuVisibility(boolean main, boolean message, boolean mine);
    void showMenuImage();
    void hideMenuImage();
    void cancelUpdateDialog();
    void updateUnReadMsg(boolean isAdd);
    void setMerchantTitle(int titleId);
    void changeContent(String fragmentTag);
    void setMerchantTitle(String title);
    void showUpdateDialog(String message);
    void setTabTitle(int tabId);
    void setTabTitle(String tab);
    void showInvalidCodeDialog(String message);
}
