package cn.caltelio.chartanim;

class DangerousPermissionCallback extends PermissionCallbackAdapter {
    final WelcomePresenter presenter;
    DangerousPermissionCallback(WelcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onAllGranted(int requestCode, boolean fromSystem) {
        // Shows the same page as when checkPermissions already passes, whatever fromSystem is.
        presenter.mWelcomeView.showMinePage();
    }
}
