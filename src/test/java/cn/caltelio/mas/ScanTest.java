/*
 * Feeds synthetic camera frames to the library's scanner activity and checks what the main screen
 * does with the decoded text. openScanner builds CaptureActivity from the intent that MainActivity
 * started and fires the preview surface callbacks by hand. frame draws a QR code into the luma
 * plane of an NV21 buffer. show pushes that buffer through the shadow camera's preview callback
 * while it runs the main looper. scan returns the scanner's result intent to MainActivity as
 * onActivityResult would receive it. The camera is read by reflection from the scanner's camera
 * manager, so frames can only be shown after the surface callbacks have run.
 */
package cn.caltelio.mas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.caltelio.chartanim.R;
import cn.caltelio.lib.scan.CaptureActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.VerifyInfoActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: a customer's QR code seen by the camera is checked like a typed one. */
public class ScanTest extends AppTestBase {

    /** Opens the scanner from the home toolbar and starts its camera as the surface would. */
    private ActivityController<CaptureActivity> openScanner(MainActivity main) {
        // The shadow media player plays any source it is told about; the scanner beeps on a decode.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The toolbar image only records a start intent here. The scanner is built from that
        // intent, so it sees the same extras the app put in.
        view(main, R.id.toolbar_menu_img).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<CaptureActivity> scanner =
                Robolectric.buildActivity(CaptureActivity.class, request).setup();
        // Runs the work that setup posted, before the preview view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = scanner.get().findViewById(cn.caltelio.lib.R.id.capture_preview);
        // Robolectric never creates a real surface, so every callback registered on the fake
        // holder is told about one by hand. Without this, the scanner's work that waits for the
        // surface would not start.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scanner;
    }

    /** A landscape NV21 preview frame, white, with the code's QR image in its centre when given. */
    private static byte[] frame(Point size, String code) throws Exception {
        // NV21 holds width×height luma bytes followed by half as many interleaved chroma bytes.
        // For example, 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(nv21, (byte) 0xff);
        // Chroma 0x80 is the neutral value, so the frame carries no colour and only the luma plane
        // matters.
        Arrays.fill(nv21, size.x * size.y, nv21.length, (byte) 0x80);
        if (code != null) {
            // The matrix comes out 100×100 with the quiet zone included, so the light border is
            // part of what gets centred.
            BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 100, 100);
            // Centres the code. For example, 640×480 gives left 270 and top 190. The frame must be
            // at least 100 pixels each way, or the indexes go out of bounds.
            int left = (size.x - qr.getWidth()) / 2;
            int top = (size.y - qr.getHeight()) / 2;
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    if (qr.get(x, y)) {
                        // Only dark modules are written, as luma 0, using the frame width as the
                        // row stride.
                        nv21[(top + y) * size.x + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** Shows frames to the camera until the scanner finishes or the time runs out. */
    private static void show(CaptureActivity scanner, byte[] frame, long millis) {
        // The camera is private to the camera manager, so reflection is the only way to reach its
        // shadow.
        Camera camera = ReflectionHelpers.getField(scanner.getCameraManager(), "camera");
        long end = System.currentTimeMillis() + millis;
        // Frames are repeated because one frame may not be enough. The loop ends when the scanner
        // finishes or the time runs out, and the caller asserts which of the two happened.
        while (!scanner.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(camera).invokePreviewCallback(frame);
            // idleFor advances the main looper by 50 ms so posted and delayed messages run. The 20
            // ms sleep gives other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Scans the code and hands the scanner's result back to the main screen. */
    private String scan(MainActivity main, String code, boolean blankFirst) throws Exception {
        ActivityController<CaptureActivity> controller = openScanner(main);
        CaptureActivity scanner = controller.get();
        // Frames must match the resolution the camera manager chose, or the buffer layout would
        // not agree with what the scanner expects.
        Point size = scanner.getCameraManager().getCameraResolution();
        if (blankFirst) {
            // Frames without a code are passed over and the next frame is asked for.
            show(scanner, frame(size, null), 1000);
            assertFalse(scanner.isFinishing());
        }
        show(scanner, frame(size, code), 15000);
        // The 15 s budget is a ceiling, not a wait: the loop above stops as soon as the scanner
        // finishes.
        assertTrue("scanner finished", scanner.isFinishing());
        // The scanner is taken down through its lifecycle before its result code and intent are
        // read.
        controller.pause().stop().destroy();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        // receiveResult delivers the result against the scanner's own request intent, which is how
        // the main screen matches it to its request.
        shadowOf(main).receiveResult(scanner.getIntent(), Activity.RESULT_OK, result);
        // The decoded text travels in the capture_data extra.
        return result.getStringExtra("capture_data");
    }

    @Test
    public void scannedCodeOpensApplicant() throws Exception {
        MainActivity main = login("admin", "abc123");
        // The scanned text is returned unchanged, and the applicant's details screen then shows
        // the seeded record.
        assertEquals("64408219", scan(main, "64408219", false));
        VerifyInfoActivity info = next(main, VerifyInfoActivity.class);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Code: 64408219", "Lin Xia",
                "Phone Lite 64GB", "24")));
    }

    @Test
    public void blankFramesAreSkippedAndUsedScannedCodeShowsIconDialog() throws Exception {
        MainActivity main = login("admin", "abc123");
        // The test name marks this code as already used, so the main screen shows the icon dialog
        // instead of opening any screen.
        assertEquals("26649031", scan(main, "26649031", true));
        assertEquals(Arrays.asList("Code 26649031", main.getString(R.string.prompt_old_access)),
                VerificationTest.iconDialogTexts());
        // Nothing was started after the icon dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
