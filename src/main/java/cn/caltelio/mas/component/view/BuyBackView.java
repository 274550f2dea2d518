/*
 * Screen contract for a buy-back detail: showing its info, enabling submit, reacting to a
 * successful submit or a status string, and going back.
 */
package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.BuyBackDetailInfo;

public interface BuyBackView extends BaseView{
    void showBuyBackInfo(BuyBackDetailInfo info);

    void updateSubmitButton(boolean enable);

    void onSubmitBuyBackSuccess(BuyBackDetailInfo info);

    void updateUIByBuyBackStatus(String status);

    void goBack();
}
