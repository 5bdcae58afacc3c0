package backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.raw;
import static backend.Store.blank;
import static backend.Store.s;

/**
 * Driver paths: profile (queryDriver, saveDriver), OCR token and upload, the identity checks
 * (elementsCheck), the driver contract and its documents, the driver's QR code, the fleet leader.
 * OCR and the identity checks are plain stand-ins: no image is read; an upload is "recognised" as
 * the seed's identity record of the uploading phone, and the checks compare with that record.
 */
final class DriverRoutes {
    private static final String[] DRIVER_KEYS = {"idCard", "sex", "driverName", "dateBirth", "drivingType",
            "idcardFront", "idcardBack", "driverLicenseFront", "licenceIssuingAuthority", "drivingLicenseTimeStart",
            "drivingLicenseTimeEnd", "qualificationNumber", "businessLicenseDate", "qualificationTime", "address"};

    private DriverRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.code("cms/caravan/queryDriver", r -> {
            JsonObject d = s.driver(r.phone());
            return d == null ? fail(500, "司机信息不存在") : ok(Store.view(d));
        });
        b.code("cms/caravan/saveDriver", r -> saveDriver(s, r));
        b.code("cms/ocr/requestToken", r -> ok(s.token()));
        b.raw("cms/uploadOCR", r -> ocr(s, r));
        b.raw("cms/ocr/elementsCheck", r -> elementsCheck(s, r));
        b.code("cms/caravan/contract", r -> sign(b, r));
        b.status("api/transportApp/getContract/", r -> contracts(s, r.rest));
        b.status("api/transportApp/getPreviewContract", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("signContract", b.addFile("contract-preview.pdf", Backend.pdf("Driver transport contract (preview)")));
            return ok(data);
        });
        b.code("cms/caravan/getDriverQrCode", r -> qrCode(s, r));
        b.status("api/transportApp/getBindCarCaptain/", r -> {
            for (JsonObject l : s.leaders) {
                if (s(l, "phone").equals(r.rest)) {
                    return ok(l);
                }
            }
            return fail(500, "未查询到该车队长");
        });
        b.status("api/transportApp/bindCarCaptain", r -> bindLeader(s, r));
        for (JsonObject d : s.drivers.values()) {
            if ("1".equals(s(d, "contractStatus"))) {
                makeContracts(b, d);
            }
        }
    }

    private static Backend.Reply saveDriver(Store s, Backend.Req r) {
        JsonObject d = s.driver(r.phone());
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        if (blank(r.str("driverName")) || blank(r.str("idCard"))) {
            return fail(500, "身份证信息不完整");
        }
        if (!Store.validId(r.str("idCard"))) {
            return fail(500, "身份证号码不正确");
        }
        if (blank(r.str("idcardFront")) || blank(r.str("idcardBack")) || blank(r.str("driverLicenseFront"))) {
            return fail(500, "请上传证件照片");
        }
        String start = r.str("drivingLicenseTimeStart");
        String end = r.str("drivingLicenseTimeEnd");
        if (!blank(start) && !blank(end) && start.compareTo(end) > 0) {
            return fail(500, "驾驶证有效期起始日期不能晚于截止日期");
        }
        for (String k : DRIVER_KEYS) {
            if (r.body.has(k) && !r.body.get(k).isJsonNull()) {
                d.add(k, r.body.get(k).deepCopy());
            }
        }
        // The qualification photo is sent as holdIdCard and read back as qualificationImage.
        String qualification = r.str("qualificationImage", "holdIdCard");
        if (!blank(qualification)) {
            d.addProperty("qualificationImage", qualification);
        }
        d.addProperty("verifyStatus", "5");
        d.addProperty("rejectMsg", "");
        return ok(null, "提交成功，请等待审核");
    }

    private static Backend.Reply ocr(Store s, Backend.Req r) {
        if (!s.ocrTokens.contains(r.str("token"))) {
            return raw(40001, "token无效，请重新获取", null);
        }
        String url = r.files.get("file");
        if (url == null) {
            return raw(40003, "请上传图片", null);
        }
        JsonObject id = s.identities.get(r.str("mobile", "customerPhone"));
        JsonObject data = null;
        if (id != null && "1004".equals(r.str("method"))) {
            data = new JsonObject();
            for (String k : new String[]{"name", "idcard", "sex", "birthday", "address"}) {
                data.addProperty(k, s(id, k));
            }
        } else if (id != null && "1002".equals(r.str("method")) && id.has("driverLicense")) {
            data = new JsonObject();
            data.add("info_Positive", id.get("driverLicense").deepCopy());
        }
        if (data == null) {
            return raw(40002, "未能识别证件信息，请重新拍摄", null);
        }
        JsonObject out = new JsonObject();
        out.addProperty("fileUrl", url);
        out.add("data", data);
        return raw(10000, "识别成功", out);
    }

    private static Backend.Reply elementsCheck(Store s, Backend.Req r) {
        if (!s.ocrTokens.contains(r.str("token"))) {
            return raw(40001, "token无效，请重新获取", null);
        }
        boolean bank = "10012".equals(r.str("method"));
        // 1008 checks the phone's own owner; 10012 (bank card) the driver's, with the bank's phone in moblie.
        JsonObject id = s.identities.get(bank ? r.str("customerPhone") : r.str("moblie", "mobile", "customerPhone"));
        boolean same = id != null && s(id, "name").equals(r.str("name")) && s(id, "idcard").equalsIgnoreCase(r.str("idCard"));
        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        out.add("data", data);
        if (bank) {
            boolean pass = same && Store.luhn(r.str("accNo")) && Store.isPhone(r.str("moblie", "mobile"));
            data.addProperty("state", pass ? 1 : 0);
            return raw(10000, pass ? "认证通过" : "四要素信息不一致", out);
        }
        if (!Store.validId(r.str("idCard"))) {
            return raw(10001, "身份证号码不正确", null);
        }
        // result 1: the three belong together; 2: they don't.
        data.addProperty("result", same ? 1 : 2);
        return raw(10000, same ? "核验一致" : "核验不一致", out);
    }

    private static Backend.Reply sign(Backend b, Backend.Req r) {
        JsonObject d = b.store().driverById(r.str("mobileNumber", "phone", "driverId"));
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        if (!"1".equals(s(d, "verifyStatus"))) {
            return fail(500, "司机认证通过后才能签署合同");
        }
        d.addProperty("contractStatus", "1");
        d.addProperty("_signTime", Store.now());
        makeContracts(b, d);
        return ok(null, "签署成功");
    }

    /** Writes the signed driver's two documents as PDFs served under /files/. */
    private static void makeContracts(Backend b, JsonObject d) {
        String id = s(d, "driverId");
        String[] who = {"Driver id: " + id, "Phone: " + s(d, "mobileNumber"), "ID number: " + s(d, "idCard"),
                "Signed: " + (d.has("_signTime") ? s(d, "_signTime") : "on registration")};
        d.addProperty("_signContract", b.addFile("contract-" + id + ".pdf",
                Backend.pdf("Driver transport contract", who[0], who[1], who[2], who[3])));
        d.addProperty("_entrustContract", b.addFile("entrust-" + id + ".pdf",
                Backend.pdf("E-signature authorisation", who[0], who[1], who[2], who[3])));
    }

    private static Backend.Reply contracts(Store s, String idCard) {
        JsonObject data = new JsonObject();
        for (JsonObject d : s.drivers.values()) {
            if (!blank(idCard) && idCard.equalsIgnoreCase(s(d, "idCard")) && d.has("_signContract")) {
                data.addProperty("signContract", s(d, "_signContract"));
                data.addProperty("entrustContract", s(d, "_entrustContract"));
            }
        }
        return ok(data);
    }

    private static Backend.Reply qrCode(Store s, Backend.Req r) throws WriterException {
        JsonObject d = s.driver(r.phone());
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        if (!"1".equals(s(d, "verifyStatus"))) {
            return fail(500, "司机认证通过后才能生成二维码");
        }
        JsonObject content = new JsonObject();
        for (String k : new String[]{"driverId", "mobileNumber", "driverName"}) {
            content.addProperty(k, s(d, k));
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix m = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, 360, 360, hints);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return ok(Base64.getEncoder().encodeToString(Backend.png(img)));
    }

    private static Backend.Reply bindLeader(Store s, Backend.Req r) {
        JsonObject d = s.driverById(r.str("id", "driverId"));
        if (d == null) {
            return fail(500, "司机信息不存在");
        }
        String leaderId = r.str("carCaptainId");
        if (blank(leaderId)) {
            for (String k : new String[]{"captainId", "captainName", "captainPhone"}) {
                d.remove(k);
            }
            return ok(null, "解绑成功");
        }
        for (JsonObject l : s.leaders) {
            if (s(l, "id").equals(leaderId)) {
                d.addProperty("captainId", leaderId);
                d.addProperty("captainName", s(l, "name"));
                d.addProperty("captainPhone", s(l, "phone"));
                return ok(null, "绑定成功");
            }
        }
        return fail(500, "车队长不存在");
    }
}
