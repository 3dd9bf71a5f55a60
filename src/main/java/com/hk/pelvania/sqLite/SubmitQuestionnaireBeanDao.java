/*
 * Maps SubmitQuestionnaireBean objects to rows of the SUBMIT_QUESTIONNAIRE_BEAN SQLite table for
 * greenDAO's AbstractDao, which runs the actual inserts, queries and updates. Properties, the
 * CREATE TABLE statement, both bindValues methods and both readEntity methods all walk the same 23
 * columns in the same order. Column ordinal n is statement parameter n+1 on write and cursor
 * column offset+n on read. The row key is idn, stored in "_id" and written back into the entity
 * after an insert. Adding, removing or reordering a column means changing all six places together,
 * or values land in the wrong fields.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.SubmitQuestionnaireBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type and matches Idn, the only property flagged as primary
 * key.
 */
public class SubmitQuestionnaireBeanDao extends AbstractDao<SubmitQuestionnaireBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, which repeat it as a
     * literal rather than using this constant.
     */
    public static final String TABLENAME = "SUBMIT_QUESTIONNAIRE_BEAN";

    /**
     * Properties of entity SubmitQuestionnaireBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary key stored in "_id". It is a nullable
         * Long so that a new entity can carry no key and let SQLite assign one.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        /**
         * Despite its name, Id is an ordinary nullable TEXT column and not the row key; lookups by
         * key go through Idn.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * Properties declared as int map to INTEGER NOT NULL columns and are always bound, so they
         * can never be stored as NULL. The same holds for State and IsNewStore.
         */
        public final static Property LayoutFlag = new Property(2, int.class, "layoutFlag", false, "LAYOUT_FLAG");
        public final static Property ExamId = new Property(3, String.class, "examId", false, "EXAM_ID");
        public final static Property StoreId = new Property(4, String.class, "storeId", false, "STORE_ID");
        public final static Property ScoreId = new Property(5, String.class, "scoreId", false, "SCORE_ID");
        /**
         * The column name S_QCORGAN_ID comes from splitting the property name sQCOrganId at its
         * capitals, so queries must use this exact spelling.
         */
        public final static Property SQCOrganId = new Property(6, String.class, "sQCOrganId", false, "S_QCORGAN_ID");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
        public final static Property Supervisor = new Property(8, String.class, "supervisor", false, "SUPERVISOR");
        public final static Property SubmissionTime = new Property(9, String.class, "submissionTime", false, "SUBMISSION_TIME");
        public final static Property DownloadTime = new Property(10, String.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property EnterShop = new Property(11, String.class, "enterShop", false, "ENTER_SHOP");
        public final static Property OtherInstructions = new Property(12, String.class, "otherInstructions", false, "OTHER_INSTRUCTIONS");
        public final static Property Remarks = new Property(13, String.class, "remarks", false, "REMARKS");
        public final static Property OutShop = new Property(14, String.class, "outShop", false, "OUT_SHOP");

        /**
         * Ordinal 15 must stay equal to the parameter index minus one in bindValues (16) and to
         * the cursor offset in readEntity (offset + 15).
         */
        public final static Property IsNewStore = new Property(15, int.class, "isNewStore", false, "IS_NEW_STORE");
        public final static Property StoreName = new Property(16, String.class, "storeName", false, "STORE_NAME");
        public final static Property ToBearName = new Property(17, String.class, "toBearName", false, "TO_BEAR_NAME");
        public final static Property StoreAddress = new Property(18, String.class, "storeAddress", false, "STORE_ADDRESS");
        public final static Property CheckTime = new Property(19, String.class, "checkTime", false, "CHECK_TIME");
        public final static Property Manual = new Property(20, String.class, "manual", false, "MANUAL");

        /**
         * The last two ordinals, 21 and 22, end the column list. A new column would take ordinal
         * 23, parameter 24 and cursor offset + 23.
         */
        public final static Property LastDateStr = new Property(21, String.class, "lastDateStr", false, "LAST_DATE_STR");
        public final static Property UploadPicture = new Property(22, String.class, "uploadPicture", false, "UPLOAD_PICTURE");


    }


    /**
     * Creates the DAO without a session, for use outside a DaoSession.
     */
    public SubmitQuestionnaireBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Creates the DAO attached to a DaoSession, whose shared configuration the base class uses.
     */
    public SubmitQuestionnaireBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call can run on every start without failing. An existing table
        // is left as it is, so new columns do not reach it this way.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the rowid of a deleted row, so an idn value is
        // never handed to a second record.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_QUESTIONNAIRE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"LAYOUT_FLAG\" INTEGER NOT NULL ," + // 2: layoutFlag
                "\"EXAM_ID\" TEXT," + // 3: examId
                "\"STORE_ID\" TEXT," + // 4: storeId
                "\"SCORE_ID\" TEXT," + // 5: scoreId
                "\"S_QCORGAN_ID\" TEXT," + // 6: sQCOrganId
                "\"STATE\" INTEGER NOT NULL ," + // 7: state
                "\"SUPERVISOR\" TEXT," + // 8: supervisor
                "\"SUBMISSION_TIME\" TEXT," + // 9: submissionTime
                "\"DOWNLOAD_TIME\" TEXT," + // 10: downloadTime
                "\"ENTER_SHOP\" TEXT," + // 11: enterShop
                "\"OTHER_INSTRUCTIONS\" TEXT," + // 12: otherInstructions
                "\"REMARKS\" TEXT," + // 13: remarks
                "\"OUT_SHOP\" TEXT," + // 14: outShop
                "\"IS_NEW_STORE\" INTEGER NOT NULL ," + // 15: isNewStore
                "\"STORE_NAME\" TEXT," + // 16: storeName
                "\"TO_BEAR_NAME\" TEXT," + // 17: toBearName
                "\"STORE_ADDRESS\" TEXT," + // 18: storeAddress
                "\"CHECK_TIME\" TEXT," + // 19: checkTime
                "\"MANUAL\" TEXT," + // 20: manual
                "\"LAST_DATE_STR\" TEXT," + // 21: lastDateStr
                "\"UPLOAD_PICTURE\" TEXT);"); // 22: uploadPicture
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_QUESTIONNAIRE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitQuestionnaireBean entity) {
        // The statement is reused across entities, and a null field is stored by skipping its
        // bind. Clearing first resets every parameter to NULL, so a null field cannot inherit the
        // previous entity's value.
        stmt.clearBindings();

        // When idn is null, parameter 1 stays NULL and SQLite picks a new rowid on insert. When it
        // is set, that key is written as given.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // The int is widened to long for bindLong; 0 is stored as 0, not NULL.
        stmt.bindLong(3, entity.getLayoutFlag());

        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(4, examId);
        }

        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }

        String scoreId = entity.getScoreId();
        if (scoreId != null) {
            stmt.bindString(6, scoreId);
        }

        String sQCOrganId = entity.getSQCOrganId();
        if (sQCOrganId != null) {
            stmt.bindString(7, sQCOrganId);
        }
        // state is always bound, matching the NOT NULL constraint on STATE.
        stmt.bindLong(8, entity.getState());

        String supervisor = entity.getSupervisor();
        if (supervisor != null) {
            stmt.bindString(9, supervisor);
        }

        String submissionTime = entity.getSubmissionTime();
        if (submissionTime != null) {
            stmt.bindString(10, submissionTime);
        }

        String downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(11, downloadTime);
        }

        String enterShop = entity.getEnterShop();
        if (enterShop != null) {
            stmt.bindString(12, enterShop);
        }

        String otherInstructions = entity.getOtherInstructions();
        if (otherInstructions != null) {
            stmt.bindString(13, otherInstructions);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(14, remarks);
        }

        String outShop = entity.getOutShop();
        if (outShop != null) {
            stmt.bindString(15, outShop);
        }
        // isNewStore is bound at parameter 16, one past its ordinal 15, like every column here.
        stmt.bindLong(16, entity.getIsNewStore());

        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(17, storeName);
        }

        String toBearName = entity.getToBearName();
        if (toBearName != null) {
            stmt.bindString(18, toBearName);
        }

        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(19, storeAddress);
        }

        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(20, checkTime);
        }

        String manual = entity.getManual();
        if (manual != null) {
            stmt.bindString(21, manual);
        }

        String lastDateStr = entity.getLastDateStr();
        if (lastDateStr != null) {
            stmt.bindString(22, lastDateStr);
        }

        String uploadPicture = entity.getUploadPicture();
        if (uploadPicture != null) {
            // Parameter 23 is the last one and matches the 23 columns of the CREATE TABLE, so no
            // parameter is left unbound except by null.
            stmt.bindString(23, uploadPicture);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitQuestionnaireBean entity) {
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

        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(4, examId);
        }

        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }

        String scoreId = entity.getScoreId();
        if (scoreId != null) {
            stmt.bindString(6, scoreId);
        }

        String sQCOrganId = entity.getSQCOrganId();
        if (sQCOrganId != null) {
            stmt.bindString(7, sQCOrganId);
        }
        stmt.bindLong(8, entity.getState());

        String supervisor = entity.getSupervisor();
        if (supervisor != null) {
            stmt.bindString(9, supervisor);
        }

        String submissionTime = entity.getSubmissionTime();
        if (submissionTime != null) {
            stmt.bindString(10, submissionTime);
        }

        String downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(11, downloadTime);
        }

        String enterShop = entity.getEnterShop();
        if (enterShop != null) {
            stmt.bindString(12, enterShop);
        }

        String otherInstructions = entity.getOtherInstructions();
        if (otherInstructions != null) {
            stmt.bindString(13, otherInstructions);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(14, remarks);
        }

        String outShop = entity.getOutShop();
        if (outShop != null) {
            stmt.bindString(15, outShop);
        }
        stmt.bindLong(16, entity.getIsNewStore());

        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(17, storeName);
        }

        String toBearName = entity.getToBearName();
        if (toBearName != null) {
            stmt.bindString(18, toBearName);
        }

        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(19, storeAddress);
        }

        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(20, checkTime);
        }

        String manual = entity.getManual();
        if (manual != null) {
            stmt.bindString(21, manual);
        }

        String lastDateStr = entity.getLastDateStr();
        if (lastDateStr != null) {
            stmt.bindString(22, lastDateStr);
        }

        String uploadPicture = entity.getUploadPicture();
        if (uploadPicture != null) {
            stmt.bindString(23, uploadPicture);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, returning null when the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SubmitQuestionnaireBean readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor row. With offset
        // 5, idn comes from column 5 and uploadPicture from column 27. The arguments must follow
        // the bean constructor's parameter order exactly, since most of them are Strings and a
        // swap would still compile.
        SubmitQuestionnaireBean entity = new SubmitQuestionnaireBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.getInt(offset + 2), // layoutFlag
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // examId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scoreId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sQCOrganId
                cursor.getInt(offset + 7), // state
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // supervisor
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // submissionTime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // downloadTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // enterShop
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // otherInstructions
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remarks
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // outShop
                cursor.getInt(offset + 15), // isNewStore
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // storeName
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // toBearName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // storeAddress
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // checkTime
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // manual
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastDateStr
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // uploadPicture

        );
        // Returns a new object on each call.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SubmitQuestionnaireBean entity, int offset) {
        // Refills an existing entity in place, overwriting every field, including with null where
        // the column is NULL. Use this to refresh an object instead of building a new one.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLayoutFlag(cursor.getInt(offset + 2));
        entity.setExamId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScoreId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSQCOrganId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setSupervisor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubmissionTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEnterShop(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOtherInstructions(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemarks(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOutShop(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsNewStore(cursor.getInt(offset + 15));
        entity.setStoreName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setToBearName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStoreAddress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCheckTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setManual(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLastDateStr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUploadPicture(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SubmitQuestionnaireBean entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's key, so the same object can later be
        // updated or deleted by key.
        entity.setIdn(rowId);
        // The returned key is what the base class uses as the identity of the inserted entity.
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SubmitQuestionnaireBean entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SubmitQuestionnaireBean entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // entity. An entity that is saved but not read back with its key reports false.
        return entity.getIdn() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations on this entity type through the base class.
        return true;
    }

}
