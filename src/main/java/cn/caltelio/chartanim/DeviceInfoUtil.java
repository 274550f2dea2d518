/*
 * Static helpers that read the app's version code and name, the device id, the OS release and the
 * device model.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.caltelio.mas.component.activity.WelcomeActivity;

/**
 * 获取手机信息
 */
public class DeviceInfoUtil {

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        // Stays -1 when the package is not found.
        int versionCode = -1;
        try {
            // Looks up the fixed package "cn.caltelio.mas", not context.getPackageName().
            versionCode = context.getPackageManager().getPackageInfo("cn.caltelio.mas", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        // Stays "" when the package is not found.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo("cn.caltelio.mas", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 获取IMEI
     */
    public static String getDeviceId(Context context) {

        //IMEI
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays null if getDeviceId throws; the catch then casts context to WelcomeActivity, so
        // callers reaching that path must pass one.
        String deviceId = null;
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            ((WelcomeActivity)context).showFinishTipAndExit();
        }
        // The id is handed to SharedPrefUtil under "device_id" even when it is null.
        SharedPrefUtil.putString(context,"device_id",deviceId);
        return deviceId;
    }

    /**
     * 获取手机操作系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
