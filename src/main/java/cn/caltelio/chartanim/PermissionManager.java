/*
 * Keeps one static instance tied to one Activity and routes runtime permission requests through
 * it. bind must run before getInstance, which otherwise throws; binding a different Activity
 * unbinds the old one first. requestPermissions stores a PermissionRequest under its code and asks
 * the system, and the result has to be passed to onRequestPermissionsResult, which sorts it into
 * granted and denied lists, calls the callback and drops the stored request. unbind from the bound
 * Activity clears pending requests and the instance.
 */
package cn.caltelio.chartanim;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import cn.caltelio.mas.component.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionManager {
    private static PermissionManager instance = null;
    /**
     * Pending requests keyed by request code; a second request with the same code replaces the
     * first.
     */
    private HashMap<Integer, PermissionRequest> requests = new HashMap<Integer, PermissionRequest>();
    /**
     * Used for every request and check; recycle sets it to null.
     */
    private Activity activity = null;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            // Thrown before any bind, and again after unbind has set the instance back to null.
            throw new IllegalStateException(">> You should call bind() in activity.onCreate() before calling getInstance()");
        }

        return instance;
    }

    // 请求权限
    private void requestPermission(Activity activity, PermissionRequest request) {
        // Stored before the system call so the result can find the request by its code.
        requests.put(request.requestCode, request);

        ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode);
    }

    /**
     * 初始化
     *
     * @param activity activity
     */
    public static void bind(Activity activity) {
        bindActivity(activity);
    }

    private static void bindActivity(Activity activity) {
        // The first bind creates the instance; binding the same Activity again keeps the existing
        // instance and its pending requests.
        if (instance == null) {
            Log.e("PermissionManager", activity.getClass().getSimpleName() + " 绑定成功");

            instance = new PermissionManager(activity);
        } else {
            if (instance.activity != activity) {
                Log.e("PermissionManager", instance.activity.getClass().getSimpleName() + "还未解绑");

                // The old Activity matches the bound one, so this recycles the instance, dropping
                // its pending requests, before a new one is made.
                unbind(instance.activity);
                Log.e("PermissionManager", activity.getClass().getSimpleName() + " 绑定成功");

                instance = new PermissionManager(activity);
            }
        }
    }

    private void unbindActivity(Activity activity) {
        // Only the bound Activity can unbind; a call from another Activity only logs and leaves
        // the instance in place.
        if (this.activity == activity) {
            Log.e("PermissionManager", activity.getClass().getSimpleName() + "解绑成功");

            recycle();
        } else {
            Log.e("PermissionManager", this.activity.getClass().getSimpleName() + "已被解绑");
        }
    }

    private void recycle() {
        if (requests != null) {
            requests.clear();
        }

        activity = null;
        // With the static instance gone, getInstance throws until bind runs again.
        instance = null;
    }

    /**
     * 解绑定
     *
     * @param context context
     */
    public static void unbind(Activity context) {
        // Unbinding when nothing is bound only logs an error.
        if (instance != null) {
            instance.unbindActivity(context);
        }
        else {
            MimeLogger.logError("instance == null");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = requests.get(requestCode);
        // Only the splash shows the finish tip and exits for a result it has no request for.
        if (request == null || request.permissions == null || request.callback == null) {
            if (activity instanceof WelcomeActivity) {
                ((WelcomeActivity) activity).showFinishTipAndExit();
            }
        } else {
            List<String> grantList = new ArrayList<String>();
            List<String> denyList = new ArrayList<String>();

            // Reads permissions[i] for each grantResults[i], so both arrays must have the same
            // length and order.
            for (int i = 0, size = grantResults.length; i < size; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantList.add(permissions[i]);
                } else {
                    denyList.add(permissions[i]);
                }
            }

            if (request.callback != null) {
                // Compares against the permissions in the request, so an interrupted dialog, which
                // returns empty arrays, grants nothing. Example: 3 asked and 2 granted gives false.
                boolean isAllGranted = (grantList.size() == request.permissions.length && denyList.size() == 0 ? true : false);

                // Callbacks run in this order: onAllGranted first, then onGranted only if
                // something was granted, then onDenied only if something was denied. For 3 asked
                // with 2 granted and 1 denied, that is onAllGranted false, onGranted with 2 and
                // onDenied with 1.
                request.callback.onAllGranted(requestCode, isAllGranted);

                if (grantList.size() > 0) {
                    request.callback.onGranted(requestCode, grantList.toArray(new String[grantList.size()]));
                }

                if (denyList.size() > 0) {
                    request.callback.onDenied(requestCode, denyList.toArray(new String[denyList.size()]));
                }
            }
            // Removed after the callbacks, so a later result with the same code takes the
            // no-request branch.
            requests.remove(requestCode);
        }
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        PermissionRequest request = new PermissionRequest(requestCode, permissions, callback);

        requestPermission(activity, request);
    }

    /**
     * 检测是否给予权限
     *
     * @param permissions permissions
     * @return boolean
     */
    public boolean checkPermissions(String[] permissions) {
        // Returns false at the first denied permission and true only if none is denied; an empty
        // array gives true.
        boolean result = false;

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * 检测是否给予权限
     *
     * @param permission permission
     * @return boolean
     */
    public boolean hasPermission(String permission) {
        // True only when the system reports the one permission as granted.
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
