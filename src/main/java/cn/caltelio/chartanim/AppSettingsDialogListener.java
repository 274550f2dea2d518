/*
 * Handles the two buttons of the dialog built by AppSettingsHelper.showConfirmDialog. The negative
 * button dismisses that shared static dialog, and the positive button opens this app's system
 * settings page.
 */
package cn.caltelio.chartanim;

import android.app.Activity;

import cn.caltelio.lib.material.dialog.ButtonDialog;
import cn.caltelio.lib.material.dialog.ButtonDialogCallback;

final class AppSettingsDialogListener extends ButtonDialogCallback {
    final Activity activity;

    AppSettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(ButtonDialog dialog) {
        // The dialog is held in a static field, so this guards the case where it has not been
        // built yet.
        if (AppSettingsHelper.confirmDialog != null) {
            AppSettingsHelper.confirmDialog.dismiss();
        }
    }

    @Override
    public void onPositive(ButtonDialog dialog) {
        AppSettingsHelper.startAppSettingDetail(activity);
    }
}
