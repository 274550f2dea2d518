/*
 * Holds drawing settings fixed at construction. encodeAsBitmap asks ZXing's QR writer for a bit
 * matrix at the requested size and margin, then paints each set module in the code colour and each
 * clear one in the background colour into an ARGB_8888 bitmap.
 */
package cn.caltelio.lib.scan.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Draws text as a QR code bitmap of a fixed size and colours.
 */
public class QrCodeEncoder {

    private final int backgroundColor;
    private final int codeColor;
    private final int width;
    private final int height;
    private final int margin;

    /**
     * Package-private, so instances come from QrCodeBuilder.
     */
    QrCodeEncoder(int backgroundColor, int codeColor, int width, int height, int margin) {
        this.backgroundColor = backgroundColor;
        this.codeColor = codeColor;
        this.width = width;
        this.height = height;
        this.margin = margin;
    }

    /**
     * Returns null when the text cannot be encoded, e.g. too long for a QR code.
     */
    public Bitmap encodeAsBitmap(String content) {
        // A new hint table on each call: UTF-8 for the text and the quiet-zone margin in modules.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        // The writer may enlarge the matrix to fit the code, so its own size is drawn.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major layout: pixel (x, y) sits at index y*w + x, so in a matrix 100 wide,
                // (3, 2) is index 203.
                pixels[y * w + x] = matrix.get(x, y) ? codeColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride w matches the row length used to fill the array.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
