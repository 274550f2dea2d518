package cn.caltelio.chartanim;

class PhonePermissionCallback extends PermissionCallbackAdapter {
    final MustPermissionCallback parent;
    PhonePermissionCallback(MustPermissionCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAllGranted(int requestCode, boolean isAllGranted) {
        // This is the second step of the chain: a full grant moves on to the dangerous
        // permissions.
        if (isAllGranted) {
            parent.presenter.requestDangerousPermissions();
        } else {
            parent.presenter.mWelcomeView.showFinishTipAndExit();
        }
    }
}
