/*
 * Maps SubmitReplyRecordStoreBean objects to a seven-column SQLite table through greenDAO's
 * AbstractDao. Apart from the Long key idn, every field is a nullable String stored as TEXT. On a
 * write, bindValues places each non-null field at its ordinal plus one; on a read, readEntity
 * takes the same fields from the cursor at offset plus ordinal. The static createTable and
 * dropTable manage the table itself. The key is null until insert, and updateKeyAfterInsert then
 * fills it in.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.SubmitReplyRecordStoreBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_REPLY_RECORD_STORE_BEAN".
*/
public class SubmitReplyRecordStoreBeanDao extends AbstractDao<SubmitReplyRecordStoreBean, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SUBMIT_REPLY_RECORD_STORE_BEAN";

    /**
     * Properties of entity SubmitReplyRecordStoreBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 give the cursor offsets and, plus one, the bind indexes; for example,
         * EndReplyTime has ordinal 6 and is bound at index 7. Only Idn is the primary key and maps
         * to "_id".
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(3, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(4, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        public final static Property StartReplyTime = new Property(5, String.class, "startReplyTime", false, "START_REPLY_TIME");
        public final static Property EndReplyTime = new Property(6, String.class, "endReplyTime", false, "END_REPLY_TIME");
    }


    /**
     * Hands the database and table metadata in config, together with the session, to AbstractDao.
     */
    public SubmitReplyRecordStoreBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a second creation do nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must stay equal to the Property ordinals. AUTOINCREMENT makes SQLite
        // assign a fresh, never reused key whenever _id is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_REPLY_RECORD_STORE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"RECORD_ID\" TEXT," + // 2: recordId
                "\"STORE_ID\" TEXT," + // 3: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 4: recordStoreId
                "\"START_REPLY_TIME\" TEXT," + // 5: startReplyTime
                "\"END_REPLY_TIME\" TEXT);"); // 6: endReplyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_REPLY_RECORD_STORE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so that a reused statement does not keep a previous entity's value
     * where this entity has null. Each null field is therefore written as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitReplyRecordStoreBean entity) {
        stmt.clearBindings();
 
        // A null idn leaves parameter 1 NULL, so SQLite assigns the key on insert.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(4, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(5, recordStoreId);
        }
 
        String startReplyTime = entity.getStartReplyTime();
        if (startReplyTime != null) {
            stmt.bindString(6, startReplyTime);
        }
 
        String endReplyTime = entity.getEndReplyTime();
        if (endReplyTime != null) {
            stmt.bindString(7, endReplyTime);
        }
    }

    /**
     * Must bind exactly the same indexes as the DatabaseStatement overload; the two differ only in
     * the statement type they accept.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitReplyRecordStoreBean entity) {
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(4, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(5, recordStoreId);
        }
 
        String startReplyTime = entity.getStartReplyTime();
        if (startReplyTime != null) {
            stmt.bindString(6, startReplyTime);
        }
 
        String endReplyTime = entity.getEndReplyTime();
        if (endReplyTime != null) {
            stmt.bindString(7, endReplyTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a new entity from columns offset through offset + 6; for example, with offset 7,
     * storeId comes from column 10. Each column is checked with isNull, since none are declared
     * NOT NULL.
     */
    @Override
    public SubmitReplyRecordStoreBean readEntity(Cursor cursor, int offset) {
        SubmitReplyRecordStoreBean entity = new SubmitReplyRecordStoreBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordStoreId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startReplyTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // endReplyTime
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place with the same column mapping, replacing every field,
     * including idn.
     */
    @Override
    public void readEntity(Cursor cursor, SubmitReplyRecordStoreBean entity, int offset) {
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartReplyTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndReplyTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * After an insert, the SQLite row id becomes the entity's idn and is also returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SubmitReplyRecordStoreBean entity, long rowId) {
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubmitReplyRecordStoreBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitReplyRecordStoreBean entity) {
        return entity.getIdn() != null;
    }

    /**
     * True allows AbstractDao to write into existing instances, as the three-argument readEntity
     * and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
