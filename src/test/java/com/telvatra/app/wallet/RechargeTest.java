/*
 * Covers the recharge screen reached from the wallet's recharge row: balance text, pay-channel
 * radio buttons, the bonus activity and its amount tiers, the bonus shown for a typed amount, the
 * add and subtract buttons, the upper limit, and starting a payment. After each payment attempt
 * the balance is read from the server with Wallet.balance and must still be the seeded 1280.50.
 * The payment toasts are awaited with AppHost.waitUntil instead of being read right after the
 * click.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.CreditAccountCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    private static Activity rechargeScreen() {
        Activity wallet = Wallet.wallet(Wallet.loggedIn(AppHost.PHONE, AppHost.PASSWORD));
        Activity credit = Wallet.open(wallet, R.id.mywallet_rl_cz);
        assertTrue(credit instanceof CreditAccountCenterActivity);
        return credit;
    }

    /** pay channels and the bonus activity from the server; a recharge through the Alipay stand-in stays unpaid. */
    @Test
    public void rechargeThroughAlipayStandInLeavesTheBalance() {
        Activity credit = rechargeScreen();
        assertEquals("账户余额：1280.50", Wallet.text(credit, R.id.accountcredit_center_tv_remain));
        // Alipay is checked by default, with the WeChat button shown as the other choice.
        assertTrue(((RadioButton) credit.findViewById(R.id.accountcredit_center_alipay)).isChecked());
        assertTrue(((RadioButton) credit.findViewById(R.id.accountcredit_center_wecat)).isShown());
        assertEquals("充值送好礼", Wallet.text(credit, R.id.accountcredit_center_tv_name));
        assertEquals("活动时间：2024-01-01~2030-12-31", Wallet.text(credit, R.id.accountcredit_center_tv_cztime));
        // Three amount tiers come from the server's activity; the amount field starts at 500,
        // which earns a bonus of 20.
        assertEquals(3, Wallet.rows(credit, R.id.id_recyclerview_horizontal).size());
        assertEquals("500", Wallet.text(credit, R.id.accountcredit_center_ed));
        assertEquals("20", Wallet.text(credit, R.id.accountcredit_center_tv_present_moneny));

        AppHost.click(credit, R.id.accountcredit_center_bt_cz);
        AppHost.waitUntil(() -> "支付已取消".equals(Wallet.toast()));
        // The payment call is proven by a PayTask log line starting with "pay:"; the cancelled
        // toast follows, and neither the screen nor the server balance changes.
        assertTrue(ShadowLog.getLogsForTag("PayTask").stream().anyMatch(l -> l.msg.startsWith("pay:")));
        assertEquals("账户余额：1280.50", Wallet.text(credit, R.id.accountcredit_center_tv_remain));
        assertEquals("1280.50", Wallet.balance());
    }

    /** The bonus for an amount: greedy over the tiers (1000→50, 500→20, 100→3); the amount buttons and the limit. */
    @Test
    public void bonusForAnAmountAndTheAmountLimits() {
        Activity credit = rechargeScreen();
        EditText amount = (EditText) credit.findViewById(R.id.accountcredit_center_ed);
        amount.setText("1600");
        // Worked example of the greedy tiers: 1600 takes the 1000 tier (50), the remaining 600
        // takes the 500 tier (20), and the remaining 100 takes the 100 tier (3), for 50 + 20 + 3 =
        // 73.
        assertEquals("73", Wallet.text(credit, R.id.accountcredit_center_tv_present_moneny));
        amount.setText("99");
        // 99 is below the smallest tier, so there is no bonus.
        assertEquals("0", Wallet.text(credit, R.id.accountcredit_center_tv_present_moneny));
        AppHost.click(credit, R.id.accountcredit_center_iv_add);
        // The add button steps by 100, from 99 to 199, and 199 earns one 100 tier, a bonus of 3.
        assertEquals("199", amount.getText().toString());
        assertEquals("3", Wallet.text(credit, R.id.accountcredit_center_tv_present_moneny));
        AppHost.click(credit, R.id.accountcredit_center_iv_sub);
        assertEquals("99", amount.getText().toString());
        // From 99 a subtract step of 100 is refused with the insufficient-amount toast.
        AppHost.click(credit, R.id.accountcredit_center_iv_sub);
        assertEquals("充值金额不足减", Wallet.toast());
        // Tapping tier row 0 sets the amount to 1000, which earns a bonus of 50.
        Wallet.tapRow(credit, R.id.id_recyclerview_horizontal, 0);
        assertEquals("1000", amount.getText().toString());
        assertEquals("50", Wallet.text(credit, R.id.accountcredit_center_tv_present_moneny));
        amount.setText("500001");
        // Above 500000 the bonus label shows the limit message instead of a number, and pressing
        // recharge is refused with the cz_maxmoney_text string.
        assertEquals("充值最大金额为500000,请重新输入", Wallet.text(credit, R.id.accountcredit_center_tv_present_moneny));
        AppHost.click(credit, R.id.accountcredit_center_bt_cz);
        assertEquals(credit.getString(R.string.cz_maxmoney_text), Wallet.toast());

        // WeChat: the stand-in says it is not installed; nothing is paid.
        amount.setText("500");
        AppHost.click(credit, R.id.accountcredit_center_wecat);
        AppHost.click(credit, R.id.accountcredit_center_bt_cz);
        AppHost.waitUntil(() -> "您未安装微信".equals(Wallet.toast()));
        assertEquals("1280.50", Wallet.balance());
    }
}
