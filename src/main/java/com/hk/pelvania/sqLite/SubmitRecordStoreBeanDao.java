/*
 * Maps SubmitRecordStoreBean objects to rows of a twelve-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long auto-increment row id held in idn. The Properties ordinals, the
 * column order in createTable, the 1-based bind indexes in bindValues and the cursor offsets in
 * readEntity all describe one layout: a property with ordinal n sits at cursor offset+n and at
 * bind index n+1. On insert the base class binds the entity through bindValues, then
 * updateKeyAfterInsert stores the new row id back into it. On query it reads the key with readKey
 * and the fields with readEntity. Every non-key field is stored as TEXT and may be NULL.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.SubmitRecordStoreBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBMIT_RECORD_STORE_BEAN".
*/
public class SubmitRecordStoreBeanDao extends AbstractDao<SubmitRecordStoreBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, because anything built
     * from this constant addresses the same table.
     */
    public static final String TABLENAME = "SUBMIT_RECORD_STORE_BEAN";

    /**
     * Properties of entity SubmitRecordStoreBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    @SuppressWarnings("unused")
    public static class Properties {
        /**
         * Key property at ordinal 0 and column _id; the true flag marks it as the primary key,
         * which is the value readKey reads and updateKeyAfterInsert writes back.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        /**
         * Id is a plain TEXT field at ordinal 1 and is separate from the numeric key idn.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(3, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(4, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        /**
         * Example of the shared layout: StoreName has ordinal 5, so it is read from cursor
         * offset+5 and bound at statement index 6.
         */
        public final static Property StoreName = new Property(5, String.class, "storeName", false, "STORE_NAME");
        public final static Property StartCheckTime = new Property(6, String.class, "startCheckTime", false, "START_CHECK_TIME");
        public final static Property EndCheckTime = new Property(7, String.class, "endCheckTime", false, "END_CHECK_TIME");
        public final static Property OutShop = new Property(8, String.class, "outShop", false, "OUT_SHOP");
        public final static Property IsSignature = new Property(9, String.class, "isSignature", false, "IS_SIGNATURE");
        public final static Property IsFirstDo = new Property(10, String.class, "isFirstDo", false, "IS_FIRST_DO");
        public final static Property IsTourToSotre = new Property(11, String.class, "isTourToSotre", false, "IS_TOUR_TO_SOTRE");
    }


    /**
     * Builds the DAO from table metadata alone; the two-argument form below also links it to a
     * DaoSession.
     */
    public SubmitRecordStoreBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitRecordStoreBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already present; with false SQLite reports an error if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, the bind indexes and
        // the cursor offsets, so adding or moving a column means changing all four places.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_RECORD_STORE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"RECORD_ID\" TEXT," + // 2: recordId
                "\"STORE_ID\" TEXT," + // 3: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 4: recordStoreId
                "\"STORE_NAME\" TEXT," + // 5: storeName
                "\"START_CHECK_TIME\" TEXT," + // 6: startCheckTime
                "\"END_CHECK_TIME\" TEXT," + // 7: endCheckTime
                "\"OUT_SHOP\" TEXT," + // 8: outShop
                "\"IS_SIGNATURE\" TEXT," + // 9: isSignature
                "\"IS_FIRST_DO\" TEXT," + // 10: isFirstDo
                "\"IS_TOUR_TO_SOTRE\" TEXT);"); // 11: isTourToSotre
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_RECORD_STORE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitRecordStoreBean entity) {
        // Resets every parameter to NULL first, so a field that is null on this entity is stored
        // as NULL. Without this, it could keep a value bound for an earlier entity when the
        // statement is reused.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        // A null idn leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // receives a new row id from SQLite. A set idn targets that exact row.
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
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(6, storeName);
        }
 
        String startCheckTime = entity.getStartCheckTime();
        if (startCheckTime != null) {
            stmt.bindString(7, startCheckTime);
        }
 
        String endCheckTime = entity.getEndCheckTime();
        if (endCheckTime != null) {
            stmt.bindString(8, endCheckTime);
        }
 
        String outShop = entity.getOutShop();
        if (outShop != null) {
            stmt.bindString(9, outShop);
        }
 
        String isSignature = entity.getIsSignature();
        if (isSignature != null) {
            stmt.bindString(10, isSignature);
        }
 
        String isFirstDo = entity.getIsFirstDo();
        if (isFirstDo != null) {
            stmt.bindString(11, isFirstDo);
        }
 
        String isTourToSotre = entity.getIsTourToSotre();
        if (isTourToSotre != null) {
            // Last of the twelve parameters: ordinal 11 maps to bind index 12.
            stmt.bindString(12, isTourToSotre);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitRecordStoreBean entity) {
        // Same bindings as the DatabaseStatement form, but for Android's SQLiteStatement type; the
        // two bodies must change together.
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
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(6, storeName);
        }
 
        String startCheckTime = entity.getStartCheckTime();
        if (startCheckTime != null) {
            stmt.bindString(7, startCheckTime);
        }
 
        String endCheckTime = entity.getEndCheckTime();
        if (endCheckTime != null) {
            stmt.bindString(8, endCheckTime);
        }
 
        String outShop = entity.getOutShop();
        if (outShop != null) {
            stmt.bindString(9, outShop);
        }
 
        String isSignature = entity.getIsSignature();
        if (isSignature != null) {
            stmt.bindString(10, isSignature);
        }
 
        String isFirstDo = entity.getIsFirstDo();
        if (isFirstDo != null) {
            stmt.bindString(11, isFirstDo);
        }
 
        String isTourToSotre = entity.getIsTourToSotre();
        if (isTourToSotre != null) {
            stmt.bindString(12, isTourToSotre);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SubmitRecordStoreBean entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so later updates and deletes that use
        // getKey find this row.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so _id is at offset+0. A
        // NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubmitRecordStoreBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twelve consecutive columns starting at offset, and each NULL
        // column becomes a null field. For example, with offset 3 storeName comes from cursor
        // column 8. The constructor argument order must match the column order.
        SubmitRecordStoreBean entity = new SubmitRecordStoreBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordStoreId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // storeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startCheckTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endCheckTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // outShop
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isSignature
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isFirstDo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // isTourToSotre
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubmitRecordStoreBean entity, int offset) {
        // Refills an existing entity in place from the same layout instead of allocating one,
        // overwriting every field including idn.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStoreName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartCheckTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndCheckTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOutShop(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSignature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsFirstDo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsTourToSotre(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubmitRecordStoreBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SubmitRecordStoreBean entity) {
        // Unlike getKey, this needs a non-null entity. It returns false while the entity has no
        // row id yet.
        return entity.getIdn() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be changed and written back, so
        // update operations are allowed for it.
        return true;
    }
    
}
