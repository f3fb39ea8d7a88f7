// Stand-in for the app's HTTP backend (hosts api.mallapp.example, api2.mallapp.example, the pay and upload
// hosts), which can't be had here. Keeps its data in memory, seeded from /pellemex-data.json, and answers in the
// envelope the app reads. SMS codes are not sent but printed to the log; pay endpoints answer unpaid.
package com.pellemex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Function;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    final JsonObject seed;
    final JsonArray users, addresses, posts;
    final List<JsonObject> orders = new ArrayList<>();
    private ShopRoutes shopRoutes;
    /** Coupons users hold, shared by the draw (MallRoutes) and list (MineRoutes) endpoints. */
    final JsonArray userCoupons = new JsonArray();
    /** Town coins, invoice titles and invoice requests of users, listed by MineRoutes and used at checkout. */
    final JsonArray vouchers = new JsonArray(), invoiceTitles = new JsonArray(), invoices = new JsonArray();
    /** The users' wallet statements by user id, seeded and listed (/User/InComeList) by MineRoutes and written as orders take or give back the wallet. */
    JsonObject incomes;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, Line>> carts = new HashMap<>();
    final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    /** Web pages the app opens in a WebView, by path: they answer HTML. */
    final Map<String, Function<Req, String>> pages = new HashMap<>();
    /** The files uploaded in multipart requests, by the /img/ path of the name the answers give them. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000, lastUserId;

    static class Line {
        int qty, points; // points: what a piece of a redeemed gift costs in points (a ProductType 2 line, kept under sku + "#"); 0 on a bought line
        boolean checked = true;
    }

    /** A request: its normalised path, its form (or multipart text) parameters and the host it was sent to. */
    static class Req {
        String path, host;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** Names of the multipart parts sent as files (with a filename). */
        final java.util.Set<String> files = new java.util.HashSet<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[pellemex-server] listening on http://127.0.0.1:" + server.port() + "/");
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/pellemex-data.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users").deepCopy();
        addresses = seed.getAsJsonArray("addresses").deepCopy();
        posts = seed.getAsJsonArray("posts").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("address", find(addresses, "AddressId", s(o, "addressId")).deepCopy());
            orders.add(o);
        }
        routeStart();
        routeShopping();
        new MallRoutes(this).register();
        new MineRoutes(this).register();
        (shopRoutes = new ShopRoutes(this)).register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code kept for a phone number (the same one the log prints). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    static String normalise(String path) {
        String p = ("/" + path).replaceAll("/+", "/").trim();
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        java.net.URI uri = ex.getRequestURI();
        r.path = normalise((uri.getRawAuthority() == null ? "" : "/" + uri.getRawAuthority()) + uri.getRawPath());
        r.host = ex.getRequestHeaders().getFirst("Host");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (r.path.startsWith("/img/")) {
            reply(ex, "image/png", uploads.containsKey(r.path) ? uploads.get(r.path) : png(r.path)); // an upload may be a JPEG: the app's image loaders go by the bytes, not the type
            return;
        }
        if (r.path.startsWith("/apk/")) {
            reply(ex, "application/vnd.android.package-archive", apk(r.path));
            return;
        }
        parseForm(r, ex.getRequestURI().getRawQuery());
        if (r.path.startsWith("/poster/product/")) {
            reply(ex, "image/png", poster(r));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        }
        Function<Req, String> page = pages.get(r.path);
        if (page != null) {
            String html;
            synchronized (this) {
                html = page.apply(r);
            }
            reply(ex, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer;
        synchronized (this) {
            Function<Req, JsonObject> route = routes.get(r.path);
            try {
                boundShop(r);
                answer = route == null ? fail("0", "stand-in server has no endpoint " + r.path) : route.apply(r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("0", "stand-in server error: " + e);
            }
        }
        System.out.println("[pellemex-server] " + r.path + " " + answer.getAsJsonObject("state").get("returnCode").getAsString());
        reply(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A shop id "0" (the user owns no shop) stands for the shop the calling user is bound to. */
    private void boundShop(Req r) {
        JsonObject u = caller(r);
        if ("0".equals(r.p("shopid")) && u != null && !s(u, "rsShopId").isEmpty()) r.params.put("shopid", s(u, "rsShopId"));
    }

    private static void reply(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(Req r, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            r.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).trim(),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part is kept as its file name, and its bytes are served at that name's picture link. */
    private void parseMultipart(Req r, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            boolean isFile = file.find();
            if (isFile) r.files.add(name.group(1));
            String value = isFile ? file.group(1) : part.substring(head + 4).replaceAll("\r\n$", "");
            r.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            if (isFile) uploads.put(normalise("/img/" + r.params.get(name.group(1)).replaceAll("\\.\\w+$", "") + ".png"), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** A small PNG in a colour taken from the image name. */
    private static byte[] png(String path) throws IOException {
        // Pictures are not stored here: any /img/ name that was not uploaded gets a 64×64 square
        // of one colour taken from the path's hash, so a name always yields the same square but
        // never the product's real picture.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The app's shop web host (its JpApplication.ShopApiHttp), where a product's link points. */
    static final String SHOP_WEB = "http://wd.mallapp.example/";
    private static java.awt.Font posterFont;

    /** A product's QR poster: its picture and name, and a QR code of its link in the shop the request names, as the app shares it. */
    private byte[] poster(Req r) throws IOException {
        JsonObject p = product(r.p("sku"));
        String link = SHOP_WEB + r.p("shopcode") + ".html?productcode=" + r.p("sku") + (r.p("groupid").isEmpty() ? "" : "&groupid=" + r.p("groupid"));
        BufferedImage img = new BufferedImage(600, 820, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 820);
        g.drawImage(ImageIO.read(new java.io.ByteArrayInputStream(png(normalise("/img/" + p.getAsJsonArray("images").get(0).getAsString() + ".png")))), 0, 0, 600, 600, null);
        try {
            // the name is drawn in the CJK font the Android font set on the class path holds (the JVM here has none)
            if (posterFont == null) posterFont = java.awt.Font.createFonts(StubServer.class.getResourceAsStream("/fonts/NotoSansCJK-Regular.ttc"))[0];
            com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(link, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) if (qr.get(x, y)) img.setRGB(390 + x, 610 + y, 0);
        } catch (java.awt.FontFormatException | com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
        g.setColor(Color.BLACK);
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(posterFont.deriveFont(32f));
        g.drawString(s(p, "name"), 24, 660);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The download of an update: a small archive holding the update log of the version the name gives. */
    private byte[] apk(String path) throws IOException {
        // The archive holds a single text entry, so unlike a real Android package it has no
        // manifest or code, and the platform's package installer cannot install it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("updatelog.txt"));
            zip.write((path + "\n" + s(seed.getAsJsonObject("appVersion"), "updatelog")).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    // ---- envelope and helpers ----

    static JsonObject ok(Object data) {
        return ok(data, "");
    }

    /** A success that says what was done. */
    static JsonObject ok(Object data, String message) {
        JsonObject o = envelope("1", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String code, String error) {
        JsonObject o = envelope(code, error);
        o.add("data", new JsonObject());
        return o;
    }

    private static JsonObject envelope(String code, String error) {
        JsonObject state = new JsonObject();
        state.addProperty("returnCode", code);
        state.addProperty("error", error);
        JsonObject o = new JsonObject();
        o.add("state", state);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** What a user's wallet holds. */
    static BigDecimal wallet(JsonObject u) {
        return new BigDecimal(s(u, "Amount").isEmpty() ? "0" : s(u, "Amount"));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    String img(Req r, String name) {
        return name == null || name.isEmpty() ? "" : "http://" + r.host + "/img/" + name + ".png";
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** Shop "0" is the platform itself, which the app names 非微店 (a user bound to no shop buys from it). */
    JsonObject shop(String id) {
        return "0".equals(id) ? seed.getAsJsonObject("platform") : find(seed.getAsJsonArray("shops"), "ShopId", id);
    }

    JsonObject user(String id) {
        return find(users, "Userid", id);
    }

    /** The calling user: the one bound to login_token, else the one the user id parameter names. */
    JsonObject caller(Req r) {
        String byToken = tokens.get(r.p("login_token"));
        if (byToken != null) return user(byToken);
        for (String k : new String[]{"UserId", "loginuserid"}) {
            JsonObject u = user(r.p(k));
            if (u != null) return u;
        }
        return null;
    }

    JsonObject product(String code) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "code").equalsIgnoreCase(code) || spec(p, code) != null) return p;
        }
        return null;
    }

    private static JsonObject spec(JsonObject product, String sku) {
        for (JsonElement e : product.getAsJsonArray("specs")) if (s(e.getAsJsonObject(), "sku").equalsIgnoreCase(sku)) return e.getAsJsonObject();
        return null;
    }

    /** The spec a code names, or the product's first spec when the code is the product's. */
    JsonObject specOf(String code) {
        JsonObject p = product(code);
        if (p == null) return null;
        JsonObject sp = spec(p, code);
        return sp != null ? sp : p.getAsJsonArray("specs").get(0).getAsJsonObject();
    }

    /** The item of the flash sale running now that sells the sku, else null. */
    JsonObject flashItem(String sku) {
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("flashSales")) {
            JsonObject f = e.getAsJsonObject(), item = find(f.getAsJsonArray("items"), "sku", sku);
            long start = now / 3600000 * 3600000 + f.get("startHours").getAsLong() * 3600000;
            if (item != null && now >= start && now < start + f.get("hours").getAsLong() * 3600000 && flashLeft(item) > 0) return item;
        }
        return null;
    }

    /** What is left of a flash-sale item: its count less what the orders standing took at its price, at most its spec's stock. */
    int flashLeft(JsonObject item) {
        int left = item.get("count").getAsInt();
        for (JsonObject o : orders) if (o.get("Status").getAsInt() != -1) for (JsonElement e : o.getAsJsonArray("lines"))
            if (e.getAsJsonObject().has("flash") && e.getAsJsonObject().get("flash").getAsBoolean() && s(e.getAsJsonObject(), "sku").equals(s(item, "sku"))) left -= e.getAsJsonObject().get("qty").getAsInt();
        return Math.max(0, Math.min(left, specOf(s(item, "sku")).get("stock").getAsInt()));
    }

    /** Orders (or their rows) by order time, newest first. */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject x) -> s(x, "PostTime")).reversed();

    /** The refusal of qty of a spec: past its stock, or past what its running flash sale has left; else null. */
    String stockShort(JsonObject sp, int qty) {
        return qty > sp.get("stock").getAsInt() ? "库存不足" : flashShort(s(sp, "sku"), qty);
    }

    /** The refusal of qty of a sku at its flash-sale price where the sale running has fewer left, else null. */
    String flashShort(String sku, int qty) {
        JsonObject item = flashItem(sku);
        return item != null && qty > flashLeft(item) ? "限时抢购仅剩" + flashLeft(item) + "件" : null;
    }

    /** What a spec sells for now: its flash-sale price while its sale runs, else its price. */
    String priceNow(JsonObject sp) {
        JsonObject item = flashItem(s(sp, "sku"));
        return item != null ? s(item, "price") : s(sp, "price");
    }

    private JsonObject store(String id) {
        return find(seed.getAsJsonArray("stores"), "StoreId", id);
    }

    /** A new user's id: the largest id ever given + 1, so a deleted user's id is not given again. */
    String newUserId() {
        for (JsonElement e : users) lastUserId = Math.max(lastUserId, parseInt(s(e.getAsJsonObject(), "Userid"), 0));
        return String.valueOf(++lastUserId);
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- start, login, home, category, square, mine ----

    void route(String path, Function<Req, JsonObject> f) {
        routes.put(normalise(path), f);
    }

    void page(String path, Function<Req, String> f) {
        pages.put(normalise(path), f);
    }

    private void routeStart() {
        route("/AppImage/List", r -> {
            JsonArray array = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("appImages")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("AppImageName", img(r, s(a, "AppImageName")));
                array.add(a);
            }
            return ok(obj("array", array));
        });
        // "1" means a newer build than the caller's Version to download, the newest one of the data.
        route("shop/GetVersion", r -> {
            JsonObject v = seed.getAsJsonObject("appVersion");
            return parseInt(r.p("Version"), 0) >= v.get("version").getAsInt() ? fail("0", "已是最新版本")
                    : ok(obj("version", v.get("version").getAsInt(), "download", "http://" + r.host + "/apk/" + s(v, "file"), "code", s(v, "code"), "updatelog", s(v, "updatelog")));
        });
        route("/Account/GetPhoneCode", r -> sendCode(r.p("phone")));
        route("/Account/GetPhoneCodeForBind", r -> sendCode(r.p("Mobile")));
        route("/Account/UserLoginByMobileCode", r -> {
            String phone = r.p("UserName");
            if (phone.isEmpty() || r.p("Code").isEmpty()) return fail("0", "请输入手机号和验证码");
            if (!r.p("Code").equals(smsCodes.get(phone))) return fail("0", "验证码错误");
            smsCodes.remove(phone);
            JsonObject u = find(users, "Mobile", phone);
            if (u == null) {
                u = obj("Userid", newUserId(), "Mobile", phone, "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                        "PersonName", "", "Head", "", "ShopId", "0", "rsShopId", "",
                        "UserRatingId", "0", "IsShop", "0", "Password", "", "RegTime", now());
                users.add(u);
            }
            return login(r, u);
        });
        route("/Account/UserLoginByMobile", r -> {
            JsonObject u = find(users, "Mobile", r.p("UserName"));
            if (u == null || s(u, "Password").isEmpty() || !s(u, "Password").equalsIgnoreCase(r.p("Password")))
                return fail("0", "用户名或密码错误");
            return login(r, u);
        });
        route("/Account/UserLoginBySystem", r -> {
            JsonObject u = user(r.p("UserId"));
            return u == null ? fail("0", "用户不存在") : ok(persionUser(r, u));
        });
        route("/Account/BindMobile", r -> {
            JsonObject u = user(r.p("Userid"));
            if (u == null) return fail("0", "用户不存在");
            if (!r.p("Code").equals(smsCodes.get(r.p("Mobile")))) return fail("0", "验证码错误");
            JsonObject other = find(users, "Mobile", r.p("Mobile"));
            if (other != null && other != u) return fail("0", "该手机号已被绑定");
            smsCodes.remove(r.p("Mobile"));
            u.addProperty("Mobile", r.p("Mobile"));
            JsonObject bound = ok(persionUser(r, u));
            bound.getAsJsonObject("state").addProperty("returnCode", "2"); // 绑定成功: the app keeps the bound user and saves the session
            return bound;
        });
        // A user not yet bound to a shop (rsShopId) must give a shop's invitation code.
        route("Account/NotNeedInvitationCode", r -> ok(obj("NotNeedInvitationCode", caller(r) != null && !s(persionUser(r, caller(r)), "rsShopId").isEmpty() ? "1" : "0")));
        route("/shop/page", r -> {
            JsonObject home = seed.getAsJsonObject("home");
            JsonArray data = new JsonArray();
            JsonArray tabs = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("channels"))
                tabs.add(obj("PageName", s(e.getAsJsonObject(), "PageName"), "Code", s(e.getAsJsonObject(), "Code")));
            data.add(obj("ModuleType", 10, "Module", tabs));
            JsonArray banners = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("Img", img(r, s(b, "Img")));
                banners.add(b);
            }
            data.add(obj("ModuleType", 1, "showline", 0, "Module", banners));
            JsonArray kk = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("kingkong")) kk.add(obj("Img", img(r, e.getAsString())));
            data.add(obj("ModuleType", 23, "showline", 0, "Module", kk));
            for (JsonElement e : home.getAsJsonArray("sections")) {
                List<String> codes = new ArrayList<>();
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("products")) codes.add(c.getAsString());
                data.add(productModule(r, s(e.getAsJsonObject(), "Title"), codes));
            }
            JsonObject o = ok(data);
            o.addProperty("keyword", s(home, "keyword"));
            o.addProperty("version", s(home, "version"));
            JsonObject ad = home.getAsJsonObject("ad").deepCopy();
            ad.addProperty("AppImageName", img(r, s(ad, "AppImageName")));
            o.add("Ad", ad);
            return o;
        });
        route("/shop/Topic", r -> {
            JsonObject channel = find(seed.getAsJsonObject("home").getAsJsonArray("channels"), "Code", r.p("id"));
            if (channel == null) return fail("0", "专题不存在");
            JsonArray data = new JsonArray();
            data.add(productModule(r, s(channel, "PageName"), categoryCodes(s(channel, "category"))));
            JsonObject o = ok(data);
            o.addProperty("version", s(seed.getAsJsonObject("home"), "version"));
            return o;
        });
        route("/shop/info", r -> {
            JsonObject shop = shop(r.p("shopid"));
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject info = obj();
            for (String k : new String[]{"LevelId", "UserRatingId", "LoginName", "ShopId", "ShopDz", "Mobile", "UserRatingName", "QQ",
                    "Weixin_Number", "ShopCode", "PersonName", "trueName", "ShopName"}) info.add(k, shop.get(k));
            info.addProperty("ShopLogo", img(r, s(shop, "ShopLogo")));
            return ok(info);
        });
        route("/User/GetCartQty", r -> ok(obj("cartnum", cartCount(cart(r, false)))));
        route("/Product/Category", r -> {
            JsonArray list = new JsonArray();
            int rank = 0;
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("img", img(r, s(c, "img")));
                c.addProperty("PageId", s(c, "Categoryid"));
                c.addProperty("rank", rank++);
                list.add(c);
            }
            return ok(obj("keyword", s(seed.getAsJsonObject("home"), "keyword"), "list", list));
        });
        route("/Product/CategoryProducts", r -> {
            JsonObject cat = find(seed.getAsJsonArray("categories"), "Categoryid", r.p("categoryid"));
            if (cat == null) return fail("0", "分类不存在");
            int page = Math.max(1, parseInt(r.p("page"), 1)), size = Math.max(1, parseInt(r.p("pagesize"), 10));
            JsonArray list = new JsonArray();
            List<String> codes = categoryCodes(s(cat, "Categoryid"));
            for (int i = (page - 1) * size; i < Math.min(codes.size(), page * size); i++) {
                JsonObject p = product(codes.get(i));
                list.add(obj("ProductCode", s(p, "code"), "ProductName", s(p, "name"), "ProductOtherName", s(p, "other"), "Img", img(r, p.getAsJsonArray("images").get(0).getAsString()),
                        "Price", priceNow(specOf(s(p, "code"))), "VPrice", s(p, "vprice"), "MarketPrice", "0", "LabelType", 0, "PriceLabel", ""));
            }
            return ok(obj("CategoryName", s(cat, "CategoryName"), "keyword", s(seed.getAsJsonObject("home"), "keyword"), "ProductList", list));
        });
        route("/Square/Like", r -> {
            JsonObject post = find(posts, "SquareId", r.p("SquareId")), u = user(r.p("UserId"));
            if (post == null || u == null) return fail("0", post == null ? "动态不存在" : "请先登录");
            JsonArray likes = post.has("likes") ? post.getAsJsonArray("likes") : new JsonArray();
            if (!likes.remove(u.get("Userid"))) likes.add(u.get("Userid"));
            post.add("likes", likes);
            return ok(obj());
        });
        route("/Square/Comment", r -> {
            JsonObject post = find(posts, "SquareId", r.p("SquareId")), u = user(r.p("UserId"));
            if (post == null || u == null) return fail("0", post == null ? "动态不存在" : "请先登录");
            if (r.p("CommentContent").isEmpty()) return fail("0", "请输入评论内容");
            JsonArray comments = post.has("comments") ? post.getAsJsonArray("comments") : new JsonArray();
            comments.add(obj("CommentId", nextId(""), "UserId", s(u, "Userid"), "CommentContent", r.p("CommentContent"),
                    "RCommentId", r.p("RCommentId"), "RUserId", r.p("RCommentUserId"), "AddDate", now()));
            post.add("comments", comments);
            return ok(obj());
        });
        route("/Square/CommentList", r -> {
            JsonObject post = find(posts, "SquareId", r.p("SquareId"));
            if (post == null) return fail("0", "动态不存在");
            JsonArray list = new JsonArray(), comments = post.has("comments") ? post.getAsJsonArray("comments") : new JsonArray();
            if (parseInt(r.p("pageIndex"), 1) <= 1) for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject().deepCopy(), author = user(s(c, "UserId")), ru = user(s(c, "RUserId"));
                JsonObject replied = find(comments, "CommentId", s(c, "RCommentId"));
                c.addProperty("SquareId", s(post, "SquareId"));
                c.addProperty("NickName", s(author, "nickName"));
                c.addProperty("UserHead", img(r, s(author, "Head")));
                c.addProperty("RNickName", s(ru, "nickName"));
                c.addProperty("RUserHead", img(r, s(ru, "Head")));
                c.addProperty("RCommentContent", s(replied, "CommentContent"));
                c.addProperty("RAddDate", s(replied, "AddDate"));
                list.add(c);
            }
            return ok(obj("CommentNum", String.valueOf(comments.size()), "list", list));
        });
        route("/Account/GetUserInfoV1", r -> {
            JsonObject u = caller(r) != null ? caller(r) : user(r.p("userid"));
            if (u == null) return fail("2", "请先登录");
            int unpaid = 0, coupons = 0, fans = 0;
            for (JsonObject o : orders) if (s(o, "userId").equals(s(u, "Userid")) && o.get("Status").getAsInt() == 0) unpaid++;
            for (JsonElement e : userCoupons) if (s(e.getAsJsonObject(), "userId").equals(s(u, "Userid")) && e.getAsJsonObject().get("Status").getAsInt() == 0) coupons++;
            // the fans of a shop owner are the users who buy through the shop (as /account/MyCustomerList lists them)
            for (JsonElement e : users) if (e != u && "1".equals(s(u, "IsShop")) && s(e.getAsJsonObject(), "rsShopId").equals(s(u, "ShopId"))) fans++;
            return ok(obj("Userid", s(u, "Userid"), "nickName", s(u, "nickName"), "Mobile", s(u, "Mobile"), "TrueName", s(u, "PersonName"),
                    "Head", img(r, s(u, "Head")), "HeadImg", img(r, s(u, "Head")), "Sex", 0,
                    "CouponCount", coupons, "VoucherCount", 0, "ShareCouponCount", 0, "CustomerCount", fans,
                    "StatusSum", obj("DFK", unpaid), "IsSigin", false,
                    "InvitationStr", "", "TuiJianStr", "", "NewInvitationStr", "", "NewTuiJianStr", "", "IsShowHelp", 0));
        });
        route("/Shop/GetShopCardsInfo", r -> {
            JsonObject shop = shop(r.p("ShopId"));
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject u = user(r.p("UserId"));
            // the contract is the shop owner's: renewal opens in its last 90 days; a gold shop that met its target is offered the super level
            boolean owner = u != null && "1".equals(s(u, "IsShop")) && s(u, "ShopId").equals(s(shop, "ShopId"));
            boolean renew = owner && parseInt(s(shop, "DaysLeft"), 0) < 90;
            BigDecimal sold = shopRoutes.sales(shop); // what the shop's paid orders sold, as the back office's 完成金额
            boolean zuoYue = owner && "3".equals(s(u, "UserRatingId")) && sold.compareTo(new BigDecimal(s(shop, "TargetAmount"))) >= 0;
            // the savings chart: the user's paid orders saved their products' list prices (vprice) less what was paid; the goods of a prize or
            // referral reward order count at their price; a redeemed gift's line counts as its points exchange (MineRoutes), not here
            BigDecimal shelf = BigDecimal.ZERO, reward = BigDecimal.ZERO, recommend = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                if (u == null || !s(o, "userId").equals(s(u, "Userid")) || o.get("Status").getAsInt() <= 0) continue;
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject l = e.getAsJsonObject();
                    BigDecimal qty = new BigDecimal(l.get("qty").getAsInt()), worth = new BigDecimal(s(specOf(s(l, "sku")), "price")).multiply(qty);
                    if ("奖品订单".equals(s(o, "remark"))) reward = reward.add(worth);
                    else if ("推荐奖励".equals(s(o, "remark"))) recommend = recommend.add(worth);
                    else if (!l.has("points")) shelf = shelf.add(new BigDecimal(s(product(s(l, "sku")), "vprice")).subtract(new BigDecimal(s(l, "price"))).max(BigDecimal.ZERO).multiply(qty));
                }
            }
            // the countdown reads years, months, days, hours
            java.time.Period left = java.time.Period.between(java.time.LocalDate.now().plusDays(1), contractEnd(shop));
            JsonObject gold = obj("ProcessTask", sold.divide(new BigDecimal(s(shop, "TargetAmount")), 4, java.math.RoundingMode.DOWN).toPlainString(),
                    "ContractStartDate", contractStart(shop).toString(), "ContractOffDate", left.getYears() + "," + left.getMonths() + "," + left.getDays() + "," + (24 - java.time.LocalTime.now().getHour()));
            // ShopId is the user's own shop ("0" for none), which the app takes on when it holds none
            return ok(obj("SalesAmount", money(sold), "TargetAmount", s(shop, "TargetAmount"), "ShopId", u == null ? s(shop, "ShopId") : s(u, "ShopId"),
                    "UserRatingId", u == null ? "0" : s(u, "UserRatingId"), "PersonName", s(shop, "PersonName"), "ShopLogo", img(r, s(shop, "ShopLogo")),
                    "IsShowZuoYue", zuoYue ? 1 : 0, "ShowZuoYueStr", zuoYue ? "恭喜您完成年度目标¥" + s(shop, "TargetAmount") + "，可升级为卓越店主" : "",
                    "ContractDesc", "", "GoldVipInfo", gold, "ShelfProfit", shelf.doubleValue(), "RewardProfit", reward.doubleValue(), "RecommendProfit", recommend.doubleValue(),
                    "TotalProfit", shelf.add(reward).add(recommend).doubleValue(), "IsShowGold", shopRoutes.kingRuns() ? 1 : 0, "RenewalTag", renew ? 1 : 0, "ShopIntroduct", s(shop, "ShopName")));
        });
        route("/UserCenter/IndexShopInfo", r -> {
            JsonObject shop = shop(r.p("shopid"));
            if (shop == null) return fail("0", "店铺不存在");
            // the share-app page (AppImg) and the newest build's download, which the app shares and copies
            String download = "http://" + r.host + "/apk/" + s(seed.getAsJsonObject("appVersion"), "file");
            return ok(obj("UserRatingId", s(shop, "UserRatingId"), "LevelId", s(shop, "LevelId"), "QRCode", "", "ShopUrl", "http://" + r.host + "/h5/shop?shopcode=" + s(shop, "ShopCode"),
                    "AppImg", "http://" + r.host + "/h5/app?shopcode=" + s(shop, "ShopCode"), "AppDL", download, "ShopName", s(shop, "ShopName"), "target", s(shop, "TargetAmount"), "leveUp", "",
                    "AppShareTitle", s(shop, "ShopName"), "AppShareDescri", "", "ShopLogo", img(r, s(shop, "ShopLogo")), "SendAppTuBiao", img(r, s(shop, "ShopLogo")),
                    "SendAppImg", img(r, s(shop, "ShopLogo")), "SendAppLink", download, "percent", 0, "UserRatingName", s(shop, "UserRatingName")));
        });
        page("/h5/app", r -> {
            JsonObject shop = find(seed.getAsJsonArray("shops"), "ShopCode", r.p("shopcode")), v = seed.getAsJsonObject("appVersion");
            return shop == null ? "<p>店铺不存在</p>" : "<h3>" + s(shop, "ShopName") + "</h3><p>下载APP " + s(v, "code") + "</p><p><a href=\"/apk/" + s(v, "file") + "\">下载</a></p>";
        });
        page("/h5/shop", r -> {
            JsonObject shop = find(seed.getAsJsonArray("shops"), "ShopCode", r.p("shopcode"));
            return shop == null ? "<p>店铺不存在</p>" : "<h3>" + s(shop, "ShopName") + "</h3><p>店主：" + s(shop, "PersonName") + "</p><p>地址：" + s(shop, "ShopDz") + "</p>";
        });
        route("/Coupon/VipCouponsList", r -> {
            JsonObject u = user(r.p("UserId"));
            if (u == null) return fail("0", "用户不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                list.add(obj("CouponId", s(c, "CouponId"), "Price", s(c, "Price"), "Title", s(c, "Title"), "Tips", s(c, "Tips"), "DrawCount", drawn(u, c)));
            }
            return ok(obj("isShowCard", true, "tip", "会员专享券", "list", list));
        });
        route("/Coupon/OneKeyDrawVipCoupons", r -> {
            JsonObject u = user(r.p("UserId"));
            if (u == null) return fail("0", "用户不存在");
            int n = 0;
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (drawn(u, c) >= c.get("DrawCount").getAsInt()) continue;
                userCoupons.add(obj("Id", nextId(""), "userId", s(u, "Userid"), "CouponId", s(c, "CouponId"), "CouponName", s(c, "Title"), "Price", s(c, "Price"),
                        "satisfyprice", s(c, "satisfyprice"), "Begintime", s(c, "Begintime"), "Endtime", s(c, "Endtime"), "Remarks", s(c, "Remarks"), "Status", 0));
                n++;
            }
            return n == 0 ? fail("0", "会员券已全部领取") : ok(obj("info", "成功领取" + n + "张会员券"));
        });
    }

    /** How many of a coupon the user has drawn. */
    private int drawn(JsonObject u, JsonObject coupon) {
        int n = 0;
        for (JsonElement e : userCoupons)
            if (s(e.getAsJsonObject(), "userId").equals(s(u, "Userid")) && s(e.getAsJsonObject(), "CouponId").equals(s(coupon, "CouponId"))) n++;
        return n;
    }

    JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return fail("0", "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[pellemex-server] SMS code for " + phone + ": " + code);
        return ok(obj());
    }

    JsonObject login(Req r, JsonObject u) {
        if (!r.p("login_token").isEmpty()) tokens.put(r.p("login_token"), s(u, "Userid"));
        return ok(persionUser(r, u));
    }

    /** The end of a shop's contract, DaysLeft days from now. */
    static java.time.LocalDate contractEnd(JsonObject shop) {
        return java.time.LocalDate.now().plusDays(parseInt(s(shop, "DaysLeft"), 0));
    }

    /** The start of a shop's contract, of whole years ending at contractEnd. */
    static java.time.LocalDate contractStart(JsonObject shop) {
        java.time.LocalDate end = contractEnd(shop);
        return end.minusYears(java.time.Period.between(java.time.LocalDate.now().plusDays(1), end).getYears() + 1);
    }

    /** The app's user: ShopId the shop the user owns ("0" for none), rsShopId the shop the user buys through and reLoginName its login name, the invitation code the cart shows too. */
    JsonObject persionUser(Req r, JsonObject u) {
        JsonObject shop = shop(s(u, "rsShopId"));
        return obj("Userid", s(u, "Userid"), "Username", s(u, "Mobile"), "LoginName", s(u, "Mobile"), "Mobile", s(u, "Mobile"),
                "nickName", s(u, "nickName"), "PersonName", s(u, "PersonName"), "Head", img(r, s(u, "Head")), "ShopId", s(u, "ShopId"),
                "rsShopId", s(u, "rsShopId"), "ShopCode", s(shop, "ShopCode"), "ShareShopCode", s(shop, "ShopCode"), "IsShop", s(u, "IsShop"),
                "IsSSL", 0, "IsSuperLife", s(u, "IsSuperLife").isEmpty() ? "0" : s(u, "IsSuperLife"), "UserRatingId", s(u, "UserRatingId"), "status", "1", "pwdMsg", "", "reLoginName", s(shop, "LoginName"));
    }

    private List<String> categoryCodes(String categoryId) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("products"))
            if (s(e.getAsJsonObject(), "category").equals(categoryId)) codes.add(s(e.getAsJsonObject(), "code"));
        return codes;
    }

    /** A vertical two-column product module (ModuleType 3) as the home list renders it. */
    JsonObject productModule(Req r, String title, List<String> codes) {
        JsonArray module = new JsonArray();
        for (String code : codes) {
            JsonObject p = product(code);
            int stock = 0;
            for (JsonElement sp : p.getAsJsonArray("specs")) stock += sp.getAsJsonObject().get("stock").getAsInt();
            module.add(obj("LinkType", "1", "Code", code, "SellOut", 1, "Product", obj("ProductCode", code, "ProductName", s(p, "name"),
                    "productOtherName", s(p, "other"), "Img", img(r, p.getAsJsonArray("images").get(0).getAsString()), "HImg", "",
                    "Price", priceNow(specOf(code)), "vprice", s(p, "vprice"), "MarketPrice", "0", "GoldPrice", "0", "PriceLabel", "", "LabelType", 0,
                    "Stock", stock, "Homeicon", "", "HomeFontcolor", "", "HomeBgcolor", "")));
        }
        return obj("ModuleType", 3, "Title", title, "showline", 1, "Module", module);
    }

    JsonObject squareContent(Req r, JsonObject post, String viewerId) {
        JsonObject author = user(s(post, "UserId"));
        JsonArray imgs = new JsonArray(), products = new JsonArray();
        for (JsonElement e : post.getAsJsonArray("Imgs")) imgs.add(obj("Imgurl", img(r, e.getAsString()), "videoimg", "", "UploadType", 0));
        for (JsonElement e : post.getAsJsonArray("products")) {
            JsonObject p = product(e.getAsString());
            if (p != null) products.add(obj("ProductCode", s(p, "code"), "Sprice", s(p, "price"), "ProductImg",
                    img(r, p.getAsJsonArray("images").get(0).getAsString()), "ProductName", s(p, "name")));
        }
        JsonArray likes = post.has("likes") ? post.getAsJsonArray("likes") : new JsonArray();
        JsonArray comments = post.has("comments") ? post.getAsJsonArray("comments") : new JsonArray();
        return obj("SquareId", s(post, "SquareId"), "UserId", s(post, "UserId"), "NickName", s(author, "nickName"),
                "UserHead", img(r, s(author, "Head")), "AddDate", s(post, "AddDate"), "SquareContent", s(post, "SquareContent"),
                "IsSquare", "", "Istop", "", "IsSelected", "", "Imgs", imgs, "SquareProductList", products,
                "LikeNum", post.get("LikeNum").getAsInt() + likes.size(), "CommentNum", comments.size(),
                "IsLike", likes.contains(new com.google.gson.JsonPrimitive(viewerId)) ? 1 : 0, "DownNum", post.get("DownNum").getAsInt(), "IsCare", 0);
    }

    static int parseInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---- product, cart, checkout, orders, addresses, pay ----

    /** The cart of the calling user, else the guest cart the CartId names (made when asked to). */
    private String cartKey(Req r, boolean create) {
        JsonObject u = caller(r);
        String key = u != null ? "U" + s(u, "Userid") : r.p("CartId");
        if (key.isEmpty() && create) key = nextId("G");
        return key;
    }

    private Map<String, Line> cart(Req r, boolean create) {
        String key = cartKey(r, create);
        return key.isEmpty() ? new LinkedHashMap<>() : carts.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    private static int cartCount(Map<String, Line> cart) {
        int n = 0;
        for (Line l : cart.values()) n += l.qty;
        return n;
    }

    private JsonObject cartBean(Req r, String key) {
        Map<String, Line> cart = carts.computeIfAbsent(key, k -> new LinkedHashMap<>());
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO, cut = BigDecimal.ZERO;
        JsonArray checked = new JsonArray();
        for (Map.Entry<String, Line> e : cart.entrySet()) {
            String sku = e.getKey().replace("#", "");
            JsonObject p = product(sku), sp = specOf(sku);
            Line l = e.getValue();
            String each = l.points > 0 ? "0.00" : priceNow(sp); // a gift's line is paid in points, at the redeem
            BigDecimal price = new BigDecimal(each);
            if (l.checked) {
                total = total.add(price.multiply(BigDecimal.valueOf(l.qty)));
                checked.add(obj("sku", sku));
            }
            JsonObject st = store(s(p, "store"));
            byStore.computeIfAbsent(s(st, "StoreId"), k -> new JsonArray()).add(obj("ProductCode", sku, "Name", s(p, "name"),
                    "Img", img(r, p.getAsJsonArray("images").get(0).getAsString()), "Color", s(sp, "color") + " " + s(sp, "hue"),
                    "Qty", String.valueOf(l.qty), "Price", each, "SingleSuperPrice", each, "Integral", String.valueOf(l.points),
                    "SuperPrice", money(price.multiply(BigDecimal.valueOf(l.qty))), "Stock", sp.get("stock").getAsLong(), "Ischecked", l.checked,
                    "IsShow", "1", "IsGray", false, "StoreId", s(st, "StoreId"), "StoreName", s(st, "StoreName"), "ProductType", l.points > 0 ? 2 : 0,
                    "Freight", 0, "IsShowDialog", 0, "IsShowStore", 0, "AddTime", "", "Remark", "", "IsOrder", "0"));
        }
        JsonArray spit = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
            JsonObject st = store(e.getKey());
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement i : e.getValue())
                if (i.getAsJsonObject().get("Ischecked").getAsBoolean()) sum = sum.add(new BigDecimal(s(i.getAsJsonObject(), "SuperPrice")));
            BigDecimal left = new BigDecimal(s(st, "FreeShipping")).subtract(sum);
            JsonObject best = storeCut(e.getKey(), sum, checked); // as checkout takes it off
            if (best != null) cut = cut.add(best.get("Discount").getAsBigDecimal());
            spit.add(obj("StoreId", e.getKey(), "StoreName", s(st, "StoreName"), "OrderName", s(st, "StoreName"), "OrderPrice", money(sum),
                    "FreeShippString", left.signum() > 0 ? "满" + s(st, "FreeShipping") + "元包邮，还差" + money(left) + "元" : "已满" + s(st, "FreeShipping") + "元包邮",
                    "Freight", freight(e.getKey(), sum).doubleValue(), "Remark", "", "IsShowDialog", 0, "Dialogs", new JsonArray(), "IsShowStore", 1, "Items", e.getValue()));
        }
        JsonObject u = key.startsWith("U") ? user(key.substring(1)) : null;
        JsonObject shop = u == null ? null : shop(s(u, "rsShopId"));
        JsonObject shopJson = shop == null ? null : obj("ShopId", parseInt(s(shop, "ShopId"), 0), "UserRatingId", shop.get("UserRatingId"),
                "ShopLogo", img(r, s(shop, "ShopLogo")), "ShopName", s(shop, "ShopName"), "LoginName", s(shop, "LoginName"));
        return obj("Cart", obj("CartId", key, "CartPrice", money(total.subtract(cut)), "YouHui", money(cut), "CartUNM", cartCount(cart), "PromotionsString", "",
                "FreeShippString", "", "Shop", shopJson, "SpitOrders", spit, "InvalidItems", new JsonArray(), "AppliedPromotions", new JsonArray()));
    }

    /** A store promotion's words 满N元减M: N, then M. */
    private static final java.util.regex.Pattern CUT = java.util.regex.Pattern.compile("满(\\d+(?:\\.\\d+)?)元减(\\d+(?:\\.\\d+)?)");

    /**
     * The largest of a store's 满N元减M (storePromotions) its goods worth sum reach, as {Alias, Discount}; null for none,
     * and for lines that hold a pre-sale spec (a pre-sale order's detail shows no promotion).
     */
    JsonObject storeCut(String storeId, BigDecimal sum, JsonArray lines) {
        JsonObject best = null;
        JsonElement promos = presale(obj("lines", lines)) ? null : seed.getAsJsonObject("storePromotions").get(storeId);
        if (promos != null) for (JsonElement pr : promos.getAsJsonArray()) {
            java.util.regex.Matcher m = CUT.matcher(pr.getAsString());
            if (m.matches() && sum.compareTo(new BigDecimal(m.group(1))) >= 0 && (best == null || new BigDecimal(m.group(2)).compareTo(best.get("Discount").getAsBigDecimal()) > 0))
                best = obj("Alias", pr.getAsString(), "Discount", money(new BigDecimal(m.group(2))));
        }
        return best;
    }

    /** A store's freight for goods worth sum: none for nothing or from its free-shipping threshold on. */
    BigDecimal freight(String storeId, BigDecimal sum) {
        JsonObject st = store(storeId);
        return sum.signum() == 0 || sum.compareTo(new BigDecimal(s(st, "FreeShipping"))) >= 0 ? BigDecimal.ZERO : new BigDecimal(s(st, "Freight"));
    }

    /** Puts a redeemed gift into the user's cart as a points line, at its points a piece. */
    void addGift(String userId, String sku, int qty, int points) {
        Line l = carts.computeIfAbsent("U" + userId, k -> new LinkedHashMap<>()).computeIfAbsent(sku + "#", k -> new Line());
        l.qty += qty;
        l.points = points;
    }

    /** Applies a change to the lines the request names (sku, or Skus comma-separated; with isPoint "true" their points lines), then answers the cart. */
    private JsonObject cartChange(Req r, java.util.function.BiConsumer<Map<String, Line>, String> change, boolean allLines) {
        String key = cartKey(r, false);
        Map<String, Line> cart = carts.get(key);
        if (cart == null) return fail("0", "购物车不存在");
        if (allLines) {
            for (String sku : new ArrayList<>(cart.keySet())) change.accept(cart, sku);
        } else {
            String skus = r.p("sku").isEmpty() ? r.p("Skus") : r.p("sku");
            if (skus.isEmpty()) return fail("0", "缺少商品");
            for (String sku : skus.split(",")) {
                String k = sku.trim() + ("true".equals(r.p("isPoint")) ? "#" : "");
                if (!cart.containsKey(k)) return fail("0", "购物车中没有该商品");
                change.accept(cart, k);
            }
        }
        return ok(cartBean(r, key));
    }

    private void routeShopping() {
        route("/Product/Product", r -> {
            JsonObject p = product(r.p("sku"));
            if (p == null) return fail("0", "商品不存在或已下架");
            JsonObject sp = specOf(r.p("sku"));
            JsonArray scroll = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("images")) scroll.add(obj("ImgUrl", img(r, e.getAsString())));
            int stock = 0;
            for (JsonElement e : p.getAsJsonArray("specs")) stock += e.getAsJsonObject().get("stock").getAsInt();
            JsonObject cat = find(seed.getAsJsonArray("categories"), "Categoryid", s(p, "category"));
            String first = img(r, p.getAsJsonArray("images").get(0).getAsString());
            JsonObject group = find(seed.getAsJsonArray("groups"), "sku", s(sp, "sku")), pre = find(seed.getAsJsonArray("presale"), "sku", s(sp, "sku"));
            String vprice = new BigDecimal(s(p, "vprice")).compareTo(new BigDecimal(s(sp, "price"))) > 0 ? s(p, "vprice") : "0"; // the product's list price, only for a spec it is above
            JsonObject product = obj("ID", parseInt(s(p, "code").replaceAll("\\D", ""), 0), "productname", s(p, "name"), "productcode", s(sp, "sku"),
                    "productOtherName", s(p, "other"), "Img", first, "productImg", first, "ProductType", pre == null ? "0" : "1", "stock", stock, "sumstock", stock, "sumstatus", stock > 0 ? 1 : 0,
                    "price", priceNow(sp), "vprice", vprice, "sprice", priceNow(sp), "MarketPrice", "0", "Unit", s(p, "unit"),
                    "minbuy", 1, "Description", s(p, "description"), "Describe", s(p, "description"), "issale", true, "status", 1,
                    "Color", s(sp, "color"), "hue", s(sp, "hue"), "StoreName", s(store(s(p, "store")), "StoreName"),
                    "Categoryid", parseInt(s(p, "category"), 0), "CategoryName", s(cat, "CategoryName"), "ScrollImgList", scroll,
                    "IsCollection", false, "TimeNow", now(), "ShareImg", "http://" + r.host + "/Poster/Product/", "VipShareImg", first, "xiaochengxuShareUrl", "",
                    "Minprice", priceNow(sp), "Maxprice", priceNow(sp), "PriceLabel", "", "IsVipBuy", "0", "IsOrder", false,
                    "hasStyle", false, "styleId", "", "RuleDes", new JsonArray(), "saleCount", p.get("sold").getAsInt(), "collectionCount", 0, "IsShowGroup", group == null ? 0 : 1,
                    "GroupId", group == null ? "0" : s(group, "GroupId"), "VideoId", 0, "IsActivity", 0, "ChanceState", "0", "ChanceMsg", "",
                    "gold_sprice", priceNow(sp), "gold_vprice", vprice, "HasStardand", find(seed.getAsJsonArray("standards"), "category", s(p, "category")) == null ? "0" : "1",
                    "IsShowMarketTips", p.has("marketTips") ? 1 : 0, "MarketTips", s(p, "marketTips"), "MarketTipsIcon", img(r, s(p, "marketTipsIcon")));
            List<String> services = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("services")) services.add(s(e.getAsJsonObject(), "ProductServiceName"));
            product.addProperty("ProductServiceNames", String.join(",", services));
            long now = System.currentTimeMillis();
            for (JsonElement e : seed.getAsJsonArray("flashSales")) {
                JsonObject f = e.getAsJsonObject();
                long start = now / 3600000 * 3600000 + f.get("startHours").getAsLong() * 3600000, end = start + f.get("hours").getAsLong() * 3600000;
                String at = new java.text.SimpleDateFormat("HH:mm").format(new Date(start));
                JsonObject item = find(f.getAsJsonArray("items"), "sku", s(sp, "sku"));
                if (item != null && flashLeft(item) > 0) // a sale's 限量/仅剩 is its own count, as the flash list's Stock; a sale with none left is sent no more
                    for (Object[] kv : new Object[][]{{"PurState", now >= start ? 2 : 1}, {"CountDown", ((now >= start ? end : start) - now) / 1000},
                            {"PTimeLimit", at}, {"StartTimeTips", at + " 开抢"}, {"sumstock", flashLeft(item)}})
                        product.add((String) kv[0], GSON.toJsonTree(kv[1]));
            }
            JsonObject hot = find(seed.getAsJsonArray("hotLists"), "category", s(p, "category"));
            if (hot != null) {
                int rank = 1;
                for (JsonElement e : seed.getAsJsonArray("products"))
                    if (s(e.getAsJsonObject(), "category").equals(s(p, "category")) && e.getAsJsonObject().get("sold").getAsInt() > p.get("sold").getAsInt()) rank++;
                for (Object[] kv : new Object[][]{{"HotProductId", hot.get("HotProductId").getAsLong()}, {"HotName", s(hot, "HotName") + "热销榜"},
                        {"HotProductSort", rank}, {"HotProductSortString", "第" + rank + "名"}})
                    product.add((String) kv[0], GSON.toJsonTree(kv[1]));
            }
            if (group != null) {
                int joined = 0;
                for (JsonElement e : seed.getAsJsonArray("groupLogs"))
                    if (s(e.getAsJsonObject(), "GroupId").equals(s(group, "GroupId"))) joined += e.getAsJsonObject().getAsJsonArray("users").size();
                for (Object[] kv : new Object[][]{{"GroupPrice", s(group, "Price")}, {"GroupOldPrice", s(sp, "price")}, {"GroupPersons", s(group, "Persons")},
                        {"GroupCount", String.valueOf(joined)}, {"GroupStatus", 1}, {"GroupRole", "http://" + r.host + "/h5/group?id=" + s(group, "GroupId")}, {"GroupTips", s(group, "Persons") + "人成团，" + s(group, "hours") + "小时内未成团自动退款"}})
                    product.add((String) kv[0], GSON.toJsonTree(kv[1]));
            }
            if (pre != null) {
                int reserved = 0; // what orders standing with their deposit paid reserved of the spec
                for (JsonObject o : orders) if (depositPaid(o) && o.get("Status").getAsInt() != -1) for (JsonElement e : o.getAsJsonArray("lines"))
                    if (s(e.getAsJsonObject(), "sku").equals(s(pre, "sku"))) reserved += e.getAsJsonObject().get("qty").getAsInt();
                for (Object[] kv : new Object[][]{{"StarAmout", s(pre, "deposit")}, {"StarStatus", "1"}, {"StarDepCountDown", 2 * 86400}, {"DisAmount", offset(pre)},
                        {"ReserveCount", String.valueOf(reserved)}, {"TailBeginTime", "定金支付后"}, {"TailEndTime", "7天内"}, {"StarBtnColor", ""}, {"StarBanner", ""}, {"StarImg", ""},
                        {"RuleDes", new String[]{"先付定金" + s(pre, "deposit") + "元", "再付尾款", "定金不退"}}})
                    product.add((String) kv[0], GSON.toJsonTree(kv[1]));
            }
            JsonObject promos = seed.getAsJsonObject("storePromotions");
            String promotion = promos.has(s(p, "store")) ? String.join("；", GSON.fromJson(promos.get(s(p, "store")), String[].class)) : "";
            return ok(obj("CartUNM", cartCount(cart(r, false)), "promotion", promotion, "serviceList", new JsonArray(),
                    "FreightConfigEntity", obj("Id", 1, "FreightName", "包邮", "Freight", 0, "FreeQuantity", 1, "freeFreightPrice", 0, "Freightdec", "全场包邮"),
                    "product", product));
        });
        route("/Product/GetCHProductCude", r -> {
            JsonObject p = product(r.p("ProductCode"));
            if (p == null) return fail("0", "商品不存在或已下架");
            JsonObject cur = specOf(r.p("ProductCode"));
            String color = r.p("color").isEmpty() ? s(cur, "color") : r.p("color"), hue = r.p("hue").isEmpty() ? s(cur, "hue") : r.p("hue");
            JsonObject chosen = null;
            for (JsonElement e : p.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                if (s(sp, "color").equals(color) && (chosen == null || s(sp, "hue").equals(hue))) chosen = sp;
            }
            if (chosen == null) chosen = cur;
            JsonArray colors = new JsonArray(), hues = new JsonArray();
            List<String> seenC = new ArrayList<>(), seenH = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                if (!seenC.contains(s(sp, "color"))) {
                    seenC.add(s(sp, "color"));
                    colors.add(obj("Color", s(sp, "color"), "Selected", s(sp, "color").equals(s(chosen, "color")) ? 1 : 0, "Status", "1"));
                }
                if (s(sp, "color").equals(s(chosen, "color")) && !seenH.contains(s(sp, "hue"))) {
                    seenH.add(s(sp, "hue"));
                    hues.add(obj("Hue", s(sp, "hue"), "Selected", s(sp, "hue").equals(s(chosen, "hue")) ? 1 : 0,
                            "Status", sp.get("stock").getAsInt() > 0 ? "1" : "0"));
                }
            }
            return ok(obj("modelcolor", colors, "modelhue", hues, "Color", "", "Hue", "",
                    "modelproduct", obj("ProductCode", s(chosen, "sku"), "Color", s(chosen, "color"), "Hue", s(chosen, "hue"), "ischecked", 1,
                            "price", priceNow(chosen), "sprice", priceNow(chosen), "vprice", s(p, "vprice"), "GoldPrice", "0", "gold_price", "0",
                            "dg", 0, "stock", chosen.get("stock").getAsInt(), "OtherStock", 0, "productOtherName", s(p, "other"),
                            "ProductName", s(p, "name"), "img", img(r, p.getAsJsonArray("images").get(0).getAsString()), "styleImg", "",
                            "status", 1, "qt", "1", "ChanceState", 0, "ChanceMsg", "", "IsVipBuy", "0", "ReserveCount", 0, "GroupCount", 0,
                            "LimitCount", 0, "LimitCountTips", "", "StyleId", "", "WeekVersion", 0, "WeekCount", 0)));
        });
        route("/MyCart/Index", r -> ok(cartBean(r, cartKey(r, true))));
        route("/MyCart/AddItem", r -> {
            JsonObject sp = specOf(r.p("sku"));
            if (sp == null) return fail("0", "商品不存在或已下架");
            int qty = Math.max(1, parseInt(r.p("qty"), 1));
            String key = cartKey(r, true);
            Line l = carts.computeIfAbsent(key, k -> new LinkedHashMap<>()).computeIfAbsent(s(sp, "sku"), k -> new Line());
            String refused = stockShort(sp, l.qty + qty);
            if (refused != null) {
                if (l.qty == 0) carts.get(key).remove(s(sp, "sku"));
                return fail("0", refused);
            }
            l.qty += qty;
            return ok(cartBean(r, key));
        });
        route("/MyCart/UpdateQty", r -> {
            int qty = parseInt(r.p("qty"), 0);
            if (qty < 1) return fail("0", "数量不正确");
            JsonObject sp = specOf(r.p("sku").isEmpty() ? "-" : r.p("sku"));
            String refused = sp == null ? null : stockShort(sp, qty);
            if (refused != null) return fail("0", refused);
            return cartChange(r, (c, sku) -> c.get(sku).qty = qty, false);
        });
        route("/MyCart/DeleteItem", r -> cartChange(r, Map::remove, false));
        route("/MyCart/BatchDeleteCart", r -> cartChange(r, Map::remove, false));
        route("/MyCart/CheckItem", r -> cartChange(r, (c, sku) -> c.get(sku).checked = true, false));
        route("/MyCart/NoCheckItem", r -> cartChange(r, (c, sku) -> c.get(sku).checked = false, false));
        route("/MyCart/CheckItemBatch", r -> cartChange(r, (c, sku) -> c.get(sku).checked = true, true));
        route("/MyCart/NoCheckItemBatch", r -> cartChange(r, (c, sku) -> c.get(sku).checked = false, true));
        route("/MyCart/CheckByStore", r -> {
            boolean check = "true".equalsIgnoreCase(r.p("check")) || "1".equals(r.p("check"));
            return cartChange(r, (c, sku) -> {
                if (s(product(sku.replace("#", "")), "store").equals(r.p("storeId"))) c.get(sku).checked = check;
            }, true);
        });
        route("/Shopping/OrderInfo", r -> {
            JsonObject u = caller(r);
            if (u == null) return fail("2", "请先登录");
            JsonObject recount = "0".equals(r.p("buytype")) && "1".equals(r.p("operation")) ? specOf(r.p("sku")) : null; // a cart line's new count, refused as /MyCart/UpdateQty refuses it
            String refused = recount == null ? null : stockShort(recount, parseInt(r.p("qty"), 1));
            if (refused != null) return fail("0", refused);
            Checkout c = new Checkout(r, u);
            if (c.lines.isEmpty()) return fail("0", "请选择要结算的商品");
            if (c.refused != null) return fail("0", c.refused);
            Map<String, JsonArray> byStore = new LinkedHashMap<>();
            for (JsonElement e : c.lines) {
                JsonObject l = e.getAsJsonObject(), p = product(s(l, "sku")), sp = specOf(s(l, "sku"));
                BigDecimal line = new BigDecimal(s(l, "price")).multiply(BigDecimal.valueOf(l.get("qty").getAsInt()));
                byStore.computeIfAbsent(s(p, "store"), k -> new JsonArray()).add(obj("ProductName", s(p, "name"), "ProductCode", s(l, "sku"),
                        "Color", s(sp, "color") + " " + s(sp, "hue"), "ProductQty", l.get("qty").getAsInt(), "Img", img(r, p.getAsJsonArray("images").get(0).getAsString()),
                        "sPrice", new BigDecimal(s(sp, "price")).compareTo(new BigDecimal(s(l, "price"))) != 0 ? s(sp, "price") : "0", "SingleSuperPrice", s(l, "price"), "Price", Double.parseDouble(s(l, "price")), "TotalPrice", money(line), "DiscountPrice", "0",
                        "IsShow", 1, "IsOrder", "0", "ProductType", l.has("points") ? 2 : 0, "Integral", s(l, "points"), "Freight", "0", "IsShowFreight", 0));
            }
            JsonArray spit = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
                String name = s(store(e.getKey()), "StoreName"), freight = money(c.freight.get(e.getKey()));
                spit.add(obj("StoreName", name, "OrderName", "", "TotalPrice", money(c.sums.get(e.getKey())), "TotalDiscount", money(c.cuts.get(e.getKey())), "Freight", freight,
                        "StoreFreight", "运费¥" + freight, "IsShowFreight", c.freight.get(e.getKey()).signum(), "IsShowStore", 1, "Dialogs", new JsonArray(), "Orders", e.getValue()));
            }
            JsonObject address = r.p("addressId").isEmpty() ? null : find(addresses, "AddressId", r.p("addressId"));
            if (address == null) for (JsonElement e : userAddresses(u)) if (e.getAsJsonObject().get("IsDefault").getAsInt() == 1) address = e.getAsJsonObject();
            double due = c.due.doubleValue();
            BigDecimal held = BigDecimal.ZERO;
            for (JsonObject v : c.coinsHeld) held = held.add(new BigDecimal(s(v, "VoucherBalance")));
            return ok(obj("model", obj("pay", jsonArray(obj("paymenttypeid", "12", "paymenttype", "微信支付", "paydec", "", "img", "", "requesturl", "")),
                    "AmountPrice", c.wallet.toPlainString(), "HuoPinZongJia", money(c.goods), "HuoPinPrice", c.goods.doubleValue(), "ShiJiYingFu", due, "ShiJiZhiFu", due,
                    "YINGFUSHOW", money(c.due), "ZongYunFei", c.freightSum.doubleValue(), "DianPuYouHui", c.cut.doubleValue(), "HuiYuanYouHui", 0, "QuanYouHui", c.coinsOff.doubleValue(),
                    "DisAmount", c.walletOff.doubleValue(), "TotalDiscount", money(c.couponOff.add(c.coinsOff)),
                    "CouponStr", c.coupon != null ? "-¥" + money(c.couponOff) : c.couponsHeld.size() + "张可用",
                    "VoucherStr", c.coinsOff.signum() > 0 ? "-¥" + money(c.coinsOff) : "可抵¥" + money(held),
                    "IsShowCoupon", !c.couponsHeld.isEmpty(), "IsShowVoucher", !c.coinsHeld.isEmpty(), "CardType", "", "Promotions", c.promotions,
                    "Agreement", new JsonArray(), "Dialogs", new JsonArray(), "IsShowDialog", 0, "IsShowSend", 0, "IsShowInvoice", c.invoiceable ? 1 : 0,
                    "InvoiceTitle", s(c.invoiceTitle, "InvoiceTitle"), "InvoiceRemark", c.invoiceable ? "订单完成后开具电子发票" : "",
                    "CouponId", s(c.coupon, "CouponId"), "CouponKeyId", s(c.coupon, "Id"), "CouponPrice", c.couponOff.doubleValue(), "GroupLogId", 0,
                    "AddressModel", address == null ? obj("AddressId", "0", "CityId", "") : addressData(address), "SpitOrders", spit)));
        });
        route("/Shopping/success", r -> {
            JsonObject u = caller(r);
            if (u == null) return fail("2", "请先登录");
            JsonObject address = find(addresses, "AddressId", r.p("AddressId"));
            if (address == null || !s(address, "userId").equals(s(u, "Userid"))) return fail("0", "请选择收货地址");
            Checkout c = new Checkout(r, u);
            if (c.lines.isEmpty()) return fail("0", "请选择要结算的商品");
            if (c.refused != null) return fail("0", c.refused);
            for (JsonElement e : c.lines)
                if (e.getAsJsonObject().get("qty").getAsInt() > specOf(s(e.getAsJsonObject(), "sku")).get("stock").getAsInt()) return fail("0", "库存不足");
            for (JsonElement e : c.lines) {
                JsonObject sp = specOf(s(e.getAsJsonObject(), "sku"));
                sp.addProperty("stock", sp.get("stock").getAsInt() - e.getAsJsonObject().get("qty").getAsInt());
            }
            if (!"1".equals(r.p("buytype")) && r.p("sku").isEmpty()) carts.get(cartKey(r, false)).values().removeIf(l -> l.checked);
            JsonObject order = obj("ordercode", new SimpleDateFormat("yyyyMMdd").format(new Date()) + nextId(""), "userId", s(u, "Userid"),
                    "Status", 0, "price", money(c.price), "goods", money(c.goods), "address", address.deepCopy(), "lines", c.lines, "PostTime", now(), "remark", r.p("customremark"),
                    "freight", money(c.freightSum), "cut", money(c.cut), "promotions", c.promotions, "walletOff", money(c.walletOff), "couponOff", money(c.couponOff), "coinsOff", money(c.coinsOff));
            orders.add(order);
            c.apply(order);
            // an order the wallet, town coins and coupon cover whole is paid: it waits for delivery (a pre-sale order, whose deposit they
            // cover, for its balance), and orderstate 2 opens the pay result
            boolean paid = c.due.signum() == 0;
            if (paid && presale(order)) order.addProperty("DepositPaid", true);
            else if (paid) order.addProperty("Status", 2);
            if (paid) order.addProperty("PayTime", now()); // when it was paid (a pre-sale's balance, paid later, sets it again)
            return ok(obj("OrderForms", obj("ordercode", s(order, "ordercode"), "orderstate", paid ? "2" : "1", "Status", "1", "Price", money(c.due),
                    "PaidPrice", c.walletOff.doubleValue(), "VoucherPrice", money(c.coinsOff), "SuperPriceSUM", "0", "transferprice", money(c.freightSum))));
        });
        route("/order/MyOrders", r -> {
            JsonObject u = caller(r);
            if (u == null) return fail("2", "请先登录");
            // Newest first, 10 a page: a later page starts after the order the ordercode cursor names, else at the
            // pageIndex-th ten; keyword finds an order by its code, its receiver or a product's name.
            List<JsonObject> found = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (s(o, "userId").equals(s(u, "Userid")) && (r.p("status").isEmpty() || r.p("status").equals(s(o, "Status")))
                        && (r.p("keyword").isEmpty() || s(o, "ordercode").contains(r.p("keyword")) || s(o.getAsJsonObject("address"), "FullName").contains(r.p("keyword"))
                        || orderNames(o).contains(r.p("keyword")))) found.add(o);
            }
            found.sort(NEWEST); // newest by date: the seeds are not stored in date order
            int from = (Math.max(1, parseInt(r.p("pageIndex"), 1)) - 1) * 10;
            if (from > 0 && !r.p("ordercode").isEmpty()) for (int i = 0; i < found.size(); i++) if (s(found.get(i), "ordercode").equals(r.p("ordercode"))) from = i + 1;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + 10); i++) list.add(orderView(r, found.get(i), false));
            return ok(obj("OrderList", list));
        });
        route("/order/detail", r -> {
            JsonObject o = ownOrder(r); // a shop's owner opens his shop's orders too (ShopRoutes)
            return o == null ? fail("0", "订单不存在") : ok(orderView(r, o, true));
        });
        route("/order/Cancel", r -> {
            JsonObject o = ownOrder(r);
            if (o == null) return fail("0", "订单不存在");
            if (o.get("Status").getAsInt() != 0) return fail("0", "该订单不能取消");
            if (depositPaid(o)) return fail("0", "定金不退，该订单不能取消");
            o.addProperty("Status", -1);
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject sp = specOf(s(e.getAsJsonObject(), "sku"));
                sp.addProperty("stock", sp.get("stock").getAsInt() + e.getAsJsonObject().get("qty").getAsInt());
            }
            // the wallet balance (of the order and of its balance order), the town coins and the coupon it used come back too
            JsonObject u = user(s(o, "userId"));
            for (String k : new String[]{"walletOff", "tailWalletOff"}) if (o.has(k)) u.addProperty("Amount", money(wallet(u).add(new BigDecimal(s(o, k)))));
            for (String k : new String[]{"walletOff", "tailWalletOff"}) if (o.has(k)) walletLine(u, o, new BigDecimal(s(o, k)));
            if (o.has("coins")) for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("coins").entrySet()) {
                JsonObject v = find(vouchers, "Cardid", e.getKey());
                BigDecimal balance = new BigDecimal(s(v, "VoucherBalance")).add(e.getValue().getAsBigDecimal());
                v.addProperty("VoucherBalance", money(balance));
                if (v.has("log")) v.getAsJsonArray("log").add(obj("CreateTime", now(), "OrderCode", s(o, "ordercode"), "ChangePrice", e.getValue().getAsDouble(),
                        "Balance", balance.doubleValue(), "info", "订单取消退回"));
            }
            JsonObject coupon = find(userCoupons, "Id", s(o, "couponKeyId"));
            if (coupon != null) coupon.addProperty("Status", 0);
            return ok(obj());
        });
        route("/address/list", r -> {
            JsonObject u = caller(r) != null ? caller(r) : find(users, "Mobile", r.p("username"));
            if (u == null) return fail("2", "请先登录");
            JsonArray list = new JsonArray();
            if (parseInt(r.p("pageIndex"), 1) <= 1)
                for (JsonElement e : userAddresses(u))
                    if (s(e.getAsJsonObject(), "FullName").contains(r.p("FullName"))) list.add(addressData(e.getAsJsonObject()));
            return ok(list);
        });
        route("address/Edit", r -> {
            JsonObject u = caller(r);
            if (u == null) return fail("2", "请先登录");
            if (r.p("fullname").isEmpty() || r.p("address").isEmpty() || r.p("mobilephone").isEmpty() || r.p("areaid").isEmpty())
                return fail("0", "请填写完整的收货信息");
            JsonObject a;
            if ("1".equals(r.p("type"))) {
                a = find(addresses, "AddressId", r.p("addressId"));
                if (a == null || !s(a, "userId").equals(s(u, "Userid"))) return fail("0", "地址不存在");
            } else {
                a = obj("AddressId", nextId(""), "userId", s(u, "Userid"), "ZipCode", "", "IsDefault", userAddresses(u).size() == 0 ? 1 : 0);
                addresses.add(a);
            }
            String[][] fields = {{"FullName", "fullname"}, {"Address", "address"}, {"ProvinceId", "provinceid"}, {"CityId", "cityid"},
                    {"AreaId", "areaid"}, {"Province", "provincename"}, {"City", "cityname"}, {"Area", "areaname"}, {"Mobile", "mobilephone"}, {"Telphone", "phone"}};
            for (String[] f : fields) a.addProperty(f[0], r.p(f[1]));
            if ("1".equals(r.p("isdefault"))) setDefault(u, s(a, "AddressId"));
            return ok(s(a, "AddressId"));
        });
        route("/address/del", r -> {
            JsonObject u = caller(r);
            JsonObject a = find(addresses, "AddressId", r.p("addressId"));
            if (u == null || a == null || !s(a, "userId").equals(s(u, "Userid"))) return fail("0", "地址不存在");
            addresses.remove(a);
            return ok(obj());
        });
        route("/address/setdefault", r -> {
            JsonObject u = caller(r);
            JsonObject a = find(addresses, "AddressId", r.p("addressid"));
            if (u == null || a == null || !s(a, "userId").equals(s(u, "Userid"))) return fail("0", "地址不存在");
            setDefault(u, s(a, "AddressId"));
            return ok(obj());
        });
        for (String pay : new String[]{"/WxPay/WxPay", "/Alipay/Alipay", "/WXPay/ContractWxPay", "/Alipay/ContractAlipay"})
            route(pay, r -> {
                if (!pay.contains("Contract") && orders.stream().noneMatch(x -> s(x, "ordercode").equals(r.p("ordercode")))) return fail("0", "订单不存在");
                String code = r.p("ordercode").isEmpty() ? r.p("OrderCode") : r.p("ordercode");
                JsonObject o = null;
                for (JsonObject x : orders) if (s(x, "ordercode").equals(code)) o = x;
                return unpaid(code, o == null ? "0.00" : due(o));
            });
    }

    /** Billing stand-in: no payment service here, so every pay request answers unpaid and the order stays unpaid. */
    private static JsonObject unpaid(String orderCode, String sum) {
        JsonObject o = fail("0", "支付服务不可用，订单未支付");
        o.add("data", obj("orderCode", orderCode, "paySum", sum, "PFType", "", "appId", "", "partnerId", "", "prepayId", "",
                "packageStr", "", "nonceStr", "", "timeStamp", "", "paySign", ""));
        return o;
    }

    /**
     * A checkout as the request names it: its lines at their price (a group buy's at the group price, a redeemed gift's at none), each store's goods and
     * freight, and what the coupon (CouponKeyId), town coins (giftcardno) and wallet (VirtualAccountIsEnabled) take off what is due.
     */
    class Checkout {
        final JsonObject u;
        final JsonArray lines = new JsonArray();
        final Map<String, BigDecimal> sums = new LinkedHashMap<>(), freight = new LinkedHashMap<>(), cuts = new LinkedHashMap<>();
        final JsonArray promotions = new JsonArray(); // the stores' 满N元减M their goods reach, as {Alias, Discount}
        final List<JsonObject> couponsHeld = new ArrayList<>(), coinsHeld = new ArrayList<>(), coinsUsed = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO, freightSum = BigDecimal.ZERO, cut = BigDecimal.ZERO, couponOff = BigDecimal.ZERO, coinsOff = BigDecimal.ZERO, walletOff, wallet, due, price;
        JsonObject coupon, invoiceTitle;
        boolean invoiceable = true;
        String refused; // a line beyond what its flash sale has left

        Checkout(Req r, JsonObject u) {
            this.u = u;
            JsonObject group = find(seed.getAsJsonArray("groups"), "GroupId", r.p("groupid"));
            for (Map.Entry<String, Line> e : orderItems(r).entrySet()) {
                String sku = e.getKey().replace("#", "");
                int qty = e.getValue().qty, points = e.getValue().points;
                boolean grouped = group != null && s(group, "sku").equals(sku);
                // a gift's points line costs no money (its points went at the redeem) and keeps its points a piece
                String price = points > 0 ? "0.00" : grouped ? s(group, "Price") : priceNow(specOf(sku));
                JsonObject line = obj("sku", sku, "qty", qty, "price", price, "flash", points == 0 && !grouped && flashItem(sku) != null);
                if (points > 0) line.addProperty("points", points);
                if (points == 0 && !grouped && refused == null) refused = flashShort(sku, qty);
                lines.add(line);
                String st = s(product(sku), "store");
                sums.merge(st, new BigDecimal(price).multiply(BigDecimal.valueOf(qty)), BigDecimal::add);
                invoiceable &= store(st).has("Invoice") && store(st).get("Invoice").getAsBoolean();
            }
            for (Map.Entry<String, BigDecimal> e : sums.entrySet()) {
                goods = goods.add(e.getValue());
                freight.put(e.getKey(), group != null && "包邮".equals(s(group, "FreeDelivery")) ? BigDecimal.ZERO : freight(e.getKey(), e.getValue()));
                freightSum = freightSum.add(freight.get(e.getKey()));
                JsonObject best = storeCut(e.getKey(), e.getValue(), lines); // a store's 满N元减M its goods reach
                cuts.put(e.getKey(), best == null ? BigDecimal.ZERO : best.get("Discount").getAsBigDecimal());
                cut = cut.add(cuts.get(e.getKey()));
                if (best != null) promotions.add(best);
            }
            for (JsonElement e : userCoupons) {
                JsonObject h = e.getAsJsonObject(), kind = find(seed.getAsJsonArray("coupons"), "CouponId", s(h, "CouponId"));
                // 满N元可用 counts the goods of the coupon's category (家居日用满299元可用), of every category when it names none
                boolean everyCategory = kind == null || !kind.has("category");
                BigDecimal base = everyCategory ? goods : BigDecimal.ZERO;
                for (JsonElement l : lines) if (!everyCategory && s(kind, "category").equals(s(product(s(l.getAsJsonObject(), "sku")), "category")))
                    base = base.add(new BigDecimal(s(l.getAsJsonObject(), "price")).multiply(BigDecimal.valueOf(l.getAsJsonObject().get("qty").getAsInt())));
                if (s(h, "userId").equals(s(u, "Userid")) && h.get("Status").getAsInt() == 0 && base.signum() > 0 && base.compareTo(new BigDecimal(s(h, "satisfyprice"))) >= 0) {
                    couponsHeld.add(h);
                    if (s(h, "Id").equals(r.p("CouponKeyId"))) coupon = h;
                }
            }
            if (coupon != null) couponOff = new BigDecimal(s(coupon, "Price")).min(goods.subtract(cut));
            BigDecimal left = goods.subtract(cut).subtract(couponOff);
            List<String> named = java.util.Arrays.asList(r.p("giftcardno").split(","));
            for (JsonElement e : vouchers) {
                JsonObject v = e.getAsJsonObject();
                if (!s(v, "userId").equals(s(u, "Userid")) || new BigDecimal(s(v, "VoucherBalance")).signum() == 0 || s(v, "Endtime").compareTo(now()) < 0) continue;
                coinsHeld.add(v);
                if (named.contains(s(v, "Cardid")) && left.compareTo(coinsOff) > 0) {
                    coinsUsed.add(v);
                    coinsOff = coinsOff.add(new BigDecimal(s(v, "VoucherBalance"))).min(left);
                }
            }
            price = left.subtract(coinsOff).add(freightSum);
            wallet = wallet(u);
            // the wallet takes its part of what is due now, which of a pre-sale order is its deposit (the balance is paid on the balance page)
            due = new BigDecimal(due(obj("lines", lines, "price", money(price))));
            walletOff = "true".equalsIgnoreCase(r.p("VirtualAccountIsEnabled")) ? wallet.min(due) : BigDecimal.ZERO;
            due = due.subtract(walletOff);
            if (!presale(obj("lines", lines))) price = due;
            for (JsonElement e : invoiceTitles)
                if (s(e.getAsJsonObject(), "InvoiceId").equals(r.p("InvoiceId")) && s(e.getAsJsonObject(), "userId").equals(s(u, "Userid"))) invoiceTitle = e.getAsJsonObject();
        }

        /** Uses up what the order took (kept on the order, for a cancel to give back): the coupon, the town coins' balance and the wallet;
         *  asks for the invoice of the chosen title. */
        void apply(JsonObject order) {
            String orderCode = s(order, "ordercode");
            if (coupon != null) coupon.addProperty("Status", 1);
            order.addProperty("couponKeyId", s(coupon, "Id"));
            JsonObject coins = new JsonObject();
            order.add("coins", coins);
            BigDecimal rest = coinsOff;
            for (JsonObject v : coinsUsed) {
                BigDecimal take = new BigDecimal(s(v, "VoucherBalance")).min(rest), balance = new BigDecimal(s(v, "VoucherBalance")).subtract(take);
                rest = rest.subtract(take);
                coins.addProperty(s(v, "Cardid"), money(take));
                v.addProperty("VoucherBalance", money(balance));
                if (v.has("log")) v.getAsJsonArray("log").add(obj("CreateTime", now(), "OrderCode", orderCode, "ChangePrice", take.negate().doubleValue(),
                        "Balance", balance.doubleValue(), "info", "订单抵扣"));
            }
            if (walletOff.signum() > 0) u.addProperty("Amount", money(wallet.subtract(walletOff)));
            walletLine(u, order, walletOff.negate());
            if (invoiceable && invoiceTitle != null) {
                JsonObject inv = obj("Id", nextId(""), "UserId", s(u, "Userid"), "InvoiceType", invoiceTitle.get("InvoiceType").getAsInt(), "OrderCode", orderCode,
                        "CURL", "", "Status", 0, "StatusText", "开票中", "CreateTime", now());
                inv.addProperty("InvoiceId", s(inv, "Id"));
                for (String f : new String[]{"InvoiceTitle", "Identifier", "Mobile", "Email"}) inv.addProperty(f, s(invoiceTitle, f));
                invoices.add(inv);
            }
        }
    }

    /** The items an order takes: the sku and qty of a buy-now request, else the checked lines of the cart (whose sku line a cart
     *  checkout's −/+, buytype 0 and operation 1, gives its new qty). */
    private Map<String, Line> orderItems(Req r) {
        Map<String, Line> items = new LinkedHashMap<>();
        boolean recount = "0".equals(r.p("buytype")) && "1".equals(r.p("operation"));
        if ("1".equals(r.p("buytype")) || !r.p("sku").isEmpty() && !recount) {
            JsonObject sp = specOf(r.p("sku").isEmpty() ? "-" : r.p("sku"));
            if (sp != null) items.computeIfAbsent(s(sp, "sku"), k -> new Line()).qty = Math.max(1, parseInt(r.p("qty"), 1));
        } else {
            Map<String, Line> cart = carts.get(cartKey(r, false));
            if (recount && cart != null && cart.containsKey(r.p("sku"))) cart.get(r.p("sku")).qty = Math.max(1, parseInt(r.p("qty"), 1));
            if (cart != null) for (Map.Entry<String, Line> e : cart.entrySet()) if (e.getValue().checked) items.put(e.getKey(), e.getValue());
        }
        return items;
    }

    JsonObject ownOrder(Req r) {
        JsonObject u = caller(r);
        for (JsonObject o : orders) if (u != null && s(o, "ordercode").equals(r.p("ordercode")) && s(o, "userId").equals(s(u, "Userid"))) return o;
        return null;
    }

    private JsonObject orderView(Req r, JsonObject o, boolean detail) {
        int status = o.get("Status").getAsInt();
        JsonArray products = new JsonArray();
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject(), p = product(s(l, "sku")), sp = specOf(s(l, "sku"));
            String store = s(store(s(p, "store")), "StoreName");
            JsonObject d = obj("Img", img(r, p.getAsJsonArray("images").get(0).getAsString()), "ProductName", s(p, "name"), "price", s(l, "price"),
                    "ProductQty", l.get("qty").getAsInt(), "ProductCode", s(l, "sku"), "color", s(sp, "color") + " " + s(sp, "hue"),
                    "StoreName", store, "ProductType", l.has("points") ? 2 : 0, "IsShow", "0", "IsShowRefundButton", 0, "RefundStatus", 0, "RefundStatusStr", "");
            products.add(d);
            byStore.computeIfAbsent(store, k -> new JsonArray()).add(d);
        }
        JsonObject a = o.getAsJsonObject("address");
        String statusName = status == 0 ? "待付款" : status == -1 ? "已取消" : "待发货";
        double price = Double.parseDouble(s(o, "price")), goods = Double.parseDouble(goods(o));
        JsonObject v = obj("ordercode", s(o, "ordercode"), "MinOrdercode", s(o, "ordercode"), "Status", status, "StatusName", statusName,
                "IsShowPay", status == 0 ? 1 : 0, "IsShowCancle", status == 0 && !depositPaid(o) ? 1 : 0, "IsShowDel", status == -1 ? 1 : 0, "IsCanDel", status == -1 ? 1 : 0,
                "IsShowConfirm", 0, "IsShowCommon", 0, "IsShowJoinGroup", 0, "IsShowLogistics", 0, "Price", goods, "PaidPrice", "0.00",
                "SFK", detail ? price : s(o, "price"), "CouponPrice", o.has("couponOff") ? s(o, "couponOff") : "0", "SuperPriceSUM", 0, "transferprice", o.has("freight") ? s(o, "freight") : "0", "OrderType", "1",
                "PostTime", s(o, "PostTime"), "Receiver", s(a, "FullName"), "PayCountDown", 0, "PaymentTypeID", "12", "OrderUserId", s(o, "userId"));
        if (presale(o)) for (String[] kv : new String[][]{{"OrderType", "6"}, {"DepStatus", depositPaid(o) ? "1" : "2"}, {"TailStatus", !depositPaid(o) ? "0" : status == 0 ? "1" : "2"}, {"IsDeposit", "1"}})
            v.addProperty(kv[0], kv[1]);
        if (presale(o) && detail)
            for (Object[] kv : new Object[][]{{"DepositStatus", depositPaid(o) ? "1" : "0"}, {"StarAmount", money(deposit(o, false))}, {"StarDisAmount", money(deposit(o, true))}, {"TailStatus", status > 0 ? 1 : 0},
                    {"TailPrice", money(balance(o))}, {"TailPayPrice", depositPaid(o) ? due(o) : "0.00"}})
                v.add((String) kv[0], GSON.toJsonTree(kv[1]));
        if (!detail) {
            String first = products.size() > 0 ? s(products.get(0).getAsJsonObject(), "StoreName") : "";
            v.add("Detail", jsonArray(obj("StoreName", first, "StoreId", "", "Products", products)));
            return v;
        }
        JsonArray spit = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byStore.entrySet())
            spit.add(obj("IsShowStore", 1, "StoreName", e.getKey(), "OrderName", "", "TotalPrice", s(o, "price"), "TotalDiscount", "0", "Freight", "0", "Orders", e.getValue()));
        v.add("OrderDetails", products);
        v.add("SpitOrders", spit);
        BigDecimal walletOff = new BigDecimal(walletOff(o));
        JsonArray promotions = new JsonArray(); // the detail's 促销优惠 list shows each Discount as it comes, so as -¥20.00
        if (o.has("promotions")) for (JsonElement e : o.getAsJsonArray("promotions")) promotions.add(obj("Alias", s(e.getAsJsonObject(), "Alias"), "Discount", "-¥" + s(e.getAsJsonObject(), "Discount")));
        for (Object[] kv : new Object[][]{{"UserName", s(user(s(o, "userId")), "Mobile")}, {"MobilePhone", s(a, "Mobile")}, {"Address", s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address")},
                {"AmountPrice", money(walletOff.add(new BigDecimal(o.has("tailWalletOff") ? s(o, "tailWalletOff") : "0")))}, {"VoucherPrice", o.has("coinsOff") ? s(o, "coinsOff") : "0"}, {"HuoPinPrice", goods}, {"TotalDiscount", "0"}, {"CountDown", 0}, {"PaymentType", payType(o)},
                {"PayStatusName", status > 0 ? "已支付" : "未支付"}, {"CustomRemark", s(o, "remark")}, {"DeliveryTime", s(o, "DeliveryTime")}, {"PayTime", status > 0 ? s(o, "PayTime") : ""}, {"Promotions", promotions},
                {"discountprice", o.has("cut") ? s(o, "cut") : "0"}, {"IsShowInvoice", false}})
            v.add((String) kv[0], GSON.toJsonTree(kv[1]));
        return v;
    }

    /** The names of the products an order holds. */
    private String orderNames(JsonObject order) {
        StringBuilder names = new StringBuilder();
        for (JsonElement e : order.getAsJsonArray("lines")) names.append(s(product(s(e.getAsJsonObject(), "sku")), "name")).append('\n');
        return names.toString();
    }

    /** A user's wallet statement, made empty on first use. */
    JsonArray incomes(JsonObject u) {
        if (!incomes.has(s(u, "Userid"))) incomes.add(s(u, "Userid"), new JsonArray());
        return incomes.getAsJsonArray(s(u, "Userid"));
    }

    /** Writes a change the order made to the user's wallet in the user's statement: what it took as 余额支付, what came back as 订单取消退回. */
    void walletLine(JsonObject u, JsonObject o, BigDecimal change) {
        if (change.signum() == 0) return;
        String sku = s(o.getAsJsonArray("lines").get(0).getAsJsonObject(), "sku");
        incomes(u).add(obj("OrderCode", s(o, "ordercode"), "ProductCode", sku, "CreateTime", now(), "Price", change.doubleValue(),
                "Img", product(sku).getAsJsonArray("images").get(0).getAsString(), "BankType", change.signum() < 0 ? 2 : 3, "BankTypeString", change.signum() < 0 ? "余额支付" : "订单取消退回"));
    }

    /** How an order was paid: by the wallet when what it took covers what was due (of a pre-sale order, the deposit); else the data's pay method, if any. */
    String payType(JsonObject o) {
        BigDecimal walletOff = new BigDecimal(walletOff(o));
        return walletOff.signum() > 0 && (presale(o) ? deposit(o, false).subtract(walletOff) : new BigDecimal(s(o, "price"))).signum() == 0 ? "余额支付" : o.has("PaymentType") ? s(o, "PaymentType") : null;
    }

    /** What the wallet paid of an order ("0" for a seeded order). */
    static String walletOff(JsonObject o) {
        return o.has("walletOff") ? s(o, "walletOff") : "0";
    }

    /** An order's goods price, before the wallet, town coins and coupon took their part (a seeded order's is its price). */
    static String goods(JsonObject o) {
        return s(o, o.has("goods") ? "goods" : "price");
    }

    /** What is due on an order: a pre-sale order's deposit (less what the wallet took of it) until it is paid, then its price less what the deposit counts for; else its price. */
    String due(JsonObject o) {
        if (!presale(o)) return s(o, "price");
        if (!depositPaid(o)) return money(deposit(o, false).subtract(new BigDecimal(walletOff(o))));
        return o.has("tailPrice") ? s(o, "tailPrice") : money(balance(o));
    }

    /** What a pre-sale product's deposit counts for against its price: the data's offset, else the deposit itself. */
    static String offset(JsonObject ps) {
        return s(ps, ps.has("offset") ? "offset" : "deposit");
    }

    /** A pre-sale order's balance: its price less what its deposits count for. */
    BigDecimal balance(JsonObject o) {
        return new BigDecimal(s(o, "price")).subtract(deposit(o, true));
    }

    /** The deposits of an order's pre-sale lines, or (offset) what they count for. */
    BigDecimal deposit(JsonObject o, boolean offset) {
        BigDecimal deposit = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject ps = find(seed.getAsJsonArray("presale"), "sku", s(e.getAsJsonObject(), "sku"));
            if (ps != null) deposit = deposit.add(new BigDecimal(offset ? offset(ps) : s(ps, "deposit")).multiply(BigDecimal.valueOf(e.getAsJsonObject().get("qty").getAsInt())));
        }
        return deposit;
    }

    static boolean depositPaid(JsonObject o) {
        return o.has("DepositPaid") && o.get("DepositPaid").getAsBoolean();
    }

    boolean presale(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("lines")) if (find(seed.getAsJsonArray("presale"), "sku", s(e.getAsJsonObject(), "sku")) != null) return true;
        return false;
    }

    JsonArray userAddresses(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : addresses) if (s(e.getAsJsonObject(), "userId").equals(s(u, "Userid"))) list.add(e);
        return list;
    }

    private void setDefault(JsonObject u, String addressId) {
        for (JsonElement e : userAddresses(u)) e.getAsJsonObject().addProperty("IsDefault", s(e.getAsJsonObject(), "AddressId").equals(addressId) ? 1 : 0);
    }

    private static JsonObject addressData(JsonObject a) {
        JsonObject d = a.deepCopy();
        d.remove("userId");
        return d;
    }

    static JsonArray jsonArray(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
