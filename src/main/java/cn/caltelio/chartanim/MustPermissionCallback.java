package cn.caltelio.chartanim;

class MustPermissionCallback extends PermissionCallbackAdapter {
    final WelcomePresenter presenter;
    MustPermissionCallback(WelcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onAllGranted(int requestCode, boolean fromSystem) {
        // Only a grant through the system dialog moves on to the phone permission at index 1;
        // otherwise the finish tip shows and the app exits.
        if (fromSystem) {
            presenter.requestMustPermission(1, new PhonePermissionCallback(this));
        } else {
            presenter.mWelcomeView.showFinishTipAndExit();
        }
    }
}
