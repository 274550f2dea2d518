/*
 * Verification result screen contract: it shows the result bean, or an error code with its
 * message.
 */
package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.VerifyResponseBean;

public interface ResultView extends BaseView {
    void initView(VerifyResponseBean bean);
    void showErrorMessage(int errorCode, String detailMessage);
}
