package com.pellemex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pellemex.activitys.DetermineInformationActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in server, which the base-URL setting points it at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("pellemex.server", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Each test starts from the seed data, whichever tests ran before it: a fresh server on the same port. */
    @Before
    public void freshServer() throws Exception {
        int port = server.port();
        server.stop();
        server = StubServer.start(port);
    }

    /** A reply still on its way belongs to the test that asked: it must not reach the next test's screens. */
    @After
    public void cancelRequests() {
        JpApplication.getRequestQueue().cancelAll(request -> true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Activity start(Intent intent) throws ClassNotFoundException {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** A small picture file, as the gallery picker hands it on. */
    protected static String picture() throws Exception {
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Lets the app's network threads answer and runs what they post to the main thread. */
    protected static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles until the condition holds (at most 10 s) and asserts it. */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    protected static void click(View view) throws InterruptedException {
        assertTrue(view.performClick());
        idle(0);
    }

    /** Taps the row or cell of the list or grid that shows the label. */
    protected static void tap(android.widget.AdapterView<?> list, String label) throws InterruptedException {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(label)) list.performItemClick(list.getChildAt(i), i, i);
        idle(0);
    }

    /** Types text into the activity's text field with the id. */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The server's reply on path, changed by change before it is sent. */
    @SuppressWarnings("unchecked")
    protected static void changeReply(String path, java.util.function.Consumer<com.google.gson.JsonObject> change) {
        java.util.Map<String, java.util.function.Function<Object, com.google.gson.JsonObject>> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        java.util.function.Function<Object, com.google.gson.JsonObject> route = routes.get(path);
        routes.put(path, r -> {
            com.google.gson.JsonObject reply = route.apply(r);
            change.accept(reply);
            return reply;
        });
    }

    /** The page at url, as a WebView loads it. */
    protected static String page(String url) throws java.io.IOException {
        return new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The page at the link the latest popup's 复制链接 copies. */
    protected static String copiedPage(Activity a) throws Exception {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_copy_product_link));
        String link = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        return page(link);
    }

    /** The showing dialog with the text, else null: not only the latest, as a screen's loading dialog may open after it. */
    protected static Dialog shownDialog(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)).findFirst().orElse(null);
    }

    /** The texts of the visible TextViews under view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shop picker the last login opened for a user without a shop, else null. */
    protected static Activity shopPicker;

    /**
     * Logs in with an SMS code through the login screen, as a user does; a user without a shop then gives shop 1's
     * invitation code on the picker the login opens. Returns the login screen.
     */
    protected static WeiChatLoginActivity login(String phone) throws InterruptedException {
        WeiChatLoginActivity login = start(WeiChatLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.txt_phone_num_edt)).setText(phone);
        String before = server.smsCode(phone); // a code an earlier test left unused
        click(login.findViewById(R.id.txt_obtain_verification_code));
        await("sms code sent", () -> server.smsCode(phone) != null && !server.smsCode(phone).equals(before));
        ((EditText) login.findViewById(R.id.txt_verification_code_edt)).setText(server.smsCode(phone));
        click(login.findViewById(R.id.btn_fast_login));
        await("logged in", () -> phone.equals(JpApplication.getInstance().getUser_2().Mobile)); // a user logged in before stays until the reply
        Intent next = shadowOf(login).peekNextStartedActivity();
        shopPicker = null;
        if (next != null && DetermineInformationActivity.class.getName().equals(next.getComponent().getClassName())) {
            shopPicker = start(DetermineInformationActivity.class, shadowOf(login).getNextStartedActivity());
            ((EditText) shopPicker.findViewById(R.id.edt_invitation_code)).setText("100001");
            click(shopPicker.findViewById(R.id.txt_complete));
            await("shop picked", () -> "1".equals(JpApplication.getInstance().getUser_2().rsShopId));
        }
        return login;
    }
}
