/*
 * Holds one greenDAO session over the profile database. The constructor copies each registered
 * DaoConfig, gives each copy its own identity scope of the requested type, builds the four DAOs on
 * those copies and registers them by entity class. Callers reach the DAOs through the getters.
 * clear() empties every identity scope at once, so later loads go back to the database.
 */
package com.pellemex.db.profile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so that clear() can reach each identity scope after construction.
     */
    private final DaoConfig congratulationProfileDaoConfig;
    private final DaoConfig publishProfileDaoConfig;
    private final DaoConfig receiveGiftProfileDaoConfig;
    private final DaoConfig searchProfileDaoConfig;

    private final CongratulationProfileDao congratulationProfileDao;
    private final PublishProfileDao publishProfileDao;
    private final ReceiveGiftProfileDao receiveGiftProfileDao;
    private final SearchProfileDao searchProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from other sessions built from the
        // same master map; if a DAO class was never registered, get() returns null and the clone
        // call throws NullPointerException.
        congratulationProfileDaoConfig = daoConfigMap.get(CongratulationProfileDao.class).clone();
        congratulationProfileDaoConfig.initIdentityScope(type);
        publishProfileDaoConfig = daoConfigMap.get(PublishProfileDao.class).clone();
        publishProfileDaoConfig.initIdentityScope(type);
        receiveGiftProfileDaoConfig = daoConfigMap.get(ReceiveGiftProfileDao.class).clone();
        receiveGiftProfileDaoConfig.initIdentityScope(type);
        searchProfileDaoConfig = daoConfigMap.get(SearchProfileDao.class).clone();
        searchProfileDaoConfig.initIdentityScope(type);

        congratulationProfileDao = new CongratulationProfileDao(congratulationProfileDaoConfig, this);
        publishProfileDao = new PublishProfileDao(publishProfileDaoConfig, this);
        receiveGiftProfileDao = new ReceiveGiftProfileDao(receiveGiftProfileDaoConfig, this);
        searchProfileDao = new SearchProfileDao(searchProfileDaoConfig, this);

        // Registering by entity class lets the generic session methods find the matching DAO for
        // any entity object.
        registerDao(CongratulationProfile.class, congratulationProfileDao);
        registerDao(PublishProfile.class, publishProfileDao);
        registerDao(ReceiveGiftProfile.class, receiveGiftProfileDao);
        registerDao(SearchProfile.class, searchProfileDao);
    }

    public void clear() {
        // Only cached entities are dropped; rows in the database are left untouched.
        congratulationProfileDaoConfig.clearIdentityScope();
        publishProfileDaoConfig.clearIdentityScope();
        receiveGiftProfileDaoConfig.clearIdentityScope();
        searchProfileDaoConfig.clearIdentityScope();
    }

    public CongratulationProfileDao getCongratulationProfileDao() {
        return congratulationProfileDao;
    }

    public PublishProfileDao getPublishProfileDao() {
        return publishProfileDao;
    }

    public ReceiveGiftProfileDao getReceiveGiftProfileDao() {
        return receiveGiftProfileDao;
    }

    public SearchProfileDao getSearchProfileDao() {
        return searchProfileDao;
    }
}
