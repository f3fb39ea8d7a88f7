package com.pellemex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Checks the rules of the stand-in backend's ShopRoutes (seed shop owner 1 and user 2) and some of StubServer's shopping rules. */
public class ShopRoutesTest extends ServerTestBase {
    private static final String OWNER = "owner-token", USER = "user-token";

    @Before
    public void setUp() throws IOException {
        assertEquals("1", code(post(OWNER, "/Account/UserLoginByMobile", "UserName", "13800000001", "Password", "e10adc3949ba59abbe56e057f20f883e")));
        assertEquals("1", code(post(USER, "/Account/UserLoginByMobile", "UserName", "13900000002", "Password", "e10adc3949ba59abbe56e057f20f883e")));
    }

    private JsonObject post(String token, String path, String... kv) throws IOException {
        return form(token, path, kv);
    }

    /** The reply's data, once its code says it succeeded. */
    protected static JsonObject data(JsonObject reply) {
        assertEquals(reply.toString(), "1", code(reply));
        return reply.getAsJsonObject("data");
    }

    @Test
    public void backOfficeChangesAreReadBack() throws IOException {
        assertEquals("1", code(post(OWNER, "/UserCenter/SaveInfo/", "shopid", "1", "shopname", "新店名", "shopremark", "欢迎光临")));
        assertEquals("新店名", data(post(OWNER, "/Shop/GetBasic", "ShopId", "1")).get("ShopName").getAsString());
        assertEquals("欢迎光临", data(post(OWNER, "/Shop/GetBasic", "ShopId", "1")).get("Remark").getAsString()); // 店铺备注 reads back what was saved
        assertEquals("欢迎光临", data(post(OWNER, "/Shop/ShopInfo", "shopid", "1")).get("ShopRemarks").getAsString());
        assertNotEquals("1", code(post(OWNER, "/Shop/ShopInfo", "shopid", "99")));

        assertNotEquals("1", code(post(OWNER, "/Shop/Lee", "ShopId", "1", "ReasonType", "9")));
        assertEquals("1", code(post(OWNER, "/Shop/Lee", "ShopId", "1", "ReasonType", "2", "Reason", "搬家")));
        assertEquals(0, data(post(OWNER, "/Shop/GetLee", "ShopId", "1")).get("Status").getAsInt()); // under review
        assertEquals("1", code(post(OWNER, "/Shop/CancelCloseShop", "ShopId", "1")));
        assertEquals(-1, data(post(OWNER, "/Shop/GetLee", "ShopId", "1")).get("Status").getAsInt()); // may apply again

        JsonArray cards = post(OWNER, "GiftCard/List", "ShopId", "1", "t", "").getAsJsonArray("data");
        String id = cards.get(0).getAsJsonObject().get("Id").getAsString();
        assertEquals("1", code(post(OWNER, "GiftCard/Del", "ShopId", "1", "Id", id)));
        assertNotEquals("1", code(post(OWNER, "GiftCard/Detail", "ShopId", "1", "Id", id)));
    }

    /** The adviser's figures for today count today's paid orders alone, over a week's chart; a channel row counts its shops' orders. */
    @Test
    public void adviserAndChannelFiguresCountOrders() throws IOException {
        JsonObject today = data(post(OWNER, "UserCenter/Analysis", "ShopId", "1"));
        assertEquals("0", today.get("OrderCount").getAsString());
        assertEquals("0.00", today.get("OrderAmount").getAsString());
        assertEquals(7, today.get("DateList").getAsString().split(",").length);
        for (com.google.gson.JsonElement row : data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "1")).getAsJsonArray("list"))
            assertEquals("0", row.getAsJsonObject().get("StatisticsCount").getAsString());
        // shop 3's channel (shop 1) paid its three orders before today: the 日销量 tab (dateTag 1) counts none of them
        assertEquals("227.80", data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "3")).get("StatisticsPrice").getAsString());
        assertEquals("0.00", data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "3", "dateTag", "1")).get("StatisticsPrice").getAsString());
        // a tab's span stands over the old dates the app sends along: 月销量 (dateTag 2) after 日销量 counts a month back to today
        String day = java.time.LocalDate.now().toString(), tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        assertEquals(data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "3", "startDate", java.time.LocalDate.now().minusMonths(1).toString(), "endDate", day)).get("StatisticsPrice"),
                data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "3", "dateTag", "2", "startDate", day, "endDate", tomorrow)).get("StatisticsPrice"));
        assertEquals("108.90", data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "3", "startDate", "2026-12-01", "endDate", "2026-12-10")).get("StatisticsPrice").getAsString());
        assertEquals("0.00", data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "3", "loginName", "13800000002")).get("StatisticsPrice").getAsString()); // no channel shop of that code
        assertEquals("108.90", data(post(OWNER, "Shop/ChannelShopStatistics", "FatherShopId", "3", "startDate", "2026-12-01", "endDate", "2026-12-10"))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("sumprice").getAsString());
        // a channel shop's 商品统计 shows ProductCount as 订单数: shop 1's three paid orders, over four products
        JsonObject products = data(post(OWNER, "Shop/ChannelProductStatistics", "ShopId", "1"));
        assertEquals("3", products.get("ProductCount").getAsString());
        assertEquals(4, products.getAsJsonArray("list").size());
        // the statistics' date search keeps the orders placed within it: shop 1's of 2026-12-01 and 2026-12-10
        assertEquals("2", data(post(OWNER, "Shop/MyStatistics", "ShopId", "1", "startDate", "2026-12-01", "endDate", "2026-12-10")).get("OrderCount").getAsString());
        assertEquals("108.90", data(post(OWNER, "Shop/MyStatistics", "ShopId", "1", "startDate", "2026-12-01", "endDate", "2026-12-10")).get("Price").getAsString());
        assertEquals(2, post(OWNER, "UserCenter/MarketCount", "shopid", "1", "staDate", "2026-12-01", "endDate", "").getAsJsonArray("data").size());
    }

    /** 家族金卡 groups my direct shops' own shops under each: shop 3's is shop 1 (王店长) over shop 2 (赵店长). */
    @Test
    public void communityFamilyListsTheShopsUnderEachDirectShop() throws IOException {
        JsonObject family = data(post(OWNER, "/UserCenter/My_Community", "ShopId", "3"));
        assertEquals(1, family.get("OtherCount").getAsInt());
        JsonObject group = family.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("王店长", group.get("F_PersonName").getAsString());
        assertEquals("赵店长", group.getAsJsonArray("ChildList").get(0).getAsJsonObject().get("PersonName").getAsString());
    }

    @Test
    public void withdrawalLowersBalanceOrIsRefused() throws IOException {
        assertEquals(860.0, data(post(OWNER, "UserCenter/Cash", "ShopId", "1")).get("Amount").getAsDouble(), 0.001);
        assertNotEquals("1", code(post(OWNER, "UserCenter/ApplyCash", "shopId", "1", "amount", "1000")));
        assertEquals("1", code(post(OWNER, "UserCenter/ApplyCash", "shopId", "1", "amount", "60")));
        assertEquals(799.0, data(post(OWNER, "UserCenter/Cash", "ShopId", "1")).get("Amount").getAsDouble(), 0.001); // 60 and the 1元 fee below 100
        assertEquals("0", data(post(OWNER, "UserCenter/Cash", "ShopId", "1")).get("IsOk").getAsString()); // 每月可提现一次
        assertNotEquals("1", code(post(OWNER, "UserCenter/ApplyCash", "shopId", "1", "amount", "10")));
        assertNotEquals("1", code(post(OWNER, "UserCenter/ApplyCash", "shopId", "2", "amount", "1")));

        assertEquals("1", code(post(OWNER, "UserCenter/SetPwd", "ShopId", "1", "account", "", "pwd", "654321")));
        assertNotEquals("1", code(post(OWNER, "UserCenter/SetPwd", "ShopId", "1", "account", "000000", "pwd", "111111")));
    }

    /** The shop's order detail shows the balance the order used, not its whole price, and a pre-sale order's deposit, its offset and what is left. */
    /** The order list's menus (Vk): 我的订单 lists the shop's own orders, 渠道订单 its lower shops', 全部订单 both; shop 3 sells none itself. */
    @Test
    public void shopOrderMenusListOwnOrChannelOrders() throws IOException {
        assertEquals(0, post(OWNER, "/SupplierOrder/OrderList", "shopId", "3", "Vk", "w").getAsJsonArray("data").size());
        assertEquals(4, post(OWNER, "/SupplierOrder/OrderList", "shopId", "3", "Vk", "q").getAsJsonArray("data").size());
        assertEquals(4, post(OWNER, "/SupplierOrder/OrderList", "shopId", "3", "Vk", "b").getAsJsonArray("data").size());
        assertEquals(0, post(OWNER, "/SupplierOrder/OrderList", "shopId", "1", "Vk", "q").getAsJsonArray("data").size());
        assertEquals("1", code(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "3", "ordercode", "20261201001"))); // a channel order opens
        assertEquals("1", code(post("", "/order/detail", "UserId", "4", "ordercode", "20261201001"))); // by its row too, for shop 3's owner
        assertEquals("店铺主: the order's shop", "13800000001",
                post(OWNER, "/SupplierOrder/OrderList", "shopId", "3", "Vk", "q").getAsJsonArray("data").get(0).getAsJsonObject().get("loginname").getAsString());
    }

    @Test
    public void shopOrderDetailShowsTheBalanceUsed() throws IOException {
        JsonObject info = data(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", "20261201001")).getAsJsonObject("orderInfo");
        assertEquals("0.00", info.get("AmountPrice").getAsString());
        assertEquals("69.00", info.get("TotalPrice").getAsString());
        assertEquals("no freight, as money", "0.00", info.get("transferprice").getAsString());
        assertEquals("中通快递|快件已到达【江城和平营业部】，正在派送", info.get("ReceiverCompany").getAsString() + "|" + info.get("LogisticsMsg").getAsString()); // the parcel's carrier and last trace line
        JsonObject pre = data(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", "20261215004")).getAsJsonObject("orderInfo");
        assertEquals("60.00", pre.get("StarDisAmount").getAsString());
        assertEquals("119.00", pre.get("TailAmount").getAsString());
        assertEquals("119.00", pre.get("TailPayPrice").getAsString());
        assertEquals("1", code(post(OWNER, "/order/Modify", "userid", "1", "OrderCode", "20261215004", "Receiver", "王丽", "MobilePhone", "13800000001", "Address", "和平路18号"))); // the shop's owner
        assertEquals("定金不退，该订单不能取消", post("", "/SupplierOrder/OrderCancel", "ordercode", "20261215004").getAsJsonObject("state").get("error").getAsString());
        String unpaid = data(post(USER, "/Shopping/success", "AddressId", "1", "buytype", "1", "sku", "P2001-5", "qty", "1")).getAsJsonObject("OrderForms").get("ordercode").getAsString();
        assertEquals("true", data(post("", "/SupplierOrder/OrderCancel", "ordercode", unpaid)).get("result").getAsString()); // the screen sends the code alone
        String two = data(post(USER, "/Shopping/success", "AddressId", "1", "buytype", "1", "sku", "P1002-5", "qty", "2")).getAsJsonObject("OrderForms").get("ordercode").getAsString();
        JsonObject twoInfo = data(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", two)).getAsJsonObject("orderInfo");
        assertEquals("its freight and its goods' total", "8.00|59.80", twoInfo.get("transferprice").getAsString() + "|" + twoInfo.get("TotalPrice").getAsString());
        assertEquals("newest first", two, post(OWNER, "/SupplierOrder/OrderList", "ShopId", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("ordercode").getAsString());
    }

    /** An order the wallet paid counts what it cost in the shop's sales: 今日销售, 渠道统计's 日销量, and 商品统计's 销售额 as its 交易额. */
    @Test
    public void aWalletPaidOrderCountsWhatItCost() throws IOException {
        String address = post(OWNER, "address/Edit", "fullname", "王丽", "address", "和平路18号", "mobilephone", "13800000001", "areaid", "110101").get("data").getAsString();
        JsonObject paid = data(post(OWNER, "/Shopping/success", "AddressId", address, "buytype", "1", "sku", "P1002-5", "qty", "1", "VirtualAccountIsEnabled", "true"));
        assertEquals("2", paid.getAsJsonObject("OrderForms").get("orderstate").getAsString()); // the wallet paid 29.90 and 8.00 freight whole
        assertEquals("37.90", data(post(OWNER, "Shop/GetBankMoney", "ShopId", "1")).getAsJsonObject("TodayTasked").get("SalesTasked").getAsString());
        assertEquals("37.90", data(post(OWNER, "Shop/ChannelStatistics", "ShopId", "3", "dateTag", "1")).get("StatisticsPrice").getAsString());
        assertEquals("265.70", data(post(OWNER, "Shop/ChannelProductStatistics", "ShopId", "1")).get("Price").getAsString());
        String code = paid.getAsJsonObject("OrderForms").get("ordercode").getAsString(), today = java.time.LocalDate.now().toString();
        JsonObject info = data(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", code)).getAsJsonObject("orderInfo");
        assertTrue("paid now", info.get("PayTime").getAsString().startsWith(today));
        assertEquals("paid by the wallet, as the buyer's detail says", "余额支付", info.get("PaymentType").getAsString());
        post(OWNER, "/Shopping/success", "AddressId", address, "buytype", "1", "sku", "P1002-5", "qty", "1", "VirtualAccountIsEnabled", "true"); // a second order today
        String days = "";
        for (com.google.gson.JsonElement e : data(post(OWNER, "Shop/GetBankMoney", "ShopId", "1")).getAsJsonArray("List"))
            days += e.getAsJsonObject().get("DateStr").getAsString() + " " + e.getAsJsonObject().get("SalesTasked").getAsString() + "|";
        assertEquals("a row a day with its total, newest first", today + " 75.80|2026-12-10 39.90|2026-12-01 69.00|2026-11-28 118.90|", days);
    }

    @Test
    public void membershipPurchaseStaysUnpaid() throws IOException {
        JsonObject reply = post(USER, "/Shop/CreateShopBuyVip", "ShopId", "1", "UserId", "2", "Mobile", "13900000002", "v", "v2");
        String pfId = code(reply); // the new contract id comes in state.returnCode
        JsonObject contract = data(post(USER, "Shop/GetLevelUpNewBy", "Id", pfId));
        assertEquals("0", contract.get("StatusId").getAsString());
        assertEquals("0.00", contract.get("PaidPrice").getAsString());
        assertNotEquals("1", code(post(USER, "/WXPay/ContractWxPay", "OrderCode", pfId)));
        assertNotEquals("1", code(post(USER, "/Shop/GenerateShop", "Id", pfId)));
        assertNotEquals("1", code(post(USER, "/Shop/IsAgainLogin", "PayId", pfId, "Mobile", "13900000002")));
        assertEquals("0", data(post("", "/Account/UserLoginBySystem", "UserId", "2")).get("UserRatingId").getAsString());
        assertNotEquals("1", code(post(USER, "Shop/GetLevelUpNewBy", "Id", "no-such")));
    }

    /** A level's page hands the app that level's product code; the buy screen and the order take the level and price from it. */
    @Test
    public void aMembershipIsSoldAtTheLevelOfItsPage() throws IOException {
        String buyUrl = data(post(USER, "/Shop/ShopVipBuy", "level", "2", "mobile", "13900000002")).get("BuyUrl").getAsString();
        assertTrue(page(buyUrl + "&typeid=1").contains("javaPassValue('3', 'VIP2')"));
        JsonObject buy = data(post("", "/Shop/CreateShopBuy", "ProductCode", "VIP2"));
        assertEquals("卓越店主|¥399.00", buy.get("str2").getAsString() + "|" + buy.get("str3").getAsString());
        String pfId = code(post(USER, "/Shop/CreateShopBuyVip", "ShopId", "1", "UserId", "2", "FullName", "李明", "Mobile", "13900000002", "v", "v3"));
        JsonObject contract = data(post(USER, "Shop/GetLevelUpNewBy", "Id", pfId));
        assertEquals("2|399.00", contract.get("UserRatingId").getAsString() + "|" + contract.get("JoinPrice").getAsString());
        post(OWNER, "/Shop/ShopVipBuy", "level", "2", "mobile", "13800000001");
        String own = code(post(OWNER, "/Shop/CreateShopBuyVip", "ShopId", "1", "UserId", "1", "Mobile", "13800000001", "v", "v2"));
        assertEquals("an owner's is granted by his shop's superior", "江城运营中心", data(post(OWNER, "Shop/GetLevelUpNewBy", "Id", own)).get("FatherShop").getAsString());
    }

    /** A contract's first party (PersonName) is the shop that made it, its second (FullName) the new party, with the login name the form gave; the next name given is another. */
    @Test
    public void aContractNamesTheCreatingShopFirst() throws IOException {
        String name = data(post(OWNER, "/Shop/JsGenerateNewLoginName", "FatherShopId", "1")).get("LoginName").getAsString();
        String pfId = code(post(OWNER, "/Shop/createPact", "ShopId", "1", "FullName", "孙小园", "Mobile", "13700000009", "UserRatingId", "3", "LoginName", name));
        JsonObject c = data(post(OWNER, "/Shop/PactDeal", "Id", pfId, "UserRatingId", "3"));
        assertEquals("王店长|孙小园|" + name, c.get("PersonName").getAsString() + "|" + c.get("FullName").getAsString() + "|" + c.get("LoginName").getAsString());
        assertNotEquals(name, data(post(OWNER, "/Shop/JsGenerateNewLoginName", "FatherShopId", "1")).get("LoginName").getAsString());
    }

    /** Shop 3's owner is at rating 0, which a new contract offers every level below, the nearest first; its channel shop (1) counts at its level. */
    @Test
    public void aRatingZeroShopContractsEveryLevelAndCountsItsChannelShops() throws IOException {
        assertEquals("0", data(post("", "/Shop/GetBasic", "ShopId", "3")).get("UserRatingId").getAsString());
        JsonArray levels = data(post("", "/Shop/PactDeal", "Id", "0", "UserRatingId", "0")).getAsJsonArray("UserRatings");
        assertEquals("3 金牌", levels.size() + " " + levels.get(0).getAsJsonObject().get("UserRatingName").getAsString());
        String counts = "";
        for (com.google.gson.JsonElement e : data(post("", "Shop/ChannelShops_Total", "ShopId", "3")).getAsJsonArray("Statistics")) counts += e.getAsJsonObject().get("ShopCount").getAsString();
        assertEquals("010", counts);
        JsonArray all = data(post("", "Shop/ChannelShops_List", "ShopId", "3", "allchannel", "1", "sort", "sort15")).getAsJsonArray("ListData"); // every level below, the newest first
        assertEquals("2 13800000002", all.size() + " " + all.get(0).getAsJsonObject().get("LoginName").getAsString());
        assertEquals(0, data(post("", "Shop/ChannelShops_List", "ShopId", "3", "loginname", "100009")).getAsJsonArray("ListData").size()); // a code that matches no shop
    }

    /** A verified card (Status "1") is changed only once the owner has proved the name; a shop with no card gets the form ("-10"). */
    @Test
    public void aVerifiedCardChangesAfterTheNameIsProved() throws IOException {
        assertEquals("-10", data(post(OWNER, "/UserCenter/BankApply", "shopid", "2")).get("Status").getAsString());
        assertEquals("1", data(post(OWNER, "/UserCenter/BankApply", "shopid", "1")).get("Status").getAsString());
        String[] card = {"shopid", "1", "bankcode", "SCB", "bankname", "山城银行", "cardno", "6222000033334444", "account_name", "王丽", "account_idcard", "360102198801010021"};
        assertNotEquals("1", code(post(OWNER, "UserCenter/SaveBank", card)));
        assertEquals("1", code(post(OWNER, "UserCenter/VerifyName", "ShopId", "1", "Name", "王丽")));
        assertEquals("1", code(post(OWNER, "UserCenter/SaveBank", card)));
        assertEquals("6222000033334444", data(post(OWNER, "/UserCenter/BankApply", "shopid", "1")).get("CardNo").getAsString());
    }

    /** The team invite names the shop of the shop code it is sent; the discount list sends the levels' rates, the shop orders their ship time. */
    @Test
    public void inviteRatesAndShipTimeComeFromTheData() throws IOException {
        assertEquals("小镇优选店", data(post("", "shop/NowCommend", "shopcode", "100001")).get("SendContent").getAsString());
        JsonObject rice = null;
        for (com.google.gson.JsonElement e : post(OWNER, "/Product/MJProducts", "ShopId", "1", "StyleName", "大米", "Page", "1").getAsJsonArray("data")) rice = e.getAsJsonObject();
        assertEquals("18|12|5|3.45", rice.get("urp_1").getAsString() + "|" + rice.get("urp_2").getAsString() + "|" + rice.get("urp_3").getAsString() + "|" + rice.get("urp_3_money").getAsString());
        assertEquals("", rice.get("sPrice").getAsString()); // no flash sale sells rice: no second price
        JsonObject info = data(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", "20261201001")).getAsJsonObject("orderInfo");
        assertEquals("2026-12-01 16:05:00", info.get("DeliveryTime").getAsString());
    }

    @Test
    public void favouritesAndCouponsAreShared() throws IOException {
        JsonArray favs = data(post(USER, "/ProductCollection/MyCollection", "UserId", "2")).getAsJsonArray("dataList");
        assertEquals("P1001-5", favs.get(0).getAsJsonObject().get("ProductCode").getAsString());
        assertEquals(0, data(post(USER, "/ProductCollection/MyCollection", "UserId", "2", "pageIndex", "2")).getAsJsonArray("dataList").size()); // page 2 follows page 1
        assertEquals("1", code(post(USER, "/MyCart/AddMoreItem", "UserId", "2", "skus", "P1001-5")));
        assertTrue(post(USER, "/MyCart/Index/").toString().contains("P1001-5"));
        assertEquals(0, data(post(USER, "/ProductCollection/CancelCollection", "UserId", "2", "productCodeStr", "P1001-5")).getAsJsonArray("dataList").size());

        assertEquals("1", code(post(OWNER, "/Coupon/PostDraW", "userId", "1", "couponId", "1")));
        JsonArray held = data(post(OWNER, "/coupon/coupons", "type", "1")).getAsJsonArray("list");
        assertEquals(1, held.size());
        assertEquals(1, held.get(0).getAsJsonObject().get("CouponId").getAsInt());
    }

    @Test
    public void productPageShowsGroupAndDepositAndOrdersCarryIt() throws IOException {
        JsonObject group = data(post(USER, "/Product/Product", "sku", "P1002-5")).getAsJsonObject("product");
        assertEquals(1, group.get("IsShowGroup").getAsInt());
        assertEquals("1", group.get("GroupId").getAsString());
        JsonObject pre = data(post(USER, "/Product/Product", "sku", "P3001-S")).getAsJsonObject("product");
        assertEquals("1", pre.get("ProductType").getAsString());
        assertEquals("50.00", pre.get("StarAmout").getAsString());
        assertEquals("0", data(post(USER, "/Product/Product", "sku", "P1001-5")).getAsJsonObject("product").get("ProductType").getAsString());

        String order = data(post(USER, "/Shopping/success", "AddressId", "1", "buytype", "1", "sku", "P3001-S", "qty", "1"))
                .getAsJsonObject("OrderForms").get("ordercode").getAsString();
        JsonObject row = data(post(USER, "/order/MyOrders", "keyword", order)).getAsJsonArray("OrderList").get(0).getAsJsonObject();
        assertEquals("1", row.get("IsDeposit").getAsString());
        assertEquals("6", row.get("OrderType").getAsString());
    }

    @Test
    public void newUserIdNeverRepeatsAfterCancellation() throws IOException {
        assertEquals("1", code(post("", "/Account/Cancellation", "UserId", "1")));
        assertEquals("1", code(post("", "/Account/GetPhoneCode", "phone", "13712345678")));
        JsonObject u = data(post("", "/Account/UserLoginByMobileCode", "UserName", "13712345678", "Code", server.smsCode("13712345678")));
        assertEquals("5", u.get("Userid").getAsString());
        assertEquals("1", code(post("", "/Account/Cancellation", "UserId", "5")));
        post("", "/Account/GetPhoneCode", "phone", "13712345678");
        assertEquals("the largest id once given is not given again", "6", data(post("", "/Account/UserLoginByMobileCode", "UserName", "13712345678", "Code", server.smsCode("13712345678"))).get("Userid").getAsString());
    }

    @Test
    public void aChannelShopsPasswordIsResetByItsUpperShopOnly() throws IOException {
        String md5 = "e10adc3949ba59abbe56e057f20f883e";
        assertNotEquals("1", code(post("", "/Account/UserLoginByMobile", "UserName", "13800000002", "Password", md5)));
        assertEquals("-2", code(post(OWNER, "/Shop/JsResetPwd", "LoginKey", "123456", "OperationId", "2", "shopId", "2")));
        assertEquals("1", code(post(OWNER, "/Shop/JsResetPwd", "LoginKey", "123456", "OperationId", "1", "shopId", "2")));
        assertEquals("1", code(post("", "/Account/UserLoginByMobile", "UserName", "13800000002", "Password", md5)));
    }

    /** A channel shop's details name its state in words, and the contract list each contract's type. */
    @Test
    public void channelShopStateAndContractTypeAreWords() throws IOException {
        assertEquals("营业中", data(post(OWNER, "Shop/ShowWitkey", "ShopId", "1")).get("Status").getAsString());
        assertEquals("1", code(post(OWNER, "/Shop/Lee", "ShopId", "1", "ReasonType", "2", "Reason", "搬家")));
        assertEquals("关店审核中", data(post(OWNER, "Shop/ShowWitkey", "ShopId", "1")).get("Status").getAsString());
        JsonObject contract = data(post(OWNER, "Shop/compact", "ShopId", "1", "pageIndex", "1")).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("赵强 新开", contract.get("FullName").getAsString() + " " + contract.get("PFTypeText").getAsString());
    }

    @Test
    public void anAnswerGoesToTheQuestionItsPidNames() throws IOException {
        assertEquals("1", code(post(USER, "/Question/AddAnswer", "UserId", "2", "Context", "菜市场门口的包子铺", "Pid", "951")));
        assertEquals(2, data(post(USER, "/Question/QuestionDetail", "MessId", "951")).getAsJsonArray("AnswerList").size());
        assertNotEquals("1", code(post(USER, "/Question/AddAnswer", "UserId", "2", "Context", "菜市场门口的包子铺", "Pid", "999")));
    }

    /** The Q&A list shows each question's first answer with that answer's 有用 count (LikeNum). */
    @Test
    public void theQuestionListCountsTheShownAnswersLikes() throws IOException {
        JsonObject q = data(post(USER, "/Question/Questionlist", "page", "1")).getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals("早市东头的豆浆油条很地道。 3", q.get("Answer").getAsString() + " " + q.get("LikeNum").getAsInt());
    }

    /** The Q&A search sends a title and no user: the questions whose title holds it, a page of ten; without a title it is a user's own list. */
    @Test
    public void theQuestionSearchListsTitlesHoldingTheWord() throws IOException {
        JsonArray found = data(post("", "/Question/MyQuestionList", "title", "快递", "page", "1")).getAsJsonArray("list");
        assertEquals("1|953", found.size() + "|" + found.get(0).getAsJsonObject().get("MessID").getAsString());
        assertEquals(2, data(post("", "/Question/MyQuestionList", "title", "", "page", "1")).getAsJsonArray("list").size());
        assertEquals(0, data(post("", "/Question/MyQuestionList", "title", "快递", "page", "2")).getAsJsonArray("list").size());
        assertEquals("2", code(post("", "/Question/MyQuestionList", "page", "1")));
    }

    /** The next level follows the app's order 金卡 3, 卓越 2, 金牌 1; the top has none. */
    @Test
    public void aShopUpgradesToTheLevelAboveItsOwn() throws IOException {
        JsonObject up = data(post(OWNER, "Shop/GetLevelUpNew", "shopid", "1"));
        assertEquals("升级为金牌|999.00", up.get("LevelUPStr").getAsString() + "|" + up.get("JoinPrice").getAsString());
        JsonObject gold = data(post("", "Shop/GetLevelUpNew", "shopid", "2"));
        assertEquals("升级为卓越店主|399.00", gold.get("LevelUPStr").getAsString() + "|" + gold.get("JoinPrice").getAsString());
        String pfId = data(post(OWNER, "/Shop/CreateLevelUpNew", "ShopId", "1")).get("PfId").getAsString();
        JsonObject contract = data(post(OWNER, "Shop/GetLevelUpNewBy", "Id", pfId));
        assertEquals("a 金牌 is granted by the head company", "1|小镇平台自营|王店长", contract.get("UserRatingId").getAsString() + "|" + contract.get("FatherShop").getAsString() + "|" + contract.get("FullName").getAsString());
        assertEquals(pfId, data(post(OWNER, "Shop/GetLevelUpNew", "shopid", "1")).get("PfId").getAsString());
        String renew = data(post(OWNER, "/Shop/RenewShopContract", "ShopId", "1")).get("PFId").getAsString();
        assertEquals("a renewal by the shop's superior", "江城运营中心", data(post(OWNER, "Shop/GetLevelUpNewBy", "Id", renew)).get("FatherShop").getAsString());
        assertEquals("1|1", data(post(OWNER, "/shop/CheckLevelup", "shopid", "1")).get("LevelupStatus").getAsString() + "|" + data(post(OWNER, "/Shop/GetStatistics", "ShopId", "1")).get("levelUp").getAsString());

        server.shop("1").addProperty("UserRatingId", 1);
        assertEquals("0|0", data(post(OWNER, "/shop/CheckLevelup", "shopid", "1")).get("LevelupStatus").getAsString() + "|" + data(post(OWNER, "/Shop/GetStatistics", "ShopId", "1")).get("levelUp").getAsString());
        assertNotEquals("1", code(post(OWNER, "Shop/GetLevelUpNew", "shopid", "1")));
    }

    /** The shop card's contract ends DaysLeft (30) days from now and started a whole year before, as the Mine card counts it. */
    @Test
    public void theShopCardsContractRunsToDaysLeftFromNow() throws IOException {
        JsonObject card = data(post(OWNER, "/Shop/GetStatistics", "ShopId", "1"));
        java.time.LocalDate end = java.time.LocalDate.now().plusDays(30);
        assertEquals(end.minusYears(1) + "|" + end, card.get("StartDate").getAsString() + "|" + card.get("EndDate").getAsString());
    }

    @Test
    public void headlineArtisanAndShopPagesAreServedFromTheData() throws IOException {
        assertTrue(page("http://127.0.0.1:" + server.port() + "/Headlines/WeekNewsDetail?messid=971").contains("本地农户带来当季鲜果和年货"));
        assertTrue(data(post("", "/Artisan/Detail", "messid", "981")).get("Context").getAsString().contains("一根竹子劈成百条竹篾"));
        assertTrue(page(data(post(OWNER, "/UserCenter/IndexShopInfo", "shopid", "1")).get("ShopUrl").getAsString()).contains("小镇优选店"));
        assertTrue(page(data(post(OWNER, "/UserCenter/IndexShopInfo", "shopid", "1")).get("AppImg").getAsString()).contains("pellemex-3.20.2.apk")); // the share-app page
    }

    /** A team member's details give the share of its target done as a fraction, with its percent, and its last paid order's day. */
    @Test
    public void teamMemberDetailsCountItsSales() throws IOException {
        JsonObject d = data(post(OWNER, "shop/GetLowerShopDetails", "ShopId", "1"));
        assertEquals("0.0455", d.get("SalesTasked").getAsString()); // 227.80 of 5000.00
        assertEquals("4.55%", d.get("SalesTaskedStr1").getAsString());
        assertEquals("最近下单：2026-12-10", d.get("LastOrderPostDateStr").getAsString());
    }

    /** The training bonus tabs: 未转入 (status 0) lists rewards with an amount still to pay, 已转入 (Status 1) those paid in full. */
    @Test
    public void trainingBonusTabsSplitPaidRewards() throws IOException {
        assertEquals(0, data(post(OWNER, "Shop/GetGoldShopReward", "ShopId", "1", "pageIndex", "1", "status", "0")).getAsJsonArray("List").size());
        JsonObject paid = data(post(OWNER, "Shop/GetGoldShopReward", "ShopId", "1", "pageIndex", "1", "Status", "1"));
        assertEquals(1, paid.getAsJsonArray("List").size());
        assertEquals("32.00", paid.get("CompleteMoney").getAsString());
    }

    /** A completed order's detail and row give the time it was completed; an order still on its way none. */
    @Test
    public void shopOrderGivesItsCompletionTime() throws IOException {
        assertEquals("2026-12-02 10:00:00", data(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", "20261128002")).getAsJsonObject("orderInfo").get("CompleteTime").getAsString());
        assertEquals("", data(post(OWNER, "/SupplierOrder/OrderDetail", "ShopId", "1", "ordercode", "20261201001")).getAsJsonObject("orderInfo").get("CompleteTime").getAsString());
    }
}
