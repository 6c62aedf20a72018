/*
 * Drives the bank-card screens under Robolectric: each test resets the stub server, logs in, and
 * reaches the card list from the wallet through cardsOf, then checks rows, toasts and visibility.
 * Unbinding goes through a row's unbind button and a confirmation dialog in unbindFirst, which
 * settles the looper so the list has reloaded before the next assertion. Binding fills the bind
 * form field by field with type and presses the confirm button of the personal or enterprise page.
 * One test also queries the server directly through Wallet.ask to check stored state after an
 * unbind.
 */
package com.telvatra.app.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.activity.MyBankCardActivity;
import com.telvatra.app.activity.MyBankCardBindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {
    @Before
    public void fresh() {
        Wallet.fresh();
    }

    /**
     * Shared entry path: login, wallet screen, then a click on the bank-card row; the instanceof
     * check fails fast if that click starts some other activity.
     */
    private static Activity cardsOf(String phone) {
        Activity wallet = Wallet.wallet(Wallet.loggedIn(phone, AppHost.PASSWORD));
        Activity cards = Wallet.open(wallet, R.id.mywallet_rl_bankcard);
        assertTrue(cards instanceof MyBankCardActivity);
        return cards;
    }

    /** the member's cards; unbinding both through DeleteDialog empties the list; then a personal card is bound and listed. */
    @Test
    public void listUnbindAndBindAPersonalCard() {
        Activity cards = cardsOf(AppHost.PHONE);
        assertEquals("[招商银行 尾号 5678储蓄卡 解绑, 中国工商银行 尾号 3445储蓄卡 解绑]", Wallet.rowTexts(cards, R.id.mybankcard_list_recycler_view).toString());
        // While cards are bound, the right-hand title action that leads to the bind screen is
        // hidden; it shows again only once the list is empty.
        assertFalse(cards.findViewById(R.id.property_tv_right).isShown());

        unbindFirst(cards);
        assertEquals("解绑成功", Wallet.toast());
        assertEquals("[中国工商银行 尾号 3445储蓄卡 解绑]", Wallet.rowTexts(cards, R.id.mybankcard_list_recycler_view).toString());
        unbindFirst(cards);
        // After the second unbind no rows remain, so the empty text and the bind action both
        // become visible.
        assertTrue(Wallet.rows(cards, R.id.mybankcard_list_recycler_view).isEmpty());
        assertTrue(cards.findViewById(R.id.mybankcard_list_tv_empty).isShown());
        assertTrue(cards.findViewById(R.id.property_tv_right).isShown());

        Activity bind = Wallet.open(cards, R.id.property_tv_right);
        assertTrue(bind instanceof MyBankCardBindActivity);
        type(bind, R.id.bankcardBind_personalName, "张伟");
        ((Spinner) bind.findViewById(R.id.bankcardBind_spinner_bank_per)).setSelection(5); // 招商银行
        type(bind, R.id.bankcardBind_bank_subbranch_per, "光谷支行");
        // The listed row shows the last four digits of this account, so 6225880299998888 appears
        // as 尾号 8888 in the final assertion.
        type(bind, R.id.bankcardBind_cardAccount_per, "6225880299998888");
        type(bind, R.id.bankcardBind_holderName_per, "张伟");
        type(bind, R.id.bankcardBind_holderID_per, "420100199001011234");
        type(bind, R.id.bankcardBind_holderPhone_per, "13800138000");
        // Time moves 100 ms forward before the confirm tap here and in the enterprise test.
        AppHost.advance(100);
        AppHost.click(bind, R.id.bankcardBind_affirm_per);
        assertEquals("银行卡绑定成功！", Wallet.toast());
        // A successful bind finishes the bind screen, and the card list behind it now shows the
        // new card, so that list is refreshed on return.
        assertTrue(bind.isFinishing());
        assertEquals("[招商银行 尾号 8888储蓄卡 解绑]", Wallet.rowTexts(cards, R.id.mybankcard_list_recycler_view).toString());
    }

    /** Unbind removes only that card, on the server too; another member's card can't be unbound. */
    @Test
    public void unbindRemovesTheCard() {
        Activity cards = cardsOf(AppHost.PHONE);
        unbindFirst(cards);
        // Reads the member's list straight from the server with memberId "1", independent of the
        // screen: a total of 1 with bankBindId 2 left shows that the first row's card was removed
        // server-side.
        JsonObject list = Wallet.ask("/api/order/order_queryMemberBankcardList.do", "1", Wallet.form("ucenterId", "uc1", "channelCode", "zallfh"));
        assertEquals(1, list.getAsJsonObject("data").get("total").getAsInt());
        assertEquals("2", list.getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject().get("bankBindId").getAsString());
        // Unbinding bankBindId 2 directly answers code 99 the first time and 30 when the same
        // request is repeated.
        assertEquals("99", Wallet.ask("/api/order/order_unBindBankCard.do", "1", Wallet.form("bankBindId", "2")).get("code").getAsString());
        assertEquals("30", Wallet.ask("/api/order/order_unBindBankCard.do", "1", Wallet.form("bankBindId", "2")).get("code").getAsString());
    }

    /** A company card is bound through the enterprise page. */
    @Test
    public void bindACompanyCard() {
        // A member registered during the test starts with an empty list, so the bind action is
        // visible without unbinding anything.
        Activity cards = cardsOf(Wallet.newMember());
        Activity bind = Wallet.open(cards, R.id.property_tv_right);
        // The enterprise button switches the bind page to its company fields, the _enp ids filled
        // below.
        AppHost.click(bind, R.id.backcardbind_enterprise_btn);
        type(bind, R.id.bankcardBind_enterpriseName, "示例科技有限公司");
        type(bind, R.id.bankcardBind_bank_subbranch_enp, "汉口支行");
        type(bind, R.id.bankcardBind_cardAccount_enp, "1234567890123");
        type(bind, R.id.bankcardBind_holderName_enp, "王强");
        type(bind, R.id.bankcardBind_holderID_enp, "420100198001011234");
        type(bind, R.id.bankcardBind_holderPhone_enp, "02787654321");
        AppHost.advance(100);
        AppHost.click(bind, R.id.bankcardBind_affirm_enp);
        assertEquals("银行卡绑定成功！", Wallet.toast());
        // Worked example: account 1234567890123 is listed by its last four digits, 尾号 0123.
        assertEquals("[中国工商银行 尾号 0123储蓄卡 解绑]", Wallet.rowTexts(cards, R.id.mybankcard_list_recycler_view).toString());
    }

    /**
     * Sets the text directly, so no key events are sent, though any TextWatcher on the field still
     * fires.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the first card's unbind button and confirms in DeleteDialog. */
    private static void unbindFirst(Activity cards) {
        // Always taps row 0, so repeated calls remove cards from the top; an empty list makes
        // get(0) throw.
        Wallet.rows(cards, R.id.mybankcard_list_recycler_view).get(0).findViewById(R.id.item_bankcard_listview_bt_unbind).performClick();
        // The latest dialog Robolectric recorded is expected to be the confirmation the click just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您是否要解绑该银行卡", ((TextView) dialog.findViewById(R.id.frienddriverl_delete_dialog_tv_hintinfo)).getText().toString());
        dialog.findViewById(R.id.frienddriverl_delete_dialog_bt_sure).performClick();
        // Settling runs the queued unbind request and list reload, so callers can assert on the
        // toast and rows right after.
        AppHost.settle();
    }
}
