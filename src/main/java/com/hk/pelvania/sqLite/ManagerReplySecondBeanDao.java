/*
 * Maps ManagerReplySecondBean objects to rows of a 25-column SQLite table through greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates, loads and refreshes. One column
 * order ties the file together: the Properties ordinals, the column list in createTable, the
 * statement parameter indices in both bindValues methods (ordinal plus one) and the cursor offsets
 * in readKey and the readEntity methods (offset plus ordinal). On insert, bindValues writes the
 * fields, and updateKeyAfterInsert then copies the generated row id back into the entity. On load,
 * readEntity builds or refills an entity from a cursor row, and attachEntity hands it the
 * DaoSession this DAO was built with.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.ManagerReplySecondBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MANAGER_REPLY_SECOND_BEAN".
 */
public class ManagerReplySecondBeanDao extends AbstractDao<ManagerReplySecondBean, Long> {

    /**
     * Table name used for this DAO; createTable and dropTable spell the same name out again in
     * their SQL, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MANAGER_REPLY_SECOND_BEAN";

    /**
     * Properties of entity ManagerReplySecondBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in the "_id" column, so it is read at cursor offset
         * + 0 and bound at statement parameter 1; each later property keeps that same
         * ordinal-to-position rule.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property RecordId = new Property(1, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(3, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        public final static Property CategoryName = new Property(4, String.class, "categoryName", false, "CATEGORY_NAME");
        /**
         * Primitive boolean, so the column is created NOT NULL and is always stored as 1 or 0
         * rather than left empty.
         */
        public final static Property IsShow = new Property(5, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property IsFinsh = new Property(6, boolean.class, "isFinsh", false, "IS_FINSH");
        public final static Property Pass = new Property(7, String.class, "pass", false, "PASS");
        public final static Property RecordStoreCheckId = new Property(8, String.class, "recordStoreCheckId", false, "RECORD_STORE_CHECK_ID");
        public final static Property ItemId = new Property(9, String.class, "itemId", false, "ITEM_ID");
        public final static Property ItemTitle = new Property(10, String.class, "itemTitle", false, "ITEM_TITLE");
        public final static Property ItemAudit = new Property(11, String.class, "itemAudit", false, "ITEM_AUDIT");
        public final static Property ReplyFlag = new Property(12, String.class, "replyFlag", false, "REPLY_FLAG");
        public final static Property ReplyContent = new Property(13, String.class, "replyContent", false, "REPLY_CONTENT");
        public final static Property ReplyImg = new Property(14, String.class, "replyImg", false, "REPLY_IMG");
        public final static Property Target = new Property(15, String.class, "target", false, "TARGET");
        public final static Property FeedbackTime = new Property(16, String.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property Improve = new Property(17, String.class, "improve", false, "IMPROVE");
        public final static Property SpotCheckImg = new Property(18, String.class, "spotCheckImg", false, "SPOT_CHECK_IMG");
        public final static Property SetFeedbackTime = new Property(19, String.class, "setFeedbackTime", false, "SET_FEEDBACK_TIME");
        public final static Property SetTarget = new Property(20, String.class, "setTarget", false, "SET_TARGET");
        public final static Property SpotCheck = new Property(21, String.class, "spotCheck", false, "SPOT_CHECK");
        public final static Property ImproveImg = new Property(22, String.class, "improveImg", false, "IMPROVE_IMG");
        public final static Property OutShop = new Property(23, String.class, "outShop", false, "OUT_SHOP");
        /**
         * Last ordinal, 24, which makes 25 columns in all; a new column needs the next ordinal
         * here plus matching entries in createTable, both bindValues methods and both readEntity
         * methods.
         */
        public final static Property SecondOutShop = new Property(24, String.class, "secondOutShop", false, "SECOND_OUT_SHOP");
    }

    /**
     * Session given to each entity in attachEntity; it stays null when the single-argument
     * constructor was used, so entities loaded through such a DAO get a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public ManagerReplySecondBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so attachEntity can pass it to each entity it
     * handles.
     */
    public ManagerReplySecondBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the prefix makes the statement a no-op when the table is already
        // there instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes "_id" the SQLite rowid, so SQLite supplies the
        // key when NULL is bound to it and does not reuse ids of deleted rows; only the two
        // boolean columns are NOT NULL, and every TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MANAGER_REPLY_SECOND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"RECORD_ID\" TEXT," + // 1: recordId
                "\"STORE_ID\" TEXT," + // 2: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 3: recordStoreId
                "\"CATEGORY_NAME\" TEXT," + // 4: categoryName
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 5: isShow
                "\"IS_FINSH\" INTEGER NOT NULL ," + // 6: isFinsh
                "\"PASS\" TEXT," + // 7: pass
                "\"RECORD_STORE_CHECK_ID\" TEXT," + // 8: recordStoreCheckId
                "\"ITEM_ID\" TEXT," + // 9: itemId
                "\"ITEM_TITLE\" TEXT," + // 10: itemTitle
                "\"ITEM_AUDIT\" TEXT," + // 11: itemAudit
                "\"REPLY_FLAG\" TEXT," + // 12: replyFlag
                "\"REPLY_CONTENT\" TEXT," + // 13: replyContent
                "\"REPLY_IMG\" TEXT," + // 14: replyImg
                "\"TARGET\" TEXT," + // 15: target
                "\"FEEDBACK_TIME\" TEXT," + // 16: feedbackTime
                "\"IMPROVE\" TEXT," + // 17: improve
                "\"SPOT_CHECK_IMG\" TEXT," + // 18: spotCheckImg
                "\"SET_FEEDBACK_TIME\" TEXT," + // 19: setFeedbackTime
                "\"SET_TARGET\" TEXT," + // 20: setTarget
                "\"SPOT_CHECK\" TEXT," + // 21: spotCheck
                "\"IMPROVE_IMG\" TEXT," + // 22: improveImg
                "\"OUT_SHOP\" TEXT," + // 23: outShop
                "\"SECOND_OUT_SHOP\" TEXT);"); // 24: secondOutShop
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MANAGER_REPLY_SECOND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ManagerReplySecondBean entity) {
        // The statement is reused from one entity to the next, and null fields below are skipped
        // rather than bound. Clearing first turns every skipped parameter into NULL. Without it,
        // an entity whose pass is null written after one whose pass was "x" would be stored with
        // "x".
        stmt.clearBindings();
 
        // A null idn leaves parameter 1 as NULL, and on insert SQLite then picks a new rowid,
        // which updateKeyAfterInsert copies back into the entity.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(4, recordStoreId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
        // Booleans are bound on every call, as 1 or 0, because their columns are NOT NULL and have
        // no null case to skip; isShow true binds 1 to parameter 6.
        stmt.bindLong(6, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsFinsh() ? 1L: 0L);
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(8, pass);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(9, recordStoreCheckId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(10, itemId);
        }
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(11, itemTitle);
        }
 
        String itemAudit = entity.getItemAudit();
        if (itemAudit != null) {
            stmt.bindString(12, itemAudit);
        }
 
        String replyFlag = entity.getReplyFlag();
        if (replyFlag != null) {
            stmt.bindString(13, replyFlag);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(14, replyContent);
        }
 
        String replyImg = entity.getReplyImg();
        if (replyImg != null) {
            stmt.bindString(15, replyImg);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(16, target);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(17, feedbackTime);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(18, improve);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(19, spotCheckImg);
        }
 
        String setFeedbackTime = entity.getSetFeedbackTime();
        if (setFeedbackTime != null) {
            stmt.bindString(20, setFeedbackTime);
        }
 
        String setTarget = entity.getSetTarget();
        if (setTarget != null) {
            stmt.bindString(21, setTarget);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(22, spotCheck);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(23, improveImg);
        }
 
        String outShop = entity.getOutShop();
        if (outShop != null) {
            stmt.bindString(24, outShop);
        }
 
        String secondOutShop = entity.getSecondOutShop();
        if (secondOutShop != null) {
            // Parameter 25 is the last one and matches the 25th column in createTable; the indices
            // here must stay identical to those in the SQLiteStatement overload below.
            stmt.bindString(25, secondOutShop);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against the Android statement type;
     * both must change together or the two write paths will store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ManagerReplySecondBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up as
        // NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(4, recordStoreId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
        // Stored as 1 or 0 to satisfy the NOT NULL boolean columns.
        stmt.bindLong(6, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsFinsh() ? 1L: 0L);
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(8, pass);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(9, recordStoreCheckId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(10, itemId);
        }
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(11, itemTitle);
        }
 
        String itemAudit = entity.getItemAudit();
        if (itemAudit != null) {
            stmt.bindString(12, itemAudit);
        }
 
        String replyFlag = entity.getReplyFlag();
        if (replyFlag != null) {
            stmt.bindString(13, replyFlag);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(14, replyContent);
        }
 
        String replyImg = entity.getReplyImg();
        if (replyImg != null) {
            stmt.bindString(15, replyImg);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(16, target);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(17, feedbackTime);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(18, improve);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(19, spotCheckImg);
        }
 
        String setFeedbackTime = entity.getSetFeedbackTime();
        if (setFeedbackTime != null) {
            stmt.bindString(20, setFeedbackTime);
        }
 
        String setTarget = entity.getSetTarget();
        if (setTarget != null) {
            stmt.bindString(21, setTarget);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(22, spotCheck);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(23, improveImg);
        }
 
        String outShop = entity.getOutShop();
        if (outShop != null) {
            stmt.bindString(24, outShop);
        }
 
        String secondOutShop = entity.getSecondOutShop();
        if (secondOutShop != null) {
            stmt.bindString(25, secondOutShop);
        }
    }

    @Override
    protected final void attachEntity(ManagerReplySecondBean entity) {
        // The base class handling runs first; the session is set afterwards on the same instance.
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which is null when the DAO was built without one.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column in the cursor row, so the key sits
        // at offset + 0; a NULL "_id" yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ManagerReplySecondBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the entity constructor's parameter order, which must match the
        // column order. Each TEXT column is checked with isNull so SQL NULL becomes a Java null
        // rather than whatever getString returns for NULL.
        ManagerReplySecondBean entity = new ManagerReplySecondBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordStoreId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryName
            cursor.getShort(offset + 5) != 0, // isShow
            cursor.getShort(offset + 6) != 0, // isFinsh
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pass
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // recordStoreCheckId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // itemId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // itemTitle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // itemAudit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // replyFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // replyContent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // replyImg
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // target
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // feedbackTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // improve
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // spotCheckImg
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // setFeedbackTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // setTarget
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // spotCheck
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // improveImg
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // outShop
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // secondOutShop
        );
        // The entity is returned unattached here; this method does not set its session.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ManagerReplySecondBean entity, int offset) {
        // Refills an existing instance from the row at the given offset. Every field is
        // overwritten, including the key, and a NULL column resets the field to null rather than
        // keeping its old value.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Same rule as in the constructing readEntity: 0 becomes false and any nonzero value true.
        entity.setIsShow(cursor.getShort(offset + 5) != 0);
        entity.setIsFinsh(cursor.getShort(offset + 6) != 0);
        entity.setPass(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecordStoreCheckId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItemTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemAudit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReplyFlag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReplyContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReplyImg(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTarget(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFeedbackTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImprove(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSpotCheckImg(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSetFeedbackTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSetTarget(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSpotCheck(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImproveImg(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOutShop(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last field read is at offset + 24; with a nonzero offset, the cursor must hold at
        // least offset + 25 columns.
        entity.setSecondOutShop(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ManagerReplySecondBean entity, long rowId) {
        // Stores the rowid SQLite assigned so that the entity now has a key. A later update or
        // delete can then find the row; for example, an insert returning 42 sets idn to 42.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ManagerReplySecondBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ManagerReplySecondBean entity) {
        // Unlike getKey, this reads the entity without a null check, so the argument must be
        // non-null. An entity counts as keyed exactly when idn is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that stored rows of this table may be changed after
        // insert, not only read.
        return true;
    }
    
}
