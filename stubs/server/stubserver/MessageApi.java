// Stand-in for the app's backend, which cannot be had: a member's messages (kinds "sys", "act"
// and "aid") and their unread counts. Reading a list marks the rows it answers as read.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MessageApi {
	/** The kinds in the order MessageActivity reads them, with the fields each list answers. */
	static final String[] KINDS = {"sys", "act", "aid"};
	static final String[] SYS_FIELDS = {"messageCauseDesc", "createTimeDesc", "messageContent", "messageCause", "bizType", "desc"};
	static final String[] ACT_FIELDS = {"picName", "picUrl", "adUrl", "createTimeDesc"};

	static void register() {
		StubServer.route("/api/member/msg_getUnreadNum.do", r -> {
			int n = 0;
			for (JsonObject m : messages(r, null)) if (unread(m)) n++;
			JsonObject d = new JsonObject();
			d.addProperty("num", String.valueOf(n));
			return Reply.ok(d);
		});
		StubServer.route("/api/member/msg_getCataUnreadNum.do", r -> {
			JsonArray rows = new JsonArray();
			for (int k = 0; k < KINDS.length; k++) {
				List<JsonObject> list = messages(r, KINDS[k]);
				int n = 0;
				for (JsonObject m : list) if (unread(m)) n++;
				JsonObject row = new JsonObject();
				row.addProperty("cateId", String.valueOf(k + 1));
				row.addProperty("firstContent", list.isEmpty() ? "暂无消息" : Req.str(list.get(0).get(k == 0 ? "messageContent" : "picName")));
				row.addProperty("unreadNum", String.valueOf(n));
				row.addProperty("unreadNumDesc", String.valueOf(n));
				rows.add(row);
			}
			return Reply.rows(rows);
		});
		StubServer.route("/api/member/msg_getSysMsgList.do", r -> Reply.rows(page(r, "sys", SYS_FIELDS)));
		StubServer.route("/api/member/msg_getVoucherMsgList.do", r -> Reply.rows(page(r, "2".equals(r.s("type")) ? "aid" : "act", ACT_FIELDS)));
	}

	/** The member's messages of a kind (all kinds when null), newest first. */
	static List<JsonObject> messages(Req r, String kind) {
		String id = r.s("memberId").isEmpty() ? r.memberId() : r.s("memberId");
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : Store.where("messages", "memberId", id))
			if (kind == null || kind.equals(Req.str(e.getAsJsonObject().get("kind")))) out.add(e.getAsJsonObject());
		out.sort((a, b) -> Req.str(b.get("createTimeDesc")).compareTo(Req.str(a.get("createTimeDesc"))));
		return out;
	}

	static boolean unread(JsonObject m) {
		return !m.has("read") || !m.get("read").getAsBoolean();
	}

	static JsonArray page(Req r, String kind, String[] fields) {
		List<JsonObject> all = messages(r, kind);
		JsonArray rows = new JsonArray();
		int size = r.i("rows", 10), from = (Math.max(1, r.i("page", 1)) - 1) * size;
		for (int i = from; i < all.size() && i < from + size; i++) {
			all.get(i).addProperty("read", true);
			rows.add(HomeApi.pick(all.get(i), fields));
		}
		Store.save();
		return rows;
	}
}
