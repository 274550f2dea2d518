package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.ConfirmView;

public class SettingPresenter implements BasePresenter {

    ConfirmView mSettingView;
    private LoginRequest mLoginModel;

    public SettingPresenter(ConfirmView settingView) {
        mSettingView = settingView;
        mLoginModel = new LoginRequest();
    }

    //---BasePresenter---------------------------------------------------------------------------------
    @Override
    public void clear() {
        // Cancels an in-flight logout request when the screen goes away.
        mLoginModel.cancelLoginOut();
    }

    public void loginOut() {
        // When offline, the view only shows the logout toast and no logout request is sent.
        if (!NetworkUtil.isNetworkConnected(mSettingView.getContext()))
            mSettingView.showLogoutToast();
        else
            mLoginModel.handleLoginOut(new LoginOutCallback(this));
    }
}
