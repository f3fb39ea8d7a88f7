/*
 * Gives one shared entry point to the greenDAO database file. init opens the database and makes a
 * DaoSession, and each getter then fetches its DAO from that session once and caches it. init must
 * run before any getter, since until then the session is null and a getter would throw
 * NullPointerException. closeDb closes the database and clears the cached DAOs.
 */
package com.pellemex.db.manager;

import android.content.Context;

import com.pellemex.db.helper.ReleaseOpenHelper;
import com.pellemex.db.profile.CongratulationProfileDao;
import com.pellemex.db.profile.DaoMaster;
import com.pellemex.db.profile.DaoSession;
import com.pellemex.db.profile.PublishProfileDao;
import com.pellemex.db.profile.ReceiveGiftProfileDao;
import com.pellemex.db.profile.SearchProfileDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理
 *
 */

public class DatabaseManager {

	/**
	 * The holder class is loaded on the first getInstance call, and the JVM makes that one-time
	 * construction thread-safe.
	 */
	private static class Holder {
		private static final DatabaseManager INSTANCE = new DatabaseManager();
	}

	public static DatabaseManager getInstance() {
		return Holder.INSTANCE;
	}

	private DaoSession mDaoSession;
	private ReceiveGiftProfileDao mReceiveGiftProfileDao;
	private PublishProfileDao mPublishProfileDao;
	private SearchProfileDao mSearchProfileDao;
	private CongratulationProfileDao mCongratulationProfileDao;
	private Database db;

	private DatabaseManager() {
		mDaoSession = null;
		mReceiveGiftProfileDao = null;
		mPublishProfileDao= null;
		mSearchProfileDao = null;
        mCongratulationProfileDao = null;
	}

	/**
	 * Returns this for chaining. Each call builds a new helper and session, replacing the previous
	 * ones.
	 */
	public DatabaseManager init(Context context) {
		initDao(context);
		return this;
	}

	private void initDao(Context context){
		// The file name is fixed, so every init opens the same database.
		ReleaseOpenHelper openHelper = new ReleaseOpenHelper(context, "jiangxin.db");
		db = openHelper.getWritableDb();
		mDaoSession = new DaoMaster(db).newSession();
	}

	/**
	 * Lazily caches the DAO; later calls return the same object until closeDb clears it.
	 */
	public final ReceiveGiftProfileDao getReceiveGiftProfileDao() {
		if (mReceiveGiftProfileDao == null)
			mReceiveGiftProfileDao = mDaoSession.getReceiveGiftProfileDao();
		return mReceiveGiftProfileDao;
	}

	/**
	 * 获取用户发布礼券的数据库
	 */
	public PublishProfileDao getPublishProfileDao() {
		if (mPublishProfileDao == null) {
			mPublishProfileDao = mDaoSession.getPublishProfileDao();
		}
		return mPublishProfileDao;
	}


	public SearchProfileDao getSearchProfileDao() {
		if (mSearchProfileDao == null) {
			mSearchProfileDao = mDaoSession.getSearchProfileDao();
		}
		return mSearchProfileDao;
	}

	/**
	 * Same lazy caching as the other getters; it also needs init first.
	 */
	public CongratulationProfileDao getmCongratulationProfileDao() {
		if (mCongratulationProfileDao ==null)
			mCongratulationProfileDao = mDaoSession.getCongratulationProfileDao();
		return mCongratulationProfileDao;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDb(){
		// The session stays referenced after close; cached DAOs are dropped.
		if(null != db)
			db.close();
		mReceiveGiftProfileDao = null;
		mPublishProfileDao = null;
		mSearchProfileDao = null;
		mCongratulationProfileDao = null;
	}

}
