/*
 * Resolves a picked image's Uri to a readable path in three steps: a file Uri gives its own path,
 * any other is asked for its media data column, and if that yields no readable file the content is
 * streamed into a fixed file in the cache folder. Query and copy failures become null instead of
 * exceptions.
 */
package cn.caltelio.lib.scan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's Uri into a file path the scanner can decode.
 */
public class FileUtils {
    /**
     * A content Uri that names no readable file is copied here, in the app's cache folder.
     */
    private static final String ALBUM_COPY_NAME = "scan_album_image";

    /**
     * A file Uri gives its path, a media Uri the file it names; any other content is copied into
     * the cache folder first. Returns null when the image cannot be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryDataColumn(context, uri);
        // A stored path may name a file the app cannot open, so it is checked before use.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * Returns the first row's data column, or null when there is no row, no such column or the
     * query fails.
     */
    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // Providers that have no such column throw; the copy below is used instead.
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File target = new File(context.getCacheDir(), ALBUM_COPY_NAME);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream may return null; nothing is written then.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Returned only after every byte has been copied; on a failure a partly written file
            // may remain, but its path is not returned.
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // Both streams are closed whatever happened, and a failing close is swallowed so it
            // cannot replace the method's result.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
