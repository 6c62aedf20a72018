/*
 * Checks under Robolectric that the wallet screen, opened from the main screen after logging in
 * with AppHost's phone and password, shows the balance and counts, sets up its banner pager,
 * starts the right screen with the right extras from each row, and shows a new bank card count
 * once "event_my_wallet" is posted on the default EventBus. Wallet.fresh runs before each test.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.content.Intent;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.CreditAccountCenterActivity;
import com.telvatra.app.activity.IncomeAndExpensesActivity;
import com.telvatra.app.activity.MyBankCardActivity;
import com.telvatra.app.activity.VoucherActivity;
import com.telvatra.app.bean.EventBusBean;
import com.vallenix.core.customview.AutoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    /** balance, coupon and card counts from the server; the banner; the links; a reload on "event_my_wallet". */
    @Test
    public void walletShowsTheMembersFiguresAndLinks() {
        Activity main = Wallet.loggedIn(AppHost.PHONE, AppHost.PASSWORD);
        Activity wallet = Wallet.wallet(main);
        assertEquals("1280.50", Wallet.text(wallet, R.id.mywallet_tv_amount_money));
        assertEquals("2张", Wallet.text(wallet, R.id.mywallet_tv_couponnum));
        assertEquals("2张", Wallet.text(wallet, R.id.mywallet_tv_bankcardnum));
        assertNotNull(((AutoScrollViewPager) wallet.findViewById(R.id.mywallet_vp_pic)).getAdapter());

        AppHost.click(wallet, R.id.mywallet_tv_bill_list);
        // shadowOf(...).getNextStartedActivity takes and removes the next intent started, so each
        // check has to follow its own click; reading after several clicks would match intents to
        // the wrong rows.
        assertEquals(IncomeAndExpensesActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(wallet, R.id.mywallet_rl_cz);
        Intent recharge = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CreditAccountCenterActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen gets the balance as the "accomount_remain" extra, the same text the
        // amount view shows, 1280.50.
        assertEquals("1280.50", recharge.getStringExtra("accomount_remain"));
        AppHost.click(wallet, R.id.mywallet_rl_coupon);
        Intent coupons = shadowOf(wallet).getNextStartedActivity();
        assertEquals(VoucherActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1", coupons.getStringExtra("form_serviceassistant"));
        AppHost.click(wallet, R.id.mywallet_rl_bankcard);
        assertEquals(MyBankCardActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // The unbind request for bankBindId 1 goes out before the event, so the reload that
        // follows should count one card fewer: 2张 becomes 1张.
        Wallet.ask("/api/order/order_unBindBankCard.do", "1", Wallet.form("bankBindId", "1"));
        EventBus.getDefault().post(new EventBusBean("event_my_wallet"));
        // The count is read only after AppHost.settle, so the reload started by the posted event
        // has finished before the check.
        AppHost.settle();
        assertEquals("1张", Wallet.text(wallet, R.id.mywallet_tv_bankcardnum));
    }
}
