/*
 * Reaches the coupon list from the main screen's service grid instead of the wallet, then checks
 * the three rows' texts for the seeded member.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.widget.AdapterView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.VoucherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    /** the service assistant's "my coupons" lists the member's coupons, each shown by its type (cash, discount). */
    @Test
    public void couponsShownByTheirType() {
        Activity main = Wallet.loggedIn(AppHost.PHONE, AppHost.PASSWORD);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.services_gv_pro);
        // Clicks grid item 0 through performItemClick with a view built from the adapter, then
        // follows the activity it started.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppHost.settle();
        Activity coupons = AppHost.follow(main);
        assertTrue(coupons instanceof VoucherActivity);
        List<String> rows = Wallet.rowTexts(coupons, R.id.voucher_recycler_view);
        assertEquals(3, rows.size());
        assertEquals("50元代金券 2024-05-01至2030-12-31 满500元可用 限仓储服务 ¥ 50", rows.get(0));
        // A discount coupon's rate is split across text views, so the joined row reads "8 .5折",
        // while cash coupons end with "¥" and the amount.
        assertEquals("85折优惠券 2024-05-01至2030-12-31 最高抵扣100元,限首单使用 限商铺租赁 8 .5折", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).endsWith("¥ 20"));
    }
}
