/*
 * Screen contract for an application's detail bean, extra rows given as string arrays, and a
 * status dialog.
 */
package cn.caltelio.mas.component.view;

import cn.caltelio.mas.model.bean.ApplyDetailsResponseBean;

import java.util.List;

public interface ApplyDetailsView extends BaseView {
    void initInfo(ApplyDetailsResponseBean bean);
    void addMoreInfo(List<String[]> listUrl);
    void showStatusDialog(String message);
}
