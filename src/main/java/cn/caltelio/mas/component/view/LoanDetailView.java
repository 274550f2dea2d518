/*
 * Screen contract for a loan's details: it fills from the detail bean, appends string-array rows,
 * and shows the buy-back dialog or an error message.
 */
package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.BuyBackResponseBean;
import cn.caltelio.mas.model.bean.LoanDetailResponseBean;

import java.util.List;

public interface LoanDetailView extends BaseView {
    void initView(LoanDetailResponseBean bean);
    void addMoreInfo(List<String[]> list);
    void showBuyBackDialog(BuyBackResponseBean bean);
    void showByBackErrorDialog(String message);
}
