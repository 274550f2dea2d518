package cn.caltelio.lib.material.dialog;

/**
 * Look of a dialog, as the framework's device-default light alert theme.
 */
public enum DialogTheme {
    LIGHT(android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

    final int themeRes;

    DialogTheme(int themeRes) {
        this.themeRes = themeRes;
    }
}
