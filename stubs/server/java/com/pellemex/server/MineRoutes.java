// Stand-in for the app's HTTP backend (see StubServer), part two: orders after sale, checkout extras, invoices, reviews,
// mine and assets, messages, points and prizes, town square, small-town life. Seeded from /pellemex-data-mine.json; the
// data lives in memory. Balance payment answers unpaid like the other pay endpoints.
package com.pellemex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import static com.pellemex.server.StubServer.fail;
import static com.pellemex.server.StubServer.find;
import static com.pellemex.server.StubServer.money;
import static com.pellemex.server.StubServer.now;
import static com.pellemex.server.StubServer.obj;
import static com.pellemex.server.StubServer.ok;
import static com.pellemex.server.StubServer.parseInt;
import static com.pellemex.server.StubServer.s;

class MineRoutes {
    static final String[] ORDER_STATUS = {"已取消", "待付款", "待成团", "待发货", "", "待收货", "已完成"};
    private static final Map<Integer, String> REFUND_STATUS = Map.of(1, "待审核", 2, "待寄回商品", 3, "已拒绝", 4, "商家待收货", 5, "已完成", 8, "已取消");

    private final StubServer sv;
    private final JsonObject seed;
    private final JsonArray refunds, titles, invoices, coupons, vouchers, messages, reviews, integralLog, lives, leaves, news;
    private final Map<String, Set<String>> follows = new HashMap<>(), houses = new HashMap<>(), lifeLikes = new HashMap<>();
    private final Set<String> signed = new HashSet<>(), awarded = new HashSet<>(), shareDrawn = new HashSet<>();

    MineRoutes(StubServer sv) {
        this.sv = sv;
        try (InputStream in = MineRoutes.class.getResourceAsStream("/pellemex-data-mine.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("address", find(sv.addresses, "AddressId", s(o, "addressId")).deepCopy());
            sv.orders.add(o);
        }
        refunds = seed.getAsJsonArray("refunds");
        titles = sv.invoiceTitles;
        titles.addAll(seed.getAsJsonArray("invoiceTitles"));
        invoices = sv.invoices;
        coupons = sv.userCoupons;
        coupons.addAll(seed.getAsJsonArray("coupons"));
        vouchers = sv.vouchers;
        vouchers.addAll(seed.getAsJsonArray("vouchers"));
        messages = seed.getAsJsonArray("messages");
        reviews = new JsonArray();
        integralLog = seed.getAsJsonArray("integralLog");
        sv.incomes = seed.getAsJsonObject("incomes");
        lives = seed.getAsJsonArray("lives");
        leaves = new JsonArray();
        news = new JsonArray();
    }

    void register() {
        routeOrders();
        routeCheckout();
        routeInvoices();
        routeMine();
        routePoints();
        routeSquare();
        routeLife();
    }

    /** Replaces a route already registered by one that post-processes its reply. */
    private void wrap(String path, BiFunction<StubServer.Req, JsonObject, JsonObject> after) {
        Function<StubServer.Req, JsonObject> before = sv.routes.get(StubServer.normalise(path));
        sv.route(path, r -> after.apply(r, before.apply(r)));
    }

    private static boolean good(JsonObject reply) {
        return "1".equals(s(reply.getAsJsonObject("state"), "returnCode"));
    }

    private static JsonArray list(JsonArray from, Function<JsonObject, Boolean> keep) {
        JsonArray a = new JsonArray();
        for (JsonElement e : from) if (keep.apply(e.getAsJsonObject())) a.add(e);
        return a;
    }

    private JsonObject me(StubServer.Req r) {
        return sv.caller(r);
    }

    private static String uid(JsonObject u) {
        return s(u, "Userid");
    }

    private JsonObject order(String code) {
        for (JsonObject o : sv.orders) if (s(o, "ordercode").equals(code)) return o;
        return null;
    }

    private static int status(JsonObject o) {
        return o.get("Status").getAsInt();
    }

    private String firstImg(StubServer.Req r, JsonObject product) {
        return sv.img(r, product.getAsJsonArray("images").get(0).getAsString());
    }

    /** Uploaded file parts of a multipart request, as their file names (where StubServer serves their bytes), in part order. */
    static List<String> files(StubServer.Req r, String... textParts) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            boolean text = e.getKey().equalsIgnoreCase("sign") || e.getKey().equalsIgnoreCase("login_token");
            for (String t : textParts) text |= t.equalsIgnoreCase(e.getKey());
            if (!text && (r.files.contains(e.getKey()) || e.getValue().matches("(?i).+\\.(png|jpe?g|gif|webp|mp4)"))) names.add(e.getValue().replaceAll("\\.\\w+$", ""));
        }
        return names;
    }

    private void message(String userId, String type, String title, String text, String orderCode) {
        messages.add(obj("MessageId", messages.size() + 1, "userId", userId, "type", type, "Title", title, "Context", text,
                "OrderCode", orderCode, "ModifyDate", now().substring(0, 16), "Status", 0));
    }

    // ---- orders and after-sales ----

    /** The order line a line id (ordercode-n) names, with its order and product. */
    private JsonObject[] line(String lineId) {
        int dash = lineId.lastIndexOf('-');
        JsonObject o = dash < 0 ? null : order(lineId.substring(0, dash));
        int n = dash < 0 ? 0 : parseInt(lineId.substring(dash + 1), 0);
        if (o == null || n < 1 || n > o.getAsJsonArray("lines").size()) return null;
        JsonObject l = o.getAsJsonArray("lines").get(n - 1).getAsJsonObject();
        return new JsonObject[]{o, l, sv.product(s(l, "sku")), sv.specOf(s(l, "sku"))};
    }

    /** The buyer of an order line, when the caller is that buyer or (the app sends no user for rated members) the shop the buyer owns ("0" for none). */
    private JsonObject buyer(StubServer.Req r, JsonObject[] l) {
        JsonObject u = l == null ? null : sv.user(s(l[0], "userId")), me = me(r);
        return u == null || !(me != null ? uid(me).equals(uid(u)) : r.p("ShopId").equals(s(u, "ShopId"))) ? null : u;
    }

    private JsonObject refundOf(String lineId) {
        JsonObject last = null;
        for (JsonElement e : refunds) if (s(e.getAsJsonObject(), "LineId").equals(lineId)) last = e.getAsJsonObject();
        return last;
    }

    private boolean reviewed(String lineId) {
        return find(reviews, "LineId", lineId) != null;
    }

    private void decorateLines(JsonArray products, JsonObject o, int status) {
        for (int i = 0; i < products.size(); i++) {
            JsonObject p = products.get(i).getAsJsonObject();
            String lineId = s(o, "ordercode") + "-" + (i + 1);
            JsonObject rf = refundOf(lineId);
            int rs = rf == null ? 0 : rf.get("Status").getAsInt();
            p.addProperty("LineId", lineId);
            p.addProperty("RefundStatus", rs);
            p.addProperty("IsShowRefundButton", status >= 2 && status <= 4 ? 1 : 0);
            p.addProperty("RefundStatusStr", rs == 0 || rs == 3 || rs == 8 ? "申请售后" : REFUND_STATUS.get(rs));
            p.addProperty("CloseRefundButton", "");
        }
    }

    /** Adds what the order views of StubServer leave out: status names and buttons after payment, line ids and after-sales state. */
    private JsonObject decorateOrder(JsonObject v) {
        JsonObject o = order(s(v, "ordercode"));
        int st = status(o);
        boolean toReview = false;
        for (int i = 1; i <= o.getAsJsonArray("lines").size(); i++) toReview |= !reviewed(s(o, "ordercode") + "-" + i);
        v.addProperty("StatusName", ORDER_STATUS[st + 1]);
        v.addProperty("IsShowConfirm", st == 4 ? 1 : 0);
        v.addProperty("IsShowLogistics", o.has("transferCode") ? 1 : 0);
        v.addProperty("IsShowCommon", st == 5 && toReview ? 1 : 0);
        v.addProperty("IsShowDel", st == -1 || st == 5 ? 1 : 0);
        v.addProperty("IsCanDel", st == -1 || st == 5 ? 1 : 0);
        v.addProperty("TransferWay", s(o, "transferWay"));
        v.addProperty("TransferCode", s(o, "transferCode"));
        if (v.has("OrderDetails")) {
            decorateLines(v.getAsJsonArray("OrderDetails"), o, st);
            JsonObject inv = null;
            for (JsonElement e : invoices) if (s(e.getAsJsonObject(), "OrderCode").contains(s(o, "ordercode"))) inv = e.getAsJsonObject();
            v.addProperty("IsShowInvoice", st >= 2);
            v.addProperty("InvoiceStatus", inv == null ? 0 : inv.get("Status").getAsInt() == 0 ? 1 : 2);
            v.addProperty("InvoiceId", s(inv, "InvoiceId"));
            v.addProperty("InvoiceType", inv == null ? 0 : inv.get("InvoiceType").getAsInt());
            v.addProperty("InvoiceTitle", s(inv, "InvoiceTitle"));
            v.addProperty("CompleteTime", s(o, "CompleteTime"));
            JsonArray trace = o.has("transferCode") ? seed.getAsJsonObject("logistics").getAsJsonArray(s(o, "transferCode")) : null;
            v.addProperty("LogisticsMsg", trace == null ? "" : s(trace.get(0).getAsJsonObject(), "context"));
            v.addProperty("LogisticsTime", trace == null ? "" : s(trace.get(0).getAsJsonObject(), "time"));
        } else {
            decorateLines(v.getAsJsonArray("Detail").get(0).getAsJsonObject().getAsJsonArray("Products"), o, st);
        }
        return v;
    }

    private JsonObject refundView(StubServer.Req r, JsonObject rf) {
        JsonObject[] l = line(s(rf, "LineId"));
        JsonObject o = l[0], a = o.getAsJsonObject("address");
        int st = rf.get("Status").getAsInt();
        String money = money(new BigDecimal(s(l[1], "price")).multiply(BigDecimal.valueOf(rf.get("qty").getAsInt())));
        String color = s(l[3], "color") + " " + s(l[3], "hue"), img = firstImg(r, l[2]);
        JsonObject item = obj("ProductName", s(l[2], "name"), "Img", img, "img", img, "Price", s(l[1], "price"), "price", Double.parseDouble(s(l[1], "price")),
                "RefundQty", rf.get("qty").getAsInt(), "ProductCode", s(l[1], "sku"), "productcode", s(l[1], "sku"), "Color", color, "color", color, "IsLargess", false);
        JsonObject ra = seed.getAsJsonObject("returnAddress");
        JsonArray items = StubServer.jsonArray(item);
        return obj("Id", s(rf, "Id"), "StatusName", REFUND_STATUS.get(st), "RefundStatus", String.valueOf(st), "RefundType", "return".equals(s(rf, "type")) ? "1" : "0",
                "CreateTime", s(rf, "CreateTime"), "RefundReason", s(rf, "reason"), "Remark", s(rf, "remark"), "OrderCode", s(o, "ordercode"),
                "Order", obj("PayTime", s(o, "PostTime"), "ordercode", s(o, "ordercode"), "ShopId", s(rf, "shopId")),
                "TransferCode", s(rf, "TransferCode"), "TransferWay", s(rf, "TransferWay"), "Transferprice", s(rf, "Transferprice"),
                "IsShowCancel", st == 1 || st == 2 ? 1 : 0, "IsShowTransfer", st == 2 ? 1 : 0, "IsShowDel", st == 5 || st == 8 || st == 3 ? 1 : 0,
                "RefundMoney", money, "Price", money, "RefundQty", rf.get("qty").getAsString(), "Receiver", s(a, "FullName"), "MobilePhone", s(a, "Mobile"),
                "Phone", s(a, "Telphone"), "Address", s(a, "Address"), "Province", s(a, "Province"), "City", s(a, "City"), "Area", s(a, "Area"),
                "Postalcode", s(a, "ZipCode"), "TiTle", REFUND_STATUS.get(st), "Title", REFUND_STATUS.get(st), "Img", img, "IsChannel", 0, "LoginName", "",
                "RefundWay", "原路退回", "RejectReason", "", "Bank", "", "BankNumber", "", "ReAddress", ra, "Refundlist", items, "RefundList", items);
    }

    /** The after-sales requests a user (or, without one, a shop) may see. */
    private boolean sees(StubServer.Req r, JsonObject rf) {
        JsonObject u = me(r);
        return u != null ? uid(u).equals(s(rf, "userId")) : !r.p("ShopId").isEmpty() && r.p("ShopId").equals(s(rf, "shopId"));
    }

    private JsonObject refund(StubServer.Req r) {
        JsonObject rf = find(refunds, "Id", r.p("refundid"));
        if (rf == null && !r.p("LineId").isEmpty()) rf = refundOf(r.p("LineId"));
        return rf != null && sees(r, rf) ? rf : null;
    }

    private JsonObject transfer(StubServer.Req r) {
        JsonObject rf = refund(r);
        if (rf == null) return fail("0", "售后申请不存在");
        if (rf.get("Status").getAsInt() != 2) return fail("0", "当前状态不能填写物流");
        if (r.p("TransferCode").isEmpty() || r.p("transferway").isEmpty()) return fail("0", "请填写物流公司和运单号");
        rf.addProperty("TransferCode", r.p("TransferCode"));
        rf.addProperty("TransferWay", r.p("transferway"));
        rf.addProperty("Transferprice", r.p("Transferprice"));
        rf.addProperty("Status", 4);
        return ok(obj());
    }

    private void routeOrders() {
        wrap("/order/MyOrders", (r, reply) -> {
            if (good(reply)) for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("OrderList")) decorateOrder(e.getAsJsonObject());
            // 待评价 (status 5) lists the finished orders with a line still to review, as the Mine page counts them
            if (good(reply) && "5".equals(r.p("status")))
                for (java.util.Iterator<JsonElement> it = reply.getAsJsonObject("data").getAsJsonArray("OrderList").iterator(); it.hasNext(); )
                    if (it.next().getAsJsonObject().get("IsShowCommon").getAsInt() == 0) it.remove();
            return reply;
        });
        wrap("/order/detail", (r, reply) -> good(reply) ? ok(decorateOrder(reply.getAsJsonObject("data"))) : reply);
        sv.route("/Order/Del", r -> {
            JsonObject o = sv.ownOrder(r);
            if (o == null) return fail("0", "订单不存在");
            if (status(o) != -1 && status(o) != 5) return fail("0", "该订单不能删除");
            sv.orders.remove(o);
            return ok(obj());
        });
        sv.route("/order/ConfirmReceive", r -> {
            JsonObject o = sv.ownOrder(r);
            if (o == null) return fail("0", "订单不存在");
            if (status(o) != 4) return fail("0", "该订单不能确认收货");
            o.addProperty("Status", 5);
            o.addProperty("CompleteTime", now());
            return ok(obj());
        });
        sv.route("order/NewLogistics", r -> {
            JsonArray trace = seed.getAsJsonObject("logistics").getAsJsonArray(r.p("transferCode"));
            if (trace == null) return fail("0", "暂无物流信息");
            JsonObject last = trace.get(0).getAsJsonObject();
            return ok(obj("LogisticsMsg", s(last, "context"), "LogisticsTime", s(last, "time"), "TransferWay", r.p("transferWay")));
        });
        sv.route("/Order/LogisticsList", r -> {
            JsonObject o = sv.ownOrder(r);
            if (o == null) return fail("0", "订单不存在");
            JsonArray trace = o.has("transferCode") ? seed.getAsJsonObject("logistics").getAsJsonArray(s(o, "transferCode")) : null;
            if (trace == null) return fail("0", "订单尚未发货，暂无物流信息");
            boolean signedFor = s(trace.get(0).getAsJsonObject(), "context").contains("签收");
            JsonObject first = o.getAsJsonArray("lines").get(0).getAsJsonObject();
            return ok(StubServer.jsonArray(obj("showapi_res_code", 0, "Img", firstImg(r, sv.product(s(first, "sku"))), "showapi_res_body",
                    obj("expSpellName", "", "expTextName", s(o, "transferWay"), "mailNo", s(o, "transferCode"), "flag", true, "tel", "",
                            "update", 0, "updateStr", s(trace.get(0).getAsJsonObject(), "time"), "status", signedFor ? 4 : 2,
                            "statusStr", signedFor ? "已签收" : "派送中", "ret_code", 0, "data", trace))));
        });
        sv.route("/Refund/ApplayRefund", r -> {
            JsonObject[] l = line(r.p("LineId"));
            JsonObject u = buyer(r, l);
            if (u == null) return fail("0", "订单商品不存在");
            JsonArray reasons = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("refundReasons")) reasons.add(obj("RefundReason", e.getAsString()));
            return ok(obj("OrderDetail", obj("ProductQty", l[1].get("qty").getAsInt(), "Img", firstImg(r, l[2]), "ProductName", s(l[2], "name"),
                    "Color", s(l[3], "color") + " " + s(l[3], "hue"), "Price", s(l[1], "price"), "ProductCode", s(l[1], "sku")), "RefundReasonList", reasons));
        });
        sv.route("Refund/SubRefundApply", r -> {
            JsonObject[] l = line(r.p("LineId"));
            JsonObject u = buyer(r, l);
            if (u == null) return fail("0", "订单商品不存在");
            int st = status(l[0]), qty = parseInt(r.p("ProductQty"), 0);
            if (st < 2 || st > 5) return fail("0", "该订单不能申请售后");
            JsonObject old = refundOf(r.p("LineId"));
            if (old != null && "1245".contains(s(old, "Status"))) return fail("0", "该商品已有售后申请");
            if (r.p("reason").isEmpty()) return fail("0", "请选择售后原因");
            if (qty < 1 || qty > l[1].get("qty").getAsInt()) return fail("0", "退货数量不正确");
            JsonArray images = new JsonArray();
            for (String f : files(r, "LineId", "ProductQty", "UserId", "ShopId", "reason", "remark", "t")) images.add(f);
            refunds.add(obj("Id", sv.nextId(""), "LineId", r.p("LineId"), "userId", uid(u), "shopId", s(u, "rsShopId"), "qty", qty,
                    "reason", r.p("reason"), "remark", r.p("remark"), "type", r.p("t").isEmpty() ? "return" : r.p("t"), "Status", 1, "CreateTime", now(), "images", images));
            message(uid(u), "4", "售后申请已提交", "订单" + s(l[0], "ordercode") + "的售后申请已提交，请等待审核", s(l[0], "ordercode"));
            return ok(obj());
        });
        sv.route("/refund/MJList", r -> {
            if (me(r) == null && r.p("ShopId").isEmpty()) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            // the tabs send 1 待处理, 2 待退回, 3 退款中 (goods sent back, Status 4), 4 退/换成功 (Status 5); the shop's 全部 sends -10
            String want = Map.of("1", "1", "2", "2", "3", "4", "4", "5").getOrDefault(r.p("status"), "");
            if (parseInt(r.p("page"), 1) <= 1)
                for (int i = refunds.size() - 1; i >= 0; i--) {
                    JsonObject rf = refunds.get(i).getAsJsonObject();
                    if (sees(r, rf) && (want.isEmpty() || want.equals(s(rf, "Status")))
                            && (r.p("keyword").isEmpty() || s(line(s(rf, "LineId"))[0], "ordercode").contains(r.p("keyword"))
                            || s(line(s(rf, "LineId"))[2], "name").contains(r.p("keyword")))) out.add(refundView(r, rf));
                }
            return ok(out);
        });
        sv.route("/refund/MJDetail", r -> {
            JsonObject rf = refund(r);
            return rf == null ? fail("0", "售后申请不存在") : ok(refundView(r, rf));
        });
        sv.route("/Refund/Detail", r -> {
            JsonObject rf = refund(r);
            return rf == null ? fail("0", "售后申请不存在") : ok(refundView(r, rf));
        });
        sv.route("Refund/CancelApply", r -> {
            JsonObject rf = find(refunds, "Id", r.p("RefundId"));
            if (rf == null || !sees(r, rf)) return fail("0", "售后申请不存在");
            if (rf.get("Status").getAsInt() > 2) return fail("0", "当前状态不能取消");
            rf.addProperty("Status", 8);
            return ok(obj(), "撤销成功");
        });
        sv.route("Refund/DelRefund", r -> {
            JsonObject rf = find(refunds, "Id", r.p("RefundId"));
            if (rf == null || !sees(r, rf)) return fail("0", "售后申请不存在");
            if (!"358".contains(s(rf, "Status"))) return fail("0", "售后处理中，不能删除");
            refunds.remove(rf);
            return ok(obj(), "删除成功");
        });
        sv.route("/refund/MJSubTransferInfo", this::transfer);
        sv.route("/Refund/SubTransferInfo", this::transfer);
        sv.route("/refund/RefundInfo", r -> ok(seed.getAsJsonObject("returnAddress")));
    }

    // ---- checkout extras and pay ----

    private static JsonObject couponView(JsonObject c, String selectedId) {
        int st = c.get("Status").getAsInt();
        return obj("Id", parseInt(s(c, "Id"), 0), "CouponId", parseInt(s(c, "CouponId"), 0), "CouponName", s(c, "CouponName"), "Price", s(c, "Price"),
                "satisfyprice", s(c, "satisfyprice"), "satisfyQty", 0, "DiscountMsg", "满" + s(c, "satisfyprice") + "减" + s(c, "Price"),
                "Begintime", s(c, "Begintime"), "Endtime", s(c, "Endtime"), "Remarks", s(c, "Remarks"), "Status", st, "IsUsed", st == 1,
                "IsSelected", s(c, "Id").equals(selectedId));
    }

    private void routeCheckout() {
        sv.route("/Shopping/CouponList", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            // the coupons this checkout can take (满N元可用), as the checkout counts them: the product bought now, or (sku "0") the cart's checked lines
            if ("0".equals(r.p("sku"))) r.params.remove("sku");
            JsonArray out = new JsonArray();
            for (JsonObject c : sv.new Checkout(r, u).couponsHeld) out.add(couponView(c, r.p("couponKeyId")));
            return ok(obj("list", out));
        });
        sv.route("/address/getarea", r -> {
            if (r.p("fid").isEmpty()) return fail("0", "缺少上级地区");
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("areas")) if (s(e.getAsJsonObject(), "fid").equals(r.p("fid"))) out.add(e);
            return ok(out);
        });
        sv.route("/Address/GetUserAddressByAuto", r -> {
            String text = r.p("address");
            java.util.regex.Matcher phone = java.util.regex.Pattern.compile("1\\d{10}").matcher(text);
            if (!phone.find()) return fail("0", "未能识别手机号");
            JsonObject a = obj("Mobile", phone.group(), "ProvinceId", "", "CityId", "", "AreaId", "", "Province", "", "City", "", "Area", "");
            String rest = text.replace(phone.group(), " ");
            String[] keys = {"Province", "City", "Area"};
            for (JsonElement e : seed.getAsJsonArray("areas")) {
                JsonObject area = e.getAsJsonObject();
                int level = s(area, "id").length() / 2 - 1;
                if (rest.contains(s(area, "name"))) {
                    a.addProperty(keys[level], s(area, "name"));
                    a.addProperty(keys[level] + "Id", s(area, "id"));
                    rest = rest.replace(s(area, "name"), " ");
                }
            }
            String[] words = rest.trim().split("[\\s,，]+");
            String name = words.length > 1 && words[0].length() <= 4 ? words[0] : "";
            a.addProperty("FullName", name);
            a.addProperty("Address", rest.trim().substring(name.length()).trim().replaceAll("[\\s,，]+", ""));
            return ok(a);
        });
        sv.route("/Product/Collect", r -> {
            int min = parseInt(r.p("minPrice"), 0), max = parseInt(r.p("maxPrice"), Integer.MAX_VALUE);
            JsonArray spans = new JsonArray(), out = new JsonArray();
            int sort = 0;
            for (JsonElement e : seed.getAsJsonArray("addOnSpans")) {
                JsonObject sp = e.getAsJsonObject().deepCopy();
                sp.addProperty("Sort", sort++);
                spans.add(sp);
            }
            if (parseInt(r.p("pageIndex"), 1) <= 1) for (JsonElement e : sv.seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject(), sp = sv.specOf(s(p, "code")), flash = sv.flashItem(s(sp, "sku"));
                double price = Double.parseDouble(sv.priceNow(sp));
                int purchaseId = 0; // a running flash sale's item, numbered as /Purchase/PurchaseList numbers it
                for (JsonElement f : sv.seed.getAsJsonArray("flashSales")) {
                    JsonArray items = f.getAsJsonObject().getAsJsonArray("items");
                    for (int i = 0; i < items.size(); i++) if (items.get(i) == flash) purchaseId = i + 1;
                }
                if (price >= min && price <= max)
                    out.add(obj("ProductCode", s(sp, "sku"), "StyleId", "", "ProductName", s(p, "name"), "Color", s(sp, "color"), "Hue", s(sp, "hue"),
                            "Price", sv.priceNow(sp), "ImgUrl", firstImg(r, p), "PurchaseId", purchaseId, "PurchaseSpan", flash == null ? "" : "限时抢购", "WeekSpan", "", "SearchMinPrice", min,
                            "SearchMaxPrice", max == Integer.MAX_VALUE ? 0 : max, "StyleCount", p.getAsJsonArray("specs").size(), "WeekVersion", 0, "IsOnlyVip", 0, "WkActivityId", 0));
            }
            return ok(obj("spans", spans, "list", out));
        });
        sv.route("Order/ValidateApi", r -> r.p("cityId").isEmpty() ? ok(obj("code", 0, "msg", "请选择收货地址")) : ok(obj("code", 1, "msg", "")));
        sv.route("/CartPartial/SelectPayment", r -> {
            JsonObject o = sv.ownOrder(r), u = me(r);
            if (o == null) return fail("0", "订单不存在");
            if (status(o) != 0) return fail("0", "订单不是待付款状态");
            JsonObject a = o.getAsJsonObject("address");
            JsonArray pay = new JsonArray();
            // a pre-sale order pays its deposit, then (DepositStatus 1) only its balance
            String due = sv.due(o);
            // with useAmount 1 the wallet would take what it can of that (/Order/PayAgain), the pay method the rest
            BigDecimal off = "1".equals(r.p("useAmount")) ? StubServer.wallet(u).min(new BigDecimal(due)) : BigDecimal.ZERO;
            pay.add(obj("paymenttype", "微信支付", "paymenttypeid", "12", "img", "", "paydec", "", "requesturl", "/WxPay/WxPay", "addtime", "", "AmountPrice", due));
            pay.add(obj("paymenttype", "支付宝", "paymenttypeid", "13", "img", "", "paydec", "", "requesturl", "/Alipay/Alipay", "addtime", "", "AmountPrice", due));
            return ok(obj("BankPrice", "0.00", "Amount", StubServer.wallet(u).signum() == 0 ? "0" : s(u, "Amount"), "pay", pay, "order", obj("OrderCode", s(o, "ordercode"),
                    "OrderPrice", s(o, "price"), "PayPrice", money(new BigDecimal(due).subtract(off)), "DisPrice", money(off), "Receiver", s(a, "FullName"), "MobilePhone", s(a, "Mobile"),
                    "RecieveAddress", s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address"), "CountDown", 0,
                    "DepositStatus", sv.presale(o) && StubServer.depositPaid(o) ? 1 : 0, "TailStatus", 0, "OrderType", sv.presale(o) ? 6 : 1, "HideAddress", 0)));
        });
        sv.route("Order/Success", r -> {
            JsonObject o = sv.ownOrder(r);
            if (o == null) return fail("0", "订单不存在");
            JsonObject a = o.getAsJsonObject("address"), first = o.getAsJsonArray("lines").get(0).getAsJsonObject(), p = sv.product(s(first, "sku"));
            StringBuilder skus = new StringBuilder();
            for (JsonElement e : o.getAsJsonArray("lines")) skus.append(skus.length() == 0 ? "" : ",").append(s(e.getAsJsonObject(), "sku"));
            // a pre-sale order whose deposit the wallet paid is paid too, its pay method having paid nothing
            boolean deposited = status(o) == 0 && StubServer.depositPaid(o), paid = deposited || status(o) != 0 && status(o) != -1;
            // what the pay method paid (the order's due, less what the wallet took), "0" when it paid nothing
            String byMethod = paid && !deposited && new BigDecimal(sv.due(o)).signum() > 0 ? sv.due(o) : "0";
            return ok(obj("ordercode", s(o, "ordercode"), "Receiver", s(a, "FullName"), "MobilePhone", s(a, "Mobile"), "Address", s(a, "Address"),
                    "AddressMsg", s(a, "Province") + s(a, "City") + s(a, "Area"), "Price", byMethod, "skus", skus.toString(),
                    "SendMsg1", paid ? "订单已支付" : "订单未支付", "SendMsg2", "", "IsSend", 0, "IsDeposit", sv.presale(o) ? "1" : "0", "status", paid ? 1 : 0,
                    "info", paid ? "支付成功" : "订单未支付", "title", s(p, "name"), "Name", s(p, "name"), "img", firstImg(r, p), "ShareTitle", s(p, "name"),
                    "ShareContent", s(p, "other"), "ShareImg", firstImg(r, p), "ShareUrl", ""));
        });
        sv.route("/Coupon/DrawShareCoupon", r -> {
            JsonObject o = sv.ownOrder(r), u = me(r);
            if (o == null) return fail("0", "订单不存在");
            if (status(o) == 0 || status(o) == -1) return fail("0", "订单未支付，不能领取分享券");
            JsonObject sc = seed.getAsJsonObject("shareCoupon");
            if (shareDrawn.add(s(o, "ordercode")))
                coupons.add(obj("Id", sv.nextId(""), "userId", uid(u), "CouponId", s(sc, "CouponId"), "CouponName", s(sc, "CouponName"), "Price", s(sc, "Price"),
                        "satisfyprice", s(sc, "satisfyprice"), "Begintime", now().substring(0, 10), "Endtime", s(sc, "Endtime"), "Remarks", s(sc, "Remarks"), "Status", 0, "share", true));
            return ok(obj("status", 1, "info", "领取成功", "title", "恭喜获得分享券", "Name", s(sc, "CouponName"), "ConponName", s(sc, "CouponName"),
                    "Price", s(sc, "Price"), "Qty", 1, "Remarks", s(sc, "Remarks"), "content", s(sc, "Remarks"), "img", "", "shareUrl", "http://" + r.host + "/h5/sharecoupon"));
        });
        sv.page("/h5/sharecoupon", r -> "<h3>" + s(seed.getAsJsonObject("shareCoupon"), "CouponName") + "</h3><p>" + s(seed.getAsJsonObject("shareCoupon"), "Remarks") + "</p>"); // the link 立即分享 shares
        sv.route("/User/GetMobileCode", r -> me(r) == null ? fail("2", "请先登录") : sv.sendCode(r.p("Phone")));
        sv.route("/User/SetPass", r -> {
            JsonObject u = me(r);
            String error = u == null ? "请先登录" : r.p("payPass").isEmpty() ? "请输入支付密码"
                    : !r.p("phoneCode").equals(sv.smsCode(r.p("phone"))) ? "验证码错误" : null;
            if (error != null) {
                JsonObject reply = fail("0", error);
                reply.add("data", obj("status", "0", "info", error));
                return reply;
            }
            u.addProperty("PayPass", r.p("payPass"));
            return ok(obj("status", "1", "info", "支付密码设置成功"));
        });
    }

    // ---- invoices ----

    private boolean invoiced(String orderCode) {
        for (JsonElement e : invoices) if (("," + s(e.getAsJsonObject(), "OrderCode") + ",").contains("," + orderCode + ",")) return true;
        return false;
    }

    private JsonObject invoiceDeal(JsonObject model) {
        JsonArray orders = new JsonArray();
        if (model != null && !s(model, "OrderCode").isEmpty())
            for (String code : s(model, "OrderCode").split(",")) orders.add(obj("OrderCode", code, "PaidPrice", s(order(code), "price")));
        return ok(obj("status", "1", "info", "", "model", model, "OrderList", orders));
    }

    private static final String[] TITLE_FIELDS = {"InvoiceTitle", "Identifier", "Mobile", "Email"};

    private JsonObject saveInvoice(StubServer.Req r, boolean add) {
        JsonObject u = me(r);
        if (u == null) return fail("2", "请先登录");
        int type = parseInt(r.p("InvoiceType"), 0);
        if (type != 1 && type != 2) return fail("0", "请选择发票类型");
        if (r.p("InvoiceTitle").isEmpty() || (type == 2 && r.p("Identifier").isEmpty())) return fail("0", "请填写发票抬头" + (type == 2 ? "和税号" : ""));
        JsonObject t;
        if (add) {
            titles.add(t = obj("InvoiceId", sv.nextId(""), "userId", uid(u)));
        } else {
            t = find(titles, "InvoiceId", r.p("InvoiceId"));
            if (t == null || !s(t, "userId").equals(uid(u))) return fail("0", "发票抬头不存在");
        }
        t.addProperty("InvoiceType", type);
        for (String f : TITLE_FIELDS) t.addProperty(f, r.p(f));
        String codes = !r.p("orderCodes").isEmpty() ? r.p("orderCodes") : r.p("orderCode");
        if (codes.isEmpty()) return invoiceDeal(invoiceModel(t, null));
        for (String code : codes.split(",")) {
            JsonObject o = order(code.trim());
            if (o == null || !s(o, "userId").equals(uid(u)) || status(o) < 2) return fail("0", "订单" + code + "不能开票");
            if (invoiced(code.trim())) return fail("0", "订单" + code + "已申请开票");
        }
        JsonObject inv = invoiceModel(t, codes);
        invoices.add(inv);
        return invoiceDeal(inv);
    }

    private JsonObject invoiceModel(JsonObject t, String orderCodes) {
        JsonObject m = obj("Id", orderCodes == null ? s(t, "InvoiceId") : sv.nextId(""), "UserId", s(t, "userId"), "InvoiceType", t.get("InvoiceType").getAsInt(),
                "OrderCode", orderCodes == null ? "" : orderCodes, "CURL", "", "Status", 0, "StatusText", "开票中", "CreateTime", now());
        m.addProperty("InvoiceId", s(m, "Id"));
        for (String f : TITLE_FIELDS) m.addProperty(f, s(t, f));
        return m;
    }

    private void routeInvoices() {
        sv.route("/Invoice/ReInvoiceOrderList", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            if (parseInt(r.p("pageIndex"), 1) <= 1) for (JsonObject o : sv.orders.stream().sorted(StubServer.NEWEST).toList()) {
                if (!s(o, "userId").equals(uid(u)) || status(o) < 2 || invoiced(s(o, "ordercode"))) continue;
                JsonArray details = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject p = sv.product(s(e.getAsJsonObject(), "sku"));
                    details.add(obj("ProductCode", s(e.getAsJsonObject(), "sku"), "PImg", firstImg(r, p), "OrderCode", s(o, "ordercode")));
                }
                out.add(obj("OrderCode", s(o, "ordercode"), "PostTime", s(o, "PostTime"), "PaidPrice", Double.parseDouble(s(o, "price")), "Details", details));
            }
            return ok(obj("status", "1", "InvoiceRemark", "订单完成后可申请电子发票", "list", out));
        });
        sv.route("/Invoice/InvoiceOrderLogList", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            if (parseInt(r.p("pageIndex"), 1) <= 1) for (int i = invoices.size() - 1; i >= 0; i--) {
                JsonObject m = invoices.get(i).getAsJsonObject();
                if (!s(m, "UserId").equals(uid(u))) continue;
                BigDecimal sum = BigDecimal.ZERO;
                for (String code : s(m, "OrderCode").split(",")) sum = sum.add(new BigDecimal(s(order(code), "price").isEmpty() ? "0" : s(order(code), "price")));
                out.add(obj("InvoiceId", s(m, "Id"), "InvoiceTitle", s(m, "InvoiceTitle"), "CreateTime", s(m, "CreateTime"), "PaidPrice", money(sum),
                        "Status", m.get("Status").getAsInt(), "StatusStr", s(m, "StatusText"), "InvoiceStatus", m.get("Status").getAsInt()));
            }
            return ok(obj("status", "1", "list", out));
        });
        sv.route("/Invoice/list", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            for (JsonElement e : titles) {
                JsonObject t = e.getAsJsonObject();
                if (s(t, "userId").equals(uid(u)) && (r.p("invoiceType").isEmpty() || r.p("invoiceType").equals(s(t, "InvoiceType")))) {
                    JsonObject c = t.deepCopy();
                    c.remove("userId");
                    out.add(c);
                }
            }
            return ok(obj("status", "1", "list", out));
        });
        sv.route("/Invoice/GetInvoiceById", r -> {
            JsonObject t = find(titles, "InvoiceId", r.p("InvoiceId"));
            return t == null ? fail("0", "发票抬头不存在") : invoiceDeal(invoiceModel(t, null));
        });
        sv.route("/Invoice/Add", r -> saveInvoice(r, true));
        sv.route("/Invoice/Update", r -> saveInvoice(r, false));
        sv.route("/Invoice/Delete", r -> {
            JsonObject t = find(titles, "InvoiceId", r.p("invoiceId")), u = me(r);
            if (t == null || u == null || !s(t, "userId").equals(uid(u))) return fail("0", "发票抬头不存在");
            titles.remove(t);
            return ok(obj());
        });
        sv.route("/Invoice/OrderInvoiceDetail", r -> {
            JsonObject m = find(invoices, "Id", r.p("invoiceId")), u = me(r);
            return m == null || u == null || !s(m, "UserId").equals(uid(u)) ? fail("0", "发票不存在") : invoiceDeal(m);
        });
        sv.route("/Invoice/UpdateOrderInvoice", r -> {
            JsonObject m = find(invoices, "Id", r.p("invoiceId")), u = me(r);
            if (m == null || u == null || !s(m, "UserId").equals(uid(u))) return fail("0", "发票不存在");
            if (m.get("Status").getAsInt() != 0) return fail("0", "发票已开具，不能修改");
            if (r.p("InvoiceTitle").isEmpty()) return fail("0", "请填写发票抬头");
            m.addProperty("InvoiceType", parseInt(r.p("InvoiceType"), m.get("InvoiceType").getAsInt()));
            for (String f : TITLE_FIELDS) m.addProperty(f, r.p(f));
            return ok(obj());
        });
    }

    // ---- reviews, mine, assets, messages ----

    private void addIntegral(String userId, int n, String remarks, int channel) {
        JsonObject points = seed.getAsJsonObject("integral");
        points.addProperty(userId, (points.has(userId) ? points.get(userId).getAsInt() : 0) + n);
        integralLog.add(obj("userId", userId, "Integral", n, "Remarks", remarks, "AddTime", now(), "Channel", channel));
    }

    private int integral(String userId) {
        JsonObject points = seed.getAsJsonObject("integral");
        return points.has(userId) ? points.get(userId).getAsInt() : 0;
    }

    private JsonObject unread(JsonObject u) {
        JsonObject byType = obj();
        int all = 0;
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (!s(m, "userId").equals(uid(u)) || m.get("Status").getAsInt() != 0) continue;
            all++;
            byType.addProperty(s(m, "type"), (byType.has(s(m, "type")) ? byType.get(s(m, "type")).getAsInt() : 0) + 1);
        }
        return obj("recordCount", all, "types", byType);
    }

    private void routeMine() {
        sv.route("Product/GetReCommentForUser", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            for (JsonObject o : sv.orders) {
                if (!s(o, "userId").equals(uid(u)) || status(o) != 5 || !s(o, "ordercode").contains(r.p("orderCode"))) continue;
                JsonArray lines = o.getAsJsonArray("lines");
                for (int i = 0; i < lines.size(); i++) {
                    String sku = s(lines.get(i).getAsJsonObject(), "sku");
                    JsonObject p = sv.product(sku), sp = sv.specOf(sku);
                    if (!reviewed(s(o, "ordercode") + "-" + (i + 1)))
                        out.add(obj("ProductCode", sku, "ProductName", s(p, "name"), "PColor", s(sp, "color") + " " + s(sp, "hue"),
                                "OrderCode", s(o, "ordercode"), "CompleteTime", s(o, "CompleteTime"), "PImg", firstImg(r, p)));
                }
            }
            return ok(obj("totalCount", out.size(), "detailList", parseInt(r.p("pageIndex"), 1) <= 1 ? out : new JsonArray()));
        });
        sv.route("Product/GetCommentedForUser", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            if (parseInt(r.p("pageIndex"), 1) <= 1) for (int i = reviews.size() - 1; i >= 0; i--) {
                JsonObject c = reviews.get(i).getAsJsonObject();
                if (!s(c, "userid").equals(uid(u))) continue;
                JsonObject p = sv.product(s(c, "productcode")), sp = sv.specOf(s(c, "productcode"));
                JsonArray imgs = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("images"))
                    imgs.add(obj("id", s(c, "id"), "commentid", s(c, "id"), "userid", uid(u), "img", sv.img(r, e.getAsString()),
                            "bigimg", sv.img(r, e.getAsString()), "isdel", 0, "addTime", s(c, "addtime")));
                out.add(obj("productcode", s(c, "productcode"), "productname", s(p, "name"), "Color", s(sp, "color") + " " + s(sp, "hue"),
                        "commentlevel", c.get("commentlevel").getAsInt(), "content", s(c, "content"), "addtime", s(c, "addtime"), "IsAuto", 0,
                        "ReplayContent", "", "Img", firstImg(r, p), "Imgs", imgs));
            }
            return ok(obj("CommentList", out));
        });
        sv.route("order/Comment", r -> {
            JsonArray items;
            try {
                items = JsonParser.parseString(r.p("json")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("0", "缺少评价内容");
            }
            if (items.size() == 0) return fail("0", "缺少评价内容");
            List<String> images = files(r, "json", "v");
            String userId = "";
            for (JsonElement e : items) {
                JsonObject c = e.getAsJsonObject(), o = order(s(c, "ordercode"));
                userId = s(c, "userid");
                int level = parseInt(s(c, "commentlevel"), 0), n = 0;
                if (o == null || !s(o, "userId").equals(userId) || status(o) != 5) return fail("0", "订单不能评价");
                if (level < 1 || level > 5) return fail("0", "请选择评分");
                JsonArray lines = o.getAsJsonArray("lines");
                for (int i = 0; i < lines.size(); i++) if (s(lines.get(i).getAsJsonObject(), "sku").equalsIgnoreCase(s(c, "productcode"))) n = i + 1;
                if (n == 0) return fail("0", "订单中没有该商品");
                if (reviewed(s(o, "ordercode") + "-" + n)) return fail("0", "该商品已评价");
                JsonArray imgs = new JsonArray();
                for (String f : images) imgs.add(f);
                reviews.add(obj("id", sv.nextId(""), "LineId", s(o, "ordercode") + "-" + n, "userid", userId, "productcode", s(lines.get(n - 1).getAsJsonObject(), "sku"),
                        "commentlevel", level, "content", s(c, "content"), "addtime", now(), "images", imgs));
                // and among its product's reviews, in their 好评 1, 中评 2, 差评 3, with the stars given
                sv.seed.getAsJsonArray("comments").add(obj("product", s(sv.product(s(c, "productcode")), "code"), "userId", userId, "level", level > 3 ? 1 : level == 3 ? 2 : 3, "stars", level,
                        "label", "", "content", s(c, "content"), "imgs", imgs, "sku", s(lines.get(n - 1).getAsJsonObject(), "sku"), "addtime", now(), "reply", ""));
            }
            addIntegral(userId, 10, "评价晒单", 2);
            return ok(obj("resMsg", "评价成功，获得10个沙棘果"));
        });
        wrap("/Account/GetUserInfoV1", (r, reply) -> {
            JsonObject u = me(r) != null ? me(r) : sv.user(r.p("userid"));
            if (!good(reply)) return reply;
            BigDecimal coins = BigDecimal.ZERO;
            for (JsonElement e : vouchers) {
                JsonObject v = e.getAsJsonObject();
                if (s(v, "userId").equals(uid(u)) && s(v, "Endtime").compareTo(now().substring(0, 10)) >= 0) coins = coins.add(new BigDecimal(s(v, "VoucherBalance")));
            }
            int toSend = 0, toReceive = 0, toReview = 0, afterSale = 0;
            for (JsonObject o : sv.orders) {
                if (!s(o, "userId").equals(uid(u))) continue;
                boolean unreviewed = false;
                for (int i = 1; i <= o.getAsJsonArray("lines").size(); i++) unreviewed |= !reviewed(s(o, "ordercode") + "-" + i);
                if (status(o) == 2) toSend++;
                if (status(o) == 4) toReceive++;
                if (status(o) == 5 && unreviewed) toReview++;
            }
            for (JsonElement e : refunds) if (s(e.getAsJsonObject(), "userId").equals(uid(u)) && Set.of(1, 2, 4).contains(e.getAsJsonObject().get("Status").getAsInt())) afterSale++;
            JsonObject data = reply.getAsJsonObject("data"), sum = data.getAsJsonObject("StatusSum");
            for (Object[] kv : new Object[][]{{"DFH", toSend}, {"DSH", toReceive}, {"DPJ", toReview}, {"PDPJ", toReview}, {"THH", afterSale}}) sum.addProperty((String) kv[0], (int) kv[1]);
            data.addProperty("IntegralCount", integral(uid(u)));
            data.addProperty("VoucherSumPrice", money(coins));
            data.addProperty("HelpUrl", "http://" + r.host + "/h5/help");
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("inviteCard").entrySet()) data.add(e.getKey(), e.getValue());
            data.addProperty("Bk_imgUrl", sv.img(r, s(seed.getAsJsonObject("inviteCard"), "Bk_imgUrl")));
            return reply;
        });
        sv.page("/h5/help", r -> {
            StringBuilder html = new StringBuilder("<h3>帮助中心</h3>");
            for (JsonElement e : seed.getAsJsonArray("help")) html.append("<h4>").append(s(e.getAsJsonObject(), "q")).append("</h4><p>").append(s(e.getAsJsonObject(), "a")).append("</p>");
            return html.toString();
        });
        sv.route("/Account/GetUserInfo", r -> {
            JsonObject reply = sv.routes.get(StubServer.normalise("/Account/GetUserInfoV1")).apply(r);
            JsonObject u = me(r) != null ? me(r) : sv.user(r.p("userid"));
            if (!good(reply) || u == null) return reply;
            JsonObject data = reply.getAsJsonObject("data");
            data.addProperty("Sex", parseInt(s(u, "Sex"), 0));
            for (String k : new String[]{"Birthday", "ProvinceId", "CityId", "AreaId", "address", "Postcode"}) data.addProperty(k, s(u, k));
            for (String k : new String[]{"Province", "City", "Area"}) if (!s(u, k).isEmpty()) data.addProperty(k, s(u, k)); // a region not yet set is left out (the app reads null as none)
            return reply;
        });
        sv.route("Account/Modify", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            if (r.params.containsKey("nickName") && r.p("nickName").isEmpty()) return fail("0", "昵称不能为空");
            String[][] fields = {{"nickName", "nickName"}, {"PersonName", "TrueName"}, {"Sex", "Sex"}, {"Birthday", "Birthday"}, {"ProvinceId", "ProvinceId"},
                    {"CityId", "CityId"}, {"AreaId", "AreaId"}, {"address", "address"}, {"Postcode", "Postcode"}, {"Province", "Province"}, {"City", "City"}, {"Area", "Area"}};
            for (String[] f : fields) if (r.params.containsKey(f[1])) u.addProperty(f[0], r.p(f[1]));
            for (String[] f : new String[][]{{"Province", "ProvinceId"}, {"City", "CityId"}, {"Area", "AreaId"}}) // the app sends the area ids alone
                if (r.params.containsKey(f[1])) u.addProperty(f[0], s(find(seed.getAsJsonArray("areas"), "id", r.p(f[1])), "name"));
            List<String> head = files(r);
            if (!head.isEmpty()) u.addProperty("Head", head.get(0));
            return ok(obj("Head", sv.img(r, s(u, "Head"))));
        });
        sv.route("/UserCenter/SaveInfo", r -> {
            JsonObject shop = sv.shop(r.p("shopid"));
            if (shop == null) return fail("0", "店铺不存在");
            if (r.p("shopname").isEmpty()) return fail("0", "请填写店铺名称");
            String[][] fields = {{"ShopName", "shopname"}, {"ShopIntroduct", "shopremark"}, {"PersonName", "PersonName"}, {"Mobile", "mobile"},
                    {"QQ", "qq"}, {"Weixin_Number", "weixin"}, {"ShopDz", "Address"}, {"ProvinceId", "Provinceid"}, {"CityId", "CityId"}, {"AreaId", "AreaId"}};
            for (String[] f : fields) if (r.params.containsKey(f[1])) shop.addProperty(f[0], r.p(f[1]));
            List<String> logo = files(r);
            if (!logo.isEmpty()) shop.addProperty("ShopLogo", logo.get(0));
            return ok(obj());
        });
        wrap("/Shop/GetBasic", (r, reply) -> { // 所在区域 (S_address): the shop's province, city and area names, as the app writes a picked region
            if (!good(reply)) return reply;
            JsonObject shop = sv.shop(r.p("ShopId"));
            String region = "";
            for (String k : new String[]{"ProvinceId", "CityId", "AreaId"}) {
                String n = s(find(seed.getAsJsonArray("areas"), "id", s(shop, k)), "name");
                if (!n.isEmpty()) region += (region.isEmpty() ? "" : "-") + n;
            }
            reply.getAsJsonObject("data").addProperty("S_address", region);
            return reply;
        });
        sv.route("/User/InComeList", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            if (parseInt(r.p("pageindex"), 1) <= 1) for (JsonElement e : sv.incomes(u)) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if (!r.p("ordercode").isEmpty() && !s(l, "OrderCode").contains(r.p("ordercode"))) continue;
                if (r.p("type").equals(l.get("Price").getAsDouble() < 0 ? "1" : "2")) continue; // the tabs send 1 income, 2 spending (a negative price)
                boolean returnable = java.time.LocalDate.parse(s(l, "CreateTime").substring(0, 10)).plusDays(7).isAfter(java.time.LocalDate.now());
                if (r.p("status").equals(returnable ? "1" : "0")) continue; // the earnings bill's tabs: 1 settled, 0 in the 7-day return period
                l.addProperty("ImgUrl", sv.img(r, s(l, "Img")));
                l.remove("Img");
                out.add(l);
            }
            return ok(obj("status", "1", "info", "", "pageSize", 20, "pageIndex", parseInt(r.p("pageindex"), 1), "rows", out.size(), "dataList", out));
        });
        sv.route("/coupon/coupons", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            int[] counts = new int[3];
            JsonArray out = new JsonArray();
            for (JsonElement e : coupons) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "userId").equals(uid(u))) continue;
                int st = c.get("Status").getAsInt(); // 0 unused, 1 used, 2 expired: the tabs send type 1, 4 and 5
                counts[st]++;
                if (parseInt(r.p("pageIndex"), 1) <= 1 && new String[]{"1", "4", "5"}[st].equals(r.p("type").isEmpty() ? "1" : r.p("type"))) out.add(couponView(c, ""));
            }
            return ok(obj("recordCount", out.size(), "pageIndex", parseInt(r.p("pageIndex"), 1), "normal", counts[0], "expire", counts[2], "future", counts[1], "helpImg", "http://" + r.host + "/h5/help", "list", out));
        });
        sv.route("/coupon/DelCouponById", r -> {
            JsonObject c = find(coupons, "Id", r.p("Id"));
            if (c == null) return fail("0", "优惠券不存在");
            coupons.remove(c);
            return ok(obj("status", "1", "info", "删除成功"));
        });
        sv.route("/User/VoucherList", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            int normal = 0, used = 0, expire = 0;
            JsonArray out = new JsonArray();
            String today = now().substring(0, 10);
            for (JsonElement e : vouchers) {
                JsonObject v = e.getAsJsonObject();
                if (!s(v, "userId").equals(uid(u))) continue;
                int st = new BigDecimal(s(v, "VoucherBalance")).signum() == 0 ? 1 : s(v, "Endtime").compareTo(today) < 0 ? 2 : 0;
                if (st == 0) normal++; else if (st == 1) used++; else expire++;
                if (parseInt(r.p("pageindex"), 1) > 1 || st != parseInt(r.p("type"), 1) - 1) continue; // the tabs send 1 unused, 2 used up, 3 expired
                JsonObject c = v.deepCopy();
                c.remove("log");
                c.remove("userId");
                c.addProperty("IsUsed", st);
                c.addProperty("CardSum", s(v, "VoucherPrice"));
                c.addProperty("Usedsum", new BigDecimal(s(v, "VoucherPrice")).subtract(new BigDecimal(s(v, "VoucherBalance"))).doubleValue());
                out.add(c);
            }
            return ok(obj("status", "1", "info", "", "pageIndex", parseInt(r.p("pageindex"), 1), "pageSize", 20, "rows", out.size(),
                    "Normal", normal, "Used", used, "Expire", expire, "HelpUrl", "http://" + r.host + "/h5/help", "dataList", out));
        });
        sv.route("/User/VoucherUsedLog", r -> {
            JsonObject v = find(vouchers, "Cardid", r.p("cardId"));
            if (v == null) return fail("0", "小镇币不存在");
            JsonArray out = new JsonArray();
            // the use log: what orders took, as the amount taken (the app shows it as "-" + ChangePrice)
            for (JsonElement e : v.getAsJsonArray("log")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if (l.get("ChangePrice").getAsDouble() >= 0) continue;
                l.addProperty("ChangePrice", -l.get("ChangePrice").getAsDouble());
                l.addProperty("CardID", s(v, "Cardid"));
                l.addProperty("status", 1);
                out.add(l);
            }
            return ok(obj("dataList", out));
        });
        for (String path : new String[]{"/message/MessageList", "/message/MessageListV2"})
            sv.route(path, r -> {
                JsonObject u = me(r);
                if (u == null) return fail("2", "请先登录");
                int page = Math.max(1, parseInt(r.p("page"), 1)), size = Math.max(1, parseInt(r.p("pageSize"), 20));
                JsonArray mine = new JsonArray(), out = new JsonArray();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject m = messages.get(i).getAsJsonObject();
                    if (s(m, "userId").equals(uid(u)) && (r.p("type").isEmpty() || r.p("type").equals(s(m, "type")))) mine.add(m);
                }
                for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                    JsonObject m = mine.get(i).getAsJsonObject(), v = obj("CouponCount", 0, "CouponType", 0, "RedirectType", 0, "TagType", 0, "urlstatus", 0,
                            "OrderCode", "", "Price", "", "EndTime", "", "Remarks", "", "ImgUrl", "");
                    for (Map.Entry<String, JsonElement> f : m.entrySet()) if (!f.getKey().equals("userId") && !f.getKey().equals("type")) v.add(f.getKey(), f.getValue());
                    v.addProperty("ImgUrl", sv.img(r, s(m, "ImgUrl")));
                    out.add(v);
                    m.addProperty("Status", 1);
                }
                return ok(obj("pageIndex", page, "recordCount", mine.size(), "list", out));
            });
        sv.route("/Message/GetListCount", r -> {
            JsonObject u = me(r);
            return u == null ? ok(obj("recordCount", 0)) : ok(unread(u));
        });
        sv.route("/Message/GetMessageCount", r -> {
            JsonObject u = me(r);
            return u == null ? fail("2", "请先登录") : ok(unread(u));
        });
        sv.route("/Shop/GetGoldCardInfo", r -> {
            JsonObject shop = sv.shop(r.p("shopId"));
            if (shop == null) return fail("0", "店铺不存在");
            int refs = 0;
            for (JsonElement e : sv.users) if (s(e.getAsJsonObject(), "rsShopId").equals(s(shop, "ShopId")) && !"1".equals(s(e.getAsJsonObject(), "IsShop"))) refs++;
            return ok(obj("ShopId", s(shop, "ShopId"), "UserRatingId", s(shop, "UserRatingId"), "RefShopCount", refs));
        });
    }

    // ---- points and prizes ----

    private void routePoints() {
        sv.route("/Integral/GiftGoodsList", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            if (parseInt(r.p("page"), 1) <= 1) for (JsonElement e : seed.getAsJsonArray("giftGoods")) {
                JsonObject g = e.getAsJsonObject(), p = sv.product(s(g, "ProductCode")), sp = sv.specOf(s(g, "ProductCode"));
                out.add(obj("GiftId", g.get("GiftId").getAsInt(), "ProductCode", s(g, "ProductCode"), "ProductName", s(p, "name"), "Color", s(sp, "color") + " " + s(sp, "hue"),
                        "Price", Double.parseDouble(s(sp, "price")), "ImgUrl", firstImg(r, p), "Integral", g.get("Integral").getAsInt(), "num", g.get("num").getAsInt(),
                        "State", g.get("num").getAsInt() > 0 ? "1" : "0", "CountDown", 0, "AddTime", ""));
            }
            return ok(obj("status", "1", "MyIntegral", integral(uid(u)), "IsSign", signed.contains(uid(u) + now().substring(0, 10)),
                    "IntegralHelpImg", "http://" + r.host + "/h5/help", "bgimg", "", "bgcolor", "FF8A3D", "recordCount", out.size(), "list", out));
        });
        sv.route("/Integral/ExchangeGiftGoods", r -> {
            JsonArray items;
            try {
                items = JsonParser.parseString(r.p("json")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("0", "请选择要兑换的商品");
            }
            int cost = 0;
            String userId = "";
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject(), g = find(seed.getAsJsonArray("giftGoods"), "ProductCode", s(it, "ProductCode"));
                userId = s(it, "userId");
                int qty = parseInt(s(it, "Qty"), 0);
                if (g == null || qty < 1) return fail("0", "礼品不存在");
                if (qty > g.get("num").getAsInt()) return fail("0", "礼品库存不足");
                cost += qty * g.get("Integral").getAsInt();
            }
            if (items.size() == 0 || sv.user(userId) == null) return fail("0", "请选择要兑换的商品");
            if (cost > integral(userId)) return fail("0", "沙棘果不足");
            BigDecimal worth = BigDecimal.ZERO;
            for (JsonElement e : items) {
                JsonObject g = find(seed.getAsJsonArray("giftGoods"), "ProductCode", s(e.getAsJsonObject(), "ProductCode"));
                int qty = parseInt(s(e.getAsJsonObject(), "Qty"), 0);
                g.addProperty("num", g.get("num").getAsInt() - qty);
                sv.addGift(userId, s(g, "ProductCode"), qty, g.get("Integral").getAsInt()); // the gift waits in the cart, to be ordered with no money
                worth = worth.add(new BigDecimal(s(sv.specOf(s(g, "ProductCode")), "price")).multiply(new BigDecimal(qty)));
            }
            addIntegral(userId, -cost, "兑换礼品", 3);
            integralLog.get(integralLog.size() - 1).getAsJsonObject().addProperty("Worth", worth.toPlainString());
            return ok(obj("status", "1", "info", "兑换成功", "MyIntegral", integral(userId)));
        });
        sv.route("/Integral/AppSign", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray cards = seed.getAsJsonArray("signCards");
            int num = parseInt(r.p("num"), 0);
            if (num < 1 || num > cards.size()) return fail("0", "请选择一张卡片");
            if (!signed.add(uid(u) + now().substring(0, 10))) return fail("0", "今天已经签到过了");
            int got = cards.get(num - 1).getAsInt();
            addIntegral(uid(u), got, "每日签到", 1);
            JsonArray shown = new JsonArray();
            for (JsonElement e : cards) shown.add(e.getAsString());
            return ok(obj("resultArray", shown, "integral", String.valueOf(got), "msg", "签到成功，获得" + got + "个沙棘果"));
        });
        sv.route("/Integral/IntegralLog", r -> {
            JsonObject u = me(r);
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            if (parseInt(r.p("page"), 1) <= 1) for (int i = integralLog.size() - 1; i >= 0; i--) {
                JsonObject l = integralLog.get(i).getAsJsonObject();
                if (!s(l, "userId").equals(uid(u))) continue;
                int n = l.get("Integral").getAsInt();
                out.add(obj("Integral", n, "IntegralStr", (n > 0 ? "+" : "") + n, "Remarks", s(l, "Remarks"), "AddTime", s(l, "AddTime"),
                        "Channel", l.get("Channel").getAsInt(), "Img", ""));
            }
            return ok(obj("status", "1", "pageIndex", 1, "recordCount", out.size(), "list", out));
        });
        sv.route("shop/GetAwardRules", r -> {
            if (sv.shop(r.p("shopid")) == null) return fail("0", "店铺不存在");
            JsonArray tasks = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("awards")) {
                JsonObject a = e.getAsJsonObject();
                if (!s(a, "shopId").equals(r.p("shopid"))) continue;
                boolean done = "1".equals(s(a, "Complete")), got = awarded.contains(s(a, "AwardId"));
                JsonObject p = s(a, "ProductCode").isEmpty() ? null : sv.product(s(a, "ProductCode"));
                tasks.add(obj("AwardId", s(a, "AwardId"), "ProTitle", s(a, "ProTitle"), "ProContent", s(a, "ProContent"), "ProductCode", s(a, "ProductCode"),
                        "Complete", s(a, "Complete"), "ProductImg", p == null ? "" : firstImg(r, p), "Type", got ? "3" : done ? "1" : "2",
                        "btnStr", got ? "已领取" : done ? "领取" : "去完成", "needDataType", false, "needDataTypeColor", false));
            }
            return ok(obj("headStr", "完成任务领取奖品", "FootTitle", "活动说明", "FootStr", "奖品以实际发放为准", "VipEndTime", "", "VipCurrentTask", "", "TaskList", tasks));
        });
        wrap("/Shop/GetShopCardsInfo", (r, reply) -> {
            if (!good(reply)) return reply;
            JsonObject u = sv.user(r.p("UserId"));
            boolean owner = u != null && "1".equals(s(u, "IsShop")) && s(u, "ShopId").equals(r.p("ShopId")); // the prizes are the shop owner's
            int tasks = 0;
            JsonObject first = null;
            JsonArray broadcasts = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("awards")) {
                JsonObject a = e.getAsJsonObject();
                if (!owner || !s(a, "shopId").equals(r.p("ShopId"))) continue;
                tasks++;
                if (!"1".equals(s(a, "Complete")) || awarded.contains(s(a, "AwardId"))) continue;
                if (first == null) first = a;
                broadcasts.add("「" + s(a, "ProTitle") + "」已完成，" + s(a, "ProContent") + "待领取");
            }
            JsonObject data = reply.getAsJsonObject("data");
            data.addProperty("IsShowAward", tasks > 0 ? 1 : 0);
            data.addProperty("ShowAwardId", first == null ? 0 : parseInt(s(first, "AwardId").replaceAll("\\D", ""), 0));
            data.addProperty("ShowAwardRuleStr", s(first, "ProContent"));
            data.add("BroadcastInfos", broadcasts);
            // the chart's share earnings are the user's statement earnings (BankType 1, not a wallet refund); its points exchange the worth of the goods exchanged
            BigDecimal share = BigDecimal.ZERO, exchange = BigDecimal.ZERO;
            if (u != null) for (JsonElement e : sv.incomes(u)) if (e.getAsJsonObject().get("BankType").getAsInt() == 1) share = share.add(new BigDecimal(s(e.getAsJsonObject(), "Price")).max(BigDecimal.ZERO));
            if (u != null) for (JsonElement e : integralLog) if (s(e.getAsJsonObject(), "userId").equals(uid(u)) && e.getAsJsonObject().has("Worth"))
                exchange = exchange.add(new BigDecimal(s(e.getAsJsonObject(), "Worth")));
            data.addProperty("ShareProfit", share.doubleValue());
            data.addProperty("ExchangeProfit", exchange.doubleValue());
            data.addProperty("TotalProfit", new BigDecimal(s(data, "TotalProfit")).add(share).add(exchange).doubleValue());
            return reply;
        });
        sv.route("/shop/AddAward", r -> {
            JsonObject a = find(seed.getAsJsonArray("awards"), "AwardId", r.p("AwardId"));
            if (a == null || !s(a, "shopId").equals(r.p("shopid"))) return fail("0", "奖品不存在");
            if (!"1".equals(s(a, "Complete"))) return fail("0", "任务尚未完成");
            if (!a.get("virtual").getAsBoolean()) return fail("0", "实物奖品请填写收货地址领取");
            if (!awarded.add(s(a, "AwardId"))) return fail("0", "奖品已领取");
            JsonObject owner = find(sv.users, "ShopId", s(a, "shopId")), c = find(seed.getAsJsonArray("coupons"), "CouponId", s(a, "CouponId"));
            if (owner != null && c != null) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("Id", sv.nextId(""));
                copy.addProperty("userId", uid(owner));
                copy.addProperty("Status", 0);
                coupons.add(copy);
            }
            return ok(obj("remsg", "领取成功，" + s(a, "ProContent") + "已放入账户", "strmsg", "可在我的优惠券中查看")); // both texts of the result popup
        });
        sv.route("/shop/GetAwardProduct", r -> {
            JsonObject a = find(seed.getAsJsonArray("awards"), "AwardId", r.p("AwardId"));
            if (a == null || !s(a, "shopId").equals(r.p("ShopId")) || s(a, "ProductCode").isEmpty()) return fail("0", "奖品不存在");
            JsonObject p = sv.product(s(a, "ProductCode")), sp = sv.specOf(s(a, "ProductCode"));
            boolean got = awarded.contains(s(a, "AwardId"));
            return ok(obj("Img", firstImg(r, p), "ProductName", s(p, "name"), "Description", s(p, "description"), "Price", s(sp, "price"),
                    "HeadTitle", s(a, "ProTitle"), "IsAward", got ? "-2" : "1".equals(s(a, "Complete")) ? "1" : "-3", "IsAwardStr", got ? "奖品已领取" : "任务尚未完成",
                    "BtnStr", got ? "已领取" : "立即领取"));
        });
        sv.route("shop/AddAwardOrder", r -> {
            JsonObject a = find(seed.getAsJsonArray("awards"), "AwardId", r.p("AwardId")), u = me(r);
            if (a == null || s(a, "ProductCode").isEmpty() || !s(a, "shopId").equals(r.p("ShopId"))) return fail("0", "奖品不存在");
            if (u == null) return fail("2", "请先登录");
            if (!"1".equals(s(a, "Complete"))) return fail("0", "任务尚未完成");
            if (r.p("Receiver").isEmpty() || r.p("Phone").isEmpty() || r.p("Address").isEmpty() || r.p("AreaId").matches("|null")) return fail("0", "请填写完整的收货信息"); // no area picked: the app sends "null"
            if (!awarded.add(s(a, "AwardId"))) return fail("0", "奖品已领取");
            JsonObject sp = sv.specOf(s(a, "ProductCode"));
            JsonObject o = obj("ordercode", now().substring(0, 10).replace("-", "") + sv.nextId(""), "userId", uid(u), "Status", 2, "price", "0.00",
                    "address", obj("FullName", r.p("Receiver"), "Mobile", r.p("Phone"), "Address", r.p("Address"), "Province", r.p("Province"), "City", r.p("City"),
                            "Area", r.p("Area"), "ProvinceId", r.p("ProvinceId"), "CityId", r.p("CityId"), "AreaId", r.p("AreaId"), "Telphone", "", "ZipCode", ""),
                    "lines", StubServer.jsonArray(obj("sku", s(sp, "sku"), "qty", 1, "price", "0.00")), "PostTime", now(), "remark", "奖品订单");
            sv.orders.add(o);
            return ok(obj("ordercode", s(o, "ordercode")));
        });
    }

    // ---- town square ----

    private Set<String> followed(String userId) {
        return follows.computeIfAbsent(userId, k -> new HashSet<>());
    }

    private void squareNews(JsonObject post, String fromUserId, int type, String text) {
        if (!s(post, "UserId").equals(fromUserId))
            news.add(obj("toUserId", s(post, "UserId"), "UserId", fromUserId, "SquareId", s(post, "SquareId"), "Type", type, "NewsContent", text, "AddDate", now(), "read", false));
    }

    private JsonObject squareView(StubServer.Req r, JsonObject post) {
        JsonObject v = sv.squareContent(r, post, r.p("UserId"));
        v.addProperty("IsCare", followed(r.p("UserId")).contains(s(post, "UserId")) ? 1 : 0);
        if (post.has("UploadType"))
            for (JsonElement e : v.getAsJsonArray("Imgs")) e.getAsJsonObject().addProperty("UploadType", post.get("UploadType").getAsInt());
        return v;
    }

    private JsonObject post(StubServer.Req r) {
        return find(sv.posts, "SquareId", r.p("SquareId"));
    }

    private JsonArray msgList(StubServer.Req r, String userId, Function<JsonObject, Boolean> keep) {
        JsonArray out = new JsonArray();
        for (int i = news.size() - 1; i >= 0; i--) {
            JsonObject n = news.get(i).getAsJsonObject();
            if (!s(n, "toUserId").equals(userId) || !keep.apply(n)) continue;
            JsonObject from = sv.user(s(n, "UserId")), post = find(sv.posts, "SquareId", s(n, "SquareId"));
            String img = post == null || post.getAsJsonArray("Imgs").size() == 0 ? "" : sv.img(r, post.getAsJsonArray("Imgs").get(0).getAsString());
            out.add(obj("UserId", s(n, "UserId"), "NickName", s(from, "nickName"), "UserHead", sv.img(r, s(from, "Head")), "Content", s(n, "NewsContent"),
                    "NewsContent", s(n, "NewsContent"), "AddDate", s(n, "AddDate"), "ImgUrl", img, "UploadType", 0, "SquareId", s(n, "SquareId"),
                    "Type", n.get("Type").getAsInt(), "isCare", followed(userId).contains(s(n, "UserId")) ? 1 : 0));
        }
        return out;
    }

    private void routeSquare() {
        sv.route("/Square/List", r -> {
            int page = Math.max(1, parseInt(r.p("pageIndex"), 1));
            JsonArray out = new JsonArray();
            int skip = (page - 1) * 10;
            List<JsonObject> order = new ArrayList<>();
            for (int i = sv.posts.size() - 1; i >= 0; i--) order.add(sv.posts.get(i).getAsJsonObject());
            // the search's 最热 tab (OrderbyType 1) lists the most liked first; otherwise newest first
            if ("1".equals(r.p("OrderbyType"))) order.sort(java.util.Comparator.comparingInt((JsonObject p) -> -sv.squareContent(r, p, "").get("LikeNum").getAsInt()));
            for (JsonObject p : order) {
                if (out.size() >= 10) break;
                JsonArray likes = p.has("likes") ? p.getAsJsonArray("likes") : new JsonArray();
                if (!r.p("SquareUserId").isEmpty() && !"1".equals(r.p("IsLike")) && !s(p, "UserId").equals(r.p("SquareUserId"))) continue;
                if ("1".equals(r.p("IsLike")) && !likes.contains(new JsonPrimitive(r.p("SquareUserId")))) continue;
                if (!s(p, "SquareContent").contains(r.p("SquareContent"))) continue;
                if (skip-- > 0) continue;
                out.add(squareView(r, p));
            }
            return ok(obj("list", out));
        });
        wrap("/Square/Like", (r, reply) -> {
            JsonObject p = post(r);
            if (good(reply) && p.getAsJsonArray("likes").contains(new JsonPrimitive(r.p("UserId")))) squareNews(p, r.p("UserId"), 1, "赞了你的动态");
            return reply;
        });
        wrap("/Square/Comment", (r, reply) -> {
            if (good(reply)) squareNews(post(r), r.p("UserId"), 0, r.p("CommentContent")); // type 0: the messages page names no sender on types 2 and 8
            return reply;
        });
        sv.route("/Square/Detail", r -> {
            JsonObject p = post(r);
            return p == null ? fail("0", "动态不存在") : ok(obj("list", StubServer.jsonArray(squareView(r, p))));
        });
        sv.route("/Square/AddSquare", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            if (u == null) return fail("2", "请先登录");
            List<String> media = files(r, "UserId", "ShopId", "SquareContent", "ProductCode", "UploadType", "SquareTypeId");
            if (r.p("SquareContent").isEmpty() && media.isEmpty()) return fail("0", "请输入内容或选择图片");
            JsonArray imgs = new JsonArray(), products = new JsonArray();
            for (String m : media) imgs.add(m);
            for (String code : r.p("ProductCode").split(",")) if (sv.product(code.trim()) != null) products.add(code.trim());
            JsonObject post = obj("SquareId", sv.nextId(""), "UserId", uid(u), "SquareContent", r.p("SquareContent"), "Imgs", imgs, "products", products,
                    "AddDate", now().substring(0, 16), "LikeNum", 0, "DownNum", 0, "UploadType", parseInt(r.p("UploadType"), 0), "SquareTypeId", r.p("SquareTypeId"));
            sv.posts.add(post);
            return ok(obj("SquareId", s(post, "SquareId")));
        });
        sv.route("/Square/GetSquareType", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            return u == null ? fail("2", "请先登录") : ok(obj("SquareType", "1".equals(s(u, "IsShop")) ? 0 : 1)); // 0: a shop's post must link a product
        });
        sv.route("/Square/Down", r -> {
            JsonObject p = post(r);
            if (p == null) return fail("0", "动态不存在");
            p.addProperty("DownNum", p.get("DownNum").getAsInt() + 1);
            return ok(obj());
        });
        sv.route("/Square/Care", r -> {
            String me = r.p("UserId"), other = !r.p("CareUserId").isEmpty() ? r.p("CareUserId") : r.p("SquareUserId");
            if (sv.user(me) == null || sv.user(other) == null || me.equals(other)) return fail("0", "用户不存在");
            if (followed(me).add(other)) news.add(obj("toUserId", other, "UserId", me, "SquareId", "", "Type", 3, "NewsContent", "关注了你", "AddDate", now(), "read", false));
            else followed(me).remove(other);
            return ok(obj("IsCare", followed(me).contains(other) ? 1 : 0));
        });
        sv.route("/Square/Cancel", r -> {
            JsonObject p = post(r);
            if (p == null) return fail("0", "动态不存在");
            if (!s(p, "UserId").equals(r.p("UserId"))) return fail("0", "只能删除自己的动态");
            sv.posts.remove(p);
            return ok(obj());
        });
        sv.route("/Square/CareLikeDel", r -> {
            JsonObject p = post(r);
            if (p == null) return fail("0", "动态不存在");
            JsonArray likes = p.has("likes") ? p.getAsJsonArray("likes") : new JsonArray();
            return ok(obj("IsDel", s(p, "UserId").equals(r.p("UserId")) ? 1 : -1, "IsCare", followed(r.p("UserId")).contains(s(p, "UserId")) ? 1 : 0,
                    "IsLike", likes.contains(new JsonPrimitive(r.p("UserId"))) ? 1 : 0));
        });
        sv.route("/Square/DelComment", r -> {
            JsonObject p = post(r);
            JsonObject c = p == null || !p.has("comments") ? null : find(p.getAsJsonArray("comments"), "CommentId", r.p("CommentId"));
            if (c == null) return fail("0", "评论不存在");
            if (!s(c, "UserId").equals(r.p("UserId")) && !s(p, "UserId").equals(r.p("UserId"))) return fail("0", "不能删除他人的评论");
            p.getAsJsonArray("comments").remove(c);
            return ok(obj());
        });
        sv.route("/Square/SquareCenter", r -> {
            JsonObject u = sv.user(r.p("SquareUserId"));
            if (u == null) return fail("0", "用户不存在");
            int posts = 0, liked = 0, fans = 0, likes = 0, downs = 0, comments = 0;
            for (JsonElement e : sv.posts) {
                JsonObject p = e.getAsJsonObject();
                int n = p.has("likes") ? p.getAsJsonArray("likes").size() : 0;
                if (s(p, "UserId").equals(uid(u))) {
                    posts++;
                    liked += n + p.get("LikeNum").getAsInt();
                    downs += p.get("DownNum").getAsInt();
                    comments += p.has("comments") ? p.getAsJsonArray("comments").size() : 0;
                }
                if (n > 0 && p.getAsJsonArray("likes").contains(new JsonPrimitive(uid(u)))) likes++;
            }
            for (Set<String> f : follows.values()) if (f.contains(uid(u))) fans++;
            return ok(obj("list", obj("UserId", uid(u), "NickName", s(u, "nickName"), "UserHead", sv.img(r, s(u, "Head")), "Sex", parseInt(s(u, "Sex"), 0),
                    "CareCount", String.valueOf(followed(uid(u)).size()), "BeCareCount", String.valueOf(fans), "BeLikeCount", String.valueOf(liked),
                    "SquareCount", posts, "LikeCount", likes, "IsCare", followed(r.p("UserId")).contains(uid(u)) ? 1 : 0, "LikeNum", String.valueOf(liked), "CommentNum", String.valueOf(comments),
                    "DownNu", String.valueOf(downs))));
        });
        sv.route("/Square/SearchUsers", r -> {
            JsonArray out = new JsonArray();
            if (r.p("NickName").isEmpty()) return fail("0", "请输入昵称");
            if (parseInt(r.p("pageIndex"), 1) <= 1) for (JsonElement e : sv.users) {
                JsonObject u = e.getAsJsonObject();
                if (s(u, "nickName").contains(r.p("NickName"))) out.add(obj("UserId", uid(u), "NickName", s(u, "nickName"), "UserHead", sv.img(r, s(u, "Head"))));
            }
            return ok(obj("list", out));
        });
        sv.route("/Square/SquareNewsTips", r -> {
            JsonObject u = sv.user(r.p("userid"));
            if (u == null) return fail("0", "用户不存在");
            int n = 0;
            JsonObject last = null;
            for (JsonElement e : news) if (s(e.getAsJsonObject(), "toUserId").equals(uid(u)) && !e.getAsJsonObject().get("read").getAsBoolean()) { n++; last = e.getAsJsonObject(); }
            return ok(obj("SquareNewNum", n, "UserHead", last == null ? "" : sv.img(r, s(sv.user(s(last, "UserId")), "Head")), "InputText", "分享你的小镇好物"));
        });
        sv.route("/Square/SquareNewsList", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            if (u == null) return fail("2", "请先登录");
            boolean unreadOnly = "0".equals(r.p("Status"));
            int unread = 0;
            for (JsonElement e : news) if (s(e.getAsJsonObject(), "toUserId").equals(uid(u)) && !e.getAsJsonObject().get("read").getAsBoolean()) unread++;
            JsonArray out = parseInt(r.p("page"), 1) <= 1 ? msgList(r, uid(u), n -> !unreadOnly || !n.get("read").getAsBoolean()) : new JsonArray();
            for (JsonElement e : news) if (s(e.getAsJsonObject(), "toUserId").equals(uid(u))) e.getAsJsonObject().addProperty("read", true);
            return ok(obj("SquareNewNum", String.valueOf(unread), "list", out));
        });
        sv.route("/Square/ClearSquareNews", r -> {
            if (sv.user(r.p("UserId")) == null) return fail("2", "请先登录");
            for (int i = news.size() - 1; i >= 0; i--) if (s(news.get(i).getAsJsonObject(), "toUserId").equals(r.p("UserId"))) news.remove(i);
            return ok(obj());
        });
        sv.route("/Square/SquareMessageList", r -> {
            if (sv.user(r.p("userid")) == null) return fail("2", "请先登录");
            int[] n = new int[4];
            for (JsonElement e : news) if (s(e.getAsJsonObject(), "toUserId").equals(r.p("userid"))) n[e.getAsJsonObject().get("Type").getAsInt()]++;
            return ok(obj("LikeNum", n[1], "MessNum", n[0], "CareNum", n[3], "DownNum", 0));
        });
        Object[][] lists = {{"/Square/SquareLikeMessageList", 1}, {"/Square/SquareNewsMessageList", 0}, {"/Square/SquareCareMessageList", 3}, {"/Square/SquareDownMessageList", 4}};
        for (Object[] l : lists)
            sv.route((String) l[0], r -> sv.user(r.p("UserId")) == null ? fail("2", "请先登录")
                    : ok(obj("list", msgList(r, r.p("UserId"), n -> n.get("Type").getAsInt() == (int) l[1]))));
        sv.route("/Square/SquareCareList", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            if (u == null) return fail("2", "请先登录");
            JsonArray out = new JsonArray();
            boolean fans = "2".equals(r.p("Type"));
            if (parseInt(r.p("page"), 1) <= 1) for (JsonElement e : sv.users) {
                JsonObject o = e.getAsJsonObject();
                boolean in = fans ? followed(uid(o)).contains(uid(u)) : followed(uid(u)).contains(uid(o));
                if (in) out.add(obj("UserId", uid(o), "NickName", s(o, "nickName"), "UserHead", sv.img(r, s(o, "Head")), "Content", "", "AddDate", "",
                        "ImgUrl", "", "UploadType", 0, "isCare", followed(uid(u)).contains(uid(o)) ? 1 : 0));
            }
            return ok(obj("list", out));
        });
    }

    // ---- small-town life ----

    private JsonObject lifeItem(StubServer.Req r, JsonObject l) {
        JsonObject u = sv.user(s(l, "UserId"));
        String img = l.getAsJsonArray("Imgs").size() == 0 ? "" : sv.img(r, l.getAsJsonArray("Imgs").get(0).getAsString());
        return obj("MessID", s(l, "MessID"), "Title", s(l, "Title"), "Context", s(l, "Context"), "ReTitle", s(l, "Context"), "Img", img, "UserId", s(l, "UserId"),
                "NickName", s(u, "nickName"), "UserHead", sv.img(r, s(u, "Head")), "Istop", s(l, "Istop"), "IsSuperLife", superLife(u), "Status", "1",
                "ModifyDate", s(l, "ModifyDate"), "HouseMessId", parseInt(s(l, "MessID"), 0));
    }

    private JsonObject life(String id) {
        return find(lives, "MessID", id);
    }

    private static boolean toggle(Map<String, Set<String>> sets, String key, String value) {
        Set<String> set = sets.computeIfAbsent(key, k -> new HashSet<>());
        if (set.remove(value)) return false;
        set.add(value);
        return true;
    }

    private JsonArray lifeList(StubServer.Req r, Set<String> ids) {
        JsonArray out = new JsonArray();
        for (int i = lives.size() - 1; i >= 0; i--) {
            JsonObject l = lives.get(i).getAsJsonObject();
            if (ids.contains(s(l, "MessID"))) out.add(lifeItem(r, l));
        }
        return out;
    }

    private void routeLife() {
        sv.route("/Life/List", r -> {
            int page = Math.max(1, parseInt(r.p("page"), 1)), size = Math.max(1, parseInt(r.p("pagesize"), 10));
            JsonArray mine = new JsonArray(), out = new JsonArray();
            for (int i = lives.size() - 1; i >= 0; i--) {
                JsonObject l = lives.get(i).getAsJsonObject();
                // every post is adopted (Status "1", as lifeItem says); a request naming a Status lists that state's posts
                if ((r.p("UserId").isEmpty() || r.p("UserId").equals(s(l, "UserId"))) && (r.p("Status").isEmpty() || r.p("Status").equals("1"))) mine.add(l);
            }
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject l = mine.get(i).getAsJsonObject(), v = lifeItem(r, l);
                v.addProperty("LikeNum", l.get("LikeNum").getAsInt() + lifeLikes.getOrDefault(s(l, "MessID"), Set.of()).size());
                v.addProperty("LookNum", String.valueOf(l.get("LookNum").getAsInt()));
                v.addProperty("recordCount", mine.size());
                v.addProperty("LikeMessId", lifeLikes.getOrDefault(s(l, "MessID"), Set.of()).contains(r.p("LoginUserId")) ? 1 : 0);
                out.add(v);
            }
            // the feed (no Status) comes with its banners; a state's list (the sharing pages) is the bare list
            return r.p("Status").isEmpty() ? ok(obj("msg", "", "recordCount", mine.size(), "bannerlist", new JsonArray(), "list", out)) : ok(out);
        });
        sv.page("/h5/life.html", r -> { // the post Life/Detail's ShareUrl names, which 复制链接 copies
            JsonObject l = life(r.p("messid"));
            return l == null ? "<p>内容不存在</p>" : "<h3>" + s(l, "Title") + "</h3><p>" + s(l, "Context") + "</p>";
        });
        sv.route("Life/Detail", r -> {
            JsonObject l = life(r.p("MessId"));
            if (l == null) return fail("0", "内容不存在");
            l.addProperty("LookNum", l.get("LookNum").getAsInt() + 1);
            JsonObject u = sv.user(s(l, "UserId"));
            JsonArray imgs = l.getAsJsonArray("Imgs"), leavesOut = new JsonArray(), recommend = new JsonArray(), messImgs = new JsonArray();
            StringBuilder html = new StringBuilder("<p>" + s(l, "Context") + "</p>");
            for (JsonElement e : imgs) {
                html.append("<img src=\"").append(sv.img(r, e.getAsString())).append("\"/>");
                messImgs.add(obj("Img", sv.img(r, e.getAsString()))); // the pictures one by one, as the older details screen lists them
            }
            for (JsonElement e : leaves) {
                JsonObject m = e.getAsJsonObject();
                if (!s(m, "MessID").equals(s(l, "MessID"))) continue;
                JsonObject mu = sv.user(s(m, "UserId"));
                leavesOut.add(obj("MessID", s(m, "MessID"), "UserId", s(m, "UserId"), "Context", s(m, "Context"), "ModifyDate", s(m, "ModifyDate"), "NickName", s(mu, "nickName"),
                        "UserName", s(mu, "nickName"), "UserHead", sv.img(r, s(mu, "Head")), "Istop", "0", "IsSuperLife", superLife(mu), "Status", "1"));
            }
            for (JsonElement e : lives) if (e != l) recommend.add(lifeItem(r, e.getAsJsonObject()));
            Set<String> likes = lifeLikes.getOrDefault(s(l, "MessID"), Set.of());
            int houseCount = 0;
            for (Set<String> h : houses.values()) if (h.contains(s(l, "MessID"))) houseCount++;
            String img = imgs.size() == 0 ? "" : sv.img(r, imgs.get(0).getAsString());
            return ok(obj("Title", s(l, "Title"), "Istop", parseInt(s(l, "Istop"), 0), "IsSuperLife", superLife(u), "ImgContext", html.toString(), "Status", 1,
                    "ModifyDate", s(l, "ModifyDate"), "NickName", s(u, "nickName"), "UserId", parseInt(s(l, "UserId"), 0), "UserHead", sv.img(r, s(u, "Head")),
                    "HouseNum", houseCount, "LookNum", l.get("LookNum").getAsInt(), "LikeNum", l.get("LikeNum").getAsInt() + likes.size(),
                    "LikeMessId", likes.contains(r.p("LoginUserId")) ? 1 : 0, "HouseMessId", houses(r.p("LoginUserId")).contains(s(l, "MessID")) ? 1 : 0,
                    "ShareTitle", s(l, "Title"), "ShareImg", img, "ShareUrl", "http://" + r.host + "/h5/life.html?messid=" + s(l, "MessID"), "ShareContent", s(l, "Context"), // ".html?" where the app may put a shop code
                    "MessLeaves", leavesOut, "MessRecommend", recommend, "MessBanner", new JsonArray(),
                    // the older details screen (ShareLifeDetailsActivity) decodes Context and offers 删除 when IsCancel is 1
                    "MessImgs", messImgs, "Context", java.net.URLEncoder.encode(s(l, "Context"), StandardCharsets.UTF_8), "IsCancel", s(l, "UserId").equals(r.p("LoginUserId")) ? 1 : 0));
        });
        sv.route("Life/Like", r -> {
            if (life(r.p("MessId")) == null || sv.user(r.p("UserId")) == null) return fail("0", "内容不存在");
            return toggle(lifeLikes, r.p("MessId"), r.p("UserId")) ? ok(obj("IsLike", 1)) : fail("2", "已取消点赞"); // 2: the like was taken back
        });
        sv.route("/Life/Cancel", r -> {
            JsonObject l = life(r.p("MessId"));
            if (l == null || !s(l, "UserId").equals(r.p("UserId"))) return fail("0", "只能删除自己发布的内容");
            lives.remove(l);
            return ok(obj());
        });
        sv.route("Life/House", r -> {
            if (life(r.p("MessId")) == null || sv.user(r.p("UserId")) == null) return fail("0", "内容不存在");
            return toggle(houses, r.p("UserId"), r.p("MessId")) ? ok(obj("IsHouse", 1)) : fail("2", "已取消收藏");
        });
        sv.route("Life/Leave", r -> {
            if (life(r.p("MessID")) == null || sv.user(r.p("UserId")) == null) return fail("0", "内容不存在");
            if (r.p("Context").isEmpty()) return fail("0", "请输入留言内容");
            leaves.add(obj("MessID", r.p("MessID"), "UserId", r.p("UserId"), "Context", r.p("Context"), "ModifyDate", now().substring(0, 16)));
            return ok(obj());
        });
        sv.route("/Question/GetReminde", r -> {
            JsonObject m = seed.getAsJsonObject("reminders").getAsJsonObject(r.p("typeid").isEmpty() ? "1" : r.p("typeid"));
            return m == null ? fail("0", "类型不存在") : ok(m);
        });
        sv.route("/life/rule", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("lifeRules")) out.add(obj("title", e.getAsString()));
            return ok(out);
        });
        sv.route("Life/looklist", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            if (u == null) return fail("2", "请先登录");
            return ok(obj("NickName", s(u, "nickName"), "UserHead", sv.img(r, s(u, "Head")), "BgImg", "", "IsSuperLife", parseInt(superLife(u), 0),
                    "houseList", lifeList(r, houses(uid(u))), "lookList", lifeList(r, posted(uid(u)))));
        });
        sv.route("Life/lookdetaillist", r -> {
            JsonObject u = sv.user(r.p("userid"));
            if (u == null) return fail("2", "请先登录");
            JsonArray out = parseInt(r.p("page"), 1) > 1 ? new JsonArray() : lifeList(r, "0".equals(r.p("type")) ? houses(uid(u)) : posted(uid(u))); // type 0: the collect section's more, 1: the posts'
            return ok(obj("msg", "", "recordCount", out.size(), "list", out));
        });
        sv.route("/Life/AddLife", r -> {
            JsonObject u = sv.user(r.p("UserId"));
            if (u == null) return fail("2", "请先登录");
            if (r.p("title").isEmpty() && r.p("Context").isEmpty()) return fail("0", "请输入内容");
            JsonArray imgs = new JsonArray();
            for (String f : files(r, "UserId", "Title", "Context", "typeid", "ShopCode")) imgs.add(f);
            lives.add(obj("MessID", sv.nextId(""), "UserId", uid(u), "Title", r.p("title"), "Context", r.p("Context"), "Imgs", imgs,
                    "ModifyDate", now().substring(0, 16), "Istop", "0", "LikeNum", 0, "LookNum", 0));
            return ok(obj());
        });
    }

    /** Whether a user may publish life posts ("1", "2"), as the user's data says. */
    private static String superLife(JsonObject u) {
        return s(u, "IsSuperLife").isEmpty() ? "0" : s(u, "IsSuperLife");
    }

    private Set<String> houses(String userId) {
        return houses.getOrDefault(userId, Set.of());
    }

    /** The life posts the user published: the footprint page's 帖子 (lookList, lookdetaillist type 1). */
    private Set<String> posted(String userId) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : lives) if (s(e.getAsJsonObject(), "UserId").equals(userId)) ids.add(s(e.getAsJsonObject(), "MessID"));
        return ids;
    }
}
