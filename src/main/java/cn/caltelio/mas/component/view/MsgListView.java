/*
 * Message list screen contract: it exposes its adapter and attached state, and ends a refresh or a
 * load-more with the fetched items.
 */
package cn.caltelio.mas.component.view;

import cn.caltelio.mas.component.adapter.MsgSubFragmentAdapter;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.util.ArrayList;

public interface MsgListView extends BaseView {

    MsgSubFragmentAdapter getAdapter();

    boolean isAttached();

    void stopRefreshing(ArrayList<MsgSubItemBean> items);

    void stopLoading(ArrayList<MsgSubItemBean> items);
}
