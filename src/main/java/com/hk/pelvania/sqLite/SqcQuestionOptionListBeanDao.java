/*
 * Maps SqcQuestionOptionListBean objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write
 * entity fields into statement parameters 1–8 in the same column order that readEntity reads them
 * back from a cursor. The auto-incremented _id column is the key: after an insert,
 * updateKeyAfterInsert stores the new row id in the entity, so getKey and hasKey then see it. A
 * lazily built, cached query returns the rows whose API_SQC_QUESTION_OPTION_ID equals a given
 * value, serving a to-many relation.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.SqcQuestionOptionListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SQC_QUESTION_OPTION_LIST_BEAN".
*/
public class SqcQuestionOptionListBeanDao extends AbstractDao<SqcQuestionOptionListBean, Long> {

    public static final String TABLENAME = "SQC_QUESTION_OPTION_LIST_BEAN";

    /**
     * Properties of entity SqcQuestionOptionListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Property ordinals 0–7 must match three other places: the column order in createTable,
         * the bind index (ordinal + 1) in bindValues, and the cursor offset in readEntity.
         * Changing one means changing all of them. Idn is the primary key and maps to "_id".
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ApiSqcQuestionOptionId = new Property(2, Long.class, "apiSqcQuestionOptionId", false, "API_SQC_QUESTION_OPTION_ID");
        public final static Property QuestionId = new Property(3, String.class, "questionId", false, "QUESTION_ID");
        public final static Property StoreId = new Property(4, String.class, "storeId", false, "STORE_ID");
        public final static Property OptionVal = new Property(5, String.class, "optionVal", false, "OPTION_VAL");
        public final static Property Remarks = new Property(6, String.class, "remarks", false, "REMARKS");
        /**
         * Sort is a primitive int, so its column is NOT NULL; it is always bound and is read
         * without a null check.
         */
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
    }

    /**
     * Built on the first call to the relation query method and reused after that; creation is
     * guarded by synchronized (this).
     */
    private Query<SqcQuestionOptionListBean> apiSqcQuestionListBean_ApiSqcQuestionOptionListQuery;

    public SqcQuestionOptionListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SqcQuestionOptionListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns the key when idn is
        // left unbound (NULL) on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SQC_QUESTION_OPTION_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"API_SQC_QUESTION_OPTION_ID\" INTEGER," + // 2: apiSqcQuestionOptionId
                "\"QUESTION_ID\" TEXT," + // 3: questionId
                "\"STORE_ID\" TEXT," + // 4: storeId
                "\"OPTION_VAL\" TEXT," + // 5: optionVal
                "\"REMARKS\" TEXT," + // 6: remarks
                "\"SORT\" INTEGER NOT NULL );"); // 7: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQC_QUESTION_OPTION_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqcQuestionOptionListBean entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a previous entity's value would stay in that slot; after clearing, an
        // unbound parameter is NULL.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            // SQLite parameters are 1-based, so each bind index is the property ordinal plus one:
            // idn, ordinal 0, goes to parameter 1.
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long apiSqcQuestionOptionId = entity.getApiSqcQuestionOptionId();
        if (apiSqcQuestionOptionId != null) {
            stmt.bindLong(3, apiSqcQuestionOptionId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }
 
        String optionVal = entity.getOptionVal();
        if (optionVal != null) {
            stmt.bindString(6, optionVal);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
        // Bound unconditionally because the int getter has no null case and the column rejects
        // NULL.
        stmt.bindLong(8, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SqcQuestionOptionListBean entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long apiSqcQuestionOptionId = entity.getApiSqcQuestionOptionId();
        if (apiSqcQuestionOptionId != null) {
            stmt.bindLong(3, apiSqcQuestionOptionId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }
 
        String optionVal = entity.getOptionVal();
        if (optionVal != null) {
            stmt.bindString(6, optionVal);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
        stmt.bindLong(8, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SqcQuestionOptionListBean readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal; with offset 3, idn comes from column 3
        // and sort from column 10. Each nullable column is checked with isNull, so SQL NULL
        // becomes a Java null instead of being read as a number.
        SqcQuestionOptionListBean entity = new SqcQuestionOptionListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // apiSqcQuestionOptionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // optionVal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remarks
            cursor.getInt(offset + 7) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SqcQuestionOptionListBean entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // overload.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApiSqcQuestionOptionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOptionVal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SqcQuestionOptionListBean entity, long rowId) {
        // For a table whose key is INTEGER PRIMARY KEY, the insert's rowId is the _id value, so
        // the entity now carries its database key.
        entity.setIdn(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SqcQuestionOptionListBean entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SqcQuestionOptionListBean entity) {
        // An entity whose idn is null is treated as not yet inserted.
        return entity.getIdn() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "apiSqcQuestionOptionList" to-many relationship of ApiSqcQuestionListBean. */
    public List<SqcQuestionOptionListBean> _queryApiSqcQuestionListBean_ApiSqcQuestionOptionList(Long apiSqcQuestionOptionId) {
        // Locking on the DAO means only one thread builds and assigns the cached query.
        synchronized (this) {
            if (apiSqcQuestionListBean_ApiSqcQuestionOptionListQuery == null) {
                QueryBuilder<SqcQuestionOptionListBean> queryBuilder = queryBuilder();
                // This condition becomes parameter 0 of the built query; setParameter below sets
                // its value on each call.
                queryBuilder.where(Properties.ApiSqcQuestionOptionId.eq(null));
                apiSqcQuestionListBean_ApiSqcQuestionOptionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb other threads that use the shared cached query.
        Query<SqcQuestionOptionListBean> query = apiSqcQuestionListBean_ApiSqcQuestionOptionListQuery.forCurrentThread();
        query.setParameter(0, apiSqcQuestionOptionId);
        // Returns every row whose API_SQC_QUESTION_OPTION_ID matches, or an empty list when none
        // do.
        return query.list();
    }

}
