/*
 * Walks every wallet-related screen as a member registered during the test through
 * Wallet.newMember, who has no data on the server. Each screen is opened the usual way from the
 * main or wallet screen, except the share screen, which is shown from its own intent. Each
 * assertion checks that a list is empty and that its empty text or zero figure is shown.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.content.Intent;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewMemberTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    /** A new member has no messages, balance, flow, cards, coupons or invitations, and each screen says so. */
    @Test
    public void newMembersListsAreEmpty() {
        Activity main = Wallet.loggedIn(Wallet.newMember(), AppHost.PASSWORD);
        Activity msg = Wallet.open(main, R.id.tv_servie_messge);
        assertEquals("暂无消息", Wallet.text(msg, R.id.tv_sys_info_one));
        assertEquals("暂无消息", Wallet.text(msg, R.id.tv_aide_info_one));
        // With no system messages the unread badge is hidden instead of showing 0.
        assertFalse(msg.findViewById(R.id.tv_sys_num).isShown());

        Activity wallet = Wallet.wallet(main);
        // The balance is shown with two decimals, and the coupon and card counts keep the 张 unit
        // even at zero.
        assertEquals("0.00", Wallet.text(wallet, R.id.mywallet_tv_amount_money));
        assertEquals("0张", Wallet.text(wallet, R.id.mywallet_tv_couponnum));
        assertEquals("0张", Wallet.text(wallet, R.id.mywallet_tv_bankcardnum));

        Activity flow = Wallet.open(wallet, R.id.mywallet_tv_bill_list);
        assertTrue(Wallet.rows(flow, R.id.incomeandexpenses_recycler_view).isEmpty());
        assertTrue(flow.findViewById(R.id.incomeandexpenses_tv_empty).isShown());

        Activity cards = Wallet.open(wallet, R.id.mywallet_rl_bankcard);
        assertTrue(Wallet.rows(cards, R.id.mybankcard_list_recycler_view).isEmpty());
        assertTrue(cards.findViewById(R.id.mybankcard_list_tv_empty).isShown());
        // An empty card list shows the bind action, as in BankCardsTest after both cards are
        // unbound.
        assertTrue(cards.findViewById(R.id.property_tv_right).isShown());

        Activity coupons = Wallet.open(wallet, R.id.mywallet_rl_coupon);
        assertTrue(Wallet.rows(coupons, R.id.voucher_recycler_view).isEmpty());
        assertEquals("暂无优惠券", Wallet.text(coupons, R.id.voucher_tv_empty));
        assertTrue(coupons.findViewById(R.id.voucher_tv_empty).isShown());

        Activity share = AppHost.show(new Intent(main, ShareActivity.class));
        assertTrue(share.findViewById(R.id.Share_tv_none_coupon).isShown());
        // With no invitations the reward figure shows no text at all, while the no-coupon view is
        // shown.
        assertEquals("", Wallet.text(share, R.id.share_tv_money));
    }
}
