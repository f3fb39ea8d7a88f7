/*
 * Runs with a real JpApplication and shows each check answering true while its value is absent and
 * false once setUser and setPerisonTokey have stored them.
 */
package com.pellemex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellemex.bean.PersionUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The check*() methods answer true while the value is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JpApplication.class)
public class JpApplicationChecksTest {

    @Test
    public void checksAnswerTrueUntilValuesExist() {
        JpApplication app = (JpApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.checkUserId());
        // isLogin uses the same sense: true while no user is set.
        assertTrue(JpApplication.isLogin());
        assertTrue(app.checkShopId());
        assertTrue(app.checkPersionTokey());
        assertEquals("", app.getUserId_2());

        PersionUser user = new PersionUser();
        user.Userid = "7";
        user.ShopId = "3";
        user.LoginName = "13800000000";
        app.setUser(user);
        app.setPerisonTokey("token");
        assertFalse(app.checkUserId());
        assertFalse(JpApplication.isLogin());
        assertFalse(app.checkShopId());
        assertFalse(app.checkUserShopId());
        assertFalse(app.CheckUserName());
        assertFalse(app.checkPersionTokey());
        // The user leaves rsShopId unset, so its check still answers true.
        assertTrue(app.checkrsShopId());
    }
}
