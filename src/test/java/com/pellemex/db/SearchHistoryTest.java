/*
 * Creates a history table in DataBaseOpenHelper, adds two entries, and checks order and clearing.
 */
package com.pellemex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search boxes keep their history in jibao_db, one table per box, latest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchHistoryTest {

    @Test
    public void historyKeepsLatestFirstAndClears() {
        DataBaseOpenHelper db = new DataBaseOpenHelper(RuntimeEnvironment.getApplication());
        // createTab answers false when it creates the table and true once it already exists.
        assertFalse(db.createTab("Historyqs"));
        assertTrue(db.createTab("Historyqs"));
        db.insertData("Historyqs", "tea");
        db.insertData("Historyqs", "cup");
        // The later entry gets the larger value from select.
        assertTrue(db.select("Historyqs", "cup") > db.select("Historyqs", "tea"));
        Cursor c = db.queryAllLimit("Historyqs");
        assertTrue(c.moveToFirst());
        // queryAllLimit returns the latest entry, cup, first.
        assertEquals("cup", c.getString(c.getColumnIndex("name")));
        c.close();
        db.deleteAll("Historyqs");
        c = db.queryAll("Historyqs");
        // After deleteAll, queryAll finds no rows.
        assertEquals(0, c.getCount());
        c.close();
    }
}
