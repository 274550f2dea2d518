/*
 * Empty bodies for every PermissionCallback method, so a subclass overrides only the ones it
 * needs.
 */
package cn.caltelio.chartanim;

public class PermissionCallbackAdapter implements PermissionCallback {
    @Override
    public void onGranted(int requestCode, String[] grantPermissions) {
    }

    @Override
    public void onDenied(int requestCode, String[] deniedPermissions) {
    }

    @Override
    public void onAllGranted(int requestCode, boolean isAllGranted) {
    }
}
