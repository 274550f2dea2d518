/*
 * Turns a QR content string into a bitmap on a background thread and hands the result to the QR
 * view on the main thread. An empty or null string yields no bitmap, which the view shows as the
 * expired state. Otherwise the code is drawn black on white at the given size with no margin.
 */
package cn.caltelio.chartanim;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;

class QrBitmapTask extends AsyncTask<String, Integer, Bitmap> {

    final QrCodePresenter presenter;
    private int width;
    private int height;

    public QrBitmapTask(QrCodePresenter presenter, int width, int height) {
        this.presenter = presenter;
        this.width = width;
        this.height = height;
    }

    protected Bitmap createBitmap(String... params) {
        cn.caltelio.lib.scan.qrcode.QrCodeEncoder encoder = new cn.caltelio.lib.scan.qrcode.QrCodeBuilder()
                .setBackgroundColor(Color.WHITE) //背景
                .setCodeColor(Color.BLACK) //图案
                .setWidth(width) //宽
                .setHeight(height) //高
                .setMargin(0) //边界
                .build();
        // Only the first parameter is encoded; execute must be given at least one.
        String qrStr = params[0];
        return TextUtils.isEmpty(qrStr) ? null : encoder.encodeAsBitmap(qrStr);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return createBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A null result covers both empty content and anything the encoder returned as null.
        if (null == bitmap) {
            presenter.view.showExpired();
        } else {
            presenter.view.updateQrView(bitmap);
        }
    }
}
