/*
 * Maps ReceiveGiftProfile objects to and from the RECEIVE_GIFT_PROFILE table for greenDAO.
 * createTable and dropTable manage the schema. On insert or update, greenDAO calls bindValues to
 * copy the entity into a prepared statement. On queries, it calls readKey and readEntity with a
 * cursor offset to build objects. The column order is fixed as _id, USER_ID, ADD_TIME, and the
 * Properties ordinals, statement indexes and cursor offsets all follow it, so a new column must
 * take the same position in each.
 */
package com.pellemex.db.profile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO DAO：ReceiveGiftProfile 对应表 RECEIVE_GIFT_PROFILE */
public class ReceiveGiftProfileDao extends AbstractDao<ReceiveGiftProfile, Long> {

    public static final String TABLENAME = "RECEIVE_GIFT_PROFILE";

    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key and mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property AddTime = new Property(2, java.util.Date.class, "addTime", false, "ADD_TIME");
    }

    public ReceiveGiftProfileDao(DaoConfig config) {
        super(config);
    }

    public ReceiveGiftProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on an
     * existing table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVE_GIFT_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADD_TIME\" INTEGER);"); // 2: addTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVE_GIFT_PROFILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiveGiftProfile entity) {
        // The statement is reused and a null field skips its bind, so without clearing first the
        // previous entity's value would stay in that slot.
        stmt.clearBindings();
        Long Id = entity.getId();
        // A null Id leaves the _id slot as NULL, so SQLite's AUTOINCREMENT picks the key.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        java.util.Date addTime = entity.getAddTime();
        if (addTime != null) {
            // Dates are stored as epoch milliseconds; a Date 1000 ms after the epoch becomes the
            // integer 1000 in ADD_TIME.
            stmt.bindLong(3, addTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiveGiftProfile entity) {
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        java.util.Date addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(3, addTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is nonzero when
        // the row comes from a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReceiveGiftProfile readEntity(Cursor cursor, int offset) {
        // Each NULL column is read back as null, so a row without ADD_TIME yields a null date
        // rather than the epoch.
        return new ReceiveGiftProfile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2))
        );
    }

    @Override
    public void readEntity(Cursor cursor, ReceiveGiftProfile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReceiveGiftProfile entity, long rowId) {
        // After an insert, greenDAO passes the new row id here; writing it into the entity lets
        // later updates or deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReceiveGiftProfile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReceiveGiftProfile entity) {
        // Unlike getKey, this does not guard against a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
