/*
 * Each test logs in as admin and opens the applications screen from the home tab. The rows on
 * screen are compared with lists that apps builds from the server's seed applications, using the
 * same filter and applyDate order the screen asks for. The seed data and the screen's paging must
 * therefore agree. The tests click only after the previous step has settled: first the rows or
 * dialog they wait for, then an idle of the looper.
 */
package cn.caltelio.mas;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.activity.ApplyDetailsActivity;
import cn.caltelio.mas.component.activity.ApplyPieceActivity;
import cn.caltelio.mas.component.activity.MainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 and 10: the applications list reached from the home tab (date sort, status and store
 * filters, search, next page on pull) and an application's detail with its supplement code.
 */
public class ApplicationsTest extends ListScreens {

    /** The first page shows the server's newest ten; each pull up at the end adds the next page. */
    @Test
    public void listShowsFirstPageAndPullAddsNextPage() throws Exception {
        ApplyPieceActivity list = openApplications();
        // The lending numbers of every seed application, newest first and unfiltered.
        List<String> all = apps(x -> true, false);
        // A page holds ten rows, so the first load shows entries 0 to 9.
        awaitRows(list, R.id.apply_piece_lend_no_txt, all.subList(0, 10));
        // A row shows the server's fields; "Under review" is worded "Reviewing".
        JSONObject first = record("applications", all.get(0));
        assertEquals(Arrays.asList(first.getString("lendingNo"), "Reviewing", first.getString("applyName"),
                first.getString("applyDate"), first.getString("store")), texts(showRow(list, 0)));

        pullUp(list, R.id.lv_applypiece);
        awaitRows(list, R.id.apply_piece_lend_no_txt, all.subList(0, 20));
        // Since subList(0, 20) must succeed, the seed holds at least 20 applications; the third
        // page brings the rest.
        pullUp(list, R.id.lv_applypiece);
        awaitRows(list, R.id.apply_piece_lend_no_txt, all);
        // Past the last page nothing is added and the user is told so.
        pullUp(list, R.id.lv_applypiece);
        waitFor("end tip", () -> list.getString(R.string.no_list_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, rows(list, R.id.apply_piece_lend_no_txt));
    }

    /**
     * The date button sorts oldest first, then newest first again; the status picker's "Reviewing"
     * asks for the server's "Under review", "Approved" for itself, "All" drops the filter; the store
     * picker lists the server's stores; the search finds by number.
     */
    @Test
    public void sortsFiltersAndSearches() throws Exception {
        ApplyPieceActivity list = openApplications();
        awaitRows(list, R.id.apply_piece_lend_no_txt, apps(x -> true, false).subList(0, 10));
        view(list, R.id.btn_applypiece_date).performClick();
        // true asks for oldest first; each click of the date button flips the order.
        awaitRows(list, R.id.apply_piece_lend_no_txt, apps(x -> true, true).subList(0, 10));
        // Idles between clicks, because a click that comes before the previous click's posted
        // runnable has run is ignored.
        idle();
        view(list, R.id.btn_applypiece_date).performClick();
        awaitRows(list, R.id.apply_piece_lend_no_txt, apps(x -> true, false).subList(0, 10));

        idle();

        view(list, R.id.btn_applypiece_status).performClick();
        pick("Reviewing");
        // A status filter is expected to show all of its matches at once, so the seed has at most
        // ten applications with each status.
        awaitRows(list, R.id.apply_piece_lend_no_txt, apps(x -> "Under review".equals(x.getString("applyStatus")), false));
        idle();
        view(list, R.id.btn_applypiece_status).performClick();
        pick("Approved");
        awaitRows(list, R.id.apply_piece_lend_no_txt, apps(x -> "Approved".equals(x.getString("applyStatus")), false));
        idle();
        view(list, R.id.btn_applypiece_status).performClick();
        pick("All");
        awaitRows(list, R.id.apply_piece_lend_no_txt, apps(x -> true, false).subList(0, 10));

        idle();
        view(list, R.id.btn_applypiece_store).performClick();
        assertEquals(Arrays.asList("All", "East Road Store", "West Lake Store", "North Gate Store"), wheelItems());
        pick("West Lake Store");
        awaitRows(list, R.id.apply_piece_lend_no_txt, apps(x -> "West Lake Store".equals(x.getString("store")), false));

        idle();
        ((TextView) view(list, R.id.et_apply_piece_search)).setText("AP20261015006");
        view(list, R.id.btn_apply_piece_search).performClick();
        awaitRows(list, R.id.apply_piece_lend_no_txt, Arrays.asList("AP20261015006"));
    }

    /** A row opens its detail with the server's fields; the approved stamp shows the supplement code. */
    @Test
    public void rowOpensDetailAndStatusImageShowsSupplementCode() throws Exception {
        ApplyPieceActivity list = openApplications();
        List<String> all = apps(x -> true, false);
        awaitRows(list, R.id.apply_piece_lend_no_txt, all.subList(0, 10));
        // The newest approved application.
        int at = 0;
        // Finds the newest approved application; the seed must have one, or get runs past the end
        // of the list.
        while (!"Approved".equals(record("applications", all.get(at)).getString("applyStatus"))) {
            at++;
        }
        JSONObject app = record("applications", all.get(at));
        tapRow(list, at);
        ApplyDetailsActivity detail = next(list, ApplyDetailsActivity.class);
        // Waits on the number field, which fills when the detail reply arrives; the other fields
        // are checked only after that.
        waitFor("detail", () -> app.getString("lendingNo").equals(
                ((TextView) view(detail, R.id.apply_no_text)).getText().toString()));
        List<String> shown = texts(view(detail, R.id.mLinearLayout));
        for (String key : new String[]{"applyName", "sex", "productName", "applyDate", "phoneNumber", "store",
                "salesName", "reason", "auditDate"}) {
            assertTrue(key + " in " + shown, shown.contains(app.getString(key)));
        }
        // Compared as Java formats them: an amount of 5000 shows as 5000.0, and 12 periods as 12.
        assertTrue(shown.contains(String.valueOf(app.getDoubleValue("applyAmt"))));
        assertTrue(shown.contains(String.valueOf(app.getIntValue("periods"))));

        View stamp = view(detail, R.id.apply_status_image);
        // The approved stamp is clickable, and the click opens an AlertDialog whose message must
        // equal the record's patchText.
        assertTrue(stamp.isClickable());
        stamp.performClick();
        waitFor("supplement code", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString("patchText"),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    private ApplyPieceActivity openApplications() {
        MainActivity main = login("admin", "abc123");
        // The entry may not exist right after MainActivity starts, so the test waits for it before
        // clicking.
        waitFor("home tab", () -> main.findViewById(R.id.layout_qualification_apply) != null);
        view(main, R.id.layout_qualification_apply).performClick();
        return next(main, ApplyPieceActivity.class);
    }

    /**
     * The expected lending numbers of the seed applications that pass the filter, ordered by
     * applyDate, oldest first when asked.
     */
    private List<String> apps(Predicate<JSONObject> filter, boolean oldestFirst) throws Exception {
        return expected("applications", "applyDate", filter, oldestFirst);
    }
}
