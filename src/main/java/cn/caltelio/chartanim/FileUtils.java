/*
 * Static helpers that build paths from SessionManager's temp and external storage roots, creating
 * folders as they go, and read settings from the assets config. runStartupTask records whether
 * storage is mounted and creates the temp folder; createPhotoFilePath creates it too, so the
 * camera path works either way.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * File helpers: the app's config in assets, the temp folder and the photo files of the avatar
 * flow.
 */
public class FileUtils {
    /**
     * Properties file in assets holding the app's settings, such as "service.product".
     */
    private static final String CONFIG_FILE = "config.properties";
    /**
     * The camera writes here and the crop screen reads it back, so both use one fixed name.
     */
    private static final String TEMP_PHOTO_NAME = "photo_temp.jpg";
    /**
     * Kept outside the temp folder, which is emptied when the main and mine screens close.
     */
    private static final String AVATAR_DIR = "/caltelio/Mas/avatar/";
    private static final String AVATAR_NAME = "header.jpg";

    /**
     * Returns the value stored under key in the assets config file, or null when the file or the
     * key is missing.
     */
    public static String getConfigValue(Context context, String key) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            properties.load(in);
        } catch (IOException e) {
            // A read failure is logged and leaves properties empty, so the lookup below returns
            // null rather than throwing.
            MimeLogger.logError("read " + CONFIG_FILE + " failed", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return properties.getProperty(key);
    }

    /**
     * Deletes the files directly inside dir; sub folders and dir itself stay.
     */
    public static void delAllFile(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles returns null when dir does not exist or is not a folder, and then nothing
        // happens.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                // A failed delete is ignored; the remaining files are still tried.
                file.delete();
            }
        }
    }

    /**
     * Returns false when path is null or no file was deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile keeps folders from being deleted and is false for a path that does not exist.
        return file.isFile() && file.delete();
    }

    /**
     * The one temp photo file in the session temp folder.
     */
    public static String getTempFilePath() {
        return new File(SessionManager.tempDir, TEMP_PHOTO_NAME).getAbsolutePath();
    }

    /**
     * Returns the temp photo file, its folder created, so that the camera and the crop screen
     * meet on the same file.
     */
    public static String createPhotoFilePath() {
        File file = new File(getTempFilePath());
        // mkdirs returns false when the folder already exists, which is harmless, so the result is
        // not checked.
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * Where the cropped avatar is saved; its folder is created.
     */
    public static String getAvatarPath() {
        // The external storage root plus the fixed avatar folder, created here so the
        // FileOutputStream in BitmapDecoder.saveAvatar can open the file.
        File dir = new File(SessionManager.externalStorageRoot + AVATAR_DIR);
        dir.mkdirs();
        return new File(dir, AVATAR_NAME).getAbsolutePath();
    }

    /**
     * Records whether external storage is mounted and makes the temp folder.
     */
    public static void runStartupTask() {
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        SessionManager.getInstance().setSdCardIsExist(mounted);
        if (mounted) {
            // The temp folder is made only when storage is mounted; otherwise createPhotoFilePath
            // creates it later.
            new File(SessionManager.tempDir).mkdirs();
        }
    }
}
