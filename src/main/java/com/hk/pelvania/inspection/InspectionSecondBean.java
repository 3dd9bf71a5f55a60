package com.hk.pelvania.inspection;

import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.sqLite.DaoSession;
import com.hk.pelvania.sqLite.InspectionSecondBeanDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

@Entity(nameInDb = "INSPECTION_SECOND_BEAN")
public class InspectionSecondBean implements Serializable {
    private static final long serialVersionUID = 42L;
    private boolean isShow = true;
    private String recordId;

    public String getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(String isQualified) {
        this.isQualified = isQualified;
    }

    private String isQualified;
    private int pass;
    private String recordStoreCheckId;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public String getRecordStoreCheckId() {
        return recordStoreCheckId;
    }

    public void setRecordStoreCheckId(String recordStoreCheckId) {
        this.recordStoreCheckId = recordStoreCheckId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getSetFeedbackTime() {
        return setFeedbackTime;
    }

    public void setSetFeedbackTime(String setFeedbackTime) {
        this.setFeedbackTime = setFeedbackTime;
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

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getItemAudit() {
        return itemAudit;
    }

    public void setItemAudit(String itemAudit) {
        this.itemAudit = itemAudit;
    }

    public String getReplyFlag() {
        return replyFlag;
    }

    public void setReplyFlag(String replyFlag) {
        this.replyFlag = replyFlag;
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

    public String getSetTarget() {
        return setTarget;
    }

    public void setSetTarget(String setTarget) {
        this.setTarget = setTarget;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyImg() {
        return replyImg;
    }

    public void setReplyImg(String replyImg) {
        this.replyImg = replyImg;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    private String itemTitle;
    private String setFeedbackTime;
    private String spotCheck;
    private String improveImg;
    private String target;
    private String feedbackTime;
    private String itemAudit;
    private String replyFlag;
    private String improve;
    private String spotCheckImg;
    private String setTarget;
    private String replyContent;
    private String replyImg;
    private String itemId;
    @Id
    private Long idn;

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRecordStoreId() {
        return this.recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getOutShop() {
        return this.outShop;
    }

    public void setOutShop(String outShop) {
        this.outShop = outShop;
    }

    public String getSecondOutShop() {
        return this.secondOutShop;
    }

    public void setSecondOutShop(String secondOutShop) {
        this.secondOutShop = secondOutShop;
    }

    @Generated(hash = 1312363112)
    public InspectionSecondBean() {
    }

    @Generated(hash = 1954374894)
    public InspectionSecondBean(Long idn, boolean isShow, String recordId, String storeId, String categoryName, String recordStoreId, int pass, String isQualified, String recordStoreCheckId, String itemTitle, String setFeedbackTime, String spotCheck,
                                String improveImg, String target, String feedbackTime, String itemAudit, String replyFlag, String improve, String spotCheckImg, String setTarget, String replyContent, String replyImg, String itemId, String outShop,
                                String secondOutShop) {
        this.idn = idn;
        this.isShow = isShow;
        this.recordId = recordId;
        this.storeId = storeId;
        this.categoryName = categoryName;
        this.recordStoreId = recordStoreId;
        this.pass = pass;
        this.isQualified = isQualified;
        this.recordStoreCheckId = recordStoreCheckId;
        this.itemTitle = itemTitle;
        this.setFeedbackTime = setFeedbackTime;
        this.spotCheck = spotCheck;
        this.improveImg = improveImg;
        this.target = target;
        this.feedbackTime = feedbackTime;
        this.itemAudit = itemAudit;
        this.replyFlag = replyFlag;
        this.improve = improve;
        this.spotCheckImg = spotCheckImg;
        this.setTarget = setTarget;
        this.replyContent = replyContent;
        this.replyImg = replyImg;
        this.itemId = itemId;
        this.outShop = outShop;
        this.secondOutShop = secondOutShop;
    }

    private String storeId;

    private String recordStoreId;
    private String categoryName;
    private String outShop;
    private String secondOutShop;

    @ToMany(referencedJoinProperty = "recordStoreCheckId")
    private List<VideoBean> videoList;

    public List<VideoBean> getVideoList() {
        // loaded lazily from the DAO on first access
        if (videoList == null) {
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            List<VideoBean> newList =
                    daoSession.getVideoBeanDao()._queryInspectionSecondBean_VideoList(
                            recordStoreCheckId);
            synchronized (this) {
                if (videoList == null) {
                    videoList = newList;
                }
            }
        }
        return videoList;
    }

    @Generated(hash = 2012140447)
    private transient InspectionSecondBeanDao myDao;

    /**
     * Clears the cached video list so it is loaded again on next access.
     */
    @Generated(hash = 1839243756)
    public synchronized void resetVideoList() {
        videoList = null;
    }

    @Generated(hash = 128553479)
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 377142312)
    public void delete() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Attaches this entity to the given DAO session.
     */
    @Generated(hash = 592174918)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInspectionSecondBeanDao() : null;
    }
}
