package cn.caltelio.chartanim;

class MustPermissionCallback extends PermissionCallbackAdapter {
    final WelcomePresenter presenter;
    MustPermissionCallback(WelcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onAllGranted(int requestCode, boolean isAllGranted) {
        // Only a full grant moves on to the phone permission at index 1; otherwise the
        // finish tip shows and the app exits.
        if (isAllGranted) {
            presenter.requestMustPermission(1, new PhonePermissionCallback(this));
        } else {
            presenter.mWelcomeView.showFinishTipAndExit();
        }
    }
}
