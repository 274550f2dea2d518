/*
 * Helpers shared by the list-screen tests, which run against the app under Robolectric and the
 * test server's data. expected and record read the server's JSON tables while holding the server
 * object's lock, the same lock the tests take when editing that data. rows, showRow and tapRow
 * read and drive the ListView behind android.R.id.list, counting data rows after its header views.
 * wheelItems and pick act on the most recently shown popup, and pullUp fakes a finger drag.
 * Actions are followed by idle or waitFor because the screens post their work to the main looper.
 */
package cn.caltelio.mas;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.caltelio.lib.widget.PullToRefreshListView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the applications and loans tests share: the list screens' rows, their wheel pickers, a
 * finger's pull at the end of a list, and the server's records the screens should show.
 */
abstract class ListScreens extends AppTestBase {

    /** The admin's records (merchant M1001) of the table that match, by date newest or oldest first. */
    protected List<String> expected(String table, String dateKey, Predicate<JSONObject> filter,
                                    boolean oldestFirst) throws Exception {
        synchronized (server()) {
            // Records with the same date fall back to lendingNo, so the order is fully fixed.
            // Reversing the whole comparator also reverses that tie-break, so for newest first,
            // larger numbers come first among equal dates.
            Comparator<JSONObject> byDate = Comparator.comparing((JSONObject x) -> x.getString(dateKey))
                    .thenComparing(x -> x.getString("lendingNo"));
            // Only records of merchant M1001 pass, whatever the filter. The result is a list of
            // lending numbers, ready to compare with what rows() reads.
            return server().data().getJSONArray(table).stream().map(x -> (JSONObject) x)
                    .filter(x -> "M1001".equals(x.getString("merchantCode")) && filter.test(x))
                    .sorted(oldestFirst ? byDate : byDate.reversed())
                    .map(x -> x.getString("lendingNo")).collect(Collectors.toList());
        }
    }

    /** A copy of the server's record. */
    protected JSONObject record(String table, String lendingNo) throws Exception {
        synchronized (server()) {
            // findFirst().get() throws NoSuchElementException when no record has that number. A
            // top-level copy is returned, so reading or putting its fields after the lock is
            // released does not touch the server's array entry.
            return server().data().getJSONArray(table).stream().map(x -> (JSONObject) x)
                    .filter(x -> lendingNo.equals(x.getString("lendingNo"))).findFirst().get().clone();
        }
    }

    /** The numbers (the text with id noId) of the rows the list holds, in order. */
    protected static List<String> rows(Activity screen, int noId) {
        ListView lv = (ListView) screen.findViewById(android.R.id.list);
        ListAdapter adapter = lv.getAdapter();
        List<String> out = new ArrayList<>();
        // Starting after the header views makes index 0 of the result the first data row. Each row
        // is built through adapter.getView with no recycled view, so rows scrolled out of sight
        // are read too.
        for (int i = lv.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, lv).findViewById(noId)).getText().toString());
        }
        return out;
    }

    protected static void awaitRows(Activity screen, int noId, List<String> want) {
        try {
            waitFor("rows " + want, () -> want.equals(rows(screen, noId)));
        } catch (AssertionError e) {
            // Reached when waiting times out: assertEquals fails first, with a diff of wanted
            // against shown rows. The rethrow covers the case where the rows happened to match by
            // then.
            assertEquals(want, rows(screen, noId));
            throw e;
        }
    }

    /** Scrolls the row into sight and gives its view. */
    protected static View showRow(Activity screen, int row) {
        ListView lv = (ListView) screen.findViewById(android.R.id.list);
        // row counts data rows only, so the header views are added: with one header, row 0 is list
        // position 1.
        int position = lv.getHeaderViewsCount() + row;
        lv.setSelection(position);
        idle();
        // Child views are indexed from the first visible position, so the adapter position is
        // turned into an on-screen child index after idle has let the list settle.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** Scrolls the row into sight and taps it. */
    protected static void tapRow(Activity screen, int row) {
        ListView lv = (ListView) screen.findViewById(android.R.id.list);
        View view = showRow(screen, row);
        // The position is read back from the view. performItemClick then hands it, with the
        // adapter's id for it, to the list's item click listener.
        int position = lv.getPositionForView(view);
        lv.performItemClick(view, position, lv.getItemIdAtPosition(position));
    }

    /** Lets posted work run (ButterKnife re-enables clicks on the next frame). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The items of the showing wheel picker. */
    protected static List<String> wheelItems() {
        // Waits because the popup may be shown by work posted after the click that opened it.
        waitFor("picker", () -> latestPopup() != null && latestPopup().isShowing());
        NumberPicker wheel = (NumberPicker) latestPopup().getContentView().findViewById(cn.caltelio.lib.R.id.wheel_content);
        return Arrays.asList(wheel.getDisplayedValues());
    }

    /** Turns the showing wheel picker to the item and confirms it. */
    protected static void pick(String item) {
        // The item's place in the displayed values becomes the picker's value before the confirm
        // button is clicked.
        int index = wheelItems().indexOf(item);
        View content = latestPopup().getContentView();
        ((NumberPicker) content.findViewById(cn.caltelio.lib.R.id.wheel_content)).setValue(index);
        content.findViewById(cn.caltelio.lib.R.id.wheel_confirm_btn).performClick();
    }

    /** Scrolls to the last row and drags the list up past it, as a finger does. */
    protected static void pullUp(Activity screen, int listId) {
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(listId);
        ListView lv = list.getRefreshableView();
        // Selecting the last row and idling brings the end of the list into view, so the drag
        // starts at the list's end.
        lv.setSelection(lv.getCount() - 1);
        idle();
        float x = list.getWidth() / 2f;
        // The finger goes down 4 px above the bottom edge. It moves up 30 px in each of ten 16 ms
        // steps, a 300 px drag over 160 ms, and lifts at 200 ms.
        float y = list.getHeight() - 4;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            y -= 30;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }
}
