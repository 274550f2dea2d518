/*
 * A fluent setter chain: each setter stores one value and returns the builder, and build passes
 * the current values to a new QrCodeEncoder, so one builder can make several encoders. By default
 * the code is black on white; width, height and margin stay 0 unless set.
 */
package cn.caltelio.lib.scan.qrcode;

import android.graphics.Color;

/**
 * Collects the colours, size and quiet-zone margin of a QR image, then builds its encoder.
 */
public class QrCodeBuilder {

    private int backgroundColor = Color.WHITE;
    private int codeColor = Color.BLACK;
    private int width;
    private int height;
    private int margin;

    public QrCodeBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public QrCodeBuilder setCodeColor(int codeColor) {
        this.codeColor = codeColor;
        return this;
    }

    public QrCodeBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public QrCodeBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * The quiet zone around the code, in modules.
     */
    public QrCodeBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public QrCodeEncoder build() {
        return new QrCodeEncoder(backgroundColor, codeColor, width, height, margin);
    }
}
