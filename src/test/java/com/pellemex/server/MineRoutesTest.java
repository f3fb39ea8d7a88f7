/*
 * Tests the "mine" routes of the server under test: orders, refunds, wallet payments, invoices,
 * reviews, points, messages, square and life posts, the profile, shop cards, and coupons. Requests
 * go out through post, which sends urlencoded pairs, and through upload and uploadFile, which
 * build a multipart body by hand with one small image part. Every test first logs in seed user 2
 * under TOKEN, so later posts run against that login. Each assertion reads either the response's
 * code or a field under its data, using the helpers inherited from ServerTestBase.
 */
package com.pellemex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Checks the rules of the stand-in backend's MineRoutes that the app rests on (seed user 2, 13900000002). */
public class MineRoutesTest extends ServerTestBase {
    /**
     * The login_token sent at login in setUp and again on every post call. Other logins, such as
     * "t1" below, pass their own token to the route instead.
     */
    private static final String TOKEN = "mine-token";

    /**
     * Runs before each test. A login code other than "1" fails the test here, before any route
     * under test is called.
     */
    @Before
    public void setUp() throws IOException {
        // Logs in by mobile with the fixed Password value and TOKEN as login_token.
        assertEquals("1", code(post("/Account/UserLoginByMobile", "UserName", "13900000002", "Password", "e14fcd72fc01736928c70c08a0328de5", "login_token", TOKEN)));
    }

    /**
     * Sends the path and the alternating key/value strings to form under the shared TOKEN. Callers
     * must pass kv in name, value order.
     */
    private JsonObject post(String path, String... kv) throws IOException {
        return form(TOKEN, path, kv);
    }

    /** A multipart post with one image file part. */
    private JsonObject upload(String path, String... kv) throws IOException {
        // Sends the file as part "file_0" named photo1.jpg. The review and square tests expect it
        // back as an image URL ending in /img/photo1.png.
        return uploadFile(path, "file_0", "photo1.jpg", kv);
    }

    /**
     * Writes the multipart body by hand with the fixed boundary XB. Field values go in raw, so a
     * value that contains the boundary line would split its part.
     */
    private JsonObject uploadFile(String path, String part, String fileName, String... kv) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StringBuilder b = new StringBuilder();
        // Each pair at i and i + 1 becomes one form-data part. An odd kv length throws
        // ArrayIndexOutOfBoundsException at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) b.append("--XB\r\nContent-Disposition: form-data; name=\"").append(kv[i]).append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        // The file part comes after all the fields, and its Content-Type header is image/jpeg
        // whatever fileName says.
        b.append("--XB\r\nContent-Disposition: form-data; name=\"").append(part).append("\"; filename=\"").append(fileName).append("\"\r\nContent-Type: image/jpeg\r\n\r\n");
        body.write(b.toString().getBytes(StandardCharsets.UTF_8));
        // Four bytes of content that begin with the JPEG start marker 0xFF 0xD8.
        body.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        // The closing boundary "--XB--" ends the body. Without it a multipart parser sees an
        // unterminated last part.
        body.write("\r\n--XB--\r\n".getBytes(StandardCharsets.UTF_8));
        // The Content-Type boundary parameter must match the "--XB" delimiters written above.
        return send(path, "multipart/form-data; boundary=XB", body.toByteArray());
    }

    /**
     * Returns the data object of /order/detail for one order code, which the assertions read for
     * Status, IsShowConfirm, InvoiceStatus and the order lines.
     */
    private JsonObject orderDetail(String code) throws IOException {
        return data(post("/order/detail", "ordercode", code));
    }

    @Test
    public void confirmReceiptMovesTheOrderOnAndARefundAppliedIsListed() throws IOException {
        // Before receipt the order offers confirmation (IsShowConfirm 1).
        assertEquals(1, orderDetail("20261201001").get("IsShowConfirm").getAsInt());
        assertEquals("1", code(post("/order/ConfirmReceive", "userid", "2", "ordercode", "20261201001")));
        JsonObject after = orderDetail("20261201001");
        // After confirming, Status becomes 5 and the confirm button is hidden (IsShowConfirm 0).
        assertEquals(5, after.get("Status").getAsInt());
        assertEquals(0, after.get("IsShowConfirm").getAsInt());
        // Confirming the same order a second time is refused.
        assertNotEquals("1", code(post("/order/ConfirmReceive", "userid", "2", "ordercode", "20261201001")));
        // The first logistics entry's showapi_res_body carries the tracking number.
        assertEquals("ZT7500012345", post("/Order/LogisticsList", "Userid", "2", "orderCode", "20261201001").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("showapi_res_body").get("mailNo").getAsString());

        // Takes the LineId of the first order line, so both refund calls refer to a line that
        // exists.
        String lineId = after.getAsJsonArray("OrderDetails").get(0).getAsJsonObject().get("LineId").getAsString();
        assertEquals("1", code(post("/Refund/ApplayRefund", "UserId", "2", "LineId", lineId)));
        // An unknown LineId is refused.
        assertNotEquals("1", code(post("/Refund/ApplayRefund", "UserId", "2", "LineId", "NO-1")));
        // Submits the refund as multipart with one photo. The path has no leading slash, and the
        // assertion expects it to reach the route anyway.
        assertEquals("1", code(upload("Refund/SubRefundApply", "LineId", lineId, "ProductQty", "1", "UserId", "2", "reason", "不想要了", "t", "return")));
        // An empty status asks for every refund. Row 0 is the one just submitted, with
        // RefundStatus "1".
        JsonObject listed = post("/refund/MJList", "UserId", "2", "status", "").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", listed.get("RefundStatus").getAsString());
        // The cancel reports its result text in state.error rather than in code. The refund then
        // reads RefundStatus "8".
        assertEquals("撤销成功", post("Refund/CancelApply", "UserId", "2", "RefundId", listed.get("Id").getAsString()).getAsJsonObject("state").get("error").getAsString());
        assertEquals("8", data(post("/refund/MJDetail", "userId", "2", "refundid", listed.get("Id").getAsString())).get("RefundStatus").getAsString());
        // Deleting the cancelled refund also reports in state.error.
        assertEquals("删除成功", post("Refund/DelRefund", "UserId", "2", "RefundId", listed.get("Id").getAsString()).getAsJsonObject("state").get("error").getAsString());

        // Deleting the order makes its detail lookup fail.
        assertEquals("1", code(post("/Order/Del", "userid", "2", "ordercode", "20261201001")));
        assertNotEquals("1", code(post("/order/detail", "ordercode", "20261201001")));
    }

    @Test
    public void areasAndAPastedAddressAreReadFromTheData() throws IOException {
        // fid 11 at level 2 lists the children of area 11. Its first child is the city that the
        // pasted address below names.
        assertEquals("江城市", post("/address/getarea", "fid", "11", "level", "2").getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        // Posts name, phone and address as one pasted string.
        JsonObject a = data(post("/Address/GetUserAddressByAuto", "address", "王五 13712345678 江省江城市青山区青山路6号"));
        // The parser sets AreaId to the district's id 110102, splits the name into FullName, and
        // keeps only the street part as Address.
        assertEquals("110102", a.get("AreaId").getAsString());
        assertEquals("王五", a.get("FullName").getAsString());
        assertEquals("青山路6号", a.get("Address").getAsString());
    }

    @Test
    public void payPasswordSetIsCheckedAndBalancePayTakesTheWallet() throws IOException {
        // Asks for the code that server.smsCode reads back in the next step. Without this call
        // there is no code to set the pay password with.
        assertEquals("1", code(post("/User/GetMobileCode", "userId", "2", "Phone", "13900000002")));
        // A wrong phoneCode ("x") is refused.
        assertNotEquals("1", code(post("/User/SetPass", "userId", "2", "phone", "13900000002", "payPass", "abc", "phoneCode", "x")));
        assertEquals("1", code(post("/User/SetPass", "userId", "2", "phone", "13900000002", "payPass", "abc", "phoneCode", server.smsCode("13900000002"))));
        // ValidatePass then accepts "abc", with status "1".
        assertEquals("1", data(post("/User/ValidatePass", "userid", "2", "payPass", "abc")).get("status").getAsString());
        // Paying this order again from the wallet is refused, and its Status stays 2.
        assertNotEquals("1", code(post("/Order/PayAgain", "userId", "2", "orderCode", "20261210003", "useAmount", "1")));
        assertEquals(2, orderDetail("20261210003").get("Status").getAsInt());
        // the wallet (35.50) pays an order it covers on the pay screen, and takes its part of one it does not, which a cancel gives back
        String covered = data(post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P1001-5", "qty", "1", "giftcardno", "XZ20260001"))
                .getAsJsonObject("OrderForms").get("ordercode").getAsString();
        // SelectPayment with useAmount "1" prices the gift-card order for the pay screen.
        JsonObject shown = data(post("/CartPartial/SelectPayment", "UserId", "2", "orderCode", covered, "useAmount", "1")).getAsJsonObject("order");
        // The wallet pays 25.40 of it, so nothing is left to pay by other means. Of 35.50, 10.10
        // stays in the wallet.
        assertEquals("25.40|0.00", shown.get("DisPrice").getAsString() + "|" + shown.get("PayPrice").getAsString());
        assertEquals("1", data(post("/Order/PayAgain", "userId", "2", "orderCode", covered, "useAmount", "1")).get("status").getAsString());
        // Status and PaymentType are read with two separate detail calls and joined as
        // "Status|PaymentType".
        assertEquals("2|余额支付", orderDetail(covered).get("Status").getAsString() + "|" + orderDetail(covered).get("PaymentType").getAsString());
        String part = data(post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P1001-5", "qty", "1"))
                .getAsJsonObject("OrderForms").get("ordercode").getAsString();
        // Without the gift card the order costs more than the 10.10 left, so PayAgain returns
        // status "0". The wallet still gives up its 10.10.
        assertEquals("0", data(post("/Order/PayAgain", "userId", "2", "orderCode", part, "useAmount", "1")).get("status").getAsString());
        JsonObject partPay = data(post("/CartPartial/SelectPayment", "UserId", "2", "orderCode", part));
        // With the wallet empty, the pay screen shows 27.80 still to pay and Amount 0, and the
        // order stays at Status 0.
        assertEquals("an empty wallet reads 0", "0|27.80|0", orderDetail(part).get("Status").getAsString() + "|" + partPay.getAsJsonObject("order").get("PayPrice").getAsString() + "|" + partPay.get("Amount").getAsString());
        assertEquals("1", code(post("/order/Cancel", "UserId", "2", "ordercode", part)));
        // Cancelling the order returns the 10.10, so MyCost shows the wallet at 10.10 again.
        assertEquals("10.10", data(post("/User/MyCost", "UserId", "2")).getAsJsonObject("jsonData").get("Amount").getAsString());
        // the statement's spending tab lists what the wallet paid of it, its income tab what the cancel gave back
        JsonObject spent = data(post("/User/InComeList", "UserId", "2", "type", "2", "ordercode", part)).getAsJsonArray("dataList").get(0).getAsJsonObject(),
                back = data(post("/User/InComeList", "UserId", "2", "type", "1", "ordercode", part)).getAsJsonArray("dataList").get(0).getAsJsonObject();
        // Price is joined as raw JSON, so the numbers appear as -10.1 and 10.1 without trailing
        // zeros. The sign separates spending from income.
        assertEquals("-10.1|余额支付|10.1|订单取消退回", spent.get("Price") + "|" + spent.get("BankTypeString").getAsString() + "|" + back.get("Price") + "|" + back.get("BankTypeString").getAsString());
        // Counts the normal unused coupons before the share-coupon draw.
        int before = data(post("/coupon/coupons", "userId", "2", "type", "1")).get("normal").getAsInt();
        // Drawing the order's share coupon adds one row to the unused list, making it before + 1.
        assertEquals("1", code(post("/Coupon/DrawShareCoupon", "userId", "2", "orderCode", "20261210003")));
        // Status 1 page 1 holds exactly the one drawn share coupon.
        assertEquals(1, data(post("/Coupon/ShareCouponList", "userId", "2", "status", "1", "page", "1")).getAsJsonArray("list").size());
        assertEquals(0, data(post("/Coupon/ShareCouponList", "userId", "2", "status", "1", "page", "2")).getAsJsonArray("list").size()); // a load-more gets the next page
        assertEquals(before + 1, data(post("/coupon/coupons", "userId", "2", "type", "1")).getAsJsonArray("list").size());
    }

    @Test
    public void thePayResultShowsWhatThePayMethodPaid() throws IOException {
        // Order/Success reports the order's price.
        assertEquals("39.90", data(post("Order/Success", "userid", "2", "orderCode", "20261210003")).get("Price").getAsString());
        String covered = data(post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P1001-5", "qty", "1",
                "giftcardno", "XZ20260001", "VirtualAccountIsEnabled", "true")).getAsJsonObject("OrderForms").get("ordercode").getAsString();
        // A fully covered order shows a paid Price of "0".
        assertEquals("0", data(post("Order/Success", "userid", "2", "orderCode", covered)).get("Price").getAsString());
    }

    @Test
    public void anInvoiceAddedIsListedAndItsOrderLeavesTheApplyList() throws IOException {
        // The order starts on the list of orders that can still get an invoice.
        JsonArray apply = data(post("/Invoice/ReInvoiceOrderList", "userId", "2", "pageIndex", "1")).getAsJsonArray("list");
        assertTrue(apply.toString().contains("20261128002"));
        // This request lacks Identifier, Mobile and Email, and is refused.
        assertNotEquals("1", code(post("/Invoice/Add", "userId", "2", "InvoiceType", "2", "InvoiceTitle", "小镇公司", "orderCode", "20261128002")));
        JsonObject added = post("/Invoice/Add", "userId", "2", "InvoiceType", "2", "InvoiceTitle", "小镇公司", "Identifier", "91360100XX",
                "Mobile", "13900000002", "Email", "a@mail.example", "orderCode", "20261128002");
        assertEquals("1", code(added));
        // The new invoice's Id comes back under data.model, and the log list must point at it.
        String id = data(added).getAsJsonObject("model").get("Id").getAsString();
        JsonObject logged = data(post("/Invoice/InvoiceOrderLogList", "userId", "2", "pageIndex", "1")).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(id, logged.get("InvoiceId").getAsString());
        assertEquals("小镇公司", logged.get("InvoiceTitle").getAsString());
        // Once invoiced, the order drops off the apply list.
        assertTrue(!data(post("/Invoice/ReInvoiceOrderList", "userId", "2")).getAsJsonArray("list").toString().contains("20261128002"));
        // The invoice list then holds two invoices, so one was there before this test.
        assertEquals(2, data(post("/Invoice/list", "userId", "2", "invoiceType", "")).getAsJsonArray("list").size());
        // The order's detail now shows InvoiceStatus 1.
        assertEquals(1, orderDetail("20261128002").get("InvoiceStatus").getAsInt());
    }

    @Test
    public void aReviewPostedIsListedAndEarnsPoints() throws IOException {
        // Records the to-review count and the points balance before reviewing.
        int toReview = data(post("Product/GetReCommentForUser", "userId", "2", "pageIndex", "1")).get("totalCount").getAsInt();
        int points = data(post("/Integral/GiftGoodsList", "userId", "2", "page", "1")).get("MyIntegral").getAsInt();
        // One review row, sent as the "json" field of a multipart post. Its productcode and the
        // commentlevel "5" are what the later replace calls change.
        String json = "[{\"userid\":\"2\",\"commentlevel\":\"5\",\"content\":\"很甜\",\"ip\":\"\",\"ordercode\":\"20261128002\",\"productcode\":\"P1001-5\",\"productname\":\"苹果\"}]";
        assertEquals("1", code(upload("order/Comment", "json", json, "v", "1")));
        // Posting the same review again is refused.
        assertNotEquals("1", code(upload("order/Comment", "json", json, "v", "1")));
        JsonObject c = data(post("Product/GetCommentedForUser", "userId", "2", "pageIndex", "1")).getAsJsonArray("CommentList").get(0).getAsJsonObject();
        assertEquals("很甜", c.get("content").getAsString());
        // The photo sent with the review comes back as an image URL ending in /img/photo1.png.
        assertTrue(c.getAsJsonArray("Imgs").get(0).getAsJsonObject().get("img").getAsString().endsWith("/img/photo1.png"));
        assertEquals(toReview - 1, data(post("Product/GetReCommentForUser", "userId", "2")).get("totalCount").getAsInt());
        // The order stays under status 5 (to review) while one of its lines has no review yet.
        assertTrue("待评价 lists it while a line is left", data(post("/order/MyOrders", "userId", "2", "status", "5")).toString().contains("20261128002"));
        // Reviews the second line, with P2002-5 and 4 stars, by rewriting the same JSON.
        assertEquals("1", code(upload("order/Comment", "json", json.replace("P1001-5", "P2002-5").replace(":\"5\"", ":\"4\""), "v", "1")));
        JsonObject listed = data(post("/Product/ProductComment", "sku", "P2002-5")).getAsJsonArray("commentlist").get(0).getAsJsonObject();
        assertEquals("its product's reviews list it", "很甜", listed.get("content").getAsString());
        assertEquals("with the stars given", 4, listed.get("commentlevel").getAsInt());
        // With both lines reviewed, the order leaves the status 5 list.
        assertFalse(data(post("/order/MyOrders", "userId", "2", "status", "5")).toString().contains("20261128002"));
        // The two reviews together add 20 points.
        assertEquals(points + 20, data(post("/Integral/GiftGoodsList", "userId", "2")).get("MyIntegral").getAsInt());
        assertEquals("1", code(post("/Integral/AppSign", "userId", "2", "num", "2")));
        // A second AppSign is refused, whatever num is sent.
        assertNotEquals("1", code(post("/Integral/AppSign", "userId", "2", "num", "3")));
        // The one accepted sign-in adds 10 more points, taking the total from +20 to +30.
        assertEquals(points + 30, data(post("/Integral/GiftGoodsList", "userId", "2")).get("MyIntegral").getAsInt());
    }

    @Test
    public void aMessageListedIsReadAndLeavesTheCount() throws IOException {
        int unread = data(post("/Message/GetListCount", "userId", "2")).get("recordCount").getAsInt();
        // Listing type 1 returns the top message still unread (Status 0).
        JsonArray list = data(post("/message/MessageList", "userId", "2", "type", "1", "page", "1", "pageSize", "20")).getAsJsonArray("list");
        assertEquals(0, list.get(0).getAsJsonObject().get("Status").getAsInt());
        // The listing itself marks that message read, so the unread count drops by one.
        assertEquals(unread - 1, data(post("/Message/GetListCount", "userId", "2")).get("recordCount").getAsInt());
        assertEquals(1, data(post("/message/MessageList", "userId", "2", "type", "1")).getAsJsonArray("list").get(0).getAsJsonObject().get("Status").getAsInt());
    }

    @Test
    public void aPostPublishedIsShownFollowedSearchedAndDeleted() throws IOException {
        // Publishes a square post as user 2, with one photo.
        assertEquals("1", code(upload("/Square/AddSquare", "UserId", "2", "ShopId", "1", "SquareContent", "晒晒新买的米", "UploadType", "0", "ProductCode", "P2001")));
        // Viewed by user 1, the newest post is first.
        JsonObject first = data(post("/Square/List", "UserId", "1", "pageIndex", "1")).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("晒晒新买的米", first.get("SquareContent").getAsString());
        assertTrue(first.getAsJsonArray("Imgs").get(0).getAsJsonObject().get("Imgurl").getAsString().endsWith("/img/photo1.png"));
        String id = first.get("SquareId").getAsString();

        // User 1 follows the post's writer and likes the post.
        assertEquals("1", code(post("/Square/Care", "UserId", "1", "SquareUserId", "2", "SquareId", id)));
        assertEquals("1", code(post("/Square/Like", "UserId", "1", "SquareUserId", "2", "SquareId", id)));
        assertEquals(1, data(post("/Square/List", "UserId", "1")).getAsJsonArray("list").get(0).getAsJsonObject().get("IsCare").getAsInt());
        // The writer's homepage then shows one follower.
        assertEquals("1", data(post("/Square/SquareCenter", "UserId", "1", "SquareUserId", "2")).getAsJsonObject("list").get("BeCareCount").getAsString());
        // The follow and the like give the writer two new-activity tips.
        assertEquals(2, data(post("/Square/SquareNewsTips", "userid", "2")).get("SquareNewNum").getAsInt());
        // SquareContent filters by substring: "新买的米" matches the post's longer text.
        assertEquals(1, data(post("/Square/List", "UserId", "2", "SquareContent", "新买的米")).getAsJsonArray("list").size());
        // OrderbyType "1" sorts by likes, highest first. The next line only checks that the first
        // row beats the last.
        JsonArray hot = data(post("/Square/List", "UserId", "2", "SquareContent", "", "OrderbyType", "1")).getAsJsonArray("list"); // 最热: the most liked first
        assertTrue(hot.get(0).getAsJsonObject().get("LikeNum").getAsInt() > hot.get(hot.size() - 1).getAsJsonObject().get("LikeNum").getAsInt());
        // With IsLike "1" and user 1's own id, the list holds just the post that user 1 liked.
        assertEquals(1, data(post("/Square/List", "UserId", "1", "SquareUserId", "1", "IsLike", "1")).getAsJsonArray("list").size());

        // Only the writer may delete a post, so user 1 is refused and user 2 succeeds.
        assertNotEquals("1", code(post("/Square/Cancel", "UserId", "1", "SquareId", id)));
        assertEquals("1", code(post("/Square/Cancel", "UserId", "2", "SquareId", id)));
        // After deletion the post's detail is not found.
        assertNotEquals("1", code(post("/Square/Detail", "SquareId", id)));
    }

    @Test
    public void aLifePostAddedIsListedAndLiked() throws IOException {
        assertEquals("1", code(upload("/Life/AddLife", "UserId", "2", "title", "周末集市", "Context", "周六上午和平路有集市")));
        // An empty UserId lists every writer's posts. LoginUserId is the viewer.
        JsonObject first = data(post("/Life/List", "UserId", "", "LoginUserId", "2", "page", "1", "pagesize", "10")).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("周末集市", first.get("Title").getAsString());
        String id = first.get("MessID").getAsString();
        assertEquals("1", code(post("Life/Like", "MessId", id, "UserId", "2")));
        // After the like, the detail shows LikeMessId 1 for that viewer.
        assertEquals(1, data(post("Life/Detail", "MessId", id, "LoginUserId", "2")).get("LikeMessId").getAsInt());
        // The post just liked and opened comes first in user 2's looklist.
        assertEquals(id, data(post("Life/looklist", "UserId", "2", "LoginUserId", "2")).getAsJsonArray("lookList").get(0).getAsJsonObject().get("MessID").getAsString());
    }

    /** The footprint page's more lists: type 0 what the user collected (its houseList), type 1 what it published (its lookList), viewed or not. */
    @Test
    public void footprintMoreListsCollectedAndPublishedPosts() throws IOException {
        // Collects post 902 for user 2, so it can head the type 0 list.
        assertEquals("1", code(post("Life/House", "MessId", "902", "UserId", "2")));
        assertEquals("902", data(post("Life/lookdetaillist", "userid", "2", "type", "0")).getAsJsonArray("list").get(0).getAsJsonObject().get("MessID").getAsString());
        // Type 1 lists user 2's own post, 901, which the next test shows user 2 wrote.
        assertEquals("901", data(post("Life/lookdetaillist", "userid", "2", "type", "1")).getAsJsonArray("list").get(0).getAsJsonObject().get("MessID").getAsString());
    }

    /** The older details screen reads a post's pictures one by one, its text URL-encoded and IsCancel 1 for the post's writer. */
    @Test
    public void aLifePostsDetailListsItsPicturesAndMarksTheWritersOwnPost() throws IOException {
        JsonObject own = data(post("Life/Detail", "MessId", "901", "LoginUserId", "2"));
        assertTrue(own.getAsJsonArray("MessImgs").get(0).getAsJsonObject().get("Img").getAsString().endsWith("/img/life1.png"));
        // Context comes back URL-encoded with UTF-8, so it is compared against URLEncoder's
        // encoding of the plain text.
        assertEquals(java.net.URLEncoder.encode("每天早上六点，新鲜蔬菜水果都有。", StandardCharsets.UTF_8), own.get("Context").getAsString());
        // IsCancel is 1 only for the writer. Viewer 1 gets 0 on the next line.
        assertEquals(1, own.get("IsCancel").getAsInt());
        assertEquals(0, data(post("Life/Detail", "MessId", "901", "LoginUserId", "1")).get("IsCancel").getAsInt());
    }

    @Test
    public void theMinePageCountsTheUsersPointsCoinsCouponsAndFans() throws IOException {
        JsonObject me = data(post("/Account/GetUserInfoV1", "userid", "2"));
        assertEquals(120, me.get("IntegralCount").getAsInt());
        assertEquals("12.50", me.get("VoucherSumPrice").getAsString());
        assertEquals(1, me.get("CouponCount").getAsInt());
        assertEquals(0, me.get("CustomerCount").getAsInt());
        // Each of the four order badges reads 1, and the badge name is the failure message.
        for (String badge : new String[]{"DFH", "DSH", "PDPJ", "THH"}) assertEquals(badge, 1, me.getAsJsonObject("StatusSum").get(badge).getAsInt());
        // HelpUrl must point to a page that the page helper can fetch, and that page must contain
        // the help heading.
        assertTrue(page(me.get("HelpUrl").getAsString()).contains("如何获得沙棘果"));
        // Logs in the shop owner under a second token, t1.
        assertEquals("1", code(post("/Account/UserLoginByMobile", "UserName", "13800000001", "Password", "e14fcd72fc01736928c70c08a0328de5", "login_token", "t1")));
        // GetUserInfoV1 finds the user from login_token alone, without a userid.
        JsonObject owner = data(post("/Account/GetUserInfoV1", "login_token", "t1"));
        assertEquals(300, owner.get("IntegralCount").getAsInt());
        assertEquals(0, owner.get("CouponCount").getAsInt());
        // The owner has one customer, while user 2 has none.
        assertEquals(1, owner.get("CustomerCount").getAsInt());

        // Voucher type 1 holds one row and type 2 none.
        assertEquals(1, data(post("/User/VoucherList", "type", "1")).getAsJsonArray("dataList").size());
        assertEquals(0, data(post("/User/VoucherList", "type", "2")).getAsJsonArray("dataList").size());
    }

    @Test
    public void theShopCardShowsRenewalPrizesAndBroadcastsToTheShopOwnerOnly() throws IOException {
        // The shop's owner (user 1) sees the renewal tag, the award with id 1, and two broadcasts.
        JsonObject card = data(post("/Shop/GetShopCardsInfo", "ShopId", "1", "UserId", "1"));
        assertEquals(1, card.get("RenewalTag").getAsInt());
        assertEquals(1, card.get("IsShowAward").getAsInt());
        assertEquals(1, card.get("ShowAwardId").getAsLong());
        assertEquals(2, card.getAsJsonArray("BroadcastInfos").size());
        // Adding award A3 leaves one broadcast.
        assertEquals("1", code(post("/shop/AddAward", "shopid", "1", "AwardId", "A3")));
        assertEquals(1, data(post("/Shop/GetShopCardsInfo", "ShopId", "1", "UserId", "1")).getAsJsonArray("BroadcastInfos").size());

        // A member who is not the owner gets no renewal tag, no award and no broadcasts.
        JsonObject member = data(post("/Shop/GetShopCardsInfo", "ShopId", "1", "UserId", "2"));
        assertEquals(0, member.get("RenewalTag").getAsInt());
        assertEquals(0, member.get("IsShowAward").getAsInt());
        assertEquals(0, member.getAsJsonArray("BroadcastInfos").size());
        // User 3 sees no renewal tag on shop 2 either.
        assertEquals(0, data(post("/Shop/GetShopCardsInfo", "ShopId", "2", "UserId", "3")).get("RenewalTag").getAsInt());
    }

    @Test
    public void theSavingsChartAddsUpThePaidOrdersSavingsIncomesExchangesAndRewardGoods() throws IOException {
        JsonObject card = data(post("/Shop/GetShopCardsInfo", "ShopId", "1", "UserId", "2"));
        assertEquals(30.2, card.get("ShelfProfit").getAsDouble(), 0.001); // list prices less paid on three paid orders; the unpaid one is left out
        assertEquals(3.2, card.get("ShareProfit").getAsDouble(), 0.001);
        // Exchanges points for one P1001-5 as a gift.
        assertEquals("1", code(post("/Integral/ExchangeGiftGoods", "json", "[{\"userId\":\"2\",\"ProductCode\":\"P1001-5\",\"Qty\":1}]")));
        // the gift waits in the cart as a points line (ProductType 2, 80 a piece), which isPoint "true" unchecks
        JsonObject gift = data(post("/MyCart/NoCheckItem", "UserId", "2", "sku", "P1001-5", "isPoint", "true")).getAsJsonObject("Cart")
                .getAsJsonArray("SpitOrders").get(0).getAsJsonObject().getAsJsonArray("Items").get(0).getAsJsonObject();
        // The four fields are joined into one string, so a mismatch shows all of them at once.
        assertEquals("2 80 false 0.00", gift.get("ProductType").getAsInt() + " " + gift.get("Integral").getAsString() + " " + gift.get("Ischecked").getAsBoolean() + " " + gift.get("SuperPrice").getAsString());
        card = data(post("/Shop/GetShopCardsInfo", "ShopId", "1", "UserId", "2"));
        assertEquals(29.9, card.get("ExchangeProfit").getAsDouble(), 0.001);
        // TotalProfit 63.3 is ShelfProfit 30.2 plus ShareProfit 3.2 plus ExchangeProfit 29.9.
        assertEquals(63.3, card.get("TotalProfit").getAsDouble(), 0.001);
        // 227.80 / 5000 = 0.04556, and the expected string is 0.0455, so the fourth decimal is cut
        // rather than rounded.
        assertEquals("0.0455", card.getAsJsonObject("GoldVipInfo").get("ProcessTask").getAsString()); // 227.80 sold of 5000, as the back office's 完成金额

        // The owner orders the shop's recommend reward.
        assertEquals("1", code(post("/Shop/DrawRefAwardOrder", "UserId", "1", "ShopId", "1", "Receiver", "王丽", "Address", "和平路18号", "Mobile", "13800000001")));
        assertNotEquals("1", code(post("/Shop/DrawRefAwardOrder", "UserId", "1", "ShopId", "1", "Receiver", "王丽", "Address", "和平路18号", "Mobile", "13800000001"))); // one gift per shop recommended
        JsonObject owner = data(post("/Shop/GetShopCardsInfo", "ShopId", "1", "UserId", "1"));
        assertEquals(69.0, owner.get("RecommendProfit").getAsDouble(), 0.001); // the free reward goods are no saving on an own order
        // ShelfProfit is 0 for the owner.
        assertEquals(0.0, owner.get("ShelfProfit").getAsDouble(), 0.001);
    }

    @Test
    public void vipCouponsAreDrawnOncePerUser() throws IOException {
        // User 2 has already drawn the first VIP coupon (DrawCount 1), so a one-key draw is
        // refused.
        JsonArray mine = data(post("/Coupon/VipCouponsList", "UserId", "2")).getAsJsonArray("list");
        assertEquals(1, mine.get(0).getAsJsonObject().get("DrawCount").getAsInt());
        assertNotEquals("1", code(post("/Coupon/OneKeyDrawVipCoupons", "UserId", "2")));
        assertEquals(0, data(post("/Coupon/VipCouponsList", "UserId", "1")).getAsJsonArray("list").get(0).getAsJsonObject().get("DrawCount").getAsInt());
        // User 1 has drawn none yet, so the first one-key draw succeeds and a repeat is refused.
        assertEquals("1", code(post("/Coupon/OneKeyDrawVipCoupons", "UserId", "1")));
        // After user 1's draw, the row at index 1 shows DrawCount 1.
        assertEquals(1, data(post("/Coupon/VipCouponsList", "UserId", "1")).getAsJsonArray("list").get(1).getAsJsonObject().get("DrawCount").getAsInt());
        assertNotEquals("1", code(post("/Coupon/OneKeyDrawVipCoupons", "UserId", "1")));
    }

    @Test
    public void aProfileSavedKeepsTheAreaNamesAndTheAvatarFile() throws IOException {
        // Sends the avatar under part name "ccccc" with file name avatar_crop and no extension,
        // plus the three area ids.
        assertEquals("1", code(uploadFile("Account/Modify", "ccccc", "avatar_crop", "userid", "2", "ProvinceId", "11", "CityId", "1101", "AreaId", "110102")));
        JsonObject me = data(post("/Account/GetUserInfo", "userid", "2"));
        // The saved ids 11, 1101 and 110102 come back as province, city and district names, joined
        // here into one string.
        assertEquals("江省江城市青山区", me.get("Province").getAsString() + me.get("City").getAsString() + me.get("Area").getAsString());
        // The stored avatar URL ends in /img/avatar_crop.png, taking its name from the uploaded
        // file name.
        assertTrue(me.get("Head").getAsString().endsWith("/img/avatar_crop.png"));
    }

    /** The coupon tabs send type 1 unused, 4 used, 5 expired; the statement's 1 income, 2 spending. */
    @Test
    public void couponAndStatementTabsListTheirOwnRows() throws IOException {
        JsonObject unused = data(post("/coupon/coupons", "type", "1"));
        // The unused tab starts with coupon 701.
        assertEquals("701", unused.getAsJsonArray("list").get(0).getAsJsonObject().get("Id").getAsString());
        // normal, future and expire are joined as raw JSON, so the expected counts read 1|0|1.
        assertEquals("1|0|1", unused.get("normal") + "|" + unused.get("future") + "|" + unused.get("expire"));
        assertEquals("702", data(post("/coupon/coupons", "type", "5")).getAsJsonArray("list").get(0).getAsJsonObject().get("Id").getAsString());
        // Spends coupon 701 on an order of four. The response is not checked, only the coupon tabs
        // after it.
        post("/Shopping/success", "UserId", "2", "AddressId", "1", "buytype", "1", "sku", "P1001-5", "qty", "4", "CouponKeyId", "701");
        JsonObject used = data(post("/coupon/coupons", "type", "4"));
        // Coupon 701 now heads the used tab, and that response reports future as 1.
        assertEquals("701|1", used.getAsJsonArray("list").get(0).getAsJsonObject().get("Id").getAsString() + "|" + used.get("future"));

        JsonArray income = data(post("/User/InComeList", "type", "1")).getAsJsonArray("dataList"), spending = data(post("/User/InComeList", "type", "2")).getAsJsonArray("dataList");
        assertEquals("返利入账|余额支付", income.get(0).getAsJsonObject().get("BankTypeString").getAsString() + "|" + spending.get(0).getAsJsonObject().get("BankTypeString").getAsString());
        // Each tab holds one row.
        assertEquals("1|1", income.size() + "|" + spending.size());
        // Type 0 lists both rows, income and spending together.
        assertEquals(2, data(post("/User/InComeList", "type", "0")).getAsJsonArray("dataList").size());
    }

    @Test
    public void aSquareHomepageCountsItsPostsDownsCommentsAndLikes() throws IOException {
        // User 2 views user 1's homepage, whose counts start at 0 downs, 1 comment and 3 likes.
        JsonObject home = data(post("/Square/SquareCenter", "UserId", "2", "SquareUserId", "1")).getAsJsonObject("list");
        assertEquals("0", home.get("DownNu").getAsString());
        assertEquals("1", home.get("CommentNum").getAsString());
        assertEquals("3", home.get("LikeNum").getAsString());
        // User 2 downs and likes post 1, raising the homepage's DownNu from 0 to 1 and LikeNum
        // from 3 to 4.
        assertEquals("1", code(post("/Square/Down", "UserId", "2", "SquareId", "1")));
        assertEquals("1", code(post("/Square/Like", "UserId", "2", "SquareId", "1")));
        home = data(post("/Square/SquareCenter", "UserId", "2", "SquareUserId", "1")).getAsJsonObject("list");
        assertEquals("1", home.get("DownNu").getAsString());
        assertEquals("4", home.get("LikeNum").getAsString());
    }
}
