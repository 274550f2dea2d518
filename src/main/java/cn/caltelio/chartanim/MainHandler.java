/*
 * Handler for MainPresenter: each message it receives resets the presenter's last back-click time
 * to zero, which ends the double-click exit window.
 */
package cn.caltelio.chartanim;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final MainPresenter presenter;

    MainHandler(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void handleMessage(Message msg) {

        presenter.mLastClickTime = 0;
    }
}
