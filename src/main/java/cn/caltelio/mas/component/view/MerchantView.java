package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.VerifyResponseBean;

/**
 * Merchant screen contract. Title and tab each have int and String overloads, so callers pick by
 * argument type.
 */
public interface MerchantView extends BaseView {
    void showMerchantInfo(String name, String date);
    void hideMerchantLoading();
    void showVerifyResult(VerifyResponseBean bean, String code);
    void setMenuVisibility(boolean login, boolean mine, boolean message);
    void showQrCode();
    void showLoginView();
    void hideLoginView();
    /**
     * The flag says whether the unread indicator is being added.
     */
    void updateUnReadMsg(boolean isAdd);
    void setMerchantTitle(int titleId);
    void changeContent(String title);
    void setMerchantTitle(String title);
    void showUpdateDialog(String message);
    void setTabTitle(int tabId);
    void setTabTitle(String tab);
    void showInvalidCodeDialog(String message);
}
