/*
 * Runs the home tab's QR dialog end to end against the server that AppTestBase provides. A test
 * logs in, taps the home image to open the dialog, decodes the bitmap the dialog shows with ZXing,
 * and compares the text with an address built from the server's newest token for the merchant. The
 * server's JSON data is shared with the requests the app makes, so these tests read and edit it
 * while holding the server's monitor. The second test depends on its order: it turns the
 * merchant's qrEnabled flag off before the dialog opens and back on before refresh is tapped.
 */
package cn.caltelio.mas;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.caltelio.chartanim.R;
import cn.caltelio.lib.scan.BitmapLuminanceSource;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.widget.QrCodeDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the shop's QR code dialog on the home tab. */
public class QrCodeTest extends AppTestBase {

    /** The dialog shows the code the server issued for the shop, as a QR image that reads back. */
    @Test
    public void dialogShowsServersCodeAsQrImage() throws Exception {
        QrCodeDialog dialog = openQr(login("admin", "abc123"));
        String code = waitForCode(dialog);
        // The code is read only after the image appears, so the token it carries is already
        // recorded; lastIssued takes the newest entry for the merchant, which is the one this
        // opening produced.
        assertEquals(lastIssued("M1001"), code);
        assertEquals("Sunrise Electronics", ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
    }

    /** A refused code shows the expired panel; its refresh asks again and shows the new code. */
    @Test
    public void expiredReplyShowsRefreshThatLoadsNewCode() throws Exception {
        // The merchant object is live server data, so the flag is changed under the same lock the
        // reads use.
        synchronized (server()) {
            merchant("M1001").put("qrEnabled", false);
        }
        QrCodeDialog dialog = openQr(login("admin", "abc123"));
        // The visibility of percent_layout is the only sign that the refused reply was handled, so
        // the wait polls it.
        View expired = dialog.findViewById(R.id.percent_layout);
        waitFor("the expired panel", () -> expired.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.qrcode_expired_msg),
                ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        // While the expired panel is up, the QR image must stay hidden.
        assertNotEquals(View.VISIBLE, dialog.findViewById(R.id.qrImageView).getVisibility());

        // The flag must be back on before the click, or the refresh would be refused again and no
        // image would appear.
        synchronized (server()) {
            merchant("M1001").put("qrEnabled", true);
        }
        dialog.findViewById(R.id.refreshButton).performClick();
        // waitForCode decodes the image the refresh produced. If it still matched an old token,
        // the assertion below would fail.
        String code = waitForCode(dialog);
        assertEquals(lastIssued("M1001"), code);
        assertEquals("Sunrise Electronics", ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
    }

    /**
     * This relies on the latest Robolectric dialog still being the QR dialog when it is returned,
     * so nothing may open another dialog in between.
     */
    private QrCodeDialog openQr(MainActivity main) {
        waitFor("the home tab", () -> main.findViewById(R.id.image_aurora) != null);
        view(main, R.id.image_aurora).performClick();
        waitFor("the QR dialog", () -> ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        return (QrCodeDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the QR image and reads it as a phone's scanner would. */
    private static String waitForCode(QrCodeDialog dialog) throws Exception {
        ImageView image = dialog.findViewById(R.id.qrImageView);
        // Visibility alone is not enough, because the cast below needs a BitmapDrawable.
        waitFor("the QR image", () -> image.getVisibility() == View.VISIBLE && image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // PURE_BARCODE tells ZXing the image holds only an upright code with its quiet zone, so
        // the reader samples modules directly without searching. If the decode fails, it throws
        // and fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The address of the last code the server issued for the merchant. */
    private String lastIssued(String merchantCode) throws Exception {
        synchronized (server()) {
            JSONArray tokens = server().data().getJSONArray("qrTokens");
            // The loop walks backwards so the newest token wins. For example, with tokens [M1001
            // a, M2002 b, M1001 c] it returns the base URL plus "qr/c".
            for (int i = tokens.size() - 1; i >= 0; i--) {
                JSONObject t = tokens.getJSONObject(i);
                if (merchantCode.equals(t.getString("merchantCode"))) {
                    return server().getBaseUrl() + "qr/" + t.getString("token");
                }
            }
        }
        // This is reached for an empty array or when no token names the merchant.
        throw new AssertionError("no code issued for " + merchantCode);
    }

    /**
     * This returns the object inside the server's merchants array, so the put calls in the tests
     * change what the server serves. It takes no lock itself, so callers hold the server.
     */
    private JSONObject merchant(String code) throws Exception {
        for (Object o : server().data().getJSONArray("merchants")) {
            if (code.equals(((JSONObject) o).getString("merchantCode"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no merchant " + code);
    }
}
