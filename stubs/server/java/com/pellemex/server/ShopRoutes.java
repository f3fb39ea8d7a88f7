// Stand-in for the app's backend (see StubServer), part three: membership and invitations, the shop back office,
// earnings and team, channel contracts and statistics, the dormant Q&A/headlines/artisans/discover pages, favourites
// and share coupons. Seeded from /pellemex-data-shop.json; the data lives in memory. A membership
// purchase or contract only makes an unpaid order: paying goes through the pay stand-ins, which answer unpaid.
package com.pellemex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import static com.pellemex.server.StubServer.fail;
import static com.pellemex.server.StubServer.find;
import static com.pellemex.server.StubServer.money;
import static com.pellemex.server.StubServer.now;
import static com.pellemex.server.StubServer.obj;
import static com.pellemex.server.StubServer.ok;
import static com.pellemex.server.StubServer.parseInt;
import static com.pellemex.server.StubServer.s;

class ShopRoutes {
    private final StubServer sv;
    private final JsonObject seed, accounts, fathers;
    private final JsonArray giftCards, contracts, collections, questions, closes = new JsonArray();
    /** The membership product code of the level page each user last opened (by user id): the buy screen's order names no level. */
    private final java.util.Map<String, String> vipCodes = new java.util.HashMap<>();
    /** A contract's type in words, as the contract list shows it: made for a new shop, a renewal, a membership bought, an upgrade. */
    private static final java.util.Map<String, String> PF_TYPES = java.util.Map.of("1", "新开", "2", "续约", "3", "开通会员", "4", "升级");

    ShopRoutes(StubServer sv) {
        this.sv = sv;
        try (InputStream in = ShopRoutes.class.getResourceAsStream("/pellemex-data-shop.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        accounts = seed.getAsJsonObject("accounts");
        fathers = seed.getAsJsonObject("fathers");
        giftCards = seed.getAsJsonArray("giftCards");
        contracts = seed.getAsJsonArray("contracts");
        collections = seed.getAsJsonArray("collections");
        questions = seed.getAsJsonArray("questions");
        sv.users.addAll(seed.getAsJsonArray("users"));
    }

    void register() {
        routeMembership();
        routeBackOffice();
        routeMoney();
        routeTeam();
        routeStatistics();
        routeDormant();
        routeFavourites();
    }

    private void route(String path, Function<StubServer.Req, JsonObject> f) {
        sv.route(path, f);
    }

    // ---- helpers ----

    /** The shop the request names (ShopId in any case, rewardShopId), else the shop the calling user buys through (an owner's own). */
    private JsonObject shop(StubServer.Req r) {
        for (String k : new String[]{"ShopId", "rewardShopId", "FatherShopId"}) if (!r.p(k).isEmpty()) return sv.shop(r.p(k));
        JsonObject u = sv.caller(r);
        return u == null ? null : sv.shop(s(u, "rsShopId"));
    }

    private JsonObject account(JsonObject shop) {
        String id = s(shop, "ShopId");
        if (!accounts.has(id)) accounts.add(id, obj("Amount", "0.00", "CashOut", "0.00", "CashPwd", ""));
        return accounts.getAsJsonObject(id);
    }

    private JsonObject rating(String id) {
        return find(seed.getAsJsonArray("ratings"), "UserRatingId", id);
    }

    /** The level a shop upgrades to, in the app's order of ratings: 金卡 3, then 卓越 2, then 金牌 1 (the top, which has none). */
    private JsonObject nextRating(JsonObject shop) {
        return rating(String.valueOf(parseInt(s(shop, "UserRatingId"), 0) - 1));
    }

    /** The party that grants a shop's renewal or its upgrade to a level: its superior, else the head company (the platform), which a 金牌 shop is directly under. */
    private JsonObject superior(JsonObject shop, String ratingId) {
        return sv.shop("1".equals(ratingId) || !fathers.has(s(shop, "ShopId")) ? "0" : fathers.get(s(shop, "ShopId")).getAsString());
    }

    private List<JsonObject> lowerShops(JsonObject shop) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : fathers.keySet()) if (fathers.get(id).getAsString().equals(s(shop, "ShopId")) && sv.shop(id) != null) l.add(sv.shop(id));
        return l;
    }

    /** The shops the 渠道店铺 screens ask for: the direct lower shops, or with allchannel 1 every level below; a loginname keeps those whose shop code or login name holds it. */
    private List<JsonObject> channelShops(JsonObject shop, StubServer.Req r) {
        List<JsonObject> l = lowerShops(shop);
        if ("1".equals(r.p("allchannel"))) for (int i = 0; i < l.size(); i++) l.addAll(lowerShops(l.get(i)));
        l.removeIf(x -> !s(x, "ShopCode").contains(r.p("loginname")) && !s(x, "LoginName").contains(r.p("loginname")));
        return l;
    }

    /** Orders of the users who buy through a shop. */
    private List<JsonObject> shopOrders(JsonObject shop) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : sv.orders) if (s(sv.user(s(o, "userId")), "rsShopId").equals(s(shop, "ShopId"))) l.add(o);
        return l;
    }

    /** Whether the order was placed within the statistics screens' date search (yyyy-MM-dd either end, empty for none). */
    private static boolean within(JsonObject o, String from, String to) {
        String day = s(o, "PostTime").substring(0, 10);
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static boolean paid(JsonObject o) {
        int st = o.get("Status").getAsInt();
        return st != 0 && st != -1;
    }

    BigDecimal sales(JsonObject shop) {
        return sales(shop, "", "");
    }

    /** What the shop's paid orders placed within the dates (yyyy-MM-dd, empty for none) sold. */
    private BigDecimal sales(JsonObject shop, String from, String to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : shopOrders(shop)) if (paid(o) && within(o, from, to)) sum = sum.add(cost(o));
        return sum;
    }

    /** What an order cost, the wallet's part included: a pre-sale order's price is its whole price, any other's only what the wallet left due. */
    private BigDecimal cost(JsonObject o) {
        return new BigDecimal(s(o, "price")).add(sv.presale(o) ? BigDecimal.ZERO : new BigDecimal(StubServer.walletOff(o)));
    }

    /** The pieces a shop's paid orders hold. */
    private int sold(JsonObject shop) {
        int n = 0;
        for (JsonObject o : shopOrders(shop)) if (paid(o)) for (JsonElement e : o.getAsJsonArray("lines")) n += e.getAsJsonObject().get("qty").getAsInt();
        return n;
    }

    /** The referral gifts a shop has drawn. */
    private int awardsDrawn(JsonObject shop) {
        int n = 0;
        for (JsonObject o : sv.orders) if (s(o, "awardShopId").equals(s(shop, "ShopId"))) n++;
        return n;
    }

    private String firstImg(StubServer.Req r, JsonObject p) {
        return sv.img(r, p.getAsJsonArray("images").get(0).getAsString());
    }

    private JsonObject shopRow(StubServer.Req r, JsonObject shop) {
        return obj("ShopId", s(shop, "ShopId"), "ShopName", s(shop, "ShopName"), "ShopLogo", sv.img(r, s(shop, "ShopLogo")), "LoginName", s(shop, "LoginName"),
                "PersonName", s(shop, "PersonName"), "UserRatingId", parseInt(s(shop, "UserRatingId"), 0), "UserRatingName", s(shop, "UserRatingName"),
                "Allsell", money(sales(shop)), "Selfsell", money(sales(shop)), "EndDate", StubServer.contractEnd(shop).toString(), "RefShopCount", lowerShops(shop).size(),
                "TypeId", "", "LevelHead", "", "Mobile", s(shop, "Mobile"), "CreateTime", s(shop, "CreateTime"));
    }

    private JsonObject contract(StubServer.Req r) {
        return find(contracts, "Id", r.p("Id").isEmpty() ? r.p("PfId") : r.p("Id"));
    }

    /** A new contract: an unpaid order for a level that only payment (never answered here) would grant. */
    private JsonObject newContract(JsonObject father, String fullName, String mobile, String ratingId, String type) {
        JsonObject c = obj("Id", sv.nextId(""), "shopId", s(father, "ShopId"), "FullName", fullName, "Mobile", mobile, "LoginName", mobile,
                "UserRatingId", ratingId, "PFType", type, "status", "0", "CreateDate", now().substring(0, 10));
        contracts.add(c);
        return c;
    }

    private JsonObject contractBean(JsonObject c) {
        JsonObject father = sv.shop(s(c, "shopId")), rt = rating(s(c, "UserRatingId"));
        String price = s(rt, "JoinPrice");
        return obj("Id", s(c, "Id"), "PfId", s(c, "Id"), "UserId", "", "ShopId", s(c, "shopId"), "FullName", s(c, "FullName"), "Mobile", s(c, "Mobile"),
                "CreateDate", s(c, "CreateDate"), "status", s(c, "status"), "StatusId", s(c, "status"), "OnliPayId", s(c, "Id"), "FatherShopId", s(c, "shopId"),
                "FatherShop", s(father, "ShopName"), "FatherMobile", s(father, "Mobile"), "FPersonName", s(father, "PersonName"), "FLoginName", s(father, "LoginName"),
                "LoginName", s(c, "LoginName"), "OldLoginName", s(c, "LoginName"), "OLoginName", s(c, "LoginName"), "NLoginName", s(c, "LoginName"),
                "UserRatingId", s(c, "UserRatingId"), "UserRatingName", s(rt, "UserRatingName"), "PFType", s(c, "PFType"), "JoinPrice", price,
                "RatingJoinPrice", price, "PaidPrice", "1".equals(s(c, "status")) ? price : "0.00", "PersonName", s(father, "PersonName"), "UserRatingStr", "支付即为同意 《" + s(rt, "UserRatingName") + "服务协议》",
                "UserRatingLink", "1", "CouponsMoney", "0", "CouponsDesc", "", "RuleDesc", "", "PfTypeDesc", "", "ValidedDesc", "", "ValidedTime", "",
                "SuccessImgUrl", "", "pactDeal", "", "LevelUPStr", "升级为" + s(rt, "UserRatingName"), "StatusText", "1".equals(s(c, "status")) ? "已支付" : "待支付");
    }

    private static JsonArray page(List<JsonObject> all, String pageParam, int size) {
        int page = Math.max(1, parseInt(pageParam, 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) a.add(all.get(i));
        return a;
    }

    // ---- membership, contracts and invitations ----

    private void routeMembership() {
        route("/Shop/ShopVipBuy", r -> {
            JsonObject u = sv.caller(r);
            if (u == null) return fail("2", "请先登录");
            JsonObject rt = rating(r.p("level").isEmpty() ? "3" : r.p("level"));
            if (rt == null) return fail("0", "会员等级不存在");
            String title = s(rt, "UserRatingName") + " " + s(rt, "JoinPrice") + "元/年";
            vipCodes.put(s(u, "Userid"), s(rt, "ProductCode"));
            String page = "http://" + r.host + "/h5/vip?level=" + s(rt, "UserRatingId"); // bought, shared, copied, and shown by 推荐会员
            return ok(obj("BuyUrl", page, "SendImg", "", "SendTitle", title,
                    "SendContent", "开通" + s(rt, "UserRatingName") + "，购物享会员价", "SendUrl", page, "ShareUrl", page, "ShareImg", "",
                    "ShareVipCard", sv.img(r, s(rt, "ProductCode")), "MarketTips", "")); // the level's card, which 二维码 shows and saves
        });
        sv.page("/h5/vip", r -> { // the level's page; its buy action hands the level's product code to the app's bridge
            JsonObject rt = rating(r.p("level"));
            if (rt == null) return "<p>会员等级不存在</p>";
            return "<title>" + s(rt, "UserRatingName") + "</title><h3>" + s(rt, "UserRatingName") + "</h3><p>¥" + s(rt, "JoinPrice") + "/年</p><p>" + s(rt, "Intro") + "</p>"
                    + "<button onclick=\"window.InterfaceTest.javaPassValue('3', '" + s(rt, "ProductCode") + "')\">立即开通" + s(rt, "UserRatingName") + "</button>";
        });
        route("/Shop/CreateShopBuy", r -> {
            JsonObject rt = find(seed.getAsJsonArray("ratings"), "ProductCode", r.p("ProductCode"));
            if (rt == null) return fail("0", "商品不存在");
            return ok(obj("Img", sv.img(r, s(rt, "ProductCode")), "str1", s(rt, "ProductName"), "str2", s(rt, "UserRatingName"), "str3", "¥" + s(rt, "JoinPrice"),
                    "str4", "", "str5", "请输入会员姓名", "str6", "请输入手机号", "str7", "", "BuyUrl", "")); // str5, str6: the name and phone inputs' hints
        });
        route("/Shop/CreateShopBuyVip", r -> {
            JsonObject u = sv.user(r.p("UserId")), shop = sv.shop(r.p("ShopId"));
            if (u == null || shop == null) return fail("0", u == null ? "请先登录" : "店铺不存在");
            String mobile = r.p("Mobile").isEmpty() ? s(u, "Mobile") : r.p("Mobile");
            if (!mobile.matches("1\\d{10}")) return fail("0", "手机号格式不正确");
            JsonObject o = ok(obj()); // the app reads the new contract's id from state.returnCode
            String level = s(find(seed.getAsJsonArray("ratings"), "ProductCode", vipCodes.getOrDefault(s(u, "Userid"), "VIP3")), "UserRatingId");
            boolean own = "1".equals(s(u, "IsShop")) && s(u, "ShopId").equals(s(shop, "ShopId")); // an owner buys his level from his shop's superior
            o.getAsJsonObject("state").addProperty("returnCode", s(newContract(own ? superior(shop, level) : shop, r.p("FullName").isEmpty() ? s(u, "PersonName") : r.p("FullName"), mobile, level, "3"), "Id"));
            return o;
        });
        route("Shop/GetLevelUpNew", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject next = nextRating(shop);
            if (next == null) return fail("0", "已是最高等级");
            JsonObject father = superior(shop, s(next, "UserRatingId"));
            String pending = "0";
            for (JsonElement e : contracts)
                if (s(e.getAsJsonObject(), "Mobile").equals(s(shop, "Mobile")) && "4".equals(s(e.getAsJsonObject(), "PFType")) && "0".equals(s(e.getAsJsonObject(), "status")))
                    pending = s(e.getAsJsonObject(), "Id");
            return ok(obj("PfId", pending, "LevelUPStr", "升级为" + s(next, "UserRatingName"), "JoinPrice", s(next, "JoinPrice"), "Mobile", s(shop, "Mobile"),
                    "NLoginName", s(shop, "LoginName"), "OLoginName", s(shop, "LoginName"), "PersonName", s(shop, "PersonName"),
                    "UserRatingName", s(next, "UserRatingName"), "FPersonName", s(father, "PersonName"), "FLoginName", s(father, "LoginName")));
        });
        route("/Shop/CreateLevelUpNew", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject next = nextRating(shop);
            if (next == null) return fail("0", "已是最高等级");
            JsonObject c = newContract(superior(shop, s(next, "UserRatingId")), s(shop, "PersonName"), s(shop, "Mobile"), s(next, "UserRatingId"), "4");
            return ok(obj("PfId", s(c, "Id"), "ShareTitle", "邀请您开通" + s(next, "UserRatingName"), "ShareImg", sv.img(r, s(shop, "ShopLogo")),
                    "ShareContent", s(shop, "ShopName"), "ShareUrl", "http://" + r.host + "/h5/pact?id=" + s(c, "Id")));
        });
        route("Shop/GetLevelUpNewBy", r -> {
            JsonObject c = contract(r);
            return c == null ? fail("0", "合同不存在") : ok(contractBean(c));
        });
        route("Shop/ConfirmLevelUp", r -> {
            JsonObject c = contract(r);
            if (c == null) return fail("0", "合同不存在");
            return "1".equals(s(c, "status")) ? ok(obj()) : fail("0", "合同未支付");
        });
        route("/Shop/GenerateShop", r -> {
            JsonObject c = contract(r);
            if (c == null) return fail("0", "合同不存在");
            return "1".equals(s(c, "status")) ? ok(obj()) : fail("0", "合同未支付，不能开通店铺");
        });
        route("/Shop/IsAgainLogin", r -> {
            JsonObject c = find(contracts, "Id", r.p("PayId"));
            if (c == null) return fail("0", "合同不存在");
            return "1".equals(s(c, "status")) ? ok("1") : fail("0", "合同未支付");
        });
        route("/Shop/PayFeesshowDialog", r -> {
            JsonObject c = contract(r);
            if (c == null) return fail("0", "合同不存在");
            JsonObject rt = rating(s(c, "UserRatingId"));
            return ok(obj("CardTitle", s(rt, "UserRatingName"), "CardStr1", "年费" + s(rt, "JoinPrice") + "元", "CardStr2", "1".equals(s(c, "status")) ? "已支付" : "待支付"));
        });
        route("/UserCenter/EnterInfoAdd", r -> {
            JsonObject c = find(contracts, "Id", r.p("hetongid"));
            if (c == null) return fail("0", "合同不存在");
            if (r.p("mobile").isEmpty() || r.p("address").isEmpty() || r.p("area_id").isEmpty()) return fail("0", "请填写完整的入驻信息");
            c.add("info", obj("mobile", r.p("mobile"), "province", r.p("province_text"), "city", r.p("city_text"), "area", r.p("area_text"),
                    "areaId", r.p("area_id"), "address", r.p("address"), "remark", r.p("remark")));
            return ok(obj());
        });
        route("/Shop/PactDeal", r -> {
            JsonObject c = contract(r);
            if (c == null && !"0".equals(r.p("Id"))) return fail("0", "合同不存在");
            JsonObject b = c == null ? obj("Id", "0", "FullName", "", "Mobile", "", "UserRatingName", "") : contractBean(c);
            JsonArray rs = new JsonArray(); // a new contract (Id 0) offers the levels below the creator's, the nearest first
            for (JsonElement e : seed.getAsJsonArray("ratings"))
                if (c != null || parseInt(s(e.getAsJsonObject(), "UserRatingId"), 0) > parseInt(r.p("UserRatingId"), 0))
                    rs.add(obj("UserRatingId", s(e.getAsJsonObject(), "UserRatingId"), "UserRatingName", s(e.getAsJsonObject(), "UserRatingName")));
            b.add("UserRatings", rs);
            b.addProperty("pactDeal", "http://" + r.host + "/h5/pact?id=" + s(c, "Id"));
            return ok(b);
        });
        sv.page("/h5/pact", r -> {
            JsonObject c = contract(r);
            if (c == null) return "<p>合同不存在</p>";
            JsonObject father = sv.shop(s(c, "shopId")), rt = rating(s(c, "UserRatingId"));
            return "<h3>" + s(rt, "UserRatingName") + "合同</h3><p>甲方：" + s(father, "ShopName") + "（" + s(father, "PersonName") + "）</p><p>乙方：" + s(c, "FullName")
                    + "（" + s(c, "Mobile") + "）</p><p>开通费用：¥" + s(rt, "JoinPrice") + "</p><p>签订日期：" + s(c, "CreateDate") + "</p>";
        });
        route("/Shop/RenewShopContract", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            return ok(obj("PFId", s(newContract(superior(shop, s(shop, "UserRatingId")), s(shop, "PersonName"), s(shop, "Mobile"), s(shop, "UserRatingId"), "2"), "Id")));
        });
        route("/shop/CheckRenew", r -> shop(r) == null ? fail("0", "店铺不存在") : ok(obj("RenewStatus", "1", "RenewTag", "")));
        route("/shop/CheckLevelup", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            return ok(obj("LevelupStatus", nextRating(shop) == null ? "0" : "1"));
        });
        route("/Shop/GetGiftProduct", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            int refs = lowerShops(shop).size();
            JsonObject p = sv.product("P2001");
            return ok(obj("BtnText1", "领取奖励", "BtnText2", "我的优惠券", "CouponsList", new JsonArray(), "CouponsTitle", "", "CurrentReward", refs - awardsDrawn(shop),
                    "ImageName", "gift1", "ImageUrl", sv.img(r, "gift1"), "MaxValues", 3, "ProductCode", s(p, "code"), "ProductName", s(p, "name"),
                    "RefCurrented", refs, "RefTitleDesc", "已推荐" + refs + "人", "RwardRules", "http://" + r.host + "/h5/refrules", "SuccessTag", "领取成功",
                    "Title", "推荐有礼", "TopImgUrl", "", "TotalCoupons", 0, "Unit", "人", "pageIndex", 1));
        });
        sv.page("/h5/refrules", r -> "<h3>奖励规则</h3><p>每推荐1位好友开店，可领取一份礼品：" + s(sv.product("P2001"), "name") + "</p>"); // RwardRules: the 规则 button opens it as a page
        route("/Shop/GetRefShopRecords", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonArray list = new JsonArray();
            for (JsonObject l : lowerShops(shop))
                list.add(obj("CreateDate", s(l, "CreateTime"), "PersonName", s(l, "PersonName"), "Sevensell", money(sales(l)), "ShopLogo", sv.img(r, s(l, "ShopLogo")),
                        "StatusCode", 1, "refStatus", "已开店"));
            return ok(obj("RecordsList", list));
        });
        route("/Shop/GetMyAddressDefault", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            if (u == null) return fail("2", "请先登录");
            for (JsonElement e : sv.addresses) {
                JsonObject a = e.getAsJsonObject();
                if (s(a, "userId").equals(s(u, "Userid")) && a.get("IsDefault").getAsInt() == 1) {
                    JsonObject c = a.deepCopy();
                    c.remove("userId");
                    return ok(c);
                }
            }
            return fail("0", "请先添加收货地址");
        });
        route("/Shop/DrawRefAwardOrder", r -> {
            JsonObject u = sv.user(r.p("UserId")), shop = shop(r);
            if (u == null || shop == null) return fail("0", u == null ? "请先登录" : "店铺不存在");
            if (r.p("Receiver").isEmpty() || r.p("Address").isEmpty() || r.p("Mobile").isEmpty()) return fail("0", "请选择收货地址");
            if (lowerShops(shop).size() <= awardsDrawn(shop)) return fail("0", "还没有可领取的推荐奖励"); // one gift per shop recommended
            JsonObject a = obj("FullName", r.p("Receiver"), "Mobile", r.p("Mobile"), "Address", r.p("Address"), "Province", r.p("Province"),
                    "City", r.p("City"), "Area", r.p("Area"), "ProvinceId", r.p("ProvinceId"), "CityId", r.p("CityId"), "AreaId", r.p("AreaId"));
            JsonObject o = obj("ordercode", now().substring(0, 10).replace("-", "") + sv.nextId(""), "userId", s(u, "Userid"), "Status", 5, "price", "0.00",
                    "address", a, "lines", StubServer.jsonArray(obj("sku", "P2001-5", "qty", 1, "price", "0.00")), "PostTime", now(), "remark", "推荐奖励", "awardShopId", s(shop, "ShopId"));
            sv.orders.add(o);
            return ok(obj("ordercode", s(o, "ordercode")));
        });
        route("/Shop/Commend", r -> {
            JsonObject shop = find(sv.seed.getAsJsonArray("shops"), "ShopCode", r.p("shopcode"));
            if (shop == null) return fail("0", "店铺不存在");
            return ok(obj("NowImg", sv.img(r, s(shop, "ShopLogo")), "SendContent", s(shop, "ShopName") + "邀请您开通会员", "SendImg", sv.img(r, s(shop, "ShopLogo")),
                    "SendTitle", "推荐开通会员", "SendUrl", "", "ShareVipCard", sv.img(r, s(rating("3"), "ProductCode")), "Content", "", "Discript", "", "Img", "", "Title", "推荐会员"));
        });
        route("UserCenter/InvitationRecord", r -> {
            JsonObject u = sv.user(r.p("userId"));
            if (u == null) return fail("2", "请先登录");
            List<JsonObject> has = new ArrayList<>();
            for (JsonElement e : sv.users) {
                JsonObject f = e.getAsJsonObject();
                if (s(u, "Userid").equals(s(f, "InvitedBy")))
                    has.add(obj("ToUserId", s(f, "Userid"), "Head", sv.img(r, s(f, "Head")), "Time", s(f, "RegTime"), "Status", 1, "StatusStr", "已注册", "StatusStrColor", "#ff5a00", "Mobile", s(f, "Mobile")));
            }
            String poster = "http://" + r.host + "/h5/poster?shopcode=" + r.p("shopcode"); // also the link shared, copied and shown as 面对面邀请's QR code
            return ok(obj("CouponImg", "", "CouponImg_H", 0, "CouponImg_W", 0, "CouponNewImg", "", "Poster", poster, "QRcode", poster,
                    "BannerImg", "", "NewAppImg", "", "boradcost", new JsonArray(), "SuccessRows", has.size(), "SuccessList", page(has, r.p("pageIndex"), 20), "HasInviRows", has.size(),
                    "HasInviList", page(has, r.p("pageIndex"), 20), "ShareContent", "注册即领新人券", "ShareIcon", "", "ToFriendImg", "", "ShareTitle", "送你一张新人券", "ShareLink", poster, "RuleUrl", "http://" + r.host + "/h5/invrules"));
        });
        sv.page("/h5/invrules", r -> "<h3>活动规则</h3><p>好友通过你的邀请码注册，即领新人券</p>"); // InvitationRecord's RuleUrl, which 活动规则 opens
        sv.page("/h5/poster", r -> { // the poster InvitationRecord names, which 生成我的海报 opens: the shop and the new-user coupon it shares
            JsonObject shop = find(sv.seed.getAsJsonArray("shops"), "ShopCode", r.p("shopcode"));
            return shop == null ? "<p>店铺不存在</p>" : "<img src=\"" + sv.img(r, s(shop, "ShopLogo")) + "\" width=\"96\"><h3>" + s(shop, "ShopName") + "</h3><p>送你一张新人券</p><p>注册即领新人券</p>";
        });
        route("/account/MyCustomerList", r -> {
            JsonObject u = sv.user(r.p("userId"));
            if (u == null) return fail("2", "请先登录");
            List<JsonObject> fans = new ArrayList<>();
            for (JsonElement e : sv.users) {
                JsonObject f = e.getAsJsonObject();
                if (f != u && s(f, "rsShopId").equals(s(u, "ShopId")) && "1".equals(s(u, "IsShop")) && (s(f, "nickName") + s(f, "Mobile")).contains(r.p("SearchName")))
                    fans.add(obj("Head", sv.img(r, s(f, "Head")), "RegTime", s(f, "RegTime"), "UserName", s(f, "nickName")));
            }
            fans.sort(Comparator.comparing((JsonObject x) -> s(x, "RegTime")).reversed()); // the newest fan first, as the shop's other lists
            return ok(obj("HelpUrl", "http://" + r.host + "/h5/help", "RecordCount", fans.size(), "List", page(fans, r.p("pageIndex"), 20)));
        });
        route("user/Invitation", r -> {
            JsonObject shop = find(sv.seed.getAsJsonArray("shops"), "ShopCode", r.p("shopCode"));
            if (shop == null) return fail("0", "店铺不存在");
            return ok(obj("img", "", "title", "邀请好友", "price", "10", "context", "好友注册即得10元券", "activitytxt", "", "coupontxt", "10元新人券",
                    "buttontxt", "立即邀请", "ruleimg", "", "shareimg", sv.img(r, s(shop, "ShopLogo")), "sharetitle", r.p("personName") + "送你10元券",
                    "sharecontent", s(shop, "ShopName"), "url", ""));
        });
        route("Shop/ChannelShops_Total", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonArray stats = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> low = channelShops(shop, r);
            for (JsonElement e : seed.getAsJsonArray("ratings")) {
                int n = 0;
                for (JsonObject l : low) if (s(l, "UserRatingId").equals(s(e.getAsJsonObject(), "UserRatingId"))) n++;
                stats.add(obj("UserRatingId", s(e.getAsJsonObject(), "UserRatingId"), "UserRatingName", s(e.getAsJsonObject(), "UserRatingName"), "ShopCount", String.valueOf(n)));
            }
            for (JsonObject l : low) total = total.add(sales(l));
            return ok(obj("TotalSales", money(total), "Statistics", stats));
        });
        route("Shop/ChannelShops_List", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : channelShops(shop, r))
                if (r.p("UserRatingId").isEmpty() || r.p("UserRatingId").equals(s(l, "UserRatingId")))
                    rows.add(obj("ShopLogo", sv.img(r, s(l, "ShopLogo")), "FatherShop", s(sv.shop(fathers.get(s(l, "ShopId")).getAsString()), "ShopName"), "PersonName", s(l, "PersonName"), "ShopId", s(l, "ShopId"),
                            "LoginName", s(l, "LoginName"), "UserRatingName", s(l, "UserRatingName"), "Price", money(sales(l)), "MyPrice", money(sales(l)), "CreateTime", s(l, "CreateTime")));
            int k = parseInt(r.p("sort").replace("sort1", ""), 1); // the columns 销售额 1/2, 销量 3/4, 创建时间 5/6: the odd key counts down
            Comparator<JsonObject> by = k < 3 ? Comparator.comparing((JsonObject o) -> new BigDecimal(s(o, "Price")))
                    : k < 5 ? Comparator.comparingInt((JsonObject o) -> sold(sv.shop(s(o, "ShopId")))) : Comparator.comparing((JsonObject o) -> s(o, "CreateTime"));
            rows.sort(k % 2 == 1 ? by.reversed() : by);
            return ok(obj("ListData", page(rows, r.p("page"), 20)));
        });
        route("Shop/ShowWitkey", r -> {
            JsonObject shop = sv.shop(r.p("ShopId"));
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject close = find(closes, "shopId", s(shop, "ShopId")); // the app shows Status as it comes: the shop's state in words
            return ok(obj("ShopCode", s(shop, "ShopCode"), "ShopName", s(shop, "ShopName"), "ShopRemarks", s(shop, "ShopIntroduct"), "UserRatingId", s(shop, "UserRatingId"),
                    "PersonName", s(shop, "PersonName"), "LoginName", s(shop, "LoginName"), "Status", close != null && close.get("Status").getAsInt() == 0 ? "关店审核中" : "营业中", "Mobile", s(shop, "Mobile"), "QQ", s(shop, "QQ"),
                    "Weixin_Number", s(shop, "Weixin_Number"), "ShopLogo", sv.img(r, s(shop, "ShopLogo")),
                    "FatherShopId", fathers.has(s(shop, "ShopId")) ? fathers.get(s(shop, "ShopId")).getAsString() : ""));
        });
        route("/Shop/JsResetPwd", r -> {
            JsonObject shop = sv.shop(r.p("shopId")), owner = shop == null ? null : find(sv.users, "Mobile", s(shop, "LoginName"));
            if (owner == null) return fail("0", "店铺不存在");
            if (!fathers.has(s(shop, "ShopId")) || !fathers.get(s(shop, "ShopId")).getAsString().equals(r.p("OperationId"))) return fail("-2", "不是该店铺的上级,不能操作!");
            owner.addProperty("Password", "e10adc3949ba59abbe56e057f20f883e");
            return ok(obj("info", "密码已重置为123456"));
        });
        route("/Shop/JsGenerateNewLoginName", r -> {
            int n = 1;
            for (JsonElement e : sv.users) n = Math.max(n, parseInt(s(e.getAsJsonObject(), "Userid"), 0) + 1);
            while (find(contracts, "LoginName", String.format("JS%06d", n)) != null || find(sv.users, "Mobile", String.format("JS%06d", n)) != null) n++; // a user logs in by Mobile
            return ok(obj("LoginName", String.format("JS%06d", n), "FSID", r.p("FatherShopId")));
        });
        route("/Shop/createPact", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            String mobile = r.p("Mobile").isEmpty() ? r.p("mobile") : r.p("Mobile");
            if (r.p("FullName").isEmpty() || !mobile.matches("1\\d{10}")) return fail("0", "请填写姓名和正确的手机号");
            if (rating(r.p("UserRatingId")) == null) return fail("0", "请选择开通等级");
            JsonObject o = ok(obj()), c = newContract(shop, r.p("FullName"), mobile, r.p("UserRatingId"), "1"); // the app reads the new contract's id from state.returnCode
            if (!r.p("LoginName").isEmpty()) c.addProperty("LoginName", r.p("LoginName")); // the login name the form was given (JsGenerateNewLoginName)
            o.getAsJsonObject("state").addProperty("returnCode", s(c, "Id"));
            return o;
        });
        route("/UserCenter/GenerateQRCode", r -> {
            JsonObject c = contract(r);
            if (c == null) return fail("0", "合同不存在");
            String url = "http://wd.shop.example/UserCenter/myGoldPrice/" + s(c, "Id");
            return ok(obj("url", url, "status", s(c, "status"), "msg", url, "title", s(rating(s(c, "UserRatingId")), "UserRatingName") + "在线合同",
                    "content", s(sv.shop(s(c, "shopId")), "ShopName") + "邀请" + s(c, "FullName") + "签署合同"));
        });
        route("Shop/compact", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : contracts) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "shopId").equals(s(shop, "ShopId"))) continue;
                boolean unpaid = "0".equals(s(c, "status"));
                rows.add(obj("FullName", s(c, "FullName"), "LoginName", s(c, "LoginName"), "Mobile", s(c, "Mobile"), "id", s(c, "Id"), "status", unpaid ? "待支付" : "已支付",
                        "statusId", s(c, "status"), "IsDetailShow", "1", "IsPayShow", unpaid ? "1" : "0", "IsSendShow", unpaid ? "1" : "0", "PFType", s(c, "PFType"),
                        "UserRatingId", s(c, "UserRatingId"), "UserRatingName", s(rating(s(c, "UserRatingId")), "UserRatingName"), "PFTypeText", PF_TYPES.getOrDefault(s(c, "PFType"), ""),
                        "ShopLogo", "", "SendPayUrl", "http://wd.shop.example/UserCenter/myGoldPrice/" + s(c, "Id"), "title", "", "content", ""));
            }
            return ok(obj("recordCount", String.valueOf(rows.size()), "pageCount", String.valueOf((rows.size() + 19) / 20), "pageIndex", r.p("pageIndex"),
                    "ListStr", "", "pageSize", "20", "list", page(rows, r.p("pageIndex"), 20)));
        });
    }

    // ---- shop back office ----

    private void routeBackOffice() {
        route("/Shop/ShopInfo", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            return ok(obj("PersonName", s(shop, "PersonName"), "ShopName", s(shop, "ShopName"), "ShopLogo", sv.img(r, s(shop, "ShopLogo")), "Mobile", s(shop, "Mobile"),
                    "QQ", s(shop, "QQ"), "Weixin_Number", s(shop, "Weixin_Number"), "Area", "", "Address", s(shop, "ShopDz"), "ShopRemarks", s(shop, "ShopIntroduct")));
        });
        route("/Shop/GetStatistics", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            BigDecimal done = sales(shop), target = new BigDecimal(s(shop, "TargetAmount"));
            double pct = target.signum() == 0 ? 0 : Math.min(1, done.doubleValue() / target.doubleValue());
            boolean next = nextRating(shop) != null;
            int daysLeft = Integer.parseInt(s(shop, "DaysLeft")); // renewal opens in the contract's last 90 days
            String end = StubServer.contractEnd(shop).toString(), start = StubServer.contractStart(shop).toString();
            boolean renew = daysLeft < 90;
            java.time.Period left = java.time.Period.between(LocalDate.now(), LocalDate.parse(end)); // the card's countdown: years, months, days, hours
            return ok(obj("ShopContract", left.getYears() + "," + left.getMonths() + "," + left.getDays() + ",0", "ShopRatingText", s(shop, "UserRatingName"), "StartDate", start, "EndDate", end,
                    "target", s(shop, "TargetAmount"), "complete", money(done), "percent", pct, "msg", "", "levelUp", next ? "1" : "0", "FreeUp", "0",
                    "RenewStatus", "1", "RenewTag", renew ? "1" : "0", "FreeStatus", 0, "CardRatingHead", "", "BankPrice", money(done), "ContractRenewSum", "0",
                    "LevelupStatus", next ? "1" : "0", "OldContractList", StubServer.jsonArray(obj("StartDate", start, "EndDate", end, "target", s(shop, "TargetAmount"), "complete", money(done),
                            "percent", pct, "ContractYear", "1", "ShopRatingText", s(shop, "UserRatingName"), "BankPrice", money(done), "status", 0)), "CardList", new JsonArray()));
        });
        route("/Shop/GetLee", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject c = find(closes, "shopId", s(shop, "ShopId"));
            JsonArray statuses = StubServer.jsonArray(obj("Value", "0", "Text", "审核中"), obj("Value", "-1", "Text", "已取消")); // the app: ApplyId 0 or Status -1 may apply, 0 is under review
            int st = c == null ? 0 : c.get("Status").getAsInt();
            String reasonText = c == null ? "" : s(find(seed.getAsJsonArray("closeReasons"), "Value", s(c, "ReasonType")), "Text");
            return ok(obj("ApplyDate", s(c, "ApplyDate"), "Reason", s(c, "Reason"), "ApplyId", c == null ? 0 : parseInt(s(c, "ApplyId"), 0),
                    "ReasonType", c == null ? 0 : parseInt(s(c, "ReasonType"), 0), "ReasonTypeText", reasonText, "ReviewDate", "", "Status", st,
                    "StatusText", c == null ? "未申请" : st == 0 ? "审核中" : "已取消", "ReasonTypeEm", seed.getAsJsonArray("closeReasons"), "StatusEm", statuses));
        });
        route("/Shop/Lee", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            if (find(seed.getAsJsonArray("closeReasons"), "Value", r.p("ReasonType")) == null) return fail("0", "请选择关店原因");
            JsonObject c = find(closes, "shopId", s(shop, "ShopId"));
            if (c != null && c.get("Status").getAsInt() == 0) return fail("0", "关店申请正在审核中");
            closes.remove(c);
            closes.add(obj("shopId", s(shop, "ShopId"), "ApplyId", sv.nextId(""), "ReasonType", r.p("ReasonType"), "Reason", r.p("Reason"), "ApplyDate", now(), "Status", 0));
            return ok(obj());
        });
        route("/Shop/CancelCloseShop", r -> {
            JsonObject shop = shop(r), c = shop == null ? null : find(closes, "shopId", s(shop, "ShopId"));
            if (c == null || c.get("Status").getAsInt() != 0) return fail("0", "没有审核中的关店申请");
            c.addProperty("Status", -1);
            return ok(obj());
        });
        for (String path : new String[]{"/UserCenter/Myteacher", "/UserCenter/WXcard"})
            route(path, r -> {
                JsonObject shop = shop(r);
                if (shop == null) return fail("0", "店铺不存在");
                JsonObject owner = path.endsWith("Myteacher") && fathers.has(s(shop, "ShopId")) ? sv.shop(fathers.get(s(shop, "ShopId")).getAsString()) : shop;
                if (s(owner, "WeiXinCard").isEmpty()) return fail("0", "还没有上传微信名片");
                return ok(obj("url", sv.img(r, s(owner, "WeiXinCard")), "HelpUrl", "http://cache.shop.example/WD/APP/weixinHelp.jpg"));
            });
        route("/Upload/UploadWeiXinCard", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            String file = null;
            for (String k : r.params.keySet()) if (!k.equalsIgnoreCase("ShopId") && !k.equalsIgnoreCase("sign") && !k.equalsIgnoreCase("login_token")) file = r.params.get(k);
            if (file == null || file.isEmpty()) return fail("0", "请选择图片");
            shop.addProperty("WeiXinCard", file.replaceAll("\\.\\w+$", ""));
            return ok(obj("url", sv.img(r, s(shop, "WeiXinCard"))));
        });
        route("/Product/MJProducts", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : sv.seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!(s(p, "name") + s(p, "other")).contains(r.p("StyleName"))) continue;
                BigDecimal price = new BigDecimal(s(p, "price")), save = price.multiply(new BigDecimal(s(rating("3"), "Rate"))).movePointLeft(2); // a gold card's saving
                rows.add(obj("Img", firstImg(r, p), "ProductCode", s(p, "code"), "Price", s(p, "price"), "saleCount", s(p, "sold"), "ProductName", s(p, "name"),
                        "productOtherName", s(p, "other"), "urp_1", s(rating("1"), "Rate"), "urp_2", s(rating("2"), "Rate"), "urp_3", s(rating("3"), "Rate"),
                        "urp_100", money(price.subtract(save)), "urp_3_money", money(save), "DetailLink", "", "PriceLabel", "", "zxjicon", "", "icon", "", "sPrice", s(sv.flashItem(s(p.getAsJsonArray("specs").get(0).getAsJsonObject(), "sku")), "price"), // a flash-sale price while one runs, else none
                        "MarketVersion", 0, "lishengPrice", money(save)));
            }
            if ("1".equals(r.p("Sort"))) rows.sort((a, b) -> new BigDecimal(s(a, "Price")).compareTo(new BigDecimal(s(b, "Price"))));
            return ok(page(rows, r.p("Page"), 10));
        });
        route("/SupplierOrder/OrderList", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : ownAndChannelOrders(shop, r.p("Vk"))) {
                int st = o.get("Status").getAsInt();
                if (!r.p("Status").isEmpty() && !"-10".equals(r.p("Status")) && parseInt(r.p("Status"), 99) != st) continue;
                if (!(s(o, "ordercode") + s(o.getAsJsonObject("address"), "FullName")).contains(r.p("Keyword"))) continue;
                JsonObject p = sv.product(s(o.getAsJsonArray("lines").get(0).getAsJsonObject(), "sku"));
                rows.add(obj("minOrdercode", Long.parseLong(s(o, "ordercode")), "ordercode", Long.parseLong(s(o, "ordercode")), "loginname", s(sv.shop(s(sv.user(s(o, "userId")), "rsShopId")), "LoginName"), // 店铺主: the order's shop
                        "Status", st, "statusname", statusName(st), "PostTime", s(o, "PostTime"), "Receiver", s(o.getAsJsonObject("address"), "FullName"),
                        "img", firstImg(r, p), "isShowLogName", false, "CompleteTime", s(o, "CompleteTime"), "DeliveryTime", s(o, "DeliveryTime"), "PayTime", paid(o) ? s(o, "PayTime") : "", "RefundTime", null));
            }
            rows.sort(StubServer.NEWEST.thenComparing(Comparator.comparingLong((JsonObject x) -> x.get("ordercode").getAsLong()).reversed())); // newest first, as the buyer's own list
            return ok(page(rows, r.p("pageIndex"), 20));
        });
        route("/SupplierOrder/OrderDetail", r -> {
            JsonObject shop = shop(r), o = shopOrder(shop, r.p("ordercode"));
            if (o == null) return fail("0", "订单不存在");
            JsonObject a = o.getAsJsonObject("address");
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), p = sv.product(s(l, "sku")), sp = sv.specOf(s(l, "sku"));
                goods.add(obj("productcode", s(l, "sku"), "ProductQty", s(l, "qty"), "img", firstImg(r, p), "ProductName", s(p, "name"), "price", s(l, "price"),
                        "ProductType", 0, "color", s(sp, "color") + " " + s(sp, "hue"), "OrderName", "", "StoreName", "", "TotalPrice", s(o, "price"), "IsLargess", false, "IsShow", "1"));
            }
            int st = o.get("Status").getAsInt();
            StubServer.Req trace = new StubServer.Req(); // the parcel's last trace line, as order/NewLogistics gives it
            trace.params.put("transferCode", s(o, "transferCode"));
            JsonObject last = sv.routes.get(StubServer.normalise("order/NewLogistics")).apply(trace).getAsJsonObject("data");
            JsonObject info = obj("ordercode", s(o, "ordercode"), "ReceiverCompany", s(o, "transferWay"), "TransferCode", s(o, "transferCode"), "TransferWay", s(o, "transferWay"),
                    "PostTime", s(o, "PostTime"), "CompleteTime", s(o, "CompleteTime"), "DeliveryTime", s(o, "DeliveryTime"), "PayTime", paid(o) ? s(o, "PayTime") : "", "RefundTime", null, "CustomRemark", s(o, "remark"),
                    "Status", String.valueOf(st), "statusname", statusName(st), "PaymentTypeID", "12", "PaymentType", sv.payType(o), "transferprice", money(new BigDecimal(o.has("freight") ? s(o, "freight") : "0")),
                    "CouponPrice", "0.00", "AmountPrice", money(new BigDecimal(StubServer.walletOff(o))), "TotalPrice", StubServer.goods(o), "DepositStatus", "0", "SuperPriceSUM", "0",
                    "PayStatusName", paid(o) ? "已支付" : "未支付", "CountDown", 0, "Price", s(o, "price"), "PaidPrice", paid(o) ? s(o, "price") : "0.00",
                    "IsReturn", false, "IsChange", false, "discountprice", "0.00", "TailAmount", "0", "CVtoPrice", "0.00", "WhyCancelOrder", "", "OrderType", "1",
                    "UserId", s(o, "userId"), "UserName", s(sv.user(s(o, "userId")), "nickName"), "WxHeadImg", "", "WxNickName", "", "StarAmount", "0",
                    "StarDisAmount", "0", "TailStatus", 0, "IsUpdateAddress", st == 0, "LogisticsMsg", s(last, "LogisticsMsg"), "LogisticsTime", s(last, "LogisticsTime"), "SendMsg", "", "IsCancel", st == 0 && !StubServer.depositPaid(o),
                    "Promotions", new JsonArray(), "TailCountDown", 0, "TailPayPrice", "0");
            // a pre-sale order shows its deposit, what the deposit counts for, the balance left and, once paid, what the balance cost (as the buyer's detail)
            if (sv.presale(o)) for (String[] kv : new String[][]{{"OrderType", "6"}, {"DepositStatus", StubServer.depositPaid(o) ? "1" : "0"}, {"StarAmount", money(sv.deposit(o, false))},
                    {"StarDisAmount", money(sv.deposit(o, true))}, {"TailAmount", money(sv.balance(o))}, {"TailStatus", st > 0 ? "1" : "0"}, {"TailPayPrice", StubServer.depositPaid(o) ? sv.due(o) : "0.00"}})
                info.addProperty(kv[0], kv[1]);
            return ok(obj("orderInfo", info, "receiverInfo", obj("Receiver", s(a, "FullName"), "MobilePhone", s(a, "Mobile"),
                    "Address", s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address"), "IsHeadGroup", 0), "goods", goods, "Msg", "",
                    "SpitOrders", StubServer.jsonArray(obj("IsShowStore", 0, "OrderName", "", "StoreName", "", "TotalPrice", s(o, "price"), "Orders", goods))));
        });
        Function<StubServer.Req, JsonObject> buyerDetail = sv.routes.get(StubServer.normalise("/order/detail"));
        route("/order/detail", r -> { // a shop's owner opens the orders /SupplierOrder/OrderDetail gives him (his shop's and its lower shops') as their buyer
            JsonObject u = sv.caller(r), o = u != null && "1".equals(s(u, "IsShop")) ? shopOrder(sv.shop(s(u, "ShopId")), r.p("ordercode")) : null;
            if (o != null) {
                r.params.remove("login_token");
                r.params.put("UserId", s(o, "userId"));
            }
            return buyerDetail.apply(r);
        });
        route("/SupplierOrder/OrderCancel", r -> {
            JsonObject o = null;
            for (JsonObject x : sv.orders) if (s(x, "ordercode").equals(r.p("ordercode"))) o = x; // the detail screen names the order alone, with no shop or token
            if (o == null) return fail("0", "订单不存在");
            r.params.remove("login_token"); // it is cancelled as its buyer cancels it (/order/Cancel: what it took comes back, a paid deposit is kept)
            r.params.put("UserId", s(o, "userId"));
            JsonObject reply = sv.routes.get(StubServer.normalise("/order/Cancel")).apply(r);
            return "1".equals(s(reply.getAsJsonObject("state"), "returnCode")) ? ok(obj("result", "true", "reason", "订单已取消")) : reply; // the screen closes on result "true" with a reason
        });
        route("GiftCard/List", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : giftCards) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "shopId").equals(s(shop, "ShopId")) || !r.p("t").equals(cardState(c))) continue;
                rows.add(obj("Id", s(c, "Id"), "Begintime", s(c, "Begintime"), "Endtime", s(c, "Endtime"), "Remarks", s(c, "Remarks"), "Balance", s(c, "Balance"), "BatchName", s(c, "BatchName")));
            }
            return ok(page(rows, r.p("page"), Math.max(1, parseInt(r.p("pagesize"), 20))));
        });
        route("GiftCard/Detail", r -> {
            JsonObject c = giftCard(r);
            if (c == null) return fail("0", "代金券不存在");
            return ok(obj("CardSum", s(c, "CardSum"), "Endtime", s(c, "Endtime"), "Begintime", s(c, "Begintime"), "BatchName", s(c, "BatchName"),
                    "Usedsum", money(new BigDecimal(s(c, "CardSum")).subtract(new BigDecimal(s(c, "Balance")))), "Remarks", s(c, "Remarks")));
        });
        route("GiftCard/Del", r -> {
            JsonObject c = giftCard(r);
            if (c == null) return fail("0", "代金券不存在");
            giftCards.remove(c);
            return ok(obj());
        });
        route("/UserCenter/BankApply", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject a = account(shop), b = obj("banklist", seed.getAsJsonArray("banks"), "CardImg", s(a, "CardImg"), "CardImgUrl", sv.img(r, s(a, "CardImg")),
                    "CardImgUrl_120", sv.img(r, s(a, "CardImg")), "Cause", "", "hidden", "0", "ReplyStatus", s(a, "ReplyStatus"), "ChangeStatus", s(a, "ChangeStatus"));
            for (String k : new String[]{"CardNo", "BranchName", "IDCardName", "Name", "IDCard", "BankCode", "BankName", "Status"}) b.addProperty(k, s(a, k));
            if (!a.has("Status")) b.addProperty("Status", "-10"); // no card given yet: the app's "-10" opens the form
            return ok(b);
        });
        route("UserCenter/SaveBank", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject bank = find(seed.getAsJsonArray("banks"), "BankCode", r.p("bankcode"));
            if (bank == null || !r.p("cardno").matches("\\d{12,19}") || r.p("account_name").isEmpty() || r.p("account_idcard").isEmpty())
                return fail("0", "请填写完整正确的银行卡信息");
            JsonObject a = account(shop);
            if ("1".equals(s(a, "Status")) && !"1".equals(s(a, "ChangeStatus"))) return fail("0", "银行卡已验证，如需更换请先申请");
            String[][] f = {{"BankName", "bankname"}, {"CardNo", "cardno"}, {"Name", "account_name"}, {"BranchName", "BranchName"}, {"BankCode", "bankcode"},
                    {"CardImg", "cardimg"}, {"IDCard", "account_idcard"}, {"IDCardName", "IDCardName"}};
            for (String[] x : f) a.addProperty(x[0], r.p(x[1]));
            a.addProperty("Status", "1");
            a.addProperty("ChangeStatus", "0");
            return ok(obj());
        });
        route("UserCenter/VerifyName", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            if (!r.p("Name").equals(s(shop, "trueName"))) return fail("0", "姓名与店主实名信息不一致");
            account(shop).addProperty("ChangeStatus", "1"); // the owner proved the name: the verified card may be changed
            return ok(obj());
        });
        route("UserCenter/ApplyChangeBank", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            if (r.p("Reason").isEmpty()) return fail("0", "请填写更换原因");
            account(shop).addProperty("ChangeStatus", "1");
            account(shop).addProperty("ChangeReason", r.p("Reason"));
            return ok(obj());
        });
        route("Upload/UploadBankApply", r -> {
            String file = null;
            for (String k : r.params.keySet()) if (r.params.get(k).matches(".+\\.(jpg|jpeg|png|webp)")) file = r.params.get(k);
            if (file == null) return fail("0", "请选择图片");
            String name = file.replaceAll("\\.\\w+$", "");
            return ok(obj("Img", name, "url", sv.img(r, name)));
        });
        route("UserCenter/Cash", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject a = account(shop);
            return ok(obj("Amount", Double.parseDouble(s(a, "Amount")), "BankName", s(a, "BankName"), "CardNo", s(a, "CardNo"), "Tips", "每月可提现一次",
                    "Cycle", "3个工作日内到账", "Fee", 0, "FeeTips", "", "LevelId", s(shop, "LevelId"), "IsOk", s(a, "CardNo").isEmpty() || now().startsWith(s(a, "CashMonth") + "-") ? "0" : "1")); // the tip's rule: once a month
        });
        route("UserCenter/ApplyCash", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject a = account(shop);
            if (s(a, "CardNo").isEmpty()) return fail("0", "请先完成身份和银行卡验证");
            if (now().startsWith(s(a, "CashMonth") + "-")) return fail("0", "每月可提现一次，本月已提现");
            BigDecimal amount, balance = new BigDecimal(s(a, "Amount"));
            try {
                amount = new BigDecimal(r.p("amount"));
            } catch (NumberFormatException e) {
                return fail("0", "请输入提现金额");
            }
            if (amount.signum() <= 0) return fail("0", "请输入提现金额");
            BigDecimal fee = amount.compareTo(new BigDecimal("100")) < 0 ? BigDecimal.ONE : BigDecimal.ZERO; // the screen's fee: 1元 below 100
            if (amount.add(fee).compareTo(balance) > 0) return fail("0", "提现金额超过可提现余额");
            a.addProperty("Amount", money(balance.subtract(amount).subtract(fee)));
            a.addProperty("CashOuting", money(new BigDecimal(s(a, "CashOuting").isEmpty() ? "0" : s(a, "CashOuting")).add(amount)));
            a.addProperty("CashMonth", now().substring(0, 7));
            return ok(obj());
        });
        route("UserCenter/SetPwd", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject a = account(shop);
            if (!s(a, "CashPwd").isEmpty() && !s(a, "CashPwd").equals(r.p("account"))) return fail("0", "原密码错误");
            if (r.p("pwd").length() < 6) return fail("0", "密码至少6位");
            a.addProperty("CashPwd", r.p("pwd"));
            return ok(obj());
        });
    }

    private static String statusName(int st) {
        return st == 0 ? "待付款" : st == -1 ? "已取消" : st == 1 ? "待成团" : st == 4 ? "待收货" : st == 5 ? "已完成" : "待发货"; // the app's codes: its tabs send 0, 2, -1, 5
    }

    private JsonObject shopOrder(JsonObject shop, String code) {
        if (shop == null) return null;
        for (JsonObject o : ownAndChannelOrders(shop, "")) if (s(o, "ordercode").equals(code)) return o;
        return null;
    }

    /** The order list's menus send Vk: w 我的订单 (the shop's own), q 渠道订单 (its direct lower shops'), else 全部订单 (both). */
    private List<JsonObject> ownAndChannelOrders(JsonObject shop, String menu) {
        List<JsonObject> l = "q".equals(menu) ? new ArrayList<>() : new ArrayList<>(shopOrders(shop));
        if (!"w".equals(menu)) for (JsonObject low : lowerShops(shop)) l.addAll(shopOrders(low));
        return l;
    }

    private static String cardState(JsonObject c) {
        return new BigDecimal(s(c, "Balance")).signum() == 0 ? "used" : s(c, "Endtime").compareTo(now().substring(0, 10)) < 0 ? "timeout" : "";
    }

    private JsonObject giftCard(StubServer.Req r) {
        JsonObject shop = shop(r), c = find(giftCards, "Id", r.p("Id"));
        return shop == null || c == null || !s(c, "shopId").equals(s(shop, "ShopId")) ? null : c;
    }

    // ---- earnings ----

    private void routeMoney() {
        route("/Shop/Balance", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonObject a = account(shop);
            BigDecimal done = sales(shop);
            String fee = s(rating(s(shop, "UserRatingId")), "JoinPrice"); // the level's annual fee, which 技术服务年费 (Shop/GetGoldShopPayFee) details
            return ok(obj("Sevensell", done.doubleValue(), "allIncome", money(new BigDecimal(s(a, "Amount")).add(new BigDecimal(s(a, "CashOut")))),
                    "CashOut", s(a, "CashOut"), "CashOuting", s(a, "CashOuting").isEmpty() ? "0.00" : s(a, "CashOuting"), "TuiHuanHuoQi", "0.00",
                    "RatingName", s(shop, "UserRatingName"), "complete", money(done), "target", s(shop, "TargetAmount"), "LevelId", s(shop, "LevelId"),
                    "UserRatingId", parseInt(s(shop, "UserRatingId"), 0), "IsGrodFee", fee.isEmpty() ? 0 : 1, "JoinJoinPaidStr", "已缴年费", "JoinPaidPrice", fee, "Amount", s(a, "Amount"),
                    "ordermoney", done.doubleValue(), "refundmoney", "0.00", "percent", Math.min(1, done.doubleValue() / Double.parseDouble(s(shop, "TargetAmount")))));
        });
        route("Shop/GetGoldShopPayFee", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonArray bank = new JsonArray();
            String price = s(rating(s(shop, "UserRatingId")), "JoinPrice");
            for (JsonElement e : contracts) {
                JsonObject c = e.getAsJsonObject();
                if (s(sv.shop(s(c, "shopId")), "ShopId").equals(s(shop, "ShopId")) && "1".equals(s(c, "status")))
                    bank.add(obj("CreateTime", s(c, "CreateDate"), "Price", s(rating(s(c, "UserRatingId")), "JoinPrice"), "Remarks", s(c, "FullName") + "开店年费"));
            }
            return ok(obj("BankListStr", "年费记录", "HelpUrl", "http://" + r.host + "/h5/help", "JoinPaidMsg", "", "JoinPaidPrice", price, "JoinPaidStr", "已缴年费", "JoinPrice", price,
                    "JoinStr", "年费", "NeedPrice", "0.00", "NeedStr", "待缴", "ShopId", s(shop, "ShopId"), "ViewStr", "技术服务年费", "BankList", bank));
        });
        route("Shop/GetBankMoney", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            String done = money(sales(shop));
            JsonArray list = new JsonArray();
            java.util.TreeSet<String> days = new java.util.TreeSet<>(Comparator.reverseOrder()); // the days with paid orders, newest first
            int todayCount = 0; // today's paid orders and what they sold
            BigDecimal today = BigDecimal.ZERO;
            for (JsonObject o : shopOrders(shop))
                if (paid(o)) {
                    days.add(s(o, "PostTime").substring(0, 10));
                    if (s(o, "PostTime").startsWith(LocalDate.now().toString())) {
                        todayCount++;
                        today = today.add(cost(o));
                    }
                }
            for (String day : days) { // a row a day with what that day's orders sold
                String sold = money(sales(shop, day, day));
                list.add(obj("DateStr", day, "SalesTasked", sold, "BankTasked", sold, "isshow", false));
            }
            return ok(obj("SumTasked", obj("SalesTasked", done, "BankTasked", done), "TodayTasked", obj("TaskCount", String.valueOf(todayCount), "SalesTasked", money(today), "BankTasked", money(today)),
                    "SelfTasked", obj("Selfsell", done, "UnSelfsell", "0.00", "SelfSalesVolume", done), "List", list));
        });
        route("Shop/ShopReward", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO, prepay = BigDecimal.ZERO;
            for (JsonElement e : seed.getAsJsonArray("rewards")) {
                JsonObject w = e.getAsJsonObject(), low = sv.shop(s(w, "RewardShopId"));
                if (!s(w, "shopId").equals(s(shop, "ShopId"))) continue;
                total = total.add(new BigDecimal(s(w, "RewardProfit")));
                prepay = prepay.add(new BigDecimal(s(w, "Prepay")));
                if (parseInt(r.p("page"), 1) <= 1) list.add(obj("LoginName", s(low, "LoginName"), "RewardProfit", s(w, "RewardProfit"), "RewardId", s(w, "RewardId"),
                        "ShopId", s(shop, "ShopId"), "PersonName", s(low, "PersonName"), "RewardShopId", s(w, "RewardShopId"), "Prepay", s(w, "Prepay")));
            }
            return ok(obj("Title", "管理奖金", "Title1", "累计奖金", "Title2", "预发", "SellMsgStr", "", "Rules", "下级店铺每月销售额的10%", "TotalRewardProfit", money(total),
                    "TotalPrepay", money(prepay), "list", list));
        });
        route("Shop/GetGoldShopReward", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO, paid = BigDecimal.ZERO;
            // the tabs send status 0 (未转入: a reward with an amount still to pay) and Status 1 (已转入: paid in full)
            String status = r.p("status").isEmpty() ? r.p("Status") : r.p("status");
            for (JsonElement e : seed.getAsJsonArray("rewards")) {
                JsonObject w = e.getAsJsonObject(), low = sv.shop(s(w, "RewardShopId"));
                if (!s(w, "shopId").equals(s(shop, "ShopId"))) continue;
                total = total.add(new BigDecimal(s(w, "RewardProfit")));
                paid = paid.add(new BigDecimal(s(w, "RewardProfit")).subtract(new BigDecimal(s(w, "Prepay"))));
                if (!status.isEmpty() && status.equals("0") != new BigDecimal(s(w, "Prepay")).signum() > 0) continue;
                if (parseInt(r.p("pageIndex"), 1) <= 1) list.add(obj("LoginName", s(low, "LoginName"), "SalesTasked", s(w, "SalesTasked"), "RewardType", s(w, "RewardType"),
                        "RewardMoney", s(w, "RewardProfit"), "EndDate", s(w, "EndDate"), "StaDate", s(w, "StaDate"), "FSalesTasked", money(sales(shop)), "PersonName", s(low, "PersonName")));
            }
            return ok(obj("recordCount", list.size(), "CompleteMoney", money(paid), "ManageMoney", money(total), "SellMsgStr", "", "List", list));
        });
        for (String path : new String[]{"/KingActivity/List", "/KingActivity/RecordList"})
            route(path, r -> {
                JsonObject shop = shop(r);
                if (shop == null) return fail("0", "店铺不存在");
                JsonArray list = new JsonArray();
                String done = money(sales(shop));
                if (parseInt(r.p("page"), 1) <= 1) for (JsonElement e : seed.getAsJsonArray("kingActivities")) {
                    JsonObject k = e.getAsJsonObject();
                    if (!r.p("Status").isEmpty() && r.p("Status").equals("1") != s(k, "EndTime").compareTo(LocalDate.now().toString()) < 0) continue; // 任务列表: 0 running (预计奖励), 1 ended (实际奖励)
                    int sold = kingSold(shop, k, false).intValue(), rank = 1; // 当前销售: the pieces of the activity's product the shop sold in its time; its rank among the shops
                    for (JsonElement x : sv.seed.getAsJsonArray("shops")) if (kingSold(x.getAsJsonObject(), k, false).intValue() > sold) rank++;
                    list.add(obj("ActivityName", s(k, "ActivityName"), "ActivityRule", s(k, "ActivityRule"), "RuleName", s(k, "RuleName"), "TotalAmount", money(kingSold(shop, k, true)), // 预计/实际奖励: what it took for them
                            "Sort", String.valueOf(rank), "BeginTime", s(k, "BeginTime"), "EndTime", s(k, "EndTime"), "PersonName", s(shop, "PersonName"), "ProductCode", s(k, "ProductCode"),
                            "Img", sv.img(r, s(k, "Img")), "allAmount", (int) Double.parseDouble(done), "Count", sold));
                }
                return ok(obj("allAmount", done, "list", list));
            });
    }

    /** The pieces of the activity's product the shop's paid orders sold within its dates, or (took) what the shop took for them. */
    private BigDecimal kingSold(JsonObject shop, JsonObject k, boolean took) {
        BigDecimal n = BigDecimal.ZERO;
        for (JsonObject o : shopOrders(shop)) if (paid(o) && within(o, s(k, "BeginTime"), s(k, "EndTime")))
            for (JsonElement e : o.getAsJsonArray("lines")) if (s(sv.product(s(e.getAsJsonObject(), "sku")), "code").equals(s(k, "ProductCode")))
                n = n.add(new BigDecimal(e.getAsJsonObject().get("qty").getAsInt()).multiply(took ? new BigDecimal(s(e.getAsJsonObject(), "price")) : BigDecimal.ONE));
        return n;
    }

    /** Whether a 王牌对王牌 activity runs (today within its dates). */
    boolean kingRuns() {
        String today = LocalDate.now().toString();
        for (JsonElement e : seed.getAsJsonArray("kingActivities")) if (s(e.getAsJsonObject(), "BeginTime").compareTo(today) <= 0 && today.compareTo(s(e.getAsJsonObject(), "EndTime")) <= 0) return true;
        return false;
    }

    // ---- team ----

    private void routeTeam() {
        for (String path : new String[]{"Shop/GetLowerShops", "Shop/GetTryGoldShops", "shop/GetLowerShopSearch"})
            route(path, r -> {
                JsonObject shop = shop(r);
                if (shop == null) return fail("0", "店铺不存在");
                List<JsonObject> rows = new ArrayList<>();
                String key = r.p("Keyword").isEmpty() ? r.p("LoginName") : r.p("Keyword");
                for (JsonObject l : lowerShops(shop))
                    if ((r.p("UserRatingId").isEmpty() || "-1".equals(r.p("UserRatingId")) || r.p("UserRatingId").equals(s(l, "UserRatingId"))) && (s(l, "PersonName") + s(l, "LoginName") + s(l, "ShopName")).contains(key))
                        rows.add(shopRow(r, l));
                if (path.contains("Search")) for (JsonObject row : rows) row.addProperty("ShopId", parseInt(s(row, "ShopId"), 0));
                // every subordinate is a direct gold card: the channel (CardType 2) and trial tabs, counted 0, list none
                List<JsonObject> shown = path.endsWith("TryGoldShops") || "2".equals(r.p("CardType")) ? new ArrayList<>() : rows;
                return ok(obj("TryGoldCount", 0, "SellMsgStr", "", "recount", rows.size(), "recountLower", rows.size(), "recountChannel", 0,
                        "List", page(shown, r.p("pageIndex"), 20)));
            });
        for (String path : new String[]{"shop/GetLowerShopDetails", "shop/GetLowerShopDetailsSearch"})
            route(path, r -> {
                JsonObject low = sv.shop(r.p("ShopId"));
                if (low == null) return fail("0", "店铺不存在");
                String done = money(sales(low));
                JsonArray cats = new JsonArray(), top = new JsonArray();
                for (JsonElement e : sv.seed.getAsJsonArray("categories"))
                    cats.add(obj("CategoryColore", "#ff5a00", "CategoryName", s(e.getAsJsonObject(), "CategoryName"), "CategoryComplete", "0", "CategoryCompleteStr", "0%"));
                int pos = 1;
                for (JsonObject o : shopOrders(low)) for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject p = sv.product(s(e.getAsJsonObject(), "sku"));
                    if (paid(o)) top.add(obj("position", pos++, "ProductName", s(p, "name"), "ProductQty", e.getAsJsonObject().get("qty").getAsInt(), "Unit", s(p, "unit")));
                }
                JsonObject row = shopRow(r, low);
                // the app shows SalesTasked as the fraction of the target done and the ...Str fields as they come
                BigDecimal target = new BigDecimal(s(low, "TargetAmount")), part = target.signum() == 0 ? BigDecimal.ZERO : sales(low).divide(target, 4, java.math.RoundingMode.DOWN);
                String last = "";
                for (JsonObject o : shopOrders(low)) if (paid(o) && s(o, "PostTime").compareTo(last) > 0) last = s(o, "PostTime");
                last = last.isEmpty() ? "" : last.substring(0, 10);
                String end = StubServer.contractEnd(low).toString(), staDate = StubServer.contractStart(low).toString(); // as the Mine card counts the contract
                for (Object[] kv : new Object[][]{{"LevelId", parseInt(s(low, "LevelId"), 0)}, {"SalesTaskedStr", "销售任务：¥" + s(low, "TargetAmount")}, {"SalesTasked", part.toPlainString()},
                        {"Banksell", done}, {"UserId", s(find(sv.users, "Mobile", s(low, "LoginName")), "Userid")}, {"ContractEndDate", end},
                        {"ContractDateStr", "合同期：" + staDate + "至" + end}, {"ContractStaDate", staDate}, {"ContractRenewSum", "0"}, {"LevelBtnStr", "升级"},
                        {"SalesTaskedStr1", part.movePointRight(2).setScale(2, java.math.RoundingMode.DOWN).toPlainString() + "%"},
                        {"LastOrderPostDateStr", "最近下单：" + (last.isEmpty() ? "暂无" : last)}, {"LastOrderPostDate", last}, {"ProStr1", ""}, {"ProStr2", ""}})
                    row.add((String) kv[0], StubServer.obj("v", kv[1]).get("v"));
                row.add("ShopSell", cats);
                row.add("ProductTop", top);
                return ok(row);
            });
        route("/Shop/GetLowerRefShops", r -> {
            JsonObject low = sv.shop(r.p("ShopId"));
            if (low == null) return fail("0", "店铺不存在");
            JsonArray list = new JsonArray();
            for (JsonObject l : lowerShops(low)) list.add(ref(r, l, ""));
            JsonObject father = sv.shop(fathers.has(s(low, "ShopId")) ? fathers.get(s(low, "ShopId")).getAsString() : "");
            return ok(obj("List", list, "recountLower", list.size(), "refFatherShop", father == null ? null : ref(r, father, "推荐人")));
        });
        route("shop/NowCommend", r -> {
            JsonObject shop = find(sv.seed.getAsJsonArray("shops"), "ShopCode", r.p("shopcode"));
            if (shop == null) return fail("0", "店铺不存在");
            return ok(obj("SendUrl", "http://" + r.host + "/h5/commend?shopcode=" + s(shop, "ShopCode"), "SendImg", sv.img(r, s(shop, "ShopLogo")),
                    "SendTitle", s(shop, "PersonName") + "邀请您开店", "SendContent", s(shop, "ShopName")));
        });
    }

    private JsonObject ref(StubServer.Req r, JsonObject l, String title) {
        return obj("CreateTime", s(l, "CreateTime"), "LoginName", s(l, "LoginName"), "Mobile", s(l, "Mobile"), "PersonName", s(l, "PersonName"), "ShopId", s(l, "ShopId"),
                "ShopLogo", sv.img(r, s(l, "ShopLogo")), "ShopName", s(l, "ShopName"), "UserRatingId", s(l, "UserRatingId"), "title", title);
    }

    // ---- channel, community and shop statistics ----

    private void routeStatistics() {
        route("Shop/ChannelStatistics", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            // a tab's dateTag stands for the span the tab writes in the date fields (the app sends their old values along): 1 today to tomorrow,
            // 2 a month back to today, 3 a year back to today; else the date fields
            String tag = r.p("dateTag");
            LocalDate today = LocalDate.now();
            String from = tag.matches("[123]") ? ("1".equals(tag) ? today : "2".equals(tag) ? today.minusMonths(1) : today.minusYears(1)).toString() : r.p("startDate");
            String to = tag.matches("[123]") ? ("1".equals(tag) ? today.plusDays(1) : today).toString() : r.p("endDate");
            for (JsonElement e : seed.getAsJsonArray("ratings")) {
                String id = s(e.getAsJsonObject(), "UserRatingId");
                int n = 0;
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject l : lowerShops(shop)) if (s(l, "UserRatingId").equals(id) && (s(l, "ShopCode") + s(l, "LoginName")).contains(r.p("loginName")))
                    for (JsonObject o : shopOrders(l)) if (paid(o) && within(o, from, to)) { // the channel's orders
                        n++;
                        sum = sum.add(cost(o));
                    }
                total = total.add(sum);
                list.add(obj("StatisticsCount", String.valueOf(n), "StatisticsPrice", money(sum), "UserRatingId", id, "UserRatingImg", "", "VStatistics", new JsonArray()));
            }
            return ok(obj("StatisticsCount", String.valueOf(lowerShops(shop).size()), "StatisticsPrice", money(total), "MyPrice", money(sales(shop)),
                    "ContractPrice", "0.00", "list", parseInt(r.p("page"), 1) <= 1 ? list : new JsonArray())); // all channels are on page 1
        });
        route("Shop/ChannelShopStatistics", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : lowerShops(shop))
                if ((r.p("UserRatingId").isEmpty() || r.p("UserRatingId").equals(s(l, "UserRatingId"))) && (s(l, "ShopCode") + s(l, "LoginName")).contains(r.p("loginName"))) {
                    BigDecimal sold = sales(l, r.p("startDate"), r.p("endDate"));
                    if (!r.p("productcode").isEmpty()) { // a picked product: what the shop sold of it alone
                        sold = BigDecimal.ZERO;
                        for (JsonObject x : productSales(r, l, r.p("startDate"), r.p("endDate"))) if (s(x, "ProductCode").equals(r.p("productcode"))) sold = new BigDecimal(s(x, "Price"));
                    }
                    rows.add(obj("ShopId", s(l, "ShopId"), "LoginName", s(l, "LoginName"), "sumprice", money(sold), "mysumprice", money(sold),
                            "PersonName", s(l, "PersonName"), "UserRatingId", s(l, "UserRatingId"), "ShopLogo", sv.img(r, s(l, "ShopLogo")), "UserRatingName", s(l, "UserRatingName")));
                }
            return ok(obj("PageSize", "20", "PageCount", "1", "PageIndex", "1", "Rows", String.valueOf(rows.size()), "list", page(rows, r.p("page"), 20)));
        });
        route("Shop/ChannelProductStatistics", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = productSales(r, shop, r.p("startDate"), r.p("endDate"));
            rows.removeIf(x -> !r.p("productcode").isEmpty() && !s(x, "ProductCode").equals(r.p("productcode"))); // the product the search names
            int k = parseInt(r.p("Sort").replace("sort", ""), 3); // the columns 销量 1/2, 销售额 3/4: the odd key counts down
            Comparator<JsonObject> by = k < 3 ? Comparator.comparingInt((JsonObject x) -> parseInt(s(x, "ProductQty"), 0)) : Comparator.comparing((JsonObject x) -> new BigDecimal(s(x, "Price")));
            rows.sort(k % 2 == 1 ? by.reversed() : by);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : rows) list.add(obj("productcode", s(x, "ProductCode"), "productname", s(x, "ProductName"), "SumProductQty", s(x, "ProductQty"),
                    "SumProductPrice", s(x, "Price"), "imgUrl", s(x, "Img")));
            int orders = 0; // the app shows ProductCount as the shop's 订单数, and Price as its 销售额 (what its orders cost, as 渠道统计's 交易额 counts it)
            for (JsonObject o : shopOrders(shop)) if (paid(o) && within(o, r.p("startDate"), r.p("endDate"))) orders++;
            return ok(obj("pageIndex", "1", "pageSize", "20", "pageCount", "1", "recordCount", String.valueOf(list.size()), "ProductCount", String.valueOf(orders),
                    "Price", money(sales(shop, r.p("startDate"), r.p("endDate"))), "Refund", "0.00", "list", page(list, r.p("pageIndex"), 20)));
        });
        route("Shop/LoadProducts", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : sv.seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if ((s(p, "name") + s(p, "code")).contains(r.p("key"))) list.add(obj("ProductName", s(p, "name"), "ProductCode", s(p, "code")));
            }
            return ok(obj("DataList", list));
        });
        route("Shop/JsLoadShops", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            JsonArray list = new JsonArray();
            for (JsonObject l : lowerShops(shop)) list.add(obj("LoginName", s(l, "LoginName"), "PersonName", s(l, "PersonName")));
            return ok(obj("list", list));
        });
        for (String path : new String[]{"/UserCenter/My_Invatation", "/UserCenter/My_Community"})
            route(path, r -> {
                JsonObject shop = shop(r);
                if (shop == null) return fail("0", "店铺不存在");
                List<JsonObject> list = new ArrayList<>();
                int others = 0;
                for (JsonObject l : lowerShops(shop)) {
                    JsonArray family = new JsonArray(); // 家族金卡: a group per direct shop, headed by it, over the shops under it
                    for (JsonObject c : lowerShops(l))
                        family.add(obj("ShopId", s(c, "ShopId"), "UserRating", s(c, "UserRatingName"), "PersonName", s(c, "PersonName"), "Mobile", s(c, "Mobile"), "CreateTime", s(c, "CreateTime")));
                    others += family.size();
                    list.add(obj("F_PersonName", s(l, "PersonName"), "ShopId", parseInt(s(l, "ShopId"), 0), "FatherShopId", s(shop, "ShopId"),
                            "FatherShopLoginName", s(l, "LoginName"), "UserRating", s(l, "UserRatingName"), "PersonName", s(l, "PersonName"), "Mobile", s(l, "Mobile"),
                            "CreateTime", s(l, "CreateTime"), "isDown", false, "ChildList", family));
                }
                return ok(obj("AllrecordCount", list.size() + others, "recordCount", list.size(), "pageIndex", 1, "OtherCount", others, "list", page(list, r.p("pageIndex"), 20)));
            });
        route("UserCenter/Analysis", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            int unpaid = 0, count = 0, users = 0;
            BigDecimal amount = BigDecimal.ZERO; // today's orders and takings
            for (JsonObject o : shopOrders(shop)) if (paid(o) && s(o, "PostTime").startsWith(LocalDate.now().toString())) {
                count++;
                amount = amount.add(cost(o));
            } else if (o.get("Status").getAsInt() == 0) unpaid++;
            for (JsonElement e : sv.users) if (s(e.getAsJsonObject(), "rsShopId").equals(s(shop, "ShopId"))) users++;
            // the chart's seven days up to today: each day's paid orders per shop user
            List<String> days = new ArrayList<>(), conversion = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                String day = LocalDate.now().minusDays(i).toString();
                int paidThatDay = 0;
                for (JsonObject o : shopOrders(shop)) if (paid(o) && s(o, "PostTime").startsWith(day)) paidThatDay++;
                days.add(day.substring(5));
                conversion.add(users == 0 ? "0" : String.valueOf((double) paidThatDay / users));
            }
            return ok(obj("DateList", String.join(",", days), "ProductVisitCount", "0", "WaitPayOrderCount", String.valueOf(unpaid), "AllPageVisitCount", "0",
                    "CartProductCount", "0", "AllUserCount", String.valueOf(users), "OrderCount", String.valueOf(count), "OrderAmount", money(amount),
                    "Conversion", String.join(",", conversion), "TodayConversion", "0"));
        });
        route("UserCenter/MarketCount", r -> {
            JsonObject shop = shop(r);
            return shop == null ? fail("0", "店铺不存在") : ok(page(productSales(r, shop, r.p("staDate"), r.p("endDate")), r.p("pageIndex"), 20));
        });
        route("UserCenter/ProductMarketCount", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            int qty = 0;
            JsonArray list = new JsonArray();
            for (JsonObject o : shopOrders(shop)) if (paid(o) && within(o, r.p("staDate"), r.p("endDate"))) for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), u = sv.user(s(o, "userId"));
                if (!s(l, "sku").startsWith(r.p("ProductCode"))) continue;
                qty += l.get("qty").getAsInt();
                list.add(obj("Img", sv.img(r, s(u, "Head")), "LoginName", s(u, "Mobile"), "PersonName", s(u, "nickName"), "ProductQty", s(l, "qty"), "ShopId", s(shop, "ShopId")));
            }
            return ok(obj("CardProductQty", String.valueOf(qty), "List", list));
        });
        route("UserCenter/ProductSeach", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : sv.seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!r.p("key").isEmpty() && s(p, "name").contains(r.p("key")) || !r.p("ProductName").isEmpty() && s(p, "name").contains(r.p("ProductName")))
                    list.add(obj("ProductCode", s(p, "code"), "ProductName", s(p, "name")));
            }
            return ok(list);
        });
        route("Shop/MyStatistics", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : shopOrders(shop))
                if (paid(o) && within(o, r.p("startDate"), r.p("endDate"))) {
                    rows.add(obj("imgUrl", firstImg(r, sv.product(s(o.getAsJsonArray("lines").get(0).getAsJsonObject(), "sku"))), "ordercode", s(o, "ordercode"),
                            "PostTime", s(o, "PostTime"), "Receiver", s(o.getAsJsonObject("address"), "FullName"), "Price", money(cost(o))));
                    sum = sum.add(cost(o));
                }
            rows.sort(StubServer.NEWEST); // newest first, as 订单管理
            return ok(obj("Profit", money(sum), "OrderCount", String.valueOf(rows.size()), "Price", money(sum), "CVtoPrice", "0.00",
                    "pageSize", "20", "recordCount", String.valueOf(rows.size()), "pageIndex", "1", "pageCount", "1", "list", page(rows, r.p("page"), 20)));
        });
        route("UserCenter/UserList", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : sv.users) {
                JsonObject u = e.getAsJsonObject();
                if (!s(u, "rsShopId").equals(s(shop, "ShopId")) || "1".equals(s(u, "IsShop"))) continue;
                int n = 0;
                BigDecimal sum = BigDecimal.ZERO;
                String last = ""; // the customer's latest paid order
                for (JsonObject o : sv.orders) if (s(o, "userId").equals(s(u, "Userid")) && paid(o)) {
                    n++;
                    sum = sum.add(cost(o));
                    if (s(o, "PostTime").compareTo(last) > 0) last = s(o, "PostTime");
                }
                String address = ""; // the customer's default delivery address
                for (JsonElement e2 : sv.userAddresses(u)) {
                    JsonObject a = e2.getAsJsonObject();
                    if ("1".equals(s(a, "IsDefault"))) address = s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address");
                }
                list.add(obj("IsAgent", "0", "TrueName", s(u, "PersonName"), "address", address, "orderCount", String.valueOf(n), "Mobile", s(u, "Mobile"),
                        "Username", s(u, "nickName"), "orderPrice", money(sum), "PostTime", last));
            }
            // the tabs send t: "" most orders first, 1 most spent first, 2 the latest purchase first
            list.sort("1".equals(r.p("t")) ? Comparator.comparing((JsonObject x) -> new BigDecimal(s(x, "orderPrice"))).reversed()
                    : "2".equals(r.p("t")) ? StubServer.NEWEST : Comparator.comparingInt((JsonObject x) -> parseInt(s(x, "orderCount"), 0)).reversed());
            return ok(obj("tips", "共" + list.size() + "位顾客", "userlist", page(list, r.p("page"), 20)));
        });
        route("/UserCenter/tranPer", r -> {
            JsonObject shop = shop(r);
            if (shop == null) return fail("0", "店铺不存在");
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject l : lowerShops(shop)) sum = sum.add(sales(l));
            // the charts' six months up to this one: the trained shops that sold in each, what they sold, and the vouchers (代金券) they issued
            List<String> months = new ArrayList<>(), shops = new ArrayList<>(), money = new ArrayList<>(), cards = new ArrayList<>();
            for (int i = 5; i >= 0; i--) {
                String month = LocalDate.now().minusMonths(i).toString().substring(0, 7);
                int selling = 0;
                BigDecimal sold = BigDecimal.ZERO, vouchers = BigDecimal.ZERO;
                for (JsonObject l : lowerShops(shop)) {
                    BigDecimal before = sold;
                    for (JsonObject o : shopOrders(l)) if (paid(o) && s(o, "PostTime").startsWith(month)) sold = sold.add(cost(o));
                    if (sold.compareTo(before) > 0) selling++;
                    for (JsonElement e : giftCards)
                        if (s(e.getAsJsonObject(), "shopId").equals(s(l, "ShopId")) && s(e.getAsJsonObject(), "Begintime").startsWith(month)) vouchers = vouchers.add(new BigDecimal(s(e.getAsJsonObject(), "CardSum")));
                }
                months.add(month);
                shops.add(String.valueOf(selling));
                money.add(String.valueOf(sold.intValue()));
                cards.add(String.valueOf(vouchers.intValue()));
            }
            return ok(obj("strshop", String.join(",", shops), "strmoney", String.join(",", money), "strcard", String.join(",", cards), "recordMoney", sum.intValue(),
                    "strdate", String.join(",", months), "recordCount", lowerShops(shop).size()));
        });
    }

    /** Paid sales of a shop by product within the dates (yyyy-MM-dd, empty for none), newest products first as the seed lists them. */
    private List<JsonObject> productSales(StubServer.Req r, JsonObject shop, String from, String to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : sv.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            int qty = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : shopOrders(shop)) if (paid(o) && within(o, from, to)) for (JsonElement x : o.getAsJsonArray("lines")) {
                JsonObject l = x.getAsJsonObject();
                if (sv.product(s(l, "sku")) != p) continue;
                qty += l.get("qty").getAsInt();
                sum = sum.add(new BigDecimal(s(l, "price")).multiply(BigDecimal.valueOf(l.get("qty").getAsInt())));
            }
            if (qty > 0) rows.add(obj("Img", firstImg(r, p), "Price", money(sum), "ProductCode", s(p, "code"), "ProductName", s(p, "name"), "ProductQty", String.valueOf(qty)));
        }
        return rows;
    }

    // ---- dormant Q&A, headlines, artisans, discover list ----

    private void routeDormant() {
        route("/Question/Questionlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int i = questions.size() - 1; i >= 0; i--) rows.add(question(r, questions.get(i).getAsJsonObject()));
            return ok(obj("msg", "", "recordCount", rows.size(), "list", page(rows, r.p("page"), 10)));
        });
        route("/Question/getanswer", r -> {
            JsonObject q = find(questions, "MessID", r.p("MessId"));
            if (q == null) return fail("0", "问题不存在");
            JsonArray a = q.getAsJsonArray("answers");
            JsonObject first = a.size() == 0 ? null : a.get(0).getAsJsonObject();
            return ok(obj("Answer", s(first, "Context"), "LikeNum", first == null ? 0 : first.get("LikeNum").getAsInt(), "MessId", s(q, "MessID"), "msg", ""));
        });
        route("/Question/QuestionDetail", r -> {
            JsonObject q = find(questions, "MessID", r.p("MessId"));
            if (q == null) return fail("0", "问题不存在");
            q.addProperty("LookNum", q.get("LookNum").getAsInt() + 1);
            JsonObject b = post(r, q, 0);
            JsonArray answers = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("answers")) answers.add(post(r, e.getAsJsonObject(), parseInt(s(q, "MessID"), 0)));
            for (JsonElement e : answers) e.getAsJsonObject().addProperty("Context", java.net.URLEncoder.encode(s(e.getAsJsonObject(), "Context"), StandardCharsets.UTF_8));
            b.addProperty("Context", java.net.URLEncoder.encode(s(q, "Context"), StandardCharsets.UTF_8)); // the question's page URL-decodes the question's and answers' texts
            b.add("AnswerList", answers);
            b.add("MessImgs", messImgs(r, q));
            return ok(b);
        });
        for (String path : new String[]{"/Question/MyQuestionlist", "/Question/MyAnswerlist"})
            route(path, r -> {
                if (path.endsWith("Questionlist") && r.params.containsKey("title")) { // the search: questions whose title holds it, newest first
                    List<JsonObject> rows = new ArrayList<>();
                    for (int i = questions.size() - 1; i >= 0; i--) {
                        JsonObject q = questions.get(i).getAsJsonObject();
                        if (s(q, "Title").contains(r.p("title"))) rows.add(questionRow(q));
                    }
                    return ok(obj("msg", "", "recordCount", rows.size(), "list", page(rows, r.p("page"), 10)));
                }
                JsonObject u = sv.user(r.p("UserId"));
                if (u == null) return fail("2", "请先登录");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : questions) {
                    JsonObject q = e.getAsJsonObject();
                    if (path.endsWith("Questionlist") && s(q, "UserId").equals(s(u, "Userid")))
                        list.add(questionRow(q));
                    if (path.endsWith("Answerlist")) for (JsonElement a : q.getAsJsonArray("answers"))
                        if (s(a.getAsJsonObject(), "UserId").equals(s(u, "Userid"))) {
                            JsonObject p = post(r, a.getAsJsonObject(), 0);
                            p.addProperty("Title", s(q, "Title"));
                            p.addProperty("Status", "1");
                            list.add(p);
                        }
                }
                return ok(obj("msg", "", "recordCount", list.size(), "list", page(list, r.p("page"), 10))); // a pull-up asks for the next page
            });
        route("/Question/AddAnswer", r -> {
            JsonObject q = find(questions, "MessID", r.p("Pid")), u = sv.user(r.p("UserId"));
            if (q == null || u == null) return fail("0", "内容不存在");
            if (r.p("Context").isEmpty()) return fail("0", "请输入回答内容");
            q.getAsJsonArray("answers").add(obj("MessID", sv.nextId(""), "UserId", s(u, "Userid"), "Context", r.p("Context"), "ModifyDate", now().substring(0, 16), "LikeNum", 0));
            return ok(obj());
        });
        Function<StubServer.Req, JsonObject> lifeLike = sv.routes.get(StubServer.normalise("Life/Like"));
        route("Life/Like", r -> { // an answer's 有用 goes through the life posts' like: it toggles the user's like of the answer
            JsonObject a = null;
            for (JsonElement q : questions) for (JsonElement e : q.getAsJsonObject().getAsJsonArray("answers")) if (s(e.getAsJsonObject(), "MessID").equals(r.p("MessId"))) a = e.getAsJsonObject();
            if (a == null || sv.user(r.p("UserId")) == null) return lifeLike.apply(r);
            JsonArray likers = a.has("likers") ? a.getAsJsonArray("likers") : new JsonArray();
            boolean liked = !likers.remove(new com.google.gson.JsonPrimitive(r.p("UserId")));
            if (liked) likers.add(r.p("UserId"));
            a.add("likers", likers);
            a.addProperty("LikeNum", a.get("LikeNum").getAsInt() + (liked ? 1 : -1));
            return liked ? ok(obj("IsLike", 1)) : fail("2", "已取消点赞");
        });
        route("/Question/QuestionSeach", r -> ok(obj("isShow", true, "msg", "", "list", seed.getAsJsonArray("hotWords"))));
        route("/Question/AddQuestion", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            if (u == null) return fail("2", "请先登录");
            if (r.p("Title").isEmpty()) return fail("0", "请输入问题");
            JsonArray imgs = new JsonArray();
            for (String f : MineRoutes.files(r, "UserId", "Title", "Context")) imgs.add(f); // the question's pictures, as a life post's
            questions.add(obj("MessID", sv.nextId(""), "UserId", s(u, "Userid"), "Title", r.p("Title"), "Context", r.p("Context"), "ModifyDate", now().substring(0, 16),
                    "Istop", 0, "LikeNum", 0, "LookNum", 0, "Imgs", imgs, "answers", new JsonArray()));
            return ok(obj());
        });
        route("/Headlines/Headlines", r -> {
            JsonArray list = new JsonArray();
            if (parseInt(r.p("page"), 1) <= 1) for (JsonElement e : seed.getAsJsonArray("headlines")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("Img", sv.img(r, s(h, "Img")));
                list.add(h);
            }
            return ok(obj("list", list));
        });
        route("/Artisan/ArtisanList", r -> {
            JsonArray list = new JsonArray();
            if (parseInt(r.p("page"), 1) <= 1) for (JsonElement e : seed.getAsJsonArray("artisans")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("Img", sv.img(r, s(a, "Img")));
                list.add(a);
            }
            return ok(obj("recordCount", list.size(), "status", "1", "list", list));
        });
        sv.page("/Headlines/WeekNewsDetail", r -> article(r, find(seed.getAsJsonArray("headlines"), "MessID", r.p("messid"))));
        sv.page("/Artisan/ArtisanDetail", r -> article(r, find(seed.getAsJsonArray("artisans"), "MessID", artisanParam(r.p("paraStr"), "messid"))));
        route("/Artisan/Detail", r -> {
            JsonObject a = find(seed.getAsJsonArray("artisans"), "MessID", r.p("messid"));
            if (a == null) return fail("0", "内容不存在");
            return ok(obj("CallTitle", s(a, "CallTitle"), "Context", article(r, a), "Istop", 0, "ModifyDate", s(a, "ModifyDate"), "ProductCode", s(a, "ProductCode"),
                    "Status", 1, "MessImgs", StubServer.jsonArray(obj("Img", sv.img(r, s(a, "Img")))), "Title", s(a, "Title")));
        });
        route("/Discover/List", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : sv.seed.getAsJsonArray("discovers")) {
                JsonObject x = e.getAsJsonObject();
                double min = Double.MAX_VALUE;
                for (JsonElement k : x.getAsJsonArray("skus")) min = Math.min(min, Double.parseDouble(s(sv.specOf(k.getAsString()), "price")));
                rows.add(obj("MinPrice", money(BigDecimal.valueOf(min)), "Describe", s(x, "Describe"), "ImgUrl", sv.img(r, s(x, "Img")), "Title", s(x, "Title"),
                        "DiscoverId", s(x, "DiscoverId"), "ModifyDate", s(x, "ModifyDate")));
            }
            return ok(obj("list", page(rows, r.p("page"), 10), "recordCount", String.valueOf(rows.size()), "pageSize", "10", "pageIndex", r.p("page"),
                    "pageCount", String.valueOf((rows.size() + 9) / 10)));
        });
    }

    private static JsonObject questionRow(JsonObject q) {
        return obj("MessID", parseInt(s(q, "MessID"), 0), "Title", s(q, "Title"), "ModifyDate", s(q, "ModifyDate"), "Status", "1", "AnswerNum", q.getAsJsonArray("answers").size());
    }

    private JsonObject question(StubServer.Req r, JsonObject q) {
        JsonObject u = sv.user(s(q, "UserId"));
        JsonArray a = q.getAsJsonArray("answers"), imgs = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("Imgs")) imgs.add(sv.img(r, e.getAsString()));
        return obj("Answer", a.size() == 0 ? "" : s(a.get(0).getAsJsonObject(), "Context"), "Context", s(q, "Context"), "Img", "", "Istop", q.get("Istop").getAsInt(),
                "LikeNum", a.size() == 0 ? 0 : a.get(0).getAsJsonObject().get("LikeNum").getAsInt(), // the list shows it as the shown answer's 有用
                "MessID", s(q, "MessID"), "ModifyDate", s(q, "ModifyDate"), "NickName", s(u, "nickName"),
                "Title", s(q, "Title"), "UserHead", sv.img(r, s(u, "Head")), "recordCount", a.size(), "ListImg", imgs, "MessImgs", messImgs(r, q));
    }

    /** A question's pictures as the list and the question's page show them. */
    private JsonArray messImgs(StubServer.Req r, JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("Imgs")) out.add(obj("Img", sv.img(r, e.getAsString())));
        return out;
    }

    /** A headline's or artisan's page body: title, text and image from the data. */
    private String article(StubServer.Req r, JsonObject a) {
        if (a == null) return "<p>内容不存在</p>";
        return "<h3>" + s(a, "Title") + "</h3>" + (s(a, "CallTitle").isEmpty() ? "" : "<h4>" + s(a, "CallTitle") + "</h4>") + "<p>" + s(a, "Context") + "</p>"
                + "<img src=\"" + sv.img(r, s(a, "Img")) + "\"/>";
    }

    /** A parameter of the artisan page's paraStr, which the app sends DES/CBC-encrypted (key and IV "YOUR_KEY") and Base64-encoded. */
    private static String artisanParam(String paraStr, String name) {
        try {
            byte[] key = "YOUR_KEY".getBytes(StandardCharsets.UTF_8);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(new javax.crypto.spec.DESKeySpec(key)),
                    new javax.crypto.spec.IvParameterSpec(key, 0, 8));
            for (String kv : new String(c.doFinal(java.util.Base64.getDecoder().decode(paraStr)), StandardCharsets.UTF_8).split("&"))
                if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
        return "";
    }

    private JsonObject post(StubServer.Req r, JsonObject q, int pid) {
        JsonObject u = sv.user(s(q, "UserId"));
        return obj("LoginUserId", parseInt(r.p("UserId"), 0), "MessID", parseInt(s(q, "MessID"), 0), "ModifyDate", s(q, "ModifyDate"), "Pid", pid, "Istop", 0,
                "UserId", parseInt(s(q, "UserId"), 0), "LookNum", q.has("LookNum") ? q.get("LookNum").getAsInt() : 0, "Title", s(q, "Title"),
                "LikeNum", q.get("LikeNum").getAsInt(), "Status", 1, "Img", "", "AnswerNum", String.valueOf(q.has("answers") ? q.getAsJsonArray("answers").size() : 0),
                "LikeMessId", q.has("likers") && q.getAsJsonArray("likers").contains(new com.google.gson.JsonPrimitive(r.p("LoginUserId"))) ? 1 : 0, "Context", s(q, "Context"), "ImgContext", "", "Type", pid == 0 ? 1 : 2, "Answer", null, "UserHead", sv.img(r, s(u, "Head")),
                "NickName", s(u, "nickName"), "HeadImg", sv.img(r, s(u, "Head")));
    }

    // ---- favourites and share coupons ----

    private void routeFavourites() {
        route("/ProductCollection/MyCollection", r -> {
            JsonObject u = sv.caller(r);
            return u == null ? fail("2", "请先登录") : ok(collectionList(r, u));
        });
        route("/ProductCollection/CancelCollection", r -> {
            JsonObject u = sv.caller(r);
            if (u == null) return fail("2", "请先登录");
            if (r.p("productCodeStr").isEmpty()) return fail("0", "请选择要取消的收藏");
            for (String code : r.p("productCodeStr").split(",")) {
                JsonObject c = null;
                for (JsonElement e : collections)
                    if (s(e.getAsJsonObject(), "UserId").equals(s(u, "Userid")) && s(e.getAsJsonObject(), "ProductCode").equalsIgnoreCase(code.trim())) c = e.getAsJsonObject();
                if (c == null) return fail("0", "收藏不存在");
                collections.remove(c);
            }
            return ok(collectionList(r, u));
        });
        route("/MyCart/AddMoreItem", r -> {
            JsonObject u = sv.caller(r);
            if (u == null) return fail("2", "请先登录");
            String skus = r.p("skus");
            if (skus.isEmpty()) return fail("0", "请选择商品");
            Function<StubServer.Req, JsonObject> add = sv.routes.get(StubServer.normalise("/MyCart/AddItem"));
            JsonObject last = null;
            for (String sku : skus.split(",")) {
                StubServer.Req one = new StubServer.Req();
                one.path = r.path;
                one.host = r.host;
                one.params.putAll(r.params);
                one.params.put("sku", sku.trim());
                one.params.put("qty", "1");
                last = add.apply(one);
                if (!"1".equals(s(last.getAsJsonObject("state"), "returnCode"))) return last;
            }
            return last;
        });
        route("/Coupon/ShareCouponList", r -> {
            JsonObject u = sv.caller(r);
            if (u == null) return fail("2", "请先登录");
            int[] counts = new int[3];
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : sv.userCoupons) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "userId").equals(s(u, "Userid")) || !c.has("share")) continue;
                int st = c.get("Status").getAsInt();
                counts[Math.min(2, st)]++;
                if (String.valueOf(Math.min(2, st) + 1).equals(r.p("status").isEmpty() ? "1" : r.p("status")))
                    list.add(obj("Content", s(c, "Remarks"), "ExpireTime", s(c, "Endtime"), "Remarks", s(c, "Remarks"), "CouponName", s(c, "CouponName"),
                            "Title", s(c, "CouponName"), "Price", s(c, "Price"), "ShareId", parseInt(s(c, "Id"), 0), "shareUrl", "http://" + r.host + "/h5/share?id=" + s(c, "Id")));
            }
            return ok(obj("status", 1, "Count1", counts[0], "Count2", counts[1], "Count3", counts[2], "list", page(list, r.p("page"), 10)));
        });
        route("/Coupon/Delete", r -> {
            JsonObject u = sv.caller(r), c = find(sv.userCoupons, "Id", r.p("shareId"));
            if (u == null || c == null || !s(c, "userId").equals(s(u, "Userid"))) return fail("0", "优惠券不存在");
            sv.userCoupons.remove(c);
            return ok(obj());
        });
    }

    private JsonObject collectionList(StubServer.Req r, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : collections) {
            JsonObject c = e.getAsJsonObject(), p = sv.product(s(c, "ProductCode")), sp = sv.specOf(s(c, "ProductCode"));
            if (!s(c, "UserId").equals(s(u, "Userid")) || p == null) continue;
            list.add(obj("ProductCode", s(sp, "sku"), "ProductName", s(p, "name"), "AddTime", s(c, "AddTime"), "ImgUrl", firstImg(r, p),
                    "Color", s(sp, "color") + " " + s(sp, "hue"), "CollectionId", c.get("CollectionId").getAsInt(), "UserId", parseInt(s(u, "Userid"), 0),
                    "Price", Double.parseDouble(sv.priceNow(sp)), "isChecked", false));
        }
        return obj("info", "", "status", "1", "dataList", page(list, r.p("pageIndex"), 10)); // a pull-up asks for the next page
    }
}
