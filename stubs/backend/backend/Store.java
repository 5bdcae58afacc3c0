/*
 * Holds every record the stub backend serves as plain lists and maps of Gson objects. The
 * constructor fills them once from the seed file, and the route classes change them in place.
 * Nothing is written back, so each start begins again from the seed, and next() again counts from
 * 1001.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The backend stand-in's in-memory state, loaded from stubs/backend/seed.json (read relative to the
 * working directory, which is the project root for `mvn test` and for the README's start). "{base}"
 * in the seed becomes the server's address. Records are Gson objects in the shape the app reads;
 * keys starting with "_" and "password" stay on the server. Tests read and change these
 * collections directly. The seed's lists are newest first, as the app lists them.
 */
public class Store {
    public static final String SEED = "stubs/backend/seed.json";
    static final String[] STATUS_TEXT = {"", "待接单", "已接单", "运输中", "已到达", "已取消", "待付款"};
    private static final String[] BATCH_KEYS = {"batchNumber", "type", "dispatchBill", "isShowMoney", "loadPic",
            "evaluateCustomerState", "settleCenterName", "carNumber", "settleWeightBasis", "billingRules",
            "damageCargoRules", "platformCompanyName", "driverPhone", "loadingWeight", "unloadingWeight"};

    /** Drivers by phone. */
    public final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    /** What the OCR and identity checks know of each phone's owner: name, idcard, ..., driverLicense, permits. */
    public final Map<String, JsonObject> identities = new LinkedHashMap<>();
    public final List<JsonObject> cars = new ArrayList<>();
    public final List<JsonObject> leaders = new ArrayList<>();
    public final List<JsonObject> lines = new ArrayList<>();
    /** Waybill batches (CaravanWaybillDto shape, newest first); each billList entry is a waybill's detail. */
    public final List<JsonObject> batches = new ArrayList<>();
    public final List<JsonObject> stations = new ArrayList<>();
    public final List<JsonObject> banners = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();
    /** Urea (orderType 3) and rescue (orderType 2) orders, newest first. */
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> ledger = new ArrayList<>();
    public final List<JsonObject> bankCards = new ArrayList<>();
    public final List<JsonObject> payments = new ArrayList<>();
    public final List<JsonObject> locationReports = new ArrayList<>();
    /** Track points by waybill number, oldest first. */
    public final Map<String, List<JsonObject>> tracks = new HashMap<>();
    public final Set<String> ocrTokens = new HashSet<>();
    public final List<String> blockedPlates = new ArrayList<>();
    public JsonObject version;
    public JsonObject carOptions;
    public JsonArray bankPrefixes;
    public String servicePhone;
    public double fenceKm;
    final JsonObject files;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    Store(String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        for (JsonObject d : list(seed, "drivers")) {
            drivers.put(s(d, "mobileNumber"), d);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("identities").entrySet()) {
            identities.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        cars.addAll(list(seed, "cars"));
        leaders.addAll(list(seed, "leaders"));
        lines.addAll(list(seed, "lines"));
        List<JsonObject> seeded = list(seed, "batches");
        for (int i = seeded.size() - 1; i >= 0; i--) {
            addBatch(seeded.get(i));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tracks").entrySet()) {
            tracks.put(e.getKey(), list(e.getValue().getAsJsonArray()));
        }
        stations.addAll(list(seed, "stations"));
        banners.addAll(list(seed, "banners"));
        messages.addAll(list(seed, "messages"));
        orders.addAll(list(seed, "orders"));
        ledger.addAll(list(seed, "ledger"));
        bankCards.addAll(list(seed, "bankCards"));
        for (JsonElement p : seed.getAsJsonArray("blockedPlates")) {
            blockedPlates.add(p.getAsString());
        }
        version = seed.getAsJsonObject("version");
        carOptions = seed.getAsJsonObject("carOptions");
        bankPrefixes = seed.getAsJsonArray("bankPrefixes");
        servicePhone = seed.get("servicePhone").getAsString();
        fenceKm = seed.get("fenceKm").getAsDouble();
        files = seed.getAsJsonObject("files");
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        return list(seed.getAsJsonArray(key));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---- SMS codes and ids

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Makes a 6-digit code for (phone, purpose), prints it as the SMS gateway would send it, keeps it. */
    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        lastSms.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    /** True when the code is the one sent to (phone, purpose); it is then used up. */
    boolean takeSms(String phone, String type, String code) {
        if (blank(code) || !code.equals(smsCodes.get(phone + "|" + type))) {
            return false;
        }
        smsCodes.remove(phone + "|" + type);
        return true;
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    String token() {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        ocrTokens.add(token);
        return token;
    }

    // ---- look-ups

    public JsonObject driver(String phone) {
        return phone == null ? null : drivers.get(phone);
    }

    /** A driver by driverId, or by phone (callers send either where a "driverId" is asked). */
    public JsonObject driverById(String idOrPhone) {
        for (JsonObject d : drivers.values()) {
            if (!blank(idOrPhone) && idOrPhone.equals(s(d, "driverId"))) {
                return d;
            }
        }
        return driver(idOrPhone);
    }

    JsonObject newDriver(String phone) {
        JsonObject d = new JsonObject();
        d.addProperty("driverId", next("D"));
        d.addProperty("mobileNumber", phone);
        d.addProperty("verifyStatus", "0");
        d.addProperty("contractStatus", "2");
        d.addProperty("reset", "0");
        d.addProperty("isDelete", "1");
        drivers.put(phone, d);
        return d;
    }

    public JsonObject car(String idOrPlate) {
        for (JsonObject c : cars) {
            if (!blank(idOrPlate) && (idOrPlate.equals(s(c, "id")) || idOrPlate.equals(s(c, "carNumber")))) {
                return c;
            }
        }
        return null;
    }

    public List<JsonObject> carsOf(String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cars) {
            if (!blank(phone) && phone.equals(s(c, "mobileNumber"))) {
                out.add(c);
            }
        }
        return out;
    }

    public JsonObject batch(String batchNumber) {
        for (JsonObject b : batches) {
            if (s(b, "batchNumber").equals(batchNumber)) {
                return b;
            }
        }
        return null;
    }

    public JsonObject batchOf(String waybillNumber) {
        for (JsonObject b : batches) {
            for (JsonObject w : bills(b)) {
                if (s(w, "waybillNumber").equals(waybillNumber)) {
                    return b;
                }
            }
        }
        return null;
    }

    public JsonObject waybill(String waybillNumber) {
        JsonObject b = batchOf(waybillNumber);
        if (b != null) {
            for (JsonObject w : bills(b)) {
                if (s(w, "waybillNumber").equals(waybillNumber)) {
                    return w;
                }
            }
        }
        return null;
    }

    public static List<JsonObject> bills(JsonObject batch) {
        return list(batch.getAsJsonArray("billList"));
    }

    public static int status(JsonObject batch) {
        return batch.get("batchWaybillStatusOrgin").getAsInt();
    }

    /** An order by id or by order number. */
    public JsonObject order(String idOrNumber) {
        for (JsonObject o : orders) {
            if (!blank(idOrNumber) && (idOrNumber.equals(s(o, "id")) || idOrNumber.equals(s(o, "orderNumber")))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject message(String id) {
        for (JsonObject m : messages) {
            if (s(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    public List<JsonObject> track(String waybillNumber) {
        return tracks.computeIfAbsent(waybillNumber, k -> new ArrayList<>());
    }

    // ---- changes shared by several areas

    /** Adds a batch in front: copies the batch's fields into its waybills, their flat addresses and the totals. */
    public void addBatch(JsonObject b) {
        double total = 0;
        for (JsonObject w : bills(b)) {
            for (String k : BATCH_KEYS) {
                if (b.has(k) && !w.has(k)) {
                    w.add(k, b.get(k).deepCopy());
                }
            }
            JsonObject a = w.getAsJsonObject("addressObj");
            for (String k : new String[]{"sendProvince", "sendCity", "sendArea", "receiveProvince", "receiveCity", "receiveArea"}) {
                w.addProperty(k, s(a, k));
            }
            total += num(w, "waybillCost");
        }
        b.addProperty("waybillCost", money(total));
        b.addProperty("waybillTotal", money(total));
        if (!b.has("isFrontShow")) {
            b.addProperty("isFrontShow", "1");
        }
        batches.add(0, b);
        setBatchStatus(b, status(b));
    }

    /** Sets the batch status (1 待接单 ... 6 待付款) and the matching text of each waybill. */
    public void setBatchStatus(JsonObject batch, int status) {
        batch.addProperty("batchWaybillStatusOrgin", status);
        batch.addProperty("batchWaybillStatus", status);
        String text = status == 4 && !blank(s(batch, "evaluateCustomerState")) ? "已完成" : STATUS_TEXT[status];
        for (JsonObject w : bills(batch)) {
            w.addProperty("status", text);
        }
    }

    /** Sets a field on the batch and on each of its waybills. */
    void setAll(JsonObject batch, String key, String value) {
        batch.addProperty(key, value);
        for (JsonObject w : bills(batch)) {
            w.addProperty(key, value);
        }
    }

    JsonObject addMessage(String phone, String type, String text, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", next("M"));
        m.addProperty("msg", text);
        m.addProperty("msgType", type);
        m.addProperty("state", "0");
        m.addProperty("createTime", now());
        m.addProperty("updateTime", now());
        if (content != null) {
            m.addProperty("msgContent", content);
        }
        m.addProperty("_phone", phone);
        messages.add(0, m);
        return m;
    }

    // ---- helpers

    /** A copy for the wire: without "password" and the "_" keys the server keeps for itself. */
    static JsonElement view(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(view(x));
            }
            return out;
        }
        if (!e.isJsonObject()) {
            return e.deepCopy();
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (!x.getKey().startsWith("_") && !x.getKey().equals("password")) {
                out.add(x.getKey(), view(x.getValue()));
            }
        }
        return out;
    }

    static JsonArray views(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(view(o));
        }
        return out;
    }

    /** The given page (from 1) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A string field ("" when absent or null). */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** Checks an 18-digit ID number's check digit (GB 11643). */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Luhn check of a card number. */
    static boolean luhn(String no) {
        if (no == null || !no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
