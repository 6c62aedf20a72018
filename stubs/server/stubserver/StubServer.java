// Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 answering
// the app's requests from its own data (see Store), in the shapes the app's models parse.
package stubserver;

import java.io.File;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
	static final Map<String, Route> ROUTES = new HashMap<>();
	static final Object LOCK = new Object();
	static HttpServer server;
	/** True when another class loader (or process) already serves the port. */
	static boolean remote;
	static String base;

	public static void main(String[] args) throws Exception {
		System.out.println("stub server at " + ensureStarted());
		Thread.currentThread().join();
	}

	public static synchronized String ensureStarted() {
		if (base != null) return base;
		int port = Integer.getInteger("stub.port", 18080);
		base = "http://127.0.0.1:" + port;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			remote = true;
			return base;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		register();
		server.createContext("/", StubServer::serve);
		server.start();
		return base;
	}

	static void register() {
		HomeApi.register();
		MemberApi.register();
		MessageApi.register();
		WalletApi.register();
		EnrolApi.register();
		PropertyApi.register();
		ExpressApi.register();
		route("/_stub/reset", r -> {
			Store.reset();
			return Reply.ok(null);
		});
		route("/_stub/sms", r -> Reply.ok(lastSmsCode(r.s("mobile"))));
	}

	public static void route(String path, Route r) {
		ROUTES.put(path, r);
	}

	/** Absolute base URL of this server, for the links it hands out. */
	public static String base() {
		return base != null ? base : "http://127.0.0.1:" + Integer.getInteger("stub.port", 18080);
	}

	/** The last SMS code sent to a phone (any type), or null. */
	public static String lastSmsCode(String mobile) {
		if (remote) {
			JsonObject o = Req.lenient(remoteGet("/_stub/sms?mobile=" + mobile));
			return o.has("data") ? o.get("data").getAsString() : null;
		}
		JsonObject last = Store.obj("smsLast");
		return last.has(mobile) ? last.get(mobile).getAsString() : null;
	}

	static String remoteGet(String path) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
			return new String(Req.readAll(c.getInputStream()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static File uploadDir() {
		return new File(Store.dataFile().getAbsoluteFile().getParentFile(), "stub-uploads");
	}

	static void serve(HttpExchange ex) {
		synchronized (LOCK) {
			try {
				String path = ex.getRequestURI().getPath();
				if (ex.getRequestMethod().equals("OPTIONS")) {
					ex.getResponseHeaders().set("Access-Control-Allow-Methods", "GET, POST");
					ex.getResponseHeaders().set("Access-Control-Allow-Headers", "Content-Type");
					send(ex, 204, "text/plain", new byte[0]);
				} else if (path.startsWith("/img/")) {
					// Every /img/ path gets a generated 160 by 100 solid-colour PNG whose colour
					// comes from the path's hash, so the same path always gives the same colour;
					// no stored image is read, unlike a server that keeps real images.
					send(ex, 200, "image/png", png(path.hashCode()));
				} else if (path.startsWith("/upload/")) {
					File f = new File(uploadDir(), path.substring(8).replace("/", "").replaceAll("_\\d+x\\d+(\\.\\w+)$", "$1"));
					if (f.isFile()) send(ex, 200, "image/" + (f.getName().endsWith(".png") ? "png" : "jpeg"), Files.readAllBytes(f.toPath()));
					else send(ex, 404, "text/plain", "not found".getBytes());
				} else if (path.startsWith("/page/")) {
					String name = path.substring(6);
					send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
							+ "</title></head><body><h1>" + name + "</h1><p>Stand-in page served by the stub server.</p></body></html>")
							.getBytes(StandardCharsets.UTF_8));
				} else {
					Route r = ROUTES.get(path);
					if (r == null) {
						System.out.println("[stub] 404 " + path);
						send(ex, 404, "text/plain", ("no route " + path).getBytes());
						return;
					}
					Req req = new Req(ex);
					System.out.println("[stub] " + path + " " + req.env);
					Object out = r.handle(req);
					if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
					else send(ex, 200, "application/json; charset=utf-8", Reply.GSON.toJson(Reply.absolute(Reply.json(out))).getBytes(StandardCharsets.UTF_8));
				}
			} catch (Reply.HttpError e) {
				send(ex, e.status, "text/plain", e.getMessage().getBytes());
			} catch (Throwable e) {
				e.printStackTrace();
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) {
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(body);
			}
		} catch (Exception ignored) {
		}
	}

	/** A small solid PNG whose colour comes from seed. */
	static byte[] png(int seed) throws Exception {
		int w = 160, h = 100;
		byte[] raw = new byte[h * (1 + w * 3)];
		int c = 0x404040 | (seed & 0xBFBFBF);
		for (int y = 0, p = 0; y < h; y++) {
			raw[p++] = 0;
			for (int x = 0; x < w; x++) {
				raw[p++] = (byte) (c >> 16);
				raw[p++] = (byte) (c >> 8);
				raw[p++] = (byte) c;
			}
		}
		java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw);
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0});
		chunk(out, "IHDR", ihdr.array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		java.io.DataOutputStream d = new java.io.DataOutputStream(out);
		d.writeInt(data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
