// Stand-in for the courier-tracking service, which cannot be had: the page the express query opens
// for a waybill number, listing that waybill's tracking records (table waybills, seed_express.json),
// newest first, or saying it holds none for that number.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ExpressApi {
	static void register() {
		StubServer.route("/express/track", r -> {
			String num = r.s("num").trim();
			JsonObject w = Store.find("waybills", "waybillNo", num);
			StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>物流跟踪</title></head><body><h3>快递单号：")
					.append(esc(num)).append("</h3>");
			if (w == null) return b.append("<p>暂无该单号的物流信息，请核对单号后再查。</p></body></html>").toString();
			b.append("<p>").append(esc(w.get("company").getAsString())).append("</p><ul>");
			JsonArray records = w.getAsJsonArray("records");
			for (int i = records.size() - 1; i >= 0; i--) {
				JsonObject rec = records.get(i).getAsJsonObject();
				b.append("<li>").append(esc(rec.get("time").getAsString())).append(" ").append(esc(rec.get("context").getAsString())).append("</li>");
			}
			return b.append("</ul></body></html>").toString();
		});
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
