/*
 * Registers every DAO class of the schema, creates or drops all of their tables, and hands out
 * DaoSession objects built from the registered configs. The constructor calls registerDaoClass
 * once per DAO. That fills the inherited daoConfigMap, which both newSession methods pass to
 * DaoSession, so a DAO missing from that list cannot be reached from a session even if its table
 * exists. The nested helpers tie table creation and upgrade to the open-helper callbacks, keyed on
 * SCHEMA_VERSION.
 */
package com.hk.pelvania.sqLite;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs that DaoSession names.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper: raising it makes an existing database run onUpgrade on its next
     * open, which for DevOpenHelper drops and recreates every table listed below.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Adding an entity means adding its DAO here, in dropAllTables and in the constructor's
        // registerDaoClass list, so that the three lists stay in step.
        ApiSqcQuestionAreaListBeanDao.createTable(db, ifNotExists);
        ApiSqcQuestionListBeanDao.createTable(db, ifNotExists);
        BurPointBeanDao.createTable(db, ifNotExists);
        SQCOrganBeanDao.createTable(db, ifNotExists);
        SqcQuestionOptionListBeanDao.createTable(db, ifNotExists);
        SqcTabPageItemBeanDao.createTable(db, ifNotExists);
        SubmitQuestionnaireAnswerBeanDao.createTable(db, ifNotExists);
        SubmitQuestionnaireBeanDao.createTable(db, ifNotExists);
        SubmitQuestionOptionBeanDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        VideoBeanDao.createTable(db, ifNotExists);
        InspectionBeanDao.createTable(db, ifNotExists);
        InspectionSecondBeanDao.createTable(db, ifNotExists);
        ManagerReplyBeanDao.createTable(db, ifNotExists);
        ManagerReplySecondBeanDao.createTable(db, ifNotExists);
        SubmitRecordStoreBeanDao.createTable(db, ifNotExists);
        SubmitRecordStoreCheckBeanDao.createTable(db, ifNotExists);
        SubmitReplyRecordStoreBeanDao.createTable(db, ifNotExists);
        SubmitReplyRecordStoreChechBeanDao.createTable(db, ifNotExists);
        TroubleSpotsStoreBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table missing from an older database is skipped instead of
        // aborting the remaining drops.
        ApiSqcQuestionAreaListBeanDao.dropTable(db, ifExists);
        ApiSqcQuestionListBeanDao.dropTable(db, ifExists);
        BurPointBeanDao.dropTable(db, ifExists);
        SQCOrganBeanDao.dropTable(db, ifExists);
        SqcQuestionOptionListBeanDao.dropTable(db, ifExists);
        SqcTabPageItemBeanDao.dropTable(db, ifExists);
        SubmitQuestionnaireAnswerBeanDao.dropTable(db, ifExists);
        SubmitQuestionnaireBeanDao.dropTable(db, ifExists);
        SubmitQuestionOptionBeanDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        VideoBeanDao.dropTable(db, ifExists);
        InspectionBeanDao.dropTable(db, ifExists);
        InspectionSecondBeanDao.dropTable(db, ifExists);
        ManagerReplyBeanDao.dropTable(db, ifExists);
        ManagerReplySecondBeanDao.dropTable(db, ifExists);
        SubmitRecordStoreBeanDao.dropTable(db, ifExists);
        SubmitRecordStoreCheckBeanDao.dropTable(db, ifExists);
        SubmitReplyRecordStoreBeanDao.dropTable(db, ifExists);
        SubmitReplyRecordStoreChechBeanDao.dropTable(db, ifExists);
        TroubleSpotsStoreBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // The base constructor keeps db and the schema version, and each registerDaoClass call
        // below adds one DaoConfig to daoConfigMap.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ApiSqcQuestionAreaListBeanDao.class);
        registerDaoClass(ApiSqcQuestionListBeanDao.class);
        registerDaoClass(BurPointBeanDao.class);
        registerDaoClass(SQCOrganBeanDao.class);
        registerDaoClass(SqcQuestionOptionListBeanDao.class);
        registerDaoClass(SqcTabPageItemBeanDao.class);
        registerDaoClass(SubmitQuestionnaireAnswerBeanDao.class);
        registerDaoClass(SubmitQuestionnaireBeanDao.class);
        registerDaoClass(SubmitQuestionOptionBeanDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(VideoBeanDao.class);
        registerDaoClass(InspectionBeanDao.class);
        registerDaoClass(InspectionSecondBeanDao.class);
        registerDaoClass(ManagerReplyBeanDao.class);
        registerDaoClass(ManagerReplySecondBeanDao.class);
        registerDaoClass(SubmitRecordStoreBeanDao.class);
        registerDaoClass(SubmitRecordStoreCheckBeanDao.class);
        registerDaoClass(SubmitReplyRecordStoreBeanDao.class);
        registerDaoClass(SubmitReplyRecordStoreChechBeanDao.class);
        registerDaoClass(TroubleSpotsStoreBeanDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities by key, so loading the same row twice
        // in this session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to get a
        // fresh object on each load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate runs only for a database with no schema yet; a
            // table that already existed would make CREATE fail.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped with IF EXISTS and then recreated through onCreate, so all
            // stored rows are lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
