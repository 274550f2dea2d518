package cn.caltelio.chartanim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.caltelio.lib.material.dialog.ButtonDialog;

public class AppSettingsHelper {
    static ButtonDialog confirmDialog = null;


    public static void showConfirmDialog(final Activity context, String whichPermission) {
        confirmDialog = UiHelper.createMaterialDialog(context)
            .setMessage(whichPermission)
            .setTitle(context.getResources().getString(R.string.btn_open))
            .setPositiveText(context.getResources().getString(android.R.string.yes))
            .setButtonMode(3)
            .setNegativeText(context.getResources().getString(android.R.string.cancel))
            .setCallback(new AppSettingsDialogListener(context))
            .build();

        confirmDialog.show();
    }

    public static void startAppSettingDetail(Activity context) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        context.startActivity(intent);
    }
}
