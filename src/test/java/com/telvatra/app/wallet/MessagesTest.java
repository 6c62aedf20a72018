/*
 * Exercises the message centre from the main screen: unread counts and latest texts per category,
 * then the system, activity and assistant lists, checking which activity or web page each row tap
 * starts. Taps are inspected through the shadow activity's next started intent, so no target
 * screen is actually shown. The second test edits the stub server's messages table through Store,
 * saves it, and calls the activity list's onRefresh to show that the list reloads from the server
 * instead of keeping its old rows.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.MessageActivity;
import com.telvatra.app.activity.MyMessageActActivity;
import com.telvatra.app.activity.PropertyReleaseActivity;
import com.telvatra.app.activity.VoucherActivity;
import com.telvatra.app.jsandroid.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    /** the message centre's unread counts and latest texts; each list from the server, each row to its target. */
    @Test
    public void messageCentreCountsAndListsLeadToTheirTargets() {
        Activity main = Wallet.loggedIn(AppHost.PHONE, AppHost.PASSWORD);
        Activity msg = Wallet.open(main, R.id.tv_servie_messge);
        assertTrue(msg instanceof MessageActivity);
        assertEquals("2", Wallet.text(msg, R.id.tv_sys_num));
        assertEquals("1", Wallet.text(msg, R.id.tv_act_num));
        assertEquals("1", Wallet.text(msg, R.id.tv_aide_num));
        assertEquals("您发布的商铺信息已审核通过。", Wallet.text(msg, R.id.tv_sys_info_one));
        assertEquals("充值满1000送50", Wallet.text(msg, R.id.tv_act_info_one));
        assertEquals("仓储保险上线", Wallet.text(msg, R.id.tv_aide_info_one));

        Activity sys = Wallet.open(msg, R.id.ll_sys_info);
        // Three system messages are listed while the badge above reads 2, so the badge does not
        // count every message.
        assertEquals(3, Wallet.rows(sys, R.id.recycler_view).size());
        // Row 0 ends with a 点击 查看详情 link text that row 2 lacks, so only some system messages carry
        // a target.
        assertEquals("发布审核通过 您发布的商铺信息已审核通过。 2024-05-20 09:30 点击 查看详情", Wallet.rowTexts(sys, R.id.recycler_view).get(0));
        assertEquals("欢迎 欢迎使用本平台。 2024-05-01 08:00", Wallet.rowTexts(sys, R.id.recycler_view).get(2));
        Wallet.tapIn(sys, R.id.recycler_view, 0, R.id.ll_click_where); // cause 101: my releases
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by its own tap.
        assertEquals(PropertyReleaseActivity.class.getName(), shadowOf(sys).getNextStartedActivity().getComponent().getClassName());
        Wallet.tapIn(sys, R.id.recycler_view, 1, R.id.sys_click_where); // cause 201: coupons
        assertEquals(VoucherActivity.class.getName(), shadowOf(sys).getNextStartedActivity().getComponent().getClassName());

        Activity act = Wallet.open(msg, R.id.ll_act_info);
        assertEquals(2, Wallet.rows(act, R.id.rv_act).size());
        // Tapping an activity message starts the in-app web view with the page address in the
        // "url" extra and the message title in "title".
        Wallet.tapRow(act, R.id.rv_act, 0);
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/page/recharge-gift"));
        assertEquals("充值满1000送50", web.getStringExtra("title"));

        Activity aid = Wallet.open(msg, R.id.ll_aide_info);
        assertEquals(1, Wallet.rows(aid, R.id.rv_aid).size());
        Wallet.tapRow(aid, R.id.rv_aid, 0);
        assertTrue(shadowOf(aid).getNextStartedActivity().getStringExtra("url").endsWith("/page/warehouse-insurance"));
    }

    /** once the server has no activity messages left, a refresh empties the list and shows its empty text. */
    @Test
    public void refreshedActivityListDropsMessagesGoneFromServer() {
        Activity main = Wallet.loggedIn(AppHost.PHONE, AppHost.PASSWORD);
        Activity msg = Wallet.open(main, R.id.tv_servie_messge);
        Activity act = Wallet.open(msg, R.id.ll_act_info);
        assertEquals(2, Wallet.rows(act, R.id.rv_act).size());
        // Removes every message of kind act from the stored table, going through the iterator so
        // entries can be deleted while walking it.
        for (Iterator<JsonElement> it = Store.table("messages").iterator(); it.hasNext(); ) {
            if ("act".equals(it.next().getAsJsonObject().get("kind").getAsString())) {
                it.remove();
            }
        }
        // The edited table is saved before the refresh, so the server's next answer reflects it;
        // onRefresh is called directly instead of through a swipe.
        Store.save();
        ((MyMessageActActivity) act).onRefresh();
        AppHost.settle();
        assertEquals(0, Wallet.rows(act, R.id.rv_act).size());
        // With zero rows the shared empty view becomes visible.
        assertEquals(View.VISIBLE, act.findViewById(R.id.orderManager_fragment_empty).getVisibility());
    }
}
