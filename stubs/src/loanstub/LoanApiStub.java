/*
 * LoanApiStub: a stand-in for the loan API server the app calls. The real server can't be had,
 * so this small server answers every call of the app's Retrofit interface (same paths, same
 * form-encoded envelope, same {"code","msg","data"} answers) from stubs/data.json. Every answer
 * is computed from the request and the server's in-memory store (picture codes, SMS codes, users,
 * application records); there are no canned answers. SMS messages are not sent: the code is
 * printed ("[stub] SMS to ...") and kept in smsCodes instead, standing in for the SMS gateway.
 *
 * Used in-process by the Robolectric tests; also runs on its own:
 *   java -cp gson-2.8.9.jar:<classes> loanstub.LoanApiStub [port=8080] [stubsDir=stubs]
 * JDK com.sun.net.httpserver + Gson only.
 */
package loanstub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class LoanApiStub {

    /** Picture-code key -> code; an entry is removed when it is checked (used once). */
    public final Map<String, String> imgCodes = new ConcurrentHashMap<>();
    /** Phone -> latest SMS code sent to it; removed once used to log in. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final DateTimeFormatter TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> ROUTES = Set.of("api/user/imgCode", "api/user/sendSms", "api/user/login",
            "api/user/loginPsw", "api/banner/list", "api/home/list", "api/product/list", "api/product/detail",
            "api/record/add", "api/order/list", "api/loan/types");

    static {
        System.setProperty("java.awt.headless", "true"); // picture codes are drawn without a display
    }

    private final Path stubsDir;
    private final String appKey;
    private final List<JsonObject> products, banners, menus, loanTypes; // read-only after loading

    /** A user; password null when created by SMS login. */
    private record User(String id, String phone, String password) {}
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersById = new ConcurrentHashMap<>();

    /** One product application; seq breaks ties between records made in the same millisecond. */
    private record Record(String userId, int productId, long time, long seq) {}
    private final List<Record> records = new ArrayList<>(); // guarded by itself

    private HttpServer server;
    private ExecutorService executor;
    private int port = -1;

    /** A failed call: answered as {"code":code,"msg":msg,"data":null}. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    public LoanApiStub(Path stubsDir) {
        this.stubsDir = stubsDir;
        JsonObject root;
        try {
            root = JsonParser.parseString(Files.readString(stubsDir.resolve("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + stubsDir.resolve("data.json"), e);
        }
        appKey = root.get("appKey").getAsString();
        products = objects(root, "products");
        banners = objects(root, "banners");
        menus = objects(root, "menus");
        loanTypes = objects(root, "loanTypes");
        for (JsonObject u : objects(root, "users")) addUser(str(u, "phone"), u.has("password") ? str(u, "password") : null);
    }

    private static List<JsonObject> objects(JsonObject root, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return Collections.unmodifiableList(list);
    }

    public synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "loan-api-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs");
        LoanApiStub stub = new LoanApiStub(dir);
        stub.start(port);
        System.out.println(stub.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                serveImage(ex, path.substring(5));
                return;
            }
            String route = path.startsWith("/") ? path.substring(1) : path;
            if (!ROUTES.contains(route)) {
                notFound(ex);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            try {
                JsonElement data = dispatch(route, parseForm(ex.getRequestBody()));
                answer = envelope(200, "成功", data == null ? JsonNull.INSTANCE : absolutize(data.deepCopy()));
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                System.out.println("[stub] bad request to " + route + ": " + e);
                answer = envelope(400, "参数错误", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        Path file = stubsDir.resolve("img").resolve(name);
        if (!name.matches("[A-Za-z0-9_\\-]+\\.png") || !Files.isRegularFile(file)) {
            notFound(ex);
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(k, v);
        }
        return form;
    }

    /** Rewrites every relative imgUrl / listImgUrl into an absolute URL on this server. */
    private JsonElement absolutize(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) absolutize(c);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                JsonElement v = m.getValue();
                if ((m.getKey().equals("imgUrl") || m.getKey().equals("listImgUrl")) && v.isJsonPrimitive()) {
                    String url = v.getAsString();
                    if (!url.isEmpty() && !url.startsWith("http://") && !url.startsWith("https://")) {
                        m.setValue(new JsonPrimitive(baseUrl() + (url.startsWith("/") ? url.substring(1) : url)));
                    }
                } else {
                    absolutize(v);
                }
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- routes

    private JsonElement dispatch(String route, Map<String, String> form) {
        if (route.equals("api/banner/list")) return bannerList(form);
        String param = form.get("param");
        if (param == null) throw new ApiError(400, "参数错误");
        JsonObject env = JsonParser.parseString(param).getAsJsonObject();
        String token = str(env, "token");
        JsonElement rawData = env.get("data");
        JsonObject d = rawData == null || rawData.isJsonNull() ? new JsonObject()
                : rawData.isJsonObject() ? rawData.getAsJsonObject()
                : JsonParser.parseString(rawData.getAsString()).getAsJsonObject();
        switch (route) {
            case "api/user/imgCode": return imgCode();
            case "api/user/sendSms": return sendSms(d);
            case "api/user/login": return login(d);
            case "api/user/loginPsw": return loginPsw(d);
            case "api/home/list": return homeList();
            case "api/product/list": return productList(d);
            case "api/product/detail": return product(num(d, "productId", -1));
            case "api/record/add": return recordAdd(token, d);
            case "api/order/list": return orderList(token, d);
            case "api/loan/types": return page(loanTypes, d);
            default: throw new ApiError(404, "接口不存在");
        }
    }

    private JsonElement imgCode() {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String key = UUID.randomUUID().toString();
        imgCodes.put(key, code);
        System.out.println("[stub] picture code for key " + key + ": " + code);
        JsonObject o = new JsonObject();
        o.addProperty("imgCode", Base64.getEncoder().encodeToString(drawCode(code)));
        o.addProperty("key", key);
        return o;
    }

    private JsonElement sendSms(JsonObject d) {
        String key = str(d, "key"), given = str(d, "imgCode"), phone = str(d, "phone");
        String expected = key.isEmpty() ? null : imgCodes.remove(key);
        if (expected == null || !expected.equalsIgnoreCase(given)) throw new ApiError(400, "图片验证码错误");
        if (!PHONE.matcher(phone).matches()) throw new ApiError(400, "手机号格式错误");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub] SMS to " + phone + ": " + code);
        JsonObject o = new JsonObject();
        o.addProperty("verification", randomToken());
        return o;
    }

    private JsonElement login(JsonObject d) {
        String phone = str(d, "phone"), code = str(d, "code");
        if (phone.isEmpty() || code.isEmpty() || !smsCodes.remove(phone, code)) throw new ApiError(400, "验证码错误");
        User u;
        synchronized (usersByPhone) {
            u = usersByPhone.get(phone);
            if (u == null) u = addUser(phone, null);
        }
        return userInfo(u);
    }

    private JsonElement loginPsw(JsonObject d) {
        User u = usersByPhone.get(str(d, "phone"));
        if (u == null || u.password() == null || !u.password().equals(str(d, "password"))) {
            throw new ApiError(400, "手机号或密码错误");
        }
        return userInfo(u);
    }

    private JsonElement bannerList(Map<String, String> form) {
        if (!appKey.equals(form.get("key"))) throw new ApiError(400, "key无效");
        JsonObject o = new JsonObject();
        o.add("bannerList", array(banners));
        return o;
    }

    private JsonElement homeList() {
        List<JsonObject> hot = new ArrayList<>(), recommend = new ArrayList<>();
        for (JsonObject p : products) {
            if (bool(p, "hot")) hot.add(p);
            if (bool(p, "recommend")) recommend.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("bannerList", array(banners));
        o.add("rmList", array(hot));
        o.add("typeList", array(menus));
        o.add("jrtjList", array(recommend));
        return o;
    }

    private JsonElement productList(JsonObject d) {
        int typeId = num(d, "typeId", 0), listType = num(d, "listType", 0), bannerId = num(d, "bannerId", 0);
        int sort = num(d, "sort", 0);
        double min = dbl(d, "moneyMin"), max = dbl(d, "moneyMax");
        Set<Integer> inBanner = null;
        if (bannerId != 0) {
            inBanner = new HashSet<>();
            for (JsonObject b : banners) {
                if (num(b, "bannerId", -1) == bannerId && b.has("productIds")) {
                    for (JsonElement id : b.getAsJsonArray("productIds")) inBanner.add(id.getAsInt());
                }
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : products) {
            if (typeId != 0 && num(p, "typeId", 0) != typeId) continue;
            if (listType != 0 && num(p, "listType", 0) != listType) continue;
            if (inBanner != null && !inBanner.contains(num(p, "productId", -1))) continue;
            double money = dbl(p, "moneyMax");
            if (min > 0 && money < min) continue;
            if (max > 0 && money > max) continue;
            hits.add(p);
        }
        if (sort == 1) hits.sort(Comparator.comparingDouble((JsonObject p) -> dbl(p, "moneyMax")).reversed());
        if (sort == 2) hits.sort(Comparator.comparingDouble((JsonObject p) -> dbl(p, "rateMin")));
        return page(hits, d);
    }

    private JsonObject product(int productId) {
        for (JsonObject p : products) if (num(p, "productId", -1) == productId) return p;
        throw new ApiError(400, "产品不存在");
    }

    private JsonElement recordAdd(String token, JsonObject d) {
        User u = requireUser(token);
        int productId = num(product(num(d, "productId", -1)), "productId", -1);
        synchronized (records) {
            records.add(new Record(u.id(), productId, System.currentTimeMillis(), records.size()));
        }
        return null;
    }

    private JsonElement orderList(String token, JsonObject d) {
        User u = requireUser(token);
        Map<Integer, Record> latest = new HashMap<>();
        synchronized (records) {
            for (Record r : records) if (r.userId().equals(u.id())) latest.put(r.productId(), r); // later records win
        }
        List<Record> sorted = new ArrayList<>(latest.values());
        sorted.sort(Comparator.comparingLong((Record r) -> r.time()).thenComparingLong(r -> r.seq()).reversed());
        List<JsonObject> orders = new ArrayList<>();
        for (Record r : sorted) {
            JsonObject o = product(r.productId()).deepCopy();
            o.addProperty("time", TIME_FORMAT.format(Instant.ofEpochMilli(r.time())));
            orders.add(o);
        }
        return page(orders, d);
    }

    // ---------------------------------------------------------------- helpers

    private User addUser(String phone, String password) {
        User u = new User(randomToken(), phone, password);
        usersByPhone.put(phone, u);
        usersById.put(u.id(), u);
        return u;
    }

    private User requireUser(String token) {
        User u = token.isEmpty() ? null : usersById.get(token);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    private static JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id());
        o.addProperty("phone", u.phone());
        return o;
    }

    /** {"dataList":[page of items],"dataCount":all items}; pageNum is 1-based. */
    private static JsonObject page(List<JsonObject> items, JsonObject d) {
        int pageNum = Math.max(1, num(d, "pageNum", 1));
        int pageSize = num(d, "pageSize", 10);
        if (pageSize <= 0) pageSize = 10;
        long from = Math.min((long) (pageNum - 1) * pageSize, items.size());
        long to = Math.min(from + pageSize, items.size());
        JsonObject o = new JsonObject();
        o.add("dataList", array(items.subList((int) from, (int) to)));
        o.addProperty("dataCount", items.size());
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** A number sent either as a JSON number or as a string; def when absent or empty. */
    private static int num(JsonObject o, String k, int def) {
        String s = str(o, k);
        return s.isEmpty() ? def : (int) Double.parseDouble(s);
    }

    private static double dbl(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** 32 random hex digits (a random UUID without dashes). */
    private static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- picture code

    /** Segments a..g of a 7-segment digit, bit 0 = a (top) ... bit 6 = g (middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A 120x48 PNG showing the digits in 7-segment style, drawn as filled rectangles (no fonts). */
    private static byte[] drawCode(String code) {
        int w = 120, h = 48, dw = 18, dh = 32, t = 4, gap = 10;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F0E6));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xC8D2DC)); // light speckles, well below the digits' contrast
        for (int i = 0; i < 60; i++) g.fillRect(RANDOM.nextInt(w), RANDOM.nextInt(h), 2, 2);
        g.setColor(new Color(0x1E2A44));
        int x = (w - (code.length() * dw + (code.length() - 1) * gap)) / 2;
        for (char c : code.toCharArray()) {
            int s = SEGMENTS[c - '0'], y = (h - dh) / 2 + RANDOM.nextInt(5) - 2, half = dh / 2;
            if ((s & 1) != 0) g.fillRect(x, y, dw, t);                          // a
            if ((s & 2) != 0) g.fillRect(x + dw - t, y, t, half);               // b
            if ((s & 4) != 0) g.fillRect(x + dw - t, y + half, t, half);        // c
            if ((s & 8) != 0) g.fillRect(x, y + dh - t, dw, t);                 // d
            if ((s & 16) != 0) g.fillRect(x, y + half, t, half);                // e
            if ((s & 32) != 0) g.fillRect(x, y, t, half);                       // f
            if ((s & 64) != 0) g.fillRect(x, y + half - t / 2, dw, t);          // g
            x += dw + gap;
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
