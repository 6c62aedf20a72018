/*
 * Checks the account-flow screen reached from the wallet: the first page, loading more on scroll,
 * and the operation-type filter. flowScreen logs in as the seeded member and opens the screen;
 * pick opens the popup menu from the title, clicks the matching entry and settles so the filtered
 * list has reloaded. Row texts come from Wallet.rowTexts, which joins each row's texts with
 * spaces.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.IncomeAndExpensesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeAndExpensesTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    private static Activity flowScreen() {
        Activity wallet = Wallet.wallet(Wallet.loggedIn(AppHost.PHONE, AppHost.PASSWORD));
        Activity flow = Wallet.open(wallet, R.id.mywallet_tv_bill_list);
        assertTrue(flow instanceof IncomeAndExpensesActivity);
        return flow;
    }

    /** the member's account flow, newest first, a page of 10; scrolling to its end loads the rest. */
    @Test
    public void accountFlowIsPaged() {
        Activity flow = flowScreen();
        List<String> rows = Wallet.rowTexts(flow, R.id.incomeandexpenses_recycler_view);
        assertEquals(11, rows.size()); // 10 rows and the load-more footer
        assertEquals("消费 -220.00 余额：1280.50 2024-05-15 20:30:00", rows.get(0));

        RecyclerView rv = (RecyclerView) flow.findViewById(R.id.incomeandexpenses_recycler_view);
        // Unlike Wallet.rows, which lays the list out 20000 pixels tall, this lays it out in a
        // 300-pixel window, so scrolling 100000 pixels reaches the end and triggers the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        rv.scrollBy(0, 100000);
        AppHost.settle();
        rows = Wallet.rowTexts(flow, R.id.incomeandexpenses_recycler_view);
        // 14 row views after the load against 11 before; rowTexts lays the list out at full height
        // again, so every loaded row is counted.
        assertEquals(14, rows.size());
        assertEquals("充值 +200.00 余额：200.00 2024-03-02 11:20:00", rows.get(12));
    }

    /** The filter of the account flow: each operation type keeps only its rows; "全部" brings all back. */
    @Test
    public void filterKeepsOneOperationType() {
        Activity flow = flowScreen();
        pick(flow, "充值赠送");
        List<String> rows = Wallet.rowTexts(flow, R.id.incomeandexpenses_recycler_view);
        assertEquals(3, rows.size());
        // Every row must match the prefix, so the filtered list shows no load-more footer row.
        for (String r : rows) assertTrue(r, r.startsWith("充值赠送 +"));
        pick(flow, "消费");
        rows = Wallet.rowTexts(flow, R.id.incomeandexpenses_recycler_view);
        assertEquals(6, rows.size());
        for (String r : rows) assertTrue(r, r.startsWith("消费 -"));
        // Entries are matched by exact text, so this selects a different entry from 充值赠送; its 4
        // rows are counted separately from the 3 above.
        pick(flow, "充值");
        assertEquals(4, Wallet.rowTexts(flow, R.id.incomeandexpenses_recycler_view).size());
        pick(flow, "全部");
        // 全部 restores 11 rows, the first page plus footer as at the start.
        assertEquals(11, Wallet.rowTexts(flow, R.id.incomeandexpenses_recycler_view).size());
    }

    /** Opens the filter from the title and taps one of its choices. */
    private static void pick(Activity flow, String name) {
        // Clicking the title opens the filter PopupWindow, which is then the latest popup the
        // shadow application recorded.
        AppHost.click(flow, R.id.property_rl_title);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        LinearLayout menu = (LinearLayout) pop.getContentView();
        // Each menu child is cast to TextView and compared by exact text; a name that matches none
        // falls through to the AssertionError.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (name.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }
}
