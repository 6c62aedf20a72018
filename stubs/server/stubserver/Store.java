// Stand-in for the app's backend, which cannot be had: its data, kept as JSON, seeded from
// stubs/server/seed*.json and persisted to the file named by -Dstub.data after each write.
package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Store {
	static JsonObject data;

	static File dataFile() {
		return new File(System.getProperty("stub.data", "target/stub-data.json"));
	}

	/** Where the seed files are: -Dstub.seed, else stubs/server under the working directory or a parent. */
	static File seedDir() {
		String p = System.getProperty("stub.seed");
		if (p != null) return new File(p);
		for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
			File s = new File(d, "stubs/server");
			if (s.isDirectory()) return s;
		}
		return new File("stubs/server");
	}

	static synchronized JsonObject data() {
		if (data == null) {
			File f = dataFile();
			if (f.isFile()) data = read(f);
			else {
				data = seed();
				save();
			}
		}
		return data;
	}

	static JsonObject seed() {
		JsonObject all = new JsonObject();
		File[] files = seedDir().listFiles((d, n) -> n.startsWith("seed") && n.endsWith(".json"));
		if (files == null) return all;
		Arrays.sort(files);
		for (File f : files) {
			for (Map.Entry<String, JsonElement> e : read(f).entrySet()) {
				JsonElement old = all.get(e.getKey()), v = e.getValue();
				if (old != null && old.isJsonArray() && v.isJsonArray()) old.getAsJsonArray().addAll(v.getAsJsonArray());
				else if (old != null && old.isJsonObject() && v.isJsonObject())
					for (Map.Entry<String, JsonElement> k : v.getAsJsonObject().entrySet()) old.getAsJsonObject().add(k.getKey(), k.getValue());
				else all.add(e.getKey(), v);
			}
		}
		return all;
	}

	static JsonObject read(File f) {
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new RuntimeException("cannot read " + f, e);
		}
	}

	/** A table (JSON array of objects), created empty when missing. */
	public static synchronized JsonArray table(String name) {
		JsonElement t = data().get(name);
		if (t == null || !t.isJsonArray()) data.add(name, t = new JsonArray());
		return t.getAsJsonArray();
	}

	/** A table kept as one JSON object, created empty when missing. */
	public static synchronized JsonObject obj(String name) {
		JsonElement t = data().get(name);
		if (t == null || !t.isJsonObject()) data.add(name, t = new JsonObject());
		return t.getAsJsonObject();
	}

	public static synchronized void save() {
		try {
			File f = dataFile();
			if (f.getAbsoluteFile().getParentFile() != null) f.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(f.toPath(), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(data()).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A fresh id for a row of the table (a number above the seed's). */
	public static synchronized String nextId(String table) {
		JsonObject seq = obj("_seq");
		int n = seq.has(table) ? seq.get(table).getAsInt() + 1 : 1001;
		seq.addProperty(table, n);
		return String.valueOf(n);
	}

	/** Back to the seed (also on a server that another class loader of this JVM started). */
	public static synchronized void reset() {
		data = seed();
		save();
		if (StubServer.remote) StubServer.remoteGet("/_stub/reset");
	}

	/** The first row of a table whose field equals value, or null. */
	public static synchronized JsonObject find(String table, String field, String value) {
		for (JsonElement e : table(table))
			if (e.isJsonObject() && value.equals(Req.str(e.getAsJsonObject().get(field)))) return e.getAsJsonObject();
		return null;
	}

	/** A new array of the rows of a table whose field equals value (the rows themselves: edit them, not this array). */
	public static synchronized JsonArray where(String table, String field, String value) {
		JsonArray out = new JsonArray();
		for (JsonElement e : table(table))
			if (e.isJsonObject() && value.equals(Req.str(e.getAsJsonObject().get(field)))) out.add(e);
		return out;
	}
}
