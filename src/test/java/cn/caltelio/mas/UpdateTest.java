/*
 * Checks the app's version check and update download against the version record the server keeps
 * for MM_MRS_ANDROID. A test raises the record's version, lets the check run, and accepts or
 * declines the ButtonDialog offer. It then compares the installed file's bytes with the server's
 * file, fetched separately with Http.fetch, and checks that the ProgressBarDialog ended at the
 * file's length. version() returns the live record, so puts on it change what the server answers.
 */
package cn.caltelio.mas;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cn.caltelio.chartanim.R;
import cn.caltelio.lib.material.dialog.ButtonDialog;
import cn.caltelio.lib.material.dialog.ProgressBarDialog;
import cn.caltelio.mas.component.activity.MainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the version check and the update download, from Main's start and from the mine tab. */
public class UpdateTest extends AppTestBase {

    /**
     * A newer version on the server (the seed holds the app's own) is offered when Main starts; accepting downloads the file with
     * progress, asks the system to install it and closes the app.
     */
    @Test
    public void newerVersionAtStartIsDownloadedWithProgressAndInstalled() throws Exception {
        synchronized (server()) {
            // Raising the version above the seeded one is what makes the start-up check offer an
            // update.
            version().put("version", 2);
        }
        MainActivity main = login("admin", "abc123");
        ButtonDialog offer = waitForDialog(ButtonDialog.class);
        assertTrue(shadowOf(offer).getTitle().toString().equals(app.getString(R.string.dialog_title_version_update)));
        assertEquals(version().getString("updateDesc"), shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        // The install request is started from the application context, so it is read from the
        // app's shadow.
        waitFor("the install request", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The same file is fetched directly, so the comparison does not depend on the app's
        // download code.
        byte[] served = Http.fetch(server().getBaseUrl() + version().getString("file"));
        assertArrayEquals(served, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        // At this point the latest dialog is the download's progress dialog.
        ProgressBarDialog progress = (ProgressBarDialog) ShadowDialog.getLatestDialog();
        assertEquals(served.length, progress.getMax());
        // Max and progress both equal the byte count, so the bar reached its end before it was
        // dismissed.
        assertEquals(served.length, progress.getProgress());
        assertTrue(shadowOf(progress).hasBeenDismissed());
        waitFor("the app to close", main::isFinishing);
    }

    /**
     * From the mine tab: the same version says it is the latest; a newer forced one is offered, and
     * declining it closes the app. A download that fails says so and keeps the app open.
     */
    @Test
    public void mineCheckSaysLatestOrOffersUpdate() throws Exception {
        MainActivity main = login("admin", "abc123");
        view(main, R.id.btn_mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the seeded version, no offer appears when the tab opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ButtonDialog);
        view(main, R.id.button_check_update).performClick();
        // The wait compares the text, because other toasts may already exist.
        waitFor("the latest-version tip", () -> app.getString(R.string.is_lastest).equals(ShadowToast.getTextOfLatestToast()));

        synchronized (server()) {
            version().put("version", 2);
            version().put("forceUpdate", 1);
            // A file the server does not hold makes the download fail after the offer is accepted.
            version().put("file", "files/missing.apk");
        }
        view(main, R.id.button_check_update).performClick();
        ButtonDialog offer = waitForDialog(ButtonDialog.class);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the failure tip", () -> app.getString(R.string.update_failed_please_retry).equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves the app open.
        assertFalse(main.isFinishing());

        // The offer is shown again so that its decline button can be pressed.
        offer.show();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining a forced update closes the app.
        waitFor("the app to close", main::isFinishing);
    }

    private JSONObject version() throws Exception {
        return server().data().getJSONObject("versions").getJSONObject("MM_MRS_ANDROID");
    }

    /**
     * A dialog that has already been dismissed does not count, so the wait requires one that is
     * still showing.
     */
    private static <D extends Dialog> D waitForDialog(Class<D> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }
}
