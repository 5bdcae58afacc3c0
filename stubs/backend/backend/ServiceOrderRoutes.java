/*
 * Answers the service-order paths from the in-memory Store. Each handler finds the driver or the
 * order, checks the order's type and status, changes that shared JsonObject in place, and replies
 * through ok or fail. Every status read goes through status(), which moves an unpaid urea order
 * whose _deadline has passed to 5. That time-out therefore takes effect only when the order is
 * next read. preOrder keeps its prepay record in payments, and nothing in this class ever moves an
 * order to paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.s;

/**
 * Service-order paths (openapi/, Retrofit): urea stations and orders, rescue orders, the order
 * list and detail of both, the service phone, banners, the version check, and the WeChat
 * pre-order. Payment is a plain stand-in: preOrder checks the order and the amount and answers a
 * prepay record, but no payment ever reports back, so the order stays unpaid. Urea orders:
 * 1 待支付 → 3 已付款 (paid) → 4 已使用 (dispenser scanned), 5 已取消; rescue orders: 2 待接单 →
 * 3 服务中 (priced by the provider, then paid) → 4 已完成, 5 已取消.
 */
final class ServiceOrderRoutes {
    private static final int UREA_TIMEOUT_SECONDS = 900;

    private ServiceOrderRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.status("openapi/urea/getUreaBranchList", r -> stations(s, r));
        b.status("openapi/urea/createUreaOrder", r -> createUrea(s, r));
        b.status("openapi/urea/getOrderList", r -> orderList(s, r));
        b.status("openapi/urea/getOrderInfo", r -> {
            JsonObject o = s.order(r.str("id"));
            return o == null ? fail(500, "订单不存在") : ok(view(o));
        });
        b.status("openapi/urea/cancelUreaOrder", r -> {
            JsonObject o = s.order(r.str("id"));
            if (o == null) {
                return fail(500, "订单不存在");
            }
            int st = status(o);
            if (o.get("orderType").getAsInt() != 3 || (st != 1 && st != 3)) {
                return fail(500, "当前订单状态不能取消");
            }
            if (st == 3) {
                o.addProperty("priceDifference", o.get("totalAmount").getAsDouble());
                o.addProperty("refundSuccess", true);
            }
            set(o, 5);
            return ok(null, "取消成功");
        });
        b.status("openapi/urea/createKaChaoUreaOrder", r -> {
            JsonObject o = s.order(r.str("id"));
            if (o == null) {
                return fail(500, "订单不存在");
            }
            if (status(o) != 3) {
                return fail(500, "订单未支付，不能加注");
            }
            if (!s(o, "deviceNo").equals(r.str("deviceNo"))) {
                return fail(500, "加注机与订单不符");
            }
            o.addProperty("useTime", Store.now());
            o.addProperty("_useAddress", r.str("locationAddress"));
            set(o, 4);
            return ok(null, "提交成功");
        });
        b.status("openapi/appOrder/rescue/create", r -> createRescue(s, r));
        b.status("openapi/appOrder/rescue/cancel", r -> {
            JsonObject o = s.order(r.str("orderNumber"));
            if (o == null) {
                return fail(500, "订单不存在");
            }
            if (o.get("orderType").getAsInt() != 2 || status(o) != 2) {
                return fail(500, "当前订单状态不能取消");
            }
            set(o, 5);
            return ok(null, "取消成功");
        });
        b.status("openapi/appphone/phone", r -> ok(s.servicePhone));
        b.status("openapi/banner/getBannerListByLocation", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject banner : s.banners) {
                if (blank(r.str("bannerLocation")) || s(banner, "bannerLocation").equals(r.str("bannerLocation"))) {
                    out.add(Store.view(banner));
                }
            }
            return ok(out);
        });
        b.status("openapi/appVersion/validate/", r -> {
            JsonObject data = new JsonObject();
            if (compare(s(s.version, "version"), r.rest) > 0) {
                data.add("type", s.version.get("type"));
                data.addProperty("content", s(s.version, "content"));
                data.addProperty("url", s(s.version, "url"));
            } else {
                data.addProperty("type", 0);
                data.addProperty("content", "当前已是最新版本");
                data.addProperty("url", "");
            }
            return ok(data);
        });
        b.status("openapi/wxPay/preOrder", r -> preOrder(s, r));
    }

    /** The order's status; an unpaid urea order past its time-out is cancelled when next looked at. */
    private static int status(JsonObject o) {
        if (o.get("orderType").getAsInt() == 3 && o.get("orderStatus").getAsInt() == 1
                && o.has("_deadline") && System.currentTimeMillis() > o.get("_deadline").getAsLong()) {
            set(o, 5);
        }
        return o.get("orderStatus").getAsInt();
    }

    private static void set(JsonObject o, int status) {
        o.addProperty("orderStatus", status);
        o.addProperty("updateTime", Store.now());
    }

    /** The order for the wire, with the seconds left before an unpaid urea order times out. */
    private static JsonObject view(JsonObject o) {
        status(o);
        JsonObject v = Store.view(o).getAsJsonObject();
        long left = o.has("_deadline") ? (o.get("_deadline").getAsLong() - System.currentTimeMillis()) / 1000 : 0;
        v.addProperty("orderTimeOut", o.get("orderStatus").getAsInt() == 1 ? Math.max(0, left) : 0);
        return v;
    }

    /** The driver of an order call: driverId in the body, else the token header (the phone). */
    private static JsonObject driver(Store s, Backend.Req r) {
        JsonObject d = s.driverById(r.str("driverId"));
        return d != null ? d : s.driver(r.header("token"));
    }

    private static Backend.Reply stations(Store s, Backend.Req r) {
        boolean located = r.num("lat") > 0 && r.num("lon") > 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : s.stations) {
            JsonObject v = Store.view(st).getAsJsonObject();
            if (located) {
                v.addProperty("distance", Store.money(Store.km(r.num("lat"), r.num("lon"),
                        Store.num(st, "_lat"), Store.num(st, "_lon"))));
            }
            list.add(v);
        }
        if (located) {
            list.sort((a, c) -> Double.compare(Store.num(a, "distance"), Store.num(c, "distance")));
        }
        return ok(Store.views(list));
    }

    private static Backend.Reply createUrea(Store s, Backend.Req r) {
        JsonObject d = driver(s, r);
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        String deviceNo = r.str("deviceNo");
        if (blank(deviceNo) && r.body.has("ureaBranchInfo") && r.body.get("ureaBranchInfo").isJsonObject()) {
            deviceNo = s(r.body.getAsJsonObject("ureaBranchInfo"), "device_no");
        }
        JsonObject station = null;
        for (JsonObject st : s.stations) {
            if (s(st, "device_no").equals(deviceNo)) {
                station = st;
            }
        }
        if (station == null) {
            return fail(500, "请选择加注点");
        }
        int type = r.integer(1, "fillingType");
        double value = r.num("fillingTypeValue");
        if (value <= 0) {
            return fail(500, "请输入加注金额或升数");
        }
        double price = Store.num(station, "price");
        double total = Math.round((type == 2 ? value * price : value) * 100) / 100.0;
        JsonObject o = order(s, d, 3, 1, r);
        o.addProperty("orderNumber", s.next("NS"));
        o.addProperty("totalAmount", total);
        o.addProperty("deviceNo", deviceNo);
        o.addProperty("fillingType", type);
        o.addProperty("fillingTypeValue", value);
        o.addProperty("price", price);
        o.addProperty("vehicleId", r.str("vehicleId"));
        JsonObject branch = Store.view(station).getAsJsonObject();
        branch.addProperty("device_cover", s(station, "device_cove"));
        o.add("ureaBranchInfo", branch);
        o.addProperty("_deadline", System.currentTimeMillis() + UREA_TIMEOUT_SECONDS * 1000L);
        return ok(view(o), "下单成功");
    }

    private static Backend.Reply createRescue(Store s, Backend.Req r) {
        JsonObject d = driver(s, r);
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        if (blank(r.str("appointmentTime"))) {
            return fail(500, "请选择预约时间");
        }
        if (blank(r.str("locationAddress"))) {
            return fail(500, "定位失败，请开启手机定位");
        }
        JsonObject o = order(s, d, 2, 2, r);
        o.addProperty("orderNumber", s.next("JY"));
        o.addProperty("totalAmount", 0);
        o.addProperty("roadType", r.integer(1, "roadType"));
        for (String k : new String[]{"appointmentTime", "description", "locationLat", "locationLong", "locationAddress", "fileUrl"}) {
            o.addProperty(k, r.str(k));
        }
        o.addProperty("serviceItems", "[]");
        return ok(null, "提交成功");
    }

    /** A new order of the driver, in front of the list. */
    private static JsonObject order(Store s, JsonObject d, int type, int status, Backend.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.next(""));
        o.addProperty("orderType", type);
        o.addProperty("orderStatus", status);
        o.addProperty("createTime", Store.now());
        o.addProperty("updateTime", Store.now());
        o.addProperty("driverId", s(d, "driverId"));
        o.addProperty("driverName", blank(r.str("driverName")) ? s(d, "driverName") : r.str("driverName"));
        o.addProperty("phone", s(d, "mobileNumber"));
        o.addProperty("vehicleInfo", r.str("vehicleInfo"));
        o.addProperty("priceDifference", 0);
        o.addProperty("refundSuccess", false);
        o.addProperty("_phone", s(d, "mobileNumber"));
        s.orders.add(0, o);
        return o;
    }

    private static Backend.Reply orderList(Store s, Backend.Req r) {
        JsonObject d = driver(s, r);
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        int wanted = r.integer(0, "orderStatus");
        String number = r.str("orderNumber");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : s.orders) {
            if (s(o, "_phone").equals(s(d, "mobileNumber")) && (wanted == 0 || status(o) == wanted)
                    && (blank(number) || s(o, "orderNumber").contains(number))) {
                found.add(view(o));
            }
        }
        List<JsonObject> page = Store.page(found, r.integer(1, "pageNum"), r.integer(10, "pageSize"));
        return page.isEmpty() ? fail(401, "暂无订单") : ok(Store.views(page));
    }

    private static Backend.Reply preOrder(Store s, Backend.Req r) throws Exception {
        JsonObject o = s.order(r.str("outTradeNo"));
        if (o == null) {
            return fail(500, "订单不存在");
        }
        int type = o.get("orderType").getAsInt();
        int st = status(o);
        if (!(type == 3 && st == 1) && !(type == 2 && st == 3)) {
            return fail(500, "当前订单状态不能支付");
        }
        if (Math.round(r.num("total")) != Math.round(o.get("totalAmount").getAsDouble() * 100)) {
            return fail(500, "支付金额与订单金额不一致");
        }
        JsonObject p = new JsonObject();
        p.addProperty("appid", "wx-stand-in");
        p.addProperty("partnerId", "1900000000");
        p.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("packageVal", "Sign=WXPay");
        p.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The appid and partnerId are fixed values, and the sign is a bare MD5 of the six values
        // joined with no separator and no merchant key. Unlike a WeChat Pay prepay reply, this
        // record cannot start a real payment in the WeChat SDK.
        String signed = s(p, "appid") + s(p, "partnerId") + s(p, "prepayId") + s(p, "packageVal") + s(p, "nonceStr") + s(p, "timestamp");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        p.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        p.addProperty("outTradeNo", s(o, "orderNumber"));
        p.addProperty("description", r.str("description"));
        p.addProperty("total", r.num("total"));
        p.addProperty("_paid", false);
        s.payments.add(p);
        return ok(Store.view(p), "下单成功");
    }

    /** Compares dotted version numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? part(x[i]) : 0;
            int v = i < y.length ? part(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    private static int part(String p) {
        String digits = p.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
