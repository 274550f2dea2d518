/*
 * Drives the home tab's verification flow through Robolectric against the server that server()
 * returns. typeCode opens the check dialog and submits a code. Each test then follows either the
 * started VerifyInfoActivity or an IconMessageDialog, and serverCode reads the server's stored
 * record to see whether a confirm changed it. Each test logs in afresh, and the expected texts
 * depend on the codes and merchants in the server's seed.
 */
package cn.caltelio.mas;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.VerifyInfoActivity;
import cn.caltelio.mas.component.widget.IconMessageDialog;
import cn.caltelio.mas.component.widget.VerificationDialog;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 8: a code typed in the home tab's dialog is checked, and a checked code is confirmed. */
public class VerificationTest extends AppTestBase {

    /** Types the code into a freshly opened verification dialog and presses its confirm button. */
    static VerificationDialog typeCode(MainActivity main, String code) {
        // Each call opens a new dialog, so getLatestDialog below returns the one this click made;
        // the cast fails if the click showed some other kind of dialog.
        view(main, R.id.image_begin_check).performClick();
        VerificationDialog dialog = (VerificationDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.inputField)).setText(code);
        // The dialog is returned whether or not confirm closed it, so callers check isShowing
        // themselves, as the empty-code test does.
        dialog.findViewById(R.id.confirmButton).performClick();
        return dialog;
    }

    /** Waits for an icon dialog to show and returns its title and message. */
    static List<String> iconDialogTexts() {
        // Polls until the newest dialog is a showing IconMessageDialog. An earlier one still on
        // screen would satisfy this at once, so callers dismiss it before expecting another.
        waitFor("icon dialog", () -> ShadowDialog.getLatestDialog() instanceof IconMessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title view draws its own text, so it is read from the text it was given.
        Object title = ReflectionHelpers.getField(dialog.findViewById(R.id.msgView), "text");
        return Arrays.asList(title.toString(), ((TextView) dialog.findViewById(R.id.msgBody)).getText().toString());
    }

    static JSONObject serverCode(String idCode) throws Exception {
        // Locks the server object, as its data() asks, so the loop never runs while a request
        // handler is changing the same state. It returns a clone so the caller holds its own
        // record rather than the live one, and null when no record has this idCode.
        synchronized (server()) {
            for (Object o : server().data().getJSONArray("verifyCodes")) {
                if (idCode.equals(((JSONObject) o).getString("idCode"))) {
                    return (JSONObject) ((JSONObject) o).clone();
                }
            }
        }
        return null;
    }

    @Test
    public void typedCodeOpensApplicant() {
        MainActivity main = login("admin", "abc123");
        VerificationDialog dialog = typeCode(main, "58203916");
        VerifyInfoActivity info = next(main, VerifyInfoActivity.class);
        assertFalse(dialog.isShowing());
        List<String> shown = texts(info.getWindow().getDecorView());
        // Formatted in the JVM's default time zone, so the expected day follows the zone of the
        // machine running the test.
        String day = new SimpleDateFormat("yyyy.MM.dd").format(1797214500000L);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Code checked", "Code: 58203916",
                "Ma Lin", day, "Phone X20 128GB", "6", "Equal monthly instalments")));
        // Only the leading digits of the amount are pinned, which leaves its decimal formatting
        // free.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("3999")));
    }

    @Test
    public void emptyCodeIsRefusedAndBadCodesShowIconDialog() throws Exception {
        MainActivity main = login("admin", "abc123");
        VerificationDialog dialog = typeCode(main, "");
        // The app refuses an empty code with a toast and shows no icon dialog; the verification
        // dialog stays open and no activity is started.
        assertEquals(main.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Another merchant's code (7002 for this merchant).
        typeCode(main, "88120453");
        // The server answers 7002 when the code's merchantCode differs from the account's, and the
        // message expected for that refusal is prompt_old_access.
        assertEquals(Arrays.asList("Code 88120453", main.getString(R.string.prompt_old_access)),
                iconDialogTexts());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A refused check must leave the stored code unused.
        assertFalse(serverCode("88120453").getBooleanValue("used"));
    }

    @Test
    public void confirmingUsesTheCodeUp() throws Exception {
        MainActivity main = login("admin", "abc123");
        typeCode(main, "73150482");
        VerifyInfoActivity info = next(main, VerifyInfoActivity.class);
        // Confirm calls the server's code-status update, which marks the code used under the
        // logged-in username and adds it to the merchant's figures.
        view(info, R.id.btn_submit).performClick();
        assertEquals(Arrays.asList("Code 73150482", info.getString(R.string.prompt_user_cancel)),
                iconDialogTexts());
        JSONObject stored = serverCode("73150482");
        assertTrue(stored.getBooleanValue("used"));
        assertEquals("admin", stored.getString("usedBy"));

        // The same code again: refused on confirm and on a new check.
        ShadowDialog.getLatestDialog().dismiss();
        // The earlier dialog was dismissed first, so iconDialogTexts waits for the one this click
        // shows. The server now answers 7003 because the code is used.
        view(info, R.id.btn_submit).performClick();
        assertEquals(Arrays.asList("Code 73150482", info.getString(R.string.prompt_old_access)),
                iconDialogTexts());
        typeCode(main, "73150482");
        assertEquals(Arrays.asList("Code 73150482", main.getString(R.string.prompt_old_access)),
                iconDialogTexts());
        // Neither refusal may open another applicant screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
