// Stand-in for the app's backend, which cannot be had: the reply shapes the app's models parse.
package stubserver;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {
	static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

	/** {"code":99,"info":"成功","data":data}; the code must stay a JSON number. */
	public static JsonObject ok(Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", 99);
		o.addProperty("info", "成功");
		if (data != null) o.add("data", json(data));
		return o;
	}

	public static JsonObject rows(List<?> rows) {
		JsonObject d = new JsonObject();
		d.add("rows", json(rows));
		return ok(d);
	}

	public static JsonObject rows(JsonArray rows) {
		JsonObject d = new JsonObject();
		d.add("rows", rows);
		return ok(d);
	}

	public static JsonObject fail(int code, String info) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("info", info);
		return o;
	}

	public static JsonElement json(Object o) {
		return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
	}

	/** A copy in which the server's own paths ("/img/...", "/page/...", "/upload/...") are absolute URLs. */
	static JsonElement absolute(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (java.util.Map.Entry<String, JsonElement> k : e.getAsJsonObject().entrySet()) o.add(k.getKey(), absolute(k.getValue()));
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
			return a;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			String s = e.getAsString();
			if (s.startsWith("/img/") || s.startsWith("/page/") || s.startsWith("/upload/")) return new com.google.gson.JsonPrimitive(StubServer.base() + s);
		}
		return e;
	}

	/** One page (1-based) of a table's rows. */
	public static JsonArray page(JsonArray all, int page, int rows) {
		JsonArray out = new JsonArray();
		int from = Math.max(0, (Math.max(page, 1) - 1) * rows);
		for (int i = from; i < all.size() && i < from + rows; i++) out.add(all.get(i));
		return out;
	}

	/** Thrown by a route: answered with this bare HTTP status. */
	public static class HttpError extends RuntimeException {
		public final int status;

		public HttpError(int status) {
			super("HTTP " + status);
			this.status = status;
		}
	}
}
