/*
 * Robolectric tests that drive the app's login, binding, password, phone, settings and Mine tab
 * screens against the shared test `server`, then check both the screens and the server's stored
 * records. Most tests log in through `logIn` or `mine`, which chain `login`, a wait on the app's
 * held user and the start of `MainActivity`. Screens are followed with `next`, which drains the
 * activity's queued intents and launches the matching one. Server state is read by reflection on
 * its private fields, under `synchronized (server)`, because the server's routes change it from
 * their own threads. Some tests use their own phone numbers, so their changes to the server's
 * users don't meet.
 */
package com.pellemex.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellemex.AppTestBase;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.BindInvitationCodeActivity;
import com.pellemex.activitys.MyCouponsActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.tab.mall.RemindMessageActivity;
import com.pellemex.tab.mall.RemindMsgListActivity;
import com.pellemex.tab.mine.AccountDetailsActivity;
import com.pellemex.tab.mine.FindPassWordActivity;
import com.pellemex.tab.mine.FindPassWordNextActivity;
import com.pellemex.tab.mine.InvitationCodeActivity;
import com.pellemex.tab.mine.MinePersonalCenterActivity;
import com.pellemex.tab.mine.ModifyPersionPwdActivity;
import com.pellemex.tab.mine.ModifyPhoneActivity;
import com.pellemex.tab.mine.ModifyPhoneCodeActivity;
import com.pellemex.tab.mine.MyAssetActivity;
import com.pellemex.tab.mine.MyVouchersActivity;
import com.pellemex.tab.mine.MyWalletActivity;
import com.pellemex.tab.mine.SettingActivity;
import com.pellemex.widgets.Chart.PieChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Logging in, the account's password, phone and settings, and the Mine tab's pages. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The preferences file the app writes its login state to. The tests read the stored user JSON
     * under "login_user" and the token under "login_token" from here.
     */
    private static android.content.SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("register_sp", Context.MODE_PRIVATE);
    }

    /** Waits until a started expected, and starts it as the app would. */
    private static Activity next(Activity a, Class<?> expected) throws Exception {
        // A one-element array, so the lambda passed to `await` can record the intent it found.
        Intent[] last = {null};
        await("started " + expected.getSimpleName(), () -> {
            // Each poll drains every intent queued so far and keeps the last one whose component
            // matches. Non-matching intents are dropped and can't be found by a later `next` on
            // the same activity.
            for (Intent n = shadowOf(a).getNextStartedActivity(); n != null; n = shadowOf(a).getNextStartedActivity())
                if (expected.getName().equals(n.getComponent().getClassName())) last[0] = n;
            // The wait ends once any matching start has been seen, not only one from the latest
            // poll.
            return last[0] != null;
        });
        // Launches the activity from the captured intent, so its extras reach it as they would in
        // the app.
        return start(last[0]);
    }

    /** The code the server sent to phone, once the app has had its answer. */
    private static String sms(String phone) throws InterruptedException {
        // The server keeps a code per number once its SMS route runs. This loops until one exists
        // for phone.
        await("code sent to " + phone, () -> server.smsCode(phone) != null);
        // Gives the app time to handle the server's answer, such as starting the button's
        // countdown, before the caller types the code.
        idle(300);
        return server.smsCode(phone);
    }

    /**
     * Depth-first search for a visible `TextView` whose text equals text exactly. Because the
     * visibility check comes first, a hidden view hides its whole subtree. Returns null when
     * nothing matches, which callers use both to wait for a view to appear and to wait for it to
     * go.
     */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks the view showing text, or its nearest ancestor that takes clicks. */
    private static void clickText(View root, String text) throws InterruptedException {
        View v = find(root, text);
        // Fails with the missing text as the message, so the failing step is named.
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor has a listener, the walk stops at the topmost `View` parent and clicks
        // that.
        click(v);
    }

    private static void confirmDialog() throws InterruptedException {
        // Needs a dialog shown before the call, since a null dialog here fails on `getWindow`.
        Dialog d = ShadowDialog.getLatestDialog();
        // "确定" is the dialog's confirm button, found by its text inside the dialog's own window.
        clickText(d.getWindow().getDecorView(), "确定");
    }

    /**
     * Returns the field as a string, "" when the user exists without that key, and null when no
     * user has that mobile. Tests rely on null to prove an account was deleted or a number was
     * never taken.
     */
    private static String user(String mobile, String key) {
        // The array is the server's live object, so reading it outside the lock could meet a route
        // halfway through a change.
        synchronized (server) { // as the server's routes, which change its users
            for (com.google.gson.JsonElement e : serverUsers()) {
                com.google.gson.JsonObject u = e.getAsJsonObject();
                // Every user record read here must have a "Mobile" entry, or `get` returns null
                // and the call fails.
                if (mobile.equals(u.get("Mobile").getAsString())) return u.has(key) ? u.get(key).getAsString() : "";
            }
        }
        return null;
    }

    /**
     * Reads the server's private "users" field, which has no getter.
     */
    private static com.google.gson.JsonArray serverUsers() {
        try {
            java.lang.reflect.Field f = server.getClass().getDeclaredField("users");
            f.setAccessible(true);
            // The reference returned is the server's own array, so later reads see the server's
            // later changes.
            return (com.google.gson.JsonArray) f.get(server);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test at once, rather than letting a lookup return
            // nothing.
            throw new AssertionError(e);
        }
    }

    /** Logs in as phone and waits until the app holds that user. */
    private static WeiChatLoginActivity logIn(String phone) throws InterruptedException {
        // The half-second idle lets the login answer's handlers run before the wait starts.
        WeiChatLoginActivity login = login(phone);
        idle(500);
        // Both the in-memory user and the persisted "login_user" JSON must name the phone. One
        // without the other would let a test go on before the login is fully stored.
        await("user " + phone, () -> phone.equals(JpApplication.getInstance().getUser_2().Mobile)
                && sp().getString("login_user", "").contains(phone));
        // The login activity is returned so callers can follow the activity it starts next.
        return login;
    }

    /** Logs in and opens the Mine tab, as a user taps it; returns the main screen. */
    private static MainActivity mine(String phone) throws Exception {
        WeiChatLoginActivity login = logIn(phone);
        // A user without a shop passes through the shop picker, and it is the picker that then
        // starts `MainActivity`. When `shopPicker` is non-null, the start is looked for there,
        // otherwise on the login screen.
        MainActivity main = (MainActivity) next(shopPicker != null ? shopPicker : login, MainActivity.class);
        // `tab_5` is the Mine tab that the method comment speaks of.
        click(main.findViewById(R.id.tab_5));
        // The list counts as the Mine header once it shows no "首页" view and holds more than two
        // texts. That is, another tab's content has been replaced.
        await("mine header", () -> find(main.findViewById(R.id.rlsit_mine), "首页") == null && texts(main.findViewById(R.id.rlsit_mine)).size() > 2);
        return main;
    }

    /** Scrolls the Mine list until a grid cell shows label, then taps it. */
    private static void tapCell(MainActivity main, String label) throws InterruptedException {
        // The list is shared by every cell of the Mine tab, so a label off screen has no view
        // until it is scrolled to.
        RecyclerView list = main.findViewById(R.id.rlsit_mine);
        // Scrolls one position at a time, stopping once the label is visible or the adapter's
        // count is reached. If it never appears, `clickText` fails on the assertion.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, label) == null; i++) {
            list.scrollToPosition(i);
            // Short idle so the `RecyclerView` binds the newly shown rows before the next `find`.
            idle(20);
        }
        // The label's cell is clicked through its nearest clickable ancestor.
        clickText(list, label);
    }

    @Test
    public void loginWithPhone() throws Exception {
        // a new user has no shop: the login opens the shop picker, where the user gives a shop's invitation code
        logIn("13700000002");
        // A shop picker was opened, which for this test means the new user was sent to choose a
        // shop.
        assertNotNull(shopPicker);
        // The server's record now links the user to shop 1 through its "rsShopId".
        assertEquals("1", user("13700000002", "rsShopId"));
        com.pellemex.bean.PersionUser bound = JpApplication.getInstance().getUser_2();
        // The three fields are joined into one string so that a single assertion shows them all
        // when it fails.
        assertEquals("0|1|13800000001", bound.ShopId + "|" + bound.rsShopId + "|" + bound.reLoginName); // owns no shop, buys through shop 1
        // The picker goes on to `MainActivity` once the shop is bound.
        next(shopPicker, MainActivity.class);
        String id = JpApplication.getInstance().getUserId_2();
        assertEquals("13700000002", JpApplication.getInstance().getUser_2().Mobile);
        // The stored user JSON carries the id the app holds, in the quoted form Gson writes.
        assertTrue(sp().getString("login_user", "").contains("\"Userid\":\"" + id + "\""));
        // The token the app holds matches the persisted one, so a restart can reuse it.
        assertEquals(JpApplication.getInstance().getPersionTokey(), sp().getString("login_token", ""));

        // the password path: the toggle, then phone and password
        WeiChatLoginActivity pwd = start(WeiChatLoginActivity.class, new Intent());
        // In this start, the same view switches the login screen to phone-and-password mode.
        click(pwd.findViewById(R.id.txt_pwd_login));
        type(pwd, R.id.txt_phone_num_edt, "13800000001");
        type(pwd, R.id.pwd_edt, "123456");
        click(pwd.findViewById(R.id.btn_fast_login));
        // The password account's id is "1" on the test server. The screen finishing shows the
        // login was completed, not only answered.
        await("password login", () -> "1".equals(JpApplication.getInstance().getUserId_2()) && pwd.isFinishing());
        String head = JpApplication.getInstance().getHead(); // the avatar the square tab loads
        // Fetches the avatar URL the app holds and asserts its body is not empty. The URL is the
        // failure message.
        assertTrue(head, new java.net.URL(head).openStream().readAllBytes().length > 0);
    }

    @Test
    public void loginRejectsWrongCodeAndPassword() throws Exception {
        WeiChatLoginActivity login = start(WeiChatLoginActivity.class, new Intent());
        type(login, R.id.txt_phone_num_edt, "13800000001");
        // "000000" is a code the server refuses here, as the expected error text shows.
        type(login, R.id.txt_verification_code_edt, "000000");
        click(login.findViewById(R.id.btn_fast_login));
        // The refusal is shown in `txt_error`, not as a toast.
        await("code refused", () -> "验证码错误".contentEquals(((TextView) login.findViewById(R.id.txt_error)).getText()));
        click(login.findViewById(R.id.txt_pwd_login));
        type(login, R.id.pwd_edt, "wrong-password");
        click(login.findViewById(R.id.btn_fast_login));
        // The password mode uses the same error view with its own message.
        await("password refused", () -> "用户名或密码错误".contentEquals(((TextView) login.findViewById(R.id.txt_error)).getText()));
        // `checkUserId()` is also true after logging out in `settings`, so here it shows that no
        // user was taken on after the refusals.
        assertTrue(JpApplication.getInstance().checkUserId());
        // Neither refusal started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatLoginAndBindMobile() throws Exception {
        WeiChatLoginActivity login = start(WeiChatLoginActivity.class, new Intent());
        click(login.findViewById(R.id.img_weixin_login));
        // Without an installed WeChat client, the tap has nothing to open.
        idle(500);
        // no WeChat app here: the app stays on the login screen without asking the server
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(JpApplication.getInstance().checkUserId());

        // binding a mobile number, on the screen the WeChat login opens for an account without one
        logIn("13700000003");
        // Starts the binding screen as the WeChat login would: with an openid and the current user
        // as JSON.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), BindInvitationCodeActivity.class).putExtra("openid", "wx-openid-3")
                .putExtra("userJson", new Gson().toJson(JpApplication.getInstance().getUser_2()));
        Activity a = start(bind);
        // a number another user holds is refused
        type(a, R.id.edt_phone_num, "13800000001");
        click(a.findViewById(R.id.txt_obtain_verification_code));
        // A real code for the held number, so only the number itself can cause the refusal.
        type(a, R.id.edt_verification_code, sms("13800000001"));
        click(a.findViewById(R.id.txt_next));
        await("held number refused", () -> "该手机号已被绑定".contentEquals(((TextView) a.findViewById(R.id.txt_error)).getText()));
        // The user is still found under its old number after the refusal.
        assertNotNull("the user keeps its number", user("13700000003", "Userid"));
        // Moves the main looper's clock 61 seconds on, so the code button's countdown ends and the
        // button takes a new tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the code button's countdown
        type(a, R.id.edt_phone_num, "13700000033");
        click(a.findViewById(R.id.txt_obtain_verification_code));
        type(a, R.id.edt_verification_code, sms("13700000033"));
        idle(500); // a second tap on 完成 within 500 ms is a double tap, which the button drops
        click(a.findViewById(R.id.txt_next));
        // The server's record is now found under the new number.
        await("mobile bound", () -> user("13700000033", "Userid") != null);
        // the app takes the bound user from its answer, after the server's change (the shop picker's MainActivity start is queued already)
        await("the app holds the bound number", () -> "13700000033".equals(JpApplication.getInstance().getUser_2().Mobile));
        // The binding screen continues to `MainActivity`.
        next(a, MainActivity.class);
        // The server forgets a code once it has been used.
        assertNull("the code is spent", server.smsCode("13700000033"));
    }

    @Test
    public void passwordAndPhone() throws Exception {
        logIn("13700000004");
        // forgotten password, from the login screen's password mode
        WeiChatLoginActivity login = start(WeiChatLoginActivity.class, new Intent().putExtra("loginType", 1));
        click(login.findViewById(R.id.txt_pwd_login));
        Activity find = next(login, FindPassWordActivity.class);
        type(find, R.id.edt_phone_num, "13700000004");
        click(find.findViewById(R.id.txt_obtain_verification_code));
        type(find, R.id.edt_verification_code, sms("13700000004"));
        click(find.findViewById(R.id.txt_next));
        Activity set = next(find, FindPassWordNextActivity.class);
        type(set, R.id.edt_pwd, "abc123");
        type(set, R.id.edt_newpwd, "abc124");
        click(set.findViewById(R.id.txt_complete));
        // The mismatch is checked on the screen before any request, so the text is set straight
        // after the click.
        assertEquals("两次密码不一致~", ((TextView) set.findViewById(R.id.txt_error)).getText().toString());
        type(set, R.id.edt_newpwd, "abc123");
        // Without this idle, the second tap would land inside the double-tap window and be
        // dropped.
        idle(500); // as a user retypes: a second tap within 500 ms is a double tap, which the button drops
        click(set.findViewById(R.id.txt_complete));
        await("password set", () -> set.isFinishing());
        // The server stores the password as an MD5 hex string. Both sides are lowercased, so the
        // case of the hex digits doesn't matter.
        assertEquals(com.pellemex.tools.encrypt.MD5.md5("abc123").toLowerCase(), user("13700000004", "Password").toLowerCase());

        // changing it from the settings (a password is set now)
        Activity settings = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // The settings ask the server whether a password exists. "修改登录密码" is the label shown once
        // it does, and the wait holds the click until then.
        await("password state", () -> find(settings.getWindow().getDecorView(), "修改登录密码") != null);
        click(settings.findViewById(R.id.rl_change_password));
        Activity modify = next(settings, ModifyPersionPwdActivity.class);
        // No number is typed: the code goes to the logged-in user's own phone.
        click(modify.findViewById(R.id.txt_obtain_verification_code));
        type(modify, R.id.edt_verification_code, sms("13700000004"));
        type(modify, R.id.txt_new_pwd, "xyz789");
        click(modify.findViewById(R.id.txt_mopdify));
        // Compared without case, as the MD5 hex may differ in case.
        await("password changed", () -> com.pellemex.tools.encrypt.MD5.md5("xyz789").equalsIgnoreCase(user("13700000004", "Password")));

        // changing the bound phone: a code to the old number, then the new number and its code
        click(settings.findViewById(R.id.rl_change_phone));
        Activity oldPhone = next(settings, ModifyPhoneCodeActivity.class);
        click(oldPhone.findViewById(R.id.txt_obtain_verification_code));
        type(oldPhone, R.id.edt_verification_code, sms("13700000004"));
        // The countdown label ending in "秒" shows the code request was answered before the next
        // step.
        await("the code was sent: the countdown runs", () -> ((TextView) oldPhone.findViewById(R.id.txt_obtain_verification_code)).getText().toString().endsWith("秒"));
        click(oldPhone.findViewById(R.id.txt_mopdify));
        // The old number's code is accepted before the new-number screen opens.
        Activity newPhone = next(oldPhone, ModifyPhoneActivity.class);
        type(newPhone, R.id.txt_new_pwd, "13700000044");
        click(newPhone.findViewById(R.id.txt_obtain_verification_code));
        type(newPhone, R.id.edt_verification_code, sms("13700000044"));
        click(newPhone.findViewById(R.id.txt_mopdify));
        // The record is found under the new number once the server has moved it.
        await("phone changed", () -> user("13700000044", "Userid") != null);
        // The app's held user follows the server's change.
        await("app holds the new phone", () -> "13700000044".equals(JpApplication.getInstance().getUser_2().Mobile));
    }

    /** The new number and its code alone change nothing: the change needs the code sent to the old number. */
    @Test
    public void changingThePhoneNeedsTheOldNumbersCode() throws Exception {
        logIn("13700000007");
        // Opened directly, skipping the screen that checks the old number's code.
        Activity newPhone = start(ModifyPhoneActivity.class, new Intent());
        type(newPhone, R.id.txt_new_pwd, "13700000077");
        click(newPhone.findViewById(R.id.txt_obtain_verification_code));
        type(newPhone, R.id.edt_verification_code, sms("13700000077"));
        click(newPhone.findViewById(R.id.txt_mopdify));
        // The refusal shows as a toast on this screen.
        await("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No user was moved to the new number.
        assertNull("the user keeps its number", user("13700000077", "Userid"));
    }

    /** Leaving 找回密码 while a wrong code is checked: the refusal comes after the screen has gone, and the app stays up. */
    @Test
    public void leavingFindPasswordWhileTheCodeIsChecked() throws Exception {
        // Built through a controller, so the test can run the screen's lifecycle to destroy by
        // itself.
        org.robolectric.android.controller.ActivityController<FindPassWordActivity> c =
                org.robolectric.Robolectric.buildActivity(FindPassWordActivity.class, new Intent()).setup();
        FindPassWordActivity find = c.get();
        type(find, R.id.edt_phone_num, "13700000004");
        type(find, R.id.edt_verification_code, "000000");
        // `performClick` returns true only when a listener handled the click, so this also asserts
        // that the next button has one.
        assertTrue(find.findViewById(R.id.txt_next).performClick());
        find.finish(); // back, before the answer
        // The screen is destroyed while the check is still outstanding.
        c.pause().stop().destroy();
        // Waiting for the error text shows that the late answer was handled by the destroyed
        // screen's views without the app failing.
        await("the refusal came", () -> "验证码错误".contentEquals(((TextView) find.findViewById(R.id.txt_error)).getText()));
    }

    @Test
    public void settings() throws Exception {
        MainActivity main = mine("13700000005");
        click(main.findViewById(R.id.setting));
        SettingActivity settings = (SettingActivity) next(main, SettingActivity.class);
        // A cached page entry that the clear-cache row must remove.
        JpApplication.getUserPreferences().putString("/shop/page", "cached");
        click(settings.findViewById(R.id.rl_clear_cache));
        assertEquals("清除缓存完毕", ShadowToast.getTextOfLatestToast());
        // The entry is gone once the toast has shown.
        assertEquals("", JpApplication.getUserPreferences().getString("/shop/page", ""));
        // The screen's own check on start shows "检测到新版本" before the row is tapped.
        await("newer version found", () -> texts(settings).contains("检测到新版本")); // the check the screen starts itself offers nothing
        click(settings.findViewById(R.id.rl_update));
        // The update offer is a popup window whose content holds `update_centent`.
        await("update offered", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.update_centent) != null);

        // a user who owns no shop changes the invitation code the login bound (修改邀请码)
        click(settings.findViewById(R.id.rl_change_code));
        Activity code = next(settings, InvitationCodeActivity.class);
        // The bound code shown is the login name of the shop's owner bound at login.
        await("bound code shown", () -> texts(code).contains("您已绑定邀请码：13800000001"));
        click(code.findViewById(R.id.tv_change_invitation_code));
        await("code input", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.et_input) != null);
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) input.findViewById(R.id.et_input)).setText("100002");
        // "100002" binds the user to shop 2, as the next checks show.
        click(input.findViewById(R.id.config_ok));
        // The app's bound owner changes to shop 2's owner and the code screen closes.
        await("bound to shop 2", () -> "13800000002".equals(JpApplication.getInstance().getUser_2().reLoginName) && code.isFinishing());
        // The server's record now points at shop 2.
        assertEquals("2", user("13700000005", "rsShopId"));

        // log out
        click(settings.findViewById(R.id.tv_login_out));
        // Logging out asks for confirmation in a dialog.
        confirmDialog();
        assertTrue(JpApplication.getInstance().checkUserId());
        // The default "x" makes the check pass only when the key is present and set to "", not
        // when it is missing.
        assertEquals("", sp().getString("login_user", "x"));
        // Logging out returns to the login screen.
        next(settings, WeiChatLoginActivity.class);

        // delete the account
        logIn("13700000005");
        // A fresh settings screen for the user just logged in again.
        SettingActivity again = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(again.findViewById(R.id.rl_logout));
        confirmDialog();
        // The record disappearing from the server is what shows the account was deleted.
        await("account deleted", () -> user("13700000005", "Userid") == null);
        next(again, WeiChatLoginActivity.class);
        // No user is held once the account is gone.
        assertTrue(JpApplication.getInstance().checkUserId());
    }

    /** The user backs out of the settings at once, before the password state they ask for has come. */
    @Test
    public void leavingSettingsBeforeThePasswordStateComes() throws Exception {
        logIn("13700000006");
        // Holding the server's lock stops its routes from answering until the screen has been
        // created and destroyed. So the password state request can only be answered after the
        // screen is gone.
        synchronized (server) { // the server answers once the screen is closed
            org.robolectric.Robolectric.buildActivity(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class))
                    .setup().pause().stop().destroy();
        }
        // Twenty short idles give the late answer time to arrive. The test passes if handling it
        // throws nothing.
        for (int i = 0; i < 20; i++) idle(100);
    }

    @Test
    public void minePage() throws Exception {
        MainActivity main = mine("13800000001");
        View list = main.findViewById(R.id.rlsit_mine);
        // The header's names come from the logged-in user's own record.
        await("header", () -> texts(list).contains("王店长") && texts(list).contains("小镇优选店"));
        await("member coupons", () -> texts(list).contains("会员专享券")); // its own answer, which may come after the header's
        // The savings pie chart inside the Mine list.
        PieChart chart = list.findViewById(R.id.pie_chart);
        // The first entry of the chart's first data set carries the share-earnings label with its
        // amount.
        await("the savings chart's share earnings", () -> chart.getData() != null
                && "分享赚¥8.9".equals(chart.getData().getDataSetByIndex(0).getValues().get(0).getLabel()));
        await("renewal and prize broadcast", () -> main.findViewById(R.id.btn_ConmfirmXq).getVisibility() == View.VISIBLE
                && texts(list).contains("「月销售满1000元」已完成，奖励五常大米一袋待领取"));
        View renew = main.findViewById(R.id.btn_ConmfirmXq);
        // Visible, shown and laid out with a non-zero size, so a user could tap it.
        assertTrue("renew can be tapped", renew.isShown() && renew.getWidth() > 0 && renew.getHeight() > 0);
        await("prize dialog", () -> shownDialog("奖励五常大米一袋") != null);
        // Dismissed before the order shortcuts are tapped.
        shownDialog("奖励五常大米一袋").dismiss();
        click(main.findViewById(R.id.txt_waiting_pay));
        // Only the intent is checked, so it is read directly rather than started with `next`.
        Intent orders = shadowOf(main).getNextStartedActivity();
        // The waiting-pay shortcut opens the orders list with status "0".
        assertEquals("0", orders.getStringExtra("status"));
        tapCell(main, "我的资产");
        Intent asset = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAssetActivity.class.getName(), asset.getComponent().getClassName());
        // The assets page gets its counts as extras from the Mine tab's own data.
        assertEquals(0, asset.getIntExtra("Coupon", -1));
        assertEquals(300, asset.getIntExtra("IntegralCount", -1));
        tapCell(main, "帮助中心");
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(com.pellemex.activitys.ShaJiGuoHelpActivity.class.getName(), help.getComponent().getClassName());
        // Fetches the help URL passed on and checks the page's content.
        assertTrue(page(help.getStringExtra("helpUrl")).contains("帮助中心"));
        ((RecyclerView) list).scrollToPosition(0);
        // "领\n取" is a label with a line break between its characters, and `find` compares it
        // exactly.
        await("vip coupons", () -> find(list, "领\n取") != null);
        clickText(list, "领\n取");
        // Drawing the coupons turns the same button's text into "已\n领\n取".
        await("vip coupons drawn", () -> find(list, "领\n取") == null && find(list, "已\n领\n取") != null);
    }

    @Test
    public void orderBadgesCountTheUsersOrders() throws Exception {
        MainActivity main = mine("13900000002");
        // Waiting on one badge first, since all four badges are set by the same answer.
        await("badges", () -> "1".contentEquals(((TextView) main.findViewById(R.id.v_waiting_products)).getText()));
        // This user's seeded orders put one order in each listed state.
        for (int id : new int[]{R.id.v_waiting_deliver, R.id.v_waiting_evaluate, R.id.v_refunding})
            assertEquals("1", ((TextView) main.findViewById(id)).getText().toString());
    }

    @Test
    public void editProfile() throws Exception {
        MainActivity main = mine("13700000029");
        // Tapping the name on the Mine header opens the profile.
        click(main.findViewById(R.id.tv_mine_name));
        Activity profile = next(main, MinePersonalCenterActivity.class);
        // The profile has loaded once the phone field shows the user's number.
        await("profile", () -> "13700000029".contentEquals(((TextView) profile.findViewById(R.id.centent_phone)).getText()));
        // The failure message marks that a fresh user has no region stored.
        assertEquals("no region yet", "", ((TextView) profile.findViewById(R.id.centent_address)).getText().toString());
        type(profile, R.id.centent_account, "小镇新人");
        click(profile.findViewById(R.id.ll_mine_address));
        // Answers the region picker that the row started, using request code 1000 and the ids and
        // names a picker would return.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), 1000, new Intent()
                .putExtra("provinceId", "11").putExtra("cityId", "1101").putExtra("areaId", "110102")
                .putExtra("provinceName", "江省").putExtra("cityName", "江城市").putExtra("areaName", "青山区"));
        // "保存" is found by text, since the test has no id for it.
        clickText(profile.getWindow().getDecorView(), "保存");
        await("saved", () -> "小镇新人".equals(user("13700000029", "nickName")));
        // The server keeps the avatar under the name in "Head". The app's copy on external storage
        // is named with ".jpg", while the server serves it as ".png".
        String head = user("13700000029", "Head"); // the avatar shown is sent as a file, and kept under its name
        // The bytes on disk and the bytes the server serves must match exactly.
        assertArrayEquals("the avatar's link serves the picture sent", java.nio.file.Files.readAllBytes(new java.io.File(android.os.Environment.getExternalStorageDirectory(), head + ".jpg").toPath()),
                new java.net.URL("http://127.0.0.1:" + server.port() + "/img/" + head + ".png").openStream().readAllBytes());
        Activity again = start(MinePersonalCenterActivity.class, new Intent());
        // A new profile screen joins the saved province, city and area names with "-".
        await("region names", () -> "江省-江城市-青山区".contentEquals(((TextView) again.findViewById(R.id.centent_address)).getText()));
    }

    @Test
    public void assets() throws Exception {
        Activity asset = assetPage("13900000002");
        click(asset.findViewById(R.id.wyqianbao));
        Activity wallet = next(asset, MyWalletActivity.class);
        click(wallet.findViewById(R.id.rl_account_details));
        Activity details = next(wallet, AccountDetailsActivity.class);
        // The full statement lists the rebate entry and an order number.
        await("statement", () -> texts(details).contains("返利入账") && texts(details).contains("20261128002"));
        // Looks through the details screen's fragments for the tab whose "type" argument is
        // "spending".
        for (android.support.v4.app.Fragment tab : ((android.support.v4.app.FragmentActivity) details).getSupportFragmentManager().getFragments())
            if (tab instanceof com.pellemex.tab.mine.AccountDetailFragment && "spending".equals(tab.getArguments().getString("type")))
                await("spending tab lists what was spent", () -> texts(tab.getView()).contains("余额支付") && !texts(tab.getView()).contains("返利入账"));
        click(asset.findViewById(R.id.youhuijuan));
        Activity coupons = next(asset, MyCouponsActivity.class);
        // Tab titles carry their counts, and the unused coupon's rule is listed.
        await("coupon tabs", () -> texts(coupons).containsAll(Arrays.asList("未使用(1)", "已使用(0)", "已过期(1)", "满99减10")));
        ((MyCouponsActivity) coupons).onRightClicked(null);
        // The help link opened from the coupons page leads to a page on how the coins are used.
        assertTrue("帮助 opens the help page", page(shadowOf(coupons).getNextStartedActivity().getStringExtra("helpUrl")).contains("小镇币怎么用"));
    }

    /** The assets page, from the mine tab, once it shows the balance. */
    private static Activity assetPage(String phone) throws Exception {
        MainActivity main = mine(phone);
        // The assets page is reached as a user would reach it, through the Mine grid.
        tapCell(main, "我的资产");
        Activity asset = next(main, MyAssetActivity.class);
        // The page counts as loaded once the balance is shown.
        await("balance", () -> texts(asset).contains("¥35.50"));
        return asset;
    }

    /** Setting the payment password from the wallet: a wrong code is refused and the screen stays; the right code sets it. */
    @Test
    public void payPasswordWrongCodeKeepsTheScreen() throws Exception {
        Activity asset = assetPage("13900000002");
        click(asset.findViewById(R.id.wyqianbao));
        Activity wallet = next(asset, MyWalletActivity.class);
        click(wallet.findViewById(R.id.rl_change_pay_password));
        Activity set = next(wallet, com.pellemex.tab.mine.ChangePayPassWordActivity.class);
        type(set, R.id.et_new_pay_pw, "654321");
        click(set.findViewById(R.id.tv_identifying_code));
        String code = sms("13900000002");
        // Picks a code sure to differ from the real one, whichever value the real one has.
        type(set, R.id.et_identifying_code, code.equals("000000") ? "111111" : "000000");
        click(set.findViewById(R.id.tv_sure));
        await("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen must stay open after the refusal so the code can be retyped.
        assertFalse("a refused code leaves the screen open", set.isFinishing());
        // The real code, on the same screen, after the refusal.
        type(set, R.id.et_identifying_code, code);
        click(set.findViewById(R.id.tv_sure));
        await("set", () -> set.isFinishing());
        // The server stores the payment password as MD5 hex, compared without case.
        assertTrue(com.pellemex.tools.encrypt.MD5.md5("654321").equalsIgnoreCase(user("13900000002", "PayPass")));
    }

    /** Leaving the profile before its reply came: the reply, when it comes, finds the screen gone and the app goes on. */
    @Test
    @SuppressWarnings("unchecked")
    public void profileLeftBeforeItsReply() throws Exception {
        logIn("13900000002");
        // Reads the server's private route table, keyed by request path.
        java.util.Map<String, Object> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        java.util.function.Function<Object, Object> info = (java.util.function.Function<Object, Object>) routes.get("/account/getuserinfo");
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // Replaces the profile route with one that blocks until the latch is released, for at most
        // ten seconds, and then runs the route it replaced.
        routes.put("/account/getuserinfo", (java.util.function.Function<Object, Object>) r -> { // the profile comes once the test lets it
            // An interrupt simply ends the wait early, and the reply still goes.
            try { held.await(10, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { }
            return info.apply(r);
        });
        org.robolectric.android.controller.ActivityController<MinePersonalCenterActivity> profile = org.robolectric.Robolectric.buildActivity(MinePersonalCenterActivity.class, new Intent()).setup();
        // The screen is destroyed while its request is still blocked.
        profile.pause().stop().destroy();
        // Lets the held request answer now that the screen is gone.
        held.countDown();
        // Time for the reply to reach the app. The test passes if nothing throws.
        idle(1500); // the reply arrives
    }

    /** A profile save sends back the postcode the profile holds: the screen has no postcode field, and the birthday is not one. */
    @Test
    public void profileSaveKeepsThePostcode() throws Exception {
        logIn("13900000002");
        Activity profile = start(MinePersonalCenterActivity.class, new Intent());
        await("profile", () -> "13900000002".contentEquals(((TextView) profile.findViewById(R.id.centent_phone)).getText()));
        // Typed straight into the field, as the date picker would set it.
        type(profile, R.id.centent_birday, "1990-05-01"); // as the date picker sets it
        clickText(profile.getWindow().getDecorView(), "保存");
        // The birthday is stored under "Birthday".
        await("saved", () -> "1990-05-01".equals(user("13900000002", "Birthday")));
        // The postcode stays empty rather than picking up the birthday.
        assertEquals("", user("13900000002", "Postcode"));
    }

    /** A photo picked and its crop then cancelled: the save still goes, with the avatar shown. */
    @Test
    public void profileSavedAfterACancelledCrop() throws Exception {
        logIn("13900000002");
        Activity profile = start(MinePersonalCenterActivity.class, new Intent());
        await("profile", () -> "13900000002".contentEquals(((TextView) profile.findViewById(R.id.centent_phone)).getText()));
        type(profile, R.id.centent_account, "小镇新人");
        // Tapping the avatar row opens a choice dialog.
        click(profile.findViewById(R.id.rl_centent_head));
        clickText(shownDialog("从相册选择").getWindow().getDecorView(), "从相册选择");
        // The first result answers the album pick with a local picture's file URI.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File(picture()))));
        // The second answers the crop with a cancel and no data.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_CANCELED, null); // the user backs out of the crop
        clickText(profile.getWindow().getDecorView(), "保存");
        // The save still reaches the server after the crop was cancelled.
        await("saved", () -> "小镇新人".equals(user("13900000002", "nickName")));
    }

    /** The vouchers row of the assets page lists each voucher and shows its use on the record button. */
    @Test
    public void vouchersAndTheirUse() throws Exception {
        MainActivity main = mine("13900000002");
        tapCell(main, "我的资产");
        Activity asset = next(main, MyAssetActivity.class);
        // The vouchers row on the assets page opens the vouchers list.
        click(asset.findViewById(R.id.Vouchers_rl));
        Activity vouchers = next(asset, MyVouchersActivity.class);
        // The listed voucher shows its face value.
        await("voucher row", () -> texts(vouchers).contains("面值20.00"));
        click(vouchers.findViewById(R.id.btn_record));
        // The record button opens a dialog listing the voucher's uses.
        await("use record", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单号：20261128002"));
        // The dialog's list holds only the one use, in this order: order number, amount taken,
        // time and balance left.
        assertEquals("the uses alone, each as what it took", Arrays.asList("订单号：20261128002", "-7.5", "2026-11-28 15:02:00", "余12.5"),
                texts(ShadowDialog.getLatestDialog().findViewById(R.id.rlist_detail)));
    }

    @Test
    public void townCoinTabsListTheirOwnCoins() throws Exception {
        logIn("13900000002");
        // Opened directly, with no extras.
        Activity coins = start(com.pellemex.tab.mine.MyVouchersActivity.class, new Intent());
        // The unused coin's remaining balance is listed on the first tab.
        await("unused coin listed on the unused tab", () -> texts(coins).contains("余12.50元"));
        // Each tab title carries its own count.
        await("tab titles count the coins", () -> texts(coins).containsAll(Arrays.asList("未使用(1)", "已用完(0)", "已过期(0)")));
        ((com.pellemex.tab.mine.MyVouchersActivity) coins).onRightClicked(null);
        // The help link leads to the page on how the coins are used.
        assertTrue("帮助 opens the help page", page(shadowOf(coins).getNextStartedActivity().getStringExtra("helpUrl")).contains("小镇币怎么用"));
    }

    /** A pull on the unused tab after its coin was used up shows the tab empty, not the coin it had. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void townCoinPullAfterItWasUsedUp() throws Exception {
        logIn("13900000002");
        Activity coins = start(com.pellemex.tab.mine.MyVouchersActivity.class, new Intent());
        await("unused coin listed", () -> texts(coins).contains("余12.50元"));
        // Sets every voucher's balance on the server to "0", under the server's lock, so the coin
        // now counts as used up.
        synchronized (server) {
            for (com.google.gson.JsonElement v : (com.google.gson.JsonArray) org.robolectric.util.ReflectionHelpers.getField(server, "vouchers"))
                v.getAsJsonObject().addProperty("VoucherBalance", "0");
        }
        com.handmark.pulltorefresh.library.PullToRefreshBase list = coins.findViewById(R.id.lv_voucher);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2) org.robolectric.util.ReflectionHelpers.getField(list, "mListener")).onPullDownToRefresh(list);
        // The unused tab's count drops to zero after the refresh.
        await("counts refreshed", () -> texts(coins).contains("未使用(0)"));
        // The coin the tab showed before is no longer listed.
        assertFalse(texts(coins).contains("余12.50元"));
    }

    @Test
    public void contactSteward() throws Exception {
        MainActivity main = mine("13800000001");
        // Cleared, so only lines logged by this tap are counted.
        ShadowLog.clear();
        tapCell(main, "联系管家");
        boolean opened = false;
        // Any log line under "ZCSobotApi" opening the chat for partner 1 counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZCSobotApi")) opened |= item.msg.contains("openZCChat for partner 1");
        assertTrue("chat opened for the user", opened);
    }

    @Test
    public void messages() throws Exception {
        MainActivity main = mine("13900000002");
        click(main.findViewById(R.id.img_message));
        Activity centre = next(main, RemindMessageActivity.class);
        // The message centre's "物流消息" entry is found by its text.
        clickText(centre.getWindow().getDecorView(), "物流消息");
        Activity list = next(centre, RemindMsgListActivity.class);
        await("logistics message", () -> texts(list).contains("您的包裹正在派送"));
        // Only logistics messages are listed: the system notice is left out.
        assertFalse(texts(list).contains("系统通知"));
        // Called as `onResume` would call it, after the list has marked its message read.
        main.requestNum(); // back on the main screen (onResume): the badge asks again and leaves out what was read
        // The static unread count drops to the one message still unread.
        await("badge of the 1 unread left", () -> MainActivity.recordCount == 1);
    }
}
