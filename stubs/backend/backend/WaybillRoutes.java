package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.s;
import static backend.Store.status;

/**
 * Waybill paths: the list by status, the detail, receive, the electronic fence and check-in flag,
 * depart and arrive (single and batch), the in-transit check, invoice and receipt uploads,
 * exception reports, receipt changes, the track and the evaluation. A batch moves
 * 1 待接单 → 2 已接单 (receive) → 3 运输中 (depart) → 4 已到达 (arrive; "已完成" once evaluated);
 * 5 已取消 and 6 待付款 are set by the shipper side only. Arriving credits the freight to the
 * driver's ledger and leaves a message.
 */
final class WaybillRoutes {
    private WaybillRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.code("cms/caravan/waybill/waybillList", r -> list(s, r));
        b.code("cms/caravan/waybill/waybillDetails", r -> {
            JsonObject w = s.waybill(r.str("waybillNumber", "waybillNo"));
            return w == null ? fail(500, "运单不存在") : ok(Store.view(w));
        });
        b.status("api/transportApp/driverReceiveOrder", r -> receive(s, r));
        b.status("api/transportApp/checkVehicleReportLocation", r -> {
            JsonObject batch = s.batchOf(r.str("waybillNo", "waybillNumber"));
            return batch == null ? fail(500, "运单不存在") : ok("true".equals(s(batch, "_checkIn")));
        });
        b.code("cms/caravan/waybill/getIntransitWaybill", r -> inTransit(s, r));
        b.code("api/transportApp/checkFenceDistance", r -> {
            JsonObject w = s.waybill(r.str("waybillNo", "waybillNumber"));
            return w == null ? fail(500, "运单不存在")
                    : ok(inFence(s, w, r.integer(1, "checkType"), r.num("lon", "longitude"), r.num("lat", "latitude")));
        });
        b.code("cms/caravan/waybill/confirmShipment", r -> confirm(s, r, s.batchOf(r.str("waybillNumber"))));
        b.code("cms/caravan/waybill/confirmShipmentBatch", r -> {
            JsonObject batch = s.batch(r.str("batchNumber"));
            return confirm(s, r, batch != null ? batch : s.batchOf(r.str("waybillNumber")));
        });
        b.code("cms/caravan/waybill/uploadInvoice", r -> {
            String no = r.str("waybillNumber", "waybillNo");
            JsonObject batch = s.batchOf(no);
            String urls = pictures(r.str("invoiceUrl", "invoiceUrls", "imagePath"));
            if (batch == null) {
                return fail(500, "运单不存在");
            }
            if (blank(urls)) {
                return fail(500, "请上传发货单");
            }
            s.setAll(batch, "loadPic", urls);
            JsonObject w = s.waybill(no);
            w.addProperty("loadPicture", join(s(w, "loadPicture"), urls));
            return ok(null, "上传成功");
        });
        b.code("cms/caravan/waybill/reportStatus", r -> report(s, r));
        b.status("api/transportApp/modifiedReceipt", r -> {
            JsonObject batch = s.batchOf(r.str("waybillNo", "waybillNumber"));
            String urls = pictures(r.str("receiptPic"));
            if (batch == null) {
                return fail(500, "运单不存在");
            }
            if (status(batch) != 4) {
                return fail(500, "运单完成后才能修改回单");
            }
            if (blank(urls)) {
                return fail(500, "请上传回单");
            }
            JsonObject w = s.waybill(r.str("waybillNo", "waybillNumber"));
            w.addProperty("unloadPicture", urls);
            w.addProperty("isReceipt", "1");
            return ok(null, "提交成功");
        });
        b.code("cms/caravan/waybill/waybillTrack", r -> {
            String no = r.str("waybillNumber", "waybillNo");
            if (s.waybill(no) == null) {
                return fail(500, "运单不存在");
            }
            return s.track(no).isEmpty() ? fail(401, "暂无轨迹信息") : ok(Store.views(s.track(no)));
        });
        b.code("cms/caravan/waybill/evaluate", r -> evaluate(s, r));
    }

    private static Backend.Reply list(Store s, Backend.Req r) {
        String phone = r.str("driverPhone", "token", "phone", "mobileNumber");
        int step = r.integer(0, "step");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject batch : s.batches) {
            if (s(batch, "driverPhone").equals(phone) && (step <= 1 || status(batch) == step)) {
                mine.add(batch);
            }
        }
        List<JsonObject> page = Store.page(mine, r.integer(1, "pageNum", "page", "pageNo"), r.integer(10, "pageSize", "size"));
        if (page.isEmpty()) {
            return fail(401, "暂无运单");
        }
        JsonObject data = new JsonObject();
        data.add("list", Store.views(page));
        data.addProperty("message", "");
        return ok(data);
    }

    private static Backend.Reply receive(Store s, Backend.Req r) {
        JsonObject batch = s.batchOf(r.str("waybillNo", "waybillNumber"));
        JsonObject d = s.driverById(r.str("driverId", "phone"));
        if (batch == null) {
            return fail(500, "运单不存在");
        }
        if (d == null || !s(d, "mobileNumber").equals(s(batch, "driverPhone"))) {
            return fail(500, "该运单不是派给您的");
        }
        if (status(batch) != 1) {
            return fail(500, "运单状态已变更，无法接单");
        }
        s.setBatchStatus(batch, 2);
        return ok(null, "接单成功");
    }

    private static Backend.Reply inTransit(Store s, Backend.Req r) {
        JsonObject batch = s.batchOf(r.str("waybillNumber", "waybillNo"));
        if (batch == null) {
            return fail(500, "运单不存在");
        }
        for (JsonObject other : s.batches) {
            if (other != batch && status(other) == 3 && s(other, "driverPhone").equals(s(batch, "driverPhone"))) {
                return fail(500, "您有运输中的运单" + s(Store.bills(other).get(0), "waybillNumber") + "，请完成后再发车");
            }
        }
        return ok(null, "可以发车");
    }

    /** Inside the fence of the send (checkType 1) or receive (2) point; a waybill without coordinates has none. */
    private static boolean inFence(Store s, JsonObject w, int checkType, double lon, double lat) {
        JsonObject a = w.getAsJsonObject("addressObj");
        String side = checkType == 2 ? "receive" : "send";
        if (blank(s(a, side + "Lat"))) {
            return true;
        }
        return Store.km(lat, lon, Store.num(a, side + "Lat"), Store.num(a, side + "Lon")) <= s.fenceKm;
    }

    /** Depart (step 1: 已接单 → 运输中) or arrive (step 2: 运输中 → 已到达) for the whole batch. */
    private static Backend.Reply confirm(Store s, Backend.Req r, JsonObject batch) {
        if (batch == null) {
            return fail(500, "运单不存在");
        }
        String phone = r.str("driverPhone");
        if (!blank(phone) && !phone.equals(s(batch, "driverPhone"))) {
            return fail(500, "无权操作该运单");
        }
        int step = r.integer(0, "step");
        if (step != 1 && step != 2) {
            return fail(500, "操作类型错误");
        }
        if (status(batch) != step + 1) {
            return fail(500, step == 1 ? "当前运单状态不能发车" : "当前运单状态不能确认到达");
        }
        double lat = r.num("latitude");
        double lon = r.num("longitude");
        JsonObject first = Store.bills(batch).get(0);
        if (!inFence(s, first, step, lon, lat)) {
            return fail(500, "超出电子围栏");
        }
        String side = step == 1 ? "load" : "unload";
        String weight = r.str("costAmount");
        if (!blank(weight)) {
            s.setAll(batch, side + "ingWeight", weight);
        }
        String now = Store.now();
        for (JsonObject w : Store.bills(batch)) {
            w.addProperty(side + "Location", r.str("reportLocation"));
            w.addProperty(side + "Picture", join(s(w, side + "Picture"), pictures(r.str("reportPicture"))));
            w.addProperty(side + "Remark", r.str("remarks"));
            w.addProperty(step == 1 ? "collectTime" : "arriveTime", now);
            point(s, s(w, "waybillNumber"), lat, lon);
        }
        if (step == 1) {
            s.setBatchStatus(batch, 3);
            return ok(null, "发车成功");
        }
        batch.addProperty("endTime", now);
        s.setBatchStatus(batch, 4);
        for (JsonObject w : Store.bills(batch)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("tradeAmount", Store.money(Store.num(w, "waybillCost")));
            entry.addProperty("subjectType", "收到运费");
            entry.addProperty("createTime", now);
            entry.addProperty("_phone", s(batch, "driverPhone"));
            s.ledger.add(0, entry);
            s.addMessage(s(batch, "driverPhone"), "waybill_finish",
                    "运单" + s(w, "waybillNumber") + "已到达，运费￥" + Store.money(Store.num(w, "waybillCost")) + "已入账", null);
        }
        return ok(null, "确认到达成功");
    }

    static void point(Store s, String waybillNumber, double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lon);
        p.addProperty("createTime", Store.now());
        s.track(waybillNumber).add(p);
    }

    private static Backend.Reply report(Store s, Backend.Req r) {
        JsonObject w = s.waybill(r.str("waybillNumber", "waybillNo"));
        if (w == null) {
            return fail(500, "运单不存在");
        }
        String kind = r.str("status");
        String urls = pictures(r.str("imagePath", "pictures", "picture", "reportPicture"));
        if ("上传回单".equals(kind)) {
            int st = status(s.batchOf(s(w, "waybillNumber")));
            if (st != 3 && st != 4) {
                return fail(500, "当前运单状态不能上传回单");
            }
            if (blank(urls)) {
                return fail(500, "请上传回单");
            }
            w.addProperty("unloadPicture", join(s(w, "unloadPicture"), urls));
            w.addProperty("isReceipt", "1");
            return ok(null, "上传成功");
        }
        if (blank(r.str("remarks", "remark")) && blank(urls)) {
            return fail(500, "请填写异常说明");
        }
        JsonObject record = new JsonObject();
        record.addProperty("waybillNumber", s(w, "waybillNumber"));
        record.addProperty("status", kind);
        record.addProperty("remarks", r.str("remarks", "remark"));
        record.addProperty("imagePath", urls);
        record.addProperty("createTime", Store.now());
        if (!w.has("_records")) {
            w.add("_records", new JsonArray());
        }
        w.getAsJsonArray("_records").add(record);
        return ok(null, "上报成功");
    }

    private static Backend.Reply evaluate(Store s, Backend.Req r) {
        JsonObject batch = s.batchOf(r.str("waybillNumber", "waybillNo"));
        if (batch == null) {
            return fail(500, "运单不存在");
        }
        if (status(batch) != 4) {
            return fail(500, "运单完成后才能评价");
        }
        if (!blank(s(batch, "evaluateCustomerState"))) {
            return fail(500, "该运单已评价");
        }
        String score = r.str("evaluateCustomerState", "score", "star", "level", "evaluate");
        s.setAll(batch, "evaluateCustomerState", blank(score) ? "1" : score);
        batch.add("_evaluation", r.body.deepCopy());
        s.setBatchStatus(batch, 4);
        return ok(null, "评价成功");
    }

    /** Picture addresses as a comma list; the app joins them with "," or "@-@". */
    private static String pictures(String urls) {
        List<String> out = new ArrayList<>();
        for (String u : urls.split(",|@-@")) {
            if (!blank(u)) {
                out.add(u.trim());
            }
        }
        return String.join(",", out);
    }

    private static String join(String a, String b) {
        return blank(a) ? b : blank(b) ? a : a + "," + b;
    }
}
