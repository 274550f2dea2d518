package cn.caltelio.mas.component.widget;

import android.graphics.Bitmap;

/**
 * What QrCodePresenter shows while it loads the QR code: the carousel while loading, the code
 * itself, the expired panel, or the way back once the session has ended.
 */
public interface QrCodeView {

    /**
     * Shows the rotating carousel while the QR content is requested.
     */
    void startCarousel();

    /**
     * Shows the expired panel with its refresh button.
     */
    void showExpired();

    /**
     * Shows the encoded QR bitmap.
     */
    void updateQrView(Bitmap bitmap);

    /**
     * Ends the session and goes back to the main screen.
     */
    void logout();
}
