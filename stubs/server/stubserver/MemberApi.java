// Stand-in for the app's backend, which cannot be had: members, SMS codes, logins and uploads.
// The SMS gateway can't be had either: a code is printed to stdout, where the user reads it.
package stubserver;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.UUID;

import com.google.gson.JsonObject;

class MemberApi {
	static final Random RANDOM = new Random();
	/** How long an SMS code stays good, in seconds. */
	static final long SMS_TTL = Long.getLong("stub.smsTtl", 600);

	static void register() {
		StubServer.route("/api/user/user_sendSmsCode.do", r -> {
			String mobile = r.s("mobile"), type = r.s("type");
			if (!mobile.matches("1\\d{10}")) return fail(21);
			JsonObject m = Store.find("members", "mobile", mobile);
			if ("01".equals(type) && m != null) return fail(20);
			if (!"01".equals(type) && m == null) return fail(23);
			JsonObject last = Store.obj("smsCodes").getAsJsonObject(mobile + "|" + type);
			if (last != null && System.currentTimeMillis() - last.get("time").getAsLong() < 60_000) return fail(29);
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			JsonObject sms = new JsonObject();
			sms.addProperty("code", code);
			sms.addProperty("time", System.currentTimeMillis());
			Store.obj("smsCodes").add(mobile + "|" + type, sms);
			Store.obj("smsLast").addProperty(mobile, code);
			Store.save();
			System.out.println("[sms] " + mobile + " " + type + " " + code);
			return Reply.ok(null);
		});
		StubServer.route("/api/user/user_register.do", r -> {
			String mobile = r.s("mobile");
			if (Store.find("members", "mobile", mobile) != null) return fail(20);
			JsonObject bad = checkCode(mobile, "01", r.s("verifyCode"));
			if (bad != null) return bad;
			JsonObject m = new JsonObject();
			m.addProperty("memberId", Store.nextId("members"));
			m.addProperty("ucenterId", "uc" + m.get("memberId").getAsString());
			m.addProperty("mobile", mobile);
			m.addProperty("password", r.s("password"));
			m.addProperty("realName", r.s("realName"));
			m.addProperty("nickName", r.s("realName"));
			m.addProperty("headUrl", "");
			m.addProperty("age", "");
			m.addProperty("genderCode", "");
			m.addProperty("residualAmount", "0.00");
			m.addProperty("inviteCode", r.s("inviteCode"));
			Store.table("members").add(m);
			JsonObject inviter = Store.find("members", "mobile", r.s("inviteCode"));
			if (inviter != null) {
				JsonObject inv = new JsonObject();
				inv.addProperty("memberId", inviter.get("memberId").getAsString());
				inv.addProperty("name", r.s("realName").isEmpty() ? "新会员" : r.s("realName"));
				inv.addProperty("tel", mobile.substring(0, 3) + "****" + mobile.substring(7));
				inv.addProperty("money", Store.obj("invitationText").has("reward") ? Store.obj("invitationText").get("reward").getAsString() : "10");
				Store.table("invitations").add(inv);
			}
			return login(m);
		});
		StubServer.route("/api/user/user_doPasswordLogin.do", r -> {
			JsonObject m = Store.find("members", "mobile", r.s("mobile"));
			if (m == null || r.s("password").isEmpty() || !r.s("password").equals(Req.str(m.get("password")))) return fail(39);
			return login(m);
		});
		StubServer.route("/api/user/user_doSmsLogin.do", r -> {
			JsonObject m = Store.find("members", "mobile", r.s("mobile"));
			if (m == null) return fail(23);
			JsonObject bad = checkCode(r.s("mobile"), "02", r.s("code"));
			return bad != null ? bad : login(m);
		});
		StubServer.route("/api/user/user_doPasswordReset.do", r -> {
			JsonObject m = Store.find("members", "mobile", r.s("mobile"));
			if (m == null) return fail(23);
			JsonObject bad = checkCode(r.s("mobile"), "09", r.s("verifyCode"));
			if (bad != null) return bad;
			m.addProperty("password", r.s("password"));
			Store.save();
			return Reply.ok(null);
		});
		StubServer.route("/api/user/user_getMemberById.do", r -> {
			JsonObject m = Store.find("members", "memberId", r.s("memberId"));
			if (m == null) return fail(23);
			JsonObject d = HomeApi.pick(m, "nickName", "headUrl", "age", "mobile");
			d.addProperty("sex", "0".equals(Req.str(m.get("genderCode"))) ? "男" : "1".equals(Req.str(m.get("genderCode"))) ? "女" : "");
			return Reply.ok(d);
		});
		StubServer.route("/api/user/user_updateMember.do", r -> {
			JsonObject m = Store.find("members", "memberId", r.s("memberId"));
			// an unknown member, or a signature not made with the member's current token (a later login replaced it)
			if (m == null || !r.headers.getOrDefault("signature", "").equals(signature(r.env, Req.str(m.get("token"))))) throw new Reply.HttpError(401);
			for (String k : new String[] {"nickName", "headUrl", "age", "genderCode"})
				if (r.form.has(k) && !r.form.get(k).isJsonNull()) m.addProperty(k, r.s(k).replace(StubServer.base() + "/", "/")); // its own pictures kept as paths
			Store.save();
			return Reply.ok(null);
		});
		StubServer.route("/api/other/image_imgUp.do", r -> {
			if (r.file == null) return fail(0);
			String name = r.fileName == null ? "" : r.fileName;
			String id = UUID.randomUUID().toString().substring(0, 8) + (name.matches(".*\\.\\w+$") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg");
			File dir = StubServer.uploadDir();
			dir.mkdirs();
			Files.write(new File(dir, id).toPath(), r.file);
			JsonObject d = new JsonObject();
			d.addProperty("picUrl", "/upload/" + id);
			return Reply.ok(d);
		});
	}

	/** null when the code is the last one sent to this phone for this use and still good, else the refusal. */
	static JsonObject checkCode(String mobile, String type, String code) {
		JsonObject sms = Store.obj("smsCodes").getAsJsonObject(mobile + "|" + type);
		if (sms == null || !sms.get("code").getAsString().equals(code)) return fail(25);
		if (sms.has("used") || System.currentTimeMillis() - sms.get("time").getAsLong() > SMS_TTL * 1000) return fail(28);
		sms.addProperty("used", true);
		return null;
	}

	/** What the app's SignUtil signs: MD5 (lower-case hex) of the body as fastjson writes it (keys sorted, no nulls) followed by the token. */
	static String signature(JsonObject body, String token) throws Exception {
		JsonObject sorted = new JsonObject();
		for (String k : new java.util.TreeSet<>(body.keySet())) if (!body.get(k).isJsonNull()) sorted.add(k, body.get(k));
		StringBuilder sb = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest((Reply.GSON.toJson(sorted) + (token == null ? "" : token)).getBytes("UTF-8")))
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	/** A fresh token, kept, and the BaseUserBean the app saves. */
	static JsonObject login(JsonObject m) {
		m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
		Store.save();
		return Reply.ok(HomeApi.pick(m, "memberId", "ucenterId", "mobile", "token", "realName"));
	}

	/** The member a request is for: its memberId, else its ucenterId / ucUserId; null when none. */
	static JsonObject member(Req r) {
		JsonObject m = r.memberId().isEmpty() ? null : Store.find("members", "memberId", r.memberId());
		String uc = r.s("ucenterId").isEmpty() ? r.s("ucUserId") : r.s("ucenterId");
		return m != null || uc.isEmpty() ? m : Store.find("members", "ucenterId", uc);
	}

	/** A refusal with the code and the text com.tallevo.enums.MsgType gives it (the part before its tab). */
	static JsonObject fail(int code) {
		String text;
		switch (code) {
			case 0: text = "处理失败"; break;
			case 20: text = "用户已注册"; break;
			case 21: text = "手机号码不正确"; break;
			case 22: text = "登录已失效，请重新登录"; break;
			case 23: text = "用户不存在"; break;
			case 25: text = "验证码错误"; break;
			case 28: text = "验证码过期，请求新发送验证码"; break;
			case 29: text = "验证码1分钟内不可重复发送。"; break;
			case 30: text = "请求无效"; break;
			case 31: text = "查无数据"; break;
			case 39: text = "手机号或密码错误"; break;
			case 41: text = "数据已存在。"; break;
			default: text = "处理失败";
		}
		return Reply.fail(code, text);
	}
}
