package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.s;
import static backend.Store.status;

/**
 * Line paths ("扫码派车"): a line by its QR id, its fleet leaders, the lines list, and taking a
 * waybill from a line, which creates a batch in 待装车 and counts the quantity off the line.
 */
final class LineRoutes {
    private LineRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.code("cms/caravan/waybill/getLineQrCodeId", r -> {
            JsonObject line = line(s, r.str("id"));
            return line == null ? fail(500, "线路不存在或二维码已失效") : ok(Store.view(line));
        });
        b.code("cms/caravan/waybill/getLeadersByLineId", r -> {
            JsonObject line = line(s, r.str("lineId", "id"));
            if (line == null) {
                return fail(500, "无数据");
            }
            JsonArray out = new JsonArray();
            for (JsonObject l : s.leaders) {
                if (line.getAsJsonArray("_leaders").contains(l.get("id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", s(l, "name"));
                    o.addProperty("phone", s(l, "phone"));
                    out.add(o);
                }
            }
            return ok(out);
        });
        b.code("cms/caravan/waybill/getCustomerId", r -> {
            String route = r.str("routeId");
            String title = r.str("title");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : s.lines) {
                if ((blank(route) || route.equals(s(l, "routeId")))
                        && (blank(title) || s(l, "lineName").contains(title) || s(l, "cargoName").contains(title))) {
                    found.add(l);
                }
            }
            JsonObject data = new JsonObject();
            data.add("records", Store.views(Store.page(found, r.integer(1, "pageNo", "pageNum"), r.integer(10, "pageSize"))));
            data.addProperty("total", found.size());
            return ok(data);
        });
        b.code("cms/caravan/waybill/createLineWaybill", r -> take(s, r));
    }

    private static JsonObject line(Store s, String id) {
        for (JsonObject l : s.lines) {
            if (s(l, "id").equals(id)) {
                return l;
            }
        }
        return null;
    }

    private static Backend.Reply take(Store s, Backend.Req r) {
        JsonObject line = line(s, r.str("id"));
        if (line == null) {
            return fail(500, "线路不存在或二维码已失效");
        }
        JsonObject d = null;
        for (JsonObject x : s.drivers.values()) {
            if (!blank(r.str("driverIdCard")) && r.str("driverIdCard").equalsIgnoreCase(s(x, "idCard"))) {
                d = x;
            }
        }
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        if (!"1".equals(s(d, "verifyStatus"))) {
            return fail(500, "司机认证通过后才能接单");
        }
        if (blank(r.str("carNumber"))) {
            return fail(500, "请选择车辆");
        }
        String phone = s(d, "mobileNumber");
        for (JsonObject batch : s.batches) {
            if (s(batch, "_lineId").equals(s(line, "id")) && s(batch, "driverPhone").equals(phone)
                    && (status(batch) == 2 || status(batch) == 3)) {
                return fail(500, "您已经接了该线路的运单 waybillNumber:" + s(Store.bills(batch).get(0), "waybillNumber")
                        + " batchNumber:" + s(batch, "batchNumber"));
            }
        }
        BigDecimal quantity = decimal(r.str("quantity"));
        BigDecimal left = decimal(s(line, "remaningCount"));
        if (quantity.compareTo(left) > 0) {
            return fail(500, "剩余可接数量不足");
        }
        String now = Store.now();
        JsonObject address = new JsonObject();
        String[][] map = {{"sendProvince", "sprovince"}, {"sendCity", "scity"}, {"sendArea", "sdistrict"},
                {"sendAddress", "senderAddressDetail"}, {"sendCustomer", "senderName"}, {"sendPhone", "senderPhone"},
                {"receiveProvince", "rprovince"}, {"receiveCity", "rcity"}, {"receiveArea", "rdistrict"},
                {"receiveAddress", "receiverAddressDetail"}, {"receiveCustomer", "receiverName"},
                {"receivePhone", "receiverPhone"}, {"sendLat", "_sendLat"}, {"sendLon", "_sendLon"},
                {"receiveLat", "_receiveLat"}, {"receiveLon", "_receiveLon"}};
        for (String[] m : map) {
            address.addProperty(m[0], s(line, m[1]));
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsName", s(line, "cargoName"));
        goods.addProperty("goodsNum", r.str("quantity"));
        goods.addProperty("goodsWeight", r.str("weight"));
        goods.addProperty("goodsVolume", r.str("volume"));
        JsonObject w = new JsonObject();
        w.addProperty("waybillNumber", s.next("YD"));
        w.addProperty("waybillCost", r.str("totalFreightAmount"));
        w.addProperty("hasReceipt", s(line, "hasReceipt"));
        w.addProperty("isReceipt", "0");
        w.addProperty("createTime", now);
        w.add("addressObj", address);
        JsonArray goodsList = new JsonArray();
        goodsList.add(goods);
        w.add("goodsObj", goodsList);
        JsonObject batch = new JsonObject();
        batch.addProperty("batchNumber", s.next("PC"));
        batch.addProperty("batchWaybillStatusOrgin", 2);
        batch.addProperty("driverPhone", phone);
        batch.addProperty("carNumber", r.str("carNumber"));
        for (String k : new String[]{"type", "dispatchBill", "billingRules", "settleWeightBasis"}) {
            batch.addProperty(k, line.get(k).getAsInt());
        }
        batch.addProperty("isShowMoney", line.get("isShowMoney").getAsInt());
        batch.addProperty("platformCompanyName", s(line, "projectName"));
        batch.addProperty("settleCenterName", s(line, "settleCenterName"));
        batch.addProperty("loadPic", r.str("loadPic"));
        batch.addProperty("loadingWeight", r.str("loadingWeight"));
        batch.addProperty("startTime", now);
        batch.addProperty("_lineId", s(line, "id"));
        batch.add("_checkIn", line.get("_checkIn"));
        JsonArray bills = new JsonArray();
        bills.add(w);
        batch.add("billList", bills);
        s.addBatch(batch);
        line.addProperty("remaningCount", left.subtract(quantity));
        line.addProperty("totalQuantityShipped", decimal(s(line, "totalQuantityShipped")).add(quantity));
        s.addMessage(phone, "scan_order", "扫码接单成功，运单号" + s(w, "waybillNumber"), null);
        return ok(null, "接单成功");
    }

    private static BigDecimal decimal(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
