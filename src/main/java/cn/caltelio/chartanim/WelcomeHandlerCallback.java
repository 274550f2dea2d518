/*
 * Runs the delayed navigation messages that WelcomePresenter.loadData posts: MSG_START_LOGIN opens
 * login, and MSG_START_MAIN opens main with needLoad true. Every message, including unknown what
 * values, returns true and counts as handled.
 */
package cn.caltelio.chartanim;

import android.os.Handler;
import android.os.Message;

class WelcomeHandlerCallback implements Handler.Callback {
    final WelcomePresenter presenter;
    WelcomeHandlerCallback(WelcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // start login
            case WelcomePresenter.MSG_START_LOGIN:
                presenter.mWelcomeView.startLoginView();
                break;
            // start main
            case WelcomePresenter.MSG_START_MAIN: {
                presenter.mWelcomeView.startMainView(true);
                break;
            }
        }
        return true;
    }
}
