/*
 * Maps TroubleSpotsStoreBean objects to a SQLite table through greenDAO's AbstractDao, storing
 * five nullable String fields, a boolean and the Long key idn. The boolean check is written as
 * INTEGER 1 or 0 and read back as true for any non-zero value. bindValues and readEntity share one
 * column order, fixed by the Property ordinals and the CREATE TABLE list. The static createTable
 * and dropTable manage the table. After an insert, updateKeyAfterInsert sets idn to the row id.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.TroubleSpotsStoreBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TROUBLE_SPOTS_STORE_BEAN".
*/
public class TroubleSpotsStoreBeanDao extends AbstractDao<TroubleSpotsStoreBean, Long> {

    /**
     * Must match the quoted name in the DDL strings.
     */
    public static final String TABLENAME = "TROUBLE_SPOTS_STORE_BEAN";

    /**
     * Properties of entity TroubleSpotsStoreBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset, and the ordinal plus one is the bind index; for
         * example, Check has ordinal 6, is read at offset + 6 and is bound at index 7. Only Idn is
         * the primary key.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property RecordId = new Property(3, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(4, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(5, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        /**
         * CHECK is an SQL keyword, so this column works only because createTable quotes its name;
         * any hand-written SQL must quote it too.
         */
        public final static Property Check = new Property(6, boolean.class, "check", false, "CHECK");
    }


    /**
     * Hands the database and table metadata in config, together with the session, to AbstractDao.
     */
    public TroubleSpotsStoreBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS avoids SQLite's error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a new, never reused key when _id is NULL on insert.
        // The boolean column is NOT NULL, so it always holds a value.
        db.execSQL("CREATE TABLE " + constraint + "\"TROUBLE_SPOTS_STORE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"RECORD_ID\" TEXT," + // 3: recordId
                "\"STORE_ID\" TEXT," + // 4: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 5: recordStoreId
                "\"CHECK\" INTEGER NOT NULL );"); // 6: check
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TROUBLE_SPOTS_STORE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Clears the earlier bindings so that a reused statement leaves this entity's null Strings as
     * NULL rather than as old values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TroubleSpotsStoreBean entity) {
        stmt.clearBindings();
 
        // A null idn leaves index 1 NULL, and SQLite then assigns the key.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(6, recordStoreId);
        }
        // The boolean is always bound, as 1 for true and 0 for false, which satisfies the NOT NULL
        // column.
        stmt.bindLong(7, entity.isCheck() ? 1L: 0L);
    }

    /**
     * Must bind exactly what the DatabaseStatement overload binds, at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TroubleSpotsStoreBean entity) {
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(6, recordStoreId);
        }
        stmt.bindLong(7, entity.isCheck() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds an entity from columns offset through offset + 6. The check column has no isNull test
     * because it is NOT NULL, and any non-zero value, such as 2, reads as true.
     */
    @Override
    public TroubleSpotsStoreBean readEntity(Cursor cursor, int offset) {
        TroubleSpotsStoreBean entity = new TroubleSpotsStoreBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recordStoreId
            cursor.getShort(offset + 6) != 0 // check
        );
        return entity;
    }
     
    /**
     * Overwrites all seven fields of an existing instance, applying the same non-zero-is-true rule
     * to check.
     */
    @Override
    public void readEntity(Cursor cursor, TroubleSpotsStoreBean entity, int offset) {
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordStoreId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCheck(cursor.getShort(offset + 6) != 0);
     }
    
    /**
     * Stores the SQLite row id from the insert in idn and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(TroubleSpotsStoreBean entity, long rowId) {
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TroubleSpotsStoreBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TroubleSpotsStoreBean entity) {
        return entity.getIdn() != null;
    }

    /**
     * True permits in-place writes into entities, which updateKeyAfterInsert and the
     * three-argument readEntity perform.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
