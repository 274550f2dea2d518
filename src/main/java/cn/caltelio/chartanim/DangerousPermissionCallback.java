package cn.caltelio.chartanim;

class DangerousPermissionCallback extends PermissionCallbackAdapter {
    final WelcomePresenter presenter;
    DangerousPermissionCallback(WelcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onAllGranted(int requestCode, boolean isAllGranted) {
        // Takes the same step as when checkPermissions already passes, whatever isAllGranted is.
        presenter.mWelcomeView.onPermissionsGranted();
    }
}
