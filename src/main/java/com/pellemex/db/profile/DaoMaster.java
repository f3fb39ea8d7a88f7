/*
 * Central greenDAO schema entry for the profile database. It creates or drops all four tables
 * together, registers the four DAO classes and hands out DaoSession objects built from the
 * registered configs. OpenHelper creates every table when a new database file is made at schema
 * version 1.
 */
package com.pellemex.db.profile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** greenDAO 的 DaoMaster：建表、删表与 DaoSession 的入口 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to OpenHelper, which compares it with the version stored in
     * the database.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CongratulationProfileDao.createTable(db, ifNotExists);
        PublishProfileDao.createTable(db, ifNotExists);
        ReceiveGiftProfileDao.createTable(db, ifNotExists);
        SearchProfileDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CongratulationProfileDao.dropTable(db, ifExists);
        PublishProfileDao.dropTable(db, ifExists);
        ReceiveGiftProfileDao.dropTable(db, ifExists);
        SearchProfileDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig entries that DaoSession later clones; a DAO class not
        // registered here has no config to look up.
        registerDaoClass(CongratulationProfileDao.class);
        registerDaoClass(PublishProfileDao.class);
        registerDaoClass(ReceiveGiftProfileDao.class);
        registerDaoClass(SearchProfileDao.class);
    }

    public DaoSession newSession() {
        // Defaults to a session identity scope, so entities loaded by key within one session are
        // cached and reused there.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** 新建数据库时创建全部表 */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a fresh database, where no table
            // exists yet.
            createAllTables(db, false);
        }
    }
}
