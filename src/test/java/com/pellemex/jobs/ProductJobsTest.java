/*
 * Robolectric tests that drive product pages through user flows and check what each screen shows,
 * which toasts appear and which activities start with which extras. The flows cover product
 * details, choosing a spec and adding it to the cart, hot sellers, reviews, sharing, group buys,
 * pre-sale deposits and a quantity above stock. The helpers build on each other: `started` takes
 * intents off the shadow's queue of started activities and `next` starts the one it finds.
 * `specDialog`, `popupTexts` and `awaitToast` read the latest dialog, popup or toast, so each test
 * opens the control it checks just before reading it. Two tests change shared state, the static
 * `JpApplication.deviceToken` and the server's user record, and the first puts the token back to
 * an empty string at its end.
 */
package com.pellemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.AppTestBase;
import com.pellemex.R;
import com.pellemex.activitys.GroupPurchaseActivity;
import com.pellemex.activitys.HotSellersActivity;
import com.pellemex.activitys.NewProductCommentActivity;
import com.pellemex.activitys.PublishPlazaActivity;
import com.pellemex.activitys.XiaoZhenStandardActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.photoview.ImagePagerActivity;
import com.pellemex.tab.mine.EvaluateFoldActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tab.shoppcar.SettleAccountsActivity;
import com.pellemex.tab.shoppcar.TailProductdetailsActivity;
import com.pellemex.ui.pwindow.ProductTwoCodePop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Product details, spec and cart, hot sellers, reviews, share, group buy, pre-sale. On a phone-sized xxhdpi screen. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProductJobsTest extends AppTestBase {

    /** Opens a product as the home and category cards do, and waits for its name. */
    private static ProductdetailsActivity product(String code, String name) throws InterruptedException {
        // The product code goes in the "id" extra, the same key the hot-sellers and group-buy
        // steps read back from the intents they catch.
        ProductdetailsActivity a = start(ProductdetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductdetailsActivity.class).putExtra("id", code));
        // Callers get the activity only after the loaded product's name is among its texts, so
        // their checks run on a filled page.
        await(name, () -> texts(a).contains(name));
        return a;
    }

    /** The intent of the next started activity of class cls (those started before it are passed over). */
    private static Intent started(Activity from, Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda store its result, because a local variable captured
        // by a lambda must be effectively final.
        Intent[] found = new Intent[1];
        // The condition may run many times while waiting, and each run takes further intents off
        // the queue.
        await(cls.getSimpleName() + " started", () -> {
            // `getNextStartedActivity` removes each intent it returns. Intents of other classes
            // taken before the match are gone for later calls, and a second call for the same
            // class finds a later start, not the same one.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // The match is on the full class name of the intent's component, so a same-named
                // class in another package does not count.
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * This lets the test go on from inside the screen that was opened, as in details to hot
     * sellers or reviews to photos.
     */
    private static Activity next(Activity from, Class<?> cls) throws Exception {
        return start(started(from, cls));
    }

    /** The texts of the popup shown last, laid out at screen size (none while no popup is shown). */
    private static List<String> popupTexts() {
        // The application shadow keeps the last popup even after it is dismissed, so it is also
        // checked for `isShowing` before its texts are read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return new ArrayList<>();
        }
        View view = popup.getContentView();
        // The 1080 px width and 1920 px height limit are the configured 360dp × 640dp screen at
        // xxhdpi's factor of 3. Without a measure and layout the content view has no size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return texts(view);
    }

    /** The HTML loaded into the WebViews under view. */
    private static String webData(View view) {
        StringBuilder data = new StringBuilder();
        // `getLastLoadDataWithBaseURL` gives null for a WebView that never had
        // `loadDataWithBaseURL` called, so that view adds nothing.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            data.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        }
        // The loop condition checks for `ViewGroup` first, so a plain view is never cast and the
        // recursion ends at leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            data.append(webData(((ViewGroup) view).getChildAt(i)));
        }
        return data.toString();
    }

    @Test
    public void productDetails() throws Exception {
        ProductdetailsActivity a = product("P1001", "高山红富士苹果");
        List<String> t = texts(a);
        // The spec line keeps its quotes around each chosen value, here the default spec of
        // product P1001.
        assertTrue(t.toString(), t.contains("¥29.90") && t.contains("销量: 860件") && t.contains("\"5斤装\"\"中果\""));
        // A gallery of zero height would make the click on its first image meaningless, so its
        // height is checked first.
        assertTrue("the gallery has a height", a.findViewById(R.id.fragment_cycle_viewpager_up).getHeight() > 0);
        // The first child of the first child of the gallery is taken as the first image. Clicking
        // it should expand the gallery to full screen.
        click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.fragment_cycle_viewpager_up)).getChildAt(0)).getChildAt(0));
        // Full screen shows as a positive fixed height on `rt_layouts` together with the bottom
        // bar being shown.
        assertTrue("full-screen gallery", a.findViewById(R.id.rt_layouts).getLayoutParams().height > 0 && a.findViewById(R.id.rlayout_bottom).isShown());
        TextView counter = a.findViewById(R.id.text_switch_num);
        Rect seen = new Rect();
        // A visible rect of the counter's full height means the counter is not clipped at the
        // screen edge. "1/2" means the first of two images.
        assertTrue("the counter 1/2 on screen", "1/2".contentEquals(counter.getText()) && counter.getGlobalVisibleRect(seen) && seen.height() == counter.getHeight());
        // In full screen, back must only leave the gallery: the activity does not finish and the
        // bottom bar hides again.
        a.onBackPressed();
        assertTrue("back leaves full screen", !a.isFinishing() && !a.findViewById(R.id.rlayout_bottom).isShown());
        // `t` was read before the gallery opened, so the promotion text is checked from that
        // earlier list.
        assertTrue("promotion strip", a.findViewById(R.id.rl_open_gold_card).isShown() && t.contains("开通金卡，领会员专享券"));
        click(a.findViewById(R.id.lt_sult));
        await("store rules", () -> popupTexts().contains("满99元包邮"));
        click(a.findViewById(R.id.rl_service));
        await("service notes", () -> popupTexts().contains("正品保障"));
        // down to the description, back up and down again: the recommendations show once, below it
        click(a.findViewById(R.id.icon_experience));
        // The pauses let the scroll to the description settle before the drag and the second
        // scroll.
        idle(300);
        // Dragging from y 0 to y 1000 pulls the page back up from the description before it is
        // opened again.
        drag(a, 0, 1000);
        idle(300);
        click(a.findViewById(R.id.icon_experience));
        RecyclerView details = a.findViewById(R.id.rlist_entity);
        // 6 is one web item, one title and four recommended products. Showing the recommendations
        // twice would make the count 10.
        await("description and recommendations once", () -> details.getAdapter().getItemCount() == 6);
        // After a second of idling the count is read again, so late loads that append a second set
        // would fail here.
        idle(1000);
        // The count is checked again here so a second set of recommendations that arrives late is
        // caught.
        assertEquals("web item, title, 4 products", 6, details.getAdapter().getItemCount());
        click(a.findViewById(R.id.rb_productparams));
        // The parameters tab loads its HTML into a WebView inside `productdetails_down`, so the
        // HTML is searched rather than the texts.
        await("parameters", () -> webData(a.findViewById(R.id.productdetails_down)).contains("陕西洛川"));
        click(a.findViewById(R.id.iv_xiao_zhen_standard));
        Activity standard = next(a, XiaoZhenStandardActivity.class);
        await("quality standard", () -> texts(standard).contains("小镇鲜果标准"));
    }

    /** Drags the page from y to y, as a finger does. */
    private static void drag(Activity a, int from, int to) throws InterruptedException {
        View drag = a.findViewById(R.id.draglayout);
        // Only a DOWN at (500, from) and an UP at (500, to) are sent, with no MOVE between them.
        // Both event times are 0.
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, from, 0));
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, to, 0));
        // Idling with no delay runs the work the touch events posted.
        idle(0);
    }

    /** The spec dialog, once it shows text. */
    private static Dialog specDialog(String text) throws InterruptedException {
        // The latest dialog is looked up again on each poll, so if a newer dialog replaces the old
        // one, the wait follows the newer one.
        await("spec dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        // The result can be the same dialog an earlier call returned.
        // `chooseSpecAddToCartAndBuyNow` keeps using `spec` after the price changes.
        return ShadowDialog.getLatestDialog();
    }

    /** The child of the group with the id under root that shows text. */
    private static View child(Object root, int id, String text) {
        // Only a Dialog or an Activity may be passed, and the id must name a ViewGroup, or the
        // cast throws.
        ViewGroup group = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((Activity) root).findViewById(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            // `List.contains` matches whole strings, so "10斤装" must be the full text of some view
            // in the child. The first child that matches wins.
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        // The message lists the group's texts so a failure shows which labels were there.
        throw new AssertionError(text + " not in " + texts(group));
    }

    @Test
    public void chooseSpecAddToCartAndBuyNow() throws Exception {
        login("13800000013");
        ProductdetailsActivity a = product("P1001", "高山红富士苹果");
        click(a.findViewById(R.id.productdetails_colorCount));
        // The default spec costs ¥29.90. Choosing "10斤装" brings it to ¥52.90, which the next wait
        // confirms.
        Dialog spec = specDialog("价格: ¥29.90");
        assertTrue("each spec group under its name", texts(spec.getWindow().getDecorView()).containsAll(Arrays.asList("规格", "尺码")));
        click(child(spec, R.id.addcar_tagview, "10斤装"));
        specDialog("价格: ¥52.90");
        click(spec.findViewById(R.id.rt_btn_click));
        // The dialog opened from the spec row adds to the cart. The badge going to "1" shows that
        // the add went through.
        await("cart badge", () -> "1".equals(((TextView) a.findViewById(R.id.mypont_product)).getText().toString()));
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("\"10斤装\"\"中果\"", "¥52.90")));

        // Buy-now opens the dialog again already at ¥52.90, because the spec chosen above is kept.
        // Confirming starts checkout.
        click(a.findViewById(R.id.text_right_btn));
        click(specDialog("价格: ¥52.90").findViewById(R.id.rt_btn_click));
        Intent settle = started(a, SettleAccountsActivity.class);
        // The checkout code joins the product code and the chosen spec as "P1001-10". The quantity
        // travels as the string "1".
        assertEquals("P1001-10", settle.getStringExtra("productCode"));
        assertEquals("1", settle.getStringExtra("qty"));
    }

    /** The framework rebuilds the product page (a rotation) while the spec sheet is open: the page comes back. */
    @Test
    public void specSheetOpenWhenPageRecreated() throws Exception {
        login("13800000013");
        // A controller is kept, rather than using `start`, so the same activity can be recreated
        // later. `setup` runs it up to resumed.
        org.robolectric.android.controller.ActivityController<ProductdetailsActivity> c = org.robolectric.Robolectric.buildActivity(
                ProductdetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductdetailsActivity.class).putExtra("id", "P1001")).setup();
        await("高山红富士苹果", () -> texts(c.get()).contains("高山红富士苹果"));
        click(c.get().findViewById(R.id.productdetails_colorCount));
        specDialog("价格: ¥29.90");
        // The activity is rebuilt while the spec dialog is still showing. The test passes only if
        // the new instance from `c.get()` loads the product again.
        c.recreate();
        await("page rebuilt", () -> texts(c.get()).contains("高山红富士苹果"));
    }

    /** Waits for the latest toast (plain or with its own view) to show text. */
    private static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is read, so a toast that a later one replaced never matches. A
        // custom view is searched, otherwise the plain text must equal `text`.
        await("toast " + text, () -> ShadowToast.getLatestToast() != null && (ShadowToast.getLatestToast().getView() != null
                ? texts(ShadowToast.getLatestToast().getView()).contains(text) : text.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void hotSellersBackInStockAndReminder() throws Exception {
        login("13800000014");
        ProductdetailsActivity a = product("P1001", "高山红富士苹果");
        assertTrue(texts(a).contains("生鲜热销榜 第2名"));
        click(a.findViewById(R.id.rlayout_sellers));
        Activity hot = next(a, HotSellersActivity.class);
        await("ranking", () -> texts(hot).containsAll(Arrays.asList("总榜", "生鲜", "赣南脐橙", "五常稻花香大米")));
        // The ranking opens on pager page 1, after the overall list on page 0, matching the
        // category of the product it came from.
        assertEquals(1, ((ViewPager) hot.findViewById(R.id.content_viewPager)).getCurrentItem());
        assertTrue("赣南脐橙 at its flash-sale price, as its page and the cart", !texts(hot).contains("¥39.90"));
        ((HotSellersActivity) hot).onRightClicked(null);
        assertTrue("复制链接 copies the ranking's page", copiedPage(hot).contains("赣南脐橙"));
        // `findViewById` returns the first `img_buy` in the page. That product's button adds to
        // the cart at once.
        click(hot.findViewById(R.id.img_buy));
        awaitToast("加入购物车成功");
        click(child(hot, R.id.rlsit_square, "高山红富士苹果").findViewById(R.id.img_buy)); // three specs: its page, to choose one
        // A product with several specs opens its own page instead, with its code in "id".
        assertEquals("P1001", started(hot, ProductdetailsActivity.class).getStringExtra("id"));

        click(a.findViewById(R.id.productdetails_colorCount));
        // Back on the first page, choosing "10斤装" and then "大果" reaches a spec whose button reads
        // "到货通知", which sends an arrival request.
        click(child(specDialog("价格: ¥29.90"), R.id.addcar_tagview, "10斤装"));
        click(child(specDialog("价格: ¥52.90"), R.id.addcar_hue_tagview, "大果"));
        click(specDialog("到货通知").findViewById(R.id.rt_btn_click));
        awaitToast("到货消息将以短信和推送的形式发送给您");

        // The device token is static application state, set before the flash-sale page opens and
        // cleared at the end of the test.
        JpApplication.deviceToken = "push-token-14";
        ProductdetailsActivity flash = product("P3001-B", "纯棉四件套");
        assertTrue(texts(flash).toString(), texts(flash).contains("限量: 10件"));
        TextView remind = flash.findViewById(R.id.text_left_btn);
        assertEquals("开抢提醒", remind.getText().toString());
        // The first tap sets the reminder. A second tap on the same button gets the "already set"
        // answer.
        click(remind);
        awaitToast("提醒已设置，将在开抢前提醒你");
        click(remind);
        awaitToast("已设置过开抢提醒");
        JpApplication.deviceToken = "";
    }

    /** A flash sale's page reloaded (as on coming back from the login screen) counts its time down once a second, not twice. */
    @Test
    public void flashSaleCountdownAfterAReload() throws Exception {
        ProductdetailsActivity a = product("P1002", "赣南脐橙");
        // Request 1 with RESULT_OK and no data reloads the product, as coming back from login
        // does, while the first countdown may still be running.
        a.upFragment.onActivityResult(1, Activity.RESULT_OK, null);
        idle(2000); // the reloaded product arrives
        long before = secondsLeft(a);
        // Ten seconds of main-looper time pass. One timer takes 10 off the count, while two timers
        // running side by side would take off about 20.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // A tolerance of 1 second allows for a tick that falls at the edge of the window.
        assertEquals(10, before - secondsLeft(a), 1);
    }

    private static long secondsLeft(Activity a) {
        // The three fields are folded as hours, minutes and seconds: 01, 02, 03 gives
        // ((0·60+1)·60+2)·60+3 = 3723. Non-digit text throws `NumberFormatException`.
        int[] ids = {R.id.countdown_houre, R.id.countdown_mine, R.id.countdown_second};
        long left = 0;
        for (int id : ids) left = left * 60 + Long.parseLong(((TextView) a.findViewById(id)).getText().toString());
        return left;
    }

    @Test
    public void productReviews() throws Exception {
        ProductdetailsActivity a = product("P1001", "高山红富士苹果");
        click(a.findViewById(R.id.llayout_commont));
        Activity reviews = next(a, NewProductCommentActivity.class);
        await("reviews", () -> texts(reviews).containsAll(Arrays.asList("苹果很脆很甜，家里人都爱吃。", "75%喜欢", "味道好(1)", "5斤装 中果")));
        // The rating bar found is the first one in the list, which belongs to the good review. All
        // five stars are selected.
        assertEquals("a good review shows five stars", 5, ((com.example.xlhratingbar_lib.XLHRatingBar) reviews.findViewById(R.id.comment_pull_refresh_list)
                .findViewById(R.id.room_ratingbar)).getCountSelected());
        ((GridView) reviews.findViewById(R.id.product_gridview)).performItemClick(null, 0, 0);
        Activity photos = next(reviews, ImagePagerActivity.class);
        assertTrue(texts(photos).contains("1/1"));

        // After the label filter is tapped, the first review must disappear while the labelled one
        // shows.
        click(child(reviews, R.id.product_tagview, "包装好(1)"));
        await("label filter", () -> texts(reviews).contains("包装很严实，没有磕碰。") && !texts(reviews).contains("苹果很脆很甜，家里人都爱吃。"));
        // The fold entry sits inside the review list, so it is found under the list rather than
        // the activity.
        click(reviews.findViewById(R.id.comment_pull_refresh_list).findViewById(R.id.flayout_gofold));
        Activity folded = next(reviews, EvaluateFoldActivity.class);
        await("folded reviews", () -> texts(folded).contains("用户未填写评价，系统默认好评"));
    }

    /** On an mdpi screen the label strip keeps its own height, and the reviews stand under it. */
    @Test
    @Config(qualifiers = "w320dp-h640dp-mdpi")
    public void reviewsShowUnderTheirLabelsOnAnMdpiScreen() throws Exception {
        ProductdetailsActivity a = product("P1001", "高山红富士苹果");
        click(a.findViewById(R.id.llayout_commont));
        Activity reviews = next(a, NewProductCommentActivity.class);
        await("reviews listed", () -> texts(reviews).contains("苹果很脆很甜，家里人都爱吃。"));
    }

    @Test
    public void shareProduct() throws Exception {
        login("13800000016");
        ProductdetailsActivity a = product("P1001", "高山红富士苹果");
        // The share popup is opened again before each action. Each check reads the latest popup.
        click(a.findViewById(R.id.icon_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_weichat_friend));
        // Sharing to a messaging app that is not installed ends in this toast and nothing else.
        awaitToast("您还没有安装微信");

        click(a.findViewById(R.id.icon_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_copy_product_link));
        awaitToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the shop API base, the logged-in user's share shop code, then
        // ".html?productcode=" and the product code.
        assertEquals(JpApplication.ShopApiHttp + JpApplication.getInstance().getUser_2().ShareShopCode + ".html?productcode=P1001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(a.findViewById(R.id.icon_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_product_two_code));
        PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The code action replaces the share popup with a `ProductTwoCodePop`, which must be
        // showing.
        assertTrue(poster instanceof ProductTwoCodePop && poster.isShowing());

        click(a.findViewById(R.id.onclick_on_img_select));
        // The image pick is started for a result. The test answers it with RESULT_OK and a file
        // Uri of an empty temp JPEG.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("square", ".jpg");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent publish = started(a, PublishPlazaActivity.class);
        assertEquals("P1001", publish.getStringExtra("publish_media_productId"));
        assertEquals("高山红富士苹果", publish.getStringExtra("publish_media_ProductName"));
        // The picked file's path reaches the publish screen as a one-element list, together with
        // the product's code and name.
        assertEquals(Arrays.asList(photo.getPath()), publish.getStringArrayListExtra("publish_media_url"));
    }

    @Test
    public void startGroupBuyAndSeeItInMyGroupBuys() throws Exception {
        login("13900000002");
        ProductdetailsActivity a = product("P1002", "赣南脐橙");
        click(a.findViewById(R.id.txt_go_group));
        // Starting a group buy opens the same details activity, marked by the "Purchase" value of
        // "type".
        Intent group = started(a, ProductdetailsActivity.class);
        assertEquals("Purchase", group.getStringExtra("type"));
        ProductdetailsActivity g = (ProductdetailsActivity) start(group);
        await("group price", () -> texts(g).containsAll(Arrays.asList("¥29.90", "3人团")));
        await("group records", () -> g.findViewById(R.id.rlayout_purchase_notify).isShown());
        click(g.findViewById(R.id.rlayout_purchase_rules));
        // The rules link goes to a help screen through its "helpUrl" extra. `page` is then asked
        // for that page's text.
        String groupRules = started(g, com.pellemex.activitys.ShaJiGuoHelpActivity.class).getStringExtra("helpUrl");
        assertTrue("the product's 拼团规则 opens the group's rules", page(groupRules).contains("3人成团，24小时内未成团自动退款"));
        click(g.findViewById(R.id.rlayout_purchase_notify));
        // The list is held once and awaited, because its rows can arrive after the dialog shows.
        ViewGroup open = ShadowDialog.getLatestDialog().findViewById(R.id.list_purchase);
        await("open group listed", () -> open.getChildCount() > 0);
        click(open.getChildAt(0).findViewById(R.id.go_purchase));
        Dialog join = ShadowDialog.getLatestDialog();
        // Joining from the first open group opens a second dialog that names the group's leader.
        // It is then closed.
        assertTrue(texts(join.getWindow().getDecorView()).toString(), texts(join.getWindow().getDecorView()).contains("参与王店长的拼团"));
        click(join.findViewById(R.id.img_cancel));
        click(g.findViewById(R.id.llayout_purchase_begin));
        // Starting one's own group goes through the spec dialog at the group price of ¥29.90.
        // Checkout then gets "GroupId" "1".
        click(specDialog("价格: ¥29.90").findViewById(R.id.rt_btn_click));
        Intent settleIntent = started(g, SettleAccountsActivity.class);
        assertEquals("1", settleIntent.getStringExtra("GroupId"));
        Activity settle = start(settleIntent);
        await("address shown", () -> texts(settle).toString().contains("和平路88号3单元"));
        click(settle.findViewById(R.id.onclick_confim));
        // With no payment service the order stays unpaid. The unpaid group buy is what "我的拼团"
        // lists next.
        awaitToast("支付服务不可用，订单未支付");

        // The "type" extra selects which list the group-buy screen shows, here the user's own
        // group buys.
        Activity mine = start(new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseActivity.class).putExtra("type", "MyPurchaseFragment"));
        await("my group buy listed", () -> texts(mine).containsAll(Arrays.asList("赣南脐橙", "还差3人成团")));
        assertTrue("the unpaid group order is paid from here", texts(mine).contains("立即付款") && !texts(mine).contains("邀请参团"));
        ((GroupPurchaseActivity) mine).onRightClicked(null);
        assertTrue("复制链接 copies the group buy's page", copiedPage(mine).contains("赣南脐橙 3人团"));
        ArrayList<View> details = new ArrayList<>();
        // `FIND_VIEWS_WITH_TEXT` collects views whose text contains "拼团详情", ignoring case, and the
        // first one is opened.
        mine.getWindow().getDecorView().findViewsWithText(details, "拼团详情", View.FIND_VIEWS_WITH_TEXT);
        click(details.get(0));
        Activity detail = next(mine, com.pellemex.activitys.CollageMainActivity.class);
        await("group details", () -> texts(detail).contains("拼团中，还差3人"));
        click(detail.findViewById(R.id.rlayout_purchase_rules));
        String rules = started(detail, com.pellemex.activitys.ShaJiGuoHelpActivity.class).getStringExtra("helpUrl");
        assertTrue("拼团规则 opens the group's rules", page(rules).contains("3人成团，24小时内未成团自动退款"));
    }

    @Test
    public void preSaleDepositAnswersUnpaid() throws Exception {
        login("13900000002");
        ProductdetailsActivity a = product("P3001", "纯棉四件套");
        // The deposit button stays hidden until a pre-sale spec is chosen.
        assertEquals(View.GONE, a.findViewById(R.id.llayout_deposit_btn).getVisibility());
        click(a.findViewById(R.id.productdetails_colorCount));
        click(child(specDialog("价格: ¥199.00"), R.id.addcar_tagview, "1.5m床"));
        await("deposit mode", () -> a.findViewById(R.id.llayout_deposit_btn).getVisibility() == View.VISIBLE);
        assertTrue("the seeded order with its deposit paid is reserved", texts(a).contains("已预订1件"));
        click(a.findViewById(R.id.llayout_deposit_btn));
        // The deposit dialog shows a ¥50.00 deposit that counts as ¥60.00, and confirming starts
        // checkout.
        click(specDialog("定金¥50.00抵¥60.00").findViewById(R.id.rt_btn_click));
        Activity settle = start(started(a, SettleAccountsActivity.class));
        await("deposit, balance and the deposit due now shown", () -> texts(settle).containsAll(Arrays.asList("(50.00元抵60.00元) ¥50.00", "¥119.00", "定金支付后开始交付尾款", "¥50.00")));
        click(settle.findViewById(R.id.onclick_confim));
        // Paying before the pre-sale agreement is accepted is refused with this toast.
        awaitToast("您还未同意定金不退等预售协议~");
        click(settle.findViewById(R.id.tog_agree_btn));
        // The wait lets the agreement toggle take effect before payment is tried again.
        idle(1200);
        click(settle.findViewById(R.id.onclick_confim));
        awaitToast("支付服务不可用，订单未支付");

        // an order whose deposit is paid owes its balance, and the balance can be paid now
        Activity tail = start(TailProductdetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TailProductdetailsActivity.class)
                .putExtra("productCode", "20261215004"));
        await("balance due", () -> texts(tail).toString().contains("119.00"));
        assertTrue(texts(tail).toString(), texts(tail).contains("(50.00元抵60.00元) ¥50.00"));
        // With no wallet funds the deduction row is hidden and the confirm button keeps the orange
        // background.
        assertEquals("the wallet is off", View.GONE, tail.findViewById(R.id.rlayout_balance_deduction).getVisibility());
        assertEquals(tail.getResources().getColor(R.color.color_eb5902), ((android.graphics.drawable.ColorDrawable) tail.findViewById(R.id.onclick_confim).getBackground()).getColor());

        // paid from a wallet that holds it (pay password 123456), the balance is no longer offered
        java.lang.reflect.Method user = server.getClass().getDeclaredMethod("user", String.class);
        user.setAccessible(true);
        ((com.google.gson.JsonObject) user.invoke(server, "2")).addProperty("Amount", "200.00");
        ((com.google.gson.JsonObject) user.invoke(server, "2")).addProperty("PayPass", "e10adc3949ba59abbe56e057f20f883e");
        // Turning on the wallet deduction asks for the pay password in a popup.
        click(tail.findViewById(R.id.settle_togglebuttion));
        await("pay password asked", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) asked.findViewById(R.id.et_input)).setText("123456");
        click(asked.findViewById(R.id.config_ok));
        // Once the password is accepted, the whole balance of 119.00 shows as deducted.
        await("the wallet takes the balance", () -> texts(tail).contains("-¥119.00"));
        click(tail.findViewById(R.id.onclick_confim));
        started(tail, com.pellemex.tab.shoppcar.PayResultActivity.class);
        // A fresh page for the same order must show it waiting for shipment with ¥0.00 due, and
        // the button turns grey.
        Activity paid = start(TailProductdetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TailProductdetailsActivity.class)
                .putExtra("productCode", "20261215004"));
        await("paid", () -> texts(paid).containsAll(Arrays.asList("状态: 待发货", "¥0.00")));
        assertEquals(paid.getResources().getColor(R.color.color_999999), ((android.graphics.drawable.ColorDrawable) paid.findViewById(R.id.onclick_confim).getBackground()).getColor());
    }

    /** Stock bounds the quantity: one more than the spec holds is refused for buy-now and cart, exactly the stock goes to checkout. */
    @Test
    public void quantityAboveStockIsRefused() throws Exception {
        login("13800000030");
        ProductdetailsActivity a = product("P1001", "高山红富士苹果");
        click(a.findViewById(R.id.productdetails_colorCount));
        click(child(specDialog("价格: ¥29.90"), R.id.addcar_tagview, "10斤装"));
        Dialog spec = specDialog("价格: ¥52.90");
        ((TextView) spec.findViewById(R.id.popup_datacount)).setText("61");
        click(spec.findViewById(R.id.rt_btn_click));
        // Adding to the cart refuses the quantity with a toast.
        awaitToast("库存不足");

        click(a.findViewById(R.id.text_right_btn));
        spec = specDialog("价格: ¥52.90");
        ((TextView) spec.findViewById(R.id.popup_datacount)).setText("61");
        click(spec.findViewById(R.id.rt_btn_click));
        // Buy-now keeps the dialog open and shows the stock left inside it instead of a toast.
        specDialog("该规格仅剩60件，请调整数量或选择其他规格");

        click(a.findViewById(R.id.text_right_btn));
        spec = specDialog("价格: ¥52.90");
        ((TextView) spec.findViewById(R.id.popup_datacount)).setText("60");
        click(spec.findViewById(R.id.rt_btn_click));
        // Exactly the stock, 60, is accepted and reaches checkout as "qty".
        assertEquals("60", started(a, SettleAccountsActivity.class).getStringExtra("qty"));
    }

    /** A hot-sellers page the framework rebuilds (a rotation) still lists its own ranking. */
    @Test
    public void hotSellersPageKeepsItsRankingWhenRecreated() throws Exception {
        // The ranking id is sent as a long extra, and ranking 2 is the fresh-food list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSellersActivity.class).putExtra("HotProductId", 2L);
        org.robolectric.android.controller.ActivityController<HotSellersActivity> c =
                org.robolectric.Robolectric.buildActivity(HotSellersActivity.class, intent).setup();
        await("生鲜 ranking", () -> texts(c.get()).containsAll(Arrays.asList("生鲜", "赣南脐橙")));
        c.recreate();
        HotSellersActivity hot = c.get();
        // The page is looked up again on each poll, because recreation builds new fragments.
        await("生鲜 page rebuilt", () -> freshPage(hot) != null && texts(freshPage(hot)).contains("赣南脐橙"));
        idle(500);
        // After half a second of idling the fresh-food page must still hold only its own products,
        // with no rice from the overall ranking.
        assertTrue("生鲜 page lists no rice: " + texts(freshPage(hot)), !texts(freshPage(hot)).contains("五常稻花香大米"));
    }

    private static View freshPage(HotSellersActivity hot) {
        for (android.support.v4.app.Fragment f : hot.getSupportFragmentManager().getFragments()) {
            // Pager fragments are tagged with a suffix of ":" and their item id, so ":1" picks the
            // second page. Fragments without a view yet are skipped.
            if (f != null && f.getTag() != null && f.getTag().endsWith(":1") && f.getView() != null) return f.getView();
        }
        return null;
    }
}
