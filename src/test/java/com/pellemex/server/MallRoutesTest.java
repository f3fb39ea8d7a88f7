/*
 * Drives the mall's HTTP routes through form posts and checks their JSON replies, covering
 * password recovery and phone change, WeChat login and shop binding, coupons, product and sale
 * lists, a QR poster, group-buy orders and pre-sale balances. Most tests first log in with an SMS
 * code that is read from the server object rather than from the reply, then add an address, place
 * an order with Shopping/success, and read it back through list and detail routes. Some tests
 * write straight into the server's user and product objects to set wallet amounts or stock. Later
 * checks in a test rely on what earlier calls in that test changed, so their order matters.
 */
package com.pellemex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Checks the stand-in backend's account, mall, product, group-buy and pre-sale rules (MallRoutes). */
public class MallRoutesTest extends ServerTestBase {
    /**
     * Passes fields as alternating names and values, as every call in these tests does, to the
     * inherited form helper with a null first argument.
     */
    private JsonObject post(String path, String... kv) throws IOException {
        return form(null, path, kv);
    }

    /**
     * The code request must come first, because the login sends the code that the server holds for
     * this phone. The token is sent as login_token so later calls can name the user by token
     * alone, as the address and order calls do. Returns the Userid from the reply's data.
     */
    private String login(String phone, String token) throws IOException {
        post("/Account/GetPhoneCode", "phone", phone);
        return data(post("/Account/UserLoginByMobileCode", "UserName", phone, "Code", server.smsCode(phone), "login_token", token)).get("Userid").getAsString();
    }

    @Test
    public void aRecoveredPasswordAndAChangedPhoneAreUsedByTheNextLogin() throws IOException {
        String phone = "13900000002";
        // A number with no account is refused, while the test phone gets a code; the last login
        // shows that this phone belongs to user 2.
        assertNotEquals("1", code(post("/Account/GetPhoneCodeForget/", "isForget", "1", "phone", "13600000000")));
        assertEquals("1", code(post("/Account/GetPhoneCodeForget/", "isForget", "1", "phone", phone)));
        String sms = server.smsCode(phone);
        // Builds a wrong code that can never equal the real one: 111111 if the real code is
        // 000000, else 000000.
        assertNotEquals("1", code(post("/Account/CheckSMSCode", "Username", phone, "SMSCode", sms.equals("000000") ? "111111" : "000000")));
        assertEquals("1", code(post("/Account/CheckSMSCode", "Username", phone, "SMSCode", sms)));
        // FindPwd takes the new password in plain text, but both logins below send the
        // MallRoutes.md5 hash. That is why the old hash fails after the reset and the new one
        // passes.
        assertEquals("1", code(post("/Account/FindPwd/", "username", phone, "password", "newpass88", "SMSCode", sms)));
        assertNotEquals("1", code(post("/Account/UserLoginByMobile", "UserName", phone, "Password", MallRoutes.md5("123456"))));
        assertEquals("1", code(post("/Account/UserLoginByMobile", "UserName", phone, "Password", MallRoutes.md5("newpass88"))));
        // IsEdit still reads 0 for user 2 after a reset through FindPwd.
        assertEquals(0, data(post("/Account/GetPwdIsEdit", "UserId", "2")).get("IsEdit").getAsInt());

        JsonObject sent = post("/Account/GetPhoneCodeChangeMobile/", "phone", "13911112222");
        // Compares the whole reply as text, so the code must not appear anywhere in it; the test
        // reads it only through server.smsCode.
        assertFalse("the code stays on the server", sent.toString().contains(server.smsCode("13911112222")));
        // Sends a code to the current phone, which ModifyNewMobile needs as oldsmscode.
        post("/Account/GetPhoneCodeChangeMobile/", "phone", phone);
        // A wrong new-number code is refused even when the old-phone code is right.
        assertNotEquals("1", code(post("/Account/ModifyNewMobile", "mobile", "13911112222", "smscode", "x", "userid", "2", "oldsmscode", server.smsCode(phone))));
        // A right new-number code alone is also refused when no old-phone code is sent.
        assertNotEquals("1", code(post("/Account/ModifyNewMobile", "mobile", "13911112222", "smscode", server.smsCode("13911112222"), "userid", "2")));
        assertEquals("1", code(post("/Account/ModifyNewMobile", "mobile", "13911112222", "smscode", server.smsCode("13911112222"), "userid", "2", "oldsmscode", server.smsCode(phone))));
        // The new number and the reset password together log in as user 2, so both changes have
        // persisted.
        assertEquals("2", data(post("/Account/UserLoginByMobile", "UserName", "13911112222", "Password", MallRoutes.md5("newpass88"))).get("Userid").getAsString());
    }

    @Test
    public void weChatLoginMakesAUserThatBindsAMobileChangesShopAndCanBeCancelled() throws IOException {
        // An unknown UserName makes a new user. It starts with an empty Mobile and an empty bound
        // shop, and the assertions compare against empty strings rather than nulls.
        JsonObject first = data(post("/Account/UserLoginByWeiXin", "UserName", "wx-new", "nickName", "微信用户", "source", "1", "login_token", "wx"));
        String id = first.get("Userid").getAsString();
        assertEquals("", first.get("Mobile").getAsString());
        assertEquals("", first.get("rsShopId").getAsString());
        // Until a shop is bound, this token still needs an invitation code ("0"). After
        // ChangeShopCode the same check reads "1".
        assertEquals("0", data(post("Account/NotNeedInvitationCode", "login_token", "wx")).get("NotNeedInvitationCode").getAsString());
        // Logging in again with the same UserName returns the same id, so no second user is made.
        assertEquals(id, data(post("/Account/UserLoginByWeiXin", "UserName", "wx-new", "login_token", "wx")).get("Userid").getAsString());
        post("/Account/GetPhoneCodeForBind", "Mobile", "13722223333");
        JsonObject bound = post("/Account/BindMobile", "Userid", id, "Mobile", "13722223333", "Code", server.smsCode("13722223333"), "login_token", "wx");
        // A successful bind answers with code "2", not "1", and carries the new Mobile in its
        // data.
        assertEquals("2", code(bound));
        assertEquals("13722223333", data(bound).get("Mobile").getAsString());
        // An unknown shop code is refused; shop code 100002 binds the user to shop 2.
        assertNotEquals("1", code(post("/Account/ChangeShopCode", "Userid", id, "LoginName", "999999")));
        assertEquals("2", data(post("/Account/ChangeShopCode", "Userid", id, "LoginName", "100002")).get("ShopId").getAsString());
        assertEquals("1", data(post("Account/NotNeedInvitationCode", "login_token", "wx")).get("NotNeedInvitationCode").getAsString());
        assertEquals("山居好物店", data(post("/Shop/GetBasic", "ShopId", "2")).get("ShopName").getAsString());
        assertEquals("1", code(post("/Account/Cancellation", "UserId", id, "login_token", "wx")));
        // After cancellation, logging in by id is refused.
        assertNotEquals("1", code(post("/Account/UserLoginBySystem", "UserId", id)));
        // The same WeChat name now makes a fresh user with the next id. For example, if the
        // cancelled user was 7, the new one is 8.
        assertEquals("a deleted user's id is not given again", Integer.parseInt(id) + 1, data(post("/Account/UserLoginByWeiXin", "UserName", "wx-new", "login_token", "wx")).get("Userid").getAsInt());
    }

    /** ShopId is the shop a user owns ("0" for none), rsShopId the bound one with its code in reLoginName; shopid "0" asks for the bound shop. */
    @Test
    public void aUserOwnsNoShopButIsBoundToTheShopWhoseCodeItGave() throws IOException {
        String id = login("13755556666", "bind");
        JsonObject fresh = data(post("/Account/UserLoginBySystem", "UserId", id));
        // The four fields are joined with "|". The result "0|||" means ShopId is "0" and rsShopId,
        // reLoginName and ShopCode are all empty strings.
        assertEquals("0|||", fresh.get("ShopId").getAsString() + "|" + fresh.get("rsShopId").getAsString() + "|" + fresh.get("reLoginName").getAsString() + "|" + fresh.get("ShopCode").getAsString());
        JsonObject bound = data(post("/Account/ChangeShopCode", "Userid", id, "LoginName", "100002"));
        // The reply to ChangeShopCode gives the bound shop's id and its LoginName.
        assertEquals("2|13800000002", bound.get("ShopId").getAsString() + "|" + bound.get("LoginName").getAsString());
        JsonObject again = data(post("/Account/UserLoginBySystem", "UserId", id));
        // After binding, the user's own ShopId stays "0", while rsShopId and reLoginName now name
        // shop 2.
        assertEquals("0|2|13800000002", again.get("ShopId").getAsString() + "|" + again.get("rsShopId").getAsString() + "|" + again.get("reLoginName").getAsString());
        // A path with a doubled leading slash is still routed. With shopid "0", the login token's
        // bound shop is answered.
        assertEquals("山居好物店", data(post("//shop/info", "shopid", "0", "login_token", "bind")).get("ShopName").getAsString());
        assertEquals("小镇平台自营", data(post("/UserCenter/IndexShopInfo", "shopid", "0")).get("ShopName").getAsString()); // no caller: the platform
        JsonObject card = data(post("/Shop/GetShopCardsInfo", "ShopId", "0", "UserId", id)); // the bound shop's card; its ShopId the user's own, which the app takes on
        assertEquals("0.00|0", card.get("SalesAmount").getAsString() + "|" + card.get("ShopId").getAsString());

        // The owner of shop 1 is bound to that same shop.
        JsonObject owner = data(post("/Account/UserLoginBySystem", "UserId", "1"));
        assertEquals("1|1|13800000001", owner.get("ShopId").getAsString() + "|" + owner.get("rsShopId").getAsString() + "|" + owner.get("reLoginName").getAsString());
        // The owner's switch is answered with success, yet its ShopId stays "1" afterwards.
        assertEquals("1", code(post("/Account/ChangeShopCode", "Userid", "1", "LoginName", "100002")));
        assertEquals("1", data(post("/Account/UserLoginBySystem", "UserId", "1")).get("ShopId").getAsString());
    }

    @Test
    public void aCouponDrawnOnceCannotBeDrawnTwice() throws IOException {
        String id = login("13744445555", "cp");
        // Before drawing, the coupon detail reports IsReceive as false.
        assertFalse(data(post("/Coupon/Draw", "userId", id, "couponId", "1")).getAsJsonObject("model").get("IsReceive").getAsBoolean());
        assertEquals("1", code(post("/Coupon/PostDraW", "userId", id, "couponId", "1", "limitUserRatingId", "0")));
        assertTrue(data(post("/Coupon/Draw", "userId", id, "couponId", "1")).getAsJsonObject("model").get("IsReceive").getAsBoolean());
        // A second draw of the same coupon is refused, and the refusal carries a non-empty info
        // text.
        JsonObject again = post("/Coupon/PostDraW", "userId", id, "couponId", "1");
        assertNotEquals("1", code(again));
        assertFalse(data(again).get("info").getAsString().isEmpty());
        // An unknown coupon id is refused by Draw.
        assertNotEquals("1", code(post("/Coupon/Draw", "userId", id, "couponId", "99")));
        String context = data(post("/Discover/Get", "DiscoverId", "1")).get("Context").getAsString();
        // The discover HTML must hold both id attributes checked here.
        assertTrue(context.contains("id=\"P1001-5\"") && context.contains("id=\"1\""));
    }

    @Test
    public void mallListsAnswerFromTheData() throws IOException {
        // The category value has a leading space, and the keyword still finds exactly one product.
        JsonArray plist = data(post("/Product/Search", "page", "1", "keyword", "脐橙", "Categoryid", " -10")).getAsJsonArray("plist");
        assertEquals(1, plist.size());
        assertEquals("P1002", plist.get(0).getAsJsonObject().get("ProductCode").getAsString());
        // With no market price in the data, the field is sent as an empty string, not left out.
        assertEquals("no market price in the data", "", plist.get(0).getAsJsonObject().get("MarketPrice").getAsString());
        assertEquals(0, data(post("/Product/Search", "keyword", "不存在的东西")).getAsJsonArray("plist").size());
        assertEquals(5, data(post("/product/getProductRecommend", "userid", "2")).getAsJsonObject("list").getAsJsonArray("RecommendList").size());
        // Asks for list type 1 with userRatingId -1. The two purchases come back in order, with
        // State 1 first and State 2 second.
        JsonObject flash = data(post("/Purchase/PurchaseList", "type", "1", "userRatingId", "-1"));
        assertEquals(2, flash.getAsJsonArray("purchase").size());
        assertEquals(1, flash.getAsJsonArray("purchase").get(0).getAsJsonObject().get("State").getAsInt());
        assertEquals(2, flash.getAsJsonArray("purchase").get(1).getAsJsonObject().get("State").getAsInt());
        // The array name is spelled pruchaseList, exactly as the reply gives it.
        assertEquals("P1002-5", flash.getAsJsonArray("pruchaseList").get(0).getAsJsonObject().get("ProductCode").getAsString());
        // The product page's gold_sprice equals the flash-sale price.
        assertEquals("its page sells it at the sale's price", "29.90", data(post("/Product/Product", "sku", "P1002-5")).getAsJsonObject("product").get("gold_sprice").getAsString());
        // Reads module 1 of the first topic block and item 1 of category 1. Both show 29.90, the
        // price now in force.
        assertEquals("the topic and category lists at the price it sells for now", "29.90|29.90", post("/shop/Topic", "id", "S1").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("Module").get(1).getAsJsonObject().getAsJsonObject("Product").get("Price").getAsString() + "|"
                + data(post("/Product/CategoryProducts", "categoryid", "1")).getAsJsonArray("ProductList").get(1).getAsJsonObject().get("Price").getAsString());
        // 29.90 falls inside the range 0 to 30, so the Collect list includes the item at that
        // price as its second entry.
        assertEquals("the add-on list at it too, in the span of that price", "29.90", data(post("/Product/Collect", "minPrice", "0", "maxPrice", "30"))
                .getAsJsonArray("list").get(1).getAsJsonObject().get("Price").getAsString());
        assertTrue("a discover topic too", data(post("/Discover/Get", "DiscoverId", "1")).get("Context").getAsString().contains("赣南脐橙 ¥29.90"));
        post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P2002-5", "qty", "2");
        // Buying 2 at the sale price leaves 18, so the second sale held 20 before the order.
        assertEquals("an order at the sale's price takes from what is left", 18, data(post("/Purchase/PurchaseList", "type", "1")).getAsJsonArray("pruchaseList").get(1).getAsJsonObject().get("Stock").getAsInt());
        // Asking for 19 when 18 are left gets the same state.error text from preview, order and
        // cart alike.
        for (String path : new String[]{"/Shopping/OrderInfo/", "/Shopping/success", "/MyCart/AddItem/"})
            assertEquals("no more than is left at the sale's price", "限时抢购仅剩18件", post(path, "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P2002-5", "qty", "19").getAsJsonObject("state").get("error").getAsString());
        // Buying the remaining 18 brings the sale's stock to zero.
        post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P2002-5", "qty", "18");
        // The sold-out sale's PurState is no longer sent on the product page.
        assertFalse("a sale with none left is sent no more", data(post("/Product/Product", "sku", "P2002-5")).getAsJsonObject("product").has("PurState"));
        assertEquals(3, data(post("/WeekActivity/WeekList", "pageIndex", "1", "shopCode", "")).getAsJsonArray("list").size());
        // With isChild "1", category 2 returns its products and an empty categories array.
        JsonObject week = data(post("/WeekActivity/WeekCategory", "categoryId", "2", "isChild", "1", "shopCode", ""));
        assertEquals("P2001", week.getAsJsonArray("list").get(0).getAsJsonObject().get("ProductCode").getAsString());
        assertEquals("its two specs, for the cart icon to ask which", 2, week.getAsJsonArray("list").get(0).getAsJsonObject().get("StyleCount").getAsInt());
        assertEquals(0, week.getAsJsonArray("categories").size());
        // With isChild "0", the categories array is filled, and its first entry is category 2
        // itself.
        JsonObject tapped = data(post("/WeekActivity/WeekCategory", "categoryId", "2", "isChild", "0", "shopCode", "")).getAsJsonArray("categories").get(0).getAsJsonObject();
        assertEquals(2, tapped.get("WeekCategoryId").getAsInt());
        JsonObject hot = data(post("/Product/HotProductList", "HotProductId", "3"));
        assertEquals("P2001", hot.getAsJsonArray("HotProductList").get(0).getAsJsonObject().get("ProductCode").getAsString());
        assertEquals("当季鲜果专场", post("//shop/Topic", "id", "S1").getAsJsonArray("data").get(0).getAsJsonObject().get("Title").getAsString());
        assertEquals("1", code(post("//shop/Topic", "id", "T2")));
        // Checks only the module titled 当季鲜果, whose MoreLink must be S1. Modules without a Title
        // are compared as an empty string, so they are skipped rather than failing.
        for (com.google.gson.JsonElement m : post("//shop/page").getAsJsonArray("data"))
            if ("当季鲜果".equals(m.getAsJsonObject().has("Title") ? m.getAsJsonObject().get("Title").getAsString() : "")) assertEquals("S1", m.getAsJsonObject().get("MoreLink").getAsString());
        // Writes stock straight into the server's product specs, with no route involved. Setting
        // every spec to 0 turns the low-stock flag off.
        for (com.google.gson.JsonElement sp : server.product("P3001").getAsJsonArray("specs")) sp.getAsJsonObject().addProperty("stock", 0);
        assertEquals("sold out: the cover, not 仅剩0件", 0, data(post("/WeekActivity/WeekCategory", "categoryId", "3", "isChild", "1", "shopCode", "")).getAsJsonArray("list").get(0).getAsJsonObject().get("IsShowLittleStock").getAsInt());
        // Giving one spec 5 turns the low-stock flag back on for the same product.
        server.product("P3001").getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("stock", 5);
        assertEquals("5 left: 仅剩5件", 1, data(post("/WeekActivity/WeekCategory", "categoryId", "3", "isChild", "1", "shopCode", "")).getAsJsonArray("list").get(0).getAsJsonObject().get("IsShowLittleStock").getAsInt());
    }

    @Test
    public void theQrPosterCodesTheProductLinkOfTheShopItIsGiven() throws Exception {
        // ShareImg is a base URL; the poster address is built by appending "2", the sku and a shop
        // code to it.
        String base = data(post("/Product/Product", "sku", "P1001-5")).getAsJsonObject("product").get("ShareImg").getAsString();
        java.awt.image.BufferedImage poster = javax.imageio.ImageIO.read(new java.net.URL(base + "2?sku=P1001-5&shopcode=100001"));
        // Copies every pixel as packed ARGB, row by row, which is the form RGBLuminanceSource
        // takes.
        int[] rgb = poster.getRGB(0, 0, poster.getWidth(), poster.getHeight(), null, 0, poster.getWidth());
        com.google.zxing.BinaryBitmap bits = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(poster.getWidth(), poster.getHeight(), rgb)));
        // ZXing's MultiFormatReader decodes the QR code. Its text must be the product link of the
        // shop code sent, with the sku as productcode.
        assertEquals("http://wd.mallapp.example/100001.html?productcode=P1001-5", new com.google.zxing.MultiFormatReader().decode(bits).getText());
    }

    @Test
    public void productPagesAnswerFromTheData() throws IOException {
        assertEquals(2, data(post("/Product/ProductCUXIAO_V2", "sku", "P1001-5")).getAsJsonArray("serviceList").size());
        // P1001 has market tips to show; P1002 has none.
        JsonObject tips = data(post("/Product/Product", "sku", "P1001")).getAsJsonObject("product"), none = data(post("/Product/Product", "sku", "P1002")).getAsJsonObject("product");
        assertEquals(1, tips.get("IsShowMarketTips").getAsInt());
        assertEquals("开通金卡，领会员专享券", tips.get("MarketTips").getAsString());
        assertEquals(0, none.get("IsShowMarketTips").getAsInt());
        assertEquals("35.00", tips.get("gold_vprice").getAsString());
        // For the spec P1001-10, gold_vprice is the string "0".
        assertEquals("no list price below the spec's own", "0", data(post("/Product/Product", "sku", "P1001-10")).getAsJsonObject("product").get("gold_vprice").getAsString());
        assertTrue(data(post("/Product/GetProductAttributeList", "sku", "P1001")).get("Parameters").getAsString().contains("陕西洛川"));
        assertTrue(data(post("/Product/GetProductDescribe", "sku", "P1001")).get("descriptionUrl").getAsString().startsWith("data:text/html"));
        // Three comments in all, one of them automatic; label 2 narrows the list to one comment.
        JsonObject all = data(post("/Product/ProductComment", "sku", "P1001", "page", "1", "pageSize", "20", "LabelId", "0"));
        assertEquals(3, all.get("recordCount").getAsInt());
        assertEquals(1, all.get("autoCount").getAsInt());
        assertEquals(1, data(post("/Product/ProductComment", "sku", "P1001", "LabelId", "2")).getAsJsonArray("commentlist").size());
        assertEquals(1, data(post("Product/CommentAutoList", "sku", "P1001", "page", "1")).getAsJsonArray("commentlist").size());
        assertEquals(1, data(post("/Product/ProductCommentToImg", "sku", "P1001")).getAsJsonArray("commentlist").size());
        // An unknown sku is refused with a code other than "1".
        assertNotEquals("1", code(post("/Product/ProductComment", "sku", "NONE")));
        assertEquals("小镇鲜果标准", data(post("Standard/Index", "productCode", "P1002", "StyleId", "")).get("title").getAsString());
        // No recommendation for P1001-5 may be its own product, P1001.
        for (com.google.gson.JsonElement e : data(post("/product/ProductRecommend", "skus", "P1001-5")).getAsJsonArray("list"))
            assertNotEquals("P1001", e.getAsJsonObject().get("ProductCode").getAsString());
        String id = login("13766667777", "buy");
        // Two units pass the buy check with code "1". 999 units get code "2" instead of an
        // outright failure.
        assertEquals("1", code(post("/mycart/GetCheckBySku", "sku", "P1002-5", "qty", "2", "userId", id, "buytype", "1", "groupLogId", "", "groupid", "0")));
        assertEquals("2", code(post("/mycart/GetCheckBySku", "sku", "P1002-5", "qty", "999", "userId", id, "buytype", "1")));
        assertEquals("1", code(post("/Product/ArrivalNotice", "UserId", id, "ProductCode", "P1001-10L")));
        assertEquals("1", code(post("/Product/LimitedShopping", "apppushtoken", "dev", "productcode", "P3001-B", "starttime", "13:00")));
        // The same push token, product and start time can set a reminder only once, so the repeat
        // is refused.
        assertNotEquals("1", code(post("/Product/LimitedShopping", "apppushtoken", "dev", "productcode", "P3001-B", "starttime", "13:00")));
    }

    private String address(String token, String phone) throws IOException {
        // Makes a default address (isdefault "1") with type "0". The reply's data string is the
        // new address id, which orders then send as AddressId.
        return post("address/Edit", "login_token", token, "type", "0", "fullname", "张三", "address", "和平路1号", "provinceid", "11", "cityid", "1101",
                "areaid", "110101", "mobilephone", phone, "isdefault", "1").get("data").getAsString();
    }

    @Test
    public void aGroupBuyOrderJoinsTheGroupAtTheGroupPrice() throws IOException {
        String id = login("13788889999", "grp");
        String addr = address("grp", "13788889999");
        // The first open group of deal 1 already has a Number of 2.
        assertEquals(2, data(post("product/GetJoinGroupList", "GroupId", "1", "ProductCode", "P1002-5")).getAsJsonArray("list").get(0).getAsJsonObject().get("Number").getAsInt());
        // The order preview keeps the GroupLogId it was sent.
        assertEquals(1, data(post("/Shopping/OrderInfo/", "login_token", "grp", "buytype", "4", "sku", "P1002-5", "qty", "1", "groupid", "1", "groupLogId", "1"))
                .getAsJsonObject("model").get("GroupLogId").getAsInt());
        JsonObject made = post("/Shopping/success", "login_token", "grp", "AddressId", addr, "buytype", "4", "sku", "P1002-5", "qty", "1", "groupid", "1", "GroupLogId", "1");
        assertEquals("1", code(made));
        String order = data(made).getAsJsonObject("OrderForms").get("ordercode").getAsString();
        assertEquals("29.90", data(made).getAsJsonObject("OrderForms").get("Price").getAsString());
        // A group order that is placed but unpaid leaves the group's Number unchanged.
        assertEquals("an unpaid order takes no seat", 2, data(post("product/GetJoinGroupList", "GroupId", "1")).getAsJsonArray("list").get(0).getAsJsonObject().get("Number").getAsInt());
        // The same token placing the same group order again is refused.
        assertNotEquals("1", code(post("/Shopping/success", "login_token", "grp", "AddressId", addr, "buytype", "4", "sku", "P1002-5", "qty", "1", "groupid", "1", "GroupLogId", "1")));
        JsonObject mine = data(post("GroupActivity/GetMyGroupActivityList", "userid", id, "pageIndex", "1")).getAsJsonArray("GroupList").get(0).getAsJsonObject();
        assertEquals(order, mine.get("ordercode").getAsString());
        assertEquals(0, mine.get("Status").getAsInt());
        // Gson's toString prints JSON numbers bare, so "1,0" also proves that both flags are
        // numbers. String values would print in quotes.
        assertEquals("an unpaid order is paid before it invites", "1,0", mine.get("IsShowPay") + "," + mine.get("IsShowJoinGroup"));
        JsonObject view = data(post("/order/detail", "login_token", "grp", "ordercode", order));
        assertEquals("a group order, not the group's leader", "2|0", view.get("OrderType").getAsString() + "|" + view.get("IsHeadGroup"));
        JsonObject detail = data(post("GroupActivity/GetMyGroupActivityDetails", "UserId", id, "OrderCode", order));
        // Only paid members are listed, so the unpaid order adds no one to the group's single
        // entry.
        assertEquals("an unpaid member is not listed", 1, detail.getAsJsonArray("GroupUserList").size());
        JsonObject section = data(post("GroupActivity/GetGroupActivityList")).getAsJsonArray("GroupActivityList").get(0).getAsJsonObject();
        assertEquals(2, section.getAsJsonArray("GroupList").size());
        // The section has a name, while the second deal's GroupName is empty.
        assertEquals("the section names itself, a deal only its product", "小镇拼团|", section.get("GroupName").getAsString() + "|"
                + section.getAsJsonArray("GroupList").get(1).getAsJsonObject().get("GroupName").getAsString());
        assertEquals(1, data(post("GroupActivity/GetPromoteGroupList", "GroupId", "1")).getAsJsonArray("PromoteGroupList").size());
        JsonObject invite = data(post("GroupActivity/GroupCommend", "OrderCode", order, "shopcode", ""));
        // The invite shows 2 Persons, and IsHasGroup 0 marks the popup for someone joining.
        assertEquals("a joiner's popup says 参团", "2|0", invite.get("Persons") + "|" + invite.get("IsHasGroup"));
        assertEquals("1", code(post("/order/Cancel", "login_token", "grp", "userid", id, "ordercode", order)));
        mine = data(post("GroupActivity/GetMyGroupActivityList", "userid", id, "pageIndex", "1")).getAsJsonArray("GroupList").get(0).getAsJsonObject();
        // The cancelled order stays in the list, marked IsCancel 1, and shows no join button.
        assertEquals("a cancelled group order is masked and invites no one", "1,0", mine.get("IsCancel") + "," + mine.get("IsShowJoinGroup"));
        assertEquals("its seat is free again", 2, data(post("product/GetJoinGroupList", "GroupId", "1")).getAsJsonArray("list").get(0).getAsJsonObject().get("Number").getAsInt());
        // a group whose only member cancels is no longer open, listed or joinable
        String rice = data(post("/Shopping/success", "login_token", "grp", "AddressId", addr, "buytype", "4", "sku", "P2001-5", "qty", "1", "groupid", "2"))
                .getAsJsonObject("OrderForms").get("ordercode").getAsString();
        // Takes the GroupLogId of the group this new order opened, so another user can try to join
        // it below.
        String log = data(post("GroupActivity/GetMyGroupActivityDetails", "UserId", id, "OrderCode", rice)).getAsJsonObject("Group").get("GroupLogId").getAsString();
        post("/order/Cancel", "login_token", "grp", "ordercode", rice);
        JsonObject open = data(post("product/GetJoinGroupList", "GroupId", "2"));
        // The single member's cancel closes the group. It drops from the join list, the list's
        // title switches to the empty-list text, and a later join with its log id gets code "0".
        assertEquals("暂无正在进行的团，快来开团吧|0|0", open.get("title").getAsString() + "|" + open.getAsJsonArray("list").size() + "|"
                + code(post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "4", "sku", "P2001-5", "qty", "1", "groupid", "2", "GroupLogId", log)));
        // GroupStatus 2 marks the cancelled opener's group as closed.
        assertEquals(2, data(post("/order/detail", "login_token", "grp", "ordercode", rice)).get("GroupStatus").getAsInt());
        invite = data(post("GroupActivity/GroupCommend", "OrderCode", rice));
        assertEquals("its invite counts down no more, and says 开团 to its opener", "0|1", invite.get("GroupDown") + "|" + invite.get("IsHasGroup"));
    }

    @Test
    public void aGroupOrderPaidFromTheWalletWaitsForItsGroupAndShowsItsGoodsPrice() throws IOException {
        // VirtualAccountIsEnabled pays the group order from user 2's wallet when it is placed.
        String order = data(post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "4", "sku", "P1002-5", "qty", "1", "groupid", "1", "GroupLogId", "1",
                "VirtualAccountIsEnabled", "true")).getAsJsonObject("OrderForms").get("ordercode").getAsString();
        JsonObject view = data(post("/order/detail", "UserId", "2", "ordercode", order));
        assertEquals("paid while its group is open, it waits and invites", "1|1|待成团", view.get("Status") + "|" + view.get("IsShowJoinGroup") + "|" + view.get("StatusName").getAsString());
        assertEquals("the shop sees it wait for its group, not for shipping", "待成团", data(post("/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", order)).getAsJsonObject("orderInfo").get("statusname").getAsString());
        // Price and HuoPinPrice print as the numbers 29.9, AmountPrice is the text "29.90", and
        // SFK is 0.0. So the wallet covered all of the 29.90 and nothing is left to pay.
        assertEquals("the goods price above the wallet's part", "29.9|29.9|29.90|0.0", view.get("Price") + "|" + view.get("HuoPinPrice") + "|" + view.get("AmountPrice").getAsString() + "|" + view.get("SFK"));
        assertEquals("29.90", data(post("GroupActivity/GetMyGroupActivityList", "userid", "2", "pageIndex", "1")).getAsJsonArray("GroupList").get(0).getAsJsonObject().get("Price").getAsString());
        // The new user's wallet is set directly on the server so that its wallet order can go
        // through.
        server.user(login("13788880000", "last")).addProperty("Amount", "100.00");
        String addr = address("last", "13788880000");
        // This paid member fills group log 1, which moves the first order from waiting for its
        // group to waiting for delivery.
        post("/Shopping/success", "login_token", "last", "AddressId", addr, "buytype", "4", "sku", "P1002-5", "qty", "1", "groupid", "1", "GroupLogId", "1",
                "VirtualAccountIsEnabled", "true");
        assertEquals("its group is full: it waits for delivery", 2, data(post("/order/detail", "UserId", "2", "ordercode", order)).get("Status").getAsInt());
        JsonObject full = data(post("GroupActivity/GetMyGroupActivityDetails", "UserId", "2", "OrderCode", order)).getAsJsonObject("Group");
        // GroupDown prints as 0, and SendStr switches to the text for browsing more groups.
        assertEquals("a full group counts down no more and invites no one", "0|查看更多拼团", full.get("GroupDown") + "|" + full.get("SendStr").getAsString());
        // an unpaid leader's group is not listed; a paid member waits for it until the leader's payment fills it, which moves both on
        String rice = data(post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "4", "sku", "P2001-5", "qty", "1", "groupid", "2"))
                .getAsJsonObject("OrderForms").get("ordercode").getAsString();
        String log = data(post("GroupActivity/GetMyGroupActivityDetails", "UserId", "2", "OrderCode", rice)).getAsJsonObject("Group").get("GroupLogId").getAsString();
        // The opener has not paid, so deal 2 lists no open group at all.
        assertEquals(0, data(post("product/GetJoinGroupList", "GroupId", "2")).getAsJsonArray("list").size());
        // A member can still join the unlisted group by its log id and pay from the wallet.
        String joined = data(post("/Shopping/success", "login_token", "last", "AddressId", addr, "buytype", "4", "sku", "P2001-5", "qty", "1", "groupid", "2",
                "GroupLogId", log, "VirtualAccountIsEnabled", "true")).getAsJsonObject("OrderForms").get("ordercode").getAsString();
        view = data(post("/order/detail", "login_token", "last", "ordercode", joined));
        // The joiner is paid (Status 1), but its group is still open (GroupStatus 0), one person
        // short.
        assertEquals("1|0|还差1人成团", view.get("Status") + "|" + view.get("GroupStatus") + "|" + view.get("GroupStr").getAsString());
        // Funds user 2's wallet so that PayAgain with useAmount "1" can cover the opener's order.
        server.user("2").addProperty("Amount", "100.00");
        assertEquals("1", data(post("/Order/PayAgain", "userId", "2", "orderCode", rice, "useAmount", "1")).get("status").getAsString());
        view = data(post("/order/detail", "UserId", "2", "ordercode", rice));
        // The opener's payment fills the group, so the joiner's order and the opener's both move
        // to Status 2.
        assertEquals("2|2|拼团成功", data(post("/order/detail", "login_token", "last", "ordercode", joined)).get("Status") + "|" + view.get("Status") + "|" + view.get("GroupStr").getAsString());
    }

    @Test
    public void aPreSaleOrderShowsItsBalanceAndStaysUnpaid() throws IOException {
        String id = login("13700001111", "pre");
        String addr = address("pre", "13700001111");
        // Pre-sale orders use buytype "5". Two units are ordered.
        String order = data(post("/Shopping/success", "login_token", "pre", "AddressId", addr, "buytype", "5", "sku", "P3001-S", "qty", "2"))
                .getAsJsonObject("OrderForms").get("ordercode").getAsString();
        JsonObject tail = data(post("/Order/TailOrderDetail/", "userId", id, "orderCode", order, "cardid", "", "couponkeyid", "", "useAmount", "0"));
        // The balance for two units is 238.00, which is 119.00 each; the next test's single unit
        // also has a balance of 119.00.
        assertEquals("238.00", tail.get("TailAmount").getAsString());
        post("/Coupon/PostDraW", "userId", id, "couponId", "1");
        // The coupon just drawn applies to this product at the 238.00 balance, so the list holds
        // one entry.
        JsonArray coupons = data(post("/Order/CouponList", "UserId", id, "productCode", "P3001-S", "price", "238.00", "couponKeyId", "")).getAsJsonArray("list");
        assertEquals(1, coupons.size());
        String key = coupons.get(0).getAsJsonObject().get("Id").getAsString();
        assertEquals(1, data(post("Order/GetVoucherCount", "UserId", id, "productCode", "P3001-S", "price", "238.00")).get("CouponCount").getAsInt());
        // The balance is submitted with the coupon and without the wallet.
        JsonObject star = data(post("/Order/SucessStarOrder", "userid", id, "orderCode", order, "couponkeyid", key, "cardid", "", "useAmount", "0")).getAsJsonObject("OrderForms");
        // The coupon takes 10 off the balance: 238.00 - 10 = 228.00.
        assertEquals("228.00", star.get("Price").getAsString());
        // orderstate "1" means the balance is still unpaid after submitting.
        assertEquals("1", star.get("orderstate").getAsString());
        // Another user asking for this order's balance is refused.
        assertNotEquals("1", code(post("/Order/TailOrderDetail/", "userId", "1", "orderCode", order)));

        // User 1 starts with 120.00 in its wallet, which the next test spends.
        assertEquals("120.00", data(post("/User/MyCost", "UserId", "1")).getAsJsonObject("jsonData").get("Amount").getAsString());
        // The pay password is checked as an MallRoutes.md5 hash, like the login password.
        assertEquals("1", data(post("/User/ValidatePass", "userid", "1", "payPass", MallRoutes.md5("123456"))).get("status").getAsString());
        assertNotEquals("1", code(post("/User/ValidatePass", "userid", "1", "payPass", MallRoutes.md5("000000"))));
        // Modify with type "1" changes the receiver and address, and the order detail then shows
        // the new receiver.
        assertEquals("1", code(post("/order/Modify", "userid", id, "OrderCode", order, "type", "1", "Receiver", "李四", "MobilePhone", "13700001111",
                "Province", "江省", "City", "江城市", "Area", "和平区", "Address", "青山路2号")));
        assertEquals("李四", data(post("/order/detail", "login_token", "pre", "ordercode", order)).get("Receiver").getAsString());
    }

    /**
     * Reads the wallet balance as the text that MyCost returns under jsonData, for example
     * "35.50".
     */
    private String wallet(String userId) throws IOException {
        return data(post("/User/MyCost", "UserId", userId)).getAsJsonObject("jsonData").get("Amount").getAsString();
    }

    @Test
    public void theBalanceShowsTheDepositTakesTheWalletOnlyWhenOnAndIsPaidWhenCovered() throws IOException {
        // With the wallet off, the preset order shows a deposit of 50.00 worth 60.00, takes
        // nothing from the wallet, and leaves a balance of 119 to pay.
        JsonObject off = data(post("/Order/TailOrderDetail/", "userId", "2", "orderCode", "20261215004", "useAmount", "0"));
        assertEquals("50.00", off.get("StarAmount").getAsString());
        assertEquals("60.00", off.get("StarDisAmount").getAsString());
        assertEquals(0, off.get("AmountPrice").getAsDouble(), 0);
        assertEquals(119, off.get("PayPrice").getAsDouble(), 0);
        assertEquals("", off.get("AmountDisStar").getAsString());
        // With the wallet on, user 2's 35.50 is taken: 119 - 35.5 = 83.5 left to pay.
        JsonObject on = data(post("/Order/TailOrderDetail/", "userId", "2", "orderCode", "20261215004", "useAmount", "1"));
        assertEquals(35.5, on.get("AmountPrice").getAsDouble(), 0.001);
        assertEquals(83.5, on.get("PayPrice").getAsDouble(), 0.001);
        JsonObject star = data(post("/Order/SucessStarOrder", "userid", "2", "orderCode", "20261215004", "useAmount", "1")).getAsJsonObject("OrderForms");
        assertEquals("83.50", star.get("Price").getAsString());
        // The balance is only partly covered, so the order stays unpaid at state "1".
        assertEquals("1", star.get("orderstate").getAsString());
        // Submitting with the wallet on empties user 2's wallet to 0.00.
        assertEquals("0.00", wallet("2"));
        // Submitting the same order again with the wallet off gives the 35.50 back to the wallet.
        data(post("/Order/SucessStarOrder", "userid", "2", "orderCode", "20261215004", "useAmount", "0"));
        assertEquals("35.50", wallet("2"));

        // the shop owner's coupon (10) and wallet (120.00) cover the balance of 119.00 whole: it is paid
        String addr = post("address/Edit", "UserId", "1", "type", "0", "fullname", "王丽", "address", "青山路6号", "provinceid", "11", "cityid", "1101",
                "areaid", "110101", "mobilephone", "13800000001").get("data").getAsString();
        // starbuy "1" is sent on this pre-sale order, and its balance is 119.00.
        String order = data(post("/Shopping/success", "UserId", "1", "AddressId", addr, "buytype", "5", "starbuy", "1", "sku", "P3001-S", "qty", "1"))
                .getAsJsonObject("OrderForms").get("ordercode").getAsString();
        post("/Coupon/PostDraW", "userId", "1", "couponId", "1");
        // The same name and value pairs are passed as the varargs array to both coupon-list calls.
        String[] coupons = {"UserId", "1", "productCode", "P3001-S", "price", "119.00"};
        String key = data(post("/Order/CouponList", coupons)).getAsJsonArray("list").get(0).getAsJsonObject().get("Id").getAsString();
        JsonObject paid = data(post("/Order/SucessStarOrder", "userid", "1", "orderCode", order, "couponkeyid", key, "useAmount", "1")).getAsJsonObject("OrderForms");
        // 119.00 - 10 = 109.00 comes from the wallet, which covers it whole, so orderstate becomes
        // "2".
        assertEquals("2", paid.get("orderstate").getAsString());
        // 120.00 - 109.00 = 11.00 is left in user 1's wallet.
        assertEquals("11.00", wallet("1"));
        // The coupon that was used no longer appears for the same product and price.
        assertEquals(0, data(post("/Order/CouponList", coupons)).getAsJsonArray("list").size());
        JsonObject detail = data(post("/order/detail", "UserId", "1", "ordercode", order));
        // AmountPrice in the order detail is 109.00, the part the wallet paid of the balance, and
        // Status reads 2.
        assertEquals("what the wallet paid of the order counts its balance's part", "2|109.00", detail.get("Status") + "|" + detail.get("AmountPrice").getAsString());
    }
}
