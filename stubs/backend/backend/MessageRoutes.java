package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.s;

/**
 * Message paths: the driver's messages (newest first, paged), a message's detail (which marks it
 * read), a dispatch message's content, mark read, and the unread flag. Messages come from the seed
 * and from the waybill operations.
 */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.code("api/transportApp/queryMessageList", r -> {
            JsonObject d = s.driverById(r.str("driverId", "phone", "mobileNumber"));
            if (d == null) {
                return fail(500, "司机信息不存在");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : s.messages) {
                if (s(m, "_phone").equals(s(d, "mobileNumber"))) {
                    mine.add(m);
                }
            }
            return ok(Store.views(Store.page(mine, r.integer(1, "pageNum", "page", "pageNo"), r.integer(10, "pageSize", "size"))));
        });
        b.code("cms/caravan/waybill/queryMessageDetails", r -> {
            JsonObject m = s.message(r.str("id", "msgId"));
            if (m == null) {
                return fail(500, "消息不存在");
            }
            m.addProperty("state", "1");
            JsonArray out = new JsonArray();
            out.add(Store.view(m));
            return ok(out);
        });
        // The push record of a message: the app shows its msg as the shipper, so msg carries the
        // content's owner where the content names one.
        b.status("api/transportApp/getMessageInfo", r -> {
            JsonObject m = s.message(r.str("id"));
            if (m == null) {
                return fail(500, "消息不存在");
            }
            JsonObject out = Store.view(m).getAsJsonObject();
            String content = s(m, "msgContent");
            if (content.startsWith("{")) {
                String owner = s(JsonParser.parseString(content).getAsJsonObject(), "owner");
                out.addProperty("msg", owner.isEmpty() ? s(m, "msg") : owner);
            }
            return ok(out);
        });
        b.status("api/transportApp/readMessage", r -> {
            JsonObject m = s.message(r.str("id"));
            if (m == null) {
                return fail(500, "消息不存在");
            }
            m.addProperty("state", "1");
            return ok(null, "已读");
        });
        b.status("api/transportApp/getMessageFlag", r -> {
            boolean unread = false;
            for (JsonObject m : s.messages) {
                unread |= s(m, "_phone").equals(r.phone()) && "0".equals(s(m, "state"));
            }
            return ok(unread);
        });
    }
}
