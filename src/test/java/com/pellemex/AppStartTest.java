/*
 * Drives the first launch under Robolectric, one activity after another: each started intent is
 * taken from the shadow of the activity that sent it and started with the base class's start
 * helper. After the privacy dialog is accepted, the test idles until the home tab's server content
 * appears. It prints the screen texts and saves the picture before asserting, so the output exists
 * even when the checks fail.
 */
package com.pellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the launcher's activity on a first run goes through the welcome pages to the main screen, whose home
 * tab shows the stand-in server's home page. Also the README's start command: it prints the screen's texts and
 * saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherLeadsToHomeTabWithServerModules() throws Exception {
        // The launch intent comes from the package manager, so the manifest's launcher entry is
        // part of what is tested.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pellemex");
        Activity entrance = start(launch);
        // getNextStartedActivity only records the intent and removes it from the queue; nothing is
        // running until start(welcome).
        Intent welcome = shadowOf(entrance).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        Activity welcomeActivity = start(welcome);
        ViewPager pager = welcomeActivity.findViewById(R.id.welcome_pager);
        // The pager is moved to its last page, count - 1, before the start button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        welcomeActivity.findViewById(R.id.welcome_start).performClick();
        idle(0);
        Intent main = shadowOf(welcomeActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Activity mainActivity = start(main);
        View agree = null;
        // Every shown dialog is checked; the privacy dialog is the showing one that holds
        // tv_content, and if several match, the last one's button is used.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_content) != null) {
                agree = dialog.findViewById(R.id.btn_ok);
            }
        }
        assertNotNull("privacy dialog", agree);
        agree.performClick();
        idle(0);

        // At most 100 rounds of 100 ms, about 10 s, for the server's reply, ending early once the
        // text shows.
        for (int i = 0; i < 100 && !texts(mainActivity).contains("当季鲜果"); i++) {
            idle(100);
        }
        List<String> texts = texts(mainActivity);
        System.out.println("Screen texts: " + texts);
        save(mainActivity.getWindow().getDecorView(), new File("target/start.png"));
        assertTrue(texts.toString(), texts.contains("当季鲜果"));
        // Each of the five bottom tab labels must be on screen.
        for (String tab : new String[]{"首页", "分类", "广场", "购物车", "我的"}) {
            assertTrue(tab, texts.contains(tab));
        }
    }

    private static void save(View view, File file) throws Exception {
        // The bitmap takes the decor view's size; native graphics mode makes draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/ when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
