package com.pellemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pellemex.AppEntranceActivity;
import com.pellemex.AppTestBase;
import com.pellemex.MainActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.activitys.FlashSaleActivity;
import com.pellemex.activitys.MyCouponsActivity;
import com.pellemex.activitys.WebPageActivity;
import com.pellemex.interfaces.InterfaceTest;
import com.pellemex.tab.find.FindLinkActivity;
import com.pellemex.xutils.XUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The second start, the home page, topics, web pages, flash sale, weekly new, categories, search. */
public class MallJobsTest extends AppTestBase {

    private static void prefs(String name, String key) {
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
    }

    private static MainActivity home() throws InterruptedException {
        prefs("privacy_token", "PrivacyProtocolIsOk");
        MainActivity main = start(MainActivity.class, new Intent());
        show(main, "当季鲜果");
        return main;
    }

    /** Idles until the screen shows text; the failure names what it shows instead. */
    private static void show(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(activity).contains(text); i++) {
            idle(100);
            if (i > 20) scroll(activity.getWindow().getDecorView());
        }
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }

    /** Swipes each list under view on by half its height, as a user looking further down does. */
    private static void scroll(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView || view instanceof android.widget.AbsListView) {
            view.scrollBy(0, 0);
            if (view instanceof android.widget.AbsListView) ((android.widget.AbsListView) view).scrollListBy(view.getHeight() / 2);
            else view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof android.view.ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) scroll(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Starts the screen the last click on from started, as the app does. */
    private static Activity next(Activity from) throws Exception {
        Activity a = start(shadowOf(from).getNextStartedActivity());
        idle(300);
        return a;
    }

    @Test
    public void secondRunSplashAutoLogin() throws Exception {
        login("13900000011");
        String userId = JpApplication.getInstance().getPersionUser().Userid;
        JpApplication.getInstance().setUser(null);
        prefs("config", "isLoaderWelcome");
        prefs("privacy_token", "PrivacyProtocolIsOk");
        AppEntranceActivity entrance = start(AppEntranceActivity.class, new Intent());
        idle(1200);
        assertTrue(texts(entrance).toString(), texts(entrance).toString().contains("跳过"));
        await("main started", () -> shadowOf(entrance).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
        await("user restored", () -> !JpApplication.getInstance().checkUserId());
        assertEquals(userId, JpApplication.getInstance().getPersionUser().Userid);
        // The auto-login starts the main screen a second time: it must reach the one already open.
        await("main started again", () -> shadowOf(entrance).peekNextStartedActivity() != null);
        android.content.pm.ActivityInfo info = entrance.getPackageManager().getActivityInfo(shadowOf(entrance).getNextStartedActivity().getComponent(), 0);
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    /** A second start with no splash picture to show counts down to the main screen. */
    @Test
    public void splashWithoutPictures() throws Exception {
        com.google.gson.JsonObject seed = org.robolectric.util.ReflectionHelpers.getField(server, "seed");
        seed.getAsJsonArray("appImages").remove(0);
        AppEntranceActivity entrance = splash();
        await("main started", () -> shadowOf(entrance).peekNextStartedActivity() != null);
    }

    /** When the splash picture cannot be had (no network), the countdown starts the main screen, and once only. */
    @Test
    public void splashPictureFailedStartsMainOnce() throws Exception {
        server.stop();
        AppEntranceActivity entrance = splash();
        await("main started", () -> shadowOf(entrance).peekNextStartedActivity() != null);
        shadowOf(entrance).getNextStartedActivity();
        idle(2000); // past the 4 s the failed request waits
        assertEquals(null, shadowOf(entrance).getNextStartedActivity());
    }

    private static AppEntranceActivity splash() {
        prefs("config", "isLoaderWelcome");
        prefs("privacy_token", "PrivacyProtocolIsOk");
        return start(AppEntranceActivity.class, new Intent());
    }

    /** On Wi-Fi the main screen finds the newer version, downloads it and, signed as the app is, offers it with its log. */
    @Test
    public void updateOnWifi() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PackageInfo update = new PackageInfo();
        update.packageName = app.getPackageName();
        update.versionCode = 85;
        update.signatures = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(XUtil.path + "_3.20.2_85_jxxz.apk", update);
        MainActivity main = home();
        main.onWindowFocusChanged(true);
        await("update offered", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("1. 新增订单搜索\n2. 修复已知问题"));
    }

    @Test
    public void homeKingKongAndChannelTab() throws Exception {
        login("13900000016"); // owns no shop (ShopId "0"): button 4 offers membership
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        MainActivity main = home();
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("苹果", "小镇广场", "限时闪购", "高山红富士苹果")));
        await("popup ad", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View kk = (View) withText(main.getWindow().getDecorView(), "限时闪购").getParent();
        click(kk);
        assertEquals(FlashSaleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click((View) withText(main.getWindow().getDecorView(), "成为会员").getParent());
        assertEquals(com.pellemex.tab.mall.BuyGoldCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click((View) withText(main.getWindow().getDecorView(), "家居").getParent());
        show(main, "纯棉四件套");
    }

    /** Clicks the home king-kong button with this label and starts the screen it opens. */
    private static Activity kingKong(String label) throws Exception {
        MainActivity main = home();
        click((View) withText(main.getWindow().getDecorView(), label).getParent());
        return next(main);
    }

    @Test
    public void homeTopicMore() throws Exception {
        MainActivity main = home();
        click(main.findViewById(com.pellemex.R.id.gridview_img_monve));
        Activity topic = next(main);
        show(topic, "赣南脐橙");
        assertTrue(texts(topic).containsAll(java.util.Arrays.asList("当季鲜果", "当季鲜果专场", "高山红富士苹果")));
    }

    /** A topic's flash-sale countdown stops with the topic's screen. */
    @Test
    public void topicFlashSaleCountdownStopsWithItsScreen() throws Exception {
        changeReply("/shop/topic", o -> o.getAsJsonArray("data").add( // the topic holds a flash sale ending in 100 s
                com.google.gson.JsonParser.parseString("{\"ModuleType\":11,\"Module\":[{\"Product\":{\"xsg_title\":\"限时闪购\",\"xsg_totalsecond\":100}}]}")));
        org.robolectric.android.controller.ActivityController<com.pellemex.tab.mall.SpecialTopicActivity> special = org.robolectric.Robolectric.buildActivity(
                com.pellemex.tab.mall.SpecialTopicActivity.class, new Intent().putExtra("type", "special").putExtra("id", "S1").putExtra("title", "当季鲜果专场")).setup();
        show(special.get(), "限时闪购");
        android.view.ViewGroup list = special.get().findViewById(com.pellemex.R.id.mallXlilstviews);
        View row = list.getChildAt(list.getChildCount() - 1); // the flash sale's row, under the topic's products
        assertTrue(texts(row).toString(), texts(row).contains("限时闪购"));
        special.pause().stop().destroy();
        java.util.List<String> shown = texts(row);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("no tick after the screen is gone", shown, texts(row));
    }

    /** A discover topic's coupon paragraph opens the claim screen; the claimed coupon is then among the user's coupons. */
    @Test
    public void claimTopicCoupon() throws Exception {
        login("13900000012");
        FindLinkActivity topic = start(FindLinkActivity.class, new Intent().putExtra("id", "1"));
        WebView page = topic.findViewById(com.pellemex.R.id.fragment_down_webview);
        await("coupon on the page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p id=\"1\">领取满99减10优惠券"));
        ((InterfaceTest) shadowOf(page).getJavascriptInterface("InterfaceTest")).javaPassValue("1", null); // the tap the page's script hands on
        Activity coupon = next(topic);
        show(coupon, "点击领取");
        click(coupon.findViewById(com.pellemex.R.id.receivercouponOnclik));
        show(coupon, "已领取");
        show(start(MyCouponsActivity.class, new Intent()), "未使用(1)");
    }

    /** The discover list shows its topics when it opens; a topic opens its page. */
    @Test
    public void discoverList() throws Exception {
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.pellemex.tab.find.FindFragment()).commitNow();
        show(host, "冬季鲜果节");
        tap(host.findViewById(com.pellemex.R.id.myfind_xlilstview), "冬季鲜果节");
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(FindLinkActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("id"));
    }

    /** An H5 page of the app's own server opens app screens through the bridge; a page elsewhere that a link leads to does not. */
    @Test
    public void webPageBridgeOnlyOnOwnPages() throws Exception {
        WebPageActivity web = start(WebPageActivity.class, new Intent().putExtra("url", "http://127.0.0.1:" + server.port() + "/h5/help"));
        WebView page = web.findViewById(com.pellemex.R.id.fragment_down_webview1);
        InterfaceTest bridge = (InterfaceTest) shadowOf(page).getJavascriptInterface("InterfaceTest");
        bridge.javaPassValue("6", "");
        idle(0);
        assertEquals(MyCouponsActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/");
        bridge.javaPassValue("6", "");
        idle(0);
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    /** The logged-in user's id and share code go to the app's own page when it has loaded, not to a page elsewhere that a link leads to. */
    @Test
    public void webPageUserInfoOnlyToOwnPages() throws Exception {
        login("13900000012");
        String userId = JpApplication.getInstance().getUser_2().Userid;
        WebPageActivity web = start(WebPageActivity.class, new Intent().putExtra("url", "http://127.0.0.1:" + server.port() + "/h5/help"));
        WebView page = web.findViewById(com.pellemex.R.id.fragment_down_webview1);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, page.getUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("userInfo('" + userId + "'"));
        client.shouldOverrideUrlLoading(page, "https://example.com/");
        client.onPageFinished(page, "https://example.com/");
        assertEquals("https://example.com/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void flashSale() throws Exception {
        Activity a = kingKong("限时闪购");
        show(a, "赣南脐橙");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("抢购中", "即将开抢", "5斤装", "标准果"))); // the spec's two labels (Style "a,b")
    }

    @Test
    public void weekNew() throws Exception {
        login("13800000001");
        Activity a = kingKong("每周上新");
        show(a, "粮油");
        // the user taps the week category's card in the row, which must stand on screen with a height
        View card = (View) withText(a.getWindow().getDecorView(), "粮油").getParent();
        assertTrue(card.getHeight() > 0 && ((View) card.getParent().getParent()).getHeight() > 0);
        click(card);
        Activity category = next(a);
        assertTrue(category instanceof com.pellemex.tab.mall.MarketSpecailActivity);
        show(category, "五常稻花香大米");
        assertFalse(texts(category).contains("高山红富士苹果"));
        show(a, "纯棉四件套");
        // both screens copy the week's share link, a page of the stand-in listing the week's products
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        click(((com.pellemex.tab.mall.MarketSpecailActivity) category).mTopView.mRightView);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.pellemex.R.id.bt_copy_product_link));
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, page(link).contains("五常稻花香大米"));
        clip.setPrimaryClip(android.content.ClipData.newPlainText("", ""));
        click(a.findViewById(com.pellemex.R.id.img_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.pellemex.R.id.bt_copy_product_link));
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The week's head images page through the banner above the categories, each with its picture. */
    @Test
    public void weekNewBanner() throws Exception {
        Activity a = kingKong("每周上新");
        show(a, "粮油");
        android.view.ViewGroup banner = a.findViewById(com.pellemex.R.id.banner_top);
        await("banner picture", () -> banner.getChildCount() > 0 && ((android.widget.ImageView) banner.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void categories() throws Exception {
        MainActivity main = home();
        click(withText(main.getWindow().getDecorView(), "分类"));
        show(main, "赣南脐橙");
        View row = (View) withText(main.getWindow().getDecorView(), "家居日用").getParent();
        android.widget.ListView left = (android.widget.ListView) row.getParent();
        left.performItemClick(row, left.getPositionForView(row), 0);
        // The product list changes only on the main thread: between two runs of it the list stays as the view last saw it.
        android.support.v7.widget.RecyclerView.Adapter<?> products = ((android.support.v7.widget.RecyclerView) main.findViewById(com.pellemex.R.id.rlsit_content)).getAdapter();
        for (int i = 0; i < 50 && !texts(main).contains("纯棉四件套"); i++) {
            int count = products.getItemCount();
            Thread.sleep(100);
            assertEquals("list changed off the main thread", count, products.getItemCount());
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        show(main, "纯棉四件套");
        assertTrue(texts(main).contains("亲肤透气 1.8m床"));
    }

    @Test
    public void searchProducts() throws Exception {
        MainActivity main = home();
        click(main.findViewById(com.pellemex.R.id.topbar_search));
        Activity search = next(main);
        android.widget.EditText edit = search.findViewById(com.pellemex.R.id.et_product_serarch);
        edit.setText("大米");
        edit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        Activity result = next(search);
        show(result, "五常稻花香大米");
        assertTrue(texts(result).toString(), !texts(result).contains("纯棉四件套"));
        assertTrue("headlines its price, not its list price", texts(result).contains("¥69.00") && !texts(result).contains("¥79.00"));
    }

    @Test
    public void keyboardSearchKeySearches() throws Exception {
        MainActivity main = home();
        click(main.findViewById(com.pellemex.R.id.topbar_search));
        Activity search = next(main);
        android.widget.EditText edit = search.findViewById(com.pellemex.R.id.et_product_serarch);
        edit.setText("大米");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key sends no key event
        Activity result = next(search);
        show(result, "五常稻花香大米");
    }
}
