package cn.caltelio.mas;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import cn.caltelio.chartanim.AvatarPicker;
import cn.caltelio.chartanim.LocalDbManager;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.RequestManager;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.mas.component.activity.ClipPhotoActivity;
import cn.caltelio.mas.component.activity.MainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stored login across restarts, and the photo file the camera and the crop screen share.
 */
public class SessionDataTest extends AppTestBase {

    @Test
    public void storedLoginIsRestoredAtStartReplacedOnReloginAndEmptiedOnClear() throws Exception {
        login("admin", "abc123");
        String firstToken = serverToken("admin");
        restart();
        SessionManager session = SessionManager.getInstance();
        assertEquals(firstToken, session.getAccessToken());
        assertEquals("admin", session.getAllInfoBean().loginAccount);
        assertEquals("M1001", session.getMerchantBean().getMerchantCode());
        synchronized (server()) {
            JSONObject merchant = server().data().getJSONArray("merchants").getJSONObject(0);
            assertEquals(merchant.getString("merchantName"), session.getMerchantBean().getMerchantName());
        }

        // The server ends the session: the start goes to login without clearing the store, and
        // the same account logs in again over the stored row.
        synchronized (server()) {
            server().data().getJSONObject("sessions").clear();
        }
        login("admin", "abc123");
        String secondToken = serverToken("admin");
        assertNotEquals(firstToken, secondToken);
        restart();
        assertEquals(secondToken, SessionManager.getInstance().getAccessToken());
        assertEquals(1, storedMerchants());

        // Logging out clears the store and the session: the next start has no login.
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        restart();
        assertEquals("", SessionManager.getInstance().getAccessToken());
        assertNull(SessionManager.getInstance().getMerchantBean().getMerchantCode());
        assertEquals(0, storedMerchants());
        launchToLogin();
    }

    @Test
    public void cameraAndCropScreenMeetOnOnePhotoFile() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MainActivity main = login("admin", "abc123");
        AvatarPicker picker = new AvatarPicker(main);
        picker.startChooseOrTakePic(null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.takePhotoBtn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1001, camera.requestCode);
        File photo = new File(MediaScanner.scanned);

        // The camera writes its picture there and comes back without data.
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picker.onActivityResult(Activity.RESULT_OK, 1001, null, false, main, null);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ClipPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("filepath"));

        ClipPhotoActivity clip = Robolectric.buildActivity(ClipPhotoActivity.class, crop).setup().get();
        Bitmap loaded = ReflectionHelpers.getField(clip, "bitmap");
        assertNotNull(loaded);
        assertEquals(120, loaded.getWidth());
    }

    /**
     * The host's media scanner: for an app targeting SDK 23, Android 11+ hands the camera a content
     * Uri for the file the app names as the output, asking the media provider for it.
     */
    public static class MediaScanner extends ContentProvider {
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A new process: the app's statics dropped and its start run again, until its query is answered. */
    /** The account's live session token on the server. */
    private String serverToken(String account) throws Exception {
        synchronized (server()) {
            JSONObject sessions = server().data().getJSONObject("sessions");
            for (String token : sessions.keySet()) {
                if (account.equals(sessions.getJSONObject(token).getString("username"))) {
                    return token;
                }
            }
        }
        throw new AssertionError("no session for " + account);
    }

    private long storedMerchants() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mime.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, "merchant");
        } finally {
            db.close();
        }
    }
}
