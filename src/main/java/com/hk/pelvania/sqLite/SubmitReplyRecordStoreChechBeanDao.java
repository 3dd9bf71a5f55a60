/*
 * Maps SubmitReplyRecordStoreChechBean objects to an eleven-column SQLite table through greenDAO's
 * AbstractDao. Apart from the Long key idn, each field is a nullable String stored as TEXT, so the
 * read path and the write path both treat every column as possibly NULL. bindValues writes the
 * fields into a statement at their ordinal plus one. readEntity reads them back from a cursor at
 * offset plus ordinal, either into a new instance or into an existing one. The static createTable
 * and dropTable own the schema, and updateKeyAfterInsert gives a newly inserted entity its SQLite
 * row id.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.SubmitReplyRecordStoreChechBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_REPLY_RECORD_STORE_CHECH_BEAN".
*/
public class SubmitReplyRecordStoreChechBeanDao extends AbstractDao<SubmitReplyRecordStoreChechBean, Long> {

    /**
     * Must equal the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "SUBMIT_REPLY_RECORD_STORE_CHECH_BEAN";

    /**
     * Properties of entity SubmitReplyRecordStoreChechBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals run from 0 to 10, and they drive both the cursor offsets and the bind
         * indexes; for example, Target has ordinal 10, is read at offset + 10 and is bound at
         * index 11. Idn is the only primary key and maps to "_id".
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(3, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(4, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        public final static Property ItemId = new Property(5, String.class, "itemId", false, "ITEM_ID");
        public final static Property ReplyContent = new Property(6, String.class, "replyContent", false, "REPLY_CONTENT");
        public final static Property ReplyImg = new Property(7, String.class, "replyImg", false, "REPLY_IMG");
        public final static Property ReplyFlag = new Property(8, String.class, "replyFlag", false, "REPLY_FLAG");
        public final static Property FeedbackTime = new Property(9, String.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property Target = new Property(10, String.class, "target", false, "TARGET");
    }


    /**
     * The database and table metadata arrive in config and are passed, with the session, to
     * AbstractDao.
     */
    public SubmitReplyRecordStoreChechBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated creation into a no-op; without it, SQLite raises an error
        // when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list order is the Property ordinal order, and adding or moving a column here
        // requires the same change in Properties, both bindValues overloads and both readEntity
        // overloads. AUTOINCREMENT makes SQLite assign an unused, increasing key whenever _id is
        // NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_REPLY_RECORD_STORE_CHECH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"RECORD_ID\" TEXT," + // 2: recordId
                "\"STORE_ID\" TEXT," + // 3: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 4: recordStoreId
                "\"ITEM_ID\" TEXT," + // 5: itemId
                "\"REPLY_CONTENT\" TEXT," + // 6: replyContent
                "\"REPLY_IMG\" TEXT," + // 7: replyImg
                "\"REPLY_FLAG\" TEXT," + // 8: replyFlag
                "\"FEEDBACK_TIME\" TEXT," + // 9: feedbackTime
                "\"TARGET\" TEXT);"); // 10: target
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_REPLY_RECORD_STORE_CHECH_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Clears the old bindings first, because the statement can be reused and unbound parameters
     * must read as NULL rather than as the previous entity's values. Each non-null String is then
     * bound at its ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitReplyRecordStoreChechBean entity) {
        stmt.clearBindings();
 
        // A null idn leaves index 1 NULL so that SQLite assigns the key, while a non-null idn
        // writes the row under that key.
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
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(6, itemId);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(7, replyContent);
        }
 
        String replyImg = entity.getReplyImg();
        if (replyImg != null) {
            stmt.bindString(8, replyImg);
        }
 
        String replyFlag = entity.getReplyFlag();
        if (replyFlag != null) {
            stmt.bindString(9, replyFlag);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(10, feedbackTime);
        }
 
        // Target is the last column and therefore takes the highest index, 11.
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(11, target);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind the
     * same field at the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitReplyRecordStoreChechBean entity) {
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
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(6, itemId);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(7, replyContent);
        }
 
        String replyImg = entity.getReplyImg();
        if (replyImg != null) {
            stmt.bindString(8, replyImg);
        }
 
        String replyFlag = entity.getReplyFlag();
        if (replyFlag != null) {
            stmt.bindString(9, replyFlag);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(10, feedbackTime);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(11, target);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column alone, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an entity from columns offset through offset + 10, which lets this table's columns
     * follow other columns in a joined cursor; for example, with offset 4, itemId is read from
     * column 9 and target from column 14. The order of the arguments must follow the bean
     * constructor's parameter order.
     */
    @Override
    public SubmitReplyRecordStoreChechBean readEntity(Cursor cursor, int offset) {
        SubmitReplyRecordStoreChechBean entity = new SubmitReplyRecordStoreChechBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordStoreId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // replyContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // replyImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // replyFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // feedbackTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // target
        );
        return entity;
    }
     
    /**
     * Updates an existing instance in place, covering all eleven fields, so the object matches the
     * row exactly, NULLs included.
     */
    @Override
    public void readEntity(Cursor cursor, SubmitReplyRecordStoreChechBean entity, int offset) {
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReplyContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReplyImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReplyFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFeedbackTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTarget(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * The row id returned by the insert becomes idn, which makes hasKey true for later calls.
     */
    @Override
    protected final Long updateKeyAfterInsert(SubmitReplyRecordStoreChechBean entity, long rowId) {
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubmitReplyRecordStoreChechBean entity) {
        // Null input gives a null key rather than an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitReplyRecordStoreChechBean entity) {
        return entity.getIdn() != null;
    }

    /**
     * True means instances may be modified by the DAO, which the in-place readEntity and
     * updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
