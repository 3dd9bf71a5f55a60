/*
 * Maps SubmitRecordStoreCheckBean objects to rows of a seventeen-column SQLite table through
 * greenDAO's AbstractDao, keyed by a Long auto-increment row id kept in idn. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets form one
 * layout: ordinal n is read at cursor offset+n and bound at index n+1, because SQLite statement
 * parameters start at 1. Inserts flow through bindValues, and then updateKeyAfterInsert writes the
 * assigned id into the entity. Reads flow through readKey and one of the two readEntity forms. All
 * sixteen non-key columns are TEXT, including the time and flag fields, so any formatting or
 * parsing of those values happens outside this class.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.SubmitRecordStoreCheckBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBMIT_RECORD_STORE_CHECK_BEAN".
*/
public class SubmitRecordStoreCheckBeanDao extends AbstractDao<SubmitRecordStoreCheckBean, Long> {

    /**
     * Has to equal the quoted name in createTable and dropTable; both SQL strings repeat it
     * instead of using this constant.
     */
    public static final String TABLENAME = "SUBMIT_RECORD_STORE_CHECK_BEAN";

    /**
     * Properties of entity SubmitRecordStoreCheckBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    @SuppressWarnings("unused")
    public static class Properties {
        /**
         * Primary key at ordinal 0, column _id; the remaining sixteen properties are nullable TEXT
         * columns.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(3, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(4, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        /**
         * ImproveStoreIdStr and SpotCheckStoreIdStr are kept as single TEXT values; this class
         * stores and returns them unchanged.
         */
        public final static Property ImproveStoreIdStr = new Property(5, String.class, "improveStoreIdStr", false, "IMPROVE_STORE_ID_STR");
        public final static Property SpotCheckStoreIdStr = new Property(6, String.class, "spotCheckStoreIdStr", false, "SPOT_CHECK_STORE_ID_STR");
        public final static Property SpotCheck = new Property(7, String.class, "spotCheck", false, "SPOT_CHECK");
        public final static Property SpotCheckImg = new Property(8, String.class, "spotCheckImg", false, "SPOT_CHECK_IMG");
        /**
         * Example of the layout: Improve has ordinal 9, so it is bound at index 10 and read from
         * cursor offset+9.
         */
        public final static Property Improve = new Property(9, String.class, "improve", false, "IMPROVE");
        public final static Property ImproveImg = new Property(10, String.class, "improveImg", false, "IMPROVE_IMG");
        public final static Property IsChoose = new Property(11, String.class, "isChoose", false, "IS_CHOOSE");
        public final static Property FeedbackTime = new Property(12, String.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property Target = new Property(13, String.class, "target", false, "TARGET");
        public final static Property Pass = new Property(14, String.class, "pass", false, "PASS");
        public final static Property ItemId = new Property(15, String.class, "itemId", false, "ITEM_ID");
        /**
         * Highest ordinal, 16, so a full row spans cursor columns offset through offset+16 and
         * bind indexes 1 through 17.
         */
        public final static Property UpdateTime = new Property(16, String.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Creates the DAO from table metadata only; the overload below also attaches it to a
     * DaoSession.
     */
    public SubmitRecordStoreCheckBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitRecordStoreCheckBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched. With false, creating over an existing table fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Keep this column order identical to the Properties ordinals, the bindValues indexes and
        // the readEntity offsets. A column inserted here without updating those places would shift
        // every later field.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_RECORD_STORE_CHECK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"RECORD_ID\" TEXT," + // 2: recordId
                "\"STORE_ID\" TEXT," + // 3: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 4: recordStoreId
                "\"IMPROVE_STORE_ID_STR\" TEXT," + // 5: improveStoreIdStr
                "\"SPOT_CHECK_STORE_ID_STR\" TEXT," + // 6: spotCheckStoreIdStr
                "\"SPOT_CHECK\" TEXT," + // 7: spotCheck
                "\"SPOT_CHECK_IMG\" TEXT," + // 8: spotCheckImg
                "\"IMPROVE\" TEXT," + // 9: improve
                "\"IMPROVE_IMG\" TEXT," + // 10: improveImg
                "\"IS_CHOOSE\" TEXT," + // 11: isChoose
                "\"FEEDBACK_TIME\" TEXT," + // 12: feedbackTime
                "\"TARGET\" TEXT," + // 13: target
                "\"PASS\" TEXT," + // 14: pass
                "\"ITEM_ID\" TEXT," + // 15: itemId
                "\"UPDATE_TIME\" TEXT);"); // 16: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the drop fail when the table is missing, while true turns that case
        // into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_RECORD_STORE_CHECK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitRecordStoreCheckBean entity) {
        // Clears all parameters to NULL before binding. This makes each null getter result land as
        // NULL in the row, rather than as whatever an earlier entity bound at that index.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        // Binding idn only when set lets SQLite pick the row id for new entities through
        // AUTOINCREMENT, while an existing idn addresses that row.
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
            // Each remaining field follows the same rule: a non-null value is bound at its ordinal
            // plus one, and a null leaves the cleared NULL in place.
            stmt.bindString(5, recordStoreId);
        }
 
        String improveStoreIdStr = entity.getImproveStoreIdStr();
        if (improveStoreIdStr != null) {
            stmt.bindString(6, improveStoreIdStr);
        }
 
        String spotCheckStoreIdStr = entity.getSpotCheckStoreIdStr();
        if (spotCheckStoreIdStr != null) {
            stmt.bindString(7, spotCheckStoreIdStr);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(8, spotCheck);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(9, spotCheckImg);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(10, improve);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(11, improveImg);
        }
 
        String isChoose = entity.getIsChoose();
        if (isChoose != null) {
            stmt.bindString(12, isChoose);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(13, feedbackTime);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(14, target);
        }
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(15, pass);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(16, itemId);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // updateTime has ordinal 16 and therefore bind index 17, the last parameter.
            stmt.bindString(17, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitRecordStoreCheckBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Any change to one
        // body has to be made to the other, or the two statement paths would store different rows.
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
 
        String improveStoreIdStr = entity.getImproveStoreIdStr();
        if (improveStoreIdStr != null) {
            stmt.bindString(6, improveStoreIdStr);
        }
 
        String spotCheckStoreIdStr = entity.getSpotCheckStoreIdStr();
        if (spotCheckStoreIdStr != null) {
            stmt.bindString(7, spotCheckStoreIdStr);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(8, spotCheck);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(9, spotCheckImg);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(10, improve);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(11, improveImg);
        }
 
        String isChoose = entity.getIsChoose();
        if (isChoose != null) {
            stmt.bindString(12, isChoose);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(13, feedbackTime);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(14, target);
        }
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(15, pass);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(16, itemId);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(17, updateTime);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SubmitRecordStoreCheckBean entity, long rowId) {
        // Saves the row id that SQLite generated into the entity, so hasKey becomes true and later
        // updates or deletes target this row.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, and maps NULL to a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubmitRecordStoreCheckBean readEntity(Cursor cursor, int offset) {
        // Constructs a fresh entity from seventeen consecutive cursor columns beginning at offset,
        // turning each NULL into a null field. For instance, with offset 2 feedbackTime comes from
        // cursor column 14. Argument order must track the column order exactly.
        SubmitRecordStoreCheckBean entity = new SubmitRecordStoreCheckBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordStoreId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // improveStoreIdStr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // spotCheckStoreIdStr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // spotCheck
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spotCheckImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // improve
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // improveImg
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isChoose
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // feedbackTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // target
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pass
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // itemId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubmitRecordStoreCheckBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, idn included, using the
        // same offsets as the constructor form.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImproveStoreIdStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpotCheckStoreIdStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpotCheck(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpotCheckImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImprove(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImproveImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsChoose(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFeedbackTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTarget(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPass(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setItemId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdateTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubmitRecordStoreCheckBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SubmitRecordStoreCheckBean entity) {
        // Requires a non-null entity, unlike getKey. It reports whether a row id has been assigned
        // yet.
        return entity.getIdn() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that this entity type is mutable, so update operations are
        // permitted for it.
        return true;
    }
    
}
