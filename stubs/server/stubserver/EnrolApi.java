// Stand-in for the app's backend, which cannot be had: cloud markets, building discounts and the
// enrolments made for them (one per phone for one building or market).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EnrolApi {
	static final String[] MARKET_ROW = {"marketId", "marketName", "cZoneName", "marketTypeName", "marketTag", "marketArea", "marketPic"};

	static void register() {
		StubServer.route("/api/market/market_getMarketList.do", r -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : Store.table("markets")) rows.add(HomeApi.pick(e.getAsJsonObject(), MARKET_ROW));
			JsonArray page = Reply.page(rows, r.i("page", 1), r.i("rows", 10));
			// past the last page "rows" is left out (null): the list takes null rows as the end of data
			return page.size() == 0 ? Reply.ok(new JsonObject()) : Reply.rows(page);
		});
		StubServer.route("/api/market/market_getMarketByMarketId.do", r -> {
			JsonObject m = Store.find("markets", "marketId", r.s("marketId"));
			if (m == null) return MemberApi.fail(31);
			JsonObject d = m.deepCopy();
			d.remove("cZoneName");
			d.remove("marketTypeName");
			d.remove("marketTag");
			return Reply.ok(d);
		});
		StubServer.route("/api/building/building_getPwsCouponInfo.do", r -> {
			JsonObject b = Store.find("buildings", "buildingId", r.s("buildingId"));
			if (b == null) return MemberApi.fail(31);
			return Reply.ok(HomeApi.pick(b, "buildingId", "pwsCouponId", "pwsCouponName", "couponDetails1", "couponDetails2", "couponDetails3"));
		});
		StubServer.route("/api/building/building_saveCouponEnroll.do", r -> {
			String tel = r.s("enrollTel"), type = r.s("pwsType");
			boolean building = !"4".equals(type);
			String key = building ? "buildingId" : "marketId", id = r.s(key);
			if (!tel.matches("1\\d{10}")) return MemberApi.fail(21);
			if (Store.find(building ? "buildings" : "markets", key, id) == null) return MemberApi.fail(30);
			for (JsonElement e : Store.where("enrolls", "enrollTel", tel))
				if (id.equals(Req.str(e.getAsJsonObject().get(key)))) return Reply.fail(41, "已报名，不能重复报名！");
			JsonObject en = new JsonObject();
			en.addProperty("enrollId", Store.nextId("enrolls"));
			for (String k : new String[] {"enrollName", "enrollTel", "buildingId", "marketId", "pwsCouponId"}) en.addProperty(k, r.s(k));
			en.addProperty("type", building ? "1" : "4");
			en.addProperty("createTime", WalletApi.now());
			Store.table("enrolls").add(en);
			Store.save();
			return WalletApi.info(Reply.ok(null), "报名成功");
		});
		StubServer.route("/api/building/building_getCouponEnrollList.do", r -> {
			boolean building = !"4".equals(r.s("type"));
			JsonArray rows = new JsonArray();
			for (JsonElement e : WalletApi.newestFirst(Store.where("enrolls", "enrollTel", r.s("enrollTel")), "createTime")) {
				JsonObject en = e.getAsJsonObject();
				if (!(building ? "1" : "4").equals(Req.str(en.get("type")))) continue;
				JsonObject p = building ? Store.find("buildings", "buildingId", en.get("buildingId").getAsString())
						: Store.find("markets", "marketId", en.get("marketId").getAsString());
				if (p == null) continue;
				JsonObject row = new JsonObject();
				String name = Req.str(p.get(building ? "buildingName" : "marketName"));
				row.addProperty(building ? "buildingName" : "marketName", name);
				row.add(building ? "buildingPic" : "marketPic", p.get(building ? "buildingPic" : "marketPic"));
				row.add("czoneName", p.get(building ? "czoneName" : "cZoneName"));
				row.add("createTime", en.get("createTime"));
				row.addProperty(building ? "buildingNameDsp" : "marketNameDsp", p.has("pwsCouponName") ? p.get("pwsCouponName").getAsString() : name + "报名");
				rows.add(row);
			}
			return Reply.rows(Reply.page(rows, r.i("page", 1), r.i("rows", 10)));
		});
	}
}
