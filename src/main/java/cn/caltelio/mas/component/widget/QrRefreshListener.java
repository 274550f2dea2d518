/*
 * Refresh button handler: asks the dialog's presenter to load the QR content again at the dialog
 * width, the same request that show() makes.
 */
package cn.caltelio.mas.component.widget;

import android.view.View;

class QrRefreshListener implements View.OnClickListener {

    final QrCodeDialog dialog;

    QrRefreshListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.qrLoader.loadAppQrContent(dialog.width);
    }
}
