/*
 * Single access point to the module's greenDAO tables. Each getter asks DaoManager for its session
 * at call time, so every DAO comes from whatever session DaoManager holds then. It also has
 * helpers for the stored user and for the BurPointBean records.
 */
package com.hk.pelvania.utils;

import com.hk.pelvania.bean.BurPointBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.sqLite.ApiSqcQuestionAreaListBeanDao;
import com.hk.pelvania.sqLite.ApiSqcQuestionListBeanDao;
import com.hk.pelvania.sqLite.BurPointBeanDao;
import com.hk.pelvania.sqLite.InspectionBeanDao;
import com.hk.pelvania.sqLite.InspectionSecondBeanDao;
import com.hk.pelvania.sqLite.ManagerReplyBeanDao;
import com.hk.pelvania.sqLite.ManagerReplySecondBeanDao;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.sqLite.SqcQuestionOptionListBeanDao;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.sqLite.SubmitRecordStoreBeanDao;
import com.hk.pelvania.sqLite.SubmitRecordStoreCheckBeanDao;
import com.hk.pelvania.sqLite.SubmitReplyRecordStoreBeanDao;
import com.hk.pelvania.sqLite.SubmitReplyRecordStoreChechBeanDao;
import com.hk.pelvania.sqLite.TroubleSpotsStoreBeanDao;
import com.hk.pelvania.sqLite.UserDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.sqLite.DaoManager;
import com.hk.pelvania.sqLite.DaoSession;

import java.util.List;

/**
 * The module's access to its greenDAO tables (the session DaoManager opened at start-up).
 */
public class DaoUtils {

    /**
     * Created eagerly with the class, so getInstance needs no locking.
     */
    private static final DaoUtils instance = new DaoUtils();

    private DaoUtils() {
    }

    public static DaoUtils getInstance() {
        return instance;
    }

    /**
     * Fetched on every call rather than cached, so these getters never hold on to an older
     * session.
     */
    private DaoSession session() {
        return DaoManager.getInstance().getDaoSession();
    }

    public ApiSqcQuestionListBeanDao getApiSqcQuestionListBeanDao() {
        return session().getApiSqcQuestionListBeanDao();
    }

    public BurPointBeanDao getBurPointBeanDao() {
        return session().getBurPointBeanDao();
    }

    public SQCOrganBeanDao getSQCOrganBeanDao() {
        return session().getSQCOrganBeanDao();
    }

    public SqcQuestionOptionListBeanDao getSqcQuestionOptionListBeanDao() {
        return session().getSqcQuestionOptionListBeanDao();
    }

    public SqcTabPageItemBeanDao getSqcTabPageItemBeanDao() {
        return session().getSqcTabPageItemBeanDao();
    }

    public SubmitQuestionnaireAnswerBeanDao getSubmitQuestionnaireAnswerBeanDao() {
        return session().getSubmitQuestionnaireAnswerBeanDao();
    }

    public SubmitQuestionnaireBeanDao getSubmitQuestionnaireBeanDao() {
        return session().getSubmitQuestionnaireBeanDao();
    }

    public SubmitQuestionOptionBeanDao getSubmitQuestionOptionBeanDao() {
        return session().getSubmitQuestionOptionBeanDao();
    }

    public UserDao getUserDao() {
        return session().getUserDao();
    }

    public VideoBeanDao getVideoBeanDao() {
        return session().getVideoBeanDao();
    }

    public InspectionBeanDao getInspectionBeanDao() {
        return session().getInspectionBeanDao();
    }

    public InspectionSecondBeanDao getInspectionSecondBeanDao() {
        return session().getInspectionSecondBeanDao();
    }

    public ManagerReplyBeanDao getManagerReplyBeanDao() {
        return session().getManagerReplyBeanDao();
    }

    public ManagerReplySecondBeanDao getManagerReplySecondBeanDao() {
        return session().getManagerReplySecondBeanDao();
    }

    public SubmitRecordStoreBeanDao getSubmitRecordStoreBeanDao() {
        return session().getSubmitRecordStoreBeanDao();
    }

    public SubmitRecordStoreCheckBeanDao getSubmitRecordStoreCheckBeanDao() {
        return session().getSubmitRecordStoreCheckBeanDao();
    }

    public SubmitReplyRecordStoreBeanDao getSubmitReplyRecordStoreBeanDao() {
        return session().getSubmitReplyRecordStoreBeanDao();
    }

    public SubmitReplyRecordStoreChechBeanDao getSubmitReplyRecordStoreChechBeanDao() {
        return session().getSubmitReplyRecordStoreChechBeanDao();
    }

    public TroubleSpotsStoreBeanDao getTroubleSpotsStoreBeanDao() {
        return session().getTroubleSpotsStoreBeanDao();
    }

    /** The signed-in user, or null before one was saved. */
    public User getUser() {
        // Takes the first row at most. Because saveUser keeps at most one row, this is the saved
        // user. An empty table gives null.
        List<User> users = getUserDao().queryBuilder().limit(1).list();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Keeps this user as the only one. */
    public void saveUser(User user) {
        // Clearing the table first keeps getUser unambiguous.
        getUserDao().deleteAll();
        // Clearing idn lets SQLite assign a fresh row id on insert, even when the object was
        // loaded earlier with an id. updateKeyAfterInsert then sets the new id on the same object.
        user.setIdn(null);
        getUserDao().insert(user);
    }

    /**
     * Each call adds a row. getBurPointBean returns them all and deleteBurPoints removes them all.
     */
    public void saveBurPoint(BurPointBean burPointBean) {
        getBurPointBeanDao().insert(burPointBean);
    }

    public List<BurPointBean> getBurPointBean() {
        return getBurPointBeanDao().loadAll();
    }

    public void deleteBurPoints() {
        getBurPointBeanDao().deleteAll();
    }
}
