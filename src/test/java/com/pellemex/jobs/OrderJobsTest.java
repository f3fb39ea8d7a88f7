package com.pellemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellemex.AppTestBase;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.async.http.XutilsPostImg;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.DetailsData;
import com.pellemex.bean.InvoicingDealBean;
import com.pellemex.activitys.LogisticsInformationActivity;
import com.pellemex.activitys.OrderManagerReturnActivity;
import com.pellemex.activitys.PostLogisticsOrderActivity;
import com.pellemex.activitys.TicketCenterActivity;
import com.pellemex.tab.shoppcar.InvoicingActivity;
import com.pellemex.tab.mine.AddressActivity;
import com.pellemex.tab.mine.AddressDetailsActivity;
import com.pellemex.tab.mine.AllOrderActivity;
import com.pellemex.tab.mine.AreaSelectActivity;
import com.pellemex.tab.mine.ChooseCouponActivity;
import com.pellemex.tab.mine.EvaluateActivity;
import com.pellemex.tab.mine.EvaluateListActivity;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tab.mine.OrderSerarchActivity;
import com.pellemex.tab.shoppcar.CollectBillsActivity;
import com.pellemex.tab.mine.ReturnProductActivity;
import com.pellemex.tab.shoppcar.PayResultActivity;
import com.pellemex.tab.shoppcar.PayTypeActivity;
import com.pellemex.tab.shoppcar.SettleAccountsActivity;
import com.pellemex.tools.utils.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout, pay, addresses, invoices, orders, refunds, after-sales and reviews. */
public class OrderJobsTest extends AppTestBase {

    /** Sends a form to the stand-in server as a client other than the app would (test setup and checks). */
    private static String post(String path, String... kv) throws Exception {
        // Builds a form body from alternating keys and values, e.g. post(p, "UserId", "2", "qty",
        // "2") sends "UserId=2&qty=2"; an odd count of varargs throws on kv[i + 1].
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Only values are URL-encoded as UTF-8, so a key containing '&' or '=' would corrupt
            // the form, while a value like "Smith & Sons" stays one field.
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Every call opens a new connection to the port the shared server reports, so a stopped
        // server makes this throw rather than return.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        // Turning on output makes HttpURLConnection send the request as a POST once the body
        // stream is opened.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so callers see an exception instead of an
        // error body; serverHas turns that into false.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A fresh main screen is started on each call, so a cart changed through post() is reloaded
     * instead of read from an older screen.
     */
    private static MainActivity cartTab() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tab_4));
        return main;
    }

    /**
     * Reads the latest toast whether it carries a custom view or plain text; with no toast at all
     * it returns "" so contains() checks simply fail and polling goes on.
     */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : t.getView() != null ? texts(t.getView()).toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the visible clickable view that shows the text (e.g. a title bar button). */
    private static void clickText(Activity a, String text) throws Exception {
        // find() only accepts a shown view with a click listener whose text equals the label
        // exactly, so a plain label with the same text is passed over.
        click(find(a.getWindow().getDecorView(), text));
    }

    /** Taps the screen where text shows, as a finger does. */
    private static void tap(Activity a, String text) throws Exception {
        // Unlike clickText, this goes through touch dispatch, so list rows and tab strips that
        // react to touches rather than to click listeners also respond.
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first matching view that has any visible area; if none is visible, get()
        // throws and the test fails here.
        View v = views.stream().filter(x -> x.getGlobalVisibleRect(new android.graphics.Rect())).findFirst().get();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Sends a down then an up at the centre of the view in window coordinates, both with zero
        // times, which the decor view routes like one finger press.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        idle(300); // a list performs a tap after its pressed-state delay
    }

    /**
     * Depth-first, children in index order; the first match wins, so with several equal labels the
     * one earliest in the tree is clicked, and null comes back when none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown() && v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Throws if the id is missing from the screen or is not a TextView, which fails the test at
     * the point of the lookup.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Unit price 29.90 for sku P1001-5: two give 59.80, three give 89.70.
     */
    @Test
    public void editCart() throws Exception {
        login("13900000002");
        post("/MyCart/AddItem", "UserId", "2", "sku", "P1001-5", "qty", "2");
        MainActivity main = cartTab();
        await("cart lists the product", () -> texts(main).contains("高山红富士苹果"));
        assertTrue(shown(main, R.id.count_menoy), shown(main, R.id.count_menoy).contains("59.80"));
        // below the store's free-shipping threshold: the freight note and the add-on link
        assertTrue(shown(main, R.id.txt_postage), shown(main, R.id.txt_postage).contains("还差39.20元"));
        // The shortfall note implies a threshold of 99.00: 99.00 - 59.80 = 39.20.
        click(main.findViewById(R.id.txt_postage1));
        assertTrue(next(main) instanceof CollectBillsActivity);

        // The plus button adds one to the line, and the total follows as 3 × 29.90 = 89.70.
        click(main.findViewById(R.id.on_image_plus));
        await("quantity raised", () -> "3".equals(shown(main, R.id.popup_datacounts)));
        assertTrue(shown(main, R.id.count_menoy).contains("89.70"));

        // Unchecking the only line drops it from the total, so the sum falls to 0.00 though the
        // line is still in the cart.
        click(main.findViewById(R.id.cb_product_check));
        await("unchecked", () -> shown(main, R.id.count_menoy).contains("0.00"));

        // After the delete, both the empty-cart view and the server's count of 0 must agree, so a
        // delete shown only on screen would fail.
        click(main.findViewById(R.id.shopcar_delete));
        await("empty cart", () -> main.findViewById(R.id.llayout_no_data).getVisibility() == View.VISIBLE);
        assertTrue(post("/MyCart/Index", "UserId", "2").contains("\"CartUNM\":0"));

        // store 0's 满199元减20, which checkout takes off, shows in the cart's 优惠 and 合计
        post("/MyCart/AddItem", "UserId", "2", "sku", "P1001-10", "qty", "4");
        // Four of P1001-10 at 52.90 make 211.60, past 199, so 20 comes off: 211.60 - 20.00 =
        // 191.60.
        MainActivity again = cartTab();
        await("reduction shown", () -> shown(again, R.id.huiyou_menoy).contains("¥20.00") && shown(again, R.id.count_menoy).contains("¥191.60"));
        // Removes the line again so the cart of user 2 stays as other tests expect it.
        post("/MyCart/DeleteItem", "UserId", "2", "sku", "P1001-10");
    }

    @Test
    public void addOnItemFromSecondTabGoesToCart() throws Exception {
        login("13900000019");
        Activity addOn = open(com.pellemex.tab.shoppcar.CollectBillsActivity.class);
        await("price tabs", () -> texts(addOn).contains("30-80元"));
        tap(addOn, "30-80元");
        android.support.v4.view.ViewPager pages = addOn.findViewById(R.id.content_viewPager);
        // Tapping the second price tab must turn the pager to page index 1, not just mark the tab.
        assertEquals(1, pages.getCurrentItem());
        View page = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        await("second tab lists its products", () -> texts(page).contains("压榨花生油")); // at its flash-sale price, after the rice
        assertTrue("its flash sale's badge", texts(page).contains("限时抢购"));
        // Child 1 of the tab's list is the second row, the oil product after the rice, whose add
        // button is pressed.
        click(((android.support.v7.widget.RecyclerView) page.findViewById(R.id.rlsit_square)).getChildAt(1).findViewById(R.id.img_goods_add));
        // The cart is looked up with the logged-in user's own id rather than a fixed one, since
        // this login's id is not known ahead.
        String userId = com.pellemex.base.JpApplication.getInstance().getPersionUser().Userid;
        await("in the cart", () -> serverHas("压榨花生油", "/MyCart/Index", "UserId", userId));
    }

    @Test
    public void addOnProductGoesToTheCartInTheChosenSpec() throws Exception {
        login("13900000002");
        // One P1002-5 leaves the cart below the free-shipping threshold, which is what makes the
        // add-on link appear.
        post("/MyCart/AddItem", "UserId", "2", "sku", "P1002-5", "qty", "1");
        MainActivity main = cartTab();
        await("add-on link", () -> main.findViewById(R.id.txt_postage1) != null && main.findViewById(R.id.txt_postage1).isShown());
        click(main.findViewById(R.id.txt_postage1));
        Activity addOn = next(main);
        await("add-on listed", () -> addOn.findViewById(R.id.img_goods_add) != null);
        click(addOn.findViewById(R.id.img_goods_add));
        await("spec sheet", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("10斤装"));
        // Child 1 of the spec tags is the second spec; the price shown must change to ¥52.90
        // before the sheet is confirmed.
        click(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.addcar_tagview)).getChildAt(1));
        await("10斤装 chosen", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("¥52.90"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rt_btn_click));
        // The cart must hold sku P1001-10, the spec chosen, not the default first spec.
        await("the chosen spec in the cart", () -> serverHas("P1001-10", "/MyCart/Index", "UserId", "2"));
    }

    /** The screen the given one started last, started the way Android would. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent out of the queue, so a second call returns the
        // screen started after it; an empty queue fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("a screen was started", intent != null);
        return start(intent);
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirmDialog() throws Exception {
        // Uses the latest dialog, so it must run right after the click that opened the confirm
        // dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
    }

    @Test
    public void checkOutAndPayAnswersUnpaid() throws Exception {
        // P2002-5 costs 69.00; one gives 69.00, and after the plus button two give 138.00.
        login("13900000002");
        post("/MyCart/AddItem", "UserId", "2", "sku", "P2002-5", "qty", "1");
        MainActivity main = cartTab();
        await("cart lists the product", () -> main.findViewById(R.id.tv_settleaccounts).isShown() && shown(main, R.id.count_menoy).contains("69.00"));
        click(main.findViewById(R.id.tv_settleaccounts));
        Activity settle = next(main);
        assertTrue(settle instanceof SettleAccountsActivity);
        await("address and goods shown", () -> texts(settle).toString().contains("和平路88号3单元"));
        // The coin offer of 12.50 must be shown next to the price before anything is changed.
        assertTrue(texts(settle).toString(), texts(settle).contains("¥69.00") && texts(settle).contains("可抵¥12.50"));
        click(settle.findViewById(R.id.img_shajiguo_add)); // the cart line takes 2, and the order placed is the checkout shown
        await("two shown", () -> texts(settle).contains("¥138.00"));
        // Asking the server for 51 of the line must be refused for stock, while the checkout keeps
        // its quantity of 2.
        assertTrue(post("/Shopping/OrderInfo", "UserId", "2", "buytype", "0", "sku", "P2002-5", "qty", "51", "operation", "1").contains("库存不足")); // past its stock the line keeps 2
        click(settle.findViewById(R.id.onclick_confim));
        await("unpaid shown", () -> toast().contains("支付服务不可用，订单未支付"));
        // After the unpaid notice the order detail opens, and the order list then carries the
        // 138.0 price, so the order placed is the one shown.
        assertTrue("the unpaid order opens", next(settle) instanceof OrderDetailsActivity);
        String list = post("/order/MyOrders", "UserId", "2", "status", "0");
        assertTrue(list, list.contains("\"Price\":138.0"));

        // Status "0" opens the order list on unpaid orders, where the pay-now button appears.
        Activity orders = start(new Intent().setClassName("com.pellemex", AllOrderActivity.class.getName()).putExtra("status", "0"));
        await("unpaid order listed", () -> texts(orders).contains("立即付款"));
        clickText(orders, "立即付款");
        Activity pay = next(orders);
        assertTrue(pay instanceof PayTypeActivity);
        await("pay amount shown", () -> texts(pay).toString().contains("138.00"));
        click(pay.findViewById(R.id.rlayout_weixin));
        // Clears the earlier unpaid toast so the next wait is met only by the toast of this
        // payment attempt.
        ShadowToast.reset();
        click(pay.findViewById(R.id.txt_pay));
        await("WeChat pay of this order answers unpaid", () -> toast().contains("支付服务不可用，订单未支付"));
        assertTrue(post("/order/MyOrders", "UserId", "2", "status", "0").contains("\"Price\":138.0"));

        // store 0's 满199元减20 takes 20 off a 199.00 order, on the checkout and in the order placed
        Activity cut = open(SettleAccountsActivity.class, "type", "NowBuy", "productCode", "P3001-G", "qty", "1", "productPrice", "199.00");
        // A 199.00 order meets the 199 rule exactly: 199.00 - 20.00 = 179.00, with the discount
        // shown as -¥20.00.
        await("reduction taken off", () -> "¥179.00".equals(shown(cut, R.id.settingaccount_ActualMonery)) && "-¥20.00".equals(shown(cut, R.id.setteacouts_discount_sale)));
        while (shadowOf(cut).getNextStartedActivity() != null) ; // the screens opened before
        click(cut.findViewById(R.id.onclick_confim));
        // peek leaves the intent queued, so next() below still finds the order screen.
        await("order placed", () -> shadowOf(cut).peekNextStartedActivity() != null);
        Activity placed = next(cut);
        await("order keeps it", () -> "¥179.00".equals(shown(placed, R.id.details_actualpay)) && "-¥20.00".equals(shown(placed, R.id.details_PromotionalDiscount)));
        click(placed.findViewById(R.id.orderviepaydetilsPDiscountRl)); // the detail's 促销优惠 list reads as checkout's
        assertTrue(texts(placed).toString(), texts(placed).contains("满199元减20  -¥20.00"));
    }

    /** Checkout's invitation-code dialog hands what was typed to the callback create takes, also with no confirm listener. */
    @Test
    public void inputDialogConfirmHandsOnTheText() throws Exception {
        // A one-element array lets the lambda write the typed text where the test can read it.
        String[] typed = {null};
        com.pellemex.ui.dialog.CustomDialogs dialog = new com.pellemex.ui.dialog.CustomDialogs.Builder(start(Activity.class, new Intent()))
                .setPositiveButton("确定", null).create(false, false, (d, text) -> typed[0] = text);
        // The builder gets a null positive listener, so only the callback given to create can
        // deliver the text.
        dialog.show();
        ((TextView) dialog.findViewById(R.id.et_input)).setText("100002");
        click(dialog.findViewById(R.id.confirm_btn));
        assertEquals("100002", typed[0]);
    }

    @Test
    public void walletThatCoversTheOrderPaysItAndOpensThePayResult() throws Exception {
        // The reply carries the new address id in "data", which the regex further down takes out
        // to place an order to this address.
        String address = post("/address/Edit", "UserId", "1", "type", "0", "fullname", "王丽", "address", "青山路6号", "provinceid", "11", "cityid", "1101",
                "areaid", "110101", "mobilephone", "13800000001", "isdefault", "1");
        login("13800000001");
        Activity settle = open(SettleAccountsActivity.class, "type", "NowBuy", "productCode", "P1001-5", "qty", "1", "productPrice", "29.90");
        // The due is 29.90 + 8.00 freight = 37.90.
        await("address and goods shown", () -> texts(settle).toString().contains("青山路6号") && texts(settle).contains("+¥8.00"));
        // Switching the wallet on asks for the pay password in a popup before any amount is taken.
        click(settle.findViewById(R.id.settle_togglebuttion));
        await("pay password asked", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_input)).setText("123456");
        click(popup.findViewById(R.id.config_ok));
        // The wallet covers the whole 37.90, so placing the order pays it at once and finishes the
        // checkout.
        await("the wallet takes the whole price", () -> texts(settle).toString().contains("抵扣37.9"));
        while (shadowOf(settle).getNextStartedActivity() != null) ; // the screens opened before
        click(settle.findViewById(R.id.onclick_confim));
        await("pay result opened", () -> settle.isFinishing());
        assertTrue(next(settle) instanceof PayResultActivity);
        // Status "2" lists paid orders; the product must be among them after the wallet payment.
        assertTrue(post("/order/MyOrders", "UserId", "1", "status", "2").contains("高山红富士苹果"));

        // re-paid from 待付款 on the pay screen, the wallet (82.10 left) pays an order placed unpaid
        String unpaid = post("/Shopping/success", "UserId", "1", "AddressId", address.replaceAll(".*\"data\":\"(\\d+)\".*", "$1"), "buytype", "1", "sku", "P1001-5", "qty", "1")
                .replaceAll(".*\"ordercode\":\"(\\d+)\".*", "$1");
        // The order posted as unpaid shows under status "0" with a pay-now button; the greedy
        // regex above kept the last ordercode in that reply.
        Activity orders = start(new Intent().setClassName("com.pellemex", AllOrderActivity.class.getName()).putExtra("status", "0"));
        await("unpaid order listed", () -> texts(orders).contains("立即付款"));
        clickText(orders, "立即付款");
        Activity pay = next(orders);
        // The same one-item order with freight is due again, 37.90.
        await("pay amount shown", () -> texts(pay).toString().contains("应付金额：¥37.90"));
        click(pay.findViewById(R.id.tog_balance));
        java.util.function.Supplier<View> latest = () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup must be a new one, not the first password popup, or the test would type into a
        // window no longer shown.
        await("pay password asked", () -> latest.get() != popup && latest.get().findViewById(R.id.et_input) != null);
        View asked = latest.get();
        ((TextView) asked.findViewById(R.id.et_input)).setText("123456");
        click(asked.findViewById(R.id.config_ok));
        // With 82.10 left, the wallet covers the 37.90, so 37.90 is shown as deducted and the due
        // falls to 0.00.
        await("the wallet takes the whole due", () -> texts(pay).containsAll(java.util.Arrays.asList("[可成功抵扣37.90]", "应付金额：¥0.00")));
        click(pay.findViewById(R.id.txt_pay));
        await("paid", () -> toast().contains("支付成功"));
        assertTrue(next(pay) instanceof PayResultActivity);
        // The paid list must now include the order code taken from the post above.
        assertTrue(post("/order/MyOrders", "UserId", "1", "status", "2").contains(unpaid));
    }

    @Test
    public void addAddressByPastedText() throws Exception {
        login("13900000002");
        // The isShowCheck extra only has to be present, with an empty value, for the address list
        // to open.
        Intent intent = new Intent().setClassName("com.pellemex", AddressActivity.class.getName()).putExtra("isShowCheck", "");
        Activity list = start(intent);
        await("seed address listed", () -> texts(list).toString().contains("和平路88号3单元"));
        click(list.findViewById(R.id.newaddress_btn));
        Activity edit = next(list);
        assertTrue(edit instanceof AddressDetailsActivity);
        ((TextView) edit.findViewById(R.id.edit_address)).setText("王五 13712345678 江省江城市青山区青山路6号");
        // The recognise button parses the pasted name, phone and address into the form; the detail
        // field must end up with the street part alone.
        click(edit.findViewById(R.id.txt_auto_distinguish));
        await("form filled", () -> "青山路6号".equals(shown(edit, R.id.et_detailsaddress)));
        // Turning the toggle on makes the new address the default, which the saved record must
        // show as IsDefault 1.
        click(edit.findViewById(R.id.togglebuttion));
        clickText(edit, "保存");
        await("saved as the default", () -> serverHas("\"IsDefault\":1,\"FullName\":\"王五\"", "/address/list", "UserId", "2"));
    }

    @Test
    public void ordersByStatusDetailConfirmAndTrack() throws Exception {
        login("13900000002");
        // Status "4" opens the list on orders awaiting receipt.
        Activity orders = start(new Intent().setClassName("com.pellemex", AllOrderActivity.class.getName()).putExtra("status", "4"));
        await("shipped order listed", () -> texts(orders).contains("订单编号：20261201001"));
        assertTrue(texts(orders).contains("待收货"));
        String all = post("/order/MyOrders", "UserId", "2", "status", "");
        // Order codes are compared by position in one reply, so the later order must come before
        // the earlier one; a code missing from the reply gives index -1.
        assertTrue("newest first", all.indexOf("20261215004") < all.indexOf("20261201001"));

        while (shadowOf(orders).getNextStartedActivity() != null) ; // the screens the login started
        // A touch on the product name opens that order's detail through the list's item handling.
        tap(orders, "五常稻花香大米");
        Activity detail = next(orders);
        assertTrue(detail instanceof OrderDetailsActivity);
        await("detail", () -> texts(detail).contains("确认收货"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("李明", "已支付", "¥69.00", " 2026-12-01 09:32:00")));
        click(detail.findViewById(R.id.rl_logistics_info));
        Activity track = next(detail);
        assertTrue(track instanceof LogisticsInformationActivity);
        await("trace shown", () -> texts(track).toString().contains("正在派送"));

        // The right-hand status button confirms receipt; the server record must then carry Status
        // 5.
        click(detail.findViewById(R.id.orderwaitpaydetils_statu_right));
        confirmDialog();
        await("received", () -> serverHas("\"Status\":5", "/order/detail", "UserId", "2", "ordercode", "20261201001"));

        // searching by a product's name; an unpaid order's detail offers to change its address
        Activity search = open(OrderSerarchActivity.class);
        // The cancel-labelled button next to the field starts the search with the text typed.
        type(search, R.id.txt_search, "四件套");
        click(search.findViewById(R.id.text_cancel));
        await("found by product name", () -> texts(search).contains("订单编号：20261215004"));
        assertFalse(texts(search).contains("订单编号：20261201001"));
        type(search, R.id.txt_search, "李明"); // the hint names 订单号、收货人、商品名称
        click(search.findViewById(R.id.text_cancel));
        // Searching by the consignee name must list more than one order number, which the
        // product-name search does not.
        await("李明's orders found, more than 四件套's one", () -> texts(search).stream().filter(t -> t.startsWith("订单编号：")).count() > 1);
        Activity unpaid = open(OrderDetailsActivity.class, "ordercode", "20261215004");
        await("address can be changed", () -> unpaid.findViewById(R.id.iv).isShown());
        assertFalse("its deposit is paid and not given back: no cancel", texts(unpaid).contains("取消订单"));
        // The result screen reads the paid order from this static field, so it is set before the
        // screen opens.
        JpApplication.PayOrder = "20261201001";
        Activity result = open(PayResultActivity.class);
        await("pay result shows the paid order", () -> texts(result).toString().contains("和平路88号3单元"));
    }

    /** A search's next order, listed without its products, shows none of the products of the order its row showed before. */
    @Test
    public void orderListedWithoutProductsShowsNone() throws Exception {
        login("13900000002");
        // Only the reply for this one order loses its Detail list; every other order in the reply
        // keeps its products.
        changeReply("/order/myorders", reply -> { // the server lists 20261201001 without its Detail
            for (com.google.gson.JsonElement o : reply.getAsJsonObject("data").getAsJsonArray("OrderList"))
                if ("20261201001".equals(o.getAsJsonObject().get("ordercode").getAsString())) o.getAsJsonObject().remove("Detail");
        });
        Activity search = open(OrderSerarchActivity.class);
        type(search, R.id.txt_search, "四件套");
        click(search.findViewById(R.id.text_cancel));
        await("found by product name", () -> texts(search).contains("纯棉四件套"));
        // The second search reuses the list rows from the first, so a row reused without products
        // must be cleared of the earlier product.
        type(search, R.id.txt_search, "20261201001");
        click(search.findViewById(R.id.text_cancel));
        await("found by its code", () -> texts(search).contains("订单编号：20261201001"));
        assertFalse(texts(search).contains("纯棉四件套"));
    }

    /**
     * Extras come as key and value pairs of strings; an odd count throws on extras[i + 1].
     */
    private static Activity open(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent().setClassName("com.pellemex", cls.getName());
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(cls, intent);
    }

    /**
     * Any failure to reach or read the server counts as not found, so a polling wait keeps trying
     * instead of stopping with an exception.
     */
    private static boolean serverHas(String text, String path, String... kv) {
        try {
            return post(path, kv).contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    /** The shop owner opens, from the shop's order list, the detail of an order a user of the shop placed. */
    @Test
    public void ownerOpensShopOrderDetail() throws Exception {
        login("13800000001");
        // The extras tell the screen which shop and which list to load, here shop 1 as its owner.
        Activity orders = start(com.pellemex.activitys.OrderfromManagerActivity.class, new Intent().setClassName("com.pellemex", com.pellemex.activitys.OrderfromManagerActivity.class.getName())
                .putExtra("ShopId", "1").putExtra("type", "isReturnOrderManager").putExtra("source", 2));
        android.widget.AdapterView<?> list = orders.findViewById(R.id.pull_efresh_Xlist);
        // More than two rows must be loaded before the shipped order's row is searched for.
        await("shop orders listed", () -> list.getAdapter().getCount() > 2);
        // The search starts at position 1 and walks forward until the row's order code matches the
        // shipped order.
        int shipped = 1; // the row of the shipped order
        while (!"20261201001".equals(String.valueOf(((com.pellemex.bean.OrderfromManagerBean.DataBean) list.getAdapter().getItem(shipped)).getOrdercode()))) shipped++;
        // The click goes through the list with no view, only the position, which is what the item
        // listener uses.
        list.performItemClick(null, shipped, 0);
        Activity detail = next(orders);
        await("buyer's order shown", () -> texts(detail).contains("13900000002"));
        await("its ship time shown", () -> texts(detail).contains("2026-12-01 16:05:00"));
    }

    @Test
    public void requestInvoiceForOrders() throws Exception {
        login("13900000002");
        // The invoice center lists the user's orders that have no invoice yet.
        Activity center = open(TicketCenterActivity.class);
        await("orders to invoice listed", () -> texts(center).toString().contains("20261201001"));
        String toInvoice = post("/Invoice/ReInvoiceOrderList", "userId", "2");
        // As with the order list, the later order must come first in the reply.
        assertTrue("newest first", toInvoice.indexOf("20261210003") < toInvoice.indexOf("20261201001"));
        click(center.findViewById(R.id.txt_ticket_apply));
        // Applying with no order chosen must only show the toast and start nothing.
        await("no order chosen", () -> "请选择订单！".equals(ShadowToast.getTextOfLatestToast()));
        View selectAll = null;
        // Every touchable with this id is checked and the last one is kept, so the select-all
        // control is taken to be the last of them in the screen.
        for (View v : center.getWindow().getDecorView().getTouchables()) if (v.getId() == R.id.img_select) selectAll = v;
        click(selectAll);
        click(center.findViewById(R.id.txt_ticket_apply));
        Activity invoicing = next(center);
        assertTrue(invoicing instanceof InvoicingActivity);
        idle(500);
        // With name and phone filled but email empty, submitting must be refused with the
        // incomplete-form toast.
        type(invoicing, R.id.edit_name, "李明");
        type(invoicing, R.id.edit_phone, "13900000002");
        type(invoicing, R.id.edit_email, "");
        click(invoicing.findViewById(R.id.txt_commit));
        assertEquals("请完善信息!", ShadowToast.getTextOfLatestToast());
        type(invoicing, R.id.edit_email, "liming@mail.example");
        click(invoicing.findViewById(R.id.txt_commit));
        // An invoiced order drops out of the invoiceable list, so the wait ends once the shipped
        // order is absent.
        await("invoice recorded", () -> !serverHas("20261201001", "/Invoice/ReInvoiceOrderList", "userId", "2"));
    }

    /** Tapping the invoice type already chosen keeps the phone and email typed. */
    @Test
    public void invoiceFormKeepsTypedContactWhenItsTypeIsTappedAgain() throws Exception {
        login("13900000002");
        Activity invoicing = open(InvoicingActivity.class);
        type(invoicing, R.id.edit_name, "李明");
        type(invoicing, R.id.edit_phone, "13900000002");
        type(invoicing, R.id.edit_email, "liming@mail.example");
        // Tapping the personal type, already chosen, must leave the typed phone and email in
        // place.
        click(invoicing.findViewById(R.id.txt_person_select));
        assertEquals("13900000002", shown(invoicing, R.id.edit_phone));
        assertEquals("liming@mail.example", shown(invoicing, R.id.edit_email));
    }

    /** A company title with an ampersand is saved whole, and the form hands it back so. */
    @Test
    public void invoiceTitleWithAmpersandIsSavedWhole() throws Exception {
        login("13900000002");
        Activity invoicing = open(InvoicingActivity.class);
        // The company type shows the title and tax number fields used below.
        click(invoicing.findViewById(R.id.txt_company_select));
        type(invoicing, R.id.edit_company, "Smith & Sons Trading Co.");
        type(invoicing, R.id.edit_Identification, "91310000MA1FL2XQ3K");
        type(invoicing, R.id.edit_phone, "13900000002");
        type(invoicing, R.id.edit_email, "liming@mail.example");
        click(invoicing.findViewById(R.id.txt_commit));
        // Submitting shows a confirm dialog holding the typed title; txt_modify on it saves.
        click(shownDialog("Smith & Sons Trading Co.").findViewById(R.id.txt_modify));
        await("saved", invoicing::isFinishing);
        // The saved model comes back as a Serializable extra of the result intent, where the full
        // title including the ampersand is checked.
        InvoicingDealBean.InvoicingModel saved = (InvoicingDealBean.InvoicingModel) shadowOf(invoicing).getResultIntent().getSerializableExtra("InvoicingModel");
        assertEquals("Smith & Sons Trading Co.", saved.InvoiceTitle);
    }

    @Test
    public void checkoutWithoutAddressAsksForOne() throws Exception {
        // This user has no saved address, so placing the order must ask for one.
        login("13900000077");
        Activity settle = open(SettleAccountsActivity.class, "type", "NowBuy", "productCode", "P1001-5", "qty", "1", "productPrice", "29.90");
        await("goods shown", () -> texts(settle).toString().contains("高山红富士苹果"));
        click(settle.findViewById(R.id.onclick_confim));
        await("address asked for", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择收货地址"));
    }

    @Test
    public void placedOrderShowsItsFreightCoinsAndNoBalanceUsed() throws Exception {
        login("13900000002");
        // 29.90 + 8.00 freight - 12.50 coin = 25.40, the sum the placed order must show.
        Activity settle = open(SettleAccountsActivity.class, "type", "NowBuy", "productCode", "P1001-5", "qty", "1", "productPrice", "29.90");
        await("address and goods shown", () -> texts(settle).toString().contains("和平路88号3单元") && texts(settle).contains("+¥8.00"));
        // The coin picker is started for a result, so its intent is kept to feed the result back
        // below.
        click(settle.findViewById(R.id.rt_benefit));
        Intent pick = shadowOf(settle).getNextStartedActivity();
        Activity coins = start(pick);
        await("coin listed", () -> texts(coins).contains("余12.50元"));
        // Child 1 of the voucher container is the list that holds the coins; its first row is
        // picked.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) coins.findViewById(R.id.lv_voucher)).getChildAt(1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The picker's result has to be delivered to the checkout by hand, as the picker screen
        // only records it.
        shadowOf(settle).receiveResult(pick, shadowOf(coins).getResultCode(), shadowOf(coins).getResultIntent());
        await("coin taken off", () -> texts(settle).contains("¥25.40"));
        click(settle.findViewById(R.id.onclick_confim));
        await("unpaid shown", () -> toast().contains("未支付"));
        Activity detail = next(settle);
        await("sums shown", () -> "¥25.40".equals(shown(detail, R.id.details_actualpay)));
        assertEquals("+¥8.00", shown(detail, R.id.details_freight));
        assertEquals("-¥12.50", shown(detail, R.id.details_discount));
        // With no wallet use, the balance row of the detail stays gone.
        assertEquals("no balance used", View.GONE, detail.findViewById(R.id.detailsdDetailsRRl).getVisibility());
    }

    @Test
    public void applyForReturnFromOrderDetail() throws Exception {
        login("13900000002");
        // This order offers after-sales from its detail.
        Activity detail = open(OrderDetailsActivity.class, "ordercode", "20261210003");
        await("after-sales offered", () -> texts(detail).contains("申请售后"));
        clickText(detail, "申请售后");
        Activity apply = next(detail);
        assertTrue(apply instanceof OrderManagerReturnActivity);
        // The reason spinner is filled from the server, so more than one item means the reasons
        // arrived.
        await("reasons loaded", () -> ((Spinner) apply.findViewById(R.id.order_reutrn_spinner)).getCount() > 1);
        // txt_return chooses a return, as opposed to the exchange in the next test.
        click(apply.findViewById(R.id.txt_return));
        ((Spinner) apply.findViewById(R.id.order_reutrn_spinner)).setSelection(1);
        type(apply, R.id.ordermanager_return_reason, "不想要了，请退款");
        click(apply.findViewById(R.id.ordermanager_return_argeen));
        await("applied", apply::isFinishing);
        // The reason typed must be stored on the server's after-sales list for user 2.
        assertTrue(serverHas("不想要了，请退款", "/refund/MJList", "UserId", "2", "status", ""));
    }

    @Test
    public void returnRequestKeepsQuantityInRangeAndAsksForExplanation() throws Exception {
        login("13900000002");
        // The order line bought one item, so the quantity may neither go below nor above 1.
        Activity apply = open(OrderManagerReturnActivity.class, "Ordercode", "20261201001", "LineId", "20261201001-1");
        await("line loaded", () -> "1".equals(shown(apply, R.id.popup_datacounts)));
        click(apply.findViewById(R.id.txt_change));
        // Minus at 1 keeps 1.
        click(apply.findViewById(R.id.orderfromreturn_image_cuts));
        assertEquals("1", shown(apply, R.id.popup_datacounts));
        // Plus at the line's own quantity keeps 1 and shows the upper-limit toast.
        click(apply.findViewById(R.id.orderfromreturn_image_plus));
        assertEquals("1", shown(apply, R.id.popup_datacounts));
        assertEquals("已经到选择商品最大上限!", ShadowToast.getTextOfLatestToast());
        // With txt_change chosen an explanation is required; without it the screen stays open.
        click(apply.findViewById(R.id.ordermanager_return_argeen));
        assertTrue(toast().contains("请填写换货说明"));
        assertTrue(!apply.isFinishing());
        ((Spinner) apply.findViewById(R.id.order_reutrn_spinner)).setSelection(1);
        type(apply, R.id.ordermanager_return_reason, "袋子破了，请换一袋");
        click(apply.findViewById(R.id.ordermanager_return_argeen));
        await("applied", apply::isFinishing);
        // The lazy regex takes the first Id in the reply, the newest request, which is the
        // exchange just made.
        Activity detail = open(com.pellemex.activitys.ReturnDetailsActivity.class, "RefundId", post("/refund/MJList", "UserId", "2").replaceAll("^.*?\"Id\":\"(\\d+)\".*$", "$1"));
        // An exchange shows no refund amount.
        await("an exchange, without a refund amount", () -> "换货".equals(shown(detail, R.id.tv_after_sales_type)) && !detail.findViewById(R.id.tv_return_price).isShown());
    }

    @Test
    public void sendReturnedGoodsWithWaybill() throws Exception {
        login("13900000002");
        Activity list = open(ReturnProductActivity.class);
        // The list must show a request awaiting goods, with the button to enter the return
        // waybill.
        await("after-sales listed", () -> texts(list).contains("待寄回商品") && texts(list).contains("录入退货信息"));
        clickText(list, "录入退货信息");
        Activity post = next(list);
        assertTrue(post instanceof PostLogisticsOrderActivity);
        await("return notice shown", () -> texts(post).toString().contains("请在寄回的包裹内附上订单号和联系电话"));
        // Sending with empty courier fields must be refused.
        click(post.findViewById(R.id.tv_sure));
        assertTrue(toast().contains("请您先完善信息!"));
        type(post, R.id.et_courier_name, "顺丰速运");
        type(post, R.id.et_courier_order_id, "SF0000111");
        click(post.findViewById(R.id.tv_sure));
        // After the waybill, request 501 must be in refund status "4" on the server.
        await("waybill sent", () -> serverHas("\"RefundStatus\":\"4\"", "/refund/MJDetail", "userId", "2", "refundid", "501"));
        assertTrue("listed under 退款中, not 退/换成功", serverHas("SF0000111", "/refund/MJList", "UserId", "2", "status", "3") && !serverHas("SF0000111", "/refund/MJList", "UserId", "2", "status", "4"));
        Activity detail = open(com.pellemex.activitys.ReturnDetailsActivity.class, "RefundId", "501");
        await("the detail heads with the request's state", () -> "商家待收货".equals(shown(detail, R.id.txt_return_titile)));
        // The search button of the after-sales list opens its own search screen.
        click(list.findViewById(R.id.img_search));
        Activity search = next(list);
        type(search, R.id.txt_search, "花生油"); // the hint names 订单号、商品名称
        click(search.findViewById(R.id.text_cancel));
        await("found by product name", () -> texts(search).contains("压榨花生油"));
    }

    @Test
    public void reviewPurchasedProduct() throws Exception {
        login("13900000002");
        Activity list = open(EvaluateListActivity.class);
        await("product to review listed", () -> texts(list).toString().contains("高山红富士苹果"));
        clickText(list, "评价");
        Activity review = next(list);
        assertTrue(review instanceof EvaluateActivity);
        type(review, R.id.edit_reason, "很新鲜，家人都喜欢");
        clickText(review, "发布");
        // The review text must reach the user's list of reviews on the server.
        await("review stored", () -> serverHas("很新鲜，家人都喜欢", "/Product/GetCommentedForUser", "userId", "2"));
    }

    /** A review list with a photo, handed to the list upload, is sent with its photo as one review. */
    @Test
    public void reviewListWithPhotoIsUploaded() throws Exception {
        login("13900000002");
        // One order line with one photo path is sent through the list upload, with the review text
        // in the JSON string beside it.
        DetailsData line = new DetailsData();
        line.ProductCode = "P2002-5";
        ImageItem photo = new ImageItem();
        photo.imagePath = picture();
        line.itemList.add(photo);
        XutilsPostImg.postXutilsImg(RuntimeEnvironment.getApplication(), Collections.singletonList(line),
                "[{\"userid\":\"2\",\"commentlevel\":\"5\",\"content\":\"油很香，附图\",\"ip\":\"\",\"ordercode\":\"20261128002\",\"productcode\":\"P2002-5\",\"productname\":\"压榨花生油\"}]");
        // The review counts as stored with its photo only when both its text and a commentid field
        // appear in the user's reviews.
        await("review stored with its photo", () -> serverHas("油很香，附图", "/Product/GetCommentedForUser", "userId", "2")
                && serverHas("\"commentid\"", "/Product/GetCommentedForUser", "userId", "2"));
    }

    /** The older review screen shows why the server refuses a review, here of a product reviewed already. */
    @Test
    public void reviewRefusedShowsWhy() throws Exception {
        login("13900000002");
        // Reviewing the same product of the same order first makes the screen's own attempt a
        // repeat, which the server refuses.
        post("/order/Comment", "json", "[{\"userid\":\"2\",\"commentlevel\":\"5\",\"content\":\"油很香\",\"ordercode\":\"20261128002\",\"productcode\":\"P2002-5\"}]");
        DetailsData line = new DetailsData();
        line.ProductCode = "P2002-5";
        line.et_centent = "油很香";
        Activity review = start(com.pellemex.tab.mine.CommodityEvaluateActivity.class, new Intent().putExtra("orderCode", "20261128002")
                .putParcelableArrayListExtra("ListDetails", new java.util.ArrayList<>(Collections.singletonList(line))));
        click(review.findViewById(R.id.tv_commodityclik));
        await("refused", () -> toast().contains("该商品已评价"));
    }

    @Test
    public void reviewWithoutTextOrPhotoAsksForContent() throws Exception {
        login("13900000002");
        // The form opens with neither text nor photo, so publishing must be refused.
        Activity review = open(EvaluateActivity.class, "ProductCode", "P2002-5", "ProductName", "压榨花生油", "orderCode", "20261128002");
        clickText(review, "发布");
        assertTrue(toast().contains("请完善内容！"));
        // The screen stays open and the server has no review of this product.
        assertTrue(!review.isFinishing() && !serverHas("P2002-5", "/Product/GetCommentedForUser", "userId", "2"));
    }

    @Test
    public void cartMinusAtOneSendsNothing() throws Exception {
        login("13900000002");
        post("/MyCart/AddItem", "UserId", "2", "sku", "P1002-5", "qty", "1");
        MainActivity main = cartTab();
        await("cart lists the product", () -> main.findViewById(R.id.popup_datacounts) != null && "1".equals(shown(main, R.id.popup_datacounts)));
        // Pressing minus at quantity 1 must leave the line at 1 and send no change to the server.
        click(main.findViewById(R.id.image_cuts));
        idle(500);
        assertEquals("1", shown(main, R.id.popup_datacounts));
        // The server reports Qty as the string "1", which this match depends on.
        assertTrue(post("/MyCart/Index", "UserId", "2").contains("\"Qty\":\"1\""));
        post("/MyCart/DeleteItem", "UserId", "2", "sku", "P1002-5");
    }

    @Test
    public void twoProvincesTappedQuicklyPickTheLastOnesDistrict() throws Exception {
        login("13900000002");
        Activity areas = open(AreaSelectActivity.class);
        await("provinces listed", () -> texts(areas).containsAll(java.util.Arrays.asList("江省", "山省")));
        android.widget.ListView list = areas.findViewById(R.id.area_listview);
        // Two taps on provinces 0 and 1 go out before the first reply, so replies may arrive in
        // either order.
        list.performItemClick(list.getChildAt(0), 0, 0); // a second tap before the first reply
        list.performItemClick(list.getChildAt(1), 1, 1);
        await("its cities listed", () -> texts(areas).contains("山城市"));
        // Gives the first tap's late reply time to arrive; it must not replace the second
        // province's cities.
        idle(500); // the first tap's reply too
        tap(list, "山城市");
        await("the city's districts listed", () -> texts(areas).contains("东山区"));
        assertFalse(areas.isFinishing());
        tap(list, "东山区");
        // Picking a district ends the picker with result code 1000.
        assertEquals(1000, shadowOf(areas).getResultCode());
        Intent picked = shadowOf(areas).getResultIntent();
        // The ids must be the second province's: 12, its city 1201 and district 120101.
        assertEquals("12/1201/120101", picked.getStringExtra("provinceId") + "/" + picked.getStringExtra("cityId") + "/" + picked.getStringExtra("areaId"));
    }

    @Test
    public void noCouponTappedBeforeTheListArrivesGoesBack() throws Exception {
        login("13900000002");
        // The extras describe a one-item order for the coupon list to load.
        Activity coupons = open(ChooseCouponActivity.class, "CouponKeyId", "", "groupid", "", "sku", "P1001-5", "qty", "1", "dg", "1", "buytype", "1");
        click(coupons.findViewById(R.id.no_coupons)); // before the coupon list's reply
        assertTrue(coupons.isFinishing());
        // Choosing no coupon returns code 200 with CouponId "-1", even when the list has not
        // loaded.
        assertEquals(200, shadowOf(coupons).getResultCode());
        assertEquals("-1", shadowOf(coupons).getResultIntent().getStringExtra("CouponId"));
    }
}
