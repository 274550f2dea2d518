package cn.caltelio.lib.material.dialog;

/**
 * Light or dark look of a dialog, as the framework's device-default alert themes.
 */
public enum DialogTheme {
    LIGHT(android.R.style.Theme_DeviceDefault_Light_Dialog_Alert),
    DARK(android.R.style.Theme_DeviceDefault_Dialog_Alert);

    final int themeRes;

    DialogTheme(int themeRes) {
        this.themeRes = themeRes;
    }
}
