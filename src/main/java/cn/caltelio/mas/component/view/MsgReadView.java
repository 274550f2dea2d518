package cn.caltelio.mas.component.view;

/**
 * Screen contract for the unread state and the way back to login.
 */
public interface MsgReadView extends BaseView {
    void startLoginView();

    void updateMsgReadView(boolean hasUnread);

    void exit();
}
