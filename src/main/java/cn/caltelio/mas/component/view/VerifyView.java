package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.VerifyResponseBean;

/**
 * Verification screen contract. The countdown calls pair with the enable and disable calls for the
 * code button.
 */
public interface VerifyView extends BaseView {
    boolean isVerifyInputValid();
    void showVerifyResult(VerifyResponseBean bean, String code);
    void showCodeSentTip();
    void hideCodeSentTip();
    void startCountdown();
    void stopCountdown();
    void enableCodeButton();
    void disableCodeButton();
    void showVerifyMessage(String title, String subtitle);
    void setTitle(String title);
    void showInvalidCodeDialog(String message);
    /**
     * Receives the failure count as an int.
     */
    void showErrorInfoToast(int failCountNum);
}
