/*
 * Maps InspectionBean objects to rows of the SQLite table INSPECTION_BEAN through greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. The two bindValues
 * methods copy an entity's 22 fields into the parameters of an insert or update statement. readKey
 * and both readEntity methods read a cursor row back into a key or an entity. One column order
 * ties all of these together: the Properties ordinals, the CREATE TABLE column list, the bind
 * indexes (one higher) and the cursor offsets. Changing a column means editing every one of those
 * places in step. When the DAO is built with a DaoSession, attachEntity hands that session to each
 * entity the DAO manages.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.InspectionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INSPECTION_BEAN".
 */
public class InspectionBeanDao extends AbstractDao<InspectionBean, Long> {

    /**
     * Session handed to attached entities. Only the two-argument constructor sets it, so with the
     * one-argument constructor attachEntity passes null.
     */
    @SuppressWarnings("hiding")
    private DaoSession daoSession;

    /**
     * Same name as the literal quoted in createTable and dropTable, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "INSPECTION_BEAN";

    /**
     * Properties of entity InspectionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which is the cursor offset used in
         * readEntity and one less than the bind index in bindValues. For example, ItemId at
         * position 2 is read from offset+2 and bound at index 3. Only Idn is flagged as the
         * primary key, and it maps to the "_id" column.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Evaluation = new Property(1, String.class, "evaluation", false, "EVALUATION");
        public final static Property ItemId = new Property(2, String.class, "itemId", false, "ITEM_ID");
        public final static Property Audit = new Property(3, String.class, "audit", false, "AUDIT");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property CategoryId = new Property(5, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(6, String.class, "categoryName", false, "CATEGORY_NAME");
        /**
         * These three properties are primitive boolean, unlike the nullable String and Long
         * fields. They match the NOT NULL INTEGER columns and are stored as 1 or 0.
         */
        public final static Property TypeMethods = new Property(7, boolean.class, "typeMethods", false, "TYPE_METHODS");
        public final static Property TypeOk = new Property(8, boolean.class, "typeOk", false, "TYPE_OK");
        public final static Property IsFinsh = new Property(9, boolean.class, "isFinsh", false, "IS_FINSH");
        public final static Property RecordId = new Property(10, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(11, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(12, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        public final static Property RecordStoreCheckId = new Property(13, String.class, "recordStoreCheckId", false, "RECORD_STORE_CHECK_ID");
        public final static Property Pass = new Property(14, String.class, "pass", false, "PASS");
        public final static Property Improve = new Property(15, String.class, "improve", false, "IMPROVE");
        public final static Property SpotCheckImg = new Property(16, String.class, "spotCheckImg", false, "SPOT_CHECK_IMG");
        public final static Property SetFeedbackTime = new Property(17, String.class, "setFeedbackTime", false, "SET_FEEDBACK_TIME");
        public final static Property SetTarget = new Property(18, String.class, "setTarget", false, "SET_TARGET");
        public final static Property SpotCheck = new Property(19, String.class, "spotCheck", false, "SPOT_CHECK");
        public final static Property ImproveImg = new Property(20, String.class, "improveImg", false, "IMPROVE_IMG");
        public final static Property UpdateTime = new Property(21, String.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Without a session, entities loaded through this DAO get a null session from attachEntity.
     */
    public InspectionBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session locally as well as passing it to the superclass, because attachEntity
     * needs it as this type.
     */
    public InspectionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it on a database that already has the table does nothing. With false, SQLite reports an
        // error because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, which makes it the rowid alias, so an
        // insert that leaves it NULL gets an id from SQLite. The three boolean columns are NOT
        // NULL because their fields can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECTION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"EVALUATION\" TEXT," + // 1: evaluation
                "\"ITEM_ID\" TEXT," + // 2: itemId
                "\"AUDIT\" TEXT," + // 3: audit
                "\"TITLE\" TEXT," + // 4: title
                "\"CATEGORY_ID\" TEXT," + // 5: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 6: categoryName
                "\"TYPE_METHODS\" INTEGER NOT NULL ," + // 7: typeMethods
                "\"TYPE_OK\" INTEGER NOT NULL ," + // 8: typeOk
                "\"IS_FINSH\" INTEGER NOT NULL ," + // 9: isFinsh
                "\"RECORD_ID\" TEXT," + // 10: recordId
                "\"STORE_ID\" TEXT," + // 11: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 12: recordStoreId
                "\"RECORD_STORE_CHECK_ID\" TEXT," + // 13: recordStoreCheckId
                "\"PASS\" TEXT," + // 14: pass
                "\"IMPROVE\" TEXT," + // 15: improve
                "\"SPOT_CHECK_IMG\" TEXT," + // 16: spotCheckImg
                "\"SET_FEEDBACK_TIME\" TEXT," + // 17: setFeedbackTime
                "\"SET_TARGET\" TEXT," + // 18: setTarget
                "\"SPOT_CHECK\" TEXT," + // 19: spotCheck
                "\"IMPROVE_IMG\" TEXT," + // 20: improveImg
                "\"UPDATE_TIME\" TEXT);"); // 21: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        // With true, the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InspectionBean entity) {
        // Null fields below are skipped rather than bound, so clearing first is what leaves their
        // parameters NULL. If a statement were reused without this, a null field would silently
        // keep the previous entity's value.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        // A null idn leaves parameter 1 unbound, so on insert SQLite assigns the next _id. A
        // non-null idn inserts or updates that exact id.
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        // Each nullable String field follows the same pattern: it is bound only when non-null, at
        // its column position plus one.
        String evaluation = entity.getEvaluation();
        if (evaluation != null) {
            stmt.bindString(2, evaluation);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String audit = entity.getAudit();
        if (audit != null) {
            stmt.bindString(4, audit);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(6, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
        // The booleans are bound unconditionally as 1 or 0 with no null check, since the getters
        // return primitives.
        stmt.bindLong(8, entity.getTypeMethods() ? 1L: 0L);
        stmt.bindLong(9, entity.getTypeOk() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsFinsh() ? 1L: 0L);
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(11, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(12, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(13, recordStoreId);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(14, recordStoreCheckId);
        }
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(15, pass);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(16, improve);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(17, spotCheckImg);
        }
 
        String setFeedbackTime = entity.getSetFeedbackTime();
        if (setFeedbackTime != null) {
            stmt.bindString(18, setFeedbackTime);
        }
 
        String setTarget = entity.getSetTarget();
        if (setTarget != null) {
            stmt.bindString(19, setTarget);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(20, spotCheck);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(21, improveImg);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(22, updateTime);
        }
    }

    /**
     * This overload is for Android's SQLiteStatement rather than greenDAO's DatabaseStatement. Its
     * binding logic must stay identical to the method above, index for index, or the two statement
     * paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InspectionBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up as
        // NULL parameters.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String evaluation = entity.getEvaluation();
        if (evaluation != null) {
            stmt.bindString(2, evaluation);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String audit = entity.getAudit();
        if (audit != null) {
            stmt.bindString(4, audit);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(6, categoryId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
        // Same 1 or 0 encoding as the other overload, so either path writes the same values that
        // readEntity decodes with getShort.
        stmt.bindLong(8, entity.getTypeMethods() ? 1L: 0L);
        stmt.bindLong(9, entity.getTypeOk() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsFinsh() ? 1L: 0L);
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(11, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(12, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(13, recordStoreId);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(14, recordStoreCheckId);
        }
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(15, pass);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(16, improve);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(17, spotCheckImg);
        }
 
        String setFeedbackTime = entity.getSetFeedbackTime();
        if (setFeedbackTime != null) {
            stmt.bindString(18, setFeedbackTime);
        }
 
        String setTarget = entity.getSetTarget();
        if (setTarget != null) {
            stmt.bindString(19, setTarget);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(20, spotCheck);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(21, improveImg);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(22, updateTime);
        }
    }

    @Override
    protected final void attachEntity(InspectionBean entity) {
        // The superclass bookkeeping runs first. Then the entity receives this DAO's session,
        // which is null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column. offset is where this table's columns start in the cursor row, and
     * a NULL _id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InspectionBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 22 consecutive columns starting at offset. The constructor
        // arguments follow the table's column order, so with offset 3 the title, for example, is
        // read from cursor column 7. Nullable columns become null when the cursor reports NULL.
        InspectionBean entity = new InspectionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // evaluation
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // categoryName
            cursor.getShort(offset + 7) != 0, // typeMethods
            cursor.getShort(offset + 8) != 0, // typeOk
            cursor.getShort(offset + 9) != 0, // isFinsh
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // recordId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // storeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // recordStoreId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // recordStoreCheckId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pass
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // improve
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // spotCheckImg
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // setFeedbackTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // setTarget
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // spotCheck
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // improveImg
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // updateTime
        );
        // The entity is returned as built; attaching the session is left to attachEntity.
        return entity;
    }
     
    /**
     * This variant refreshes an existing entity in place rather than creating one. It uses the
     * same offsets as the constructor-based version, and the two must be kept aligned.
     */
    @Override
    public void readEntity(Cursor cursor, InspectionBean entity, int offset) {
        // Every field is overwritten. A NULL column clears a value the entity held before the
        // refresh, rather than leaving it as it was.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvaluation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true, and 0 reads as false. No null check is made
        // because these columns are NOT NULL.
        entity.setTypeMethods(cursor.getShort(offset + 7) != 0);
        entity.setTypeOk(cursor.getShort(offset + 8) != 0);
        entity.setIsFinsh(cursor.getShort(offset + 9) != 0);
        entity.setRecordId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStoreId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRecordStoreId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRecordStoreCheckId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPass(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImprove(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSpotCheckImg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSetFeedbackTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSetTarget(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSpotCheck(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImproveImg(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpdateTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Because _id is the rowid alias, that
     * id is the primary key.
     */
    @Override
    protected final Long updateKeyAfterInsert(InspectionBean entity, long rowId) {
        // Writes the id back so the entity can be updated or deleted afterwards. For example,
        // inserting with a null idn when the largest _id is 5 makes rowId 6, and the entity's idn
        // becomes 6.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InspectionBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InspectionBean entity) {
        // Reads the entity directly, so callers pass a non-null entity. The result is true once an
        // id was set by the caller or assigned after an insert.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations run for this entity type.
        return true;
    }
    
}
