/*
 * Robolectric tests that drive the app's shop screens (points, prizes, membership, invitations,
 * back office, earnings and team) through real activities against the test server inherited from
 * AppTestBase. Each test logs in with `as`, opens a screen with `open`, then follows what that
 * screen starts with `next`. It checks visible text with `shows`, toasts with `toasts` and popups
 * or dialogs through Robolectric shadows. `next` and `getNextStartedActivity` consume each
 * activity's queue of started intents, so a test must take every started intent in order before it
 * expects the following one, while `peekNextStartedActivity` only waits without consuming. Several
 * tests edit the server's routes, orders or user records through reflection and put them back in
 * `finally` blocks, so later tests see the seeded data.
 */
package com.pellemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pellemex.AppTestBase;
import com.pellemex.R;
import com.pellemex.activitys.*;
import com.pellemex.fragment.UserManagerFragment;
import com.pellemex.tab.mall.BuyGoldCardActivity;
import com.pellemex.tab.mall.Recommendation0Activity;
import com.pellemex.tab.mall.ShaJiGuoActivity;
import com.pellemex.tab.mine.MyFriendActivity;
import com.pellemex.tab.shoppcar.BuyGoldCarPayActiviity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

/** Points, prizes, membership, invitations, the shop back office, earnings and team (shop 1's owner; shop 3's, at rating 0, creates a subordinate). */
public class ShopJobsTest extends AppTestBase {

    /**
     * Login of shop 1's owner, the user most tests act as; storeSettingsFollowTheRating expects
     * this user's rating to arrive as "2".
     */
    private static final String OWNER = "13800000001";

    /**
     * Builds an explicit intent for the screen from alternating key/value extras and starts it
     * with the base class's `start`. Keys sit at even indexes and each value follows its key. For
     * example `open(X, "ShopId", "1", "source", 2)` puts the String "1" and the Integer 2. An odd
     * count of extras throws ArrayIndexOutOfBoundsException, and a value that is not an Integer,
     * Boolean or String throws ClassCastException.
     */
    private static <T extends Activity> T open(Class<T> c, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            // Integers and Booleans keep their type in the extras, so screens that read an int or
            // boolean extra (such as "source" or "isSuper") find one rather than a String.
            if (v instanceof Integer) i.putExtra((String) extras[k], (Integer) v);
            else if (v instanceof Boolean) i.putExtra((String) extras[k], (Boolean) v);
            else i.putExtra((String) extras[k], (String) v);
        }
        return start(c, i);
    }

    /** Starts the screen the given one has just started, as the system would. */
    private static Activity next(Activity from, Class<?> expected) throws Exception {
        // Consumes the next intent queued by `from`, so a second call reads the intent started
        // after it.
        Intent i = shadowOf(from).getNextStartedActivity();
        // A null intent short-circuits the `&&` before `getComponent()`, so the failure message
        // reports "got null" instead of throwing a NullPointerException.
        assertTrue("started " + expected.getSimpleName() + ", got " + i, i != null && i.getComponent().getClassName().equals(expected.getName()));
        return start(i);
    }

    /** Logs in as the given user and drops the screens the login started. */
    private static void as(String phone) throws InterruptedException {
        // Logging in starts screens of its own. The empty loop drains the application's
        // started-activity queue so they are not mistaken for screens the test triggers later.
        login(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /**
     * Every wanted string is checked on its own. The loop polls up to 100 rounds, calling
     * idle(100) between rounds, until the screen's texts joined with "|" contain it, then asserts,
     * so a miss reports the screen's whole text list. The "|" separator means a match can only
     * span two texts if the wanted string itself holds a "|".
     */
    private static void shows(Activity a, String... wanted) throws InterruptedException {
        for (String w : wanted) {
            for (int i = 0; i < 100 && !String.join("|", texts(a)).contains(w); i++) idle(100);
            assertTrue(w + " in " + a.getClass().getSimpleName() + ": " + texts(a), String.join("|", texts(a)).contains(w));
        }
    }

    /**
     * Returns "" when no toast has been shown. A toast with a custom view and no text yields its
     * view's texts joined with "|", so toasts built from a layout can be matched as well.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        String s = ShadowToast.getTextOfLatestToast();
        return s != null && !s.isEmpty() ? s : t.getView() == null ? "" : String.join("|", texts(t.getView()));
    }

    /**
     * Waits, through the base class's `await`, until the latest toast's text contains `wanted`.
     */
    private static void toasts(String wanted) throws InterruptedException {
        await("toast " + wanted, () -> toast().contains(wanted));
    }

    /**
     * Clicks a row with no row view, passing the position as both position and id. For lists with
     * header rows the position counts the headers, so row 0 of claimPrizes is whatever the adapter
     * puts first.
     */
    private static void item(Activity a, int listId, int position) throws InterruptedException {
        AdapterView<?> list = a.findViewById(listId);
        list.performItemClick(null, position, position);
        idle(0);
    }

    /**
     * Returns a child by layout index, not adapter position. The two match only while the list is
     * scrolled to its top, which holds for the freshly opened screens this is used on.
     */
    private static View recyclerChild(Activity a, int id, int position) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        await("rows in list", () -> rv.getChildCount() > position);
        return rv.getChildAt(position);
    }

    /** Pays on the contract pay screen: the level's agreement opens the contract before paying, the pay stand-in answers unpaid and the screen says so. */
    private static void payUnpaid(Activity pay, String price, String level) throws Exception {
        // Expects the pay button to carry the price (e.g. "立即支付399.00元") and the agreement to be
        // named for the level, such as 《卓越店主服务协议》.
        shows(pay, "立即支付" + price + "元", "《" + level + "服务协议》");
        click(pay.findViewById(R.id.tv_user_agreement));
        // Taking the contract screen's intent here empties pay's queue, so nothing left over
        // answers later checks on this screen.
        WebView pact = next(pay, ContractDetilsActivity.class).findViewById(R.id.contractdetils_webview);
        // String.valueOf turns a not-yet-loaded null URL into "null", which never contains the
        // pact path, so the wait keeps polling instead of throwing.
        await("contract page", () -> String.valueOf(shadowOf(pact).getLastLoadedUrl()).contains("/h5/pact?id="));
        click(pay.findViewById(R.id.tv_pay_money));
        toasts("未支付");
        // The screen stays open after an unpaid answer, so the user can pay again.
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void seaBuckthornPoints() throws Exception {
        as(OWNER);
        // The home screen is built and paused before the points screen opens, so it sits below it
        // as on a real back stack. The redeem's intent is later delivered to this controller as a
        // new intent.
        org.robolectric.android.controller.ActivityController<com.pellemex.MainActivity> home = org.robolectric.Robolectric.buildActivity(com.pellemex.MainActivity.class).setup().pause();
        ShaJiGuoActivity points = open(ShaJiGuoActivity.class);
        shows(points, "赣南脐橙", "300");
        // The root layout's background is read as a ColorDrawable; any other drawable type would
        // fail the cast.
        assertEquals("the page takes the colour it is sent", 0xFFFF8A3D, ((android.graphics.drawable.ColorDrawable) points.findViewById(R.id.rlayout_root).getBackground()).getColor());
        // The toolbar's right action is called directly with a null view, as the screen's handler
        // ignores which view was tapped.
        points.onRightClicked(null);
        assertTrue("帮助 opens the help page", page(next(points, ShaJiGuoHelpActivity.class).getIntent().getStringExtra("helpUrl")).contains("如何获得沙棘果"));
        click(points.findViewById(R.id.txt_receive_shajiguo));
        Activity cards = next(points, ObtainShowCardActivity.class);
        // Tapping the first card's image draws a card, which starts the result screen
        // asynchronously, hence the peek-and-wait before consuming it.
        click(recyclerChild(cards, R.id.rv_service_list, 0).findViewById(R.id.image_img));
        await("card drawn", () -> shadowOf(cards).peekNextStartedActivity() != null);
        Intent drawn = shadowOf(cards).getNextStartedActivity();
        assertEquals(ObtainPageActivity.class.getName(), drawn.getComponent().getClassName());
        shows(start(drawn), "收入囊中");
        // Adds one of the first gift before redeeming. The cart then shows that gift once ("x1"),
        // costing its price in points.
        click(recyclerChild(points, R.id.list_goods, 0).findViewById(R.id.img_shajiguo_add));
        click(points.findViewById(R.id.btn_commit));
        // Redeeming either closes the points screen or starts the next one, so the wait accepts
        // both.
        await("redeemed", () -> points.isFinishing() || shadowOf(points).peekNextStartedActivity() != null);
        home.newIntent(shadowOf(points).getNextStartedActivity()).resume(); // the home screen below (singleTask) turns to the cart tab, which lists the gift at its points a piece
        shows(home.get(), "赣南脐橙", "100颗", "x1");
        shows(open(ExchangeRecordActivity.class), "兑换礼品");
    }

    @Test
    public void redeemNeedsAGiftAndEnoughPoints() throws Exception {
        as(OWNER);
        ShaJiGuoActivity points = open(ShaJiGuoActivity.class);
        shows(points, "赣南脐橙");
        // Redeeming with nothing selected is refused before any request; the toast asks for at
        // least one gift.
        click(points.findViewById(R.id.btn_commit));
        toasts("请至少选择一款商品进行兑换");
        View add = recyclerChild(points, R.id.list_goods, 0).findViewById(R.id.img_shajiguo_add);
        // Four taps on the first gift's add button ask for more points than the owner holds, so
        // the second redeem is refused for lack of points.
        for (int i = 0; i < 4; i++) click(add);
        click(points.findViewById(R.id.btn_commit));
        toasts("沙棘果不足");
    }

    /** The exchange list's countdown to a gift's opening stops with its screen. */
    @Test
    public void exchangeCountdownStopsWithItsScreen() throws Exception {
        as(OWNER);
        // Rewrites the gift list reply so the first gift has State "0" and a 60-second countdown,
        // which makes the exchange screen show its countdown label.
        changeReply("/integral/giftgoodslist", o -> { // the first gift opens in a minute
            com.google.gson.JsonObject gift = o.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
            gift.addProperty("State", "0");
            gift.addProperty("CountDown", 60);
        });
        org.robolectric.android.controller.ActivityController<ShaJiGuoExchangeActivity> exchange = org.robolectric.Robolectric.buildActivity(ShaJiGuoExchangeActivity.class, new Intent()).setup();
        shows(exchange.get(), "距离开始兑换时间");
        TextView left = exchange.get().findViewById(R.id.tvDownTime);
        // Tears the screen down through pause, stop and destroy in order, as the system would,
        // before sampling the countdown's last text.
        exchange.pause().stop().destroy();
        String shown = left.getText().toString();
        // Runs the main looper's delayed tasks due within three seconds, so a once-a-second tick
        // still posted would change the text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("no tick after the screen is gone", shown, left.getText().toString());
    }

    @Test
    public void claimPrizes() throws Exception {
        as(OWNER);
        GetPrizesActivity prizes = open(GetPrizesActivity.class);
        shows(prizes, "月销售满1000元", "连续签到7天");
        // Row 0 is a physical prize, which leads through the gift screen to the delivery address
        // form.
        item(prizes, R.id.mygetPriizeslist, 0);
        Activity gift = next(prizes, ReceiveMaterialObjectActivity.class);
        shows(gift, "月销售满1000元");
        click(gift.findViewById(R.id.reciviematerbtn));
        Activity address = next(gift, ReceiveMeterialAddressActivity.class);
        type(address, R.id.PersinName, "王丽");
        type(address, R.id.Pmobile, OWNER);
        type(address, R.id.Paddress, "和平路18号");
        // Submitting before an area is picked is refused even though name, phone and street are
        // filled.
        click(address.findViewById(R.id.Pclickedsa));
        toasts("请完善信息!"); // no area picked yet
        click(address.findViewById(R.id.Rlclick_btn));
        Intent area = shadowOf(address).getNextStartedActivity();
        // The area picker's answer comes back with result code 1000 and the ids and names of
        // province, city and area, which the address screen takes in through its activity result.
        shadowOf(address).receiveResult(area, 1000, new Intent().putExtra("provinceId", "11").putExtra("cityId", "1101").putExtra("areaId", "110101")
                .putExtra("provinceName", "江省").putExtra("cityName", "江城市").putExtra("areaName", "和平区"));
        click(address.findViewById(R.id.Pclickedsa));
        await("prize order placed", () -> shadowOf(address).peekNextStartedActivity() != null);
        assertEquals(PaySuccessReceivegifActivity.class.getName(), shadowOf(address).getNextStartedActivity().getComponent().getClassName());

        // Reopening the gift screen for award "A1" shows it claimed, and a second claim is refused
        // with a toast rather than another order.
        Activity again = open(ReceiveMaterialObjectActivity.class, "awardId", "A1");
        shows(again, "已领取");
        click(again.findViewById(R.id.reciviematerbtn));
        toasts("奖品已领取");
    }

    @Test
    public void claimVirtualPrize() throws Exception {
        as(OWNER);
        GetPrizesActivity prizes = open(GetPrizesActivity.class);
        shows(prizes, "连续签到7天");
        // Row 2 is a virtual prize, claimed in place with a result popup rather than an address
        // form.
        item(prizes, R.id.mygetPriizeslist, 2);
        await("result popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // `matches` needs the whole joined text. It must start with the success line and end with
        // the coupon hint, with any other texts between.
        assertTrue(String.join("|", texts(popup.getContentView())).matches("领取成功.*\\|可在我的优惠券中查看")); // the result, then where to find it
        click(popup.getContentView().findViewById(R.id.del_icon));
        shows(prizes, "已领取");
    }

    @Test
    public void becomeMember() throws Exception {
        as("13900000002");
        // "isSuper" true makes the card screen load the member page for level 2, the level whose
        // title the page and the pay screen share.
        BuyGoldCardActivity card = open(BuyGoldCardActivity.class, "isSuper", true);
        WebView web = card.findViewById(R.id.web_detail);
        await("buy page loaded", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/h5/vip?level=2"));
        String page = page(shadowOf(web).getLastLoadedUrl());
        // Finds the page's own call of the bridge, two word-character arguments in single quotes.
        // Group 1 is the action type and group 2 its value, replayed below exactly as the page
        // would send them.
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("javaPassValue\\('(\\w+)', '(\\w+)'\\)").matcher(page);
        assertTrue("the page's buy action", action.find());
        assertTrue("the page's title names its level, as the screen's", page.contains("<title>卓越店主</title>"));
        passValue(web, action.group(1), action.group(2)); // the page's button, as the WebView would run it
        Activity buy = next(card, BuyGoldCarPayActiviity.class);
        shows(buy, "卓越店主", "¥399.00"); // the level 成为卓越 opened, not 金卡会员 ¥199
        // The name field's hint is checked, so the typed name goes into the field the order reads.
        assertEquals("请输入会员姓名", String.valueOf(((TextView) buy.findViewById(R.id.huiyuan_name)).getHint()));
        type(buy, R.id.huiyuan_name, "李明");
        click(buy.findViewById(R.id.commit_order));
        // Committing creates the contract on the server before the pay screen starts, so the test
        // waits for the start rather than reading it at once.
        await("contract created", () -> shadowOf(buy).peekNextStartedActivity() != null);
        payUnpaid(next(buy, PayMoneyActivity.class), "399.00", "卓越店主");
    }

    /** The member page's bridge opens app screens; a page elsewhere that a link on it leads to opens none. */
    @Test
    public void memberPageBridgeOnlyOnOwnPages() throws Exception {
        as("13900000002");
        BuyGoldCardActivity card = open(BuyGoldCardActivity.class);
        WebView web = card.findViewById(R.id.web_detail);
        await("buy page loaded", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/h5/vip"));
        // On the member page itself the bridge's type "3" with a product code opens the pay
        // screen.
        passValue(web, "3", "VIP3");
        assertEquals(BuyGoldCarPayActiviity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Asks the page's WebViewClient whether it takes over the link; only when it does not is
        // the URL loaded into the same WebView, as a real WebView would.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/")) web.loadUrl("https://example.com/"); // a link on the page, followed as the WebView does
        passValue(web, "3", "VIP3");
        // After navigating away, the same bridge call starts nothing.
        assertEquals(null, shadowOf(card).getNextStartedActivity());
    }

    /** The member page's word that super gold was opened goes home to the member tab, with no card dialog over the closing page. */
    @Test
    public void memberOpenedGoesHome() throws Exception {
        as("13900000002");
        BuyGoldCardActivity card = open(BuyGoldCardActivity.class, "isSuper", true);
        WebView web = card.findViewById(R.id.web_detail);
        await("buy page loaded", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/h5/vip"));
        // Type "2" with an empty value is the page's signal that super gold was opened.
        passValue(web, "2", "");
        Intent home = shadowOf(card).getNextStartedActivity();
        assertEquals(com.pellemex.MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries typeWebPage 3, the member tab; -1 as the default makes a missing
        // extra fail.
        assertEquals(3, home.getIntExtra("typeWebPage", -1));
        assertTrue(card.isFinishing());
        assertEquals(null, shownDialog("保存图片"));
    }

    /** Hands the member page's bridge a value, as the page's script does. */
    private static void passValue(WebView web, String type, String value) throws Exception {
        // Looks up the object the screen registered under "InterfaceTest" and calls
        // javaPassValue(String, String) on it by reflection. `getMethod` finds only public
        // methods, and `setAccessible` lets the call through even when the bridge's class is not
        // public. The call runs on the test thread, then idle(0) is called before the caller
        // checks what started.
        Object bridge = shadowOf(web).getJavascriptInterface("InterfaceTest");
        Method pass = bridge.getClass().getMethod("javaPassValue", String.class, String.class);
        pass.setAccessible(true);
        pass.invoke(bridge, type, value);
        idle(0);
    }

    @Test
    public void memberNeedsAValidPhone() throws Exception {
        as("13900000002");
        Activity buy = open(BuyGoldCarPayActiviity.class, "ProductCode", "VIP3");
        shows(buy, "金卡会员");
        // A five-digit phone number is not a valid mobile number.
        type(buy, R.id.huiyuan_phonenumbetttr, "12345");
        click(buy.findViewById(R.id.commit_order));
        // No toast is asserted, so the test waits 1500 and then checks only that no screen was
        // started.
        idle(1500);
        assertEquals(null, shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void upgradeShopLevel() throws Exception {
        as(OWNER);
        BgManagerActivity office = open(BgManagerActivity.class);
        shows(office, "卓越店主");
        // Upgrading starts its screen only after the server answers, hence the wait on a peek.
        click(office.findViewById(R.id.btn_ConmfirmUp));
        await("upgrade opened", () -> shadowOf(office).peekNextStartedActivity() != null);
        Activity upgrade = next(office, UpdateStoreActivity.class);
        shows(upgrade, "金牌", "999.00", "直属公司"); // the level above 卓越 (rating 2) is 金牌 (1), under the company itself
        // Confirming creates the upgrade contract, and the pay step then asks 999.00 for 金牌.
        click(upgrade.findViewById(R.id.tv_sure));
        await("upgrade contract created", () -> shadowOf(upgrade).peekNextStartedActivity() != null);
        payUnpaid(next(upgrade, PayMoneyActivity.class), "999.00", "金牌");
    }

    @Test
    public void renewContract() throws Exception {
        as(OWNER);
        BgManagerActivity office = open(BgManagerActivity.class);
        shows(office, "点击续签");
        // Renewal keeps the current level, so the pay screen asks the same 399.00 as buying 卓越店主.
        click(office.findViewById(R.id.btn_ConmfirmXq));
        await("renew contract created", () -> shadowOf(office).peekNextStartedActivity() != null);
        payUnpaid(next(office, PayMoneyActivity.class), "399.00", "卓越店主");
    }

    @Test
    public void recommendMember() throws Exception {
        as(OWNER);
        Activity main = open(com.pellemex.MainActivity.class);
        // tab_5 is the Mine page, whose invitation row leads to the recommendation screen.
        click(main.findViewById(R.id.tab_5));
        shows(main, "推荐好友成为会员，领推荐好礼");
        click(main.findViewById(R.id.clayout_invatation));
        Recommendation0Activity gift = (Recommendation0Activity) next(main, Recommendation0Activity.class);
        shows(gift, "推荐有礼", "赵店长", "已开店", "已推荐1人");
        click(gift.findViewById(R.id.btn_tuijian));
        assertTrue("复制 copies the member page", copiedPage(gift).contains("金卡会员"));
        // The share button is tapped again so its popup is the latest one, and its QR option is
        // picked from there.
        click(gift.findViewById(R.id.btn_tuijian));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_product_two_code)); // 二维码: the level's card
        // The card picture loads asynchronously, so the test waits for both visibility and a
        // drawable.
        android.widget.ImageView vipCard = shownDialog("保存图片").findViewById(R.id.img_recommend);
        await("the card picture shown", () -> vipCard.getVisibility() == View.VISIBLE && vipCard.getDrawable() != null);
        // The dialog is looked up again by its save text, then saved; success is reported by
        // toast.
        click(shownDialog("保存图片").findViewById(R.id.txt_save_picture));
        toasts("保存成功");
        gift.onRightClicked(null);
        assertTrue("规则 opens the rules page", page(next(gift, ShaJiGuoHelpActivity.class).getIntent().getStringExtra("helpUrl")).contains("每推荐1位好友开店"));
    }

    @Test
    public void inviteFriendsAndFans() throws Exception {
        // The fan logs in first, registering with the owner's invitation code, so the owner's
        // invite and fan lists include them.
        login("13700000038"); // a new fan of shop 1
        as(OWNER);
        Activity invite = open(InviteNewActivity.class);
        shows(invite, "已获券的好友1人", "13700000038", "已注册"); // the fan who registered with the owner's invitation code
        click(invite.findViewById(R.id.txt_create_poster));
        // The poster button's started intent carries the poster page's URL in "Poster", and that
        // page must name the shop.
        String poster = shadowOf(invite).getNextStartedActivity().getStringExtra("Poster"); // the poster page is served
        assertTrue(poster, page(poster).contains("小镇优选店"));
        click(invite.findViewById(R.id.txt_invitation_in_person)); // 面对面邀请: the invitation link as a QR code
        assertTrue(((android.widget.ImageView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.img_qrcode)).getDrawable() != null);
        View share = invite.findViewById(R.id.btn_share);
        // getGlobalVisibleRect returns false when no part of the view is on screen, so the share
        // button must not be scrolled or clipped away.
        assertTrue("share button on screen", share.getGlobalVisibleRect(new Rect()));
        click(share);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        MyFriendActivity fans = open(MyFriendActivity.class);
        // The fans title counts two fans, the newly registered one and one already seeded.
        shows(fans, "我的粉丝(2)", "2026-11-01"); // the date the fan joined
        // Newest first is checked by order in the screen's text list; the new fan's label must
        // come before the older fan's.
        assertTrue("the newest fan first", texts(fans).indexOf("用户0038") < texts(fans).indexOf("小镇居民"));
        fans.onRightClicked(null);
        assertTrue("帮助 opens the help page", page(shadowOf(fans).getNextStartedActivity().getStringExtra("helpUrl")).contains("小镇币怎么用"));
    }

    @Test
    public void backOffice() throws Exception {
        as(OWNER);
        BgManagerActivity office = open(BgManagerActivity.class);
        shows(office, "管理后台", "卓越店主", "账户余额", "身份验证", "金卡管理");
        // The shop code row's intent carries the shop page's URL in "codeUrl", and that page must
        // name the shop.
        click(office.findViewById(R.id.rl_shop_code));
        String shopUrl = shadowOf(office).getNextStartedActivity().getStringExtra("codeUrl");
        assertTrue(shopUrl, page(shopUrl).contains("小镇优选店"));
        ViewPager card = office.findViewById(R.id.viewpagertransform);
        // The shop card pager fills only after the shop info answer arrives, so it is awaited
        // rather than checked at once.
        await("shop card", () -> card.getAdapter() != null && card.getAdapter().getCount() > 0);
        await("contract countdown", () -> ((TextView) office.findViewById(R.id.countdown_day)).length() > 0); // ShopContract: years,months,days,hours left
        office.onRightClicked(null);
        // The toolbar's right action opens store settings for this rating-2 owner.
        next(office, StoreSettingActivity.class);
    }

    /** The toolbar's settings button hands store settings the user's rating, and opens none for an operation center (rating 0). */
    @Test
    public void storeSettingsFollowTheRating() throws Exception {
        as(OWNER);
        BgManagerActivity office = open(BgManagerActivity.class);
        office.onRightClicked(null);
        // The settings screen receives the rating as a String extra, "2" for the owner of shop 1.
        assertEquals("2", next(office, StoreSettingActivity.class).getIntent().getStringExtra("UserRatingId"));
        as("13800000003");
        BgManagerActivity center = open(BgManagerActivity.class);
        center.onRightClicked(null);
        // For the rating-0 operation center the same action starts nothing.
        org.junit.Assert.assertNull(shadowOf(center).getNextStartedActivity());
    }

    /** The shop card pager also shows when the statistics arrive before the shop info. */
    @Test
    public void shopCardWhenStatisticsComeFirst() throws Exception {
        as(OWNER);
        // Reads the server's route table by reflection. Removing the shop info route leaves that
        // request without a route while the statistics still answer.
        Map<String, Object> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        Object shopInfo = routes.remove("/usercenter/indexshopinfo");
        BgManagerActivity office = open(BgManagerActivity.class);
        // The renew button comes from the statistics side, so its text shows the statistics have
        // arrived.
        shows(office, "点击续签");
        routes.put("/usercenter/indexshopinfo", shopInfo);
        ((UserManagerFragment) office.getSupportFragmentManager().getFragments().get(0)).requestShopInfo();
        ViewPager card = office.findViewById(R.id.viewpagertransform);
        await("shop card", () -> card.getAdapter() != null && card.getAdapter().getCount() > 0);
    }

    /** A push message naming a screen that nothing in the app starts opens it through the push click activity. */
    @Test
    public void backOfficeFromPushMessage() throws Exception {
        as(OWNER);
        // Registers a null binder for the push click activity's component, so the service bind
        // made by the push library succeeds under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HuweiPushActivity.class), null); // the push library binds its service
        // The message body names BgManagerActivity by class name with after_open "go_activity",
        // which is how the push click activity picks the screen to open.
        String message = new JSONObject().put("display_type", "notification").put("msg_id", "m1").put("extra", new JSONObject().put("id", "1"))
                .put("body", new JSONObject().put("title", "管理后台").put("after_open", "go_activity").put("activity", BgManagerActivity.class.getName())).toString();
        // As the vendor channel hands it to the click activity: the push library's message list (flag 160: its "encrypted" field 4).
        String extras = new JSONArray().put(new JSONObject().put("p", "com.pellemex").put("i", "m1").put("b", message).put("f", 160)).toString();
        // The vendor channel's payload is passed as the "extras" String extra.
        HuweiPushActivity click = open(HuweiPushActivity.class, "extras", extras);
        await("screen opened", () -> shadowOf(click).peekNextStartedActivity() != null);
        shows(next(click, BgManagerActivity.class), "管理后台", "卓越店主");
    }

    /** A gold-card member's back office shows the shop card of its contract. */
    @Test
    public void goldCardMembersBackOffice() throws Exception {
        as("13800000002");
        // Shop 2's owner holds a gold card, and the back office shows its savings line and
        // self-run statistics.
        shows(open(BgManagerActivity.class), "为您累计节省0.00元", "自营统计");
    }

    @Test
    public void storeSettingsAndTeacher() throws Exception {
        as(OWNER);
        StoreSettingActivity settings = open(StoreSettingActivity.class, "UserRatingId", "2");
        // The shop region is shown as province, city and area joined with "-", next to the full
        // address.
        shows(settings, "小镇优选店", "江省-江城市-和平区", "江城市和平路18号", "王店长"); // 所在区域 names the shop's region
        // The teacher page, opened with type "MyTeacher", shows the empty-QR text when the teacher
        // has no code.
        shows(open(MyTeacherActivity.class, "type", "MyTeacher"), "暂无二维码");
        shows(open(ShopTwoCodeActivity.class, "codeUrl", "http://wd.shop.example/s/100001", "headUrl", "", "ShopName", "小镇优选店"), "小镇优选店");
    }

    /** The shop-code popup draws the shop's code where the code goes, not the shop's picture. */
    @Test
    public void shopCodePopupShowsTheCode() throws Exception {
        Activity page = open(ShopTwoCodeActivity.class, "codeUrl", "", "headUrl", "", "ShopName", "小镇优选店");
        // Calls the popup with an empty head URL and the shop's code URL, anchored on the page's
        // decor view.
        new com.pellemex.ui.pwindow.PopupWindowTools().showPopup(page.getWindow().getDecorView(), "小镇优选店", "", "http://wd.shop.example/s/100001", page);
        android.widget.ImageView code = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_shop_code);
        // The code image must be a BitmapDrawable 800 pixels wide, which a generated code bitmap
        // is and the shop's empty picture is not.
        await("the code drawn", () -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable && code.getDrawable().getIntrinsicWidth() == 800);
    }

    @Test
    public void discountedProducts() throws Exception {
        as(OWNER);
        Activity main = open(com.pellemex.MainActivity.class);
        click(main.findViewById(R.id.tab_5));
        // Opening the Mine tab fills the app-wide basic bean, whose rating "2" decides which
        // commission rate the product list shows.
        await("the Mine page's card gives the owner's level", () -> "2".equals(com.pellemex.base.JpApplication.mBasicBean.UserRatingId));
        Activity goods = open(MyCommodity.class);
        // The earnings label names the level and its rate as a percentage.
        shows(goods, "高山红富士苹果", "¥29.90", "收益：卓越12%"); // 卓越's rate, a percentage
        click(goods.findViewById(R.id.myproduct_qq));
        toasts("您还没有安装QQ"); // the QQ target asks for QQ, not WeChat
    }

    @Test
    public void supplierOrders() throws Exception {
        as(OWNER);
        // "source" goes in as an int and "ShopId" as a String; the screen reads each extra with
        // that type.
        Activity orders = open(OrderfromManagerActivity.class, "ShopId", "1", "type", "isReturnOrderManager", "source", 2);
        AdapterView<?> list = orders.findViewById(R.id.pull_efresh_Xlist);
        // The adapter count includes one header and one footer row, so four orders give 6.
        await("user 2's four orders listed", () -> list.getAdapter().getCount() == 4 + 2); // + header and footer rows
        String names = "";
        for (int i = 1; i <= 4; i++) {
            // Items 1 to 4 skip the header at index 0; getItem returns the order bean for each.
            com.pellemex.bean.OrderfromManagerBean.DataBean o = (com.pellemex.bean.OrderfromManagerBean.DataBean) list.getAdapter().getItem(i);
            names += o.getOrdercode() + o.getStatusname() + " ";
        }
        // Each entry is the order code followed by its status name, so the code-and-status pairs
        // pin both the order and its status.
        assertTrue(names, names.contains("20261201001待收货") && names.contains("20261128002已完成")); // shipped (status 4), completed (5)
        assertTrue("newest first: " + names, names.startsWith("20261215004"));
        // The detail screen shows the payment time of the order it is opened for.
        shows(open(OrderfromManagerDetailsActivity.class, "ordercode", "20261201001"), "2026-12-01 09:32:00"); // 付款时间
    }

    @Test
    public void shopVouchers() throws Exception {
        as(OWNER);
        ShopCouponsActivity list = open(ShopCouponsActivity.class);
        shows(list, "开业代金券", "¥50.00");
        // Tapping the first voucher opens its detail, which repeats name and amount and adds the
        // validity range.
        item(list, R.id.fragment_counpon_list, 0);
        Activity detail = next(list, ShopCouponDetailsActivity.class);
        shows(detail, "开业代金券", "¥50.00", "2026-12-01至2027-06-30");
    }

    @Test
    public void closeShopAndCancel() throws Exception {
        as(OWNER);
        ApplyCloseShopActivity apply = open(ApplyCloseShopActivity.class);
        shows(apply, "经营不善");
        // The first tap on the agreement row leaves the agreement unaccepted, so closing is
        // refused. After a second tap the request goes through.
        click(apply.findViewById(R.id.rl_point));
        click(apply.findViewById(R.id.tv_sure_close));
        toasts("请先同意相关协议");
        click(apply.findViewById(R.id.rl_point));
        click(apply.findViewById(R.id.tv_sure_close));
        await("close request sent", () -> shadowOf(apply).peekNextStartedActivity() != null);
        Activity done = next(apply, ApplyCloseShopSuccessActivity.class);
        // The success screen is given time to settle before its progress link is tapped.
        idle(1000);
        click(done.findViewById(R.id.tv_see_progress));
        Activity progress = next(done, ApplyCloseShopProgressActivity.class);
        // isShown needs the view and all its parents visible, so the cancel option is actually on
        // screen while the request is under review.
        assertTrue("under review: 撤销申请 offered", progress.findViewById(R.id.tv_apply_cancel).isShown());
        click(progress.findViewById(R.id.tv_apply_cancel));
        await("cancelled", () -> shadowOf(progress).peekNextStartedActivity() != null);
        next(progress, ApplyCloseShopCancelSuccessActivity.class);
    }

    @Test
    public void identityWithdrawAndPassword() throws Exception {
        as(OWNER);
        IdentityCheckActivity identity = open(IdentityCheckActivity.class);
        shows(identity, "王丽", "6222000011112222", "江城银行", "更换"); // a verified card can be changed
        // The bank account field's hint is checked, so the screen's code reads the field that is
        // shown.
        assertEquals("银行卡号", String.valueOf(((TextView) identity.findViewById(R.id.identitycheck_bank_accountcode)).getHint())); // the field the code reads is the one shown
        EnchashmentActivity cash = open(EnchashmentActivity.class);
        shows(cash, "可申请");
        // The available balance is read as a double from the screen, before withdrawing.
        double before = Double.parseDouble(((TextView) cash.findViewById(R.id.enchashment_price)).getText().toString());
        // 861 is more than the available amount, so the request is refused locally.
        type(cash, R.id.enchashmentClearEditText, "861");
        click(cash.findViewById(R.id.onLoginClickedsa));
        toasts("提现金额不能大于总金额哦!");
        type(cash, R.id.enchashmentClearEditText, "100");
        click(cash.findViewById(R.id.onLoginClickedsa));
        toasts("提现成功");
        // String.valueOf of a double has one decimal when exact, e.g. a balance 500.00 gives 500.0
        // - 100 = 400.0, printed "400.0", which is found inside "400.00". The withdrawn screen
        // also shows that no further request is possible.
        shows(open(EnchashmentActivity.class), String.valueOf(before - 100), "无法申请"); // 每月可提现一次

        ReVisePassWordActivity pwd = open(ReVisePassWordActivity.class);
        // Old password, new password and confirmation, with the last two equal.
        type(pwd, R.id.revisepassword_et_oldppassword, "000000");
        type(pwd, R.id.revisepassword_et_confrimwpassword, "654321");
        type(pwd, R.id.userPasswordEditTexts, "654321");
        click(pwd.findViewById(R.id.revisepassword_et_confrim));
        toasts("密码重置成功");
    }

    @Test
    public void cardPhotoPickedIsSubmitted() throws Exception {
        as("13800000002"); // shop 2 has given no card yet
        IdentityCheckActivity identity = open(IdentityCheckActivity.class);
        shows(identity, "提交");
        type(identity, R.id.identitycheck_name, "赵强");
        type(identity, R.id.identitycheck_code, "360102198902020032");
        type(identity, R.id.identitycheck_bank_accountcode, "6222000033334444");
        type(identity, R.id.identitycheck_ppenaccount_name, "赵强");
        type(identity, R.id.identitycheck_oppenaccount_subbranch, "青山路支行");
        // picture() supplies a path to an image file that the pick result points at.
        File photo = new File(picture());
        // Storage and camera permissions are granted first, so the upload tap opens the picker
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(identity.findViewById(R.id.identitycheck_upimg));
        Intent opened = shadowOf(identity).getNextStartedActivity();
        // The tap starts a picker screen inside the app, which is started here so it can run its
        // own request.
        Activity picker = start(opened);
        // The picker's own request is answered with RESULT_OK and the photo's file Uri.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // What the picker set as its result is handed back to the identity screen as the result of
        // the intent it started, completing the two-step pick.
        shadowOf(identity).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(identity.findViewById(R.id.onIdentityClicked));
        toasts("成功提交了申请"); // the picked photo was uploaded, not 需要上传银行卡图片
    }

    @Test
    public void passwordRules() throws Exception {
        as(OWNER);
        ReVisePassWordActivity pwd = open(ReVisePassWordActivity.class);
        type(pwd, R.id.revisepassword_et_oldppassword, "000000");
        type(pwd, R.id.revisepassword_et_confrimwpassword, "654321");
        // The confirmation differs from the new password in its last digit.
        type(pwd, R.id.userPasswordEditTexts, "654320");
        click(pwd.findViewById(R.id.revisepassword_et_confrim));
        toasts("新密码和确认密码不一致");
    }

    @Test
    public void earnings() throws Exception {
        as(OWNER);
        // The earnings screen shows the total, the level and the paid annual fee row.
        shows(open(MyEarningsActivity.class, "ShopId", "1"), "¥5000.00", "卓越店主", "已缴年费"); // its row opens 技术服务年费
        Activity bill = open(IncomeExpenditureActivity.class, "ShopId", "1");
        shows(bill, "订单号：20261128002");
        idle(1000);
        // After the list settles, the settled order appears once; a second row would mean it was
        // also listed as still in its return period.
        assertEquals("settled, not in the return period", 1, texts(bill).stream().filter(t -> t.contains("20261128002")).count());
        shows(open(YearMoneyActivity.class), "已缴年费", "399.00", "赵强开店年费");
        shows(open(SalesProfitActivity.class), "¥227.80");
        shows(open(ManagerMenoyActivity.class), "¥32.00");
        // 王牌对王牌 of P1001 from 12-01 and in 11: the shop sold its one on 11-28; a reward is what it took for the product within the dates
        shows(open(TrumpActivity.class), "当前销售：0件", "预计奖励：0.00元", "当前销售：1件", "预计奖励：29.90元");
        Activity tasks = open(TrumpTaskActivity.class); // 任务列表: the activity under 预计奖励 while it runs, under 实际奖励 once it ended (12-31)
        // Dates in yyyy-MM-dd form compare as Strings in date order, so this is true once today is
        // past the activity's end date.
        boolean ended = "2026-12-31".compareTo(java.time.LocalDate.now().toString()) < 0;
        // `tab` is the label the running or ended activity appears under, and `other` is the label
        // it must not appear under.
        String tab = ended ? "实际奖励：" : "预计奖励：", other = ended ? "预计奖励：" : "实际奖励：";
        await(tab, () -> texts(tasks).contains(tab + "0.00元") && texts(tasks).contains("实际奖励：29.90元"));
        // No row shows the activity under the wrong label, and the 29.90 reward never appears as
        // an expected reward.
        assertTrue(texts(tasks).stream().noneMatch(t -> t.equals(other + "0.00元") || t.equals("预计奖励：29.90元")));
        // a rating-1 owner's Mine page offers 王牌对王牌 while an activity runs, and it opens the activities
        Method user = server.getClass().getDeclaredMethod("user", String.class);
        user.setAccessible(true);
        ((com.google.gson.JsonObject) user.invoke(server, "1")).addProperty("UserRatingId", "1");
        try {
            Activity main = open(com.pellemex.MainActivity.class);
            click(main.findViewById(R.id.tab_5));
            // The Mine tab must have reloaded the basic bean with the new rating before its rows
            // are read.
            await("the Mine page's card gives rating 1", () -> "1".equals(com.pellemex.base.JpApplication.mBasicBean.UserRatingId));
            RecyclerView mine = main.findViewById(R.id.rlsit_mine);
            // The list is scrolled to its last item so the row that may hold the entry is laid out
            // and can be read.
            mine.scrollToPosition(mine.getAdapter().getItemCount() - 1);
            idle(100);
            // The entry is offered exactly while the activity has not ended.
            assertEquals(!ended, texts(mine).contains("王牌对王牌"));
            // Only attached rows are searched, and any row holding the entry is tapped.
            for (int i = 0; i < mine.getChildCount(); i++) if (texts(mine.getChildAt(i)).contains("王牌对王牌")) click(mine.getChildAt(i));
            if (!ended) next(main, TrumpActivity.class);
        } finally {
            ((com.google.gson.JsonObject) user.invoke(server, "1")).addProperty("UserRatingId", "2");
        }
    }

    /** The rows of a pull-to-refresh list (its ListView's adapter). */
    private static ListAdapter rows(Activity a, int id) {
        // Returns the adapter of the first ListView child of the pull-to-refresh container.
        ViewGroup list = a.findViewById(id);
        for (int i = 0; ; i++) if (list.getChildAt(i) instanceof ListView) return ((ListView) list.getChildAt(i)).getAdapter();
    }

    private static Activity searchTeam(OneLevelActivity team, String name) throws Exception {
        // The toolbar's right action on the team list opens the search screen.
        team.onRightClicked(null);
        Activity search = next(team, ManagerSerarchActivity.class);
        type(search, R.id.et_product_serarch, name);
        click(search.findViewById(R.id.btn_right_order));
        // Searching opens a new team list for the name, started from the search screen.
        return next(search, OneLevelActivity.class);
    }

    @Test
    public void myTeam() throws Exception {
        as(OWNER);
        // "UserRatingId" goes in as the int -1 with "typePage" "qxjk", the gold card list of shop
        // 1; the other extras are Strings.
        OneLevelActivity team = open(OneLevelActivity.class, "UserRatingId", -1, "typePage", "qxjk", "titile", "金卡管理", "shopid", "1");
        shows(team, "金卡管理(1人)");
        await("team row", () -> rows(team, R.id.lv_shop_listview).getCount() == 1);
        // layout_httime switches to the other gold card category, which holds no rows.
        click(team.findViewById(R.id.layout_httime));
        await("渠道金卡(0) lists none", () -> rows(team, R.id.lv_shop_listview).getCount() == 0);
        Activity found = searchTeam(team, "赵店长");
        await("found row", () -> rows(found, R.id.lv_shop_listview).getCount() == 1);
        // A name with no match shows the empty-search text.
        shows(searchTeam(team, "钱店长"), "暂无搜索结果");
        shows(open(OneLvelManagerDetailsActivity.class, "ShopId", "2"), "赵店长");
        as("13800000003"); // shop 3, rating 0: its back office offers 创建一级
        BgManagerActivity office = open(BgManagerActivity.class);
        shows(office, "运营中心");
        // The rating-0 back office's grid offers creating a subordinate; tap picks the grid item
        // by its text.
        tap(office.findViewById(R.id.usermanger_gridviwe), "创建一级");
        Activity create = next(office, CreateOneLevelActivity.class);
        shows(create, "创建卓越");
        // a tap before the invite of the caller's shop code came is dropped; once it came, sharing it goes to WeChat
        await("toast 您还没有安装微信", () -> create.findViewById(R.id.buttonStart).performClick() && toast().contains("您还没有安装微信"));
    }

    /** The title action, the start date's clear and the person row, tapped before the member's details came, do nothing and leave the screen running; once they came, the title opens the member's orders and the row the member's recommendations. */
    @Test
    @SuppressWarnings("unchecked")
    public void memberDetailsTapsBeforeTheDetails() throws Exception {
        as(OWNER);
        Map<String, Object> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        // Keeps the server's handler for the member details route to delegate to once released.
        java.util.function.Function<Object, Object> lower = (java.util.function.Function<Object, Object>) routes.get("/shop/getlowershopdetails");
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // The wrapper blocks each details request for up to ten seconds until the latch opens, and
        // an interrupt lets the request through early. Once the latch is at zero the wait returns
        // at once, so later requests pass straight through.
        routes.put("/shop/getlowershopdetails", (java.util.function.Function<Object, Object>) r -> { // the details come once the test lets them
            try { held.await(10, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { }
            return lower.apply(r);
        });
        Activity details = open(OneLvelManagerDetailsActivity.class, "ShopId", "2", "UserRatingId", 3);
        try {
            click(details.findViewById(R.id.toolbarRights_title));
            click(details.findViewById(R.id.channelstatisticsactivity_del));
            click(details.findViewById(R.id.llayout_person));
            // None of the three taps may start a screen while the details are missing, and none
            // may close or crash the screen.
            assertEquals(null, shadowOf(details).getNextStartedActivity());
        } finally {
            // Opening the latch in finally lets the held request answer even when an assertion
            // above fails.
            held.countDown();
        }
        shows(details, "赵店长");
        // With the details loaded, the title opens the member's orders and the person row the
        // member's recommendations.
        click(details.findViewById(R.id.toolbarRights_title));
        next(details, OrderfromManagerActivity.class);
        click(details.findViewById(R.id.llayout_person));
        next(details, RecommendationDetails.class);
    }

    @Test
    public void teamSearchFooterAndSearchKey() throws Exception {
        as(OWNER);
        OneLevelActivity team = open(OneLevelActivity.class, "UserRatingId", -1, "typePage", "qxjk", "titile", "金卡管理", "shopid", "1");
        shows(team, "金卡管理(1人)");
        team.onRightClicked(null);
        Activity search = next(team, ManagerSerarchActivity.class);
        // The search screen is given time to build its history list before the footer index is
        // taken.
        idle(300);
        ListView history = search.findViewById(R.id.history_list);
        // The last item of the history list is the footer that holds the recommend grid and the
        // clear button, not a history entry.
        int footer = history.getCount() - 1; // the recommend grid and 清空历史记录 below the history rows
        // The click carries the footer's own view, built from the adapter, as a real tap would.
        history.performItemClick(history.getAdapter().getView(footer, null, history), footer, footer); // a tap there is no history row
        org.junit.Assert.assertNull(shadowOf(search).getNextStartedActivity());
        type(search, R.id.et_product_serarch, "赵店长");
        ((TextView) search.findViewById(R.id.et_product_serarch)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        Activity found = next(search, OneLevelActivity.class);
        await("found row", () -> rows(found, R.id.lv_shop_listview).getCount() == 1);
    }

    @Test
    public void banksOnceAfterNameCheck() throws Exception {
        as(OWNER);
        IdentityCheckActivity identity = open(IdentityCheckActivity.class);
        shows(identity, "江城银行", "更换");
        // Reads the bank spinner field by reflection, since the screen has no view id to look it
        // up by.
        android.widget.Spinner banks = org.robolectric.util.ReflectionHelpers.getField(identity, "orderReutrnSpinner"); // 开户银行
        int count = banks.getAdapter().getCount();
        // The change button opens a name check dialog before the card becomes editable.
        click(identity.findViewById(R.id.onIdentityClicked)); // 更换: the owner proves the name first
        android.app.Dialog check = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.edit_name)).setText("王丽");
        click(check.findViewById(R.id.btn_ok));
        shows(identity, "提交"); // the screen reloads, editable
        // The reload after the check must not append the bank list a second time to the spinner.
        assertEquals("each bank once", count, banks.getAdapter().getCount());
        com.google.gson.JsonObject accounts = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(server, "shopRoutes"), "accounts");
        // Holds the server's monitor while editing the shared account record, so code that
        // synchronizes on the server sees it either before or after the change.
        synchronized (server) { // the card stays verified for the other cases
            accounts.getAsJsonObject("1").remove("ChangeStatus");
        }
    }

    /** Closing the name check, with its keyboard up, leaves no keyboard over the card screen. */
    @Test
    public void nameCheckClosedTakesItsKeyboard() throws Exception {
        as(OWNER);
        IdentityCheckActivity identity = open(IdentityCheckActivity.class);
        shows(identity, "更换");
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager) identity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so a keyboard seen afterwards can only come from the
        // dialog.
        keyboard.hideSoftInputFromWindow(identity.getWindow().getDecorView().getWindowToken(), 0); // the card screen shows no keyboard
        click(identity.findViewById(R.id.onIdentityClicked));
        android.app.Dialog check = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the keyboard is up", shadowOf(keyboard).isSoftInputVisible());
        click(check.findViewById(R.id.btn_close));
        // Lets the dialog's close and its keyboard request run before the checks.
        idle(0);
        assertTrue("closed", !check.isShowing());
        assertTrue("no keyboard left", !shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void backOnGoldCardSuccessWaitsForLogin() throws Exception {
        as(OWNER);
        GoldCardSuccessActivity done = open(GoldCardSuccessActivity.class, "pageType", 2, "SuccessImgUrl", "");
        // A full back press is a key down followed by a key up, sent straight to the screen.
        done.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        done.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // The screen stays open until login has finished, and only then goes home.
        assertTrue("back waits for the login", !done.isFinishing());
        await("home opened", () -> shadowOf(done).peekNextStartedActivity() != null);
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(com.pellemex.MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries typeWebPage 4; a default of 0 makes a missing extra fail.
        assertEquals(4, home.getIntExtra("typeWebPage", 0));
    }

    /** 店铺设置: a logo crop the owner cancels leaves the shop's other settings to be saved. */
    @Test
    public void savingStoreSettingsAfterACancelledLogoCrop() throws Exception {
        as(OWNER);
        StoreSettingActivity settings = open(StoreSettingActivity.class, "UserRatingId", "2");
        shows(settings, "小镇优选店");
        // The head row opens a chooser dialog, whose album option is found by its text.
        settings.onClick(settings.findViewById(R.id.rl_centent_head)); // 店铺头像, then 从相册选择
        java.util.ArrayList<View> album = new java.util.ArrayList<>();
        shownDialog("从相册选择").getWindow().getDecorView().findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        click(album.get(0));
        Intent gallery = shadowOf(settings).getNextStartedActivity();
        // The gallery answers with a file Uri, which makes the screen start a crop.
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("logo", ".jpg"))));
        Intent crop = shadowOf(settings).getNextStartedActivity();
        // The crop is requested through the camera's CROP action.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A cancelled crop answers RESULT_CANCELED with no data intent.
        shadowOf(settings).receiveResult(crop, Activity.RESULT_CANCELED, null); // the owner backs out of the crop
        settings.onClick(); // 保存
        toasts("修改成功");
        // Saving after the cancelled crop must still succeed and close the screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void trainingBonusLeftBeforeItsAnswer() throws Exception {
        as(OWNER);
        synchronized (server) { // the server answers only after the user has gone back from 培训奖金
            // The screen is set up, paused, stopped and destroyed inside the lock, so both tabs'
            // requests are answered only after destroy. The test has no assertion and fails only
            // if those late answers throw.
            org.robolectric.Robolectric.buildActivity(PeixunMenoryActivity.class).setup().pause().stop().destroy();
        }
        idle(2000); // both tabs' answers reach the closed screen
    }

    /** Back from an order's detail after loading a second page, the owner's order list holds each order once. */
    @Test
    public void supplierOrdersAfterSecondPageAndDetail() throws Exception {
        as(OWNER);
        // Reads the server's order list by reflection and adds copies of one seeded order, so more
        // than one page can be loaded.
        java.util.List<com.google.gson.JsonObject> orders = org.robolectric.util.ReflectionHelpers.getField(server, "orders");
        com.google.gson.JsonObject seed = null;
        for (com.google.gson.JsonObject o : orders) if ("20261201001".equals(o.get("ordercode").getAsString())) seed = o;
        java.util.List<com.google.gson.JsonObject> added = new java.util.ArrayList<>();
        for (int i = 10; i < 30; i++) { // 20 more orders: at least two pages of 20
            com.google.gson.JsonObject o = seed.deepCopy();
            // For i = 10 the copy gets an order code ending in 010 and a post time at 08:10; i
            // runs to 29, so every code and minute is distinct.
            o.addProperty("ordercode", "202611010" + i);
            o.addProperty("PostTime", "2026-11-01 08:" + i + ":00");
            added.add(o);
        }
        // With the seeded orders the list now holds more than one page, so a second page exists.
        orders.addAll(added);
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderfromManagerActivity.class)
                    .putExtra("ShopId", "1").putExtra("type", "isReturnOrderManager").putExtra("source", 2);
            org.robolectric.android.controller.ActivityController<OrderfromManagerActivity> c =
                    org.robolectric.Robolectric.buildActivity(OrderfromManagerActivity.class, i).setup();
            AdapterView<?> list = c.get().findViewById(R.id.pull_efresh_Xlist);
            // A full first page is 20 orders plus the header and footer rows, 22 in all.
            await("first page", () -> list.getAdapter().getCount() == 20 + 2); // + header and footer rows
            com.pellemex.fragment.OrderfromMangerFragment all = null;
            // Picks the order fragment whose view holds this very list, so the second page is
            // loaded into the list being checked.
            for (android.support.v4.app.Fragment g : c.get().getSupportFragmentManager().getFragments())
                if (g instanceof com.pellemex.fragment.OrderfromMangerFragment && g.getView() != null && g.getView().findViewById(R.id.pull_efresh_Xlist) == list)
                    all = (com.pellemex.fragment.OrderfromMangerFragment) g;
            // Loads the next page directly, as pulling up at the list's end would.
            all.onLoadMore();
            await("second page", () -> list.getAdapter().getCount() > 20 + 2);
            // Stopping and restarting the screen stands for opening an order's detail and coming
            // back, which runs the screen's restart and resume.
            c.pause().stop().restart().start().resume(); // an order's detail opened and closed
            idle(1000);
            java.util.Set<String> codes = new java.util.HashSet<>();
            // Indexes 1 to count-2 skip the header and footer rows; a HashSet's add returns false
            // for an order code already seen.
            for (int k = 1; k < list.getAdapter().getCount() - 1; k++) {
                String code = ((com.pellemex.bean.OrderfromManagerBean.DataBean) list.getAdapter().getItem(k)).getOrdercode() + "";
                assertTrue("listed once: " + code, codes.add(code));
            }
        } finally {
            // Removing the added orders restores the seeded list, so supplierOrders still finds
            // its four orders.
            orders.removeAll(added);
        }
    }
}
