/*
 * Maps PublishProfile objects to one SQLite table for greenDAO. Static helpers create and drop the
 * table. bindValues copies the id, user id and JSON text into statements, and readKey and
 * readEntity rebuild objects from cursor columns. The Properties ordinals, the bind indexes 1 to 3
 * and the cursor offsets 0 to 2 all describe the same column order and must change together. After
 * an insert, the row id is written back, so the entity then has a key.
 */
package com.pellemex.db.profile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO DAO：PublishProfile 对应表 PUBLISH_PROFILE */
public class PublishProfileDao extends AbstractDao<PublishProfile, Long> {

    public static final String TABLENAME = "PUBLISH_PROFILE";

    public static class Properties {
        /**
         * Marked as the primary key and mapped to _id, the column name Android cursor adapters
         * expect.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PublishCacheBeanJson = new Property(2, String.class, "publishCacheBeanJson", false, "PUBLISH_CACHE_BEAN_JSON");
    }

    public PublishProfileDao(DaoConfig config) {
        super(config);
    }

    public PublishProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint produces a plain CREATE TABLE, which fails if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLISH_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PUBLISH_CACHE_BEAN_JSON\" TEXT);"); // 2: publishCacheBeanJson
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an error instead of being ignored.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLISH_PROFILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PublishProfile entity) {
        // Needed because null fields are skipped rather than bound; otherwise, leftover bindings
        // from an earlier entity would be written.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String publishCacheBeanJson = entity.getPublishCacheBeanJson();
        if (publishCacheBeanJson != null) {
            // The JSON is stored unchanged as TEXT; a null draft leaves the column NULL.
            stmt.bindString(3, publishCacheBeanJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PublishProfile entity) {
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String publishCacheBeanJson = entity.getPublishCacheBeanJson();
        if (publishCacheBeanJson != null) {
            stmt.bindString(3, publishCacheBeanJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PublishProfile readEntity(Cursor cursor, int offset) {
        return new PublishProfile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, PublishProfile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // This overload refills an existing object in place, replacing every field and setting it
        // to null wherever the column is NULL.
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublishCacheBeanJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PublishProfile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PublishProfile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PublishProfile entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write field changes on a loaded entity back through update.
        return true;
    }
}
