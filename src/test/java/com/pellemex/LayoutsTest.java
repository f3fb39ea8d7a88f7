/*
 * Reads layout-ids.txt from the test classpath, where each line gives a layout name followed by
 * ids. Each layout is inflated with a themed activity, and every listed id is looked up in the
 * result. Failures are collected rather than thrown, so one run reports all of them, and an empty
 * list fails too.
 */
package com.pellemex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout the code references inflates, and holds each id its classes look up
 * (layout-ids.txt: "layout id id ..." per line, written with the layouts by the generator genlayouts.py).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithItsIds() throws Exception {
        // Some views cast their context to Activity, so the themed context is an activity.
        Activity context = Robolectric.buildActivity(Activity.class).create().get();
        // AppTheme is applied so that theme attributes in the layouts resolve.
        context.setTheme(R.style.AppTheme);
        Resources res = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("layout-ids.txt"), "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // Whitespace splitting after trim turns a blank line into one empty name, which is
            // skipped.
            String[] names = line.trim().split("\\s+");
            if (names[0].isEmpty()) continue;
            count++;
            View root;
            try {
                // A FrameLayout parent with attachToRoot false lets the root's layout params
                // resolve without attaching it; an unknown layout name resolves to 0 and makes
                // inflate throw.
                root = inflater.inflate(res.getIdentifier(names[0], "layout", context.getPackageName()),
                        new FrameLayout(context), false);
            } catch (Exception e) {
                // Inflation errors come wrapped, so the innermost cause is recorded as the real
                // reason.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(names[0] + ": " + cause);
                continue;
            }
            for (int i = 1; i < names.length; i++) {
                // An id name missing from resources resolves to 0, which matches no view, so it is
                // reported like an absent view.
                if (root.findViewById(res.getIdentifier(names[i], "id", context.getPackageName())) == null) {
                    failures.add(names[0] + ": no view " + names[i]);
                }
            }
        }
        // Stops an empty or unreadable list from passing with no checks.
        assertTrue("no layouts listed", count > 0);
        // The message gives the failure count, then one failure per line.
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
