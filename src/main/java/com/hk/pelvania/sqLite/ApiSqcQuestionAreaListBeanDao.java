/*
 * Maps ApiSqcQuestionAreaListBean objects to rows of one SQLite table for greenDAO's AbstractDao,
 * which calls these overrides. bindValues fills insert and update statements, readKey and
 * readEntity turn cursor rows back into objects, and updateKeyAfterInsert writes the new row id
 * into the entity. The key is the nullable idn field, stored in the _id column. The column order
 * in Properties, createTable, the bind indices and the cursor offsets must all stay the same.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.ApiSqcQuestionAreaListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "API_SQC_QUESTION_AREA_LIST_BEAN".
*/
public class ApiSqcQuestionAreaListBeanDao extends AbstractDao<ApiSqcQuestionAreaListBean, Long> {

    public static final String TABLENAME = "API_SQC_QUESTION_AREA_LIST_BEAN";

    /**
     * Properties of entity ApiSqcQuestionAreaListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position and its cursor offset; only Idn is the primary key.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property DoneNum = new Property(3, int.class, "doneNum", false, "DONE_NUM");
        public final static Property Total = new Property(4, int.class, "total", false, "TOTAL");
        /**
         * Score is a Long and may be NULL, unlike the int columns, which are NOT NULL.
         */
        public final static Property Score = new Property(5, Long.class, "score", false, "SCORE");
    }

    private DaoSession daoSession;


    public ApiSqcQuestionAreaListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"API_SQC_QUESTION_AREA_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"DONE_NUM\" INTEGER NOT NULL ," + // 3: doneNum
                "\"TOTAL\" INTEGER NOT NULL ," + // 4: total
                "\"SCORE\" INTEGER);"); // 5: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"API_SQC_QUESTION_AREA_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApiSqcQuestionAreaListBean entity) {
        // Clearing first matters because statements are reused: a null idn, name or score then
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            // Bind indices are 1-based, so ordinal n binds at n+1; leaving idn unbound when it is
            // null lets SQLite assign the AUTOINCREMENT id on insert.
            stmt.bindLong(1, idn);
        }
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getDoneNum());
        stmt.bindLong(5, entity.getTotal());
 
        Long score = entity.getScore();
        if (score != null) {
            stmt.bindLong(6, score);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApiSqcQuestionAreaListBean entity) {
        // Same mapping as the method above, for Android's own SQLiteStatement.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getDoneNum());
        stmt.bindLong(5, entity.getTotal());
 
        Long score = entity.getScore();
        if (score != null) {
            stmt.bindLong(6, score);
        }
    }

    @Override
    protected final void attachEntity(ApiSqcQuestionAreaListBean entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column, so rows can carry other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApiSqcQuestionAreaListBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first so NULL comes back as null, not a number;
        // the NOT NULL int columns are read directly.
        ApiSqcQuestionAreaListBean entity = new ApiSqcQuestionAreaListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // doneNum
            cursor.getInt(offset + 4), // total
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // score
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApiSqcQuestionAreaListBean entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDoneNum(cursor.getInt(offset + 3));
        entity.setTotal(cursor.getInt(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApiSqcQuestionAreaListBean entity, long rowId) {
        // Example: an insert that got row id 42 sets idn to 42, so the entity then has a key for
        // later updates and deletes.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApiSqcQuestionAreaListBean entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApiSqcQuestionAreaListBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place by their key.
        return true;
    }
    
}
