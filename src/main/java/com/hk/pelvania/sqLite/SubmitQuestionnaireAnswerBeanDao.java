/*
 * Maps SubmitQuestionnaireAnswerBean objects to rows of one SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable run DDL against a Database and need no DAO
 * instance. Writing goes entity to bindValues to statement, and reading goes cursor to readEntity
 * to entity. Four things must stay in step, column for column: the Properties ordinals, the CREATE
 * TABLE column list, the 1-based bind indexes and the 0-based cursor offsets. The Long idn is the
 * key; it stays null until an insert, after which updateKeyAfterInsert stores the row id SQLite
 * assigned.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_QUESTIONNAIRE_ANSWER_BEAN".
*/
public class SubmitQuestionnaireAnswerBeanDao extends AbstractDao<SubmitQuestionnaireAnswerBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, or queries built from it
     * and the DDL will address different tables.
     */
    public static final String TABLENAME = "SUBMIT_QUESTIONNAIRE_ANSWER_BEAN";

    /**
     * Properties of entity SubmitQuestionnaireAnswerBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is both the cursor offset added in readEntity
         * and one less than the bind index in bindValues; for example, Score has ordinal 14, is
         * read from offset + 14 and is bound at index 15. Only Idn passes true as primary key, and
         * it maps to the "_id" column.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * Properties typed int map to INTEGER NOT NULL columns, while String properties map to
         * nullable TEXT columns.
         */
        public final static Property AreaId = new Property(2, int.class, "areaId", false, "AREA_ID");
        public final static Property SqcStoreId = new Property(3, String.class, "sqcStoreId", false, "SQC_STORE_ID");
        public final static Property QuestionId = new Property(4, String.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionnaireId = new Property(5, String.class, "questionnaireId", false, "QUESTIONNAIRE_ID");
        public final static Property IsSubtraction = new Property(6, int.class, "isSubtraction", false, "IS_SUBTRACTION");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
        /**
         * ORDER is an SQL keyword, so this column works only because createTable quotes every
         * identifier; any hand-written SQL naming this column must quote it as well.
         */
        public final static Property Order = new Property(8, int.class, "order", false, "ORDER");
        public final static Property Pass = new Property(9, int.class, "pass", false, "PASS");
        public final static Property SpotCheck = new Property(10, String.class, "spotCheck", false, "SPOT_CHECK");
        public final static Property Improve = new Property(11, String.class, "improve", false, "IMPROVE");
        public final static Property Remarks = new Property(12, String.class, "remarks", false, "REMARKS");
        public final static Property Cards = new Property(13, int.class, "cards", false, "CARDS");
        public final static Property Score = new Property(14, String.class, "score", false, "SCORE");
    }


    /**
     * DaoConfig carries the database and the table metadata, and both it and the session are
     * passed through to AbstractDao.
     */
    public SubmitQuestionnaireAnswerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite reports an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column position equals its Property ordinal. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, inserting a NULL there makes SQLite assign a key larger than any it has
        // used before.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_QUESTIONNAIRE_ANSWER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"AREA_ID\" INTEGER NOT NULL ," + // 2: areaId
                "\"SQC_STORE_ID\" TEXT," + // 3: sqcStoreId
                "\"QUESTION_ID\" TEXT," + // 4: questionId
                "\"QUESTIONNAIRE_ID\" TEXT," + // 5: questionnaireId
                "\"IS_SUBTRACTION\" INTEGER NOT NULL ," + // 6: isSubtraction
                "\"STATE\" INTEGER NOT NULL ," + // 7: state
                "\"ORDER\" INTEGER NOT NULL ," + // 8: order
                "\"PASS\" INTEGER NOT NULL ," + // 9: pass
                "\"SPOT_CHECK\" TEXT," + // 10: spotCheck
                "\"IMPROVE\" TEXT," + // 11: improve
                "\"REMARKS\" TEXT," + // 12: remarks
                "\"CARDS\" INTEGER NOT NULL ," + // 13: cards
                "\"SCORE\" TEXT);"); // 14: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_QUESTIONNAIRE_ANSWER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, binding each field at its ordinal plus
     * one. clearBindings runs first so that, if the statement is reused, a value left over from an
     * earlier entity cannot remain bound where this entity holds null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitQuestionnaireAnswerBean entity) {
        stmt.clearBindings();
 
        // When idn is null, parameter 1 stays NULL and SQLite picks the key. When it is set, the
        // row is written under that exact key.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Every int field is bound unconditionally, which satisfies the NOT NULL columns; a field
        // never set is stored as 0.
        stmt.bindLong(3, entity.getAreaId());
 
        String sqcStoreId = entity.getSqcStoreId();
        if (sqcStoreId != null) {
            stmt.bindString(4, sqcStoreId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(5, questionId);
        }
 
        String questionnaireId = entity.getQuestionnaireId();
        if (questionnaireId != null) {
            stmt.bindString(6, questionnaireId);
        }
        stmt.bindLong(7, entity.getIsSubtraction());
        stmt.bindLong(8, entity.getState());
        stmt.bindLong(9, entity.getOrder());
        stmt.bindLong(10, entity.getPass());
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(11, spotCheck);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(12, improve);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(13, remarks);
        }
        stmt.bindLong(14, entity.getCards());
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(15, score);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, index for index, but on a raw Android
     * SQLiteStatement. If either overload changes alone, the stored row will depend on which
     * statement type wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitQuestionnaireAnswerBean entity) {
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getAreaId());
 
        String sqcStoreId = entity.getSqcStoreId();
        if (sqcStoreId != null) {
            stmt.bindString(4, sqcStoreId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(5, questionId);
        }
 
        String questionnaireId = entity.getQuestionnaireId();
        if (questionnaireId != null) {
            stmt.bindString(6, questionnaireId);
        }
        stmt.bindLong(7, entity.getIsSubtraction());
        stmt.bindLong(8, entity.getState());
        stmt.bindLong(9, entity.getOrder());
        stmt.bindLong(10, entity.getPass());
 
        String spotCheck = entity.getSpotCheck();
        if (spotCheck != null) {
            stmt.bindString(11, spotCheck);
        }
 
        String improve = entity.getImprove();
        if (improve != null) {
            stmt.bindString(12, improve);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(13, remarks);
        }
        stmt.bindLong(14, entity.getCards());
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(15, score);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row, starting at column offset, so this table's columns can
     * follow other columns in the same cursor; for example, with offset 3, areaId is read from
     * column 5 and score from column 17. The arguments follow the order of the bean's constructor.
     */
    @Override
    public SubmitQuestionnaireAnswerBean readEntity(Cursor cursor, int offset) {
        SubmitQuestionnaireAnswerBean entity = new SubmitQuestionnaireAnswerBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // areaId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sqcStoreId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // questionnaireId
            cursor.getInt(offset + 6), // isSubtraction
            cursor.getInt(offset + 7), // state
            cursor.getInt(offset + 8), // order
            cursor.getInt(offset + 9), // pass
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // spotCheck
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // improve
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remarks
            cursor.getInt(offset + 13), // cards
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // score
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, using the same offsets as the
     * constructing overload, so that no stale value remains.
     */
    @Override
    public void readEntity(Cursor cursor, SubmitQuestionnaireAnswerBean entity, int offset) {
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaId(cursor.getInt(offset + 2));
        entity.setSqcStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuestionnaireId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSubtraction(cursor.getInt(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setOrder(cursor.getInt(offset + 8));
        entity.setPass(cursor.getInt(offset + 9));
        entity.setSpotCheck(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImprove(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemarks(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCards(cursor.getInt(offset + 13));
        entity.setScore(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * Called after an insert with SQLite's row id. It writes that id into idn, so hasKey then
     * returns true, and the same id is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SubmitQuestionnaireAnswerBean entity, long rowId) {
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubmitQuestionnaireAnswerBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitQuestionnaireAnswerBean entity) {
        return entity.getIdn() != null;
    }

    /**
     * Returning true lets AbstractDao treat these entities as mutable, which updateKeyAfterInsert
     * and the three-argument readEntity rely on when they write into an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
