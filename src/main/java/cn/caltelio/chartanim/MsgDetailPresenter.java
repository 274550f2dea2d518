/*
 * Loads and presents one message's detail. requestInfo sends the detail request with
 * MsgDetailCallback, which fills the view and may call setReadFlag; MsgReadFlagCallback then
 * stores the server's answer in isRead. transferToDetail routes from the detail to a web page or a
 * loan detail by message type. logout clears stored merchants and the session, then returns to the
 * main view.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.MsgDetailView;
import cn.caltelio.mas.model.bean.MsgSubDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MsgDetailPresenter implements BasePresenter {
    private static final String JSON_KEY_INFO = "detailInfo";
    private static final String JSON_KEY_READ_INFO = "detailInfo";
    private static final String JSON_KEY_READ_RESULT = "success";
    private MessageRequest mDetailModel;
    MsgDetailView mIMsgDetailView;
    /**
     * False until a mark-read reply with code 0 sets it from "detailInfo".
     */
    boolean isRead;

    public MsgDetailPresenter(MsgDetailView mIMsgDetailView) {
        this.mIMsgDetailView = mIMsgDetailView;
        mDetailModel = new MessageRequest();
    }

    public boolean isRead() {
        return isRead;
    }

    public void requestInfo(String id) {
        mDetailModel.getMessageDetail(id, new MsgDetailCallback(this, id));
    }

    final void setReadFlag(final String id) {
        mDetailModel.setRead(id, new MsgReadFlagCallback(this));
    }

    @Override
    public void clear() {
        mDetailModel.cancelRequests();
    }

    /**
     * Input is epoch milliseconds, formatted in the device time zone, so 0 gives "1970-01-01
     * 00:00" under UTC.
     */
    public String formatTime(long date) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date source = new Date(date);
        return myFormatter.format(source);
    }

    final void logout() {
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        mIMsgDetailView.backToMain();
    }

    public void transferToDetail(MsgSubDetailBean info) {
        // Type "0" opens the page URL, types "1" and "2" open the loan, and any other type does
        // nothing; an empty URL or loan id shows an error toast.
        if ("0".equals(info.getMsgType())) {
            if (info.getPageUrl() != null && !"".equals(info.getPageUrl())) {
                mIMsgDetailView.startToInfo(info.getPageUrl());
            } else {
                mIMsgDetailView.showToast(R.string.text_error_msg);
            }
        } else if ("1".equals(info.getMsgType()) || "2".equals(info.getMsgType())) {
            if (info.getLoanId() == null || "".equals(info.getLoanId())) {
                mIMsgDetailView.showToast(R.string.text_error_msg);
            } else {
                mIMsgDetailView.startLoanDetail(info.getLoanId());
            }
        }
    }
}
