/*
 * Exercises the server's HTTP endpoints with form posts and checks the replies the app depends on:
 * code login, the start screens, checkout pricing with coupons, coins, wallet and invoice, order
 * lookup and paging, pre-sale deposits, the cart, orders and the square. Every request goes
 * through post, which calls the inherited form with a null first argument; code reads a reply's
 * status, and the tests treat "1" as success. A login must first ask for a phone code and then
 * send the code the server issued, read back through server.smsCode. Later calls identify the user
 * either by a UserId, including the seeded users 1 and 2, or by the login_token given at login.
 * Each test logs in with a phone number and token of its own.
 */
package com.pellemex.server;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Checks the stand-in backend's rules that the app rests on. */
public class StubServerTest extends ServerTestBase {
    /**
     * Every request in these tests goes through this helper, with kv holding field names and
     * values in alternating order.
     */
    private JsonObject post(String path, String... kv) throws IOException {
        return form(null, path, kv);
    }

    /**
     * Asks for a phone code and asserts the request succeeded, then logs in with the code the
     * server issued for that phone. The token is what later calls pass as login_token.
     */
    private JsonObject login(String phone, String token) throws IOException {
        assertEquals("1", code(post("/Account/GetPhoneCode", "phone", phone)));
        return post("/Account/UserLoginByMobileCode", "UserName", phone, "Code", server.smsCode(phone), "login_token", token);
    }

    @Test
    public void codeLoginCreatesThenFindsTheUserAndRejectsAWrongCode() throws IOException {
        // The first login for a new phone creates the user. A second login with another token must
        // return the same Userid, which shows the second one looks up the existing user.
        JsonObject first = login("13711112222", "t1");
        assertEquals("1", code(first));
        String userId = first.getAsJsonObject("data").get("Userid").getAsString();
        assertEquals("13711112222", first.getAsJsonObject("data").get("Mobile").getAsString());
        assertEquals(userId, login("13711112222", "t2").getAsJsonObject("data").get("Userid").getAsString());

        // A fresh code is asked for so the wrong code below is checked against a live one.
        post("/Account/GetPhoneCode", "phone", "13711112222");
        // Picks whichever of two six-digit codes differs from the issued one, so the login is sure
        // to be wrong without knowing the real code.
        String wrong = server.smsCode("13711112222").equals("000000") ? "111111" : "000000";
        JsonObject failed = post("/Account/UserLoginByMobileCode", "UserName", "13711112222", "Code", wrong, "login_token", "t3");
        assertNotEquals("1", code(failed));
        assertFalse(failed.getAsJsonObject("state").get("error").getAsString().isEmpty());
        // The Userid from the first login is enough to log in again, with no code.
        assertEquals("1", code(post("/Account/UserLoginBySystem", "UserId", userId)));
    }

    @Test
    public void startEndpointsAnswerFromTheData() throws IOException {
        String token = "start";
        String userId = login("13733334444", token).getAsJsonObject("data").get("Userid").getAsString();
        // Each row is a path followed by its field names and values. The rows use the new user's
        // id and token, so endpoints that read per-user data are covered as well.
        String[][] calls = {{"/AppImage/List"}, {"//shop/page", "userid", userId, "shopid", "1"},
                {"//shop/Topic", "id", "T1"}, {"//shop/info", "shopid", "1"}, {"/User/GetCartQty", "UserId", userId},
                {"/Message/GetListCount", "userId", userId}, {"/Square/SquareNewsTips", "userid", userId}, {"/Product/Category/"},
                {"/Product/CategoryProducts", "categoryid", "1", "page", "1", "pagesize", "10"}, {"/Square/List", "UserId", userId, "pageIndex", "1"},
                {"/MyCart/Index/", "UserId", userId, "login_token", token}, {"/Account/GetUserInfoV1", "userid", userId, "login_token", token},
                {"/Shop/GetShopCardsInfo", "ShopId", "1", "UserId", userId}, {"/UserCenter/IndexShopInfo", "shopid", "1"},
                {"/Coupon/VipCouponsList", "UserId", userId}};
        for (String[] call : calls) {
            // Drops the path, leaving only the name and value pairs.
            String[] kv = java.util.Arrays.copyOfRange(call, 1, call.length);
            // The path is the failure message, so a failing row names its endpoint.
            assertEquals(call[0], "1", code(post(call[0], kv)));
        }
        // With no fields at all, the shop page still returns more than three items.
        assertTrue(post("//shop/page").getAsJsonArray("data").size() > 3);
        // Sending version 84 offers version 85 with a log and a download link. Sending 85 returns
        // code "0", so no update is offered once the app is on the version the server offers.
        JsonObject update = post("shop/GetVersion", "Version", "84").getAsJsonObject("data");
        assertEquals(85, update.get("version").getAsInt());
        assertFalse(update.get("updatelog").getAsString().isEmpty());
        // Opening the download link must answer HTTP 200, so the update points at a file the
        // server actually serves.
        assertEquals(200, ((HttpURLConnection) new URL(update.get("download").getAsString()).openConnection()).getResponseCode());
        assertEquals("0", code(post("shop/GetVersion", "Version", "85")));
        assertEquals("P1002", post("//shop/page").getAsJsonObject("Ad").get("Code").getAsString());
        // P1001-5 names the product P1001 with spec 5, the same product and spec form the cart and
        // checkout calls use.
        JsonObject spec = post("/Product/GetCHProductCude", "ProductCode", "P1001-5").getAsJsonObject("data");
        assertEquals("the chosen spec is the product's; the groups have no names of their own", "5斤装|", spec.getAsJsonObject("modelproduct").get("Color").getAsString() + "|" + spec.get("Color").getAsString());
        assertEquals("高山红富士苹果", post("/Product/CategoryProducts", "categoryid", "1").getAsJsonObject("data").getAsJsonArray("ProductList")
                .get(0).getAsJsonObject().get("ProductName").getAsString());
    }

    private JsonObject model(String... kv) throws IOException {
        return post("/Shopping/OrderInfo/", kv).getAsJsonObject("data").getAsJsonObject("model");
    }

    @Test
    public void checkoutChargesFreightAndGroupPriceAppliesTheCouponCoinsWalletAndInvoiceHeldThatACancelGivesBack() throws IOException {
        // User 2 buys one P1002-5, and its store group has id 0 with 8.00 freight. The hint's
        // 69.10 is what is still needed to reach 99.00, after the 29.90 flash-sale price.
        JsonObject cart = post("/MyCart/AddItem/", "UserId", "2", "sku", "P1002-5", "qty", "1").getAsJsonObject("data").getAsJsonObject("Cart");
        JsonObject store = cart.getAsJsonArray("SpitOrders").get(0).getAsJsonObject();
        assertEquals("0", store.get("StoreId").getAsString());
        assertEquals(8.0, store.get("Freight").getAsDouble(), 0);
        assertTrue(store.get("FreeShippString").getAsString().contains("还差69.10元"));
        // With no buytype the checkout takes the cart: 29.90 plus 8.00 freight comes to 37.90.
        assertEquals("the flash sale running sells it at 29.90", 37.9, model("UserId", "2").get("ShiJiZhiFu").getAsDouble(), 0.001);
        // buytype 4 with a groupid prices the line at the group price. The total of 29.90 shows
        // that no freight is added here.
        JsonObject group = model("UserId", "2", "buytype", "4", "sku", "P1002-5", "qty", "1", "groupid", "1");
        JsonObject groupLine = group.getAsJsonArray("SpitOrders").get(0).getAsJsonObject().getAsJsonArray("Orders").get(0).getAsJsonObject();
        assertEquals("the group price, its own price struck out", "29.90|39.90", groupLine.get("SingleSuperPrice").getAsString() + "|" + groupLine.get("sPrice").getAsString());
        assertEquals(29.9, group.get("ShiJiZhiFu").getAsDouble(), 0.001);

        // Reused below so the checkout before and after the order compare the same purchase of
        // four P1001-5.
        String[] buy = {"UserId", "2", "buytype", "1", "sku", "P1001-5", "qty", "4"};
        JsonObject offered = model(buy);
        assertEquals("a normal price is struck out nowhere", "0", offered.getAsJsonArray("SpitOrders").get(0).getAsJsonObject().getAsJsonArray("Orders").get(0).getAsJsonObject().get("sPrice").getAsString());
        assertTrue(offered.get("IsShowCoupon").getAsBoolean());
        assertTrue(offered.get("IsShowVoucher").getAsBoolean());
        assertEquals(1, offered.get("IsShowInvoice").getAsInt());
        // Applying coupon 701 to the four-item purchase brings the total due to 109.60.
        assertEquals(109.6, model("UserId", "2", "buytype", "1", "sku", "P1001-5", "qty", "4", "CouponKeyId", "701").get("ShiJiZhiFu").getAsDouble(), 0.001);
        // P2002-5 costs 89.00, and no coupon can be used below 99.00.
        assertFalse(model("UserId", "2", "buytype", "1", "sku", "P2002-5", "qty", "1").get("IsShowCoupon").getAsBoolean());
        // 家居日用满299元可用: 199.00 of 家居 beside 129.00 of rice takes no 满299减30, 398.00 of 家居 does
        String home = login("13788881111", "home").getAsJsonObject("data").get("Userid").getAsString();
        // The new user draws the members' coupons in one step, and the cart then gets one 家居 item
        // and one rice item.
        post("/Coupon/OneKeyDrawVipCoupons", "UserId", home);
        for (String sku : new String[]{"P3001-G", "P2001-10"}) post("/MyCart/AddItem/", "UserId", home, "sku", sku, "qty", "1");
        assertEquals("1张可用", model("UserId", home).get("CouponStr").getAsString());
        // sku and qty of "0" with buytype 0 ask for coupons against the cart, and the list must
        // agree with the checkout's 1张可用.
        assertEquals("the cart's choice lists it alike", 1, post("/Shopping/CouponList", "userId", home, "sku", "0", "qty", "0", "buytype", "0").getAsJsonObject("data").getAsJsonArray("list").size());
        post("/MyCart/AddItem/", "UserId", home, "sku", "P3001-B", "qty", "1");
        assertEquals("2张可用", model("UserId", home).get("CouponStr").getAsString());

        // Places the four-item purchase using coupon 701, gift card XZ20260001, the wallet and
        // invoice 301. The 61.60 charged is 48.00 less than the 109.60 after the coupon, which
        // matches the 12.50 card plus the 35.50 the wallet gets back on cancel.
        JsonObject made = post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P1001-5", "qty", "4", "CouponKeyId", "701",
                "giftcardno", "XZ20260001", "VirtualAccountIsEnabled", "true", "InvoiceId", "301").getAsJsonObject("data").getAsJsonObject("OrderForms");
        assertEquals("61.60", made.get("Price").getAsString());
        // While the order stands, coupon 701 is held, so it is no longer listed and the card is no
        // longer offered. The wallet reads 0.00 until the order is cancelled.
        assertEquals(0, post("/Shopping/CouponList", "userId", "2", "buytype", "1", "sku", "P1001-5", "qty", "4").getAsJsonObject("data").getAsJsonArray("list").size());
        assertFalse(model(buy).get("IsShowVoucher").getAsBoolean());
        assertEquals("0.00", post("/User/MyCost", "UserId", "2").getAsJsonObject("data").getAsJsonObject("jsonData").get("Amount").getAsString());
        JsonObject invoice = post("/Invoice/InvoiceOrderLogList", "UserId", "2").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("李明", invoice.get("InvoiceTitle").getAsString());
        assertEquals("61.60", invoice.get("PaidPrice").getAsString());

        // Cancelling gives everything back: the coupon is listed again, the card takes 12.50 off a
        // one-item checkout, and the wallet returns to 35.50.
        assertEquals("1", code(post("/order/Cancel", "UserId", "2", "ordercode", made.get("ordercode").getAsString())));
        assertEquals(1, post("/Shopping/CouponList", "userId", "2", "buytype", "1", "sku", "P1001-5", "qty", "4").getAsJsonObject("data").getAsJsonArray("list").size());
        assertEquals("满99元可用: none for 89.00", 0, post("/Shopping/CouponList", "userId", "2", "buytype", "1", "sku", "P2002-5", "qty", "1").getAsJsonObject("data").getAsJsonArray("list").size());
        assertEquals("-¥12.50", model("UserId", "2", "buytype", "1", "sku", "P1001-5", "qty", "1", "giftcardno", "XZ20260001").get("VoucherStr").getAsString());
        assertEquals("35.50", post("/User/MyCost", "UserId", "2").getAsJsonObject("data").getAsJsonObject("jsonData").get("Amount").getAsString());
        // coins and wallet that cover an order whole (29.90 and 8.00 freight) pay it
        JsonObject paid = post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P1001-5", "qty", "1",
                "giftcardno", "XZ20260001", "VirtualAccountIsEnabled", "true").getAsJsonObject("data").getAsJsonObject("OrderForms");
        // The card's 12.50 and 25.40 from the wallet cover 37.90 in full, leaving 10.10 in the
        // wallet, and the order starts at state 2, already paid.
        assertEquals("2", paid.get("orderstate").getAsString());
        JsonObject view = post("/order/detail", "UserId", "2", "ordercode", paid.get("ordercode").getAsString()).getAsJsonObject("data");
        // Status is printed as a raw JSON element, so "2" here means a JSON number; a JSON string
        // would print with quotes.
        assertEquals("2|余额支付", view.get("Status") + "|" + view.get("PaymentType").getAsString());
        assertEquals("10.10", post("/User/MyCost", "UserId", "2").getAsJsonObject("data").getAsJsonObject("jsonData").get("Amount").getAsString());
    }

    @Test
    public void ordersAreSearchedPagedByCursorAndOpenedByTheBuyerOrTheShopOwner() throws IOException {
        // A keyword matches either a product name in an order or part of an order code.
        JsonObject rice = post("/order/MyOrders", "UserId", "2", "keyword", "大米").getAsJsonObject("data");
        assertEquals(1, rice.getAsJsonArray("OrderList").size());
        assertEquals("20261201001", rice.getAsJsonArray("OrderList").get(0).getAsJsonObject().get("ordercode").getAsString());
        assertEquals(1, post("/order/MyOrders", "UserId", "2", "keyword", "20261210").getAsJsonObject("data").getAsJsonArray("OrderList").size());
        com.google.gson.JsonArray all = post("/order/MyOrders", "UserId", "2", "pageIndex", "1").getAsJsonObject("data").getAsJsonArray("OrderList");
        // Passing the second order's code with page 2 returns the orders after it. The reply is
        // two shorter than the full list and starts with the full list's third order.
        com.google.gson.JsonArray after = post("/order/MyOrders", "UserId", "2", "pageIndex", "2", "ordercode", all.get(1).getAsJsonObject().get("ordercode").getAsString())
                .getAsJsonObject("data").getAsJsonArray("OrderList");
        assertEquals(all.size() - 2, after.size());
        assertEquals(all.get(2), after.get(0));

        // User 1 is not the buyer (the order belongs to user 2), yet gets the detail.
        JsonObject detail = post("/order/detail", "UserId", "1", "ordercode", "20261201001").getAsJsonObject("data");
        assertEquals("2", detail.get("OrderUserId").getAsString());
        assertEquals("the store heads its goods alone", "", detail.getAsJsonArray("SpitOrders").get(0).getAsJsonObject().get("OrderName").getAsString());
        assertEquals("the buyer's name, which the app asks for before it shows the receiver", "13900000002", detail.get("UserName").getAsString());
        assertEquals("the label of the amount paid", "已支付", detail.get("PayStatusName").getAsString());
        // A user who merely logs in, identified only by a token, is refused the same order.
        login("13755550000", "other");
        assertNotEquals("1", code(post("/order/detail", "login_token", "other", "ordercode", "20261201001")));
    }

    @Test
    public void aPreSaleOrderOwesItsDepositThenItsBalance() throws IOException {
        // Order 20261215004 has its deposit paid, so paying it now asks for the 119.00 balance.
        // The tail detail, the WeChat pay call and the order detail all agree on that sum.
        JsonObject pay = post("/CartPartial/SelectPayment", "UserId", "2", "orderCode", "20261215004").getAsJsonObject("data").getAsJsonObject("order");
        assertEquals("119.00", pay.get("PayPrice").getAsString());
        assertEquals(1, pay.get("DepositStatus").getAsInt());
        assertEquals(1, post("/Order/TailOrderDetail/", "userId", "2", "orderCode", "20261215004").getAsJsonObject("data").get("TailStatus").getAsInt());
        assertEquals("119.00", post("/WxPay/WxPay", "UserId", "2", "ordercode", "20261215004").getAsJsonObject("data").get("paySum").getAsString());
        JsonObject detail = post("/order/detail", "UserId", "2", "ordercode", "20261215004").getAsJsonObject("data");
        assertEquals("50.00", detail.get("StarAmount").getAsString());
        assertEquals("60.00", detail.get("StarDisAmount").getAsString());
        assertEquals("119.00", detail.get("TailPayPrice").getAsString());

        // buytype 5 with starbuy 1 places a new pre-sale order for one P3001-S. It owes its 50.00
        // deposit first, and its balance is not yet due (TailStatus 0).
        String order = post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "5", "starbuy", "1", "sku", "P3001-S", "qty", "1")
                .getAsJsonObject("data").getAsJsonObject("OrderForms").get("ordercode").getAsString();
        assertEquals("50.00", post("/CartPartial/SelectPayment", "UserId", "2", "orderCode", order).getAsJsonObject("data").getAsJsonObject("order").get("PayPrice").getAsString());
        assertEquals(0, post("/Order/TailOrderDetail/", "userId", "2", "orderCode", order).getAsJsonObject("data").get("TailStatus").getAsInt());
        JsonObject unpaid = post("/order/detail", "UserId", "2", "ordercode", order).getAsJsonObject("data");
        // PaymentType is read as a raw element, and "null" is the result when the field is absent
        // or JSON null.
        assertEquals("the detail shows the deposit unpaid and no pay method", "0|null", unpaid.get("DepositStatus").getAsString() + "|" + unpaid.get("PaymentType"));
        JsonObject checkout = model("UserId", "2", "buytype", "5", "starbuy", "1", "sku", "P3001-S", "qty", "2");
        // Two units ask for a 100.0 deposit (2 × 50.00), and this is both the amount owed and the
        // amount to pay now.
        assertEquals("the deposit checkout asks for the deposit now", "100.0|100.0", checkout.get("ShiJiYingFu") + "|" + checkout.get("ShiJiZhiFu"));
        // User 1's wallet pays the 50.0 deposit, which leaves 0.0 to pay.
        JsonObject wallet = model("UserId", "1", "buytype", "5", "starbuy", "1", "sku", "P3001-S", "qty", "1", "VirtualAccountIsEnabled", "true");
        assertEquals("the wallet (120.00) takes the deposit alone", "50.0|0.0", wallet.get("DisAmount") + "|" + wallet.get("ShiJiYingFu"));
        // so placed, the order's deposit is paid and its balance due; the deposit is not given back (定金不退): no cancel is offered, and one is refused
        String addr = post("address/Edit", "UserId", "1", "type", "0", "fullname", "王丽", "address", "青山路6号", "provinceid", "11", "cityid", "1101",
                "areaid", "110101", "mobilephone", "13800000001").get("data").getAsString();
        String byWallet = post("/Shopping/success", "UserId", "1", "AddressId", addr, "buytype", "5", "starbuy", "1", "sku", "P3001-S", "qty", "1",
                "VirtualAccountIsEnabled", "true").getAsJsonObject("data").getAsJsonObject("OrderForms").get("ordercode").getAsString();
        JsonObject view = post("/order/detail", "UserId", "1", "ordercode", byWallet).getAsJsonObject("data");
        assertEquals("1|余额支付|119.00|0", view.get("DepositStatus").getAsString() + "|" + view.get("PaymentType").getAsString() + "|" + view.get("TailPayPrice").getAsString() + "|" + view.get("IsShowCancle"));
        // Since the wallet paid the deposit, the success page reports the order paid and 0 to pay.
        JsonObject success = post("Order/Success", "userid", "1", "orderCode", byWallet).getAsJsonObject("data");
        assertEquals("订单已支付|0", success.get("SendMsg1").getAsString() + "|" + success.get("Price").getAsString());
        JsonObject cancel = post("/order/Cancel", "UserId", "1", "ordercode", byWallet);
        // The refusal leaves the wallet at 70.00, which is 120.00 less the 50.00 deposit.
        assertEquals("0|定金不退，该订单不能取消|70.00", code(cancel) + "|" + cancel.getAsJsonObject("state").get("error").getAsString() + "|"
                + post("/User/MyCost", "UserId", "1").getAsJsonObject("data").getAsJsonObject("jsonData").get("Amount").getAsString());
    }

    @Test
    public void anUnknownIdFails() throws IOException {
        // An unknown sku, an unknown category and a product call with no sku must each fail. For
        // the unknown sku the error text must also not be empty.
        JsonObject reply = post("//Product/Product", "sku", "NO-SUCH");
        assertNotEquals("1", code(reply));
        assertFalse(reply.getAsJsonObject("state").get("error").getAsString().isEmpty());
        assertNotEquals("1", code(post("/Product/CategoryProducts", "categoryid", "999")));
        assertNotEquals("1", code(post("/Product/Product")));
    }

    @Test
    public void aCartAddIsSeenByTheCartIndex() throws IOException {
        login("13755556666", "cart");
        // Only the login_token identifies the user here, with no UserId sent.
        assertEquals("1", code(post("/MyCart/AddItem/", "login_token", "cart", "sku", "P2001-5", "qty", "2")));
        JsonObject cart = post("/MyCart/Index/", "login_token", "cart").getAsJsonObject("data").getAsJsonObject("Cart");
        // CartUNM counts units, so two of one sku gives 2.
        assertEquals(2, cart.get("CartUNM").getAsInt());
        assertEquals("P2001-5", cart.getAsJsonArray("SpitOrders").get(0).getAsJsonObject().getAsJsonArray("Items")
                .get(0).getAsJsonObject().get("ProductCode").getAsString());
        assertEquals("1", code(post("/MyCart/DeleteItem/", "login_token", "cart", "sku", "P2001-5")));
        // After the delete, the cart count drops back to 0.
        assertEquals(0, post("/User/GetCartQty", "login_token", "cart").getAsJsonObject("data").get("cartnum").getAsInt());
    }

    @Test
    public void anOrderMadeIsListedAndPayAnswersUnpaid() throws IOException {
        login("13777778888", "order");
        // type 0 creates the address, and the reply's data is its id, which must head the address
        // list.
        String addressId = post("address/Edit", "login_token", "order", "type", "0", "fullname", "张三", "address", "和平路1号",
                "provinceid", "11", "cityid", "1101", "areaid", "110101", "mobilephone", "13777778888", "isdefault", "1")
                .get("data").getAsString();
        assertEquals(addressId, post("/address/list", "login_token", "order").getAsJsonArray("data").get(0).getAsJsonObject().get("AddressId").getAsString());
        // The sku has no spec suffix here. The add's reply is not checked, but the checkout below
        // must still succeed.
        post("/MyCart/AddItem/", "login_token", "order", "sku", "P1002", "qty", "1");
        assertEquals("1", code(post("/Shopping/OrderInfo/", "login_token", "order")));
        // buytype 0 orders from the cart, so afterwards the cart is empty and the order heads the
        // list, with an empty status filter.
        JsonObject made = post("/Shopping/success", "login_token", "order", "AddressId", addressId, "buytype", "0");
        assertEquals("1", code(made));
        String orderCode = made.getAsJsonObject("data").getAsJsonObject("OrderForms").get("ordercode").getAsString();

        JsonObject listed = post("/order/MyOrders", "login_token", "order", "status", "").getAsJsonObject("data")
                .getAsJsonArray("OrderList").get(0).getAsJsonObject();
        assertEquals(orderCode, listed.get("ordercode").getAsString());
        assertEquals(0, post("/MyCart/Index/", "login_token", "order").getAsJsonObject("data").getAsJsonObject("Cart").get("CartUNM").getAsInt());

        // Each pay endpoint is asked to pay the new order. None may answer "1", yet each must
        // still return a data object.
        for (String pay : new String[]{"/WxPay/WxPay", "/Alipay/Alipay", "/WXPay/ContractWxPay", "/Alipay/ContractAlipay"}) {
            JsonObject reply = post(pay, "login_token", "order", "ordercode", orderCode);
            assertNotEquals(pay, "1", code(reply));
            assertNotNull(reply.getAsJsonObject("data"));
        }
        // After the pay calls, the order is still at status 0, unpaid.
        assertEquals(0, post("/order/detail", "login_token", "order", "ordercode", orderCode).getAsJsonObject("data").get("Status").getAsInt());
    }

    @Test
    public void aSquareLikeAndCommentAreSeenByTheSquare() throws IOException {
        String userId = login("13799990000", "sq").getAsJsonObject("data").get("Userid").getAsString();
        // The first item of the square list is liked and commented on, then read again to compare
        // counts.
        JsonObject before = post("/Square/List", "UserId", userId).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        String id = before.get("SquareId").getAsString();
        assertEquals("1", code(post("/Square/Like", "UserId", userId, "SquareId", id)));
        assertEquals("1", code(post("/Square/Comment", "UserId", userId, "SquareId", id, "CommentContent", "好看")));
        JsonObject after = post("/Square/List", "UserId", userId).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, after.get("IsLike").getAsInt());
        assertEquals(before.get("LikeNum").getAsInt() + 1, after.get("LikeNum").getAsInt());
        assertEquals(before.get("CommentNum").getAsInt() + 1, after.get("CommentNum").getAsInt());
        // The new comment's index is the old comment count, so the new comment must come last in
        // the list.
        assertEquals("好看", post("/Square/CommentList", "SquareId", id).getAsJsonObject("data").getAsJsonArray("list")
                .get(before.get("CommentNum").getAsInt()).getAsJsonObject().get("CommentContent").getAsString());
    }
}
