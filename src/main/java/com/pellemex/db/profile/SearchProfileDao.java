/*
 * Maps SearchProfile objects to rows of the "search_entity" table through greenDAO's AbstractDao,
 * keyed by a nullable Long in the "_id" column. createTable and dropTable manage the schema. The
 * two bindValues overloads write an entity's five fields into statement parameters 1 to 5. readKey
 * and the readEntity methods read the same fields back from a cursor, starting at a column offset
 * the caller gives. Dates are stored as INTEGER milliseconds and rebuilt with new Date(long), so
 * the column order in Properties, the CREATE statement, the bind indexes and the cursor offsets
 * must all stay aligned.
 */
package com.pellemex.db.profile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchProfileDao extends AbstractDao<SearchProfile, Long> {

    public static final String TABLENAME = "search_entity";

    /**
     * Properties of entity SearchProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, and it equals the offset+N that
         * readEntity uses. Ordinal 0 is the primary key column, which is marked by the true flag.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property SearchTxt = new Property(1, String.class, "searchTxt", false, "SEARCH_TXT");
        public final static Property CreateDate = new Property(2, java.util.Date.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(3, java.util.Date.class, "updateDate", false, "UPDATE_DATE");
        public final static Property SearchType = new Property(4, String.class, "searchType", false, "SEARCH_TYPE");
    }


    public SearchProfileDao(DaoConfig config) {
        super(config);
    }

    public SearchProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, creating the table a second time fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"search_entity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"SEARCH_TXT\" TEXT," + // 1: searchTxt
                "\"CREATE_DATE\" INTEGER," + // 2: createDate
                "\"UPDATE_DATE\" INTEGER," + // 3: updateDate
                "\"SEARCH_TYPE\" TEXT);"); // 4: searchType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"search_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchProfile entity) {
        // Statements are reused across entities, and a null field skips its bind. Clearing first
        // makes every skipped parameter NULL instead of keeping the value left by the previous
        // entity.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null Id leaves parameter 1 NULL, so on insert the INTEGER PRIMARY KEY
            // AUTOINCREMENT column assigns a new rowid.
            stmt.bindLong(1, Id);
        }
 
        String searchTxt = entity.getSearchTxt();
        if (searchTxt != null) {
            stmt.bindString(2, searchTxt);
        }
 
        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // Stored as epoch milliseconds; for example, a Date one second after the epoch binds
            // 1000.
            stmt.bindLong(3, createDate.getTime());
        }
 
        java.util.Date updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(4, updateDate.getTime());
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(5, searchType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchProfile entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; any
        // column change must be made in both.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String searchTxt = entity.getSearchTxt();
        if (searchTxt != null) {
            stmt.bindString(2, searchTxt);
        }
 
        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(3, createDate.getTime());
        }
 
        java.util.Date updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(4, updateDate.getTime());
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(5, searchType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this entity's columns do not start at column 0 of
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchProfile readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field, and each other value is converted by column type;
        // for example, a CREATE_DATE of 1000 becomes new Date(1000).
        SearchProfile entity = new SearchProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchTxt
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // createDate
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // updateDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // searchType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchProfile entity, int offset) {
        // Overwrites every field of an existing instance in place instead of creating a new
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchTxt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setUpdateDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setSearchType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchProfile entity, long rowId) {
        // The rowid produced by the insert becomes the entity's Id, so hasKey returns true
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchProfile entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchProfile entity) {
        // Unlike getKey, this reads from the entity directly, so the argument must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by their key.
        return true;
    }
    
}
