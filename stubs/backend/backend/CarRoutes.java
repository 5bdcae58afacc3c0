package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.raw;
import static backend.Store.blank;
import static backend.Store.s;

/**
 * Car paths: the driving-permit OCR upload, the road transport licence of a plate, the plate check,
 * save (create or update and bind), the option lists, the driver's cars, one car, unbind. One car
 * record, kept with saveCar's names (weights in kg), is projected on the app's three shapes:
 * BindCarInfo (queryCar), CarInfo (queryVehicleInfo and login) and RequestSaveCar. The permit OCR is
 * a plain stand-in: it answers the seed's permits of the uploading phone, the first whose plate is
 * not yet the phone's.
 */
final class CarRoutes {
    private static final String[] CAR_KEYS = {"carNumber", "carModel", "carLength", "carNumberColor",
            "vehicleLicenceDate", "drivingLicenseImage", "vin", "energyType", "carOwner", "useProperty", "institution",
            "registerDate", "issueDate", "roadTransportLicenseTime", "totalWeight", "loadWeight", "businessNo",
            "roadTransportLicenseNumber", "roadTransportLicenseImage", "businessImage", "insuranceCardImage",
            "withCarImage", "travelPermitPeriod"};
    /** CarInfo's name for each saveCar name that it reads under another one. */
    private static final String[][] ALIASES = {{"vehicleNumber", "carNumber"}, {"vehicleNumberColor", "carNumberColor"},
            {"vehicleModel", "carModel"}, {"vehicleLength", "carLength"}, {"vehicleOwner", "carOwner"},
            {"licenseIssuingAgencies", "institution"}, {"releaseDate", "issueDate"}, {"maxWeight", "totalWeight"},
            {"roadTransportOperation", "businessNo"}, {"roadTransport", "roadTransportLicenseNumber"},
            {"roadTransportTime", "roadTransportLicenseTime"}, {"roadTransportImage", "roadTransportLicenseImage"},
            {"roadTransportOperationImage", "businessImage"}, {"withVehicleImage", "withCarImage"}};

    private CarRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.raw("cms/uploadZeusFile", r -> permitOcr(s, r));
        b.code("cms/caravan/caravan/carOcrType", r -> roadLicence(s, r.str("licensePlate", "carNumber")));
        b.code("cms/caravan/queryCarIsOnly", r -> carIsOnly(s, r));
        b.code("cms/caravan/saveCar", r -> saveCar(s, r));
        b.code("cms/caravan/getCarInformation", r -> ok(s.carOptions));
        b.code("cms/caravan/queryCar", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.carsOf(r.phone())) {
                out.add(bindCarInfo(c, "1"));
            }
            for (JsonObject c : s.cars) {
                if (c.has("_former") && c.getAsJsonArray("_former").contains(new JsonPrimitive(r.phone()))) {
                    out.add(bindCarInfo(c, "2"));
                }
            }
            return ok(out);
        });
        b.status("api/transportApp/queryVehicleInfo", r -> {
            JsonObject c = s.car(r.str("vehicleNumber"));
            return c == null ? fail(500, "未查询到车辆信息") : ok(carInfo(c));
        });
        b.status("api/transportApp/unbindDriverAndVehicel", r -> {
            String phone = r.str("driverPhone", "mobileNumber");
            JsonObject c = s.car(r.str("vehicleNum", "carNumber"));
            if (c == null || blank(phone) || !phone.equals(s(c, "mobileNumber"))) {
                return fail(500, "未找到该司机绑定的车辆");
            }
            unbind(c);
            return ok(null, "解绑成功");
        });
    }

    /** The car as CarInfo: its saveCar names plus the vehicle* names the edit screen reads. */
    static JsonObject carInfo(JsonObject car) {
        JsonObject o = Store.view(car).getAsJsonObject();
        for (String[] a : ALIASES) {
            if (car.has(a[1])) {
                o.add(a[0], car.get(a[1]).deepCopy());
            }
        }
        return o;
    }

    /** The car as BindCarInfo: weights in kg (its getLoadWeight shows tons). */
    static JsonObject bindCarInfo(JsonObject car, String whoCar) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"carNumber", "mobileNumber", "carModel", "carLength", "carNumberColor",
                "verifyStatus", "rejectReason", "totalWeight", "loadWeight"}) {
            o.addProperty(k, s(car, k));
        }
        double total = Store.num(car, "totalWeight");
        o.addProperty("maxWeight", total);
        o.addProperty("fullWeight", total);
        o.addProperty("vehicleId", s(car, "id"));
        o.addProperty("whoCar", whoCar);
        return o;
    }

    private static void unbind(JsonObject car) {
        if (!car.has("_former")) {
            car.add("_former", new JsonArray());
        }
        car.getAsJsonArray("_former").add(s(car, "mobileNumber"));
        car.addProperty("mobileNumber", "");
    }

    private static Backend.Reply permitOcr(Store s, Backend.Req r) {
        String url = r.files.get("file");
        if (url == null) {
            return raw(40003, "请上传图片", null);
        }
        String phone = r.str("mobile", "customerPhone");
        JsonObject id = s.identities.get(phone);
        if (id == null || !"1003".equals(r.str("method")) || !id.has("permits") || id.getAsJsonArray("permits").size() == 0) {
            return raw(40002, "未能识别行驶证信息，请重新拍摄", null);
        }
        JsonArray permits = id.getAsJsonArray("permits");
        JsonObject p = permits.get(0).getAsJsonObject();
        for (JsonElement e : permits) {
            JsonObject c = s.car(s(e.getAsJsonObject(), "carNumber"));
            if (c == null || !phone.equals(s(c, "mobileNumber"))) {
                p = e.getAsJsonObject();
                break;
            }
        }
        JsonObject positive = new JsonObject();
        for (String k : new String[]{"carNumber", "vin", "owner", "register_date", "issue_date", "use_Property"}) {
            positive.addProperty(k, s(p, k));
        }
        JsonObject negative = new JsonObject();
        negative.addProperty("licenceIssuingAuthority", s(p, "licenceIssuingAuthority"));
        JsonObject data = new JsonObject();
        data.add("info_Positive", positive);
        data.add("info_negative", negative);
        JsonObject out = new JsonObject();
        out.addProperty("fileUrl", url);
        out.addProperty("licenceIssuingAuthority", s(p, "licenceIssuingAuthority"));
        out.add("data", data);
        return raw(10000, "识别成功", out);
    }

    private static Backend.Reply roadLicence(Store s, String plate) {
        String number = s(s.car(plate), "roadTransportLicenseNumber");
        for (JsonObject id : s.identities.values()) {
            for (JsonElement p : id.has("permits") ? id.getAsJsonArray("permits") : new JsonArray()) {
                if (blank(number) && s(p.getAsJsonObject(), "carNumber").equals(plate)) {
                    number = s(p.getAsJsonObject(), "roadTransportLicenseNumber");
                }
            }
        }
        if (blank(number)) {
            return fail(404, "未查询到该车辆的道路运输证信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("roadTransportLicenseNumber", number);
        return ok(data);
    }

    private static Backend.Reply carIsOnly(Store s, Backend.Req r) {
        String plate = r.str("licensePlate", "carNumber");
        // The verification screen sends the driver's phone in the plate-type slot.
        String phone = r.str("licensePlateType", "mobileNumber", "phone");
        if (blank(plate)) {
            return fail(401, "车牌号不能为空");
        }
        if (s.blockedPlates.contains(plate)) {
            return fail(401, "该车辆已被限制使用，无法认证");
        }
        JsonObject c = s.car(plate);
        if (c == null || blank(s(c, "mobileNumber")) || s(c, "mobileNumber").equals(phone)) {
            return ok(null, "可以认证");
        }
        return fail(402, "该车辆已被其他司机绑定，是否继续认证？");
    }

    private static Backend.Reply saveCar(Store s, Backend.Req r) {
        String phone = r.str("mobileNumber");
        if (s.driver(phone) == null) {
            return fail(500, "司机信息不存在");
        }
        String plate = r.str("carNumber");
        if (blank(plate)) {
            return fail(500, "车牌号不能为空");
        }
        if (s.blockedPlates.contains(plate)) {
            return fail(500, "该车辆已被限制使用，无法认证");
        }
        if (r.num("totalWeight") > 0 && r.num("loadWeight") > r.num("totalWeight")) {
            return fail(500, "核定载质量不能大于总质量");
        }
        JsonObject car = s.car(r.str("id"));
        if (car == null) {
            car = s.car(plate);
        }
        if (car == null) {
            car = new JsonObject();
            car.addProperty("id", s.next("V"));
            s.cars.add(car);
        } else if (!blank(s(car, "mobileNumber")) && !phone.equals(s(car, "mobileNumber"))) {
            unbind(car);
        }
        for (String k : CAR_KEYS) {
            if (r.body.has(k) && !r.body.get(k).isJsonNull()) {
                car.add(k, r.body.get(k).deepCopy());
            }
        }
        // The trailer comes as BaseRequest.trailer (a JSON string, "" for none) or inside the car.
        JsonElement trailer = r.trailer != null ? r.trailer : r.body.get("trailer");
        if (trailer != null && trailer.isJsonObject()) {
            car.add("trailer", trailer);
        } else {
            car.remove("trailer");
        }
        car.addProperty("mobileNumber", phone);
        if (car.has("_former")) {
            car.getAsJsonArray("_former").remove(new JsonPrimitive(phone));
        }
        // A saved car waits for review: status "0" (the edit screen locks) and verifyStatus "5".
        car.addProperty("status", "0");
        car.addProperty("verifyStatus", "5");
        car.addProperty("rejectReason", "");
        return ok(null, "保存成功");
    }
}
