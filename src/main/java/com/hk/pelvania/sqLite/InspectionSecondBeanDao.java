/*
 * Maps InspectionSecondBean objects to rows of the INSPECTION_SECOND_BEAN SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, both bindValues overloads
 * copy entity getters into statement parameters, and readKey and the readEntity pair rebuild
 * entities from cursor rows. updateKeyAfterInsert writes the generated row id back into the
 * entity. Every method relies on one column order: Properties ordinal n is CREATE TABLE column n,
 * bind parameter n+1 and cursor column offset+n. Adding, removing or reordering a column therefore
 * means editing all of them together. The session stored by the two-argument constructor is handed
 * to each entity in attachEntity.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.InspectionSecondBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INSPECTION_SECOND_BEAN".
 */
public class InspectionSecondBeanDao extends AbstractDao<InspectionSecondBean, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "INSPECTION_SECOND_BEAN";

    /**
     * Properties of entity InspectionSecondBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark idn as the key column, stored under the name
         * "_id" rather than an upper-cased field name. The ordinals 0 to 24 below define the
         * column order that every other method indexes by.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        /**
         * A primitive boolean, so the column is INTEGER NOT NULL holding 1 or 0, and it is never
         * null on either write or read.
         */
        public final static Property IsShow = new Property(1, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property RecordId = new Property(2, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(3, String.class, "storeId", false, "STORE_ID");
        public final static Property CategoryName = new Property(4, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property RecordStoreId = new Property(5, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        /**
         * A primitive int, so like IS_SHOW it is NOT NULL and is bound and read without a null
         * check.
         */
        public final static Property Pass = new Property(6, int.class, "pass", false, "PASS");
        public final static Property IsQualified = new Property(7, String.class, "isQualified", false, "IS_QUALIFIED");
        public final static Property RecordStoreCheckId = new Property(8, String.class, "recordStoreCheckId", false, "RECORD_STORE_CHECK_ID");
        public final static Property ItemTitle = new Property(9, String.class, "itemTitle", false, "ITEM_TITLE");
        public final static Property SetFeedbackTime = new Property(10, String.class, "setFeedbackTime", false, "SET_FEEDBACK_TIME");
        public final static Property SpotCheck = new Property(11, String.class, "spotCheck", false, "SPOT_CHECK");
        public final static Property ImproveImg = new Property(12, String.class, "improveImg", false, "IMPROVE_IMG");
        public final static Property Target = new Property(13, String.class, "target", false, "TARGET");
        public final static Property FeedbackTime = new Property(14, String.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property ItemAudit = new Property(15, String.class, "itemAudit", false, "ITEM_AUDIT");
        public final static Property ReplyFlag = new Property(16, String.class, "replyFlag", false, "REPLY_FLAG");
        public final static Property Improve = new Property(17, String.class, "improve", false, "IMPROVE");
        public final static Property SpotCheckImg = new Property(18, String.class, "spotCheckImg", false, "SPOT_CHECK_IMG");
        public final static Property SetTarget = new Property(19, String.class, "setTarget", false, "SET_TARGET");
        public final static Property ReplyContent = new Property(20, String.class, "replyContent", false, "REPLY_CONTENT");
        public final static Property ReplyImg = new Property(21, String.class, "replyImg", false, "REPLY_IMG");
        public final static Property ItemId = new Property(22, String.class, "itemId", false, "ITEM_ID");
        public final static Property OutShop = new Property(23, String.class, "outShop", false, "OUT_SHOP");
        public final static Property SecondOutShop = new Property(24, String.class, "secondOutShop", false, "SECOND_OUT_SHOP");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, which leaves daoSession null.
     */
    public InspectionSecondBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can pass it on to each entity loaded or inserted
     * through this DAO.
     */
    public InspectionSecondBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call can be repeated on an existing database; with false,
        // execSQL throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting NULL there makes SQLite
        // assign the id, and AUTOINCREMENT keeps ids of deleted rows from being reused. Only
        // IS_SHOW and PASS are NOT NULL, matching the two primitive fields; every TEXT column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECTION_SECOND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 1: isShow
                "\"RECORD_ID\" TEXT," + // 2: recordId
                "\"STORE_ID\" TEXT," + // 3: storeId
                "\"CATEGORY_NAME\" TEXT," + // 4: categoryName
                "\"RECORD_STORE_ID\" TEXT," + // 5: recordStoreId
                "\"PASS\" INTEGER NOT NULL ," + // 6: pass
                "\"IS_QUALIFIED\" TEXT," + // 7: isQualified
                "\"RECORD_STORE_CHECK_ID\" TEXT," + // 8: recordStoreCheckId
                "\"ITEM_TITLE\" TEXT," + // 9: itemTitle
                "\"SET_FEEDBACK_TIME\" TEXT," + // 10: setFeedbackTime
                "\"SPOT_CHECK\" TEXT," + // 11: spotCheck
                "\"IMPROVE_IMG\" TEXT," + // 12: improveImg
                "\"TARGET\" TEXT," + // 13: target
                "\"FEEDBACK_TIME\" TEXT," + // 14: feedbackTime
                "\"ITEM_AUDIT\" TEXT," + // 15: itemAudit
                "\"REPLY_FLAG\" TEXT," + // 16: replyFlag
                "\"IMPROVE\" TEXT," + // 17: improve
                "\"SPOT_CHECK_IMG\" TEXT," + // 18: spotCheckImg
                "\"SET_TARGET\" TEXT," + // 19: setTarget
                "\"REPLY_CONTENT\" TEXT," + // 20: replyContent
                "\"REPLY_IMG\" TEXT," + // 21: replyImg
                "\"ITEM_ID\" TEXT," + // 22: itemId
                "\"OUT_SHOP\" TEXT," + // 23: outShop
                "\"SECOND_OUT_SHOP\" TEXT);"); // 24: secondOutShop
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECTION_SECOND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InspectionSecondBean entity) {
        // The statement is reused for each entity, and null fields below are left unbound rather
        // than bound to NULL. Without clearing, a null field would silently keep the previous
        // entity's value at that index; after clearBindings an unbound parameter is NULL.
        stmt.clearBindings();
 
        // A null idn leaves parameter 1 unbound, so an insert stores NULL and SQLite picks the id.
        // For example, if the largest id the table has used is 7, the new row gets 8, which
        // updateKeyAfterInsert then copies back.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
        // true is stored as 1 and false as 0; readEntity maps any nonzero value back to true.
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
 
        // Parameter indices are the Properties ordinal plus one, so recordId with ordinal 2 binds
        // at 3 and secondOutShop with ordinal 24 binds at 25.
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(4, storeId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(6, recordStoreId);
        }
        // pass is widened from int to long with no null check, because the field is primitive and
        // the column is NOT NULL.
        stmt.bindLong(7, entity.getPass());
 
        String isQualified = entity.getIsQualified();
        if (isQualified != null) {
            stmt.bindString(8, isQualified);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(9, recordStoreCheckId);
        }
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(10, itemTitle);
        }
 
        String setFeedbackTime = entity.getSetFeedbackTime();
        if (setFeedbackTime != null) {
            stmt.bindString(11, setFeedbackTime);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(12, spotCheck);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(13, improveImg);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(14, target);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(15, feedbackTime);
        }
 
        String itemAudit = entity.getItemAudit();
        if (itemAudit != null) {
            stmt.bindString(16, itemAudit);
        }
 
        String replyFlag = entity.getReplyFlag();
        if (replyFlag != null) {
            stmt.bindString(17, replyFlag);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(18, improve);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(19, spotCheckImg);
        }
 
        String setTarget = entity.getSetTarget();
        if (setTarget != null) {
            stmt.bindString(20, setTarget);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(21, replyContent);
        }
 
        String replyImg = entity.getReplyImg();
        if (replyImg != null) {
            stmt.bindString(22, replyImg);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(23, itemId);
        }
 
        String outShop = entity.getOutShop();
        if (outShop != null) {
            stmt.bindString(24, outShop);
        }
 
        // This is the 25th and last parameter, matching the 25 columns created by createTable.
        String secondOutShop = entity.getSecondOutShop();
        if (secondOutShop != null) {
            stmt.bindString(25, secondOutShop);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies must stay identical, or rows written through one path would differ from rows
     * written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InspectionSecondBean entity) {
        // Needed here for the same reason as in the other overload: unbound parameters must not
        // keep the previous entity's values.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(3, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(4, storeId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(6, recordStoreId);
        }
        stmt.bindLong(7, entity.getPass());
 
        String isQualified = entity.getIsQualified();
        if (isQualified != null) {
            stmt.bindString(8, isQualified);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(9, recordStoreCheckId);
        }
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(10, itemTitle);
        }
 
        String setFeedbackTime = entity.getSetFeedbackTime();
        if (setFeedbackTime != null) {
            stmt.bindString(11, setFeedbackTime);
        }
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(12, spotCheck);
        }
 
        String improveImg = entity.getImproveImg();
        if (improveImg != null) {
            stmt.bindString(13, improveImg);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(14, target);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(15, feedbackTime);
        }
 
        String itemAudit = entity.getItemAudit();
        if (itemAudit != null) {
            stmt.bindString(16, itemAudit);
        }
 
        String replyFlag = entity.getReplyFlag();
        if (replyFlag != null) {
            stmt.bindString(17, replyFlag);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(18, improve);
        }
 
        String spotCheckImg = entity.getSpotCheckImg();
        if (spotCheckImg != null) {
            stmt.bindString(19, spotCheckImg);
        }
 
        String setTarget = entity.getSetTarget();
        if (setTarget != null) {
            stmt.bindString(20, setTarget);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(21, replyContent);
        }
 
        String replyImg = entity.getReplyImg();
        if (replyImg != null) {
            stmt.bindString(22, replyImg);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(23, itemId);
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
    protected final void attachEntity(InspectionSecondBean entity) {
        // The base class handles the entity first, and then the entity receives this DAO's
        // session, which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; for example, offset 5 reads
        // the key from cursor column 5. A NULL key becomes null instead of the 0 that getLong
        // would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InspectionSecondBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, so they must match the parameter order of this
        // InspectionSecondBean constructor. Each value comes from cursor column offset plus its
        // Properties ordinal; with offset 3, for example, storeId (ordinal 3) is read from column
        // 6.
        InspectionSecondBean entity = new InspectionSecondBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.getShort(offset + 1) != 0, // isShow
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recordId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recordStoreId
            cursor.getInt(offset + 6), // pass
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isQualified
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // recordStoreCheckId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // itemTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // setFeedbackTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // spotCheck
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // improveImg
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // target
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // feedbackTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // itemAudit
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // replyFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // improve
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // spotCheckImg
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // setTarget
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // replyContent
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // replyImg
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // itemId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // outShop
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // secondOutShop
        );
        // Returns a new object; the three-argument readEntity below instead fills an existing
        // instance from the same column positions.
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity, including idn, with the row at offset. Fields
     * whose column is NULL become null rather than keeping their old values.
     */
    @Override
    public void readEntity(Cursor cursor, InspectionSecondBean entity, int offset) {
        // Uses the same null-to-null mapping as readKey, so an entity read from a row with a NULL
        // key ends up with hasKey false.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // isShow and pass skip the isNull check because createTable declares their columns NOT
        // NULL, so a stored row always has a value there.
        entity.setIsShow(cursor.getShort(offset + 1) != 0);
        entity.setRecordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordStoreId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getInt returns the stored PASS value as it is; binding and reading add no range check.
        entity.setPass(cursor.getInt(offset + 6));
        entity.setIsQualified(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecordStoreCheckId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSetFeedbackTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpotCheck(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImproveImg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTarget(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFeedbackTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setItemAudit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReplyFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImprove(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSpotCheckImg(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSetTarget(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReplyContent(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReplyImg(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setItemId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOutShop(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last column is offset+24, so the cursor must expose at least offset+25 columns for
        // this row.
        entity.setSecondOutShop(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * rowId is the id SQLite assigned to the newly inserted row. Storing it in idn lets later
     * updates and deletes of this same object find the row; for example, an insert returning 42
     * leaves getIdn() equal to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(InspectionSecondBean entity, long rowId) {
        entity.setIdn(rowId);
        // The value is returned boxed, so the same id reported back to the caller is the one now
        // held by the entity.
        return rowId;
    }
    
    /**
     * The key is simply idn, the value bound at parameter 1 and read from offset+0.
     */
    @Override
    public Long getKey(InspectionSecondBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    /**
     * An entity that has not been inserted and whose idn is still null has no key. Unlike getKey,
     * this method does not accept a null entity.
     */
    @Override
    public boolean hasKey(InspectionSecondBean entity) {
        // True once idn is set, either by the caller, by updateKeyAfterInsert, or by reading the
        // entity from a row.
        return entity.getIdn() != null;
    }

    /**
     * Returns true for every entity of this type, regardless of the entity's state.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
