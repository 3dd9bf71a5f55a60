/*
 * Maps SqcTabPageItemBean objects to rows of one SQLite table through greenDAO, with an
 * auto-increment "_id" column as the Long key. Properties gives each field a column name and an
 * ordinal n. createTable and dropTable manage the schema. Both bindValues overloads write field n
 * into statement slot n+1, and the readEntity overloads read it from cursor column offset+n. The
 * column lists in Properties, createTable, bindValues and readEntity must therefore stay in the
 * same order, or values land in the wrong columns. Entities passed through attachEntity receive
 * the DaoSession this DAO was built with.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.SqcTabPageItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQC_TAB_PAGE_ITEM_BEAN".
*/
public class SqcTabPageItemBeanDao extends AbstractDao<SqcTabPageItemBean, Long> {

    /**
     * The same table name is written out again as a literal inside createTable and dropTable, so
     * renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "SQC_TAB_PAGE_ITEM_BEAN";

    /**
     * Properties of entity SqcTabPageItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Idn is the only property whose primary-key flag is true, and it maps to "_id". Its
         * ordinal 0 matches bind slot 1 and cursor column offset+0; every later property follows
         * the same rule, so Title (ordinal 10) uses slot 11 and column offset+10.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * Properties typed int.class correspond to INTEGER NOT NULL columns and are bound without
         * a null check. String properties correspond to TEXT columns that accept NULL.
         */
        public final static Property LayoutFlag = new Property(2, int.class, "layoutFlag", false, "LAYOUT_FLAG");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property StoreId = new Property(5, String.class, "storeId", false, "STORE_ID");
        public final static Property LastDateStr = new Property(6, String.class, "lastDateStr", false, "LAST_DATE_STR");
        public final static Property Manual = new Property(7, String.class, "manual", false, "MANUAL");
        public final static Property Sn = new Property(8, String.class, "sn", false, "SN");
        public final static Property ItemId = new Property(9, int.class, "itemId", false, "ITEM_ID");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Amount = new Property(11, int.class, "amount", false, "AMOUNT");
        public final static Property Sum = new Property(12, int.class, "sum", false, "SUM");
        public final static Property State = new Property(13, int.class, "state", false, "STATE");
        public final static Property Memo = new Property(14, String.class, "memo", false, "MEMO");
        /**
         * The column name ORDER is an SQL keyword. createTable double-quotes every column name,
         * which lets SQLite accept it as an identifier; any hand-written SQL that uses this column
         * needs the same quotes.
         */
        public final static Property Order = new Property(15, String.class, "order", false, "ORDER");
        public final static Property DownloadNum = new Property(16, int.class, "downloadNum", false, "DOWNLOAD_NUM");
        public final static Property CreateBy = new Property(17, String.class, "createBy", false, "CREATE_BY");
        public final static Property UpdateBy = new Property(18, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property UpdateNumber = new Property(19, int.class, "updateNumber", false, "UPDATE_NUMBER");
        public final static Property EffectTime = new Property(20, String.class, "effectTime", false, "EFFECT_TIME");
        public final static Property LoseEffectTime = new Property(21, String.class, "loseEffectTime", false, "LOSE_EFFECT_TIME");
        public final static Property Invalid = new Property(22, String.class, "invalid", false, "INVALID");
        public final static Property IssueNumber = new Property(23, String.class, "issueNumber", false, "ISSUE_NUMBER");
        public final static Property DelFlag = new Property(24, int.class, "delFlag", false, "DEL_FLAG");
        public final static Property ReleaseScope = new Property(25, String.class, "releaseScope", false, "RELEASE_SCOPE");
        public final static Property ItemName = new Property(26, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ReleaseScopeNames = new Property(27, String.class, "releaseScopeNames", false, "RELEASE_SCOPE_NAMES");
        public final static Property List = new Property(28, String.class, "list", false, "LIST");
        /**
         * The boolean is stored as INTEGER: bindValues writes 1 or 0, and the readers treat any
         * nonzero value as true.
         */
        public final static Property IsClike = new Property(29, boolean.class, "isClike", false, "IS_CLIKE");
    }

    /**
     * This field is set only by the two-argument constructor. When the one-argument constructor is
     * used it stays null, and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so the daoSession field stays null.
     */
    public SqcTabPageItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session as well as passing it to the superclass, so that
     * attachEntity can give it to each entity it attaches.
     */
    public SqcTabPageItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists, so it
        // can run on every open. With false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes it SQLite's rowid alias, and AUTOINCREMENT stops SQLite
        // from reusing the ids of deleted rows. The NOT NULL columns are exactly the ones backed
        // by primitive int or boolean fields, which can never hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"SQC_TAB_PAGE_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"LAYOUT_FLAG\" INTEGER NOT NULL ," + // 2: layoutFlag
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"UPDATE_TIME\" TEXT," + // 4: updateTime
                "\"STORE_ID\" TEXT," + // 5: storeId
                "\"LAST_DATE_STR\" TEXT," + // 6: lastDateStr
                "\"MANUAL\" TEXT," + // 7: manual
                "\"SN\" TEXT," + // 8: sn
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 9: itemId
                "\"TITLE\" TEXT," + // 10: title
                "\"AMOUNT\" INTEGER NOT NULL ," + // 11: amount
                "\"SUM\" INTEGER NOT NULL ," + // 12: sum
                "\"STATE\" INTEGER NOT NULL ," + // 13: state
                "\"MEMO\" TEXT," + // 14: memo
                "\"ORDER\" TEXT," + // 15: order
                "\"DOWNLOAD_NUM\" INTEGER NOT NULL ," + // 16: downloadNum
                "\"CREATE_BY\" TEXT," + // 17: createBy
                "\"UPDATE_BY\" TEXT," + // 18: updateBy
                "\"UPDATE_NUMBER\" INTEGER NOT NULL ," + // 19: updateNumber
                "\"EFFECT_TIME\" TEXT," + // 20: effectTime
                "\"LOSE_EFFECT_TIME\" TEXT," + // 21: loseEffectTime
                "\"INVALID\" TEXT," + // 22: invalid
                "\"ISSUE_NUMBER\" TEXT," + // 23: issueNumber
                "\"DEL_FLAG\" INTEGER NOT NULL ," + // 24: delFlag
                "\"RELEASE_SCOPE\" TEXT," + // 25: releaseScope
                "\"ITEM_NAME\" TEXT," + // 26: itemName
                "\"RELEASE_SCOPE_NAMES\" TEXT," + // 27: releaseScopeNames
                "\"LIST\" TEXT," + // 28: list
                "\"IS_CLIKE\" INTEGER NOT NULL );"); // 29: isClike
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQC_TAB_PAGE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqcTabPageItemBean entity) {
        // Resets every parameter to NULL. A field skipped below because it is null is then stored
        // as NULL, rather than keeping the value bound for the previous entity when a statement is
        // reused.
        stmt.clearBindings();
 
        // When idn is null, slot 1 stays NULL after clearBindings, and an insert then lets SQLite
        // assign the next rowid as the key.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Primitive getters cannot return null, so these fields are bound directly into their NOT
        // NULL columns.
        stmt.bindLong(3, entity.getLayoutFlag());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(6, storeId);
        }
 
        String lastDateStr = entity.getLastDateStr();
        if (lastDateStr != null) {
            stmt.bindString(7, lastDateStr);
        }
 
        String manual = entity.getManual();
        if (manual != null) {
            stmt.bindString(8, manual);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(9, sn);
        }
        stmt.bindLong(10, entity.getItemId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getAmount());
        stmt.bindLong(13, entity.getSum());
        stmt.bindLong(14, entity.getState());
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(15, memo);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(16, order);
        }
        stmt.bindLong(17, entity.getDownloadNum());
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(18, createBy);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(19, updateBy);
        }
        stmt.bindLong(20, entity.getUpdateNumber());
 
        String effectTime = entity.getEffectTime();
        if (effectTime != null) {
            stmt.bindString(21, effectTime);
        }
 
        String loseEffectTime = entity.getLoseEffectTime();
        if (loseEffectTime != null) {
            stmt.bindString(22, loseEffectTime);
        }
 
        String invalid = entity.getInvalid();
        if (invalid != null) {
            stmt.bindString(23, invalid);
        }
 
        String issueNumber = entity.getIssueNumber();
        if (issueNumber != null) {
            stmt.bindString(24, issueNumber);
        }
        stmt.bindLong(25, entity.getDelFlag());
 
        String releaseScope = entity.getReleaseScope();
        if (releaseScope != null) {
            stmt.bindString(26, releaseScope);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(27, itemName);
        }
 
        String releaseScopeNames = entity.getReleaseScopeNames();
        if (releaseScopeNames != null) {
            stmt.bindString(28, releaseScopeNames);
        }
 
        String list = entity.getList();
        if (list != null) {
            stmt.bindString(29, list);
        }
        // The boolean becomes 1 or 0, which readEntity turns back into true or false with
        // getShort(...) != 0.
        stmt.bindLong(30, entity.getIsClike() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * Any change to slot numbers or to null handling has to be made in both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SqcTabPageItemBean entity) {
        // Cleared for the same reason as in the other overload: null fields must end up as NULL,
        // not as values left over from an earlier bind.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getLayoutFlag());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(6, storeId);
        }
 
        String lastDateStr = entity.getLastDateStr();
        if (lastDateStr != null) {
            stmt.bindString(7, lastDateStr);
        }
 
        String manual = entity.getManual();
        if (manual != null) {
            stmt.bindString(8, manual);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(9, sn);
        }
        stmt.bindLong(10, entity.getItemId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getAmount());
        stmt.bindLong(13, entity.getSum());
        stmt.bindLong(14, entity.getState());
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(15, memo);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(16, order);
        }
        stmt.bindLong(17, entity.getDownloadNum());
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(18, createBy);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(19, updateBy);
        }
        stmt.bindLong(20, entity.getUpdateNumber());
 
        String effectTime = entity.getEffectTime();
        if (effectTime != null) {
            stmt.bindString(21, effectTime);
        }
 
        String loseEffectTime = entity.getLoseEffectTime();
        if (loseEffectTime != null) {
            stmt.bindString(22, loseEffectTime);
        }
 
        String invalid = entity.getInvalid();
        if (invalid != null) {
            stmt.bindString(23, invalid);
        }
 
        String issueNumber = entity.getIssueNumber();
        if (issueNumber != null) {
            stmt.bindString(24, issueNumber);
        }
        stmt.bindLong(25, entity.getDelFlag());
 
        String releaseScope = entity.getReleaseScope();
        if (releaseScope != null) {
            stmt.bindString(26, releaseScope);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(27, itemName);
        }
 
        String releaseScopeNames = entity.getReleaseScopeNames();
        if (releaseScopeNames != null) {
            stmt.bindString(28, releaseScopeNames);
        }
 
        String list = entity.getList();
        if (list != null) {
            stmt.bindString(29, list);
        }
        // Must match slot 30 of the DatabaseStatement overload; otherwise IS_CLIKE would store
        // different values depending on which statement type is used.
        stmt.bindLong(30, entity.getIsClike() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(SqcTabPageItemBean entity) {
        super.attachEntity(entity);
        // Called after super.attachEntity so the entity gets this DAO's session; with the
        // one-argument constructor that session is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, at cursor column offset. A NULL
        // value gives a null key instead of 0. For example, with offset 5 in a joined row, the key
        // is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SqcTabPageItemBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow property order. Text columns are null-checked so SQL NULL
        // becomes a Java null, while the NOT NULL integer columns are read with getInt directly.
        SqcTabPageItemBean entity = new SqcTabPageItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // layoutFlag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // storeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastDateStr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // manual
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sn
            cursor.getInt(offset + 9), // itemId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.getInt(offset + 11), // amount
            cursor.getInt(offset + 12), // sum
            cursor.getInt(offset + 13), // state
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // memo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // order
            cursor.getInt(offset + 16), // downloadNum
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createBy
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateBy
            cursor.getInt(offset + 19), // updateNumber
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // effectTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // loseEffectTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // invalid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // issueNumber
            cursor.getInt(offset + 24), // delFlag
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // releaseScope
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // itemName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // releaseScopeNames
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // list
            cursor.getShort(offset + 29) != 0 // isClike
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SqcTabPageItemBean entity, int offset) {
        // Fills an existing entity in place, using the same offsets and null handling as the
        // constructing overload. Every field is overwritten, including idn.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLayoutFlag(cursor.getInt(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStoreId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastDateStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setManual(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSn(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemId(cursor.getInt(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAmount(cursor.getInt(offset + 11));
        entity.setSum(cursor.getInt(offset + 12));
        entity.setState(cursor.getInt(offset + 13));
        entity.setMemo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrder(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDownloadNum(cursor.getInt(offset + 16));
        entity.setCreateBy(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateBy(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUpdateNumber(cursor.getInt(offset + 19));
        entity.setEffectTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLoseEffectTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInvalid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIssueNumber(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDelFlag(cursor.getInt(offset + 24));
        entity.setReleaseScope(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setItemName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setReleaseScopeNames(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setList(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Reads the stored 0 or 1 back as a boolean: 1 != 0 gives true, and 0 gives false.
        entity.setIsClike(cursor.getShort(offset + 29) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SqcTabPageItemBean entity, long rowId) {
        // Copies the rowid SQLite returned into idn, so the inserted entity now carries its key.
        // Because "_id" is the rowid alias, the two are the same value; the first insert into an
        // empty table, for instance, gives rowId 1 and idn 1.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SqcTabPageItemBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SqcTabPageItemBean entity) {
        // The entity must be non-null here, since getIdn is called on it without a check. The
        // result is true once an insert or a read has filled idn.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on entities of this table, matched by
        // the "_id" key.
        return true;
    }
    
}
