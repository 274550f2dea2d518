/*
 * Asks the user, through a two-button dialog, whether to open this app's system details screen,
 * and opens that screen with an intent. The most recently built dialog is kept in a static field
 * so AppSettingsDialogListener can dismiss it. Each call to showConfirmDialog replaces that
 * reference.
 */
package cn.caltelio.chartanim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.caltelio.lib.material.dialog.ButtonDialog;

public class AppSettingsHelper {
    static ButtonDialog confirmDialog = null;


    public static void showConfirmDialog(final Activity context, String whichPermission) {
        // The whichPermission text becomes the dialog body. The title and both buttons come from
        // resources.
        confirmDialog = UiHelper.createMaterialDialog(context)
            .content(whichPermission)
            .title(context.getResources().getString(R.string.btn_open))
            .positiveText(context.getResources().getString(android.R.string.yes))
            .dialogType(ButtonDialog.TYPE_TWO_BUTTONS)
            .negativeText(context.getResources().getString(android.R.string.cancel))
            .callback(new AppSettingsDialogListener(context))
            .build();

        confirmDialog.show();
    }

    public static void startAppSettingDetail(Activity context) {
        // The package: scheme with this app's own package name points the details screen at this
        // app's entry.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        context.startActivity(intent);
    }
}
