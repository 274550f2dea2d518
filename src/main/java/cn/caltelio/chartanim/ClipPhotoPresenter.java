/*
 * Holds the crop view and offers stateless helpers: the pinch distance and midpoint of the first
 * two pointers, and the size check and aspect-preserving downscale applied before a crop is saved.
 */
package cn.caltelio.chartanim;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;

import cn.caltelio.mas.component.view.MarkerView;

/**
 * Gesture maths and size limits for the crop screen. It sends no requests.
 */
public class ClipPhotoPresenter implements BasePresenter {
    /**
     * A crop wider or taller than this many pixels is scaled down before it is saved.
     */
    private static final int MAX_PIC_SIDE = 300;

    MarkerView mClipView;

    public ClipPhotoPresenter(MarkerView clipView) {
        mClipView = clipView;
    }

    //---BasePresenter---------------------------------------------------------------------------------
    @Override
    public void clear() {
        // Nothing is in flight.
    }

    public boolean isPicSizeTooBig(Bitmap bitmap) {
        return bitmap.getWidth() > MAX_PIC_SIDE || bitmap.getHeight() > MAX_PIC_SIDE;
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, until it fits within maxWidth x
     * maxHeight. A bitmap that already fits is returned as it is.
     */
    public Bitmap compressBitmap(Bitmap bitmap, float maxWidth, float maxHeight) {
        // The smaller ratio decides, so both sides fit: a 600x400 bitmap in 300x300 gives min(0.5,
        // 0.75) = 0.5 and becomes 300x200.
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1.0F) {
            return bitmap;
        }
        // Each side is at least 1, because createScaledBitmap rejects a zero width or height,
        // which rounding could give for a very thin bitmap.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Distance between the first two pointers.
     */
    public float spacing(MotionEvent event) {
        // Requires at least two pointers down, as index 1 must exist in the event.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Sets point to the middle of the first two pointers.
     */
    public void midPoint(PointF point, MotionEvent event) {
        // Sums before halving: pointers at (100, 200) and (300, 400) give (200, 300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
