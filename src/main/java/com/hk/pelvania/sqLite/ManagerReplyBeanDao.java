/*
 * Stores ManagerReplyBean objects as rows of the SQLite table MANAGER_REPLY_BEAN through
 * greenDAO's AbstractDao. The table has 25 columns: one Long key, two booleans kept as NOT NULL
 * integers, and 22 nullable text columns. The greenDAO base class calls bindValues to write an
 * entity and readEntity to build or refill one from a cursor row, and it calls
 * updateKeyAfterInsert once SQLite has assigned the key. The Properties ordinals, the column order
 * in createTable, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must
 * stay aligned, because each of these is hard-coded separately.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.inspection.ManagerReplyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MANAGER_REPLY_BEAN".
*/
public class ManagerReplyBeanDao extends AbstractDao<ManagerReplyBean, Long> {

    /**
     * The createTable and dropTable SQL strings repeat this name literally rather than using the
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "MANAGER_REPLY_BEAN";

    /**
     * Properties of entity ManagerReplyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property with the primary-key flag set to true, and it maps to
         * SQLite's conventional "_id" column. Every ordinal equals the column's position, so idn
         * is read at cursor offset + 0 and bound at statement index 1.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property RecordId = new Property(1, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property RecordStoreId = new Property(4, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        /**
         * Mapped to the primitive boolean.class rather than Boolean, which is why its column is
         * NOT NULL and why it is read with getShort() != 0 instead of an isNull check.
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
         * The highest ordinal is 24, so the row has 25 columns. A new field would need ordinal 25,
         * a new column at the end of createTable, bind index 26 in both bindValues methods, and
         * cursor offset + 25 in both readEntity methods.
         */
        public final static Property SecondOutShop = new Property(24, String.class, "secondOutShop", false, "SECOND_OUT_SHOP");
    }

    /**
     * Kept only so attachEntity can pass it to each entity. It stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession remains null and attachEntity later hands
     * null to every entity.
     */
    public ManagerReplyBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes both to the base class and to the local field. Only the local copy is
     * passed to entities in attachEntity.
     */
    public ManagerReplyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement begins CREATE TABLE IF NOT EXISTS
        // "MANAGER_REPLY_BEAN" and does nothing if the table already exists. When it is false, the
        // string is empty and SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite generates the key whenever NULL
        // is inserted for it. The two flag columns are NOT NULL to match primitive booleans, and
        // every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"MANAGER_REPLY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"RECORD_ID\" TEXT," + // 1: recordId
                "\"STORE_ID\" TEXT," + // 2: storeId
                "\"CATEGORY_NAME\" TEXT," + // 3: categoryName
                "\"RECORD_STORE_ID\" TEXT," + // 4: recordStoreId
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
        // With ifExists false this yields DROP TABLE "MANAGER_REPLY_BEAN", which fails if the
        // table is missing. With true it becomes DROP TABLE IF EXISTS "MANAGER_REPLY_BEAN" and is
        // silently skipped in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MANAGER_REPLY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ManagerReplyBean entity) {
        // The statement object is reused across entities, and null fields below are skipped rather
        // than bound. Clearing first resets every parameter to NULL; without it, a null field
        // would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null idn leaves parameter 1 as NULL, so an insert lets SQLite's AUTOINCREMENT pick the
        // key, and updateKeyAfterInsert then copies that key back.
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
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(5, recordStoreId);
        }
        // Both flags are bound on every call, with no null check, as 1 or 0. For example, isShow
        // true binds 1 at index 6 and isFinsh false binds 0 at index 7, matching ordinals 5 and 6
        // plus one.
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
            // Index 25 is ordinal 24 + 1, the last of the 25 parameters, so the bind indexes cover
            // the full column list with no gaps.
            stmt.bindString(25, secondOutShop);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ManagerReplyBean entity) {
        // This overload binds the Android SQLiteStatement with exactly the same index-to-field
        // mapping as the DatabaseStatement overload above. Any change to one must be copied to the
        // other or the two write paths will disagree.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            // As in the other overload, a null idn is left unbound so SQLite assigns the key on
            // insert.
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
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(5, recordStoreId);
        }
        // Booleans become 1 or 0 here too, matching the NOT NULL integer columns.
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
            // Final parameter 25, matching ordinal 24 for secondOutShop.
            stmt.bindString(25, secondOutShop);
        }
    }

    @Override
    protected final void attachEntity(ManagerReplyBean entity) {
        // Runs the base-class handling first, then gives the entity this DAO's stored session,
        // which is null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column within the cursor row, so the key sits
        // at offset + 0. If that column is NULL the method returns null instead of 0, which
        // getLong would otherwise give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ManagerReplyBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the parameter order of ManagerReplyBean's full constructor, which
        // here matches the property ordinals. With offset 3, for instance, recordId comes from
        // cursor column 4 and secondOutShop from column 27.
        ManagerReplyBean entity = new ManagerReplyBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordStoreId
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
        // A new object is returned on every call; the refill variant below instead reuses an
        // existing instance.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ManagerReplyBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same column offsets
        // as the constructing readEntity. Fields whose column is NULL are set to null rather than
        // left unchanged.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Same conversion as the constructing reader: getShort != 0, so 0 gives false and anything
        // else gives true.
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
        // The last setter reads offset + 24, so all 25 columns are consumed, mirroring the 25 bind
        // indexes.
        entity.setSecondOutShop(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ManagerReplyBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's rowId equals the _id value. For
        // example, inserting an entity with idn null that SQLite stores as row 7 sets idn to 7 and
        // returns 7 as the key.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ManagerReplyBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ManagerReplyBean entity) {
        // Unlike getKey, this performs no null check, so a null entity causes a
        // NullPointerException. For a non-null entity, it returns false only while idn is unset,
        // for example before the first insert assigns one.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to issue update statements for this entity, and the
        // non-null idn is then the row identifier.
        return true;
    }
    
}
