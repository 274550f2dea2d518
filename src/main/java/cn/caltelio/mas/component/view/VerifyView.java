package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.VerifyResponseBean;

/**
 * Verification screen contract. Each month or total label call comes with showLoanInfo for the
 * figures.
 */
public interface VerifyView extends BaseView {
    boolean isAttached();
    void showVerifyResult(VerifyResponseBean bean, String code);
    void showMonthLabelsInTenThousands();
    void showTotalLabelsInTenThousands();
    void showMonthLabels();
    void showTotalLabels();
    void startLoginView();
    void cancelCodeDialog();
    void showLoanInfo(String loanAmount, String applyCount);
    void setTitle(String title);
    void showInvalidCodeDialog(String message);
    /**
     * Receives the error code as an int.
     */
    void showErrorInfoToast(int errorCode);
}
