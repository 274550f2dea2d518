/*
 * Reports a permission result: the granted subset, the denied subset, and whether everything asked
 * for was granted.
 */
package cn.caltelio.chartanim;

public interface PermissionCallback {
    public void onGranted(int requestCode, String[] grantPermissions);

    public void onDenied(int requestCode, String[] deniedPermissions);

    public void onAllGranted(int requestCode, boolean isAllGranted);
}
