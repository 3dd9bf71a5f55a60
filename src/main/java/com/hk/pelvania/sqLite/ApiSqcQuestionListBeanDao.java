/*
 * Maps ApiSqcQuestionListBean objects to rows of the API_SQC_QUESTION_LIST_BEAN SQLite table
 * through greenDAO's AbstractDao, keyed by the auto-incremented Long idn stored in the _id column.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's 48
 * fields into statement parameters, and readKey and the readEntity overloads rebuild keys and
 * entities from cursor columns. Column position is the shared contract: Properties ordinal n, SQL
 * column n, bind index n+1 and cursor column offset+n must all name the same field, so adding or
 * reordering a field means changing every one of these places together. Two lazily built, cached
 * queries return the rows whose SQC_TAB_PAGE_ITEM_ID equals a given parent id.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.ApiSqcQuestionListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "API_SQC_QUESTION_LIST_BEAN".
*/
public class ApiSqcQuestionListBeanDao extends AbstractDao<ApiSqcQuestionListBean, Long> {

    /**
     * Table name used by the DDL below; the createTable and dropTable strings repeat it literally,
     * so a rename must be made in all three places.
     */
    public static final String TABLENAME = "API_SQC_QUESTION_LIST_BEAN";

    /**
     * Properties of entity ApiSqcQuestionListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key (the fourth argument is true) stored in the SQLite _id column; it is a
         * nullable Long so a new entity can leave it unset and get a value from AUTOINCREMENT on
         * insert.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        /**
         * A separate String column that is not the key; it may be null and is unrelated to the _id
         * primary key above.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property AreaDoneNum = new Property(2, int.class, "areaDoneNum", false, "AREA_DONE_NUM");
        public final static Property AreaId = new Property(3, int.class, "areaId", false, "AREA_ID");
        public final static Property AreaNum = new Property(4, int.class, "areaNum", false, "AREA_NUM");
        public final static Property AreaName = new Property(5, String.class, "areaName", false, "AREA_NAME");
        /**
         * Nullable Long column: null here becomes SQL NULL through bindValues and comes back as
         * null from readEntity, unlike the NOT NULL int columns around it.
         */
        public final static Property AreaScore = new Property(6, Long.class, "areaScore", false, "AREA_SCORE");
        public final static Property AreaTotal = new Property(7, int.class, "areaTotal", false, "AREA_TOTAL");
        /**
         * Column matched by both relation queries at the end of the class; for example, the
         * parameter value 5 selects every row whose SQC_TAB_PAGE_ITEM_ID is 5.
         */
        public final static Property SqcTabPageItemId = new Property(8, Long.class, "sqcTabPageItemId", false, "SQC_TAB_PAGE_ITEM_ID");
        public final static Property ExamId = new Property(9, String.class, "examId", false, "EXAM_ID");
        public final static Property StoreId = new Property(10, String.class, "storeId", false, "STORE_ID");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Audit = new Property(12, String.class, "audit", false, "AUDIT");
        public final static Property Cards = new Property(13, int.class, "cards", false, "CARDS");
        public final static Property CategoryId = new Property(14, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CreateBy = new Property(15, String.class, "createBy", false, "CREATE_BY");
        public final static Property Cryogenic = new Property(16, int.class, "cryogenic", false, "CRYOGENIC");
        public final static Property EffectTime = new Property(17, String.class, "effectTime", false, "EFFECT_TIME");
        public final static Property ExamType = new Property(18, int.class, "examType", false, "EXAM_TYPE");
        public final static Property Expired = new Property(19, int.class, "expired", false, "EXPIRED");
        public final static Property HecCertificate = new Property(20, int.class, "hecCertificate", false, "HEC_CERTIFICATE");
        public final static Property IsSubtraction = new Property(21, int.class, "isSubtraction", false, "IS_SUBTRACTION");
        public final static Property IsUpload = new Property(22, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property IsUploadNo = new Property(23, int.class, "isUploadNo", false, "IS_UPLOAD_NO");
        public final static Property IsWrong = new Property(24, String.class, "isWrong", false, "IS_WRONG");
        public final static Property ItemId = new Property(25, String.class, "itemId", false, "ITEM_ID");
        public final static Property ItemTypeName = new Property(26, String.class, "itemTypeName", false, "ITEM_TYPE_NAME");
        public final static Property LastModifiedBy = new Property(27, String.class, "lastModifiedBy", false, "LAST_MODIFIED_BY");
        public final static Property LastModifiedTime = new Property(28, String.class, "lastModifiedTime", false, "LAST_MODIFIED_TIME");
        public final static Property LayoutFlag = new Property(29, int.class, "layoutFlag", false, "LAYOUT_FLAG");
        public final static Property Memo = new Property(30, String.class, "memo", false, "MEMO");
        public final static Property OptionVal = new Property(31, String.class, "optionVal", false, "OPTION_VAL");
        /**
         * ORDER is an SQL keyword, which is why every column name in createTable is wrapped in
         * double quotes; unquoted, this column would break the CREATE TABLE statement.
         */
        public final static Property Order = new Property(32, int.class, "order", false, "ORDER");
        public final static Property PIsDeleted = new Property(33, String.class, "pIsDeleted", false, "P_IS_DELETED");
        public final static Property PcreateTime = new Property(34, String.class, "pcreateTime", false, "PCREATE_TIME");
        public final static Property Pid = new Property(35, String.class, "pid", false, "PID");
        public final static Property PquestionId = new Property(36, String.class, "pquestionId", false, "PQUESTION_ID");
        public final static Property Psort = new Property(37, int.class, "psort", false, "PSORT");
        public final static Property PupdateTime = new Property(38, String.class, "pupdateTime", false, "PUPDATE_TIME");
        public final static Property QuestionId = new Property(39, String.class, "questionId", false, "QUESTION_ID");
        public final static Property Remarks = new Property(40, String.class, "remarks", false, "REMARKS");
        public final static Property Score = new Property(41, String.class, "score", false, "SCORE");
        public final static Property Evaluation = new Property(42, String.class, "evaluation", false, "EVALUATION");
        public final static Property Sn = new Property(43, String.class, "sn", false, "SN");
        public final static Property SubCategory = new Property(44, String.class, "subCategory", false, "SUB_CATEGORY");
        public final static Property Title = new Property(45, String.class, "title", false, "TITLE");
        /**
         * Declared boolean but stored in an INTEGER column as 1 or 0; bindValues writes it that
         * way and readEntity turns any non-zero value back into true.
         */
        public final static Property IsShow = new Property(46, boolean.class, "isShow", false, "IS_SHOW");
        /**
         * The entity holds a List<String> here, but the column type is String because
         * imgListConverter turns the list into a single TEXT value on write and back into a list
         * on read.
         */
        public final static Property ImgList = new Property(47, String.class, "imgList", false, "IMG_LIST");
    }

    /**
     * One converter instance shared by both bindValues overloads and both readEntity overloads, so
     * a list written with it is read back through the same conversion.
     */
    private final StringConverter imgListConverter = new StringConverter();
    /**
     * Cached compiled queries for the two relation lookups; each stays null until its method first
     * runs, then is built once and reused.
     */
    private Query<ApiSqcQuestionListBean> apiSqcQuestionAreaListBean_QuestionListQuery;
    private Query<ApiSqcQuestionListBean> sqcTabPageItemBean_ApiSqcQuestionListQuery;
    /**
     * Session handed to every entity in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attachEntity will pass null to each entity's
     * __setDaoSession.
     */
    public ApiSqcQuestionListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is kept in this subclass as well because attachEntity needs it to hand to each
     * entity.
     */
    public ApiSqcQuestionListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, since bindValues and
        // readEntity address columns by position. Every int and boolean field is NOT NULL, and
        // every String or Long field is nullable, which is why only the latter get null checks
        // when binding and reading.
        db.execSQL("CREATE TABLE " + constraint + "\"API_SQC_QUESTION_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"AREA_DONE_NUM\" INTEGER NOT NULL ," + // 2: areaDoneNum
                "\"AREA_ID\" INTEGER NOT NULL ," + // 3: areaId
                "\"AREA_NUM\" INTEGER NOT NULL ," + // 4: areaNum
                "\"AREA_NAME\" TEXT," + // 5: areaName
                "\"AREA_SCORE\" INTEGER," + // 6: areaScore
                "\"AREA_TOTAL\" INTEGER NOT NULL ," + // 7: areaTotal
                "\"SQC_TAB_PAGE_ITEM_ID\" INTEGER," + // 8: sqcTabPageItemId
                "\"EXAM_ID\" TEXT," + // 9: examId
                "\"STORE_ID\" TEXT," + // 10: storeId
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"AUDIT\" TEXT," + // 12: audit
                "\"CARDS\" INTEGER NOT NULL ," + // 13: cards
                "\"CATEGORY_ID\" TEXT," + // 14: categoryId
                "\"CREATE_BY\" TEXT," + // 15: createBy
                "\"CRYOGENIC\" INTEGER NOT NULL ," + // 16: cryogenic
                "\"EFFECT_TIME\" TEXT," + // 17: effectTime
                "\"EXAM_TYPE\" INTEGER NOT NULL ," + // 18: examType
                "\"EXPIRED\" INTEGER NOT NULL ," + // 19: expired
                "\"HEC_CERTIFICATE\" INTEGER NOT NULL ," + // 20: hecCertificate
                "\"IS_SUBTRACTION\" INTEGER NOT NULL ," + // 21: isSubtraction
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 22: isUpload
                "\"IS_UPLOAD_NO\" INTEGER NOT NULL ," + // 23: isUploadNo
                "\"IS_WRONG\" TEXT," + // 24: isWrong
                "\"ITEM_ID\" TEXT," + // 25: itemId
                "\"ITEM_TYPE_NAME\" TEXT," + // 26: itemTypeName
                "\"LAST_MODIFIED_BY\" TEXT," + // 27: lastModifiedBy
                "\"LAST_MODIFIED_TIME\" TEXT," + // 28: lastModifiedTime
                "\"LAYOUT_FLAG\" INTEGER NOT NULL ," + // 29: layoutFlag
                "\"MEMO\" TEXT," + // 30: memo
                "\"OPTION_VAL\" TEXT," + // 31: optionVal
                "\"ORDER\" INTEGER NOT NULL ," + // 32: order
                "\"P_IS_DELETED\" TEXT," + // 33: pIsDeleted
                "\"PCREATE_TIME\" TEXT," + // 34: pcreateTime
                "\"PID\" TEXT," + // 35: pid
                "\"PQUESTION_ID\" TEXT," + // 36: pquestionId
                "\"PSORT\" INTEGER NOT NULL ," + // 37: psort
                "\"PUPDATE_TIME\" TEXT," + // 38: pupdateTime
                "\"QUESTION_ID\" TEXT," + // 39: questionId
                "\"REMARKS\" TEXT," + // 40: remarks
                "\"SCORE\" TEXT," + // 41: score
                "\"EVALUATION\" TEXT," + // 42: evaluation
                "\"SN\" TEXT," + // 43: sn
                "\"SUB_CATEGORY\" TEXT," + // 44: subCategory
                "\"TITLE\" TEXT," + // 45: title
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 46: isShow
                "\"IMG_LIST\" TEXT);"); // 47: imgList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"API_SQC_QUESTION_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Used for greenDAO's Database abstraction; its mapping must stay identical to the
     * SQLiteStatement overload below, since either may be used to write the same entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ApiSqcQuestionListBean entity) {
        // Clears parameters left from a previous entity when the statement is reused; without
        // this, a null field would keep the last entity's value instead of becoming NULL, because
        // null fields are simply not bound.
        stmt.clearBindings();
 
        // Bind index is the property ordinal plus one (idn, ordinal 0, goes to parameter 1). A
        // null idn leaves parameter 1 unbound, so SQLite inserts NULL and AUTOINCREMENT assigns
        // the next key.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Primitive fields cannot be null, so they are always bound, which keeps the NOT NULL
        // constraints in createTable satisfied.
        stmt.bindLong(3, entity.getAreaDoneNum());
        stmt.bindLong(4, entity.getAreaId());
        stmt.bindLong(5, entity.getAreaNum());
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(6, areaName);
        }
 
        // Example of the ordinal-plus-one rule for a nullable Long: areaScore has ordinal 6, so it
        // goes to parameter 7, or stays NULL when unset.
        Long areaScore = entity.getAreaScore();
        if (areaScore != null) {
            stmt.bindLong(7, areaScore);
        }
        stmt.bindLong(8, entity.getAreaTotal());
 
        // Ordinal 8, parameter 9: this is the column the relation queries filter on, and a null
        // value here leaves the row matched by neither of them for any parent id.
        Long sqcTabPageItemId = entity.getSqcTabPageItemId();
        if (sqcTabPageItemId != null) {
            stmt.bindLong(9, sqcTabPageItemId);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(10, examId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(11, storeId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String audit = entity.getAudit();
        if (audit != null) {
            stmt.bindString(13, audit);
        }
        stmt.bindLong(14, entity.getCards());
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(15, categoryId);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(16, createBy);
        }
        stmt.bindLong(17, entity.getCryogenic());
 
        String effectTime = entity.getEffectTime();
        if (effectTime != null) {
            stmt.bindString(18, effectTime);
        }
        stmt.bindLong(19, entity.getExamType());
        stmt.bindLong(20, entity.getExpired());
        stmt.bindLong(21, entity.getHecCertificate());
        stmt.bindLong(22, entity.getIsSubtraction());
        stmt.bindLong(23, entity.getIsUpload());
        stmt.bindLong(24, entity.getIsUploadNo());
 
        String isWrong = entity.getIsWrong();
        if (isWrong != null) {
            stmt.bindString(25, isWrong);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(26, itemId);
        }
 
        String itemTypeName = entity.getItemTypeName();
        if (itemTypeName != null) {
            stmt.bindString(27, itemTypeName);
        }
 
        String lastModifiedBy = entity.getLastModifiedBy();
        if (lastModifiedBy != null) {
            stmt.bindString(28, lastModifiedBy);
        }
 
        String lastModifiedTime = entity.getLastModifiedTime();
        if (lastModifiedTime != null) {
            stmt.bindString(29, lastModifiedTime);
        }
        stmt.bindLong(30, entity.getLayoutFlag());
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(31, memo);
        }
 
        String optionVal = entity.getOptionVal();
        if (optionVal != null) {
            stmt.bindString(32, optionVal);
        }
        stmt.bindLong(33, entity.getOrder());
 
        String pIsDeleted = entity.getPIsDeleted();
        if (pIsDeleted != null) {
            stmt.bindString(34, pIsDeleted);
        }
 
        String pcreateTime = entity.getPcreateTime();
        if (pcreateTime != null) {
            stmt.bindString(35, pcreateTime);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(36, pid);
        }
 
        String pquestionId = entity.getPquestionId();
        if (pquestionId != null) {
            stmt.bindString(37, pquestionId);
        }
        stmt.bindLong(38, entity.getPsort());
 
        String pupdateTime = entity.getPupdateTime();
        if (pupdateTime != null) {
            stmt.bindString(39, pupdateTime);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(40, questionId);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(41, remarks);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(42, score);
        }
 
        String evaluation = entity.getEvaluation();
        if (evaluation != null) {
            stmt.bindString(43, evaluation);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(44, sn);
        }
 
        String subCategory = entity.getSubCategory();
        if (subCategory != null) {
            stmt.bindString(45, subCategory);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(46, title);
        }
        // Booleans are stored as 1L or 0L because the column is INTEGER; readEntity reverses this
        // with getShort(...) != 0.
        stmt.bindLong(47, entity.getIsShow() ? 1L: 0L);
 
        // A null list leaves parameter 48 as NULL; only a non-null list is passed through the
        // converter, so the converter never sees null on this path.
        List<String> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(48, imgListConverter.convertToDatabaseValue(imgList));
        }
    }

    /**
     * Android's SQLiteStatement variant; it binds exactly the same 48 values to the same indices
     * as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ApiSqcQuestionListBean entity) {
        // Same reason as in the other overload: skipped null fields must become NULL rather than
        // keep the previous entity's bindings.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getAreaDoneNum());
        stmt.bindLong(4, entity.getAreaId());
        stmt.bindLong(5, entity.getAreaNum());
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(6, areaName);
        }
 
        Long areaScore = entity.getAreaScore();
        if (areaScore != null) {
            stmt.bindLong(7, areaScore);
        }
        stmt.bindLong(8, entity.getAreaTotal());
 
        Long sqcTabPageItemId = entity.getSqcTabPageItemId();
        if (sqcTabPageItemId != null) {
            stmt.bindLong(9, sqcTabPageItemId);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(10, examId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(11, storeId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String audit = entity.getAudit();
        if (audit != null) {
            stmt.bindString(13, audit);
        }
        stmt.bindLong(14, entity.getCards());
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(15, categoryId);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(16, createBy);
        }
        stmt.bindLong(17, entity.getCryogenic());
 
        String effectTime = entity.getEffectTime();
        if (effectTime != null) {
            stmt.bindString(18, effectTime);
        }
        stmt.bindLong(19, entity.getExamType());
        stmt.bindLong(20, entity.getExpired());
        stmt.bindLong(21, entity.getHecCertificate());
        stmt.bindLong(22, entity.getIsSubtraction());
        stmt.bindLong(23, entity.getIsUpload());
        stmt.bindLong(24, entity.getIsUploadNo());
 
        String isWrong = entity.getIsWrong();
        if (isWrong != null) {
            stmt.bindString(25, isWrong);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(26, itemId);
        }
 
        String itemTypeName = entity.getItemTypeName();
        if (itemTypeName != null) {
            stmt.bindString(27, itemTypeName);
        }
 
        String lastModifiedBy = entity.getLastModifiedBy();
        if (lastModifiedBy != null) {
            stmt.bindString(28, lastModifiedBy);
        }
 
        String lastModifiedTime = entity.getLastModifiedTime();
        if (lastModifiedTime != null) {
            stmt.bindString(29, lastModifiedTime);
        }
        stmt.bindLong(30, entity.getLayoutFlag());
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(31, memo);
        }
 
        String optionVal = entity.getOptionVal();
        if (optionVal != null) {
            stmt.bindString(32, optionVal);
        }
        stmt.bindLong(33, entity.getOrder());
 
        String pIsDeleted = entity.getPIsDeleted();
        if (pIsDeleted != null) {
            stmt.bindString(34, pIsDeleted);
        }
 
        String pcreateTime = entity.getPcreateTime();
        if (pcreateTime != null) {
            stmt.bindString(35, pcreateTime);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(36, pid);
        }
 
        String pquestionId = entity.getPquestionId();
        if (pquestionId != null) {
            stmt.bindString(37, pquestionId);
        }
        stmt.bindLong(38, entity.getPsort());
 
        String pupdateTime = entity.getPupdateTime();
        if (pupdateTime != null) {
            stmt.bindString(39, pupdateTime);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(40, questionId);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(41, remarks);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(42, score);
        }
 
        String evaluation = entity.getEvaluation();
        if (evaluation != null) {
            stmt.bindString(43, evaluation);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(44, sn);
        }
 
        String subCategory = entity.getSubCategory();
        if (subCategory != null) {
            stmt.bindString(45, subCategory);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(46, title);
        }
        // Same 1/0 encoding as in the other overload, so rows written through either statement
        // type read back alike.
        stmt.bindLong(47, entity.getIsShow() ? 1L: 0L);
 
        // Same null rule: a null list becomes a NULL column, which readEntity turns back into a
        // null list.
        List<String> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(48, imgListConverter.convertToDatabaseValue(imgList));
        }
    }

    /**
     * Runs when the base class attaches an entity; the base call comes first, then the entity
     * receives this DAO's session.
     */
    @Override
    protected final void attachEntity(ApiSqcQuestionListBean entity) {
        super.attachEntity(entity);
        // Passes the stored session, which is null if the DAO was built with the one-argument
        // constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL _id yields null instead of the 0
        // that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApiSqcQuestionListBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match the column
        // order; cursor column offset+n feeds the field with ordinal n. Nullable columns are
        // checked with isNull so they give null rather than 0 or an empty value.
        ApiSqcQuestionListBean entity = new ApiSqcQuestionListBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // areaDoneNum
            cursor.getInt(offset + 3), // areaId
            cursor.getInt(offset + 4), // areaNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // areaScore
            cursor.getInt(offset + 7), // areaTotal
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // sqcTabPageItemId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // examId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // storeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // audit
            cursor.getInt(offset + 13), // cards
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // categoryId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // createBy
            cursor.getInt(offset + 16), // cryogenic
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // effectTime
            cursor.getInt(offset + 18), // examType
            cursor.getInt(offset + 19), // expired
            cursor.getInt(offset + 20), // hecCertificate
            cursor.getInt(offset + 21), // isSubtraction
            cursor.getInt(offset + 22), // isUpload
            cursor.getInt(offset + 23), // isUploadNo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // isWrong
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // itemId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // itemTypeName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // lastModifiedBy
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // lastModifiedTime
            cursor.getInt(offset + 29), // layoutFlag
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // memo
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // optionVal
            cursor.getInt(offset + 32), // order
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // pIsDeleted
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // pcreateTime
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // pid
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // pquestionId
            cursor.getInt(offset + 37), // psort
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // pupdateTime
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // questionId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // remarks
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // score
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // evaluation
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // sn
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // subCategory
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // title
            cursor.getShort(offset + 46) != 0, // isShow
            cursor.isNull(offset + 47) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 47)) // imgList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApiSqcQuestionListBean entity, int offset) {
        // Refills an existing entity instead of making a new one, reading the same columns as the
        // constructor-based readEntity; offset lets the columns start later in a wider cursor row,
        // e.g. offset 10 reads _id from cursor column 10.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL int columns are read without an isNull check, since createTable guarantees a
        // value is present.
        entity.setAreaDoneNum(cursor.getInt(offset + 2));
        entity.setAreaId(cursor.getInt(offset + 3));
        entity.setAreaNum(cursor.getInt(offset + 4));
        entity.setAreaName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAreaScore(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAreaTotal(cursor.getInt(offset + 7));
        entity.setSqcTabPageItemId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setExamId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStoreId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAudit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCards(cursor.getInt(offset + 13));
        entity.setCategoryId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateBy(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCryogenic(cursor.getInt(offset + 16));
        entity.setEffectTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExamType(cursor.getInt(offset + 18));
        entity.setExpired(cursor.getInt(offset + 19));
        entity.setHecCertificate(cursor.getInt(offset + 20));
        entity.setIsSubtraction(cursor.getInt(offset + 21));
        entity.setIsUpload(cursor.getInt(offset + 22));
        entity.setIsUploadNo(cursor.getInt(offset + 23));
        entity.setIsWrong(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setItemId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setItemTypeName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLastModifiedBy(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLastModifiedTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLayoutFlag(cursor.getInt(offset + 29));
        entity.setMemo(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOptionVal(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOrder(cursor.getInt(offset + 32));
        entity.setPIsDeleted(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPcreateTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPid(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPquestionId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPsort(cursor.getInt(offset + 37));
        entity.setPupdateTime(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setQuestionId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setRemarks(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setScore(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setEvaluation(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSn(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSubCategory(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setTitle(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // Any non-zero stored value becomes true; bindValues only ever writes 1 or 0.
        entity.setIsShow(cursor.getShort(offset + 46) != 0);
        // A NULL column sets the list to null without calling the converter; otherwise the stored
        // string is turned back into a list.
        entity.setImgList(cursor.isNull(offset + 47) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 47)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ApiSqcQuestionListBean entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity, so an entity inserted with
        // a null idn holds its new key afterwards; for example, rowId 17 sets idn to 17 and
        // returns 17.
        entity.setIdn(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApiSqcQuestionListBean entity) {
        // Returns null for a null entity as well as for an entity whose idn is still unset.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ApiSqcQuestionListBean entity) {
        // Unlike getKey, there is no null check, so the entity must be non-null here.
        return entity.getIdn() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table rather than only
        // insert them.
        return true;
    }
    
    /** Internal query to resolve the "questionList" to-many relationship of ApiSqcQuestionAreaListBean. */
    public List<ApiSqcQuestionListBean> _queryApiSqcQuestionAreaListBean_QuestionList(Long sqcTabPageItemId) {
        // The lock on this DAO lets only one thread build and store the cached query; later calls
        // skip the build and reuse it.
        synchronized (this) {
            if (apiSqcQuestionAreaListBean_QuestionListQuery == null) {
                QueryBuilder<ApiSqcQuestionListBean> queryBuilder = queryBuilder();
                // eq(null) is a placeholder for parameter 0; the real parent id is set on each
                // call by setParameter below.
                queryBuilder.where(Properties.SqcTabPageItemId.eq(null));
                apiSqcQuestionAreaListBean_QuestionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb the same query running on another thread.
        Query<ApiSqcQuestionListBean> query = apiSqcQuestionAreaListBean_QuestionListQuery.forCurrentThread();
        // Parameter 0 is the one created by the single where clause above; a null id is passed as
        // the parameter value as is.
        query.setParameter(0, sqcTabPageItemId);
        // Runs the query and returns the matching rows as a list; with no matching rows the list
        // is empty.
        return query.list();
    }

    /** Internal query to resolve the "apiSqcQuestionList" to-many relationship of SqcTabPageItemBean. */
    public List<ApiSqcQuestionListBean> _querySqcTabPageItemBean_ApiSqcQuestionList(Long sqcTabPageItemId) {
        // Builds and caches a second query with the same SQC_TAB_PAGE_ITEM_ID condition as the one
        // above, kept in its own field and lazily built once under the same lock.
        synchronized (this) {
            if (sqcTabPageItemBean_ApiSqcQuestionListQuery == null) {
                QueryBuilder<ApiSqcQuestionListBean> queryBuilder = queryBuilder();
                // The same placeholder pattern: the null here is replaced by the sqcTabPageItemId
                // argument before each run.
                queryBuilder.where(Properties.SqcTabPageItemId.eq(null));
                sqcTabPageItemBean_ApiSqcQuestionListQuery = queryBuilder.build();
            }
        }
        // A per-thread instance again, so concurrent callers with different parent ids each run
        // with their own parameter value.
        Query<ApiSqcQuestionListBean> query = sqcTabPageItemBean_ApiSqcQuestionListQuery.forCurrentThread();
        query.setParameter(0, sqcTabPageItemId);
        return query.list();
    }

}
