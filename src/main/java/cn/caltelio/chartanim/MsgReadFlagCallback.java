/*
 * Records the mark-read result: on code 0 it sets the detail presenter's isRead to the boolean in
 * "detailInfo" and ignores other codes.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class MsgReadFlagCallback extends RequestListenerAdapter<JSONObject> {
    final MsgDetailPresenter mPresenter;

    MsgReadFlagCallback(MsgDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void OnResponse(JSONObject obj) {
        int errorCode = obj.optInt("code");
        if (errorCode == 0) {
            mPresenter.isRead = obj.optBoolean("detailInfo");
        }
    }
}
