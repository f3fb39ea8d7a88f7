/*
 * Robolectric tests that drive the app's channel-shop, statistics, town-square, small-town and
 * favourites screens as a logged-in user against the shared test `server`, then check the texts,
 * counts, toasts, dialogs and started intents that follow. Each test logs in with a phone number,
 * starts a screen, clicks or types, and polls with `await` until the screen shows what the server
 * answered. `next` follows the intents a screen records as started and starts the matching one for
 * real. `item`, `visible` and `withText` find views inside feeds and dialogs. `square` and
 * `smallTown` open the two home screens most tests begin from. Tests run in name order, and the
 * tall `h1600dp` screen lets lists lay out more rows at once; login state, the server's maps and
 * the shadow application's queue of started activities carry over between calls.
 */
package com.pellemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.graphics.Bitmap;
import android.widget.ListView;
import com.pellemex.activitys.ChannelShopStatisticsActivity;
import com.pellemex.activitys.ContractDetilsActivity;
import com.pellemex.activitys.CreateContractActvity;
import com.pellemex.activitys.OnLineTwoCodeActivity;
import com.pellemex.activitys.ChannelStatisticsActivity;
import com.pellemex.fragment.ChannelStatisticsFragment;
import com.pellemex.activitys.MyShareQuanActivity;
import com.pellemex.activitys.PublishPlazaActivity;
import com.pellemex.activitys.ShareLiveActivity;
import com.pellemex.activitys.MyFootPrintActivity;
import com.pellemex.tab.mine.CollectionEdit;
import com.pellemex.tab.mine.LiveDetailsActivity;
import com.pellemex.tab.mine.MyCollectionActivity;
import com.pellemex.tab.xiaozhen.InterLocutionDetilsActivity;
import com.pellemex.tab.xiaozhen.MyInterlocutionActivity;
import com.pellemex.tab.xiaozhen.NBPeopleDetailActivity;
import com.pellemex.tab.xiaozhen.MyAnswerActivity;
import com.pellemex.tab.xiaozhen.XiaoZhenTopDetailActivity;
import com.pellemex.activitys.ChannelShopDetailsActivity;
import android.webkit.WebView;
import com.pellemex.tab.xiaozhen.InterLocutionSerarchActivity;
import com.pellemex.tab.xiaozhen.ShareLifeActivity;
import com.pellemex.tab.xiaozhen.XiaozhenActivity;
import com.pellemex.activitys.HuweiPushActivity;
import com.pellemex.tab.xiaozhen.MyHistoryReleaseSharedActivity;
import com.pellemex.tab.xiaozhen.ShareLifeDetailsActivity;
import com.pellemex.tab.xiaozhen.ShareLiftDetailsBean;
import com.kevin.crop.UCrop;
import android.net.Uri;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.content.ComponentName;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import org.json.JSONArray;
import org.json.JSONObject;
import com.pellemex.tab.xiaozhen.townSquare.SquareDetailActivity;
import com.pellemex.tab.xiaozhen.townSquare.SquareMessageActivity;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import android.view.ViewGroup;
import android.content.ClipboardManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import com.pellemex.AppTestBase;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.activitys.CommunityStatisticActivity;
import com.pellemex.activitys.NewChannelShopActivity;
import com.pellemex.activitys.NewChannelShopListActivity;
import com.pellemex.activitys.ShopAdviserActivity;
import com.pellemex.activitys.XiaoZhenLiveActivity;
import com.pellemex.helper.net.UploadService;
import com.pellemex.tab.xiaozhen.townSquare.SquareSearchActivity;
import com.pellemex.tab.xiaozhen.townSquare.SquareSearchCacheActivity;
import com.pellemex.tab.xiaozhen.townSquare.TownSquareActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

/** Channel shops and statistics, shop reports, the town square, small-town life, favourites. */
@Config(qualifiers = "h1600dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SquareJobsTest extends AppTestBase {

    /** The main screen of a logged-in user who agreed to the privacy terms before, on the square tab. */
    private static MainActivity square(String phone) throws Exception {
        // Logs in before the main screen is built, so that screen starts as this user.
        login(phone);
        // `commit` writes the privacy flag synchronously, so it is on disk before `MainActivity`
        // is started below; the store name and key must match the ones the app reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_token", Context.MODE_PRIVATE)
                .edit().putBoolean("PrivacyProtocolIsOk", true).commit();
        // Granting the write permission on the shadow application makes the app's permission
        // checks for it pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, new Intent());
        // Switches the main screen to the square tab; the returned activity is then showing the
        // square feed.
        click(main.findViewById(R.id.tab_3));
        return main;
    }

    /** Starts the expected screen once it is started; a screen the login started late (the main screen) is passed over. */
    private static Activity next(Activity from, Class<?> expected) throws Exception {
        // A one-element array lets the polling lambda record the match, because a lambda cannot
        // assign a local variable.
        Intent[] found = {null};
        await("started " + expected.getSimpleName(), () -> {
            // Drains the queue of activities `from` started until the expected class turns up;
            // each non-matching intent is consumed and dropped, so a later call cannot see it.
            for (Intent n = shadowOf(from).getNextStartedActivity(); n != null && found[0] == null; n = shadowOf(from).getNextStartedActivity())
                if (expected.getName().equals(n.getComponent().getClassName())) found[0] = n;
            return found[0] != null;
        });
        // Only the intent was recorded, so the test starts that screen itself through the base
        // class's `start(Intent)`.
        return start(found[0]);
    }

    /**
     * Waits until any text in the activity's window contains `text`.
     */
    private static void awaitText(Activity a, String text) throws InterruptedException {
        awaitText(a.getWindow().getDecorView(), text);
    }

    private static void awaitText(View v, String text) throws InterruptedException {
        // The joined list string is searched as a substring, so a piece of one text view matches;
        // adjacent texts are joined with ", ", which is why one check below looks for "我的利润：,
        // 227.80元".
        await(text, () -> texts(v).toString().contains(text));
    }

    /** The count a square homepage shows in the first child of the layout with the id. */
    private static String count(Activity a, int id) {
        // Reads the number from the first child, whose label is the second text; a non-`TextView`
        // first child throws `ClassCastException`.
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /**
     * Finds the first view with the id under `root` and returns its text; a missing id throws
     * `NullPointerException`.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first view with the id whose whole chain from `root` is
     * `VISIBLE`.
     */
    private static View visible(View root, int id) {
        // An invisible or gone view hides its whole subtree, so a hidden delete icon in another
        // row is passed over.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = visible(((ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }

    /** The view with the id in the feed rows of the post that shows text (a post spans several rows), or null. */
    private static View item(ViewGroup feed, String text, int id) {
        // `found` stays true once a row containing the text is seen, because a post spans several
        // rows and the wanted view can sit in a later row.
        boolean found = false;
        for (int i = 0; i < feed.getChildCount(); i++) {
            found |= texts(feed.getChildAt(i)).toString().contains(text);
            // Returns the first view with the id in the matching row or any row after it; for rows
            // [A's header, B's text, B's footer with the id] it returns B's footer view.
            if (found && feed.getChildAt(i).findViewById(id) != null) return feed.getChildAt(i).findViewById(id);
        }
        // Returns null when no row contains the text, which lets the supplier-based `await` keep
        // polling.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        // Holds the first non-null value the supplier gives.
        Object[] got = new Object[1];
        // Once a value is held, the short-circuit skips the supplier, so it is not called again
        // after it has succeeded.
        await("shown", () -> got[0] != null || (got[0] = value.get()) != null);
        // The cast is unchecked; the caller's target type decides `T`.
        return (T) got[0];
    }

    @Test
    public void browseSearchAndUserHomepage() throws Exception {
        // Opens the square feed as user 1; the checks below depend on which posts the server gives
        // each user.
        MainActivity main = square("13800000001");
        awaitText(main, "新米煮粥很香");
        // U+FFFC is the object replacement character that an image span puts into text, so its
        // absence means no badge image leads any post.
        assertTrue(!texts(main).toString().contains("\uFFFC")); // no post carries a 置顶/精选 badge picture before its text

        // The search box on the square is a button that opens the search screen rather than an
        // editable field.
        click(main.findViewById(R.id.txt_search_square));
        Activity search = next(main, SquareSearchCacheActivity.class);
        ((EditText) search.findViewById(R.id.txt_search_square)).setText("新米");
        // With text typed, clicking `text_cancel` starts the results screen.
        click(search.findViewById(R.id.text_cancel));
        Activity results = next(search, SquareSearchActivity.class);
        awaitText(results, "新米煮粥很香");
        // Results for "新米" must leave out the other user's apple post.
        assertTrue(!texts(results).toString().contains("红富士"));

        // The avatar on the square opens the homepage of the user it belongs to.
        click(main.findViewById(R.id.img_user_head));
        Activity home = next(main, TownSquareActivity.class);
        awaitText(home, "今天到店的红富士");
        assertTrue(!texts(home).toString().contains("新米煮粥很香"));
        // The counts come from a server reply, so the first one is awaited; the other two are read
        // once it has arrived.
        await("homepage counts", () -> "1".equals(count(home, R.id.llayout_fans)));
        assertEquals("0", count(home, R.id.llayout_follow));
        assertEquals("3", count(home, R.id.llayout_collection));
        // The labels are joined in the order follow, fans, collection.
        assertEquals("下载留言收藏", texts(home.findViewById(R.id.llayout_follow)).get(1) + texts(home.findViewById(R.id.llayout_fans)).get(1)
                + texts(home.findViewById(R.id.llayout_collection)).get(1)); // the counts read DownNu, CommentNum and LikeNum (a like is a 收藏 in the post menu)
    }

    /** User 1 comments on a post, opens its comments again to write a new one, then deletes the comment: none is left. */
    @Test
    public void commentReopenAndDeleteIt() throws Exception {
        // Same user and feed as the search test.
        MainActivity main = square("13800000001");
        ViewGroup feed = main.findViewById(R.id.rlsit_square);
        // The feed fills asynchronously, so the test polls until the post's message button exists
        // and clicks that.
        click(await(() -> item(feed, "新米煮粥很香", R.id.txt_square_msg)));
        // The square tab's fragment is the third fragment on the main screen; the comment dialog
        // is its child fragment with tag "dialog".
        DialogFragment comments = (DialogFragment) main.getSupportFragmentManager().getFragments().get(2)
                .getChildFragmentManager().findFragmentByTag("dialog");
        ((EditText) comments.getView().findViewById(R.id.txt_message)).setText("想买一袋");
        click(comments.getView().findViewById(R.id.btn_send));
        // The sent comment appears in the dialog's list once the server accepts it.
        awaitText(comments.getView(), "想买一袋");
        comments.dismiss();
        // `idle(0)` runs the pending main-looper work so the dismissal is complete before the
        // dialog is opened again.
        idle(0);

        click(item(feed, "新米煮粥很香", R.id.txt_square_msg));
        // The same `DialogFragment` instance is read again, so the test relies on the tab showing
        // that instance on reopen.
        View dialog = comments.getView();
        awaitText(dialog, "想买一袋");
        // The hint is the new-comment prompt, not a reply prompt, so reopening starts a fresh
        // comment and does not reply to the earlier one.
        assertEquals("写留言...", ((EditText) dialog.findViewById(R.id.txt_message)).getHint().toString()); // a new comment, not a reply
        // Clicks the first visible delete icon in the message list.
        click(visible(dialog.findViewById(R.id.list_message), R.id.img_del));
        // Deleting asks for confirmation; clicking the dialog's confirm button sends the delete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        await("comment gone", () -> !texts(dialog).toString().contains("想买一袋"));
    }

    @Test
    public void likeFollowCommentDownloadAndDelete() throws Exception {
        MainActivity main = square("13800000001");
        awaitText(main, "新米煮粥很香");
        View feed = main.findViewById(R.id.rlsit_square);
        // The first like counter in the feed belongs to the first post; the server's starting
        // count of 1 becomes 2 after the tap.
        click(feed.findViewById(R.id.txt_square_fabulous));
        await("liked", () -> "2".equals(text(feed, R.id.txt_square_fabulous)));

        click(feed.findViewById(R.id.img_open));
        // The home tab's ad popup came first: wait for the item's menu, which the server's answer opens.
        PopupWindow menu = await(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // A popup without the follow button, such as the ad popup, yields null, so polling
            // goes on.
            return latest != null && latest.getContentView().findViewById(R.id.txt_follow) != null ? latest : null;
        });
        // The menu offers following because user 1 does not yet follow the post's author.
        assertEquals("关注用户", text(menu.getContentView(), R.id.txt_follow));
        click(menu.getContentView().findViewById(R.id.txt_follow));
        // The menu closes once the follow request has been handled.
        await("followed", () -> !menu.isShowing());

        click(feed.findViewById(R.id.txt_square_msg));
        DialogFragment comments = (DialogFragment) main.getSupportFragmentManager().getFragments().get(2)
                .getChildFragmentManager().findFragmentByTag("dialog");
        View dialog = comments.getView();
        ((EditText) dialog.findViewById(R.id.txt_message)).setText("看着就好吃");
        click(dialog.findViewById(R.id.btn_send));
        // The input field is cleared once sending finishes, which marks the request as done.
        await("sent", () -> text(dialog, R.id.txt_message).isEmpty());
        awaitText(dialog, "看着就好吃");
        comments.dismiss();

        click(feed.findViewById(R.id.txt_square_download));
        // The download button starts a service; Robolectric only records started services, so the
        // test fetches the intent and runs `UploadService` itself.
        Intent download = await(() -> shadowOf(main).getNextStartedService());
        // `startCommand(0, 1)` passes flags 0 and start id 1 to the service built from the
        // recorded intent.
        Robolectric.buildService(UploadService.class, download).create().startCommand(0, 1);
        // The download counter rises from 0 to 1 when the service reports back.
        await("downloaded", () -> "1".equals(text(feed, R.id.txt_square_download)));
        // Downloading also copies the post's full text to the clipboard.
        assertEquals("新米煮粥很香，家里人都爱吃。", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // The user's own post must be in the feed before its delete icon can be found.
        awaitText(main, "今天到店的红富士");
        // Only the user's own post shows a visible delete icon, so `visible` finds that one.
        click(visible(feed, R.id.img_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        // The deleted post's text is gone from the whole main screen.
        await("deleted", () -> !texts(main).toString().contains("今天到店的红富士"));
    }

    /** The full-screen viewer of a post's videos plays the page it shows alone, and pauses it while the screen is paused. */
    @Test
    public void videoViewerPlaysTheShownPageAlone() throws Exception {
        // Two video URLs give the pager two pages; the player state, not playback of real content,
        // is what is checked.
        ArrayList<String> videos = new ArrayList<>(Arrays.asList("http://127.0.0.1/v1.mp4", "http://127.0.0.1/v2.mp4"));
        // `setup()` takes the viewer through create, start, resume and visible.
        ActivityController<com.pellemex.tab.find.EightHundredActivity> viewer = Robolectric.buildActivity(com.pellemex.tab.find.EightHundredActivity.class,
                new Intent().putExtra("eight_img_url", videos).putExtra("eight_is_video", true)).setup();
        // Lets the pager build its fragments and start the current page's player.
        idle(0);
        // Only the first page plays after start.
        assertEquals(Arrays.asList(true, false), playing(viewer.get(), videos));
        // Pausing the screen stops every page.
        viewer.pause();
        assertEquals(Arrays.asList(false, false), playing(viewer.get(), videos));
        // Resuming restarts only the page on screen.
        viewer.resume();
        assertEquals(Arrays.asList(true, false), playing(viewer.get(), videos));
        ((ViewPager) viewer.get().findViewById(R.id.pager_main)).setCurrentItem(1, false);
        idle(0);
        // The page left behind stops and the new one plays.
        assertEquals(Arrays.asList(false, true), playing(viewer.get(), videos));
    }

    /** Whether each video's page plays it. */
    private static java.util.List<Boolean> playing(android.support.v4.app.FragmentActivity a, java.util.List<String> videos) {
        // Results follow the order of `videos`, not the order of fragments; a video with no
        // fragment adds no entry, so the list comes out shorter and the equality check fails.
        java.util.List<Boolean> playing = new ArrayList<>();
        for (String v : videos) for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (v.equals(f.getArguments().getString("imageUrl"))) playing.add(((com.dueeeke.videoplayer.videoview.DanmukuVideoView) f.getView().findViewById(R.id.jc_news_list_player)).isPlaying());
        return playing;
    }

    /** Screens a shop owner opens from the back office's grids: each shows the server's figures for the shop. */
    @Test
    public void channelShopsCommunityAndAdviser() throws Exception {
        // Shop 3's rating makes the back office show the channel-shop grid entry the test taps.
        login("13800000003"); // shop 3, rating 0: its back office offers 渠道店铺
        // The back office screen is started directly instead of being reached through navigation.
        Activity office = start(com.pellemex.activitys.BgManagerActivity.class, new Intent());
        awaitText(office, "运营中心");
        // The base class's `tap` clicks the grid cell that shows the text.
        tap(office.findViewById(R.id.manager_gridviwe), "渠道店铺");
        Activity shops = next(office, NewChannelShopActivity.class);
        awaitText(shops, "金卡会员");
        ViewGroup types = shops.findViewById(R.id.layout_channel_shop_type);
        // The last rating row, gold card, is the one most likely to be pushed off screen.
        View gold = types.getChildAt(types.getChildCount() - 1).findViewById(R.id.rl_shop_type);
        // Shown and with a non-zero size means it is laid out where the user can reach it.
        assertTrue("last rating row tappable", gold.isShown() && gold.getWidth() > 0 && gold.getHeight() > 0);
        click(types.getChildAt(1).findViewById(R.id.rl_shop_type)); // 卓越店主 1人: shop 1
        Activity list = next(shops, NewChannelShopListActivity.class);
        awaitText(list, "王店长");
        ViewGroup rows = list.findViewById(R.id.lv_shop);
        // The last child of the shop list is clicked on the row showing the shop manager's name.
        tap((ListView) rows.getChildAt(rows.getChildCount() - 1), "王店长");
        Activity channelShop = next(list, ChannelShopDetailsActivity.class);
        click(channelShop.findViewById(R.id.channelshopdetails_rechargePwd));
        // Resetting the password reports the new password in a toast.
        await("password reset", () -> "重置密码成功：123456".equals(ShadowToast.getTextOfLatestToast()));
        ((NewChannelShopActivity) shops).onRightClicked(null);
        Activity contract = next(shops, CreateContractActvity.class);
        // The contract screen lists the levels this owner may offer, nearest first.
        awaitText(contract, "金牌"); // a rating-0 owner contracts the levels below, the nearest first
        ((EditText) contract.findViewById(R.id.createcontract_true)).setText("孙丽");
        ((EditText) contract.findViewById(R.id.createcontract_phone)).setText("13700000009");
        // The code appears only after the name and phone are filled in.
        awaitText(contract, "JS0");
        click(contract.findViewById(R.id.createcontract_onclick));
        // Submitting the contract opens the online QR code screen, whose button then opens the
        // contract details.
        Activity code = next(contract, OnLineTwoCodeActivity.class);
        click(code.findViewById(R.id.onlinetwocode_btn));
        Activity details = next(code, ContractDetilsActivity.class);
        awaitText(details, "周经理"); // the first party: the shop that made the contract
        WebView pact = details.findViewById(R.id.contractdetils_webview);
        // The web view gets its URL after the details load, so the test waits for it before
        // reading the page.
        await("contract page", () -> shadowOf(pact).getLastLoadedUrl() != null);
        // The base class's `page` fetches the loaded page, and its text names the second party
        // with the name and phone entered above.
        assertTrue(page(shadowOf(pact).getLastLoadedUrl()).contains("乙方：孙丽（13700000009）"));
        // Switches to user 1 for the community and adviser screens.
        login("13800000001");
        Activity community = start(CommunityStatisticActivity.class, new Intent().putExtra("UserRatingId", "2"));
        awaitText(community, "13800000002");
        ((com.pellemex.fragment.CommunityStatisticFragment) ((android.support.v4.app.FragmentActivity) community).getSupportFragmentManager().getFragments().get(0)).loadData();
        idle(1000);
        // The member's number appears once, so the empty page added no duplicate row.
        assertEquals("page 2 of one shop adds none", 1, texts(community).stream().filter("13800000002"::equals).count());
        Activity adviser = start(ShopAdviserActivity.class, new Intent());
        awaitText(adviser, "今日总成交额");
        // Drawing runs the chart's label formatting, which throws if a label is missing.
        draw(adviser); // the week's chart draws a date under each of its seven days
        Activity training = start(com.pellemex.activitys.TrainingPerformanceActivity.class, new Intent());
        awaitText(training, "1人");
        draw(training); // and the training charts a month under each of their six bars
        // self-sale statistics: my profit is the sum of the rows' 收益, as 销售收益 and the channel's 我的利润 count it
        com.pellemex.activitys.SelfSellStatisticsActivity self = start(com.pellemex.activitys.SelfSellStatisticsActivity.class, new Intent());
        // The label and amount are adjacent text views, joined by ", " in the texts list.
        awaitText(self, "我的利润：, 227.80元");
        com.pellemex.fragment.SelfSellStatisticsFragment sells = (com.pellemex.fragment.SelfSellStatisticsFragment) self.getSupportFragmentManager().getFragments().get(0);
        ListView sold = sells.getView().findViewById(R.id.channelsalesbusinessman_list);
        // Requests page 2 of the self-sale list, which the server leaves empty.
        sells.onLoadMore(); // page 2 of three orders adds none
        idle(1000);
        // Three orders plus the header and footer rows that the list's adapter counts.
        assertEquals(3 + 2, sold.getAdapter().getCount()); // + header and footer rows
        login("13800000003"); // the centre's third training chart: the vouchers its trained shop 1 issued (50 in 2026-12, 20 in 2026-10) within the six months up to today
        Activity centre = start(com.pellemex.activitys.TrainingPerformanceActivity.class, new Intent());
        awaitText(centre, "227元");
        // The bar values are summed and compared with a total computed from today's date.
        float vouchers = 0, issued = 0;
        for (BarEntry e : ((BarChart) centre.findViewById(R.id.chart_training_result_vouches)).getData().getDataSetByIndex(0).getValues()) vouchers += e.getY();
        for (int i = 0; i < 6; i++) {
            // `LocalDate.toString` gives ISO `yyyy-MM-dd`, so the prefix test matches the year and
            // month; i from 0 to 5 covers this month and the five before it.
            String month = java.time.LocalDate.now().minusMonths(i).toString();
            // Each of the two fixture months adds its vouchers only when it falls in that window;
            // when neither does, the expected sum is 0 and the chart's bars must total 0 too.
            issued += month.startsWith("2026-12") ? 50 : month.startsWith("2026-10") ? 20 : 0;
        }
        // A delta of 0 demands an exact float match, which these whole-number sums keep.
        assertEquals(issued, vouchers, 0f);
    }

    /** The adviser's week chart draws its axes and its line in the app's primary colour, not in a resource id read as a colour. */
    @Test
    public void adviserChartInThePrimaryColour() throws Exception {
        login("13800000001");
        Activity adviser = start(ShopAdviserActivity.class, new Intent());
        awaitText(adviser, "今日总成交额");
        com.github.mikephil.charting.charts.LineChart chart = adviser.findViewById(R.id.chart);
        // Chart data arrives with the server reply; styling is checked only once it exists.
        await("chart data", () -> chart.getData() != null);
        // `getColor` resolves the resource to an ARGB value, so each comparison below fails if the
        // chart was given the raw resource id.
        int primary = adviser.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, chart.getXAxis().getTextColor());
        assertEquals(primary, chart.getAxisLeft().getAxisLineColor());
        assertEquals(primary, chart.getData().getDataSetByIndex(0).getColor(0));
    }

    /** A refused analysis shows the server's reason. */
    @Test
    public void adviserRefusedShowsWhy() throws Exception {
        login("13800000001");
        // Reflection reads the test server's private route map; removing the analysis route leaves
        // the server no handler for that path.
        java.util.Map<String, Object> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        routes.remove("/usercenter/analysis");
        start(ShopAdviserActivity.class, new Intent());
        // The toast must carry the refused path in its own view; toasts with no custom view are
        // skipped.
        await("reason shown", () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> t.getView() != null && texts(t.getView()).toString().contains("/usercenter/analysis")));
    }

    private static void draw(Activity a) {
        // The decor view must already be laid out: `createBitmap` throws
        // `IllegalArgumentException` for a zero width or height.
        View page = a.getWindow().getDecorView();
        // Drawing into an off-screen bitmap runs every view's `onDraw`, including the charts',
        // without a real display.
        page.draw(new android.graphics.Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void smallTownLifeList() throws Exception {
        login("13800000001");
        Activity life = start(XiaoZhenLiveActivity.class, new Intent());
        // Both posts from the server appear in the life list, the user's own and another's.
        awaitText(life, "店里新到的脐橙");
        awaitText(life, "和平路早市开张啦");
    }

    /** A life post's details: like and collect count up, a second tap takes them back; my footprints list what I collected. */
    @Test
    public void lifeDetailsLikeCollectAndFootprints() throws Exception {
        login("13800000001");
        Activity life = start(XiaoZhenLiveActivity.class, new Intent());
        awaitText(life, "和平路早市开张啦");
        // Clicks the row body of the other user's post to open its details.
        click(item(life.findViewById(R.id.rlv_xiaoZhenLive), "和平路早市开张啦", R.id.ll_live_item));
        Activity details = next(life, LiveDetailsActivity.class);
        // The like label shows once the details have loaded.
        awaitText(details, "点赞");
        ((LiveDetailsActivity) details).onRightClicked(null);
        assertTrue("复制链接 copies the post's page", copiedPage(details).contains("每天早上六点"));
        TextView like = details.findViewById(R.id.livedtials_Introduce), collect = details.findViewById(R.id.livedtials_Fabulous);
        // Both counters are saved so the toggles can be checked against their starting values.
        String liked = like.getText().toString(), collected = collect.getText().toString();
        click(details.findViewById(R.id.ClickIntroduce));
        // The first tap changes the like count; the second returns it to the saved value.
        await("liked", () -> !like.getText().toString().equals(liked));
        click(details.findViewById(R.id.ClickIntroduce));
        await("like taken back", () -> like.getText().toString().equals(liked));
        click(collect);
        // The collect text is "收藏" followed by the count; `substring(2)` drops the two-character
        // label, so "收藏3" must become "收藏4".
        await("collected", () -> collect.getText().toString().equals("收藏" + (Integer.parseInt(collected.substring(2)) + 1)));
        RecyclerView rows = details.findViewById(R.id.recycler_view);
        // Position 2 is the row holding the message button; scrolling there and idling binds it,
        // without which `findViewByPosition` returns null.
        rows.scrollToPosition(2);
        idle(0);
        click(rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.onMesClickedsa)); // leave a message
        MyAnswerActivity message = (MyAnswerActivity) next(details, MyAnswerActivity.class);
        EditText text = message.findViewById(R.id.myasnwer_qunetion);
        // The hint shows the answer screen opened for a message on a life post.
        await("a message's prompt", () -> "友善留言，说说你的看法".equals(String.valueOf(text.getHint())));
        text.setText("周六也开吗？");
        message.onRightClicked(null);
        // The answer screen finishes once the server accepts the message.
        await("message left", message::isFinishing);
        // A fresh details screen from the same intent shows the message, so it was stored on the
        // server.
        awaitText(start(LiveDetailsActivity.class, details.getIntent()), "周六也开吗？");

        click(item(life.findViewById(R.id.rlv_xiaoZhenLive), "店里新到的脐橙", R.id.civ_member_photo)); // my own post: my page
        // The footprint page lists the post collected above.
        awaitText(next(life, MyFootPrintActivity.class).findViewById(R.id.rlv_my_collected_article), "和平路早市开张啦");
    }

    /** A post on the small-town home's life tab opens its details: its picture and its text, which comes URL-encoded. */
    @Test
    public void smallTownHomeLifePostDetails() throws Exception {
        login("13900000002");
        Activity details = lifeDetails("和平路早市开张啦");
        // List `contains` needs an exact text, so the decoded text must stand alone in one view.
        assertTrue(texts(details).contains("每天早上六点，新鲜蔬菜水果都有。"));
        // The first picture entry's URL ends with the fixture image path.
        assertTrue(((ShareLiftDetailsBean.DataBean.MessImgsBean) pictures(details).getItem(0)).Img.endsWith("/img/life1.png"));
    }

    /** A life post's picture that is twice as wide as tall keeps its shape on the details. */
    @Test
    public void lifePostDetailsKeepAWidePicturesShape() throws Exception {
        login("13900000002");
        // The server's private upload map serves image bytes by path; the test puts in its own
        // image for the post's picture.
        java.util.Map<String, byte[]> uploads = org.robolectric.util.ReflectionHelpers.getField(server, "uploads");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 80 by 40 black PNG, twice as wide as tall, is encoded with the JVM's `ImageIO`.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // The server reads the map on its own thread, so writes lock on the server object.
        synchronized (server) {
            uploads.put("/img/life1.png", png.toByteArray());
        }
        try {
            android.widget.ImageView picture = lifeDetails("和平路早市开张啦").findViewById(R.id.base_image);
            await("the picture shown", () -> picture.getDrawable() != null);
            ViewGroup.LayoutParams size = picture.getLayoutParams();
            // Integer division: a width of 1000 requires a height of 500.
            assertEquals(size.width / 2, size.height);
        } finally {
            synchronized (server) {
                uploads.remove("/img/life1.png");
            }
        }
    }

    /** The small-town home, which only a push message naming it opens, on the given tab. */
    private static Activity smallTown(int tab) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the screens the login started
        // Gives the push activity's service binding a component and a null binder, so its
        // `bindService` call succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HuweiPushActivity.class), null); // the push library binds its service
        // A notification message whose `after_open` action is `go_activity`, naming the small-town
        // home by class name.
        String message = new JSONObject().put("display_type", "notification").put("msg_id", "m1").put("extra", new JSONObject().put("id", "1"))
                .put("body", new JSONObject().put("after_open", "go_activity").put("activity", XiaozhenActivity.class.getName())).toString();
        // The extras carry a JSON array of one push record: package, message id, the message body
        // and an `f` value passed as given.
        HuweiPushActivity click = start(HuweiPushActivity.class, new Intent().putExtra("extras", new JSONArray()
                .put(new JSONObject().put("p", "com.pellemex").put("i", "m1").put("b", message).put("f", 160)).toString()));
        // `peek` looks without consuming, so `next` can still find the intent.
        await("opened", () -> shadowOf(click).peekNextStartedActivity() != null);
        Activity home = next(click, XiaozhenActivity.class);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(tab);
        return home;
    }

    /** The details of the post with the title, opened from the small-town home's life tab. */
    private static Activity lifeDetails(String title) throws Exception {
        // The life tab holds the post list.
        Activity home = smallTown(3);
        awaitText(home, title);
        // The first `root_view` found sits in a row; its grandparent is the list holding every
        // row, which `item` then searches for the title.
        click(item((ViewGroup) home.findViewById(R.id.root_view).getParent().getParent(), title, R.id.root_view));
        Activity details = next(home, ShareLifeDetailsActivity.class);
        // The views label shows once the details have loaded.
        awaitText(details, "浏览");
        return details;
    }

    /** The pictures a life post's details list. */
    private static ListAdapter pictures(Activity details) {
        // The list has header views, so its adapter is a `HeaderViewListAdapter`; unwrapping it
        // makes item 0 the first picture, not a header.
        return ((HeaderViewListAdapter) ((ListView) details.findViewById(R.id.sharelisttView)).getAdapter()).getWrappedAdapter();
    }

    private static View withText(View root, String text) {
        // Matches the whole text exactly and ignores visibility, unlike `visible`; the search is
        // depth-first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void channelStatistics() throws Exception {
        login("13800000001");
        Activity stats = start(ChannelStatisticsActivity.class, new Intent());
        // The total shows once the statistics have loaded.
        awaitText(stats, "227.80元");
        // No date picker may be among the dialogs shown so far.
        assertTrue("no date picker opens with the screen", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DatePickerDialog));
        click(stats.findViewById(R.id.channelstatisticsactivity_startTime));
        // Checked without waiting, so the click must open the picker synchronously.
        assertTrue("tapping a date field opens its picker", ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ListView rows = stats.findViewById(R.id.list_view_id);
        // Each row gives three texts, so the label's index over 3 is its row: index 6 means row 2,
        // assuming only rows come before it.
        int gold = texts(rows).indexOf("金卡") / 3;
        // `performItemClick` goes through the list's item-click listener, as a tap on that row
        // would.
        rows.performItemClick(rows.getChildAt(gold), gold, gold);
        ChannelShopStatisticsActivity shops = (ChannelShopStatisticsActivity) next(stats, ChannelShopStatisticsActivity.class);
        awaitText(shops, "赵店长");
        shops.onLoadMore(); // page 2 of one shop adds none
        idle(1000);
        assertEquals(1, texts(shops).stream().filter("赵店长"::equals).count());
        login("13800000003"); // the centre's 卓越 shops: shop 1's sales, then of a picked product alone
        // These extras open the screen directly with empty start and end times.
        shops = start(ChannelShopStatisticsActivity.class, new Intent().putExtra("UserRatingid", "2").putExtra("startTime", "").putExtra("endTime", ""));
        // Shop 1's sales figure in the excellent tier.
        awaitText(shops, "¥227.80");
        shops.onLoadMore(); // a search after 查看更多 starts again at page 1
        idle(1000);
        click(shops.findViewById(R.id.shopstatiscs_order_userNameTexts));
        // Stands in the product picker's reply with a product code and name, delivered through the
        // screen's result path.
        shadowOf(shops).receiveResult(shadowOf(shops).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("productCode", "P1002").putExtra("productName", "赣南脐橙"));
        click(shops.findViewById(R.id.shopstatiscs_search));
        // After searching with the picked product, only that product's amount is shown.
        awaitText(shops, "¥39.90");
        // the centre's 商品统计 of shop 1: 销售额 highest first; a picked product alone
        com.pellemex.activitys.ChannelSalesBusinessmanActivity goods = start(com.pellemex.activitys.ChannelSalesBusinessmanActivity.class,
                new Intent().putExtra("ShopId", "1").putExtra("LoginName", "13800000001"));
        // The adapter includes the header and footer rows.
        ListAdapter products = ((ListView) goods.findViewById(R.id.channelsalesbusinessman_list)).getAdapter();
        await("products", () -> products.getCount() == 4 + 2); // + header and footer rows
        // Position 0 is the header, so item 1 is the first product, the one with the highest
        // sales.
        assertEquals("P2002", ((com.pellemex.bean.ChannelSalesBusinessmanBean.ListBean) products.getItem(1)).productcode); // ¥89.00
        click(goods.findViewById(R.id.shopstatiscs_order_userNameTexts));
        shadowOf(goods).receiveResult(shadowOf(goods).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("productCode", "P1002").putExtra("productName", "赣南脐橙"));
        click(goods.findViewById(R.id.channelsalesbusinessman_search));
        // Picking a product narrows the list to that one product plus the header and footer.
        await("the picked product alone", () -> products.getCount() == 1 + 2);
    }

    /** 查看更多 on the channel rows asks for the next page: the rows shown are not added again. */
    @Test
    public void channelStatisticsLoadMoreAddsNoRepeats() throws Exception {
        login("13800000001");
        ChannelStatisticsActivity stats = start(ChannelStatisticsActivity.class, new Intent());
        awaitText(stats, "227.80元");
        ListView rows = stats.findViewById(R.id.list_view_id);
        // The row count before asking for more.
        int shown = rows.getAdapter().getCount();
        for (android.support.v4.app.Fragment f : stats.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(R.id.list_view_id) == rows) ((ChannelStatisticsFragment) f).onLoadMore();
        idle(1000);
        // The next page is empty, so the count must not change.
        assertEquals(shown, rows.getAdapter().getCount());
    }

    @Test
    public void publishPostWithPictureAndProduct() throws Exception {
        MainActivity main = square("13800000001");
        // Media type 0 with one picture path; the same intent is reused below with product extras
        // added.
        Intent intent = new Intent(main, PublishPlazaActivity.class).putExtra("publish_media_type", 0)
                .putStringArrayListExtra("publish_media_url", new ArrayList<>(Arrays.asList(picture())));
        PublishPlazaActivity publish = start(PublishPlazaActivity.class, intent);
        ((EditText) publish.findViewById(R.id.edt_info)).setText("冬枣脆甜，刚到店");
        click(publish.findViewById(R.id.txt_share));
        // Publishing without a linked product is refused with a toast.
        assertEquals("请链接相关产品", ShadowToast.getTextOfLatestToast());

        // `putExtra` changes the shared intent, so the second screen gets the picture and the
        // product together.
        publish = start(PublishPlazaActivity.class, intent.putExtra("publish_media_productId", "P1001")
                .putExtra("publish_media_ProductName", "红富士苹果").putExtra("publish_media_Img", "http://img/p.png"));
        ((EditText) publish.findViewById(R.id.edt_info)).setText("冬枣脆甜，刚到店");
        click(publish.findViewById(R.id.txt_share));
        // The publish screen finishes once the post is accepted, and the post then shows in the
        // main feed.
        await("published", publish::isFinishing);
        awaitText(main, "冬枣脆甜，刚到店");
    }

    /** A draft kept with 保留 is what the square's publish button opens next. */
    @Test
    public void keptDraftIsOfferedAgain() throws Exception {
        MainActivity main = square("13800000001");
        // Publishing screens may check for microphone and camera, so both are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PublishPlazaActivity publish = start(PublishPlazaActivity.class, new Intent(main, PublishPlazaActivity.class)
                .putStringArrayListExtra("publish_media_url", new ArrayList<>(Arrays.asList(picture()))));
        ((EditText) publish.findViewById(R.id.edt_info)).setText("冬枣的草稿");
        // Going back with text typed asks whether to keep the draft; confirming keeps it and
        // closes the screen.
        click(publish.findViewById(R.id.txt_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertTrue(publish.isFinishing());
        Intent opened = null;
        for (int i = 0; i < 50 && (opened == null || opened.getComponent() == null); i++) { // the draft is stored on a thread
            idle(100);
            // Each try clicks the publish button again; the click may start an intent with no
            // component until the draft has been stored.
            click(main.findViewById(R.id.txt_release));
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(PublishPlazaActivity.class.getName(), opened.getComponent().getClassName());
        // The reopened screen is filled with the kept draft.
        assertEquals("冬枣的草稿", text(start(opened).getWindow().getDecorView(), R.id.edt_info));
    }

    /** User 1 comments on user 2's post; user 2 opens the new-message banner, sees the comment and opens the post. */
    @Test
    public void squareMessages() throws Exception {
        MainActivity main = square("13800000001");
        // User 1 comments on user 2's post through the comment dialog.
        click(await(() -> item(main.findViewById(R.id.rlsit_square), "新米煮粥很香", R.id.txt_square_msg)));
        View dialog = ((DialogFragment) main.getSupportFragmentManager().getFragments().get(2)
                .getChildFragmentManager().findFragmentByTag("dialog")).getView();
        ((EditText) dialog.findViewById(R.id.txt_message)).setText("欢迎新邻居");
        click(dialog.findViewById(R.id.btn_send));
        // A cleared input means the comment was sent.
        await("sent", () -> text(dialog, R.id.txt_message).isEmpty());

        // The same device now acts as the post's author.
        login("13900000002");
        // A controller is kept so the test can pause and resume this main screen.
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity other = back.get();
        click(other.findViewById(R.id.tab_3));
        View notice = other.findViewById(R.id.llayout_notice);
        // the user comes back to the main screen, which asks for new square messages (its answer is dropped while
        // the square tab is still being made, so the user comes back until the notice shows)
        await("new messages", () -> notice.getVisibility() == View.VISIBLE || back.pause().resume() == null);
        click(notice);
        // The notice opens the message list.
        Activity messages = next(other, SquareMessageActivity.class);
        awaitText(messages, "王店长"); // the comment names its sender
        // Clicks the cover image of the message row that contains the comment.
        click(await(() -> item(messages.findViewById(R.id.rlist_fans), "欢迎新邻居", R.id.img_cover)));
        // The cover opens the commented post.
        awaitText(next(messages, SquareDetailActivity.class), "新米煮粥很香");
    }

    @Test
    public void publishLifePost() throws Exception {
        login("13800000001");
        XiaoZhenLiveActivity life = start(XiaoZhenLiveActivity.class, new Intent());
        // The top bar's right button is shown for a logged-in user and opens the post screen.
        assertEquals(View.VISIBLE, life.mTopView.mRightView.getVisibility());
        click(life.mTopView.mRightView);
        ShareLiveActivity share = (ShareLiveActivity) next(life, ShareLiveActivity.class);
        // The picture limit text shows once the posting rules have loaded.
        awaitText(share, "图片不超过5张");
        ((EditText) share.findViewById(R.id.eidt_inputtitle)).setText("河边的晚霞");
        ((EditText) share.findViewById(R.id.eidt_inputcentent)).setText("傍晚散步拍到的。");
        click(share.mTopView.mRightView);
        // Posting without a picture is refused with a toast.
        assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());

        // Calls the result handler directly with request code 1000 and the `select_result` list,
        // as the picture picker would return.
        share.onActivityResult(1000, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
        click(share.mTopView.mRightView);
        // A popup confirms the post once it has been sent.
        PopupWindow sent = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        awaitText(sent.getContentView(), "发送成功");
        // A fresh life list shows the new post.
        awaitText(start(XiaoZhenLiveActivity.class, new Intent()), "河边的晚霞");
    }

    /** 我的发布 on the small-town home's life tab lists the user's own posts. */
    @Test
    public void myPostsFromTheSmallTownHome() throws Exception {
        login("13800000001");
        Activity home = smallTown(3);
        click(home.findViewById(R.id.myfabu));
        Activity mine = next(home, MyHistoryReleaseSharedActivity.class);
        // The user's own post is listed, and the other user's post is not.
        awaitText(mine, "店里新到的脐橙");
        assertTrue(!texts(mine).contains("和平路早市开张啦"));
    }

    /** Sharing life from the small-town home: each picture chosen goes through the crop screen, and the post uploads both crops. */
    @Test
    public void shareLifeUploadsEachCroppedPicture() throws Exception {
        login("13800000001");
        Activity home = smallTown(3);
        click(home.findViewById(R.id.lieveRelease));
        ShareLifeActivity share = (ShareLifeActivity) next(home, ShareLifeActivity.class);
        // Each call goes through the picture sheet, the gallery reply and the crop screen.
        for (int i = 0; i < 2; i++) addPicture(share);
        ((EditText) share.findViewById(R.id.eidt_inputtitle)).setText("桥头的腊梅开了");
        ((EditText) share.findViewById(R.id.eidt_inputcentent)).setText("香气飘了半条街。");
        click(share.mTopView.mRightView);
        // The success popup appears once both crops have been uploaded.
        awaitText(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContentView(), "发送成功");
        ListAdapter uploaded = pictures(lifeDetails("桥头的腊梅开了"));
        assertEquals(2, uploaded.getCount());
        // Each stored picture path contains "cropImage", so the cropped files were uploaded and
        // not the gallery originals.
        for (int i = 0; i < 2; i++) assertTrue(((ShareLiftDetailsBean.DataBean.MessImgsBean) uploaded.getItem(i)).Img.contains("cropImage"));
    }

    /** Adds a picture from the gallery to the share or ask screen, through the crop screen. */
    private static void addPicture(ShareLifeActivity share) throws Exception {
        // The gallery needs read access to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = share.findViewById(R.id.recyclerPhoto);
        // The add tile is the last cell of the photo grid.
        click(photos.getChildAt(photos.getChildCount() - 1)); // the add tile
        await("the picture source sheet", () -> shownDialog("相册") != null);
        // Chooses the gallery entry in the picture source sheet.
        click(withText(shownDialog("相册").getWindow().getDecorView(), "相册"));
        // Replies to the gallery request with a file URI for the base class's test picture.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture()))));
        // The share screen answers the gallery reply by starting the crop screen.
        Intent cropping = shadowOf(share).getNextStartedActivity();
        // The crop screen is started from the recorded intent.
        Activity crop = start(cropping);
        click(crop.findViewById(R.id.crop_act_save_fab));
        assertTrue(new File(UCrop.getOutput(cropping).getPath()).length() > 0); // the crop screen wrote the crop where UCrop reads it
        // The crop screen's result goes back to the share screen as the reply to that same intent.
        shadowOf(share).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Lets the share screen add the cropped picture to its grid.
        idle(100);
    }

    /** The small-town Q&A tab: its bar's 我的 (my answers), 提问 and 搜索 (by title), a question with its answers, and answering it. */
    @Test
    public void smallTownQA() throws Exception {
        login("13800000001");
        Activity qa = smallTown(2);
        awaitText(qa, "和平路附近哪家早餐好吃？");
        // The Q&A tab shows the ask button and hides the life post button; the life tab does the
        // opposite.
        assertTrue(qa.findViewById(R.id.tiwen).isShown() && !qa.findViewById(R.id.lieveRelease).isShown());
        click(qa.findViewById(R.id.myCentent));
        Activity mine = next(qa, MyInterlocutionActivity.class);
        awaitText(mine, "早市东头的豆浆油条很地道。");
        ((MyInterlocutionActivity) mine).getSupportFragmentManager().getFragments().forEach(f -> { if (f instanceof com.pellemex.tab.xiaozhen.MyReplyFragment) ((com.pellemex.tab.xiaozhen.MyReplyFragment) f).onLoadMore(); }); // a pull-up
        idle(1000);
        // `frequency` counts exact texts, so the answer appears once after the extra page.
        assertEquals(1, java.util.Collections.frequency(texts(mine), "早市东头的豆浆油条很地道。")); // the next page adds no copies
        click(qa.findViewById(R.id.tiwen));
        // Asking a question reuses the life share screen.
        Activity ask = next(qa, ShareLifeActivity.class);
        // The hint tells the question mode of that screen apart from the life post mode.
        await("a question's prompt", () -> "你想问邻居什么？".equals(String.valueOf(((EditText) ask.findViewById(R.id.eidt_inputtitle)).getHint())));
        addPicture((ShareLifeActivity) ask); // a question with a picture: its page shows it
        ((EditText) ask.findViewById(R.id.eidt_inputtitle)).setText("谁家能修自行车？");
        ((EditText) ask.findViewById(R.id.eidt_inputcentent)).setText("换链子+补胎大概多少钱？");
        click(((ShareLifeActivity) ask).mTopView.mRightView);
        // The question is accepted once the screen finishes.
        await("asked", ask::isFinishing);
        click(qa.findViewById(R.id.search_centen));
        Activity search = next(qa, InterLocutionSerarchActivity.class);
        // More than one row means hot titles or history were added.
        await("hot titles and history", () -> ((ListView) search.findViewById(R.id.interloations_list)).getCount() > 1);
        ((EditText) search.findViewById(R.id.et_product_serarch)).setText("快递");
        // Searching for "快递" opens the results screen.
        click(search.findViewById(R.id.btn_right_order));
        Activity found = next(search, com.pellemex.tab.xiaozhen.InterlocutionSearchResultActivity.class);
        awaitText(found, "小镇哪里能寄快递？");
        // The results leave out questions whose titles do not match.
        assertTrue(!texts(found).contains("和平路附近哪家早餐好吃？"));
        // The Q&A list holds the rows; `item` clicks the row of the breakfast question.
        click(item((ViewGroup) qa.findViewById(R.id.rootview_view).getParent().getParent(), "和平路附近哪家早餐好吃？", R.id.rootview_view));
        InterLocutionDetilsActivity question = (InterLocutionDetilsActivity) next(qa, InterLocutionDetilsActivity.class);
        awaitText(question, "早市东头的豆浆油条很地道。");
        click(question.findViewById(R.id.myloatior_tentents)); // 有用 on the answer
        // Marking the answer useful raises its count to 4.
        await("answer liked", () -> "4".equals(text(question.getWindow().getDecorView(), R.id.myloatior_tentents)));
        click(question.findViewById(R.id.myaswite));
        MyAnswerActivity answer = (MyAnswerActivity) next(question, MyAnswerActivity.class);
        ((EditText) answer.findViewById(R.id.myasnwer_qunetion)).setText("菜市场门口的包子铺也不错。");
        // Sends the answer through the top bar's right button.
        answer.onRightClicked(null);
        await("answered", answer::isFinishing);
        Activity again = start(InterLocutionDetilsActivity.class, question.getIntent());
        awaitText(again, "菜市场门口的包子铺也不错。");
        // A fresh page shows the answer and still counts 4, so the useful mark was kept.
        assertEquals("4", text(again.getWindow().getDecorView(), R.id.myloatior_tentents));
        // A new small-town home shows the question asked above.
        Activity asked = smallTown(2);
        awaitText(asked, "谁家能修自行车？");
        click(item((ViewGroup) asked.findViewById(R.id.rootview_view).getParent().getParent(), "谁家能修自行车？", R.id.rootview_view));
        Activity askedPage = next(asked, InterLocutionDetilsActivity.class);
        // The question page's grid shows the one picture added while asking.
        await("its picture", () -> ((android.widget.GridView) askedPage.findViewById(R.id.grid_interlocation)).getCount() == 1);
        awaitText(askedPage, "换链子+补胎大概多少钱？"); // the page URL-decodes the question's text
    }

    /** The back key on 提问 asks first: the question typed stays until the user confirms leaving. */
    @Test
    public void backKeyOnAQuestionAsksFirst() throws Exception {
        login("13800000001");
        Activity qa = smallTown(2);
        click(qa.findViewById(R.id.tiwen));
        ShareLifeActivity ask = (ShareLifeActivity) next(qa, ShareLifeActivity.class);
        ((EditText) ask.findViewById(R.id.eidt_inputtitle)).setText("谁家能修自行车？");
        // Only a key-down is sent, and it does not close the screen.
        ask.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle(0);
        // Nothing closes before the user confirms.
        assertTrue(!ask.isFinishing());
        // Waits for the dialog whose text is the cancel-publish prompt.
        android.app.Dialog confirm = await(() -> shownDialog(ask.getString(R.string.cannequxiaolfabu)));
        // Confirming closes the screen at once.
        click(withText(confirm.getWindow().getDecorView(), ask.getString(R.string.quedingfabu)));
        assertTrue(ask.isFinishing());
    }

    /** The small-town home's headlines and artisans tabs each list the server's entries and open one; its life tab lists posts. */
    @Test
    public void headlinesAndArtisans() throws Exception {
        login("13800000001");
        Activity top = smallTown(0);
        awaitText(top, "小镇冬季集市本周六开幕");
        click(top.findViewById(R.id.ll_top_news));
        // Clicking the headline starts its details screen; the intent is read and checked before
        // it is started.
        Intent news = shadowOf(top).getNextStartedActivity();
        // Carries the headline's id.
        assertEquals("971", news.getStringExtra("newId"));
        assertTrue(page(shadowOf((WebView) start(news).findViewById(R.id.wb_new_detail)).getLastLoadedUrl()).contains("本地农户带来当季鲜果和年货"));
        // Starts the same details screen directly for an artisan entry, flagged with `isNBSay`.
        Activity artisanPage = start(XiaoZhenTopDetailActivity.class, new Intent().putExtra("newId", "981").putExtra("isNBSay", true));
        assertTrue(page(shadowOf((WebView) artisanPage.findViewById(R.id.wb_new_detail)).getLastLoadedUrl()).contains("一根竹子劈成百条竹篾"));
        ((ViewPager) top.findViewById(R.id.viewpager)).setCurrentItem(1);
        awaitText(top, "三代竹编匠人老周");
        click(top.findViewById(R.id.ll_nb_people));
        WebView artisan = next(top, NBPeopleDetailActivity.class).findViewById(R.id.web_nb_people);
        // The artisan screen loads its text as data with a base URL, not as a URL, so that call is
        // checked.
        await("artisan text", () -> shadowOf(artisan).getLastLoadDataWithBaseURL() != null && shadowOf(artisan).getLastLoadDataWithBaseURL().data.contains("一根竹子劈成百条竹篾"));
        ((ViewPager) top.findViewById(R.id.viewpager)).setCurrentItem(3);
        awaitText(top, "和平路早市开张啦");
        // The life tab shows the life post button and hides the ask button.
        assertTrue(top.findViewById(R.id.lieveRelease).isShown() && !top.findViewById(R.id.tiwen).isShown());
    }

    /** An artisan whose entry is gone: the server's answer closes the loading dialog, which the user cannot cancel. */
    @Test
    public void goneArtisanClosesTheLoadingDialog() throws Exception {
        // Starts the artisan screen for an id the server has no entry for.
        start(NBPeopleDetailActivity.class, new Intent().putExtra("MessID", "0"));
        // The server's reply shows a toast saying the content does not exist.
        await("the server's answer", () -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains("内容不存在"));
        // No dialog may still be showing after that reply.
        assertTrue("the loading dialog closed", ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }

    @Test
    public void favouritesAndShareCoupons() throws Exception {
        login("13900000002");
        MyCollectionActivity favourites = start(MyCollectionActivity.class, new Intent());
        // The count in the title reads one favourite product.
        awaitText(favourites, "全部商品（1）");
        click(favourites.findViewById(R.id.tv_collection_edit));
        Activity edit = next(favourites, CollectionEdit.class);
        awaitText(edit, "红富士");
        click(edit.findViewById(R.id.tv_collect_delete));
        // Deleting with nothing selected only shows a toast.
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.cb_select_all));
        // Selects all and deletes.
        click(edit.findViewById(R.id.tv_collect_delete));
        Activity none = start(MyCollectionActivity.class, new Intent());
        // A new favourites screen shows the empty state.
        await("no favourites", () -> none.findViewById(R.id.rl_show_noData).getVisibility() == View.VISIBLE);

        Activity coupons = start(MyShareQuanActivity.class, new Intent());
        // Share coupons: a count of 0 and the empty message.
        awaitText(coupons, "可分享(0)");
        awaitText(coupons, "还没有分享券~");
    }

    /** 销售统计: narrowed to a member its rows open no details; once the member is cleared they open a product's details again. */
    @Test
    public void salesStatisticsRowsFollowTheMemberFilter() throws Exception {
        login("13800000001");
        Activity stats = start(com.pellemex.activitys.SalesStatisticsActivity.class, new Intent());
        RecyclerView rows = stats.findViewById(R.id.recycler_product);
        // The rows come from a server reply.
        await("rows", () -> rows.getChildCount() > 0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the screens the login started
        ((EditText) stats.findViewById(R.id.cet_shop_code)).setText("13800000002");
        click(stats.findViewById(R.id.bt_search));
        // `idle(1000)` waits for the search reply and rebinds the rows.
        idle(1000);
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        // In member mode the first row opens nothing.
        assertEquals("a member's row opens nothing", null, shadowOf(stats).getNextStartedActivity());
        ((EditText) stats.findViewById(R.id.cet_shop_code)).setText("");
        click(stats.findViewById(R.id.bt_search));
        idle(1000);
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Intent details = shadowOf(stats).getNextStartedActivity();
        // The first row then opens its sales details.
        assertTrue("the row opens its sales details", details != null && com.pellemex.activitys.SalesDetailActivity.class.getName().equals(details.getComponent().getClassName()));
    }

    /** Leaving 发布生活 before its posting rules arrive: the rules arriving later leave the app running. */
    @Test
    public void leavingThePostScreenBeforeItsRulesArrive() throws Exception {
        login("13800000001");
        // The screen is brought to resumed, which sends its request for the posting rules.
        ActivityController<ShareLiveActivity> share = Robolectric.buildActivity(ShareLiveActivity.class, new Intent()).create().start().resume();
        // It is torn down before the rules arrive.
        share.pause().stop().destroy(); // back at once
        // Runs the reply after the screen is destroyed; the test passes if handling it throws
        // nothing.
        idle(2000);
    }

    @Test
    public void keyboardSearchKeySearchesPosts() throws Exception {
        MainActivity main = square("13800000001");
        awaitText(main, "新米煮粥很香");
        click(main.findViewById(R.id.txt_search_square));
        Activity search = next(main, SquareSearchCacheActivity.class);
        // The search field on the search screen has the same id as the square's search box.
        EditText edit = search.findViewById(R.id.txt_search_square);
        edit.setText("新米");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key sends no key event
        // The search key opens the results screen just as the button does.
        Activity results = next(search, SquareSearchActivity.class);
        awaitText(results, "新米煮粥很香");
    }
}
