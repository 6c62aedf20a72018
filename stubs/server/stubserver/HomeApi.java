// Stand-in for the app's backend, which cannot be had: the splash, home tab and version check
// requests, answered from seed.json's home tables.
package stubserver;

import java.util.Comparator;
import java.util.stream.StreamSupport;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeApi {
	static void register() {
		StubServer.route("/api/other/disposed_menuImage.do", r -> Reply.rows(Store.table("menuImages")));
		StubServer.route("/api/other/disposed_navigationImage.do", r -> Reply.rows(Store.table("navigationImages")));
		StubServer.route("/api/other/advert_list.do", r -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : Store.where("adverts", "picPage", r.s("picPage")))
				if (r.s("picPosition").equals(Req.str(e.getAsJsonObject().get("picPosition")))) rows.add(e);
			return Reply.rows(rows);
		});
		StubServer.route("/api/other/statistical_getStatisticalData.do", r -> Reply.ok(Store.obj("statistics")));
		StubServer.route("/api/other/topNews_list.do", r -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : Store.table("news")) rows.add(pick(e.getAsJsonObject(), "newsId", "newsTitle"));
			return Reply.rows(rows);
		});
		StubServer.route("/api/other/topNews_detail.do", r -> {
			JsonObject n = Store.find("news", "newsId", r.s("newsId"));
			return n == null ? Reply.fail(31, "查无数据") : Reply.ok(n);
		});
		StubServer.route("/api/building/building_getBuildingList.do", r -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : Store.table("buildings")) rows.add(pick(e.getAsJsonObject(), "buildingId", "buildingName", "buildingPic", "buildingLocation", "longItude", "latItude", "phone"));
			return Reply.ok(rows);
		});
		StubServer.route("/api/sys/sysUrl_getUrl.do", r -> {
			JsonObject urls = Store.obj("sysUrls");
			if (!urls.has(r.s("platform"))) return Reply.fail(31, "查无数据");
			JsonObject d = new JsonObject();
			d.add("url", urls.get(r.s("platform")));
			return Reply.ok(d);
		});
		StubServer.route("/api/other/pwsAdv_getListPage.do", r -> Reply.ok(Store.table("pwsAdverts")));
		StubServer.route("/api/depot/findDepot_queckTel.do", r -> Reply.ok(pick(Store.obj("service"), "telNo")));
		// The app's update plugin compares the versionCode it gets with its own: the newest one held is answered.
		StubServer.route("/api/sys/sysApp_isLastVersion.do", r -> {
			String platform = r.s("appPlatform").isEmpty() ? "Android" : r.s("appPlatform");
			JsonObject newest = StreamSupport.stream(Store.where("appVersions", "appPlatform", platform).spliterator(), false)
					.map(JsonElement::getAsJsonObject).max(Comparator.comparingInt(v -> v.get("versionCode").getAsInt())).orElse(null);
			return Reply.ok(newest == null ? null : pick(newest, "updateApkUrl", "versionCode", "versionName", "updateContent"));
		});
	}

	/** A copy of the named fields of a row. */
	static JsonObject pick(JsonObject row, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) if (row.has(k)) o.add(k, row.get(k));
		return o;
	}
}
