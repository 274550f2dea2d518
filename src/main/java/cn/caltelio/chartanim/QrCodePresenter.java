/*
 * Owns the QR code view and a lazily created QrCodeRequest shared by the app QR and WeiXin QR
 * loads. Each load creates the request object on first use and passes a callback that updates the
 * view. Loading the WeiXin code first cancels any pending app QR request. clear cancels both kinds
 * and does nothing if no load was ever started.
 */
package cn.caltelio.chartanim;

import android.content.Context;

import cn.caltelio.mas.component.widget.QrCodeView;

public class QrCodePresenter {
    Context mContext;
    QrCodeRequest qrCodeModel = null;

    private boolean isWeiXinQrLoading;
    private boolean isWeiXinQrReady;

    QrCodeView view;

    public QrCodePresenter(Context context, QrCodeView view) {
        this.mContext = context;
        this.view = view;
    }

    public void clear() {
        if (qrCodeModel != null) {
            qrCodeModel.cancelAppQr();
            qrCodeModel.cancelWeixinQr();
        }
    }

    public void loadAppQrContent(int qrSize) {
        if (qrCodeModel == null) {
            qrCodeModel = new QrCodeRequest();
        }
        // qrSize goes to the callback and becomes both the width and the height of the bitmap.
        qrCodeModel.loadAppQrContent(new AppQrCallback(this, qrSize));
    }

    public void loadWeiXinQrCode(int qrSize) {
        if (qrCodeModel == null) {
            qrCodeModel = new QrCodeRequest();
        }
        isWeiXinQrLoading = true;
        isWeiXinQrReady = false;
        qrCodeModel.cancelAppQr();
        qrCodeModel.loadWeiXinQrContent(new WeiXinQrCallback(this));
    }
}
