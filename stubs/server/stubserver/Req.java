// Stand-in for the app's backend, which cannot be had: one request, in whichever style the app sent it.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;

public class Req {
	public String path;
	public String method;
	/** The "param" envelope, the whole JSON body, or the plain form fields as JSON. */
	public JsonObject env = new JsonObject();
	/** env.form when present, else env. */
	public JsonObject form;
	public Map<String, String> query = new LinkedHashMap<>();
	public Map<String, String> headers = new LinkedHashMap<>();
	public byte[] file;
	public String fileName;

	Req(HttpExchange ex) throws Exception {
		path = ex.getRequestURI().getPath();
		method = ex.getRequestMethod();
		for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
			if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
		parseUrlForm(ex.getRequestURI().getRawQuery(), query);
		byte[] body = readAll(ex.getRequestBody());
		String type = headers.getOrDefault("content-type", "");
		Map<String, String> fields = new LinkedHashMap<>(query);
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (type.startsWith("multipart/")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields);
		} else if (text.startsWith("{")) {
			fields.clear();
			env = lenient(text);
		} else if (!text.isEmpty()) {
			parseUrlForm(text, fields);
		}
		if (fields.containsKey("param") && fields.get("param").trim().startsWith("{")) {
			env = lenient(fields.get("param"));
		} else if (!fields.isEmpty() && env.size() == 0) {
			for (Map.Entry<String, String> f : fields.entrySet()) env.addProperty(f.getKey(), f.getValue());
		}
		form = env.has("form") && env.get("form").isJsonObject() ? env.getAsJsonObject("form") : env;
	}

	/** The form value, else the envelope value, else the query value, else "". */
	public String s(String key) {
		String v = str(form.get(key));
		if (v == null) v = str(env.get(key));
		if (v == null) v = query.get(key);
		return v == null ? "" : v;
	}

	public int i(String key, int def) {
		try {
			return Integer.parseInt(s(key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public String memberId() {
		String v = str(form.get("memberId"));
		if (v == null || v.isEmpty()) v = str(env.get("memberId"));
		return v == null ? "" : v;
	}

	static String str(JsonElement e) {
		if (e == null || e.isJsonNull()) return null;
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static JsonObject lenient(String text) {
		try {
			JsonReader r = new JsonReader(new java.io.StringReader(text));
			r.setLenient(true);
			JsonElement e = JsonParser.parseReader(r);
			return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		} catch (Exception e) {
			return new JsonObject();
		}
	}

	static void parseUrlForm(String raw, Map<String, String> out) {
		if (raw == null || raw.isEmpty()) return;
		for (String kv : raw.split("&")) {
			int eq = kv.indexOf('=');
			String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
			out.put(decode(k), decode(v));
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	void parseMultipart(byte[] body, String boundary, Map<String, String> out) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int sep = part.indexOf("\r\n\r\n");
			if (sep < 0) continue;
			String head = part.substring(0, sep), data = part.substring(sep + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			String name = attr(head, "name"), fn = attr(head, "filename");
			if (fn != null || "file".equals(name)) {
				file = data.getBytes(StandardCharsets.ISO_8859_1);
				fileName = fn == null ? "file" : fn;
			} else if (name != null) {
				out.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	static String attr(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
