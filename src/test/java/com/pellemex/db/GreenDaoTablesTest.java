/*
 * Initializes the DatabaseManager singleton on the test application, then inserts one row through
 * each of four DAOs and reads it back. Passing null ids lets greenDAO assign the keys.
 */
package com.pellemex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pellemex.db.manager.DatabaseManager;
import com.pellemex.db.profile.CongratulationProfile;
import com.pellemex.db.profile.PublishProfile;
import com.pellemex.db.profile.ReceiveGiftProfile;
import com.pellemex.db.profile.SearchProfile;
import com.pellemex.db.profile.SearchProfileDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

/** jiangxin.db: every greenDAO table is created and keeps its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GreenDaoTablesTest {

    @Test
    public void eachDaoInsertsAndQueries() {
        // init returns the manager itself, so the DAO getters are chained on it.
        DatabaseManager db = DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());

        db.getPublishProfileDao().insert(new PublishProfile(null, "7", "{\"mediaType\":0}"));
        // queryRaw takes only the WHERE part, with USER_ID as the column name.
        List<PublishProfile> drafts = db.getPublishProfileDao().queryRaw("where USER_ID = ?", "7");
        assertEquals("{\"mediaType\":0}", drafts.get(0).getPublishCacheBeanJson());

        // A fixed Date of 1000 ms must come back equal, which shows the time survives storage.
        Date shown = new Date(1000L);
        db.getmCongratulationProfileDao().insert(new CongratulationProfile(null, "7", shown));
        assertEquals(shown, db.getmCongratulationProfileDao()
                .queryRaw("where USER_ID = ? order by ADD_TIME desc", "7").get(0).getAddTime());

        db.getReceiveGiftProfileDao().insert(new ReceiveGiftProfile(null, "7", shown));
        // This is the only row inserted into that table here, so the count is 1.
        assertEquals(1, db.getReceiveGiftProfileDao().count());

        // The first argument is the search text the query below matches on.
        db.getSearchProfileDao().insert(new SearchProfile("A100", new Date(), new Date(), "order"));
        SearchProfile found = db.getSearchProfileDao().queryBuilder()
                .where(SearchProfileDao.Properties.SearchTxt.eq("A100")).unique();
        // unique() requires at most one match, and a non-null id shows the key was assigned.
        assertNotNull(found.getId());
        assertEquals("order", found.getSearchType());
    }
}
