// Stand-in for the app's backend, which cannot be had: shops, apartments (stays) and warehouses —
// lists, searches, dictionaries, areas, details, favourites, publishing, my releases and warehouse
// requests — answered from the tables of seed-property.json (listings, areas, sysCodes, hotWords,
// favorites, depots). Only listings with status "1" (published) are listed or found.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PropertyApi {
	static final String P = "/api/property/";
	/** kind, propertyType, favoriteType, id field, list, search, info and bindTel routes. */
	static final String[][] KINDS = {
			{"shop", "0", "1", "shopId", "shop_getList", "search_shopSearch", "shop_getShopInfo", "shop_bindTel"},
			{"warehouse", "1", "2", "warehouseId", "whouse_getList", "search_wareHouseSearch", "warehouse_getWarehouseInfo", "warehouse_bindTel"},
			{"stay", "3", "4", "stayId", "stay_getList", "search_staySearch", "stay_getStayInfo", "stay_bindTel"}};
	/** Codes shown as text: kind ("*" any), code field (comma list allowed), text field, sysCodes key. */
	static final String[][] DSP = {
			{"shop", "shopCtgyId", "shopCtgyName", "1020"}, {"shop", "payType", "payTypeDsp", "shopPayType"},
			{"shop", "decorate", "decorateDsp", "12"}, {"shop", "recommendFlow", "recommendFlowDsp", "shopTrade"},
			{"warehouse", "warehouseCtgyId", "warehouseCtgyName", "1013"},
			{"stay", "decorate", "decorateDsp", "stayDecorate"}, {"stay", "orientation", "orientationDsp", "orientation"},
			{"stay", "payType", "payTypeDsp", "stayPayType"}, {"stay", "rentType", "rentTypeDsp", "rentType"},
			{"stay", "propertyRight", "propertyRightDsp", "41"}, {"*", "rental", "rentalDsp", "rental"}};
	/** Search bounds: kind, section field, its sysCodes key (min/max), custom start and end fields, what is compared. */
	static final String[][] RANGES = {
			{"shop", "priceSection", "1011", "startPrice", "endPrice", "rent"},
			{"shop", "totalPriceSection", "1091", "startTotalPrice", "endTotalPrice", "sale"},
			{"shop", "areaSection", "1010", "startArea", "endArea", "area"},
			{"warehouse", "priceSection", "1014", "startPrice", "endPrice", "rent"},
			{"warehouse", "totalPriceSection", "1092", "startTotalPrice", "endTotalPrice", "sale"},
			{"warehouse", "areaSection", "1015", "startArea", "endArea", "area"},
			{"stay", "priceSection", "1019", "startPrice", "endPrice", "rent"},
			{"stay", "totalPriceSection", "1094", "startTotalPrice", "endTotalPrice", "sale"},
			{"stay", "areaSection", "1095", "startArea", "endArea", "area"},
			{"stay", "room", "1018", "", "", "rooms"}};
	/** Search by code: kind, form field, listing field. */
	static final String[][] CODES = {{"shop", "ctgyId", "shopCtgyId"}, {"warehouse", "ctgyId", "warehouseCtgyId"}};
	/** What a publish form must fill (the fields its screen checks): kind, rental ("*" any), fields. */
	static final String[][] REQUIRED = {
			{"shop", "*", "czoneName,shopCtgyId,area,floor,estatePrice,location,title,contact,mobile"},
			{"shop", "1", "rentAmount"}, {"shop", "2", "saleAmount"}, {"shop", "3", "rentAmount,transferAmount"},
			{"stay", "*", "czoneName,villageName,location,area,room,floor,decorate,title,contact,mobile"},
			{"stay", "1", "rentAmount"}, {"stay", "2", "saleAmount,orientation"}};
	/** search_typeCounts: typeId (kind digit + 1 rent/transfer or 2 sale), name. */
	static final String[][] TYPES = {{"11", "商铺出租"}, {"12", "商铺出售"}, {"21", "仓库出租"}, {"22", "仓库出售"}, {"41", "住宅出租"}, {"42", "住宅出售"}};
	/** checkStatus of my releases: -1 draft, 0 in review, 1 published, 2 withdrawn (or, with a checkReason, refused). */
	static final String[] STATUS = {"-1", "草稿", "0", "审核中", "1", "已发布", "2", "已撤销"};

	static void register() {
		for (String[] k : KINDS) {
			String kind = k[0], idf = k[3];
			route(P + k[4], r -> Reply.rows(rows(page(r, "rows", listings(kind, p -> published(p)
					&& (r.s("level").isEmpty() || csv(s(p, "levels")).contains(r.s("level"))), true)))));
			route(P + k[5], r -> Reply.rows(rows(page(r, "row", listings(kind, p -> published(p) && matches(r, kind, p), true)))));
			route(P + k[6], r -> {
				JsonObject p = get(r.s(idf), kind);
				return p == null ? Reply.fail(1, "房源不存在") : Reply.ok(detail(p, r.memberId()));
			});
			route(P + k[7], r -> {
				JsonObject p = get(r.s(idf), kind);
				if (p == null) return Reply.fail(1, "房源不存在");
				JsonObject d = new JsonObject();
				d.addProperty("mobile", s(p, "mobile"));
				return Reply.ok(d);
			});
		}
		route("/api/other/sysCode_list", r -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : codes(r.s("codeTypeId"))) out.add(code(s(e, "codeId"), s(e, "codeValue")));
			return Reply.ok(out);
		});
		// Children of an area; a top area (a city) first gets the whole-city row the pickers expect.
		route(P + "czone_getNewCzoneList", r -> {
			String id = r.s("areaId");
			JsonArray out = new JsonArray();
			JsonObject a = Store.find("areas", "areaId", id);
			if (a != null && s(a, "pid").isEmpty()) out.add(code(id, "全" + s(a, "areaName").replace("市", "")));
			for (JsonElement e : Store.where("areas", "pid", id)) out.add(code(s(e, "areaId"), s(e, "areaName")));
			return Reply.ok(out);
		});
		route(P + "property_getPropertyArea", r -> {
			JsonArray areas = new JsonArray();
			for (JsonElement e : Store.where("areas", "pid", r.s("pid"))) {
				JsonObject o = new JsonObject();
				o.addProperty("areaId", s(e, "areaId"));
				o.addProperty("areaName", s(e, "areaName"));
				areas.add(o);
			}
			JsonObject d = new JsonObject();
			d.add("areas", areas);
			return Reply.ok(d);
		});
		route("/api/member/favorite_save", r -> {
			String mid = r.memberId(), res = r.s("resId"), type = r.s("favoriteType");
			if (mid.isEmpty()) return Reply.fail(1, "请先登录");
			int op = "1".equals(r.s("operation")) ? 1 : 2;
			JsonArray t = Store.table("favorites");
			for (int i = t.size() - 1; i >= 0; i--)
				if (isFav(t.get(i), mid, res, type)) t.remove(i);
			if (op == 1) {
				JsonObject f = new JsonObject();
				f.addProperty("memberId", mid);
				f.addProperty("resId", res);
				f.addProperty("favoriteType", type);
				f.addProperty("time", now());
				t.add(f);
			}
			Store.save();
			JsonObject d = new JsonObject();
			d.addProperty("operation", op); // a number: the app compares the JSON text with "1"
			return Reply.ok(d);
		});
		route("/api/member/favorite_getList", r -> {
			String mid = r.memberId(), type = r.s("favoriteType");
			List<JsonObject> out = new ArrayList<>();
			JsonArray t = Store.table("favorites");
			for (int i = t.size() - 1; i >= 0; i--) {
				JsonElement f = t.get(i);
				JsonObject p = get(s(f, "resId"), null);
				if (p == null || mid.isEmpty() || !mid.equals(s(f, "memberId")) || !(type.isEmpty() || type.equals(s(f, "favoriteType"))))
					continue;
				JsonObject o = new JsonObject();
				o.addProperty("resId", s(f, "resId"));
				o.addProperty("title", s(p, "title"));
				o.addProperty("favoriteType", s(f, "favoriteType"));
				o.addProperty("infoType", s(p, "rental"));
				o.addProperty("updateTime", s(p, "updateTime").substring(0, 10));
				out.add(o);
			}
			return Reply.rows(page(r, "rows", out));
		});
		route(P + "search_hotVocabulary", r -> {
			List<JsonObject> out = new ArrayList<>();
			for (JsonElement e : Store.table("hotWords")) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				if (o.has("url")) o.addProperty("url", abs(s(o, "url")));
				out.add(o);
			}
			return Reply.rows(out);
		});
		route(P + "search_typeCounts", r -> {
			List<JsonObject> out = new ArrayList<>();
			int total = 0;
			for (String[] t : TYPES) {
				String kind = kindOf(t[0].substring(0, 1), 2)[0];
				int n = listings(kind, p -> published(p) && rentalOk(p, "", t[0]) && keywordOk(p, r.s("keyWord")), false).size();
				total += n;
				JsonObject o = new JsonObject();
				o.addProperty("typeId", t[0]);
				o.addProperty("typeName", t[1]);
				o.addProperty("counts", "" + n);
				out.add(o);
			}
			for (JsonObject o : out) o.addProperty("total", "" + total);
			return Reply.rows(out);
		});
		for (String kind : new String[] {"shop", "stay"}) {
			String k = kind.substring(0, 1).toUpperCase() + kind.substring(1);
			route(P + kind + "_save" + k + "Info", r -> write(r, kind, "save"));
			route(P + kind + "_update" + k + "Info", r -> write(r, kind, "update"));
			route(P + kind + "_publish" + k + "Info", r -> write(r, kind, "publish"));
		}
		route(P + "property_getPublishPropertyList", r -> {
			String mid = r.memberId();
			Set<String> types = csv(r.s("types"));
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject p : page(r, "rows", listings(null, p -> !mid.isEmpty() && mid.equals(s(p, "memberId"))
					&& (types.isEmpty() || types.contains(kindOf(s(p, "kind"), 0)[1])), false))) {
				JsonObject o = new JsonObject();
				for (String f : new String[] {"propertyId", "rental", "title", "checkReason"}) o.addProperty(f, s(p, f));
				o.addProperty("propertyType", kindOf(s(p, "kind"), 0)[1]);
				o.addProperty("picUrl", firstPic(p));
				o.addProperty("checkStatus", s(p, "status"));
				o.addProperty("checkStatusDsp", s(p, "checkReason").isEmpty() ? STATUS[Arrays.asList(STATUS).indexOf(s(p, "status")) + 1] : "未通过");
				o.addProperty("showTime", s(p, "updateTime").substring(0, 16));
				out.add(o);
			}
			return Reply.rows(out);
		});
		route(P + "property_refreshPropertyInfo", r -> change(r, p -> p.addProperty("updateTime", now())));
		route(P + "property_cancelPropertyInfo", r -> change(r, p -> p.addProperty("status", "2")));
		route(P + "property_deletePropertyInfo", r -> change(r, p -> {
			Store.table("listings").remove(p);
			JsonArray t = Store.table("favorites");
			for (int i = t.size() - 1; i >= 0; i--)
				if (s(p, "propertyId").equals(s(t.get(i), "resId"))) t.remove(i);
		}));
		// Warehouse requests: type "4" looks for a warehouse, "5" offers one.
		route("/api/depot/findDepot_saveFinddepot", r -> depot(r, "4", "czoneName,address,area,startTime,endTime,contact,mobile"));
		route("/api/depot/publishDepot_savePublishDepot", r -> depot(r, "5", "czoneName,address,area,contact,mobile"));
		route("/api/depot/findDepot_getDepotList", r -> {
			List<JsonObject> out = new ArrayList<>();
			JsonArray t = Store.table("depots");
			for (int i = t.size() - 1; i >= 0; i--) {
				JsonObject o = t.get(i).getAsJsonObject().deepCopy();
				if (!r.memberId().isEmpty() && r.memberId().equals(s(o, "memberId"))) {
					o.addProperty("flagIds", dsp("1151", s(o, "flagIds"))); // the list shows the flags' names
					out.add(o);
				}
			}
			return Reply.rows(page(r, "rows", out));
		});
	}

	static void route(String path, Route r) {
		StubServer.route(path.endsWith(".do") ? path : path + ".do", r);
	}

	// ---- listings

	/** The listings of a kind (null: all) that pass, top and newest first (or newest first). */
	static List<JsonObject> listings(String kind, Predicate<JsonObject> pass, boolean topFirst) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : Store.table("listings")) {
			JsonObject p = e.getAsJsonObject();
			if ((kind == null || kind.equals(s(p, "kind"))) && pass.test(p)) out.add(p);
		}
		out.sort((a, b) -> topFirst && !s(a, "isTop").equals(s(b, "isTop")) ? ("1".equals(s(a, "isTop")) ? -1 : 1)
				: s(b, "updateTime").compareTo(s(a, "updateTime")));
		return out;
	}

	static JsonObject get(String id, String kind) {
		for (JsonObject p : listings(kind, p -> id.equals(s(p, "propertyId")), false)) return p;
		return null;
	}

	static boolean published(JsonObject p) {
		return "1".equals(s(p, "status"));
	}

	static String[] kindOf(String value, int column) {
		for (String[] k : KINDS) if (k[column].equals(value)) return k;
		return KINDS[0];
	}

	static boolean matches(Req r, String kind, JsonObject p) {
		String kw = r.s("keyword").isEmpty() ? r.s("keyWord") : r.s("keyword");
		if (!rentalOk(p, r.s("rental"), r.s("typeId")) || !keywordOk(p, kw) || !inArea(s(p, "czoneId"), r.s("czoneId"))) return false;
		for (String[] c : CODES)
			if (c[0].equals(kind) && !r.s(c[1]).isEmpty() && !r.s(c[1]).equals(s(p, c[2]))) return false;
		for (String[] g : RANGES) {
			if (!g[0].equals(kind)) continue;
			double v = metric(p, g[5]);
			if (!r.s(g[1]).isEmpty()) {
				JsonObject c = null;
				for (JsonElement e : codes(g[2])) if (r.s(g[1]).equals(s(e, "codeId"))) c = e.getAsJsonObject();
				if (c != null && !(v >= num(s(c, "min")) && (!c.has("max") || v < num(s(c, "max"))))) return false;
			} else if (!g[3].isEmpty() && !(r.s(g[3]).isEmpty() && r.s(g[4]).isEmpty())) {
				double lo = r.s(g[3]).isEmpty() ? Double.NEGATIVE_INFINITY : num(r.s(g[3]));
				double hi = r.s(g[4]).isEmpty() ? Double.POSITIVE_INFINITY : num(r.s(g[4]));
				if (!(v >= lo && v <= hi)) return false;
			}
		}
		return true;
	}

	/** rental "1" rent, "2" sale, "3" transfer; without one, typeId "x2" means sale and "x1" the others. */
	static boolean rentalOk(JsonObject p, String rental, String typeId) {
		if (!rental.isEmpty()) return rental.equals(s(p, "rental"));
		return typeId.length() != 2 || typeId.endsWith("2") == "2".equals(s(p, "rental"));
	}

	static boolean keywordOk(JsonObject p, String kw) {
		if (kw.trim().isEmpty()) return true;
		JsonObject o = shown(p);
		for (String f : new String[] {"title", "location", "czoneName", "villageName", "shopCtgyName", "warehouseCtgyName"})
			if (s(o, f).contains(kw.trim())) return true;
		return false;
	}

	/** True when area is want or lies inside it (or want is empty). */
	static boolean inArea(String area, String want) {
		for (String a = area; !want.isEmpty(); ) {
			if (a.equals(want)) return true;
			JsonObject o = a.isEmpty() ? null : Store.find("areas", "areaId", a);
			if (o == null) return false;
			a = s(o, "pid");
		}
		return true;
	}

	/** rent: per month; sale: total in 万元; area: ㎡; rooms: the leading number of "3室2厅1卫". */
	static double metric(JsonObject p, String what) {
		double area = num(s(p, "area"));
		switch (what) {
			case "rent":
				return num(s(p, "rentAmount")) * (s(p, "rentUnit").contains("㎡") ? area : 1);
			case "sale":
				return s(p, "saleUnit").contains("㎡") ? num(s(p, "saleAmount")) * area / 10000 : num(s(p, "saleAmount"));
			case "rooms":
				Matcher m = Pattern.compile("^\\s*(\\d+)").matcher(s(p, "room"));
				return m.find() ? Double.parseDouble(m.group(1)) : Double.NaN;
			default:
				return area;
		}
	}

	/** A copy of the listing as the screens read it: codes as text, prices, absolute pictures. */
	static JsonObject shown(JsonObject p) {
		JsonObject o = p.deepCopy();
		String kind = s(p, "kind");
		for (String f : new String[] {"kind", "levels", "memberId", "status", "checkReason"}) o.remove(f);
		for (String[] d : DSP)
			if ((d[0].equals(kind) || d[0].equals("*")) && s(o, d[2]).isEmpty()) o.addProperty(d[2], dsp(d[3], s(p, d[1])));
		boolean sale = "2".equals(s(p, "rental"));
		double total = metric(p, sale ? "sale" : "rent"), area = num(s(p, "area"));
		o.addProperty("totalPrice", fmt(total));
		o.addProperty("totalSymbol", Double.isNaN(total) ? "" : sale ? "万元" : "元/月");
		o.addProperty("price", fmt(sale ? total * 10000 / area : total / area));
		o.addProperty("symbol", Double.isNaN(total) ? "" : sale ? "元/㎡" : "元/㎡/月");
		JsonArray pics = new JsonArray();
		for (JsonElement e : p.has("picUrls") && p.get("picUrls").isJsonArray() ? p.getAsJsonArray("picUrls") : new JsonArray()) {
			JsonObject u = new JsonObject();
			u.addProperty("picUrl", abs(s(e, "picUrl")));
			pics.add(u);
		}
		o.add("picUrls", pics);
		o.addProperty("picPath", firstPic(p));
		if (s(o, "flagDsp").isEmpty()) {
			StringBuilder b = new StringBuilder();
			for (String f : new String[] {"decorateDsp", "rentTypeDsp", "orientationDsp"})
				if (!s(o, f).isEmpty()) b.append(b.length() > 0 ? "," : "").append(s(o, f));
			o.addProperty("flagDsp", b.toString());
		}
		o.addProperty(kindOf(kind, 0)[3], s(p, "propertyId"));
		return o;
	}

	/** Rows of the lists and searches (one shape serves every row bean). */
	static List<JsonObject> rows(List<JsonObject> listings) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : listings) {
			JsonObject o = shown(p);
			for (String f : new String[] {"picUrls", "remark", "contact", "mobile"}) o.remove(f);
			o.addProperty("updateTime", s(p, "updateTime").substring(0, 10));
			o.addProperty("codeValue", "stay".equals(s(p, "kind")) ? s(p, "room") : s(o, "shopCtgyName") + s(o, "warehouseCtgyName"));
			out.add(o);
		}
		return out;
	}

	static JsonObject detail(JsonObject p, String mid) {
		JsonObject o = shown(p);
		o.addProperty("updateTimeStr", s(p, "updateTime").substring(0, 10));
		if (!s(p, "floor").isEmpty()) o.addProperty("floorDsp", s(p, "currentFloor") + "/" + s(p, "floor"));
		boolean fav = false;
		for (JsonElement f : Store.table("favorites"))
			fav |= isFav(f, mid, s(p, "propertyId"), kindOf(s(p, "kind"), 0)[2]);
		o.addProperty("isFavorite", fav ? "1" : "0");
		return o;
	}

	static boolean isFav(JsonElement f, String mid, String res, String type) {
		return !mid.isEmpty() && mid.equals(s(f, "memberId")) && res.equals(s(f, "resId")) && type.equals(s(f, "favoriteType"));
	}

	// ---- writing

	static String missing(Req r, String[][] required, String kind, String rental) {
		for (String[] q : required)
			if (q[0].equals(kind) && (q[1].equals("*") || q[1].equals(rental)))
				for (String f : q[2].split(","))
					if (r.s(f).trim().isEmpty() || "null".equals(r.s(f))) return f;
		return null;
	}

	/** Save (a draft), update or publish a shop or stay; answers {shopId} / {stayId}. */
	static Object write(Req r, String kind, String mode) {
		String idf = kindOf(kind, 0)[3], id = r.s(idf);
		String miss = missing(r, REQUIRED, kind, r.s("rental"));
		if (miss != null) return Reply.fail(1, "请填写" + miss);
		if (r.memberId().isEmpty()) return Reply.fail(1, "请先登录");
		JsonObject p = id.isEmpty() ? null : get(id, kind);
		if (p == null && mode.equals("update")) return Reply.fail(1, "房源不存在");
		if (p == null) {
			p = new JsonObject();
			p.addProperty("propertyId", id = Store.nextId("listings"));
			p.addProperty("kind", kind);
			p.addProperty("memberId", r.memberId());
			p.addProperty("status", "-1");
			p.addProperty("isTop", "0");
			Store.table("listings").add(p);
		}
		for (Map.Entry<String, JsonElement> e : r.form.entrySet())
			if (!e.getKey().equals(idf) && !e.getKey().startsWith("verif"))
				p.add(e.getKey(), "null".equals(Req.str(e.getValue())) ? new com.google.gson.JsonPrimitive("") : e.getValue().deepCopy());
		p.addProperty("updateTime", now());
		if (mode.equals("publish")) {
			p.addProperty("status", "1");
			p.remove("checkReason");
		}
		Store.save();
		JsonObject d = new JsonObject();
		d.addProperty(idf, id);
		return Reply.ok(d);
	}

	static Object change(Req r, Consumer<JsonObject> how) {
		JsonObject p = get(r.s("propertyId"), null);
		if (p == null) return Reply.fail(1, "房源不存在");
		how.accept(p);
		Store.save();
		return Reply.ok(null);
	}

	static Object depot(Req r, String type, String required) {
		String miss = missing(r, new String[][] {{"", "*", required}}, "", "");
		if (miss != null) return Reply.fail(1, "请填写" + miss);
		JsonObject d = r.form.deepCopy();
		d.addProperty("depotId", Store.nextId("depots"));
		d.addProperty("type", type);
		d.addProperty("memberId", r.memberId());
		d.addProperty("createTime", now());
		Store.table("depots").add(d);
		Store.save();
		return Reply.ok(null);
	}

	// ---- small helpers

	static JsonArray codes(String type) {
		JsonElement c = Store.obj("sysCodes").get(type);
		return c != null && c.isJsonArray() ? c.getAsJsonArray() : new JsonArray();
	}

	/** The names of a comma list of codes, joined by commas. */
	static String dsp(String type, String ids) {
		StringBuilder b = new StringBuilder();
		for (String id : ids.split(","))
			for (JsonElement e : codes(type))
				if (!id.trim().isEmpty() && id.trim().equals(s(e, "codeId"))) b.append(b.length() > 0 ? "," : "").append(s(e, "codeValue"));
		return b.toString();
	}

	static JsonObject code(String id, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("codeId", id);
		o.addProperty("codeValue", value);
		return o;
	}

	static List<JsonObject> page(Req r, String rowsKey, List<JsonObject> all) {
		int rows = r.i(rowsKey, r.i("rows", 10)), from = (Math.max(r.i("page", 1), 1) - 1) * Math.max(rows, 0);
		return all.subList(Math.min(from, all.size()), Math.min(from + Math.max(rows, 0), all.size()));
	}

	static String firstPic(JsonObject p) {
		JsonElement u = p.get("picUrls");
		return u != null && u.isJsonArray() && u.getAsJsonArray().size() > 0 ? abs(s(u.getAsJsonArray().get(0), "picUrl")) : "";
	}

	static String abs(String url) {
		return url.startsWith("/") ? StubServer.base() + url : url;
	}

	static String s(JsonElement o, String key) {
		String v = o != null && o.isJsonObject() ? Req.str(o.getAsJsonObject().get(key)) : null;
		return v == null ? "" : v;
	}

	static Set<String> csv(String list) {
		Set<String> out = new HashSet<>();
		for (String v : list.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
		return out;
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (Exception e) {
			return Double.NaN;
		}
	}

	static String fmt(double v) {
		if (Double.isNaN(v) || Double.isInfinite(v)) return "面议";
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
