/*
 * Bundles a request code, the permissions asked and the callback; PermissionManager keeps it under
 * the code until the result arrives.
 */
package cn.caltelio.chartanim;

public class PermissionRequest {
    public int requestCode = 0;
    public String[] permissions = null;
    public PermissionCallback callback = null;

    public PermissionRequest() {

    }

    public PermissionRequest(int requestCode, String[] permissions, PermissionCallback callback) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.callback = callback;
    }
}
