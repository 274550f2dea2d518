/*
 * Cancel handler for QrCodeDialog: on back key or outside tap it clears the presenter if there is
 * one, then stops the rotation timer, which also resets the tick counter.
 */
package cn.caltelio.mas.component.widget;

import android.content.DialogInterface;

class QrCancelListener implements DialogInterface.OnCancelListener {

    final QrCodeDialog dialog;

    QrCancelListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.qrLoader != null) {
            dialog.qrLoader.clear();
        }
        dialog.stopTimer();
    }
}
