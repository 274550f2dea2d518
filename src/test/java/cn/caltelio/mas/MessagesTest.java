/*
 * Robolectric tests of the message centre's four tabs. They read the tab fragments' adapters and
 * compare them with the messages the test server holds. serverIds rebuilds what a tab's page
 * should be from the raw messages array: it keeps the merchant and the tab's types from TAB_TYPES,
 * sorts by newest sentTime first and cuts ten per page. openMessages waits until all four tabs
 * match page one and the loading view is gone before a test acts. edit changes the server's live
 * records under the server's lock, so later requests see the change.
 */
package cn.caltelio.mas;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.StringHolder;
import cn.caltelio.lib.widget.PullToRefreshListView;
import cn.caltelio.lib.widget.util.Mode;
import cn.caltelio.mas.component.activity.LoanDetailActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.MsgDetailActivity;
import cn.caltelio.mas.component.activity.WebActivity;
import cn.caltelio.mas.component.fragment.MsgSubFragment;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 15: the message centre's four tabs, paging, read marks, the badge, and a message's link. */
public class MessagesTest extends AppTestBase {
    /** The message types each tab lists, by tab position (all, info, overdue, buy-back). */
    private static final List<List<String>> TAB_TYPES = Arrays.asList(null,
            Arrays.asList("0"), Arrays.asList("2", "4"), Arrays.asList("1"));

    @Test
    public void messageCentreShowsEachTabsFirstPageAndEmptyTexts() throws Exception {
        // This merchant has no buy-back messages.
        synchronized (server()) {
            // Removing every type 1 message leaves the last tab, whose type list is 1, with
            // nothing, so it shows its empty view.
            server().data().getJSONArray("messages").removeIf(m -> "1".equals(((JSONObject) m).getString("msgType")));
        }
        MainActivity main = openMessages("admin");
        // Only the first three tabs have messages, so only their empty views are hidden.
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(View.GONE, emptyView(main, tab).getVisibility());
        }
        // The all and overdue tabs show a full page of ten, the info tab holds six, and the
        // buy-back tab is empty after the removal.
        assertEquals(Arrays.asList(10, 6, 10, 0), Arrays.asList(shownIds(main, 0).size(),
                shownIds(main, 1).size(), shownIds(main, 2).size(), shownIds(main, 3).size()));
        assertTrue(texts(row(main, 2, 0)).contains("Overdue reminder"));
        assertEquals(Arrays.asList("No buy-back messages"), texts(emptyView(main, 3)));
        ViewPager pager = view(main, R.id.msg_viewpager);
        assertEquals("Buy-back", pager.getAdapter().getPageTitle(3).toString());
    }

    @Test
    public void pullFromEndAddsNextPageAndPullFromStartReloadsFirst() throws Exception {
        MainActivity main = openMessages("admin");
        // Tab 0 lists every type. A refresh from the end asks for page 2 and appends it.
        pull(main, 0, Mode.PULL_FROM_END);
        waitFor("page 2", () -> shownIds(main, 0).size() == 20);
        // The wanted list is the server's page 1 followed by its page 2, in that order.
        List<String> two = new ArrayList<>(serverIds("M1001", 0, 1));
        two.addAll(serverIds("M1001", 0, 2));
        assertEquals(two, shownIds(main, 0));

        pull(main, 0, Mode.PULL_FROM_END);
        // 24 rows means page 3 holds the last four of M1001's messages.
        waitFor("page 3", () -> shownIds(main, 0).size() == 24);
        // Past the last page nothing is added and the user is told.
        pull(main, 0, Mode.PULL_FROM_END);
        waitFor("no more", () -> "No more messages".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(24, shownIds(main, 0).size());

        // Pulling from the start brings the first page back, as the server now holds it.
        edit("MSG01009", "msgTitle", "Changed notice");
        pull(main, 0, Mode.PULL_FROM_START);
        waitFor("first page again", () -> shownIds(main, 0).size() == 10);
        assertEquals(serverIds("M1001", 0, 1), shownIds(main, 0));
        assertEquals("Changed notice", item(main, 0, "MSG01009").getMsgTitle());
    }

    @Test
    public void openingUnreadMessageMarksItReadEverywhereAndLowersBadge() throws Exception {
        // harbour is taken as merchant M2002 by openMessages, and that merchant's newest message
        // starts unread.
        MainActivity main = openMessages("harbour");
        assertTrue("badge on", badge(main));
        assertEquals(Typeface.BOLD, title(main, 0, 0).getTypeface().getStyle());

        ListView list = list(main, 0).getRefreshableView();
        // Position 1 skips the pull header at position 0, so this taps the first message, whose
        // row view row(main, 0, 0) gives.
        list.performItemClick(row(main, 0, 0), 1, list.getItemIdAtPosition(1));
        MsgDetailActivity detail = next(main, MsgDetailActivity.class);
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("Welcome to the merchant app."));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Store notice"));
        // Opening the detail marks the message read on the server, as seen in its live record.
        waitFor("read on the server", () -> "1".equals(message("MSG09001").getString("msgStatus")));

        // Read in the list it was opened from and in its type's own list; the badge goes off.
        assertEquals("1", item(main, 0, "MSG09001").getMsgStatus());
        // Tab 1 lists type 0 messages, so this message is also found in its type's own tab.
        assertEquals("1", item(main, 1, "MSG09001").getMsgStatus());
        waitFor("badge off", () -> !badge(main));
        // A read message's title is drawn in the normal face.
        assertEquals(Typeface.NORMAL, title(main, 0, 0).getTypeface().getStyle());
    }

    @Test
    public void messageLinkOpensItsLoanOrItsWebPage() throws Exception {
        login("admin", "abc123");
        // This message links to a loan. Its link opens that loan's detail, whose number appears
        // once loaded.
        MsgDetailActivity loanMsg = detail("MSG01002");
        view(loanMsg, R.id.tv_msg_goto).performClick();
        LoanDetailActivity loan = next(loanMsg, LoanDetailActivity.class);
        waitFor("loan", () -> texts(loan.getWindow().getDecorView()).contains("LN20261026007"));

        MsgDetailActivity pageMsg = detail("MSG01001");
        view(pageMsg, R.id.tv_msg_goto).performClick();
        Intent web = shadowOf(pageMsg).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web page's URL is built on StringHolder.serviceUrl and passed in the URL extra.
        assertEquals(StringHolder.serviceUrl + "html/activity.html", web.getStringExtra("URL"));

        // A loan message without its loan offers no link.
        edit("MSG01003", "loanId", "");
        MsgDetailActivity bare = detail("MSG01003");
        // INVISIBLE hides the link but keeps its space in the layout.
        assertEquals(View.INVISIBLE, view(bare, R.id.tv_msg_goto).getVisibility());

        // A message the server no longer holds: the load-fail toast, and the screen closes.
        Intent gone = new Intent(app, MsgDetailActivity.class).putExtra(MsgSubFragment.ID_KEY, "MSG00000");
        MsgDetailActivity missing = Robolectric.buildActivity(MsgDetailActivity.class, gone).setup().get();
        waitFor("closed", missing::isFinishing);
        // The toast's text is read from the TextViews of its view.
        assertEquals(Arrays.asList("Could not load, check the network"), texts(ShadowToast.getLatestToast().getView()));
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity openMessages(String user) {
        MainActivity main = login(user, "abc123");
        view(main, R.id.btn_msg_tab).performClick();
        // admin maps to M1001, and any other user is taken as M2002.
        String merchant = user.equals("admin") ? "M1001" : "M2002";
        // Each tab shows the first page the server holds for it, and the loading view, which
        // holds the screen until all four replies are in, is gone (an empty tab matches before).
        waitFor("each tab's first page", () -> {
            if (loadingShown()) {
                return false;
            }
            for (int tab = 0; tab < 4; tab++) {
                // The fragment or its view may not exist before the pager has built them, so those
                // checks come before the ids are read.
                if (sub(main, tab) == null || sub(main, tab).getView() == null
                        || !serverIds(merchant, tab, 1).equals(shownIds(main, tab))) {
                    return false;
                }
            }
            return true;
        });
        return main;
    }

    private MsgDetailActivity detail(String id) {
        Intent intent = new Intent(app, MsgDetailActivity.class).putExtra(MsgSubFragment.ID_KEY, id);
        // setup() takes the activity through create, start, resume and visible, as if launched
        // with the intent.
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        // The content is read from the server's record, so the wait ends once the detail shows it.
        String content = message(id).getString("msgContent");
        waitFor("detail " + id, () -> texts(detail.getWindow().getDecorView()).contains(content));
        return detail;
    }

    /** Starts a refresh from the given end, as a pull released past that end does. */
    private void pull(MainActivity main, int tab, Mode end) {
        // setRefreshing with a mode starts the same refresh a released pull from that end does,
        // without touch events.
        list(main, tab).setRefreshing(end);
    }

    private MsgSubFragment sub(MainActivity main, int tab) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.msg_viewpager);
        // A null pager means the messages tab has not been built yet, which the callers treat as
        // not ready.
        return pager == null ? null : (MsgSubFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private PullToRefreshListView list(MainActivity main, int tab) {
        return sub(main, tab).getView().findViewById(R.id.list_msg);
    }

    private View emptyView(MainActivity main, int tab) {
        return list(main, tab).getRefreshableView().getEmptyView();
    }

    private List<String> shownIds(MainActivity main, int tab) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's items rather than row views, so rows out of sight count too.
        for (MsgSubItemBean item : sub(main, tab).getAdapter().getItems()) {
            ids.add(item.getMsgId());
        }
        return ids;
    }

    private MsgSubItemBean item(MainActivity main, int tab, String id) {
        for (MsgSubItemBean item : sub(main, tab).getAdapter().getItems()) {
            if (id.equals(item.getMsgId())) {
                return item;
            }
        }
        // A missing id fails the test and names the tab it was looked for in.
        throw new AssertionError(id + " not in tab " + tab);
    }

    /** The list's row view for an adapter position (the list's first row is its pull header). */
    private View row(MainActivity main, int tab, int position) {
        ListView list = list(main, tab).getRefreshableView();
        // The list is measured and laid out at 480 by 800, so its row views exist before one is
        // picked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Adding 1 skips the pull header, then the first visible position turns the adapter
        // position into a child index.
        return list.getChildAt(position + 1 - list.getFirstVisiblePosition());
    }

    private TextView title(MainActivity main, int tab, int position) {
        return row(main, tab, position).findViewById(R.id.msg_sub_fragment_item_title_tv);
    }

    /** Whether the messages tab shows its unread icon. */
    private boolean badge(MainActivity main) {
        TextView tab = view(main, R.id.btn_msg_tab);
        int icon = shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();
        // Both the unread normal and the unread selected icons count as the badge being on.
        return icon == R.mipmap.main_tab_msg_unread_normal || icon == R.mipmap.main_tab_msg_unread_selected;
    }

    /** The server's live record of a message (the server's JSON objects are not shared by reads). */
    private JSONObject message(String id) {
        // A scan of the live array; an AssertionError is thrown when no message has the id.
        for (JSONObject m : serverMessages()) {
            if (id.equals(m.getString("msgId"))) {
                return m;
            }
        }
        throw new AssertionError(id);
    }

    private void edit(String id, String key, String value) throws Exception {
        synchronized (server()) {
            // The put goes on the live object, so the server's data changes directly.
            message(id).put(key, value);
        }
    }

    private List<JSONObject> serverMessages() {
        List<JSONObject> out = new ArrayList<>();
        try {
            // The list holds the array's own objects, so callers read and change the server's
            // records. The lock is held only while the references are copied.
            synchronized (server()) {
                JSONArray all = server().data().getJSONArray("messages");
                for (int i = 0; i < all.size(); i++) {
                    out.add(all.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            // Checked exceptions from reaching the server's data become AssertionError, so callers
            // need not declare them.
            throw new AssertionError(e);
        }
        return out;
    }

    /** The ids the server holds for a merchant's tab and page (10 a page), newest first. */
    private List<String> serverIds(String merchant, int tab, int page) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject m : serverMessages()) {
            if (merchant.equals(m.getString("merchantCode"))
                    && (TAB_TYPES.get(tab) == null || TAB_TYPES.get(tab).contains(m.getString("msgType")))) {
                hits.add(m);
            }
        }
        // Sorted by sentTime, newest first; getLongValue gives 0 for a missing time, which sorts
        // last.
        hits.sort((p, q) -> Long.compare(q.getLongValue("sentTime"), p.getLongValue("sentTime")));
        List<String> ids = new ArrayList<>();
        // Page p covers indexes (p-1)*10 to p*10-1, cut at the end of the hits. For example, with
        // 24 hits page 3 covers indexes 20 to 23, four ids.
        for (int i = (page - 1) * 10; i < Math.min(hits.size(), page * 10); i++) {
            ids.add(hits.get(i).getString("msgId"));
        }
        return ids;
    }
}
