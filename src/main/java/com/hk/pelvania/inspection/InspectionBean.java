package com.hk.pelvania.inspection;

import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.sqLite.DaoSession;
import com.hk.pelvania.sqLite.InspectionBeanDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.ToMany;

@Entity(nameInDb = "T_InspectionBean")
public class InspectionBean implements Serializable {
    private static final long serialVersionUID = 42L;
    @Id(autoincrement = false)
    private Long idn;
    @Index(unique = false)
    private String evaluation;
    private String itemId; //检查项目id
    private String audit;//检查项目一级审核标准
    private String title;//检查项目标题
    private String categoryId;
    private String categoryName;//检查项目分类名称
    private boolean typeMethods;//改善方法
    private boolean typeOk;//通过
    private boolean isFinsh; //是否完成
    @Index(unique = false)
    private String recordId;
    private String storeId;
    private String recordStoreId;
    private String recordStoreCheckId;
    private String pass;//是否通过


    private String improve;
    private String spotCheckImg;
    private String setFeedbackTime;
    private String setTarget;
    private String spotCheck;
    private String improveImg;
    private String updateTime;//更新时间标记

    @ToMany(referencedJoinProperty = "recordStoreCheckId")
    private List<VideoBean> videoList;

    /**
     * Used to resolve relations
     */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 164144730)
    private transient InspectionBeanDao myDao;

    @Generated(hash = 2034905366)
    public InspectionBean(Long idn, String evaluation, String itemId,
            String audit, String title, String categoryId, String categoryName,
            boolean typeMethods, boolean typeOk, boolean isFinsh, String recordId,
            String storeId, String recordStoreId, String recordStoreCheckId,
            String pass, String improve, String spotCheckImg,
            String setFeedbackTime, String setTarget, String spotCheck,
            String improveImg, String updateTime) {
        this.idn = idn;
        this.evaluation = evaluation;
        this.itemId = itemId;
        this.audit = audit;
        this.title = title;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.typeMethods = typeMethods;
        this.typeOk = typeOk;
        this.isFinsh = isFinsh;
        this.recordId = recordId;
        this.storeId = storeId;
        this.recordStoreId = recordStoreId;
        this.recordStoreCheckId = recordStoreCheckId;
        this.pass = pass;
        this.improve = improve;
        this.spotCheckImg = spotCheckImg;
        this.setFeedbackTime = setFeedbackTime;
        this.setTarget = setTarget;
        this.spotCheck = spotCheck;
        this.improveImg = improveImg;
        this.updateTime = updateTime;
    }

    @Generated(hash = 1799508405)
    public InspectionBean() {
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean getTypeMethods() {
        return typeMethods;
    }

    public void setTypeMethods(boolean typeMethods) {
        this.typeMethods = typeMethods;
    }

    public boolean getTypeOk() {
        return typeOk;
    }

    public void setTypeOk(boolean typeOk) {
        this.typeOk = typeOk;
    }

    public boolean getIsFinsh() {
        return isFinsh;
    }

    public void setIsFinsh(boolean isFinsh) {
        this.isFinsh = isFinsh;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRecordStoreId() {
        return recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    public String getRecordStoreCheckId() {
        return recordStoreCheckId;
    }

    public void setRecordStoreCheckId(String recordStoreCheckId) {
        this.recordStoreCheckId = recordStoreCheckId;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getImprove() {
        return improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public String getSpotCheckImg() {
        return spotCheckImg;
    }

    public void setSpotCheckImg(String spotCheckImg) {
        this.spotCheckImg = spotCheckImg;
    }

    public String getSetFeedbackTime() {
        return setFeedbackTime;
    }

    public void setSetFeedbackTime(String setFeedbackTime) {
        this.setFeedbackTime = setFeedbackTime;
    }

    public String getSetTarget() {
        return setTarget;
    }

    public void setSetTarget(String setTarget) {
        this.setTarget = setTarget;
    }

    public String getSpotCheck() {
        return spotCheck;
    }

    public void setSpotCheck(String spotCheck) {
        this.spotCheck = spotCheck;
    }

    public String getImproveImg() {
        return improveImg;
    }

    public void setImproveImg(String improveImg) {
        this.improveImg = improveImg;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1655142354)
    public List<VideoBean> getVideoList() {
        if (videoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<VideoBean> videoListNew = daoSession.getVideoBeanDao()._queryInspectionBean_VideoList(recordStoreCheckId);
            synchronized (this) {
                if (videoList == null) {
                    videoList = videoListNew;
                }
            }
        }
        return videoList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1058607480)
    public synchronized void resetVideoList() {
        videoList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1735190032)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInspectionBeanDao() : null;
    }
}
