/*
 * Robolectric tests of the loans list, a loan's detail and the buy-back screen, all logged in as
 * admin and checked against the test server's loans table. Each test opens the list through
 * openLoans and waits for the rows to match what expected() derives from the server: newest audit
 * date first, with the first page holding ten. It then acts through header clicks, the wheel
 * picker, the search box or a pull. openLoan searches for one number and taps the only row;
 * openBuyBack taps the detail's status icon. The buy-back tests read the server's record again
 * after each action to see what was stored.
 */
package cn.caltelio.mas;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.activity.BuyBackActivity;
import cn.caltelio.mas.component.activity.LendingPieceActivity;
import cn.caltelio.mas.component.activity.LoanDetailActivity;
import cn.caltelio.mas.component.activity.MainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11 to 13: the loans list reached from the home tab (date sort, status and store filters,
 * search, next page on pull), a loan's detail, and the buy-back asked from it.
 */
public class LoansTest extends ListScreens {

    /** The first page shows the server's ten latest loans; a pull up at the end adds the rest. */
    @Test
    public void listShowsFirstPageAndPullAddsNextPage() throws Exception {
        LendingPieceActivity list = openLoans();
        // All of admin's loans, newest first. The first page is the first ten, so the data must
        // hold more than ten loans.
        List<String> all = loans(x -> true, false);
        awaitRows(list, R.id.lending_piece_lend_no_txt, all.subList(0, 10));
        JSONObject first = record("loans", all.get(0));
        // The first row's texts are compared, in the order texts() returns them, with the record's
        // number, status, name, audit date and store.
        assertEquals(Arrays.asList(first.getString("lendingNo"), first.getString("applyStatus"),
                first.getString("applyName"), first.getString("auditDate"), first.getString("store")),
                texts(showRow(list, 0)));

        // One pull loads the next page. Since awaitRows then wants every loan, all of admin's
        // loans fit in two pages.
        pullUp(list, R.id.lendling_piece_list);
        awaitRows(list, R.id.lending_piece_lend_no_txt, all);
        // A pull past the last page shows the is_completed toast and adds nothing, which the rows
        // check after it confirms.
        pullUp(list, R.id.lendling_piece_list);
        waitFor("end tip", () -> list.getString(R.string.is_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, rows(list, R.id.lending_piece_lend_no_txt));
    }

    /** Date both ways, a status, a store and a search by number, each from the first page. */
    @Test
    public void sortsFiltersAndSearches() throws Exception {
        LendingPieceActivity list = openLoans();
        awaitRows(list, R.id.lending_piece_lend_no_txt, loans(x -> true, false).subList(0, 10));
        // Each tap on the date header flips the order, first to oldest first and then back to
        // newest first. The wanted list is recomputed from the server both times.
        view(list, R.id.lending_date).performClick();
        awaitRows(list, R.id.lending_piece_lend_no_txt, loans(x -> true, true).subList(0, 10));
        // Each later click comes after idle, so work posted by the previous one has run.
        idle();
        view(list, R.id.lending_date).performClick();
        awaitRows(list, R.id.lending_piece_lend_no_txt, loans(x -> true, false).subList(0, 10));

        idle();
        view(list, R.id.audit_status).performClick();
        pick("Loan paid out");
        // The whole filtered list is wanted, not ten, so the loans with this status must fit on
        // one page.
        awaitRows(list, R.id.lending_piece_lend_no_txt, loans(x -> "Loan paid out".equals(x.getString("applyStatus")), false));

        idle();
        view(list, R.id.store).performClick();
        assertEquals(Arrays.asList("All", "East Road Store", "West Lake Store", "North Gate Store"), wheelItems());
        pick("North Gate Store");
        awaitRows(list, R.id.lending_piece_lend_no_txt, loans(x -> "North Gate Store".equals(x.getString("store")), false));

        idle();
        ((TextView) view(list, R.id.edit_input)).setText(" LN20261006002 ");
        view(list, R.id.search).performClick();
        awaitRows(list, R.id.lending_piece_lend_no_txt, Collections.singletonList("LN20261006002"));
    }

    /** A row opens the loan's detail with the server's fields; a loan with no buy-back shows none. */
    @Test
    public void rowOpensLoanDetail() throws Exception {
        LoanDetailActivity detail = openLoan(openLoans(), "LN20261006002");
        JSONObject loan = record("loans", "LN20261006002");
        List<String> shown = texts(view(detail, R.id.ll_loan_detail));
        // Each field is only checked to appear somewhere among the detail's texts, not in a given
        // place.
        for (String key : new String[]{"lendingNo", "applyName", "sex", "productName", "applyDate", "phoneNumber",
                "store", "applyAmt", "merchantFee", "periods", "salesName", "applyStatus", "auditDate"}) {
            assertTrue(key + " in " + shown, shown.contains(loan.getString(key)));
        }
        assertEquals(View.GONE, view(detail, R.id.buy_back_layout).getVisibility());
    }

    /**
     * A loan whose buy-back may be asked: the screen shows the server's figures, refuses an empty
     * or over-long reason, and a good reason is stored by the server and reloads the detail.
     */
    @Test
    public void buyBackShowsFiguresAndSubmitsReason() throws Exception {
        LoanDetailActivity detail = openLoan(openLoans(), "LN20261107010");
        // This loan's buy-back may be asked, so the detail shows the buy-back section.
        assertEquals(View.VISIBLE, view(detail, R.id.buy_back_layout).getVisibility());
        BuyBackActivity buyBack = openBuyBack(detail);
        // The figures come from a later request. The buy-back number appearing marks them as
        // loaded.
        waitFor("figures", () -> texts(buyBack.getWindow().getDecorView()).contains("BB20261107010"));
        List<String> shown = texts(buyBack.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Applicant",
                record("loans", "LN20261107010").getString("applyName"), "Application number", "Total", "¥724.50", "Principal not yet due", "¥666.50", "Unpaid principal", "Interest", "¥8.00",
                "Settlement fee", "¥50.00")));
        // No paid figure is listed for a buy-back that has not been asked yet.
        assertFalse(shown.contains("Paid"));

        TextView reason = view(buyBack, R.id.edt_buy_back_reason);
        View submit = view(buyBack, R.id.btn_buy_back_submit);
        // A reason of spaces only leaves submit disabled, so the enabled check ignores surrounding
        // whitespace.
        reason.setText("   ");
        assertFalse(submit.isEnabled());
        // With 81 characters submit is enabled. The length rule is checked on click instead,
        // through the buy_back_error_reason_format toast.
        char[] tooLong = new char[81];
        Arrays.fill(tooLong, 'x');
        reason.setText(new String(tooLong));
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(buyBack.getString(R.string.buy_back_error_reason_format), ShadowToast.getTextOfLatestToast());
        idle();
        // idle lets any posted request finish before the server is read. The status still being
        // Loan confirmed shows nothing was sent.
        assertEquals("Loan confirmed", record("loans", "LN20261107010").getString("buybackStatus"));
        reason.setText("Customer changed their mind");
        submit.performClick();
        // The screen finishes once a good reason has been accepted. The server then holds the new
        // status and the reason under the buyback object.
        waitFor("submitted", buyBack::isFinishing);
        assertEquals(buyBack.getString(R.string.enter_success_tip), ShadowToast.getTextOfLatestToast());
        JSONObject loan = record("loans", "LN20261107010");
        assertEquals("Buy-back pending", loan.getString("buybackStatus"));
        assertEquals("Customer changed their mind", loan.getJSONObject("buyback").getString("reason"));

        // Hands the buy-back's result code and intent to the detail's onActivityResult, which
        // starts the reload checked below.
        shadowOf(detail).receiveResult(buyBack.getIntent(), shadowOf(buyBack).getResultCode(),
                shadowOf(buyBack).getResultIntent());
        ImageView icon = view(detail, R.id.loan_detail_buy_buck_status_img);
        // The reload is seen when the status icon is drawn from add_state_7.
        waitFor("reloaded", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.add_state_7);
    }

    /**
     * A bought-back loan shows its paid and still-due figures read only; figures still being
     * prepared close the screen with the server's word.
     */
    @Test
    public void buyBackScreenFollowsTheBuyBackStatus() throws Exception {
        LendingPieceActivity list = openLoans();
        LoanDetailActivity detail = openLoan(list, "LN20261111011");
        BuyBackActivity buyBack = openBuyBack(detail);
        waitFor("figures", () -> texts(buyBack.getWindow().getDecorView()).contains("BB20261111011"));
        List<String> shown = texts(buyBack.getWindow().getDecorView());
        // For a loan already bought back, paid and still-due totals show, and the reason box and
        // submit button stay disabled.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Paid", "¥1,589.97", "Still due", "¥2,384.95")));
        assertFalse(view(buyBack, R.id.edt_buy_back_reason).isEnabled());
        assertFalse(view(buyBack, R.id.btn_buy_back_submit).isEnabled());

        // The same list screen is searched again for a second loan.
        LoanDetailActivity preparing = openLoan(list, "LN20261030008");
        BuyBackActivity closed = openBuyBack(preparing);
        // The server's reply for this loan makes the screen finish, with the error_tip_50001
        // string as its toast.
        waitFor("closed", closed::isFinishing);
        assertEquals(closed.getString(R.string.error_tip_50001), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in as admin and waits for the home fragment's apply entry. It taps the entry and
     * returns the LendingPieceActivity that next() gives for the start.
     */
    private LendingPieceActivity openLoans() {
        MainActivity main = login("admin", "abc123");
        waitFor("home tab", () -> main.findViewById(R.id.layout_merchant_apply) != null);
        view(main, R.id.layout_merchant_apply).performClick();
        return next(main, LendingPieceActivity.class);
    }

    /** Finds the loan by its number in the list and opens it. */
    private LoanDetailActivity openLoan(LendingPieceActivity list, String lendingNo) {
        // The first page must be shown before searching, so its reply cannot arrive after the
        // search result and replace it.
        idle();
        waitFor("first page", () -> !rows(list, R.id.lending_piece_lend_no_txt).isEmpty());
        ((TextView) view(list, R.id.edit_input)).setText(lendingNo);
        view(list, R.id.search).performClick();
        awaitRows(list, R.id.lending_piece_lend_no_txt, Collections.singletonList(lendingNo));
        tapRow(list, 0);
        LoanDetailActivity detail = next(list, LoanDetailActivity.class);
        // The detail loads after it opens. Its number field holding lendingNo marks it as filled.
        waitFor("detail", () -> lendingNo.equals(((TextView) view(detail, R.id.loan_detail_no_txt)).getText().toString()));
        return detail;
    }

    private BuyBackActivity openBuyBack(LoanDetailActivity detail) {
        idle();
        view(detail, R.id.loan_detail_buy_buck_status_img).performClick();
        return next(detail, BuyBackActivity.class);
    }

    private List<String> loans(Predicate<JSONObject> filter, boolean oldestFirst) throws Exception {
        // Loans are ordered and dated by their auditDate field.
        return expected("loans", "auditDate", filter, oldestFirst);
    }
}
