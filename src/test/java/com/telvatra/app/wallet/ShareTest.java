/*
 * Tests the invite screen and its reward list: reward count and total, the rules dialog, sharing
 * through the WeChat choice, and the invited-members list with load-more and pull-to-refresh.
 * Dialogs are taken from ShadowDialog.getLatestDialog right after the click that opens them.
 * Sharing is checked through the chooser intent the screen starts, unwrapping the inner send
 * intent. For the XListView, names builds rows through the adapter, footer lays the list out to
 * reach its last child, and pull feeds a synthetic touch gesture.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.ShareActivity;
import com.telvatra.app.activity.ShareRewardListActivity;
import com.tallevo.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    /** the reward figures, the rules, sharing to WeChat through the umeng stand-in, and the invited members' list. */
    @Test
    public void inviteRewardsRulesShareAndList() {
        Activity main = Wallet.loggedIn(AppHost.PHONE, AppHost.PASSWORD);
        Activity share = AppHost.show(new Intent(main, ShareActivity.class)); // nothing in the app starts it
        assertEquals("您已经成功邀请3位好友注册", Wallet.text(share, R.id.share_tv_num));
        // Three invited friends give a total of 30, matching the 10 per friend named in the share
        // text below.
        assertEquals("30", Wallet.text(share, R.id.share_tv_money));

        AppHost.click(share, R.id.share_tv_coupondetail);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(rules.getWindow().getDecorView()).contains("活动规则"));
        // Cancel closes the rules dialog while the share screen stays.
        rules.findViewById(R.id.share_rl_cancel).performClick();
        assertFalse(rules.isShowing());

        AppHost.click(share, R.id.share_tv_immediately_invite);
        Dialog channels = ShadowDialog.getLatestDialog();
        channels.findViewById(R.id.share_tv_weixing).performClick();
        AppHost.settle();
        assertFalse(channels.isShowing());
        // The share goes out as an ACTION_CHOOSER whose EXTRA_INTENT holds the send intent with
        // subject and text.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请好友注册，一起赚奖励", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The link ends with the inviter's phone and a channel parameter of 2 for the choice
        // tapped here.
        assertTrue(body, body.startsWith("好友注册成功，您即得10元奖励 http://") && body.endsWith("/page/invite?inviter=13800138000&channel=2"));

        // Tapping the invite count opens the reward list, whose total repeats the 30 above.
        Activity list = Wallet.open(share, R.id.share_tv_num);
        assertTrue(list instanceof ShareRewardListActivity);
        assertEquals("30", Wallet.text(list, R.id.share_tv_totalmoney));
        XListView xlv = (XListView) list.findViewById(R.id.share_reward_list);
        assertEquals(3, names(xlv).size());
        assertTrue(names(xlv).get(0), names(xlv).get(0).contains("李娜"));

        footer(xlv).performClick(); // load more: page 2 is empty, the list stays
        AppHost.settle();
        assertEquals(3, names(xlv).size());
        // After an empty page the footer keeps its 加载更多 text.
        assertEquals("加载更多", footer(xlv).getText().toString());

        pull(xlv); // pull down to refresh: page 1 again
        assertEquals(3, names(xlv).size());
    }

    /** The rows' texts, without the list's header and footer. */
    private static List<String> names(XListView xlv) {
        ListAdapter a = xlv.getAdapter();
        List<String> out = new ArrayList<>();
        // Adapter positions include the XListView's header and footer views, so the loop starts
        // after the header count and stops before the footers; views are built with no convertView
        // and need no layout.
        for (int i = xlv.getHeaderViewsCount(); i < a.getCount() - xlv.getFooterViewsCount(); i++) {
            out.add(String.join(" ", AppHost.texts(a.getView(i, null, xlv))));
        }
        return out;
    }

    private static TextView footer(XListView xlv) {
        // Lays the list out up to 4000 pixels tall so the rows and footer are attached; the last
        // child is the footer, and the TextView inside it is returned.
        xlv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        xlv.layout(0, 0, 1080, xlv.getMeasuredHeight());
        View f = xlv.getChildAt(xlv.getChildCount() - 1);
        return AppHost.find(f, TextView.class);
    }

    private static void pull(XListView xlv) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, move to y 400, up 100 ms after down: a 390-pixel downward drag from the
        // top, the pull that reloads page 1; settling runs that reload.
        xlv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        xlv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        xlv.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        AppHost.settle();
    }
}
