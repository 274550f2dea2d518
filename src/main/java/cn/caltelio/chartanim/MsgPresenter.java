/*
 * Coordinates the message screen's four lists (all, info, overtime, buyback), each with its own
 * callback class and page counter. Refresh and load methods raise requestCount under this object's
 * monitor before sending. Each callback lowers it on finish, so the shared load view stays until
 * all outstanding requests end. hasShowToast, guarded by toastLock, lets only the first failure
 * after a refresh toast. Results reach the UI through registered MsgRequestListener objects.
 */
package cn.caltelio.chartanim;

import android.app.NotificationManager;
import android.content.Context;

import cn.caltelio.mas.component.view.MsgReadView;

import java.util.ArrayList;
import java.util.List;

public class MsgPresenter implements BasePresenter {
    /**
     * Pages are numbered from 1; a request for this page counts as a refresh rather than a
     * load-more.
     */
    static final int MSG_SUB_FIRST_PAGE = 1;
    /**
     * Notification ids that the callbacks cancel after a successful first page of the matching
     * list.
     */
    static final int NOTIFICATION_TYPE_INFO = 0;
    static final int NOTIFICATION_TYPE_BUYBACK = 1;
    static final int NOTIFICATION_TYPE_OVERDUE = 2;
    List<MsgRequestListener> listeners;
    NotificationManager mNotificationManager;
    MessageListRequest mMsgSubModel;
    MsgReadView mMsgView;
    /**
     * Each counter holds the last page that came back with rows; loadMsg asks for that value plus
     * one.
     */
    int mAllPage = 1;
    int mInfoPage = 1;
    int mBuybackPage = 1;
    int mOverTimePage = 1;
    int requestCount = 0;
    boolean hasShowToast = false;
    Object toastLock = new Object();

    /**
     * Several callbacks in one batch can each receive code 10013, and this flag lets only the
     * first one log out.
     */
    private boolean hasLoginOut = false;

    public MsgPresenter(MsgReadView msgActivity) {
        this.listeners = new ArrayList<MsgRequestListener>();
        this.mMsgView = msgActivity;
        this.mMsgSubModel = new MessageListRequest();
        // getSystemService may return null, which is why the callbacks check mNotificationManager
        // before cancelling.
        this.mNotificationManager = (NotificationManager) mMsgView.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    final void logout() {
        if (!hasLoginOut) {
            hasLoginOut = true;
            LocalDbManager.getInstance().clearMerchants();
            SessionManager.getInstance().clearSession();
            mMsgView.exit();
            mMsgView.startLoginView();
        }
    }

    // message types: 0 all, 1 info, 2 overtime, 3 buyback
    private void requestAllMsg(final int requestPage) {
        mMsgSubModel.getMessageList(0, requestPage, new MsgAllCallback(this, requestPage));
    }

    private void requestInfoMsg(final int requestPage){
        mMsgSubModel.getMessageList(1, requestPage, new MsgInfoCallback(this, requestPage));
    }

    private void requestBuybackMsg(final int requestPage) {
        mMsgSubModel.getMessageList(3, requestPage, new MsgBuybackCallback(this, requestPage));
    }

    private void requestOverTimeMsg(final int requestPage) {
        mMsgSubModel.getMessageList(2, requestPage, new MsgOverTimeCallback(this, requestPage));
    }

    /**
     * The toast flag is reset here so a failure in this refresh can toast again.
     */
    public void refreshMsgByType(int msgType) {
        synchronized (this) {
            requestCount++;
            //将提示框状态置为未显示
            hasShowToast = false;
        }
        switch (msgType){
            case 0:
                requestAllMsg(MSG_SUB_FIRST_PAGE);
                break;
            case 1:
                requestInfoMsg(MSG_SUB_FIRST_PAGE);
                break;
            case 3:
                requestBuybackMsg(MSG_SUB_FIRST_PAGE);
                break;
            case 2:
                requestOverTimeMsg(MSG_SUB_FIRST_PAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike a refresh, a load-more leaves hasShowToast as it is, so its errors stay silent if
     * this batch has already toasted.
     */
    public void loadMsg(int type) {
        synchronized (this) {
            requestCount++;
        }
        switch (type) {
            case 0:
                requestAllMsg(mAllPage + 1);
                break;
            case 1:
                requestInfoMsg(mInfoPage + 1);
                break;
            case 3:
                requestBuybackMsg(mBuybackPage + 1);
                break;
            case 2:
                requestOverTimeMsg(mOverTimePage + 1);
                break;
            default:
                break;
        }
    }

    public void addOnRequestCompletedListener(MsgRequestListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MsgRequestListener listener) {
        // Removing a listener that was never added is a no-op.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void checkHasUnreadMsg() {
        // A known positive unread count updates the marker without a request; otherwise the count
        // is fetched from the server.
        if (SessionManager.getInstance().getUnreadCount() > 0) {
            mMsgView.updateMsgReadView(true);
        } else {
            mMsgSubModel.handleReuestUnreadSize(new MsgUnreadCountCallback(this));
        }
    }

    public void refreshAllTypeMsg() {
        synchronized (this) {
            // The count is set to four, one per request below, rather than added to.
            requestCount = 4;
            hasShowToast = false;
        }
        requestAllMsg(MSG_SUB_FIRST_PAGE);
        requestInfoMsg(MSG_SUB_FIRST_PAGE);
        requestBuybackMsg(MSG_SUB_FIRST_PAGE);
        requestOverTimeMsg(MSG_SUB_FIRST_PAGE);
    }

    @Override
    public void clear() {
        // Pending requests are cancelled and listeners dropped, so no callback updates a list
        // after clear.
        mMsgSubModel.cancelRequests();
        listeners.clear();
        mMsgView.dismissLoadView();
    }

    public void updateMsgStatusHasRead(int msgType, String status, String msgId, boolean isRead) {
        // From the "all" list (0), the status picks the list index sent to listeners: status "0"
        // gives 1, "1" gives 3, and "2" or "4" gives 2. From any other list the index is 0, and an
        // unmatched status keeps -1, so no listener is called.
        int messageType = -1;
        if (msgType == 0) {
            if ("0".equals(status)) {
                messageType = 1;
            } else if ("1".equals(status)) {
                messageType = 3;
            } else if ("2".equals(status) || "4".equals(status)) {
                messageType = 2;
            }
        } else {
            messageType = 0;
        }

        // The unread count drops only when this call reports a read, but the marker is refreshed
        // either way.
        if (isRead) {
            SessionManager.getInstance().decrementUnreadCount();
        }

        mMsgView.updateMsgReadView(SessionManager.getInstance().getUnreadCount() > 0);

        if (messageType != -1) {
            for(MsgRequestListener l : listeners) {
                l.onMsgReadStatusChanged(messageType, msgId);
            }
        }
    }
}
