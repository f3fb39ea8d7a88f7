// Stand-in for the app's backend (see StubServer): the account, mall, product, group-buy and pre-sale endpoints,
// answered from the data file and the request. SMS codes are printed, not sent; nothing here takes payment but from the user's own wallet.
package com.pellemex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.pellemex.server.StubServer.fail;
import static com.pellemex.server.StubServer.find;
import static com.pellemex.server.StubServer.jsonArray;
import static com.pellemex.server.StubServer.money;
import static com.pellemex.server.StubServer.obj;
import static com.pellemex.server.StubServer.ok;
import static com.pellemex.server.StubServer.parseInt;
import static com.pellemex.server.StubServer.s;

/**
 * Registers handlers on the StubServer for the account, mall, product, group-buy and pre-sale
 * paths and answers them from srv.seed and from the shared lists the server holds (users, orders,
 * userCoupons, smsCodes, tokens). Group logs and reminder keys live only in this object's two
 * lists, so each new MallRoutes starts them again from the seed.
 */
class MallRoutes {
    private final StubServer srv;
    private final JsonObject seed;
    /**
     * Each entry is one group: GroupLogId, GroupId, users (user ids in join order, the first being
     * the leader), started in epoch milliseconds, orders (a map from user id to that user's order
     * code) and opener.
     */
    private final List<JsonObject> groupLogs = new ArrayList<>();
    /**
     * Reminder keys, "userId|productCode" for arrival notices and
     * "pushToken|productCode|starttime" for flash-sale reminders; the routes check contains before
     * adding, so each key is held at most once.
     */
    private final List<String> notices = new ArrayList<>();

    MallRoutes(StubServer srv) {
        this.srv = srv;
        seed = srv.seed;
        for (JsonElement e : seed.getAsJsonArray("groupLogs")) {
            // The seed entry is deep-copied so that the fields added below and the later joins and
            // cancels never change srv.seed itself.
            JsonObject g = e.getAsJsonObject().deepCopy();
            // Turns the seed's relative age into an absolute start, for example startedMinutesAgo
            // 30 gives now minus 1,800,000 ms, so the countdown in secondsLeft keeps running from
            // server start.
            g.addProperty("started", System.currentTimeMillis() - g.get("startedMinutesAgo").getAsLong() * 60000);
            // Seeded members get no order entry, and paidIn counts a member with no entry as paid,
            // so seeded groups start with all their users counted.
            g.add("orders", new JsonObject());
            // The opener is the first seeded user, so every seeded group needs at least one user,
            // or get(0) throws while the server starts.
            g.add("opener", g.getAsJsonArray("users").get(0));
            groupLogs.add(g);
        }
    }

    private void route(String path, Function<StubServer.Req, JsonObject> f) {
        srv.route(path, f);
    }

    /** Answers a path from f, which may hand on to the route the server had before. */
    private void wrap(String path, java.util.function.BiFunction<StubServer.Req, Function<StubServer.Req, JsonObject>, JsonObject> f) {
        // The earlier handler is taken once, when wrap runs, not on each request; so the base
        // route must already be registered, and wrapping the same path twice chains them, the
        // later wrapper calling the earlier one as before.
        Function<StubServer.Req, JsonObject> before = srv.routes.get(StubServer.normalise(path));
        route(path, r -> f.apply(r, before));
    }

    /**
     * The order matters: routeGroup wraps /Shopping/OrderInfo before routePresale wraps it again,
     * so a request runs the pre-sale wrapper, which calls the group wrapper, which calls the
     * server's own handler.
     */
    void register() {
        routeAccount();
        routeMall();
        routeProduct();
        routeGroup();
        routePresale();
    }

    // ---- helpers ----

    private JsonArray data(String key) {
        return seed.getAsJsonArray(key);
    }

    private String firstImg(StubServer.Req r, JsonObject p) {
        return srv.img(r, p.getAsJsonArray("images").get(0).getAsString());
    }

    /**
     * Sums the stock of every spec of the product, so a product with specs of 3 and 5 reports 8,
     * and one with an empty specs array reports 0.
     */
    private static int stock(JsonObject p) {
        int n = 0;
        for (JsonElement e : p.getAsJsonArray("specs")) n += e.getAsJsonObject().get("stock").getAsInt();
        return n;
    }

    private List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data("products")) list.add(e.getAsJsonObject());
        return list;
    }

    /**
     * The logged-in caller wins; only when srv.caller gives null are the named request parameters
     * tried in order, and the first one that names a user stops the search.
     */
    private JsonObject byUserId(StubServer.Req r, String... keys) {
        JsonObject u = srv.caller(r);
        for (String k : keys) if (u == null) u = srv.user(r.p(k));
        return u;
    }

    /**
     * Gives the digest as lower-case hex, two digits per byte, so always 32 characters; MD5 is one
     * of the algorithms every Java platform must provide, so the catch is not expected to run.
     */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean codeOk(String phone, String code) {
        // The empty check means an empty code never passes, even for a phone whose stored code is
        // empty; a phone with no stored code gets null from the map and never equals a non-empty
        // code.
        return !code.isEmpty() && code.equals(srv.smsCodes.get(phone));
    }

    private JsonObject failInfo(String error) {
        // Some screens read the outcome from data.info and data.status rather than from the state
        // block, so the failure carries the message in both places with status 0.
        JsonObject o = fail("0", error);
        o.add("data", obj("info", error, "status", 0));
        return o;
    }

    /** A product card with the names most list beans of the app read. */
    private JsonObject card(StubServer.Req r, JsonObject p) {
        // Price is the current price of the product's spec found by srv.specOf on the product
        // code, while SPrice is the stored list price; Stock sums every spec and StyleCount is the
        // number of specs; the remaining flags are fixed values.
        return obj("ProductCode", s(p, "code"), "ProductName", s(p, "name"), "ProductOtherName", s(p, "other"), "productOtherName", s(p, "other"),
                "Img", firstImg(r, p), "Price", srv.priceNow(srv.specOf(s(p, "code"))), "SPrice", s(p, "price"), "VPrice", s(p, "vprice"), "MarketPrice", s(p, "marketPrice"),
                "Stock", stock(p), "LabelType", 0, "PriceLabel", "", "VipPriceImg", "", "IsOnlyVip", 0, "StyleCount", p.getAsJsonArray("specs").size(), "MarketStatus", 1, "MarketVersion", 0);
    }

    // ---- account: WeChat login, shop code, password and phone, cancellation, shop basics ----

    private void routeAccount() {
        // UserName carries the WeChat OpenId; an empty one fails before any lookup, so no account
        // is ever keyed on an empty OpenId.
        route("/Account/UserLoginByWeiXin", r -> {
            if (r.p("UserName").isEmpty()) return fail("0", "微信授权失败");
            JsonObject u = find(srv.users, "OpenId", r.p("UserName"));
            // An unknown OpenId becomes a new user with no mobile and no password, owning no shop
            // (ShopId "0") and at rating "0"; new and existing users both go on to srv.login.
            if (u == null) {
                u = obj("Userid", srv.newUserId(), "OpenId", r.p("UserName"), "Mobile", "", "nickName", r.p("nickName"), "PersonName", "",
                        "Head", "", "ShopId", "0", "rsShopId", "", "UserRatingId", "0", "IsShop", "0", "Password", "", "RegTime", StubServer.now());
                srv.users.add(u);
            }
            return srv.login(r, u);
        });
        route("/Account/ChangeShopCode", r -> {
            JsonObject u = byUserId(r, "Userid");
            if (u == null) return fail("2", "请先登录");
            // The code typed in may be either a shop's ShopCode or its LoginName; ShopCode is
            // tried first.
            JsonObject shop = find(data("shops"), "ShopCode", r.p("LoginName"));
            if (shop == null) shop = find(data("shops"), "LoginName", r.p("LoginName"));
            if (shop == null) return fail("0", "邀请码不存在");
            // The owner is the first user whose own ShopId is this shop's id; a shop with no such
            // user sets no inviter.
            JsonObject owner = find(srv.users, "ShopId", s(shop, "ShopId"));
            if (s(u, "rsShopId").isEmpty() && owner != null && owner != u) u.addProperty("InvitedBy", s(owner, "Userid")); // a new user's inviter: the owner whose code he gave (his 送好友 list)
            u.addProperty("rsShopId", s(shop, "ShopId")); // the shop the user buys through; an owner keeps the shop owned (ShopId)
            return ok(obj("ShopId", s(shop, "ShopId"), "LoginName", s(shop, "LoginName"), "ShopCode", s(shop, "ShopCode"), "ShopName", s(shop, "ShopName")));
        });
        route("/Account/GetPwdIsEdit", r -> {
            JsonObject u = srv.user(r.p("UserId"));
            // IsEdit is 1 while the user has no password stored yet and 0 once one is set.
            return u == null ? fail("0", "用户不存在") : ok(obj("IsEdit", s(u, "Password").isEmpty() ? 1 : 0));
        });
        route("/Account/Cancellation", r -> {
            JsonObject u = byUserId(r, "UserId");
            if (u == null) return fail("0", "用户不存在");
            // Removing the user alone would leave his tokens resolving to a missing id, so every
            // token mapped to his Userid is dropped as well.
            srv.users.remove(u);
            srv.tokens.values().removeIf(id -> id.equals(s(u, "Userid")));
            return ok(obj());
        });
        // Only a non-empty phone that no user holds is refused; an empty phone goes on to
        // srv.sendCode.
        route("/Account/GetPhoneCodeForget", r -> find(srv.users, "Mobile", r.p("phone")) == null && !r.p("phone").isEmpty()
                ? fail("0", "该手机号未注册") : srv.sendCode(r.p("phone")));
        // Checking does not remove the stored code, so the same code still works for the FindPwd
        // call that follows.
        route("/Account/CheckSMSCode", r -> codeOk(r.p("Username"), r.p("SMSCode")) ? ok(obj()) : fail("0", "验证码错误"));
        route("/Account/FindPwd", r -> {
            JsonObject u = find(srv.users, "Mobile", r.p("username"));
            // The empty check is needed because users created by WeChat login have an empty
            // Mobile, so find on an empty phone could match one of them.
            if (u == null || r.p("username").isEmpty()) return fail("0", "该手机号未注册");
            // Checks run in this order, unknown phone, then a password under 6 characters, then
            // the code, and the code is removed only after all pass, so a failed attempt keeps it
            // usable.
            if (r.p("password").length() < 6) return fail("0", "请输入6-20位新密码");
            if (!codeOk(r.p("username"), r.p("SMSCode"))) return fail("0", "验证码错误");
            srv.smsCodes.remove(r.p("username"));
            // The new password is stored as the MD5 hex of the text sent.
            u.addProperty("Password", md5(r.p("password")));
            return ok(obj());
        });
        route("/Account/ModifyNewPwd", r -> {
            JsonObject u = srv.user(r.p("UserId"));
            if (u == null) return fail("0", "用户不存在");
            // The two fields are compared ignoring case and the value is stored lower-cased,
            // unlike FindPwd, which stores the digest it computes.
            if (r.p("npassword").isEmpty() || !r.p("npassword").equalsIgnoreCase(r.p("password"))) return fail("0", "两次密码不一致");
            u.addProperty("Password", r.p("npassword").toLowerCase());
            return ok(obj());
        });
        route("/Account/GetPhoneCodeChangeMobile", r -> srv.sendCode(r.p("phone")));
        route("/Account/ModifyNewMobile", r -> {
            JsonObject u = byUserId(r, "userid");
            if (u == null) return fail("0", "用户不存在");
            String mobile = r.p("mobile");
            // Both codes are required, one sent to the new number and one to the user's current
            // number; each is removed only after the new number is found free.
            if (!codeOk(mobile, r.p("smscode")) || !codeOk(s(u, "Mobile"), r.p("oldsmscode"))) return fail("0", "验证码错误");
            JsonObject other = find(srv.users, "Mobile", mobile);
            // Another user holding the number blocks the change, while the user's own current
            // number passes, so rebinding the same number succeeds.
            if (other != null && other != u) return fail("0", "该手机号已被绑定");
            srv.smsCodes.remove(mobile);
            srv.smsCodes.remove(s(u, "Mobile"));
            u.addProperty("Mobile", mobile);
            return ok(obj());
        });
        route("/Shop/GetBasic", r -> {
            JsonObject shop = srv.shop(r.p("ShopId"));
            if (shop == null) return fail("0", "店铺不存在");
            // Seed shop fields are renamed for the app, for example ShopIntroduct becomes Remark
            // and ShopDz becomes Address; the logo goes through srv.img and the award and card
            // fields are fixed.
            return ok(obj("ShowAward", 0, "ShowAwardId", 0, "ShopName", s(shop, "ShopName"), "Remark", s(shop, "ShopIntroduct"), "QQ", s(shop, "QQ"), "Address", s(shop, "ShopDz"),
                    "SLoginName", s(shop, "LoginName"), "ShopId", s(shop, "ShopId"), "ShopLogo", srv.img(r, s(shop, "ShopLogo")),
                    "Weixin_Number", s(shop, "Weixin_Number"), "Mobile", s(shop, "Mobile"), "UserRatingName", s(shop, "UserRatingName"), "WeiXinCard", "",
                    "HelpUrl", "", "PersonName", s(shop, "PersonName"), "S_address", "", "AreaId", s(shop, "AreaId"), "CityId", s(shop, "CityId"), "Provinceid", s(shop, "ProvinceId"),
                    "UserRatingId", s(shop, "UserRatingId")));
        });
    }

    // ---- mall: topics, discover pages and their coupons, flash sale, week new, search ----

    private void routeMall() {
        wrap("/shop/page", (r, before) -> {
            // Runs the server's own home-page handler first and only decorates its answer; when
            // data is not an array (an error reply) it goes back untouched.
            JsonObject o = before.apply(r);
            if (!o.get("data").isJsonArray()) return o;
            for (JsonElement m : o.getAsJsonArray("data")) {
                // Each module gets the MoreLink of the seed home section with the same Title; a
                // module with no matching section or no MoreLink is left as it was.
                JsonObject section = find(seed.getAsJsonObject("home").getAsJsonArray("sections"), "Title", s(m.getAsJsonObject(), "Title"));
                if (section != null && section.has("MoreLink")) m.getAsJsonObject().add("MoreLink", section.get("MoreLink"));
            }
            return o;
        });
        wrap("/shop/Topic", (r, before) -> {
            // Only topics in this seed are answered here, as one product module built from the
            // topic's product codes; any other id is handed to the route registered before.
            JsonObject topic = find(data("topics"), "Id", r.p("id"));
            if (topic == null) return before.apply(r);
            List<String> codes = new ArrayList<>();
            for (JsonElement c : topic.getAsJsonArray("products")) codes.add(c.getAsString());
            JsonObject o = ok(jsonArray(srv.productModule(r, s(topic, "Title"), codes)));
            o.addProperty("version", s(seed.getAsJsonObject("home"), "version"));
            return o;
        });
        route("/Discover/Get", r -> {
            JsonObject d = find(data("discovers"), "DiscoverId", r.p("DiscoverId"));
            if (d == null) return fail("0", "内容不存在");
            StringBuilder html = new StringBuilder("<h3>" + s(d, "Title") + "</h3><p>" + s(d, "Describe") + "</p>");
            // MinPrice is the lowest current price over the discover page's skus, for example 19.9
            // and 9.9 give 9.9; with no skus min stays at MAX_VALUE and 0 is reported.
            double min = Double.MAX_VALUE;
            for (JsonElement e : d.getAsJsonArray("skus")) {
                JsonObject p = srv.product(e.getAsString()), sp = srv.specOf(e.getAsString());
                min = Math.min(min, Double.parseDouble(srv.priceNow(sp)));
                // Each product line is tagged with its sku as the HTML id, and each coupon line
                // below with its CouponId, so the page content can name what was tapped.
                html.append("<p id=\"").append(s(sp, "sku")).append("\"><img src=\"").append(firstImg(r, p)).append("\"/>").append(s(p, "name"))
                        .append(" ¥").append(srv.priceNow(sp)).append("</p>");
            }
            for (JsonElement e : d.getAsJsonArray("coupons")) {
                JsonObject c = find(data("coupons"), "CouponId", e.getAsString());
                html.append("<p id=\"").append(s(c, "CouponId")).append("\">领取").append(s(c, "Title")).append("优惠券</p>");
            }
            return ok(obj("DiscoverId", d.get("DiscoverId"), "Title", s(d, "Title"), "ImgUrl", srv.img(r, s(d, "Img")), "ModifyDate", s(d, "ModifyDate"),
                    "Describe", s(d, "Describe"), "Context", html.toString(), "MinPrice", min == Double.MAX_VALUE ? 0 : min));
        });
        route("/Coupon/Draw", r -> {
            // Only reports the coupon; nothing is recorded. IsReceive is true once the user has
            // drawn it DrawCount times, and NotAvailable is the string "true" when the user's
            // rating is below the coupon's limit.
            JsonObject u = byUserId(r, "userId"), c = find(data("coupons"), "CouponId", r.p("couponId"));
            if (u == null) return fail("2", "请先登录");
            if (c == null) return fail("0", "优惠券不存在");
            return ok(obj("model", obj("CouponId", s(c, "CouponId"), "CouponName", s(c, "Title"), "Price", s(c, "Price"), "Begintime", s(c, "Begintime"),
                    "Endtime", s(c, "Endtime"), "satisfyprice", s(c, "satisfyprice"), "satisfyQty", "0", "DiscountMsg", s(c, "Tips"), "Remarks", s(c, "Remarks"),
                    "LimitUserRatingId", s(c, "LimitUserRatingId"), "IsReceive", drawnCount(u, c) >= c.get("DrawCount").getAsInt(), "IsUsed", false,
                    "NotAvailable", String.valueOf(!ratingOk(u, c)))));
        });
        route("/Coupon/PostDraW", r -> {
            // Checks run as login, coupon known, rating, then draw limit; with DrawCount 1 the
            // second draw by the same user fails on the limit.
            JsonObject u = byUserId(r, "userId"), c = find(data("coupons"), "CouponId", r.p("couponId"));
            if (u == null) return failInfo("请先登录");
            if (c == null) return failInfo("优惠券不存在");
            if (!ratingOk(u, c)) return failInfo("您的会员等级不能领取该券");
            if (drawnCount(u, c) >= c.get("DrawCount").getAsInt()) return failInfo("您已领取过该优惠券");
            // The held coupon goes into srv.userCoupons, the list shared with the other routes,
            // with Status 0 meaning not used yet.
            srv.userCoupons.add(obj("Id", srv.nextId(""), "userId", s(u, "Userid"), "CouponId", s(c, "CouponId"), "CouponName", s(c, "Title"), "Price", s(c, "Price"),
                    "satisfyprice", s(c, "satisfyprice"), "Begintime", s(c, "Begintime"), "Endtime", s(c, "Endtime"), "Remarks", s(c, "Remarks"), "Status", 0));
            return ok(obj("info", "领取成功", "status", 1));
        });
        route("/Purchase/PurchaseList", r -> {
            JsonArray sessions = data("flashSales");
            // type is the 1-based session number; a missing, unparsable or lower value is raised
            // to 1, and one above the number of sessions fails.
            int type = Math.max(1, parseInt(r.p("type"), 1));
            if (type > sessions.size()) return fail("0", "该场次不存在");
            long now = System.currentTimeMillis();
            JsonArray purchase = new JsonArray();
            for (JsonElement e : sessions) {
                JsonObject f = e.getAsJsonObject();
                // Sessions are laid out from the start of the current hour: at 14:25 a session
                // with startHours 2 and hours 3 starts at 16:00 and ends at 19:00; truncation is
                // on epoch time, and the HH:mm label uses the default time zone.
                long start = now / 3600000 * 3600000 + f.get("startHours").getAsLong() * 3600000, end = start + f.get("hours").getAsLong() * 3600000;
                // A session whose start has come is running (State 1) and counts down to its end;
                // a later one is State 2 and counts down to its start, so startHours 0 is always
                // running.
                boolean running = now >= start;
                purchase.add(obj("StartTime", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(start)), "State", running ? 1 : 2,
                        "CountDown", ((running ? end : start) - now) / 1000, "Banner", srv.img(r, s(f, "banner"))));
            }
            // head is the entry just built for the chosen session, so each item row copies that
            // session's StartTime and State.
            JsonObject session = sessions.get(type - 1).getAsJsonObject(), head = purchase.get(type - 1).getAsJsonObject();
            JsonArray list = new JsonArray();
            int sum = 0;
            for (JsonElement e : session.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(), p = srv.product(s(it, "sku")), sp = srv.specOf(s(it, "sku"));
                // srv.flashLeft gives what is left of this flash item, and sumStock adds those
                // counts over the session's items.
                int left = srv.flashLeft(it);
                sum += left;
                // PurchaseId is only the row's 1-based position in this list.
                list.add(obj("PurchaseId", list.size() + 1, "ProductName", s(p, "name"), "ProductCode", s(sp, "sku"), "ProductCount", it.get("count").getAsInt(),
                        "Stock", left, "PurPrice", s(it, "price"), "Gold_Price", "0", "Gold_vPrice", s(sp, "price"), "StartTime", s(head, "StartTime"),
                        "EndTime", "", "state", head.get("State").getAsInt(), "statetext", head.get("State").getAsInt() == 1 ? "抢购中" : "即将开抢",
                        "Color", s(sp, "color"), "Style", s(sp, "color") + "," + s(sp, "hue"), "PurchaseImg", firstImg(r, p), "remarks", s(p, "other")));
            }
            return ok(obj("shareImg", srv.img(r, s(session, "banner")), "banner", srv.img(r, s(session, "banner")), "title", "限时抢购",
                    "content", "整点开抢，数量有限", "sumStock", sum, "purchase", purchase, "pruchaseList", list, "moduleList", new JsonArray()));
        });
        // The full week page with head parts; week returns an empty product list for any pageIndex
        // above 1.
        route("/WeekActivity/WeekList", r -> ok(week(r, null, true, parseInt(r.p("pageIndex"), 1))));
        route("/WeekActivity/WeekCategory", r -> {
            JsonObject wc = find(seed.getAsJsonObject("weekNew").getAsJsonArray("categories"), "WeekCategoryId", r.p("categoryId"));
            // isChild "1" leaves out the category strip and head images, and the products and
            // categories are narrowed to the seed category the week category names.
            return wc == null ? fail("0", "分类不存在") : ok(week(r, s(wc, "category"), !"1".equals(r.p("isChild")), 1));
        });
        srv.page("/h5/week", r -> { // the page the week's shareLink names: the week's products at their activity price
            JsonObject w = seed.getAsJsonObject("weekNew");
            StringBuilder html = new StringBuilder("<h3>" + s(w, "title") + "</h3>");
            for (JsonElement e : w.getAsJsonArray("products"))
                html.append("<p>").append(s(srv.product(s(e.getAsJsonObject(), "code")), "name")).append(" ¥").append(s(e.getAsJsonObject(), "ActivityPrice")).append("</p>");
            return html.toString();
        });
        route("/product/getProductRecommend", r -> {
            JsonArray list = new JsonArray();
            // Every product, sorted by units sold, highest first.
            for (JsonObject p : bySold(null))
                list.add(obj("Productcode", s(p, "code"), "Productname", s(p, "name"), "Price", s(p, "price"), "ImgUrl", firstImg(r, p)));
            return ok(obj("list", obj("RecommendList", list)));
        });
        route("/Product/Search", r -> {
            String key = r.p("keyword");
            // An empty keyword fails at once; contains on an empty key would otherwise match every
            // product.
            if (key.isEmpty()) return fail("0", "请输入搜索内容");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : products()) {
                JsonObject cat = find(data("categories"), "Categoryid", s(p, "category"));
                // Name, other name and category name are joined before matching, so a key that
                // runs across a join, such as the end of the name and the start of the other name,
                // also matches.
                if ((s(p, "name") + s(p, "other") + s(cat, "CategoryName")).contains(key)) hits.add(p);
            }
            // Pages hold 10 hits; page is raised to at least 1, and a page past the end gives an
            // empty plist.
            int page = Math.max(1, parseInt(r.p("page"), 1));
            JsonArray plist = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(hits.size(), page * 10); i++) plist.add(card(r, hits.get(i)));
            // pageCount rounds up, so 23 hits give 3 pages and no hits give 0.
            return ok(obj("pageCount", (hits.size() + 9) / 10, "plist", plist));
        });
    }

    /** The held coupons (shared with MineRoutes' /coupon/coupons) that are of this file's coupons. */
    private List<JsonObject> drawn() {
        // Keeps the held coupons whose CouponId is one of this seed's coupons, used or not.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : srv.userCoupons) if (find(data("coupons"), "CouponId", s(e.getAsJsonObject(), "CouponId")) != null) l.add(e.getAsJsonObject());
        return l;
    }

    private int drawnCount(JsonObject u, JsonObject c) {
        int n = 0;
        // Counts the user's held copies of the coupon whatever their Status, so using a coupon
        // does not free a draw.
        for (JsonObject d : drawn()) if (s(d, "userId").equals(s(u, "Userid")) && s(d, "CouponId").equals(s(c, "CouponId"))) n++;
        return n;
    }

    private static boolean ratingOk(JsonObject u, JsonObject c) {
        // Both ratings are parsed as integers, with an empty or unparsable one taken as 0; a user
        // at rating 2 fails a coupon limited to rating 3.
        return parseInt(s(u, "UserRatingId"), 0) >= parseInt(s(c, "LimitUserRatingId"), 0);
    }

    /** The week-new page: its products (of one shop category when given), with categories and head images on the first page. */
    private JsonObject week(StubServer.Req r, String category, boolean head, int page) {
        JsonObject w = seed.getAsJsonObject("weekNew");
        JsonArray list = new JsonArray(), cats = new JsonArray(), heads = new JsonArray();
        // Products are given only on the first page; later pages return an empty list but keep
        // banner and, when head is set, the categories and head images.
        if (page <= 1) for (JsonElement e : w.getAsJsonArray("products")) {
            JsonObject it = e.getAsJsonObject(), p = srv.product(s(it, "code"));
            if (category != null && !category.equals(s(p, "category"))) continue;
            int stock = stock(p);
            list.add(obj("ProductName", s(p, "name"), "SPrice", s(p, "price"), "ActivityPrice", s(it, "ActivityPrice"), "Img", firstImg(r, p), "ImgUrl", firstImg(r, p),
                    "ProductCode", s(p, "code"), "ordercode", s(p, "code"), "state", 1, "Stock", stock, "CommonOrderBy", "",
                    "IsShowLittleStock", stock > 0 && stock < 20 ? 1 : 0, "LittleStockStr", "仅剩" + stock + "件", "IsOnlyVip", 0, "remarks", s(p, "other"),
                    "StyleCount", p.getAsJsonArray("specs").size(), "WeekVersion", w.get("version").getAsInt(), "WeekSpan", s(w, "span")));
        }
        if (head) {
            for (JsonElement e : w.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                // With a category given, only the week category for that shop category is listed.
                if (category != null && !category.equals(s(c, "category"))) continue;
                cats.add(obj("WeekCategoryId", c.get("WeekCategoryId"), "WeekCategoryName", s(c, "WeekCategoryName"), "CategoryImg", srv.img(r, s(c, "CategoryImg"))));
            }
            for (JsonElement e : w.getAsJsonArray("headImgs")) {
                // The head image is deep-copied so that rewriting Img through srv.img never
                // changes the seed.
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("Img", srv.img(r, s(h, "Img")));
                heads.add(h);
            }
        }
        String banner = srv.img(r, s(w, "banner"));
        return obj("banner", banner, "title", s(w, "title"), "content", s(w, "content"), "shareImg", banner, "shareLink", "http://" + r.host + "/h5/week", "EmptyImg", banner,
                "categories", cats, "headImgs", heads, "list", list);
    }

    private List<JsonObject> bySold(String category) {
        List<JsonObject> list = new ArrayList<>();
        // A null or empty category keeps every product, otherwise only those of that category.
        for (JsonObject p : products()) if (category == null || category.isEmpty() || category.equals(s(p, "category"))) list.add(p);
        // List.sort is stable, so products with the same sold count keep their seed order.
        list.sort(Comparator.comparingInt((JsonObject p) -> p.get("sold").getAsInt()).reversed());
        return list;
    }

    // ---- product: promotions, parameters, description, recommendations, reviews, standard, buy check, hot list ----

    private void routeProduct() {
        route("/Product/ProductCUXIAO_V2", r -> {
            JsonObject p = srv.product(r.p("sku"));
            if (p == null) return fail("0", "商品不存在或已下架");
            JsonObject promos = seed.getAsJsonObject("storePromotions");
            // Promotions are keyed by the product's store; a store with none gets an empty list,
            // and the service list is the same for every product.
            return ok(obj("list", promos.has(s(p, "store")) ? promos.get(s(p, "store")) : new JsonArray(), "serviceList", data("services")));
        });
        route("/Product/GetProductAttributeList", r -> {
            JsonObject p = srv.product(r.p("sku"));
            if (p == null) return fail("0", "商品不存在或已下架");
            StringBuilder html = new StringBuilder("<table>");
            for (JsonElement e : p.getAsJsonArray("attrs"))
                html.append("<tr><td>").append(e.getAsJsonArray().get(0).getAsString()).append("</td><td>").append(e.getAsJsonArray().get(1).getAsString()).append("</td></tr>");
            return ok(obj("Parameters", html.append("</table>").toString()));
        });
        route("/Product/GetProductDescribe", r -> {
            JsonObject p = srv.product(r.p("sku"));
            if (p == null) return fail("0", "商品不存在或已下架");
            StringBuilder html = new StringBuilder("<html><body><p>" + s(p, "description") + "</p>");
            for (JsonElement e : p.getAsJsonArray("images")) html.append("<img width=\"100%\" src=\"").append(srv.img(r, e.getAsString())).append("\"/>");
            String page = html.append("</body></html>").toString();
            // The page is handed over as a data URL; URLEncoder writes spaces as "+", which a data
            // URL does not read as a space, so they are turned into %20.
            return ok(obj("Describe", s(p, "description"), "descriptionUrl", "data:text/html;charset=utf-8," + URLEncoder.encode(page, StandardCharsets.UTF_8).replace("+", "%20")));
        });
        Function<StubServer.Req, JsonObject> recommend = r -> {
            // skus may be a comma-separated list; when it is empty the single sku parameter is
            // used, and codes naming no product are ignored.
            String skus = r.p("skus").isEmpty() ? r.p("sku") : r.p("skus");
            List<String> own = new ArrayList<>(), cats = new ArrayList<>();
            for (String sku : skus.split(",")) {
                JsonObject p = srv.product(sku.trim());
                if (p != null) {
                    own.add(s(p, "code"));
                    cats.add(s(p, "category"));
                }
            }
            List<JsonObject> ranked = bySold(null);
            // Products of any category the given skus belong to come first; the sort is stable, so
            // each of the two groups stays ordered by units sold from bySold.
            ranked.sort(Comparator.comparingInt((JsonObject p) -> cats.contains(s(p, "category")) ? 0 : 1));
            JsonArray list = new JsonArray();
            for (JsonObject p : ranked) {
                boolean flash = srv.flashItem(s(srv.specOf(s(p, "code")), "sku")) != null;
                // The given products themselves are left out, and IsPurchase is 1 when the
                // product's spec sku is a flash-sale item.
                if (!own.contains(s(p, "code"))) list.add(obj("ProductCode", s(p, "code"), "ProductName", s(p, "name"), "Img", firstImg(r, p), "SPrice", s(p, "price"),
                        "VPrice", s(p, "vprice"), "Price", srv.priceNow(srv.specOf(s(p, "code"))), "VipPriceImg", "", "IsPurchase", flash ? 1 : 0, "WkActivityId", 0, "WeekVersion", 0, "WeekSpan", "", "PurchaseSpan", flash ? "限时抢购" : ""));
            }
            return ok(obj("productMsg", "看了又看", "cartMsg", "为你推荐", "payMsg", "猜你喜欢", "commonMsg", "猜你喜欢", "list", list));
        };
        route("/product/ProductRecommend", recommend);
        route("/Product/GetRecommend", recommend);
        // The three comment lists differ only in mode: normal comments, the automatic ones, and
        // normal comments that carry images.
        route("/Product/ProductComment", r -> comments(r, false, false));
        route("Product/CommentAutoList", r -> comments(r, true, false));
        route("/Product/ProductCommentToImg", r -> comments(r, false, true));
        route("Standard/Index", r -> {
            JsonObject p = srv.product(r.p("productCode"));
            if (p == null) return fail("0", "商品不存在或已下架");
            // Standards are looked up by the product's category, so products of one category share
            // one standard.
            JsonObject st = find(data("standards"), "category", s(p, "category"));
            if (st == null) return fail("0", "该商品暂无品质标准");
            JsonObject safe = st.getAsJsonObject("safe"), value = st.getAsJsonObject("value");
            JsonArray safeImgs = new JsonArray(), values = new JsonArray();
            for (JsonElement e : safe.getAsJsonArray("imgs")) safeImgs.add(obj("ImgUrl", srv.img(r, e.getAsString())));
            for (JsonElement e : value.getAsJsonArray("contents")) {
                JsonArray imgs = new JsonArray();
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("imgs")) imgs.add(obj("ImgUrl", srv.img(r, i.getAsString())));
                values.add(obj("CategoryName", s(e.getAsJsonObject(), "CategoryName"), "ImgList", imgs));
            }
            return ok(obj("status", "1", "title", s(st, "title"), "showGlobalPoint", 1, "globalPoint", st.get("globalPoint"),
                    "valueStandard", obj("title", s(value, "title"), "contentList", values),
                    "safeStandard", obj("title", s(safe, "title"), "CategoryName", s(safe, "CategoryName"), "ImgList", safeImgs, "contentList", safe.get("contents"))));
        });
        route("/mycart/GetCheckBySku", r -> {
            // Checks run as spec known, login, stock, then group state; an empty sku fails like an
            // unknown one.
            JsonObject sp = r.p("sku").isEmpty() ? null : srv.specOf(r.p("sku"));
            if (sp == null) return fail("0", "商品不存在或已下架");
            if (byUserId(r, "userId") == null) return fail("0", "请先登录");
            int qty = Math.max(1, parseInt(r.p("qty"), 1));
            // qty is raised to at least 1 and compared with the spec's own stock: with 3 left, qty
            // 5 fails with return code "2" and the count in the message.
            if (qty > sp.get("stock").getAsInt()) {
                JsonObject o = fail("2", "库存不足");
                o.add("data", obj("title", "库存不足", "content", "该规格仅剩" + sp.get("stock").getAsInt() + "件，请调整数量或选择其他规格"));
                return o;
            }
            JsonObject log = groupLog(r.p("groupLogId"));
            // Only a group-buy purchase (buytype 4) naming a known group that is full or over
            // fails, with code "3"; an unknown groupLogId passes here.
            if ("4".equals(r.p("buytype")) && log != null && groupStatus(log) != 0) {
                JsonObject o = fail("3", "该团已结束");
                o.add("data", obj("title", "该团已结束", "content", "可以自己开一个新团，邀请好友参团"));
                return o;
            }
            return ok(obj());
        });
        route("/Product/HotProductList", r -> {
            // An empty or "0" id selects the first seed list, so the seed needs at least one hot
            // list; any other id that matches none fails.
            JsonObject nav = r.p("HotProductId").isEmpty() || "0".equals(r.p("HotProductId")) ? data("hotLists").get(0).getAsJsonObject()
                    : find(data("hotLists"), "HotProductId", r.p("HotProductId"));
            if (nav == null) return fail("0", "榜单不存在");
            JsonArray navs = new JsonArray(), list = new JsonArray();
            for (JsonElement e : data("hotLists")) {
                JsonObject n = e.getAsJsonObject();
                // IsSelected compares by reference, marking the entry that is the same object as
                // the chosen list.
                navs.add(obj("HotName", s(n, "HotName"), "HotProductId", n.get("HotProductId"), "IsSelected", n == nav ? 1 : 0));
            }
            for (JsonObject p : bySold(s(nav, "category"))) list.add(card(r, p));
            // The share image is the Img of the first card, and empty when the list has no
            // products.
            return ok(obj("totalCount", list.size(), "HotProductList", list, "HotProductNav", navs, "ShareTitle", "热销榜 · " + s(nav, "HotName"),
                    "ShareImg", list.size() > 0 ? s(list.get(0).getAsJsonObject(), "Img") : "", "ShareUrl", "http://" + r.host + "/h5/hot?id=" + s(nav, "HotProductId") + "&shopcode=", "ShareContent", "大家都在买的好物")); // the app adds the shop code and ".html"
        });
        srv.page("/h5/hot", r -> { // the ranking HotProductList's ShareUrl names, which 复制链接 copies
            JsonObject nav = find(data("hotLists"), "HotProductId", r.p("id"));
            return nav == null ? "<p>榜单不存在</p>" : "<h3>热销榜 · " + s(nav, "HotName") + "</h3>" + String.join("", bySold(s(nav, "category")).stream().map(p -> "<p>" + s(p, "name") + "</p>").toList());
        });
        route("/Product/ArrivalNotice", r -> {
            JsonObject u = byUserId(r, "UserId");
            if (u == null) return fail("2", "请先登录");
            if (srv.product(r.p("ProductCode")) == null) return fail("0", "商品不存在或已下架");
            // One key per user and product; asking again finds the key and still answers ok.
            String key = s(u, "Userid") + "|" + r.p("ProductCode");
            if (!notices.contains(key)) notices.add(key);
            return ok(obj());
        });
        route("/Product/LimitedShopping", r -> {
            if (r.p("apppushtoken").isEmpty()) return fail("0", "推送未开启");
            if (srv.product(r.p("productcode")) == null) return fail("0", "商品不存在或已下架");
            // Reminders are keyed by push token, product and start time, so the same product at
            // another start time can be set separately, while a repeat fails.
            String key = r.p("apppushtoken") + "|" + r.p("productcode") + "|" + r.p("starttime");
            if (notices.contains(key)) return fail("0", "已设置过开抢提醒");
            notices.add(key);
            return ok(obj());
        });
    }

    private JsonObject comments(StubServer.Req r, boolean auto, boolean withImages) {
        JsonObject p = srv.product(r.p("sku"));
        if (p == null) return fail("0", "商品不存在或已下架");
        // all collects every comment of the product and feeds the totals below; shown holds only
        // those that pass the mode and label filters and is what is paged.
        List<JsonObject> all = new ArrayList<>(), shown = new ArrayList<>();
        int autoCount = 0, good = 0, levels = 0, imgCount = 0;
        Map<String, Integer> labelCounts = new HashMap<>();
        for (JsonElement e : data("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "product").equals(s(p, "code"))) continue;
            boolean isAuto = c.has("auto") && c.get("auto").getAsBoolean(), hasImg = c.getAsJsonArray("imgs").size() > 0;
            all.add(c);
            levels += c.get("level").getAsInt();
            if (c.get("level").getAsInt() == 1) good++;
            if (isAuto) autoCount++;
            if (hasImg) imgCount++;
            // Label counts are taken over all the product's comments, not just the shown ones, so
            // the label strip stays the same whichever label is picked.
            labelCounts.merge(s(c, "label"), 1, Integer::sum);
            String label = r.p("LabelId");
            // A comment is shown when its auto flag equals the mode, it has images if images are
            // required, and the label is empty, "0" or its own.
            if (isAuto == auto && (!withImages || hasImg) && (label.isEmpty() || "0".equals(label) || label.equals(s(c, "label")))) shown.add(c);
        }
        // Page size defaults to 10 and page to 1, each raised to at least 1.
        int size = Math.max(1, parseInt(r.p("pageSize"), 10)), page = Math.max(1, parseInt(r.p("page"), 1));
        JsonArray list = new JsonArray(), labels = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(shown.size(), page * size); i++) {
            JsonObject c = shown.get(i), u = srv.user(s(c, "userId")), sp = srv.specOf(s(c, "sku"));
            JsonArray imgs = new JsonArray();
            for (JsonElement im : c.getAsJsonArray("imgs"))
                imgs.add(obj("id", imgs.size() + 1, "commentid", i + 1, "img", srv.img(r, im.getAsString()), "bigimg", srv.img(r, im.getAsString()),
                        "userid", parseInt(s(c, "userId"), 0), "isdel", 0, "addTime", s(c, "addtime")));
            // commentlevel: the stars given, else those of 好评 1, 中评 2, 差评 3
            list.add(obj("addtime", s(c, "addtime"), "commentlevel", c.has("stars") ? c.get("stars").getAsInt() : 7 - 2 * c.get("level").getAsInt(), "color", s(sp, "color") + " " + s(sp, "hue"),
                    "content", s(c, "content"), "head", srv.img(r, s(u, "Head")), "img", imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "img") : "",
                    "productcode", s(p, "code"), "productname", s(p, "name"), "ReplayContent", s(c, "reply"), "Receiver", u == null ? "匿名用户" : s(u, "nickName"),
                    "pageIndex", page, "pageCount", (shown.size() + size - 1) / size, "Imgs", imgs, "autoCount", 0, "autoMsg", ""));
        }
        for (JsonElement e : data("commentLabels")) {
            JsonObject l = e.getAsJsonObject();
            labels.add(obj("LabelId", s(l, "LabelId"), "LabelName", s(l, "LabelName"), "Count", "(" + labelCounts.getOrDefault(s(l, "LabelId"), 0) + ")",
                    "CreateTime", "", "Status", 1));
        }
        // Overall stars come from the mean level: levels 1, 1 and 2 give a sum of 4 over 3,
        // 2*4/3-2 is 0.67, which rounds to 1, so 4 stars; all level 1 give 5, all level 3 give 1,
        // and no comments give 0.
        int stars = all.isEmpty() ? 0 : Math.max(1, 5 - Math.round(2f * levels / all.size() - 2));
        // In the automatic mode autoCount is 0 and no fold message shows; perLike uses integer
        // division, so 2 good of 3 reads 66%.
        return ok(obj("commentlist", list, "autoCount", auto ? 0 : autoCount, "autoMsg", autoCount > 0 && !auto ? "已折叠" + autoCount + "条默认评价" : "",
                "commentlevel", stars, "perLike", all.isEmpty() ? "0%喜欢" : (100 * good / all.size()) + "%喜欢", "productcode", s(p, "code"),
                "recordCount", shown.size(), "pageCount", (shown.size() + size - 1) / size, "labels", labels, "imgRecordCount", imgCount));
    }

    // ---- group buy ----

    private JsonObject groupLog(String id) {
        // Linear search by GroupLogId; an unknown or empty id gives null.
        for (JsonObject g : groupLogs) if (s(g, "GroupLogId").equals(id)) return g;
        return null;
    }

    private JsonObject groupOf(JsonObject log) {
        return find(data("groups"), "GroupId", s(log, "GroupId"));
    }

    /** Whether a member counts toward its group: its order is paid (a seeded member has no order here). */
    private boolean paidIn(JsonObject log, String userId) {
        JsonElement code = log.getAsJsonObject("orders").get(userId);
        // A member with no order entry is counted as paid; a member with an order counts once its
        // Status is above 0, so an unpaid or cancelled order does not count.
        return code == null || order(code.getAsString()).get("Status").getAsInt() > 0;
    }

    /** The members who count toward the group, those who paid. */
    private int paidMembers(JsonObject log) {
        int n = 0;
        for (JsonElement e : log.getAsJsonArray("users")) if (paidIn(log, e.getAsString())) n++;
        return n;
    }

    /** Moves the group's paid orders on: to wait for delivery (2) once the group is full, else for the group (1). */
    private void settle(JsonObject log) {
        // A full group moves its orders at Status 1 to 2, and a group that is not full moves
        // orders at 2 back to 1; orders at any other Status, such as unpaid 0, are left alone.
        boolean full = groupStatus(log) == 1;
        for (Map.Entry<String, JsonElement> e : log.getAsJsonObject("orders").entrySet()) {
            JsonObject x = order(e.getValue().getAsString());
            if (x != null && x.get("Status").getAsInt() == (full ? 1 : 2)) x.addProperty("Status", full ? 2 : 1);
        }
    }

    /** 1 the group is full of paid members (success), 0 still open, 2 time over or nobody left (its members cancelled their orders). */
    private int groupStatus(JsonObject log) {
        JsonObject g = groupOf(log);
        // Fullness is checked first, so a full group stays a success even after its time runs out.
        if (paidMembers(log) >= g.get("Persons").getAsInt()) return 1;
        // Open needs at least one member and time left; a group with no members or no time left
        // counts as failed.
        return log.getAsJsonArray("users").size() > 0 && secondsLeft(log) > 0 ? 0 : 2;
    }

    /** A group's state as the group lists word it. */
    private String groupStr(JsonObject log) {
        // left is the group's size less its paid members, so a 3-person group with 1 paid reads as
        // still needing 2.
        int status = groupStatus(log), left = groupOf(log).get("Persons").getAsInt() - paidMembers(log);
        return status == 1 ? "拼团成功" : status == 0 ? "还差" + left + "人成团" : "拼团失败";
    }

    private long secondsLeft(JsonObject log) {
        // Deadline is started plus the group's hours; 24 hours started 23 hours ago gives 3600
        // seconds, and a passed deadline gives 0, never a negative count.
        return Math.max(0, (log.get("started").getAsLong() + groupOf(log).get("hours").getAsLong() * 3600000 - System.currentTimeMillis()) / 1000);
    }

    private JsonObject logOfOrder(String orderCode) {
        // Scans every group's order map, so an order belongs to at most the first group that lists
        // its code.
        for (JsonObject g : groupLogs) for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("orders").entrySet())
            if (e.getValue().getAsString().equals(orderCode)) return g;
        return null;
    }

    private JsonObject order(String code) {
        for (JsonObject o : srv.orders) if (s(o, "ordercode").equals(code)) return o;
        return null;
    }

    private JsonObject groupCard(StubServer.Req r, JsonObject g) {
        // The card shows the group's own Price against the spec's stored price as OldPrice, and
        // the product's sold count as the number already bought.
        JsonObject p = srv.product(s(g, "sku")), sp = srv.specOf(s(g, "sku"));
        return obj("GroupId", s(g, "GroupId"), "Name", s(g, "Name"), "GroupName", "", "CoverImg", srv.img(r, s(g, "img")), "ProductImg", firstImg(r, p),
                "ProductName", s(p, "name"), "ProductCode", s(sp, "sku"), "Price", s(g, "Price"), "OldPrice", s(sp, "price"), "Persons", s(g, "Persons") + "人团",
                "GroupCount", "已团" + s(p, "sold") + "件", "GroupFreeDelivery", s(g, "FreeDelivery"), "BtnStatus", 1, "BtnStr", "我要参团", "HeadTopImg", "");
    }

    private void routeGroup() {
        // A group-buy order joins the open group it names, else starts one (the checkout charges the group price). A paid group
        // order waits for its group (Status 1) until its paid members fill it, then for delivery (Status 2).
        wrap("/Shopping/success", (r, before) -> {
            JsonObject g = find(data("groups"), "GroupId", r.p("groupid"));
            JsonObject log = groupLog(r.p("GroupLogId").isEmpty() ? r.p("groupLogId") : r.p("GroupLogId"));
            // When the request names both a group buy and a group, the group must be open and of
            // that group buy, else the order is refused before it is placed.
            if (g != null && log != null && (groupStatus(log) != 0 || !s(log, "GroupId").equals(s(g, "GroupId")))) return fail("0", "该团已结束");
            JsonObject u = srv.caller(r);
            // A user already in the group's member list cannot join it again, paid or not.
            if (log != null && u != null && log.getAsJsonArray("users").contains(new JsonPrimitive(s(u, "Userid")))) return fail("0", "您已参加过该团");
            JsonObject reply = before.apply(r);
            // Only a group-buy order that the handler placed successfully (returnCode "1") is tied
            // to a group; everything else is returned as is.
            if (g == null || !"1".equals(s(reply.getAsJsonObject("state"), "returnCode"))) return reply;
            JsonObject forms = reply.getAsJsonObject("data").getAsJsonObject("OrderForms"), o = order(s(forms, "ordercode"));
            // No group named means this order opens a new one, with the caller as opener and an
            // empty member list filled just below.
            if (log == null) {
                log = obj("GroupLogId", srv.nextId(""), "GroupId", s(g, "GroupId"), "users", new JsonArray(), "started", System.currentTimeMillis(), "orders", new JsonObject(), "opener", s(u, "Userid"));
                groupLogs.add(log);
            }
            log.getAsJsonArray("users").add(s(u, "Userid"));
            log.getAsJsonObject("orders").addProperty(s(u, "Userid"), s(o, "ordercode"));
            // The order just placed is normally unpaid, so settle here mostly moves the other
            // members' orders once the paid count changes.
            settle(log);
            return reply;
        });
        // A group-buy order's detail is a group order (OrderType 2) with its group's state, countdown and leader mark.
        wrap("/order/detail", (r, before) -> {
            JsonObject reply = before.apply(r), log = logOfOrder(r.p("ordercode"));
            if (log == null || !reply.get("data").isJsonObject()) return reply;
            // Runs only for orders found in a group and only when the detail came back as an
            // object.
            JsonObject d = reply.getAsJsonObject("data"), o = order(r.p("ordercode"));
            int status = groupStatus(log);
            boolean paid = o.get("Status").getAsInt() > 0;
            for (Object[] kv : new Object[][]{{"OrderType", "2"}, {"GroupId", s(log, "GroupId")}, {"GroupStatus", status}, {"GroupCountDown", status == 0 ? secondsLeft(log) : 0},
                    {"GroupStr", groupStr(log)}, {"IsShowJoinGroup", status == 0 && paid ? 1 : 0},
                    {"IsHeadGroup", log.getAsJsonArray("users").size() > 0 && log.getAsJsonArray("users").get(0).getAsString().equals(s(o, "userId")) ? 1 : 0}})
                d.add((String) kv[0], StubServer.obj("v", kv[1]).get("v"));
            return reply;
        });
        // Cancelling a group order takes its user out of the group.
        wrap("/order/Cancel", (r, before) -> {
            JsonObject reply = before.apply(r), log = logOfOrder(r.p("ordercode"));
            // A cancelled member is taken out of users, but his entry stays in the order map; with
            // no members left groupStatus reports the group as failed.
            if (log != null && "1".equals(s(reply.getAsJsonObject("state"), "returnCode")))
                log.getAsJsonArray("users").remove(new JsonPrimitive(s(order(r.p("ordercode")), "userId")));
            return reply;
        });
        // The checkout page sends back the group it was opened for as GroupLogId when the order is placed.
        wrap("/Shopping/OrderInfo", (r, before) -> {
            JsonObject reply = before.apply(r);
            // Only a known group id is echoed, as an integer, into the checkout model so the page
            // can send it back when the order is placed.
            if (groupLog(r.p("groupLogId")) != null && reply.get("data").isJsonObject() && reply.getAsJsonObject("data").has("model"))
                reply.getAsJsonObject("data").getAsJsonObject("model").addProperty("GroupLogId", parseInt(r.p("groupLogId"), 0));
            return reply;
        });
        route("product/GetJoinGroupList", r -> {
            JsonObject g = find(data("groups"), "GroupId", r.p("GroupId"));
            if (g == null) return fail("0", "拼团活动不存在");
            JsonArray list = new JsonArray();
            for (JsonObject log : groupLogs) { // a group is listed once its leader paid
                // Only open groups of this group buy are listed, and only once their first member
                // has paid; open implies at least one member, so get(0) has an entry.
                if (!s(log, "GroupId").equals(s(g, "GroupId")) || groupStatus(log) != 0 || !paidIn(log, log.getAsJsonArray("users").get(0).getAsString())) continue;
                JsonObject leader = srv.user(log.getAsJsonArray("users").get(0).getAsString());
                list.add(obj("Head", srv.img(r, s(leader, "Head")), "NickName", s(leader, "nickName"), "Number", g.get("Persons").getAsInt() - paidMembers(log),
                        "Totalsecs", secondsLeft(log), "GroupLogId", Long.parseLong(s(log, "GroupLogId"))));
            }
            return ok(obj("title", list.size() > 0 ? list.size() + "人正在拼团，可直接参与" : "暂无正在进行的团，快来开团吧", "list", list));
        });
        route("GroupActivity/GetGroupActivityList", r -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : data("groups")) cards.add(groupCard(r, e.getAsJsonObject()));
            return ok(obj("HeadTopImg", srv.img(r, "group_head"), "GroupActivityList", jsonArray(obj("GroupName", "小镇拼团", "GroupList", cards))));
        });
        route("GroupActivity/GetMyGroupActivityList", r -> {
            JsonObject u = byUserId(r, "userid");
            if (u == null) return fail("2", "请先登录");
            JsonArray list = new JsonArray();
            // Only the first page is filled, newest group first, since groupLogs grows by
            // appending.
            if (parseInt(r.p("pageIndex"), 1) <= 1) for (int i = groupLogs.size() - 1; i >= 0; i--) {
                JsonObject log = groupLogs.get(i), g = groupOf(log);
                JsonElement code = log.getAsJsonObject("orders").get(s(u, "Userid"));
                JsonObject o = code == null ? null : order(code.getAsString());
                // Groups where the user has no order, or whose order is no longer in srv.orders,
                // are skipped.
                if (o == null) continue;
                int status = groupStatus(log);
                boolean unpaid = o.get("Status").getAsInt() == 0;
                JsonObject p = srv.product(s(g, "sku"));
                list.add(obj("ProductCode", s(g, "sku"), "Price", StubServer.goods(o), "Persons", g.get("Persons").getAsInt(), "ordercode", s(o, "ordercode"),
                        "ProductName", s(p, "name"), "ProductImg", firstImg(r, p), "Status", status, "IsPay", unpaid ? 0 : 1, "IsShowCancle", unpaid ? 1 : 0,
                        "IsShowPay", unpaid ? 1 : 0, "IsShowJoinGroup", status == 0 && o.get("Status").getAsInt() > 0 ? 1 : 0, "IsShowDel", o.get("Status").getAsInt() == -1 ? 1 : 0, "IsCancel", o.get("Status").getAsInt() == -1 ? 1 : 0,
                        "IsDetails", 1, "IsHasGroup", status == 1 ? 1 : 0, "GroupDown", secondsLeft(log), "GroupDownStr", status == 2 ? "拼团已结束" : "",
                        "GroupStr", groupStr(log)));
            }
            return ok(obj("recount", String.valueOf(list.size()), "GroupList", list));
        });
        route("GroupActivity/GetMyGroupActivityDetails", r -> {
            JsonObject log = logOfOrder(r.p("OrderCode"));
            if (log == null) return fail("0", "拼团订单不存在");
            JsonObject g = groupOf(log), p = srv.product(s(g, "sku")), sp = srv.specOf(s(g, "sku"));
            int status = groupStatus(log), left = g.get("Persons").getAsInt() - paidMembers(log);
            JsonArray users = new JsonArray();
            List<String> names = new ArrayList<>();
            // The first paid member in join order is marked leader, which is not the first member
            // when that one has not paid.
            for (JsonElement e : log.getAsJsonArray("users")) { // those who paid, as the counts
                if (!paidIn(log, e.getAsString())) continue;
                JsonObject u = srv.user(e.getAsString());
                names.add(s(u, "nickName"));
                // A seeded member has no order entry, so an empty code is looked up, finds no
                // order and gives an empty posttime.
                JsonObject o = order(log.getAsJsonObject("orders").has(e.getAsString()) ? log.getAsJsonObject("orders").get(e.getAsString()).getAsString() : "");
                users.add(obj("IsGroupSir", users.size() == 0 ? 1 : 0, "Name", s(u, "nickName"), "posttime", o == null ? "" : s(o, "PostTime"),
                        "status", users.size() == 0 ? "团长" : "团员", "userimg", srv.img(r, s(u, "Head"))));
            }
            String state = status == 1 ? "拼团成功" : status == 0 ? "拼团中，还差" + left + "人" : "拼团失败";
            return ok(obj("Group", obj("Description", s(g, "Description"), "GroupDown", status == 0 ? secondsLeft(log) : 0, "GroupId", s(g, "GroupId"), "GroupLogId", s(log, "GroupLogId"),
                    "GroupStr", g.get("Persons").getAsInt() + "人团", "GroupStr1", state, "GroupStr2", "查看订单详情", "IshasGroupStr", state, "Name", s(g, "Name"),
                    "OldPrice", s(sp, "price"), "Price", s(g, "Price"), "ProductCode", s(sp, "sku"), "ProductImg", firstImg(r, p), "SendStr", status == 0 ? "邀请好友参团" : "查看更多拼团",
                    "Status", status, "ordercode", r.p("OrderCode")), "GroupTips", "开团或参团 → 邀请好友 → 人满成团，超时未成团自动退款",
                    "GroupUser", strings(names), "GroupUserList", users, "IsShowIntegral", 0, "SendUrl", "http://" + r.host + "/h5/group?id=" + s(g, "GroupId"), "TakeBtn", "", "TakeContent", "", "TakeTitle", "", "hasGroupIntegral", 0));
        });
        srv.page("/h5/group", r -> { // the group buy both SendUrls name: the link 复制链接 copies and the page 拼团规则 opens
            JsonObject g = find(data("groups"), "GroupId", r.p("id"));
            return g == null ? "<p>拼团不存在</p>" : "<h3>" + s(g, "Name") + "</h3><p>¥" + s(g, "Price") + "，" + s(g, "Persons") + "人成团，" + s(g, "hours") + "小时内未成团自动退款</p><p>" + s(g, "Description") + "</p>";
        });
        route("GroupActivity/GetPromoteGroupList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data("groups")) {
                JsonObject g = e.getAsJsonObject();
                // Every group buy except the one being viewed is suggested.
                if (s(g, "GroupId").equals(r.p("GroupId"))) continue;
                JsonObject c = groupCard(r, g);
                c.add("GroupUserList", new JsonArray());
                list.add(c);
            }
            return ok(obj("PromoteGroupTitle", "更多好团", "PromoteGroupFoot", "没有更多了", "PromoteGroupList", list));
        });
        route("GroupActivity/GroupCommend", r -> {
            // Without an order code the first seed group buy is used with nobody missing; an order
            // code that names no group fails.
            JsonObject log = r.p("OrderCode").isEmpty() ? null : logOfOrder(r.p("OrderCode"));
            if (log == null && !r.p("OrderCode").isEmpty()) return fail("0", "拼团订单不存在");
            JsonObject g = log == null ? data("groups").get(0).getAsJsonObject() : groupOf(log);
            int left = log == null ? 0 : g.get("Persons").getAsInt() - paidMembers(log);
            // opened compares the group's opener with the order's user, so the joiner of another's
            // group reads 参加 rather than 发起.
            boolean opened = log != null && s(log, "opener").equals(s(order(r.p("OrderCode")), "userId")); // the popup words 1 as 开团, else 参团
            String title = log == null ? "小镇拼团，好物一起买" : (opened ? "我发起了" : "我参加了") + s(g, "Name") + "，还差" + left + "人";
            // The countdown shows only while the group is open; any other state or no group gives
            // 0.
            return ok(obj("GroupDown", log == null || groupStatus(log) != 0 ? 0 : secondsLeft(log), "IsHasGroup", opened ? 1 : 0, "Persons", left,
                    "SendStr", title, "SendStr1", "，邀请好友一起拼", "SendUrl", "http://" + r.host + "/h5/group?id=" + s(g, "GroupId"), "SendTitle", title, "SendContent", s(g, "Description"),
                    "SendImg", srv.img(r, s(g, "img"))));
        });
    }

    private static JsonArray strings(List<String> items) {
        JsonArray a = new JsonArray();
        for (String i : items) a.add(new JsonPrimitive(i));
        return a;
    }

    // ---- pre-sale: balance order, its coupons, the wallet and pay password, delivery address ----

    private JsonObject ownOrder(StubServer.Req r, String... keys) {
        // The user is the caller, else the first of userId, userid or UserId that names a user; an
        // order is returned only when that user owns it.
        JsonObject u = byUserId(r, "userId", "userid", "UserId");
        for (String k : keys) {
            JsonObject o = order(r.p(k));
            // Keys are tried in the order given, and the first one naming an order of this user
            // wins.
            if (o != null && u != null && s(o, "userId").equals(s(u, "Userid"))) return o;
        }
        return null;
    }

    /** Deposit, balance (the price less what the deposit counts for) and that offset of a pre-sale order, or null when it holds no pre-sale product. */
    private BigDecimal[] tail(JsonObject o) {
        // The three values come from the server in this order, and callers index them as t[0]
        // deposit, t[1] balance and t[2] offset.
        return srv.presale(o) ? new BigDecimal[]{srv.deposit(o, false), srv.balance(o), srv.deposit(o, true)} : null;
    }

    /** The user's wallet with what the order's last balance order took of it back in. */
    private static BigDecimal walletFor(JsonObject u, JsonObject o) {
        // A wallet of 10 whose last balance order took 5 reads as 15, so pricing a new balance
        // order sees the money as if given back.
        return StubServer.wallet(u).add(new BigDecimal(o.has("tailWalletOff") ? s(o, "tailWalletOff") : "0"));
    }

    private JsonObject drawnKey(JsonObject u, String key, BigDecimal price) {
        for (JsonObject d : drawn()) {
            JsonObject c = find(data("coupons"), "CouponId", s(d, "CouponId"));
            // Returns the coupon definition for the held coupon with this Id only when the user
            // owns it, it is unused (Status 0) and the price reaches its threshold; otherwise
            // null.
            if (s(d, "Id").equals(key) && s(d, "userId").equals(s(u, "Userid")) && d.get("Status").getAsInt() == 0
                    && price.compareTo(new BigDecimal(s(c, "satisfyprice"))) >= 0) return c;
        }
        return null;
    }

    private void routePresale() {
        // A deposit checkout shows the deposit, which is what is paid now, the balance and when the balance is due.
        wrap("/Shopping/OrderInfo", (r, before) -> {
            JsonObject reply = before.apply(r), ps = find(data("presale"), "sku", r.p("sku"));
            // Only a pre-sale sku bought as a deposit order (starbuy "1") is changed; other
            // checkouts pass through.
            if (ps == null || !"1".equals(r.p("starbuy")) || !reply.get("data").isJsonObject()) return reply;
            JsonObject m = reply.getAsJsonObject("data").getAsJsonObject("model");
            // Offset and deposit are per unit and scaled by qty: deposit 50, offset 100 and qty 2
            // give DepositAmount 100 and DepDisAmount 200.
            BigDecimal qty = BigDecimal.valueOf(parseInt(r.p("qty"), 1)), offset = new BigDecimal(StubServer.offset(ps)).multiply(qty);
            BigDecimal deposit = new BigDecimal(s(ps, "deposit")).multiply(qty);
            for (Object[] kv : new Object[][]{{"DepositAmount", money(deposit)}, {"DepDisAmount", money(offset)}, {"TailBeginTime", "定金支付后"}, {"StarMsg", ""},
                    {"TailAmount", money(new BigDecimal(s(m, "HuoPinZongJia")).subtract(offset))}})
                m.addProperty((String) kv[0], (String) kv[1]);
            return reply;
        });
        route("/Order/TailOrderDetail", r -> {
            JsonObject o = ownOrder(r, "orderCode");
            if (o == null) return fail("0", "订单不存在");
            BigDecimal[] t = tail(o);
            if (t == null) return fail("0", "该订单不是预售订单");
            // The coupon is checked against the balance t[1], so its threshold applies to what is
            // left after the deposit counts.
            JsonObject u = srv.user(s(o, "userId")), coupon = drawnKey(u, r.p("couponkeyid"), t[1]);
            int st = o.get("Status").getAsInt(); // once paid (or cancelled) nothing is due and the balance is no longer offered (TailStatus 2)
            // What is due is the balance less the coupon, floored at 0; balance 398 with a 20
            // coupon gives 378, and any order not at Status 0 has nothing due.
            BigDecimal off = coupon == null ? BigDecimal.ZERO : new BigDecimal(s(coupon, "Price")), pay = st != 0 ? BigDecimal.ZERO : t[1].subtract(off).max(BigDecimal.ZERO);
            // the wallet takes off what it can of the balance only while the user has it on (useAmount 1)
            BigDecimal held = st != 0 ? StubServer.wallet(u) : walletFor(u, o), walletOff = "1".equals(r.p("useAmount")) ? held.min(pay) : BigDecimal.ZERO;
            JsonObject a = o.getAsJsonObject("address");
            JsonArray details = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), p = srv.product(s(l, "sku")), sp = srv.specOf(s(l, "sku"));
                details.add(obj("ProductName", s(p, "name"), "ProductCode", s(l, "sku"), "color", s(sp, "color") + " " + s(sp, "hue"), "Img", firstImg(r, p),
                        "ProductQty", l.get("qty").getAsInt(), "price", Double.parseDouble(s(l, "price")), "Categoryid", s(p, "category")));
            }
            // Status -1 (cancelled) reads ORDER_STATUS index 0, so that table is indexed from
            // Status plus 1.
            return ok(obj("Status", s(o, "Status"), "StatusName", st == 0 ? "待付尾款" : MineRoutes.ORDER_STATUS[st + 1], "AmountPrice", walletOff.doubleValue(), "PayPrice", pay.subtract(walletOff).doubleValue(),
                    "Receiver", s(a, "FullName"), "Address", s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address"), "MobilePhone", s(a, "Mobile"),
                    "IsShowVoucher", false, "IsShowCoupon", true, "IsShowAmount", true, "MyAmount", held.doubleValue(),
                    "StarAmount", money(t[0]), "CouponPrice", off.doubleValue(), "VoucherPrice", 0, "TailAmount", money(t[1]), "TransferPrice", 0,
                    "TotalPrice", Double.parseDouble(s(o, "price")), "OriginalPrice", t[1].doubleValue(), "StarDisAmount", money(t[2]), "AmountDisStar", walletOff.signum() > 0 ? "抵" + money(walletOff) + "元" : "",
                    "CouponDisStr", coupon == null ? "" : s(coupon, "Title"), "VoucherDisStr", "", "OrderDetails", details, "TailStatus", !srv.depositPaid(o) ? 0 : st == 0 ? 1 : 2,
                    "IsHeadGroup", 0, "TailCountDown", st == 0 ? 2 * 86400 : 0, "PayTime", "", "PostTime", s(o, "PostTime"), "CompleteTime", "", "DeliveryTime", "",
                    "WxNickName", s(u, "nickName"), "WxHeadImg", srv.img(r, s(u, "Head"))));
        });
        route("Order/GetVoucherCount", r -> {
            JsonObject u = byUserId(r, "UserId");
            if (u == null) return fail("2", "请先登录");
            // Counts the same coupons the coupon list shows, for the price and product in the
            // request.
            return ok(obj("CouponCount", usableCoupons(u, r).size(), "VoucherCount", 0));
        });
        route("/Order/CouponList", r -> {
            JsonObject u = byUserId(r, "UserId");
            if (u == null) return fail("2", "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject d : usableCoupons(u, r)) {
                JsonObject c = find(data("coupons"), "CouponId", s(d, "CouponId"));
                list.add(obj("Id", s(d, "Id"), "CouponId", s(c, "CouponId"), "CouponName", s(c, "Title"), "Price", s(c, "Price"), "Begintime", s(c, "Begintime"),
                        "Endtime", s(c, "Endtime"), "Remarks", s(c, "Remarks"), "satisfyprice", s(c, "satisfyprice"), "DiscountMsg", s(c, "Tips"),
                        "IsUsed", false, "IsSelected", s(d, "Id").equals(r.p("couponKeyId")), "satisfyQty", 0));
            }
            return ok(obj("list", list));
        });
        route("/User/MyCost", r -> {
            JsonObject u = byUserId(r, "UserId");
            if (u == null) return fail("2", "请先登录");
            // NoSet is true while the user has no pay password; an empty Amount is shown as 0.00.
            return ok(obj("jsonData", obj("NoSet", s(u, "PayPass").isEmpty(), "Amount", s(u, "Amount").isEmpty() ? "0.00" : s(u, "Amount"), "Mobile", s(u, "Mobile")),
                    "info", "", "status", "1"));
        });
        route("/User/ValidatePass", r -> {
            JsonObject u = byUserId(r, "userid");
            if (u == null) return fail("2", "请先登录");
            // The three outcomes carry status "2" for no password yet, "0" for a wrong one and "1"
            // for a match, which is compared ignoring case.
            if (s(u, "PayPass").isEmpty()) {
                JsonObject o = fail("0", "请先设置支付密码");
                o.add("data", obj("status", "2", "info", "请先设置支付密码"));
                return o;
            }
            if (!s(u, "PayPass").equalsIgnoreCase(r.p("payPass"))) {
                JsonObject o = fail("0", "支付密码错误");
                o.add("data", obj("status", "0", "info", "支付密码错误"));
                return o;
            }
            return ok(obj("status", "1", "info", ""));
        });
        // The balance order takes the wallet (with useAmount 1; a new balance order gives back what the last one took) and is left
        // unpaid for the rest: paying that goes through the pay stand-ins, which answer unpaid. When the coupon and wallet cover it
        // whole, the order is paid and orderstate 2 opens the pay result.
        route("/Order/SucessStarOrder", r -> {
            JsonObject o = ownOrder(r, "orderCode");
            if (o == null) return fail("0", "订单不存在");
            BigDecimal[] t = tail(o);
            if (t == null) return fail("0", "该订单不是预售订单");
            if (o.get("Status").getAsInt() != 0) return fail("0", "订单不是待付尾款状态");
            // The order must be the caller's and still at Status 0, so a balance order cannot be
            // placed twice on a paid or cancelled order.
            JsonObject u = srv.user(s(o, "userId")), coupon = drawnKey(u, r.p("couponkeyid"), t[1]);
            BigDecimal pay = t[1].subtract(coupon == null ? BigDecimal.ZERO : new BigDecimal(s(coupon, "Price"))).max(BigDecimal.ZERO);
            BigDecimal held = walletFor(u, o), walletOff = "1".equals(r.p("useAmount")) ? held.min(pay) : BigDecimal.ZERO;
            // The ledger line records the net change from the wallet as it stands now: wallet 10
            // with 5 taken last time gives held 15, and taking 12 now leaves 3, a line of -7.
            srv.walletLine(u, o, held.subtract(walletOff).subtract(StubServer.wallet(u)));
            u.addProperty("Amount", money(held.subtract(walletOff)));
            // The take is stored, not added, so placing the balance order again gives back the
            // last take instead of taking twice.
            o.addProperty("tailWalletOff", money(walletOff));
            o.addProperty("tailPrice", money(pay = pay.subtract(walletOff)));
            boolean paid = pay.signum() == 0;
            // Only a balance fully covered by coupon and wallet marks the order paid and the
            // coupon used; otherwise the coupon stays unused.
            if (paid) o.addProperty("Status", 2);
            if (paid) o.addProperty("PayTime", StubServer.now());
            if (paid && coupon != null) find(srv.userCoupons, "Id", r.p("couponkeyid")).addProperty("Status", 1);
            return ok(obj("OrderForms", obj("ordercode", s(o, "ordercode"), "orderstate", paid ? "2" : "1", "Status", "1", "Price", money(pay),
                    "PaidPrice", walletOff.doubleValue(), "VoucherPrice", "0", "SuperPriceSUM", "0", "transferprice", "0")));
        });
        // The pay screen's balance path: the wallet is the backend's own ledger, so with useAmount 1 it takes what it can of what is due
        // now (a pre-sale order's deposit, then its balance), kept on the order for a cancel to give back. An order it covers whole is
        // paid as the checkout marks it (a group order waiting for its group); else the rest goes through the pay stand-ins (unpaid).
        route("/Order/PayAgain", r -> {
            JsonObject o = ownOrder(r, "orderCode");
            if (o == null) return fail("0", "订单不存在");
            if (o.get("Status").getAsInt() != 0) return fail("0", "订单不是待付款状态");
            JsonObject u = srv.user(s(o, "userId")), log = logOfOrder(s(o, "ordercode"));
            // An order is in its balance stage once it is a pre-sale order whose deposit is paid;
            // before that, and for ordinary orders, this pays the first payment.
            boolean tail = srv.presale(o) && srv.depositPaid(o);
            // The wallet takes what it can of what is due now: a wallet of 30 against 50 due takes
            // 30 and leaves 20; without useAmount 1 nothing is taken.
            BigDecimal due = new BigDecimal(srv.due(o)), walletOff = "1".equals(r.p("useAmount")) ? StubServer.wallet(u).min(due) : BigDecimal.ZERO, left = due.subtract(walletOff);
            String k = tail ? "tailWalletOff" : "walletOff";
            u.addProperty("Amount", money(StubServer.wallet(u).subtract(walletOff)));
            srv.walletLine(u, o, walletOff.negate());
            // Takes are added onto the stage's running total, tailWalletOff for the balance and
            // walletOff otherwise, so repeated partial payments add up.
            o.addProperty(k, money(new BigDecimal(o.has(k) ? s(o, k) : "0").add(walletOff)));
            // The amount left replaces tailPrice in the balance stage and price on an ordinary
            // order; a deposit's price is kept, since its due reads walletOff.
            if (tail || !srv.presale(o)) o.addProperty(tail ? "tailPrice" : "price", money(left)); // a deposit's due reads walletOff
            boolean paid = left.signum() == 0;
            // A fully paid deposit only marks DepositPaid and leaves Status at 0 for the balance;
            // a fully paid balance or ordinary order moves to Status 2.
            if (paid && srv.presale(o) && !tail) o.addProperty("DepositPaid", true);
            else if (paid) o.addProperty("Status", 2);
            if (paid) o.addProperty("PayTime", StubServer.now());
            // For a group order, settle moves the new Status 2 back to 1 while the group is not
            // yet full.
            if (paid && log != null) settle(log);
            return ok(obj("status", paid ? "1" : "0", "info", paid ? "支付成功" : "余额不足，订单未支付"));
        });
        route("/order/Modify", r -> {
            JsonObject o = ownOrder(r, "OrderCode"), any = order(r.p("OrderCode")), u = byUserId(r, "userid");
            // The order's owner may edit it, and so may the user whose ShopId equals the rsShopId
            // of the order's buyer.
            if (o == null && any != null && u != null && s(srv.user(s(any, "userId")), "rsShopId").equals(s(u, "ShopId"))) o = any; // the shop order screen: its owner changes a customer's address
            if (o == null) return fail("0", "订单不存在");
            // Only an unpaid order (Status 0) takes a new address, and receiver, address and phone
            // must all be given.
            if (o.get("Status").getAsInt() != 0) return fail("0", "该订单已不能修改收货地址");
            if (r.p("Receiver").isEmpty() || r.p("Address").isEmpty() || r.p("MobilePhone").isEmpty()) return fail("0", "请填写完整的收货信息");
            JsonObject a = o.getAsJsonObject("address");
            String[][] fields = {{"FullName", "Receiver"}, {"Mobile", "MobilePhone"}, {"ProvinceId", "ProvinceId"}, {"CityId", "CityId"}, {"AreaId", "AreaId"},
                    {"Province", "Province"}, {"City", "City"}, {"Area", "Area"}, {"Address", "Address"}};
            // All nine address fields are overwritten with the request values, so a field left out
            // is written with whatever the request gives for it.
            for (String[] f : fields) a.addProperty(f[0], r.p(f[1]));
            return ok(obj());
        });
    }

    private List<JsonObject> usableCoupons(JsonObject u, StubServer.Req r) {
        // A price that is not a plain decimal counts as 0, so only coupons with no threshold above
        // 0 pass for it.
        BigDecimal price = new BigDecimal(r.p("price").matches("\\d+(\\.\\d+)?") ? r.p("price") : "0");
        JsonObject p = srv.product(r.p("productCode"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : drawn()) {
            JsonObject c = find(data("coupons"), "CouponId", s(d, "CouponId"));
            if (s(d, "userId").equals(s(u, "Userid")) && d.get("Status").getAsInt() == 0 && price.compareTo(new BigDecimal(s(c, "satisfyprice"))) >= 0
                    && (!c.has("category") || p != null && s(c, "category").equals(s(p, "category")))) list.add(d);
        }
        return list;
    }
}
