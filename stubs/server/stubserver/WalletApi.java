// Stand-in for the app's backend, which cannot be had: a member's wallet, account flow, bank
// cards, coupons, recharge and phone recharge orders and invitations. Payment itself can't be had: an order
// stays unpaid, so the balance does not change.
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class WalletApi {
	static final String[] CARD_FIELDS = {"bankBindId", "bankName", "bankAccountNumber", "accountName", "bankAccountType", "customerType", "bankProvince", "bankCity", "subBranch", "bankCardType"};
	static final String[] BIND_FIELDS = {"ucenterId", "channelCode", "bankName", "bankAccountType", "customerType", "accountName", "bankProvince", "bankCity", "branchBank", "subBranch", "bankCardType", "bankAccountNumber", "signedName", "idCard", "bindMobile"};

	static void register() {
		StubServer.route("/api/order/income_queryMywallet.do", r -> {
			JsonObject m = MemberApi.member(r);
			JsonObject d = new JsonObject();
			d.addProperty("bankCardNum", String.valueOf(mine("bankCards", m).size()));
			int coupons = 0;
			for (JsonElement c : mine("coupons", m)) if (Req.str(c.getAsJsonObject().get("isUsed")) == null || c.getAsJsonObject().get("isUsed").getAsString().isEmpty()) coupons++;
			d.addProperty("couponNum", String.valueOf(coupons));
			d.addProperty("residualAmount", m == null ? "0.00" : m.get("residualAmount").getAsString());
			return Reply.ok(d);
		});
		StubServer.route("/api/other/activity_latestActivity.do", r -> Reply.ok(Store.obj("rechargeActivity")));
		StubServer.route("/api/order/order_queryRechargePayGatewayList.do", r -> Reply.rows(Store.table("payGateways")));
		StubServer.route("/api/order/order_recharge.do", r -> {
			JsonObject m = MemberApi.member(r);
			if (m == null) return MemberApi.fail(22);
			JsonObject gw = Store.find("payGateways", "gatewayId", r.s("gatewayId"));
			BigDecimal amount = amount(r.s("rechargeAmount"));
			if (gw == null || amount.signum() <= 0) return MemberApi.fail(0);
			JsonObject o = new JsonObject();
			o.addProperty("rechargeAmount", amount.toPlainString());
			return payOrder(o, m, gw, "账户充值", amount);
		});
		// Phone recharge orders from the recharge page, paid through the order gateways.
		StubServer.route("/api/order/order_queryPayGatewayList.do", r -> Reply.rows(Store.table("payGateways")));
		StubServer.route("/api/order/order_payOrderNewest.do", r -> {
			JsonObject m = MemberApi.member(r);
			if (m == null) return MemberApi.fail(22);
			JsonObject gw = Store.find("payGateways", "gatewayId", r.s("gatewayId"));
			BigDecimal amount = amount(r.s("amount"));
			if (gw == null || amount.signum() <= 0 || r.s("phone").isEmpty()) return MemberApi.fail(0);
			JsonObject o = new JsonObject();
			o.addProperty("phone", r.s("phone"));
			o.addProperty("amount", amount.toPlainString());
			return payOrder(o, m, gw, "话费充值", amount);
		});
		StubServer.route("/api/order/order_queryAccountFlow.do", r -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : newestFirst(mine("accountFlows", MemberApi.member(r)), "createTimeStr"))
				if (r.s("operateType").isEmpty() || r.s("operateType").equals(Req.str(e.getAsJsonObject().get("operateType")))) rows.add(e);
			return Reply.rows(Reply.page(rows, r.i("pageIndex", 1), r.i("pageSize", 10)));
		});
		StubServer.route("/api/order/order_queryMemberBankcardList.do", r -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : mine("bankCards", MemberApi.member(r))) rows.add(HomeApi.pick(e.getAsJsonObject(), CARD_FIELDS));
			JsonObject d = new JsonObject();
			d.addProperty("total", rows.size());
			d.add("rows", rows);
			return Reply.ok(d);
		});
		StubServer.route("/api/order/order_bindBankcard.do", r -> {
			JsonObject m = MemberApi.member(r);
			if (m == null) return MemberApi.fail(22);
			for (JsonElement e : mine("bankCards", m))
				if (r.s("bankAccountNumber").equals(Req.str(e.getAsJsonObject().get("bankAccountNumber")))) return MemberApi.fail(41);
			JsonObject c = new JsonObject();
			c.addProperty("bankBindId", Store.nextId("bankCards"));
			c.addProperty("memberId", m.get("memberId").getAsString());
			for (String k : BIND_FIELDS) c.addProperty(k, r.s(k));
			Store.table("bankCards").add(c);
			Store.save();
			return info(Reply.ok(null), "绑定成功");
		});
		StubServer.route("/api/order/order_unBindBankCard.do", r -> {
			JsonObject m = MemberApi.member(r);
			JsonArray cards = Store.table("bankCards");
			for (int i = 0; i < cards.size(); i++) {
				JsonObject c = cards.get(i).getAsJsonObject();
				if (m != null && r.s("bankBindId").equals(Req.str(c.get("bankBindId"))) && m.get("memberId").equals(c.get("memberId"))) {
					cards.remove(i);
					Store.save();
					return info(Reply.ok(null), "解绑成功");
				}
			}
			return MemberApi.fail(30);
		});
		StubServer.route("/api/other/newCoupon_list.do", r -> {
			JsonArray rows = Reply.page(mine("coupons", MemberApi.member(r)), r.i("page", 1), r.i("rows", 10));
			// The app shows info when the first page is empty.
			return rows.size() == 0 && r.i("page", 1) == 1 ? info(Reply.rows(rows), "暂无优惠券") : Reply.rows(rows);
		});
		StubServer.route("/api/other/invitation_getMoney.do", r -> Reply.ok(invitations(r, null)));
		StubServer.route("/api/other/invitation_getInvitationList.do", r -> Reply.ok(invitations(r, r)));
	}

	/** A money amount of two decimals, zero when it is not a number. */
	static BigDecimal amount(String s) {
		try {
			return new BigDecimal(s).setScale(2, java.math.RoundingMode.HALF_UP);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	/** Keeps the member's order, unpaid, through the gateway; answers its pay parameters as PayParam parses them. */
	static JsonObject payOrder(JsonObject o, JsonObject m, JsonObject gw, String subject, BigDecimal amount) {
		String id = Store.nextId("orders");
		o.addProperty("orderId", id);
		o.addProperty("memberId", m.get("memberId").getAsString());
		o.addProperty("gatewayId", gw.get("gatewayId").getAsString());
		o.addProperty("gatewayCode", gw.get("gatewayCode").getAsString());
		o.addProperty("status", "UNPAID");
		o.addProperty("createTime", now());
		Store.table("orders").add(o);
		Store.save();
		// These pay parameters are not issued by any payment provider: appid and partnerid are
		// fixed strings, prepayid and sign are built from the order id, and noncestr and timestamp
		// come from the local clock, so nothing here can complete a real payment.
		JsonObject p = new JsonObject();
		p.addProperty("payInfo", "out_trade_no=\"" + id + "\"&subject=\"" + subject + "\"&total_fee=\"" + amount.toPlainString() + "\"");
		p.addProperty("appid", "wxstub");
		p.addProperty("partnerid", "stub");
		p.addProperty("prepayid", "prepay" + id);
		p.addProperty("noncestr", Long.toHexString(System.nanoTime()));
		p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		p.addProperty("sign", "stub" + id);
		return Reply.ok(p);
	}

	/** The rows of a table that belong to the member (none when there is no member). */
	static JsonArray mine(String table, JsonObject m) {
		return m == null ? new JsonArray() : Store.where(table, "memberId", m.get("memberId").getAsString());
	}

	static JsonArray newestFirst(JsonArray a, String key) {
		java.util.List<JsonElement> l = new java.util.ArrayList<>();
		a.forEach(l::add);
		l.sort((x, y) -> String.valueOf(Req.str(y.getAsJsonObject().get(key))).compareTo(String.valueOf(Req.str(x.getAsJsonObject().get(key)))));
		JsonArray out = new JsonArray();
		l.forEach(out::add);
		return out;
	}

	/** The reward figures and texts; with a paging request, also one page of the invited members. */
	static JsonObject invitations(Req r, Req paging) {
		JsonObject m = MemberApi.member(r);
		JsonArray all = mine("invitations", m);
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : all) total = total.add(new BigDecimal(e.getAsJsonObject().get("money").getAsString()));
		JsonObject t = Store.obj("invitationText"), d = new JsonObject();
		d.addProperty("totalMoney", total.toPlainString());
		d.addProperty("shareNumber", String.valueOf(all.size()));
		d.add("mainTitle", t.get("mainTitle"));
		d.add("subTitle", t.get("subTitle"));
		d.addProperty("url", "/page/invite?inviter=" + (m == null ? "" : m.get("mobile").getAsString()) + "&channel=");
		d.add("sourceType", t.get("sourceType"));
		d.add("list", paging == null ? new JsonArray() : Reply.page(all, paging.i("page", 1), paging.i("rows", 10)));
		return d;
	}

	static JsonObject info(JsonObject reply, String info) {
		reply.addProperty("info", info);
		return reply;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
