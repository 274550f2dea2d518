/*
 * Message detail screen contract: it fills from the detail bean, opens a loan detail or a URL, or
 * closes.
 */
package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.MsgSubDetailBean;

public interface MsgDetailView extends BaseView {


    void initView(MsgSubDetailBean result);

    void startLoanDetail(String loanNo);

    void startToInfo(String url);

    void exit();

    void showLoadFailToast(int errorResId);
}
