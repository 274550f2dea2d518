/*
 * Decodes image files, optionally subsampled by a bounds-only pass followed by a real decode, and
 * saves a bitmap as the avatar JPEG at the path FileUtils supplies, logging and returning null on
 * failure.
 */
package cn.caltelio.chartanim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads image files into bitmaps and writes the cropped avatar back to a file.
 */
public class BitmapDecoder {

    /**
     * Returns null when the file is missing or is not an image. options may be null.
     */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the file scaled down by a power of two until it fits within width x height.
     */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps the bounds read into options at least width x height,
     * so the decoded image still covers the requested size.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        // A zero or negative target means no limit, so the image is decoded at full size.
        if (width <= 0 || height <= 0) {
            return sampleSize;
        }
        // Doubles while the next halving still covers the target: a 4000x3000 image for 1000x1000
        // gives 2, since 2000x1500 fits but 1000x750 is too short.
        while (options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Saves the bitmap as a JPEG at the avatar path and returns that path, or null when there is
     * no bitmap or the file cannot be written.
     */
    public static String saveAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = FileUtils.getAvatarPath();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // compress returns false when the bitmap cannot be encoded; quality 100 keeps the most
            // detail JPEG allows.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return path;
        } catch (IOException e) {
            MimeLogger.logError("save bitmap failed: " + path, e);
            return null;
        } finally {
            // The stream is closed on every path, including the early returns; a failed close is
            // ignored because the result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
