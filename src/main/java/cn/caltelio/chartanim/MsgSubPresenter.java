/*
 * Presenter for one message sub-list that is bound to a single message type. init records the type
 * and registers this presenter's listener with the parent MsgPresenter, which delivers refresh,
 * load-more and read-status results. removeListener must be given the same parent to unregister.
 * updateListReadStatus marks one item as read and refreshes the adapter.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.adapter.MsgSubFragmentAdapter;
import cn.caltelio.mas.component.view.MsgListView;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.util.List;

public class MsgSubPresenter implements BasePresenter {

    /**
     * Type values passed to init and compared against each incoming result's type.
     */
    public static final int MSG_TYPE_ALL = 0;
    public static final int MSG_TYPE_INFO = 1;
    public static final int MSG_TYPE_REMIND_OVERDUE = 2;
    public static final int MSG_TYPE_REMIND_BUYBACK = 3;

    MsgListView mMsgSubView;
    int mType;
    private MsgRequestListener listener = new MsgSubRequestListener(this);

    public MsgSubPresenter(MsgListView msgSubView) {
        mMsgSubView = msgSubView;
    }

    //---BasePresenter---------------------------------------------------------------------------------
    @Override
    public void clear() {
    }

    public void init(int targetType, MsgPresenter parent) {
        mType = targetType;
        parent.addOnRequestCompletedListener(listener);
    }

    public void removeListener(MsgPresenter parent) {
        parent.removeListener(listener);
    }

    /**
     * Ignores a null or empty msgId and a null or empty list; otherwise only the first item with
     * that id gets status "1", and the adapter is notified even when no item matched.
     */
    public void updateListReadStatus(List<MsgSubItemBean> list, String msgId) {
        if (msgId != null && !"".equals(msgId) && list != null && list.size() != 0) {
            for (MsgSubItemBean item : list) {
                if (msgId.equals(item.getMsgId())) {
                    item.setMsgStatus("1");
                    break;
                }
            }
            MsgSubFragmentAdapter adapter = mMsgSubView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
