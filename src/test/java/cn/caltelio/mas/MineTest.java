/*
 * Drives the mine tab end to end under Robolectric. Each test logs in, switches to the mine tab
 * through openMine, clicks views, and then checks the screens started, the results handed back and
 * the server's stored data. Pictures are built in memory by png and compared by shows, which
 * samples pixels. drawFrame forces a draw, so image views that fill in after layout get their
 * chance. The avatar test runs two picker flows in order on one MainActivity: first the gallery
 * path through ClipPhotoActivity to the upload, then the camera path, which needs MediaStand
 * registered under the media authority before take-photo is clicked. Server records are read
 * inside synchronized (server()), as in the other tests.
 */
package cn.caltelio.mas;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.caltelio.chartanim.FileUtils;
import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.activity.ClipPhotoActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.WebActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-18: the mine tab, its avatar change, the service number and the web pages. */
public class MineTest extends AppTestBase {

    /** The mine tab shows the merchant's name and the avatar the server holds for the account. */
    @Test
    public void mineShowsNameAndServerAvatar() throws Exception {
        // openMine returns only once the mine fragment and its name view exist, so the view
        // lookups below cannot hit null.
        MainActivity main = openMine("admin");
        assertEquals("Sunrise Electronics", ((TextView) view(main, R.id.merchant_name_txt)).getText().toString());
        // The expected avatar bytes are fetched over HTTP from the server's files path, so the
        // check uses exactly what the app would download.
        byte[] avatar = Http.fetch(server().getBaseUrl() + "files/avatar-default.png");
        // The avatar loads asynchronously, so waitFor polls shows until the header's bitmap has
        // the same size and sampled pixels as the fetched picture.
        waitFor("the server's avatar", () -> shows(view(main, R.id.image_header), avatar));
    }

    /**
     * A gallery picture goes through the crop screen to the server, which keeps it as the
     * account's avatar, and the header shows it; a camera shot meets the crop screen on its file.
     */
    @Test
    public void galleryPictureIsCroppedUploadedAndShown() throws Exception {
        MainActivity main = openMine("admin");
        // The content resolver is told to answer this Uri with picture, so the app can read the
        // bytes with no media provider behind the Uri.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A width of 480 lets the crop-screen check below tell this picture apart from any default
        // image.
        byte[] picture = png(480, 360);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture));

        // openPicker clicks the header and hands back the popup only after asserting that it is
        // showing.
        PopupWindow popup = openPicker(main);
        popup.getContentView().findViewById(R.id.choosePicBtn).performClick();
        // nextForResult polls, because the click may start the chooser only after queued work has
        // run.
        ShadowActivity.IntentForResult choose = nextForResult(main);
        assertEquals(Intent.ACTION_GET_CONTENT, choose.intent.getAction());
        assertEquals("image/*", choose.intent.getType());
        // Returning the picked Uri as the result plays the gallery's part; MainActivity must open
        // ClipPhotoActivity from it.
        shadowOf(main).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ClipPhotoActivity clip = next(main, ClipPhotoActivity.class);
        ImageView source = view(clip, R.id.src_pic);
        // drawFrame runs first on each poll and always returns true, so the real condition is
        // whether the source view holds a BitmapDrawable yet.
        waitFor("the picture in the crop screen", () -> drawFrame(clip) && source.getDrawable() instanceof BitmapDrawable);
        // A width of 480 proves the crop screen decoded the picked picture at its full width.
        assertEquals(480, ((BitmapDrawable) source.getDrawable()).getBitmap().getWidth());
        view(clip, R.id.confirm_text).performClick();
        // Confirming saves the crop and finishes the screen; isFinishing turns true once finish
        // has been called.
        waitFor("the crop saved", clip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String saved = shadowOf(clip).getResultIntent().getStringExtra("filepath");
        // The crop must be saved at FileUtils.getAvatarPath, and the file at that path is compared
        // with the upload below.
        assertEquals(FileUtils.getAvatarPath(), saved);

        // Robolectric does not pass results between activities, so the crop result is handed to
        // MainActivity by hand. receiveResult finds the request code from the intent the crop
        // screen was started with.
        shadowOf(main).receiveResult(clip.getIntent(), Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The end of the upload is seen through the latest toast, which must carry the upload
        // success string.
        waitFor("the upload", () -> app.getString(R.string.upload_head_success).equals(ShadowToast.getTextOfLatestToast()));
        String path;
        synchronized (server()) {
            path = account("admin").getString("avatar");
        }
        // The expected path pins the name the server gives the first avatar it stores for admin.
        assertEquals("files/avatars/admin-1.jpg", path);
        byte[] uploaded = Http.fetch(server().getBaseUrl() + path);
        // The bytes the server serves must equal the file the crop saved, which shows the upload
        // sent the crop unchanged.
        assertArrayEquals(Files.readAllBytes(new File(saved).toPath()), uploaded);
        // The header must then switch to the uploaded picture.
        waitFor("the new avatar", () -> shows(view(main, R.id.image_header), uploaded));

        // The camera writes to the file it is given (the platform hands it over as a media Uri);
        // the crop screen opens that same file.
        MediaStand media = Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        // A second openPicker call clicks the header again and checks that the latest popup is
        // showing before take-photo is clicked.
        openPicker(main).getContentView().findViewById(R.id.takePhotoBtn).performClick();
        ShadowActivity.IntentForResult shoot = nextForResult(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        // The test plays the camera. It writes a 300 by 500 PNG through the resolver to the Uri in
        // EXTRA_OUTPUT, and MediaStand.openFile opens that Uri onto the file it recorded.
        try (OutputStream out = app.getContentResolver().openOutputStream(
                (Uri) shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png(300, 500));
        }
        // The camera result carries no data intent, so the app has to find the shot by the file it
        // chose.
        shadowOf(main).receiveResult(shoot.intent, Activity.RESULT_OK, null);
        ClipPhotoActivity clip2 = next(main, ClipPhotoActivity.class);
        // media.file is the path the provider received in call, so the crop screen must open the
        // same file the camera wrote.
        assertEquals(media.file.getAbsolutePath(), clip2.getIntent().getStringExtra("filepath"));
        ImageView source2 = view(clip2, R.id.src_pic);
        waitFor("the shot in the crop screen", () -> drawFrame(clip2) && source2.getDrawable() instanceof BitmapDrawable);
        // A height of 500 tells the shot apart from the gallery picture, whose height is 360.
        assertEquals(500, ((BitmapDrawable) source2.getDrawable()).getBitmap().getHeight());
    }

    /** The service row opens the dialer with the number shown, digits only. */
    @Test
    public void dialRowOpensDialer() throws Exception {
        MainActivity main = openMine("admin");
        // This is the number as displayed, which may contain spaces or dashes.
        String shown = ((TextView) view(main, R.id.text_tel_num)).getText().toString();
        view(main, R.id.text_dial_service).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Uri must be the shown number with spaces and dashes removed; for example,
        // "400-123 456" would have to become tel:400123456.
        assertEquals("tel:" + shown.replaceAll("[ -]", ""), dial.getDataString());
        // This also checks that only digits follow tel:, so no other separator slipped through the
        // stripping above.
        assertTrue(dial.getDataString().matches("tel:[0-9]+"));
    }

    /** Help centre (mine tab) and "freshmen to know" (home tab) load the server's pages. */
    @Test
    public void helpCentreAndFreshmenPagesComeFromServer() throws Exception {
        MainActivity main = openMine("admin");
        view(main, R.id.text_help_center).performClick();
        // The help page must carry the help_center title and load the server's helpcenter page.
        assertPage(next(main, WebActivity.class), R.string.help_center, "html/helpcenter.html");

        // The freshmen link is on the home tab, so the test switches tabs and idles the main
        // looper to let that run before looking up freshmen_know.
        view(main, R.id.btn_main_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view(main, R.id.freshmen_know).performClick();
        assertPage(next(main, WebActivity.class), R.string.freshmen_to_know_txt, "html/notice.html");
    }

    /**
     * Checks that a WebActivity shows the given title string somewhere in its views, and that its
     * WebView last loaded the server's base URL plus page.
     */
    private void assertPage(WebActivity web, int title, String page) throws Exception {
        assertTrue(texts(web.getWindow().getDecorView()).contains(app.getString(title)));
        // The WebView is taken as the first child of the container; the cast fails if anything
        // else sits there.
        WebView webView = (WebView) ((FrameLayout) view(web, R.id.webtransfer_container)).getChildAt(0);
        // getLastLoadedUrl records the loadUrl call itself, so the URL can be checked without any
        // page actually loading.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(server().getBaseUrl() + page, url);
        // The page is not let read the device's files.
        assertFalse(webView.getSettings().getAllowFileAccess());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The device's media provider, as far as the platform uses it when a file Uri goes to the
     * camera: it names the file by a content Uri and opens that Uri onto the file.
     */
    public static class MediaStand extends ContentProvider {
        /**
         * call sets this and openFile reads it, so call must come first; an openFile before any
         * call would pass null to ParcelFileDescriptor.open.
         */
        File file;

        /**
         * Records arg as the file path and answers with a fixed content Uri under EXTRA_STREAM.
         * Every call, whatever its method, overwrites file.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            file = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the recorded file whatever Uri is asked for, turning the mode string (such as
            // "w" from openOutputStream) into flags, so writes to the fixed Uri land in file.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations play no part in the camera flow and answer null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as image/jpeg.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private MainActivity openMine(String user) {
        // All accounts in these tests share the password abc123.
        MainActivity main = login(user, "abc123");
        view(main, R.id.btn_mine_tab).performClick();
        // The test waits for both the fragment tag and the name view, since the tab switch
        // completes asynchronously.
        waitFor("the mine tab", () -> main.getSupportFragmentManager().findFragmentByTag("fragment_mine") != null
                && main.findViewById(R.id.merchant_name_txt) != null);
        return main;
    }

    /** Draws the window once, as the screen does after each layout (Robolectric draws no frames). */
    private static boolean drawFrame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A window that is not yet laid out has width 0, and Bitmap.createBitmap rejects a zero
        // size, so drawing is skipped until layout.
        if (root.getWidth() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // Always returns true, so it can lead an && chain in a waitFor condition.
        return true;
    }

    private PopupWindow openPicker(MainActivity main) {
        view(main, R.id.layout_header).performClick();
        // The latest popup in the whole app is taken; the showing check ties it to this header
        // click.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity from) {
        // The one-element array lets the lambda keep the intent it polled, since a local variable
        // cannot be assigned inside a lambda.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the entry it returns, so the assignment inside
        // the condition keeps it rather than polling twice.
        waitFor("an activity for result", () -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    JSONObject account(String user) throws Exception {
        // Searches the accounts by username; the caller holds the server's lock.
        for (Object o : server().data().getJSONArray("accounts")) {
            if (user.equals(((JSONObject) o).getString("username"))) {
                return (JSONObject) o;
            }
        }
        // Throws rather than returning null, so a missing account fails the test at the lookup.
        throw new AssertionError("no account " + user);
    }

    /** Whether the image view shows the picture encoded in image (same size and pixels). */
    static boolean shows(ImageView view, byte[] image) {
        Drawable d = view.getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) d).getBitmap();
        Bitmap expected = BitmapFactory.decodeByteArray(image, 0, image.length);
        // A size mismatch returns false before the pixel loop, which would otherwise read out of
        // range.
        if (shown.getWidth() != expected.getWidth() || shown.getHeight() != expected.getHeight()) {
            return false;
        }
        // Samples every 7th pixel in each direction. For the 480 by 360 picture that is 69 columns
        // by 52 rows, 3588 comparisons instead of 172800. Colours must match exactly.
        for (int y = 0; y < shown.getHeight(); y += 7) {
            for (int x = 0; x < shown.getWidth(); x += 7) {
                if (shown.getPixel(x, y) != expected.getPixel(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A PNG picture of the given size: a red left half and a blue right half. */
    static byte[] png(int width, int height) throws Exception {
        // java.awt and ImageIO run on the test JVM, so the bytes are a real PNG made without
        // Android's Bitmap.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The split uses integer division: for width 480, columns 0 to 239 get the first
                // colour and 240 to 479 the second; for width 300 the split falls at 150.
                image.setRGB(x, y, x < width / 2 ? 0xCC2222 : 0x2244CC);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
