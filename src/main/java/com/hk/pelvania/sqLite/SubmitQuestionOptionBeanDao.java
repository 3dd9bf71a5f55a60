/*
 * Persists SubmitQuestionOptionBean objects through greenDAO in an eight-column table: a generated
 * long key, a nullable long apiSqcQuestionOptionId, five nullable text fields and a non-null int
 * sort. AbstractDao writes an entity by calling bindValues, which fills parameters in column
 * order. It reads an entity back with readKey and readEntity from a cursor offset, and after an
 * insert it uses updateKeyAfterInsert to put the new row id in idn. Property ordinals, column
 * order, bind indexes and cursor offsets are kept in step, with each bind index being the ordinal
 * plus one.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.SubmitQuestionOptionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_QUESTION_OPTION_BEAN".
*/
public class SubmitQuestionOptionBeanDao extends AbstractDao<SubmitQuestionOptionBean, Long> {

    public static final String TABLENAME = "SUBMIT_QUESTION_OPTION_BEAN";

    /**
     * Properties of entity SubmitQuestionOptionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * A boxed Long, so unlike sort it may be null; it is stored in a nullable INTEGER column.
         */
        public final static Property ApiSqcQuestionOptionId = new Property(2, Long.class, "apiSqcQuestionOptionId", false, "API_SQC_QUESTION_OPTION_ID");
        public final static Property QuestionId = new Property(3, String.class, "questionId", false, "QUESTION_ID");
        public final static Property SqcExamQuestionSubmitId = new Property(4, String.class, "sqcExamQuestionSubmitId", false, "SQC_EXAM_QUESTION_SUBMIT_ID");
        public final static Property OptionVal = new Property(5, String.class, "optionVal", false, "OPTION_VAL");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        /**
         * A primitive int: it can never be null, so it is stored in a NOT NULL INTEGER column and
         * is bound on every write.
         */
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
    }


    public SubmitQuestionOptionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the CREATE into a no-op when the table is already there;
        // DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_QUESTION_OPTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"API_SQC_QUESTION_OPTION_ID\" INTEGER," + // 2: apiSqcQuestionOptionId
                "\"QUESTION_ID\" TEXT," + // 3: questionId
                "\"SQC_EXAM_QUESTION_SUBMIT_ID\" TEXT," + // 4: sqcExamQuestionSubmitId
                "\"OPTION_VAL\" TEXT," + // 5: optionVal
                "\"REMARK\" TEXT," + // 6: remark
                "\"SORT\" INTEGER NOT NULL );"); // 7: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_QUESTION_OPTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitQuestionOptionBean entity) {
        // Clearing stops a reused statement from carrying the previous entity's values into this
        // entity's null fields, which stay unbound and are written as NULL.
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
            // The Long goes to index 3 (ordinal 2 plus one) through bindLong; a null value leaves
            // the column NULL.
            stmt.bindLong(3, apiSqcQuestionOptionId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }
 
        String sqcExamQuestionSubmitId = entity.getSqcExamQuestionSubmitId();
        if (sqcExamQuestionSubmitId != null) {
            stmt.bindString(5, sqcExamQuestionSubmitId);
        }
 
        String optionVal = entity.getOptionVal();
        if (optionVal != null) {
            stmt.bindString(6, optionVal);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        // sort is bound at index 8 without a null check because an int cannot be null.
        stmt.bindLong(8, entity.getSort());
    }

    /**
     * Mirrors the DatabaseStatement version for a raw SQLiteStatement; both must change together
     * when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitQuestionOptionBean entity) {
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
 
        String sqcExamQuestionSubmitId = entity.getSqcExamQuestionSubmitId();
        if (sqcExamQuestionSubmitId != null) {
            stmt.bindString(5, sqcExamQuestionSubmitId);
        }
 
        String optionVal = entity.getOptionVal();
        if (optionVal != null) {
            stmt.bindString(6, optionVal);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        stmt.bindLong(8, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubmitQuestionOptionBean readEntity(Cursor cursor, int offset) {
        // For the nullable Long at offset + 2, isNull keeps a missing value as null rather than 0.
        // sort at offset + 7 is read with getInt directly, which the NOT NULL column allows.
        SubmitQuestionOptionBean entity = new SubmitQuestionOptionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // apiSqcQuestionOptionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sqcExamQuestionSubmitId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // optionVal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.getInt(offset + 7) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubmitQuestionOptionBean entity, int offset) {
        // Uses the same offsets as the constructor path, writing into an existing entity through
        // its setters.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApiSqcQuestionOptionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSqcExamQuestionSubmitId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOptionVal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubmitQuestionOptionBean entity, long rowId) {
        // Copies SQLite's assigned _id into idn; for example, a row inserted with id 5 leaves idn
        // = 5, and the method returns 5.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubmitQuestionOptionBean entity) {
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitQuestionOptionBean entity) {
        // Only a non-null idn counts as a key, and the entity itself must not be null here.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update rows of this entity in place.
        return true;
    }
    
}
