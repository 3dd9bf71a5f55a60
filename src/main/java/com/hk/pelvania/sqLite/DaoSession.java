/*
 * Builds and holds one greenDAO session over a single Database, with its own DAO for each of
 * twenty entity types. The constructor reads the per-DAO configurations from a map keyed by DAO
 * class. For each one it clones the config, attaches an identity scope of the requested type,
 * builds the DAO around that config and this session, and registers it under its entity class. The
 * config fields are state shared between the DAOs and clear(), which empties every identity scope
 * at once. Getters return the same DAO instances for the whole life of the session.
 */
package com.hk.pelvania.sqLite;

import com.hk.pelvania.bean.ApiSqcQuestionAreaListBean;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.BurPointBean;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.inspection.InspectionBean;
import com.hk.pelvania.inspection.InspectionSecondBean;
import com.hk.pelvania.inspection.ManagerReplyBean;
import com.hk.pelvania.inspection.ManagerReplySecondBean;
import com.hk.pelvania.inspection.SubmitRecordStoreBean;
import com.hk.pelvania.inspection.SubmitRecordStoreCheckBean;
import com.hk.pelvania.inspection.SubmitReplyRecordStoreBean;
import com.hk.pelvania.inspection.SubmitReplyRecordStoreChechBean;
import com.hk.pelvania.inspection.TroubleSpotsStoreBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO has one config, cloned from the map entry passed to the constructor and handed to
     * exactly one DAO below. clear() also uses it to empty that DAO's identity scope. A new entity
     * type therefore needs a field here, a clone-and-init pair, a DAO, a registration and a clear
     * call.
     */
    private final DaoConfig apiSqcQuestionAreaListBeanDaoConfig;
    private final DaoConfig apiSqcQuestionListBeanDaoConfig;
    private final DaoConfig burPointBeanDaoConfig;
    private final DaoConfig sQCOrganBeanDaoConfig;
    private final DaoConfig sqcQuestionOptionListBeanDaoConfig;
    private final DaoConfig sqcTabPageItemBeanDaoConfig;
    private final DaoConfig submitQuestionnaireAnswerBeanDaoConfig;
    private final DaoConfig submitQuestionnaireBeanDaoConfig;
    private final DaoConfig submitQuestionOptionBeanDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig videoBeanDaoConfig;
    private final DaoConfig inspectionBeanDaoConfig;
    private final DaoConfig inspectionSecondBeanDaoConfig;
    private final DaoConfig managerReplyBeanDaoConfig;
    private final DaoConfig managerReplySecondBeanDaoConfig;
    private final DaoConfig submitRecordStoreBeanDaoConfig;
    private final DaoConfig submitRecordStoreCheckBeanDaoConfig;
    private final DaoConfig submitReplyRecordStoreBeanDaoConfig;
    private final DaoConfig submitReplyRecordStoreChechBeanDaoConfig;
    private final DaoConfig troubleSpotsStoreBeanDaoConfig;

    /**
     * The DAOs are created once in the constructor and never replaced, so every caller on the same
     * session shares one instance and its identity scope. A second session built from the same map
     * gets separate DAOs and scopes.
     */
    private final ApiSqcQuestionAreaListBeanDao apiSqcQuestionAreaListBeanDao;
    private final ApiSqcQuestionListBeanDao apiSqcQuestionListBeanDao;
    private final BurPointBeanDao burPointBeanDao;
    private final SQCOrganBeanDao sQCOrganBeanDao;
    private final SqcQuestionOptionListBeanDao sqcQuestionOptionListBeanDao;
    private final SqcTabPageItemBeanDao sqcTabPageItemBeanDao;
    private final SubmitQuestionnaireAnswerBeanDao submitQuestionnaireAnswerBeanDao;
    private final SubmitQuestionnaireBeanDao submitQuestionnaireBeanDao;
    private final SubmitQuestionOptionBeanDao submitQuestionOptionBeanDao;
    private final UserDao userDao;
    private final VideoBeanDao videoBeanDao;
    private final InspectionBeanDao inspectionBeanDao;
    private final InspectionSecondBeanDao inspectionSecondBeanDao;
    private final ManagerReplyBeanDao managerReplyBeanDao;
    private final ManagerReplySecondBeanDao managerReplySecondBeanDao;
    private final SubmitRecordStoreBeanDao submitRecordStoreBeanDao;
    private final SubmitRecordStoreCheckBeanDao submitRecordStoreCheckBeanDao;
    private final SubmitReplyRecordStoreBeanDao submitReplyRecordStoreBeanDao;
    private final SubmitReplyRecordStoreChechBeanDao submitReplyRecordStoreChechBeanDao;
    private final TroubleSpotsStoreBeanDao troubleSpotsStoreBeanDao;

    /**
     * The map must hold an entry for every one of the twenty DAO classes below. A missing key
     * makes get return null, and the following clone call then throws NullPointerException, so no
     * session is built. The type argument is applied to every config, so the whole session caches
     * entities one way, for example IdentityScopeType.None for no caching or Session for one cache
     * per session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its own operations; Java requires this call before any
        // field work.
        super(db);

        // Cloning before initIdentityScope puts the scope on an object owned by this session.
        // Otherwise it would land on the map's entry, which other sessions built from the same map
        // also read.
        apiSqcQuestionAreaListBeanDaoConfig = daoConfigMap.get(ApiSqcQuestionAreaListBeanDao.class).clone();
        apiSqcQuestionAreaListBeanDaoConfig.initIdentityScope(type);

        apiSqcQuestionListBeanDaoConfig = daoConfigMap.get(ApiSqcQuestionListBeanDao.class).clone();
        apiSqcQuestionListBeanDaoConfig.initIdentityScope(type);

        burPointBeanDaoConfig = daoConfigMap.get(BurPointBeanDao.class).clone();
        burPointBeanDaoConfig.initIdentityScope(type);

        sQCOrganBeanDaoConfig = daoConfigMap.get(SQCOrganBeanDao.class).clone();
        sQCOrganBeanDaoConfig.initIdentityScope(type);

        sqcQuestionOptionListBeanDaoConfig = daoConfigMap.get(SqcQuestionOptionListBeanDao.class).clone();
        sqcQuestionOptionListBeanDaoConfig.initIdentityScope(type);

        sqcTabPageItemBeanDaoConfig = daoConfigMap.get(SqcTabPageItemBeanDao.class).clone();
        sqcTabPageItemBeanDaoConfig.initIdentityScope(type);

        submitQuestionnaireAnswerBeanDaoConfig = daoConfigMap.get(SubmitQuestionnaireAnswerBeanDao.class).clone();
        submitQuestionnaireAnswerBeanDaoConfig.initIdentityScope(type);

        submitQuestionnaireBeanDaoConfig = daoConfigMap.get(SubmitQuestionnaireBeanDao.class).clone();
        submitQuestionnaireBeanDaoConfig.initIdentityScope(type);

        submitQuestionOptionBeanDaoConfig = daoConfigMap.get(SubmitQuestionOptionBeanDao.class).clone();
        submitQuestionOptionBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);

        inspectionBeanDaoConfig = daoConfigMap.get(InspectionBeanDao.class).clone();
        inspectionBeanDaoConfig.initIdentityScope(type);

        inspectionSecondBeanDaoConfig = daoConfigMap.get(InspectionSecondBeanDao.class).clone();
        inspectionSecondBeanDaoConfig.initIdentityScope(type);

        managerReplyBeanDaoConfig = daoConfigMap.get(ManagerReplyBeanDao.class).clone();
        managerReplyBeanDaoConfig.initIdentityScope(type);

        managerReplySecondBeanDaoConfig = daoConfigMap.get(ManagerReplySecondBeanDao.class).clone();
        managerReplySecondBeanDaoConfig.initIdentityScope(type);

        submitRecordStoreBeanDaoConfig = daoConfigMap.get(SubmitRecordStoreBeanDao.class).clone();
        submitRecordStoreBeanDaoConfig.initIdentityScope(type);

        submitRecordStoreCheckBeanDaoConfig = daoConfigMap.get(SubmitRecordStoreCheckBeanDao.class).clone();
        submitRecordStoreCheckBeanDaoConfig.initIdentityScope(type);

        submitReplyRecordStoreBeanDaoConfig = daoConfigMap.get(SubmitReplyRecordStoreBeanDao.class).clone();
        submitReplyRecordStoreBeanDaoConfig.initIdentityScope(type);

        submitReplyRecordStoreChechBeanDaoConfig = daoConfigMap.get(SubmitReplyRecordStoreChechBeanDao.class).clone();
        submitReplyRecordStoreChechBeanDaoConfig.initIdentityScope(type);

        // Every config is cloned and scoped here before any DAO is constructed below.
        troubleSpotsStoreBeanDaoConfig = daoConfigMap.get(TroubleSpotsStoreBeanDao.class).clone();
        troubleSpotsStoreBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are scoped, because each DAO is built around
        // its already initialized config. Passing this lets each DAO reach the session it belongs
        // to.
        apiSqcQuestionAreaListBeanDao = new ApiSqcQuestionAreaListBeanDao(apiSqcQuestionAreaListBeanDaoConfig, this);
        apiSqcQuestionListBeanDao = new ApiSqcQuestionListBeanDao(apiSqcQuestionListBeanDaoConfig, this);
        burPointBeanDao = new BurPointBeanDao(burPointBeanDaoConfig, this);
        sQCOrganBeanDao = new SQCOrganBeanDao(sQCOrganBeanDaoConfig, this);
        sqcQuestionOptionListBeanDao = new SqcQuestionOptionListBeanDao(sqcQuestionOptionListBeanDaoConfig, this);
        sqcTabPageItemBeanDao = new SqcTabPageItemBeanDao(sqcTabPageItemBeanDaoConfig, this);
        submitQuestionnaireAnswerBeanDao = new SubmitQuestionnaireAnswerBeanDao(submitQuestionnaireAnswerBeanDaoConfig, this);
        submitQuestionnaireBeanDao = new SubmitQuestionnaireBeanDao(submitQuestionnaireBeanDaoConfig, this);
        submitQuestionOptionBeanDao = new SubmitQuestionOptionBeanDao(submitQuestionOptionBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig, this);
        inspectionBeanDao = new InspectionBeanDao(inspectionBeanDaoConfig, this);
        inspectionSecondBeanDao = new InspectionSecondBeanDao(inspectionSecondBeanDaoConfig, this);
        managerReplyBeanDao = new ManagerReplyBeanDao(managerReplyBeanDaoConfig, this);
        managerReplySecondBeanDao = new ManagerReplySecondBeanDao(managerReplySecondBeanDaoConfig, this);
        submitRecordStoreBeanDao = new SubmitRecordStoreBeanDao(submitRecordStoreBeanDaoConfig, this);
        submitRecordStoreCheckBeanDao = new SubmitRecordStoreCheckBeanDao(submitRecordStoreCheckBeanDaoConfig, this);
        submitReplyRecordStoreBeanDao = new SubmitReplyRecordStoreBeanDao(submitReplyRecordStoreBeanDaoConfig, this);
        submitReplyRecordStoreChechBeanDao = new SubmitReplyRecordStoreChechBeanDao(submitReplyRecordStoreChechBeanDaoConfig, this);
        troubleSpotsStoreBeanDao = new TroubleSpotsStoreBeanDao(troubleSpotsStoreBeanDaoConfig, this);

        // Registration links each entity class to its DAO inside the base session. Session-wide
        // calls such as insert or load, given only an entity object or class, use this link to
        // pick the right DAO. An entity class left out here would still work through its getter
        // but not through those generic calls.
        registerDao(ApiSqcQuestionAreaListBean.class, apiSqcQuestionAreaListBeanDao);
        registerDao(ApiSqcQuestionListBean.class, apiSqcQuestionListBeanDao);
        registerDao(BurPointBean.class, burPointBeanDao);
        registerDao(SQCOrganBean.class, sQCOrganBeanDao);
        registerDao(SqcQuestionOptionListBean.class, sqcQuestionOptionListBeanDao);
        registerDao(SqcTabPageItemBean.class, sqcTabPageItemBeanDao);
        registerDao(SubmitQuestionnaireAnswerBean.class, submitQuestionnaireAnswerBeanDao);
        registerDao(SubmitQuestionnaireBean.class, submitQuestionnaireBeanDao);
        registerDao(SubmitQuestionOptionBean.class, submitQuestionOptionBeanDao);
        registerDao(User.class, userDao);
        registerDao(VideoBean.class, videoBeanDao);
        registerDao(InspectionBean.class, inspectionBeanDao);
        registerDao(InspectionSecondBean.class, inspectionSecondBeanDao);
        registerDao(ManagerReplyBean.class, managerReplyBeanDao);
        registerDao(ManagerReplySecondBean.class, managerReplySecondBeanDao);
        registerDao(SubmitRecordStoreBean.class, submitRecordStoreBeanDao);
        registerDao(SubmitRecordStoreCheckBean.class, submitRecordStoreCheckBeanDao);
        registerDao(SubmitReplyRecordStoreBean.class, submitReplyRecordStoreBeanDao);
        registerDao(SubmitReplyRecordStoreChechBean.class, submitReplyRecordStoreChechBeanDao);
        registerDao(TroubleSpotsStoreBean.class, troubleSpotsStoreBeanDao);
    }
    
    /**
     * Empties the identity scope of each of the twenty configs, so entities already handed out are
     * no longer returned from cache. Later loads build fresh objects from the database, and the
     * rows themselves are untouched. Call it after changing tables outside these DAOs, such as
     * with raw SQL, if cached objects could otherwise hold old values.
     */
    public void clear() {
        apiSqcQuestionAreaListBeanDaoConfig.clearIdentityScope();
        apiSqcQuestionListBeanDaoConfig.clearIdentityScope();
        burPointBeanDaoConfig.clearIdentityScope();
        sQCOrganBeanDaoConfig.clearIdentityScope();
        sqcQuestionOptionListBeanDaoConfig.clearIdentityScope();
        sqcTabPageItemBeanDaoConfig.clearIdentityScope();
        submitQuestionnaireAnswerBeanDaoConfig.clearIdentityScope();
        submitQuestionnaireBeanDaoConfig.clearIdentityScope();
        submitQuestionOptionBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        videoBeanDaoConfig.clearIdentityScope();
        inspectionBeanDaoConfig.clearIdentityScope();
        inspectionSecondBeanDaoConfig.clearIdentityScope();
        managerReplyBeanDaoConfig.clearIdentityScope();
        managerReplySecondBeanDaoConfig.clearIdentityScope();
        submitRecordStoreBeanDaoConfig.clearIdentityScope();
        submitRecordStoreCheckBeanDaoConfig.clearIdentityScope();
        submitReplyRecordStoreBeanDaoConfig.clearIdentityScope();
        submitReplyRecordStoreChechBeanDaoConfig.clearIdentityScope();
        troubleSpotsStoreBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, which is never null once
     * construction has finished, and creates nothing new.
     */
    public ApiSqcQuestionAreaListBeanDao getApiSqcQuestionAreaListBeanDao() {
        return apiSqcQuestionAreaListBeanDao;
    }

    public ApiSqcQuestionListBeanDao getApiSqcQuestionListBeanDao() {
        return apiSqcQuestionListBeanDao;
    }

    public BurPointBeanDao getBurPointBeanDao() {
        return burPointBeanDao;
    }

    public SQCOrganBeanDao getSQCOrganBeanDao() {
        return sQCOrganBeanDao;
    }

    public SqcQuestionOptionListBeanDao getSqcQuestionOptionListBeanDao() {
        return sqcQuestionOptionListBeanDao;
    }

    public SqcTabPageItemBeanDao getSqcTabPageItemBeanDao() {
        return sqcTabPageItemBeanDao;
    }

    public SubmitQuestionnaireAnswerBeanDao getSubmitQuestionnaireAnswerBeanDao() {
        return submitQuestionnaireAnswerBeanDao;
    }

    public SubmitQuestionnaireBeanDao getSubmitQuestionnaireBeanDao() {
        return submitQuestionnaireBeanDao;
    }

    public SubmitQuestionOptionBeanDao getSubmitQuestionOptionBeanDao() {
        return submitQuestionOptionBeanDao;
    }

    /**
     * The User DAO is reached the same way as the entity DAOs in the bean and inspection packages;
     * its config gets the same scope type and is cleared by clear() with the others.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

    public InspectionBeanDao getInspectionBeanDao() {
        return inspectionBeanDao;
    }

    public InspectionSecondBeanDao getInspectionSecondBeanDao() {
        return inspectionSecondBeanDao;
    }

    public ManagerReplyBeanDao getManagerReplyBeanDao() {
        return managerReplyBeanDao;
    }

    public ManagerReplySecondBeanDao getManagerReplySecondBeanDao() {
        return managerReplySecondBeanDao;
    }

    public SubmitRecordStoreBeanDao getSubmitRecordStoreBeanDao() {
        return submitRecordStoreBeanDao;
    }

    public SubmitRecordStoreCheckBeanDao getSubmitRecordStoreCheckBeanDao() {
        return submitRecordStoreCheckBeanDao;
    }

    public SubmitReplyRecordStoreBeanDao getSubmitReplyRecordStoreBeanDao() {
        return submitReplyRecordStoreBeanDao;
    }

    public SubmitReplyRecordStoreChechBeanDao getSubmitReplyRecordStoreChechBeanDao() {
        return submitReplyRecordStoreChechBeanDao;
    }

    /**
     * This is the last of the twenty getters. Like the others, it exposes a DAO whose scope
     * clear() also resets, so its objects follow the same caching rules as the rest of the
     * session.
     */
    public TroubleSpotsStoreBeanDao getTroubleSpotsStoreBeanDao() {
        return troubleSpotsStoreBeanDao;
    }

}
