package cn.caltelio.mas.component.view;

/**
 * Screen contract for unread state and marking all messages read.
 */
public interface MsgReadView extends BaseView {
    void markAllRead();

    void updateMsgReadView(boolean hasUnread);

    void refreshReadStatus();
}
