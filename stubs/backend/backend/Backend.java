package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers (the cms/, api/transportApp/ and openapi/ path families), written
 * from the app's own calls. The tests start it in-process ({@code Backend.start(0)}) and the
 * README's start runs it beside the app; {@code main} runs it alone. It routes by path only and
 * ignores the host, keeps its state in memory ({@link Store}, loaded from stubs/backend/seed.json),
 * unwraps {"encrypt":"<json>"} bodies, takes JSON, forms and multipart, keeps uploads in memory and
 * serves them under /files/. OkHttpUtils calls get {code,msg,data}, Retrofit calls
 * {status,message,data}.
 */
public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private enum Kind { CODE, STATUS, RAW }

    private static final class Route {
        final Kind kind;
        final Handler handler;

        Route(Kind kind, Handler handler) {
            this.kind = kind;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger fileSeq = new AtomicInteger();
    private volatile boolean log;

    private Backend(HttpServer server) throws IOException {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.store = new Store(baseUrl);
        for (Map.Entry<String, JsonElement> f : store.files.entrySet()) {
            String spec = f.getValue().getAsString();
            addFile(f.getKey(), f.getKey().endsWith(".png")
                    ? png(640, 320, Integer.parseInt(spec.substring(1), 16))
                    : spec.getBytes(StandardCharsets.UTF_8));
        }
        code("cms/uploadPicture", r -> r.files.containsKey("file")
                ? ok(r.files.get("file"), "上传成功") : fail(500, "请选择要上传的图片"));
        status("app/upload/files.do", r -> r.files.containsKey("files")
                ? ok(r.files.get("files"), "上传成功") : fail(500, "请选择要上传的文件"));
        AccountRoutes.register(this);
        DriverRoutes.register(this);
        CarRoutes.register(this);
        WaybillRoutes.register(this);
        LineRoutes.register(this);
        LocationRoutes.register(this);
        MessageRoutes.register(this);
        WalletRoutes.register(this);
        ServiceOrderRoutes.register(this);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            return new Backend(server);
        } catch (IOException | RuntimeException e) {
            server.stop(0);
            throw e;
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        backend.log = true;
        System.out.println(backend.baseUrl());
    }

    /** The address to hand to the app, e.g. http://127.0.0.1:8090/ (ends with a slash). */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // Route table: CODE answers {code,msg,data} (OkHttpUtils), STATUS {status,message,data}
    // (Retrofit), RAW the handler's own object (the OCR family). A path ending with "/" also takes
    // one more segment, handed on as Req.rest.
    void code(String path, Handler h) {
        routes.put(path, new Route(Kind.CODE, h));
    }

    void status(String path, Handler h) {
        routes.put(path, new Route(Kind.STATUS, h));
    }

    void raw(String path, Handler h) {
        routes.put(path, new Route(Kind.RAW, h));
    }

    /** From now on the path answers only code and msg, with no data (for a test's bare reply). */
    public void answer(String path, int code, String msg) {
        routes.put(path, new Route(routes.get(path).kind, r -> new Reply(code, msg)));
    }

    /** Keeps a file under its own name and returns its address. */
    String addFile(String name, byte[] data) {
        files.put(name, data);
        return baseUrl + "files/" + name;
    }

    /** Keeps an uploaded file under a new name and returns its address. */
    String saveUpload(String original, byte[] data) {
        String clean = original == null ? "" : original.replaceAll("[^A-Za-z0-9._-]", "_");
        return addFile(fileSeq.incrementAndGet() + "_" + (clean.isEmpty() ? "upload" : clean), data);
    }

    /** The bytes of a file served under /files/, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] data = files.get(path.substring(6));
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
                return;
            }
            Req r = new Req(ex.getRequestMethod(), path);
            Route route = routes.get(path);
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (route == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                    route = e.getValue();
                    r.rest = path.substring(e.getKey().length());
                }
            }
            if (route == null) {
                JsonObject out = new JsonObject();
                out.addProperty("code", 404);
                out.addProperty("msg", "接口不存在：" + path);
                out.addProperty("status", 404);
                out.addProperty("message", "接口不存在：" + path);
                sendJson(ex, 404, out);
                return;
            }
            Reply reply;
            try {
                parse(ex, r);
                synchronized (store) {
                    reply = route.handler.handle(r);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = fail(500, "服务器错误：" + e);
            }
            JsonObject out = reply.raw != null ? reply.raw : new JsonObject();
            if (route.kind == Kind.CODE) {
                out.addProperty("code", reply.code);
                out.addProperty("msg", reply.msg);
            } else if (route.kind == Kind.STATUS) {
                out.addProperty("status", reply.code);
                out.addProperty("message", reply.msg);
            } else if (reply.raw == null) {
                out.addProperty("code", reply.code);
                out.addProperty("msg", reply.msg);
                out.addProperty("message", reply.msg);
            }
            if (reply.data != null) {
                out.add("data", reply.data);
            }
            if (log) {
                System.out.println(r.method + " /" + path + " -> " + reply.code + " " + reply.msg);
            }
            sendJson(ex, 200, out);
        } finally {
            ex.close();
        }
    }

    /** Fills the request from the query and the body: JSON (unwrapping encrypt and trailer), form or multipart. */
    private void parse(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r.query);
        }
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = r.header("content-type");
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), r);
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> fields = new HashMap<>();
            form(new String(body, StandardCharsets.UTF_8), fields);
            fields.forEach(r.body::addProperty);
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                JsonObject o = json.getAsJsonObject();
                r.body = o;
                if (o.has("encrypt") && o.get("encrypt").isJsonPrimitive()) {
                    JsonObject payload = inner(o.get("encrypt").getAsString());
                    r.body = payload == null ? new JsonObject() : payload;
                    if (o.has("trailer") && o.get("trailer").isJsonPrimitive()) {
                        r.trailer = inner(o.get("trailer").getAsString());
                    }
                }
            }
        }
    }

    private static JsonObject inner(String json) {
        JsonElement e = json.trim().isEmpty() ? null : JsonParser.parseString(json);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary;
        int pos = text.indexOf(mark);
        while (pos >= 0 && !text.startsWith("--", pos + mark.length())) {
            int head = pos + mark.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", head);
            int next = text.indexOf("\r\n" + mark, headEnd + 4);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), saveUpload(file.group(1), data));
                } else {
                    r.body.addProperty(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int http, JsonObject out) throws IOException {
        send(ex, http, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int http, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "apk": return "application/vnd.android.package-archive";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** A solid-colour PNG. */
    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A one-page PDF showing the given ASCII lines. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 790 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static Reply ok(Object data) {
        return ok(data, "成功");
    }

    static Reply ok(Object data, String msg) {
        Reply r = new Reply(200, msg);
        r.data = data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        return r;
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg);
    }

    /** A reply written whole by the handler; msg and message are both set. */
    static Reply raw(int code, String msg, JsonObject extra) {
        Reply r = new Reply(code, msg);
        r.raw = extra == null ? new JsonObject() : extra;
        r.raw.addProperty("code", code);
        r.raw.addProperty("msg", msg);
        r.raw.addProperty("message", msg);
        return r;
    }

    static final class Reply {
        final int code;
        final String msg;
        JsonElement data;
        JsonObject raw;

        Reply(int code, String msg) {
            this.code = code;
            this.msg = msg == null ? "" : msg;
        }
    }

    /** One request: its path, the remaining segment of a prefix route, the payload and the uploaded files. */
    static final class Req {
        final String method;
        final String path;
        String rest = "";
        JsonObject body = new JsonObject();
        JsonObject trailer;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> files = new HashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The first of the keys present in the body or the query, as text; "" when none is. */
        String str(String... keys) {
            for (String k : keys) {
                JsonElement e = body == null ? null : body.get(k);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
                if (query.containsKey(k)) {
                    return query.get(k);
                }
            }
            return "";
        }

        double num(String... keys) {
            try {
                return Double.parseDouble(str(keys).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int integer(int def, String... keys) {
            try {
                return (int) Double.parseDouble(str(keys).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The driver's phone as the app sends it (it identifies drivers by phone). */
        String phone() {
            return str("mobileNumber", "phone", "driverPhone", "mobile", "token");
        }

        String header(String name) {
            String v = headers.get(name);
            return v == null ? "" : v;
        }
    }
}
