/*
 * Holds one item row tied to a record, a store and an item, with its reply, target, feedback-time,
 * improvement and image text fields. Instances are filled from JSON by Gson, built by the full
 * constructor, or persisted through ManagerReplySecondBeanDao. A DaoSession handed in by
 * __setDaoSession links an instance to the database: delete, refresh and update go through its own
 * DAO, and getVideoList loads the VideoBean rows matching recordStoreCheckId and caches them until
 * resetVideoList. Until a session is attached, those DAO calls throw DaoException, and
 * getVideoList throws too when no list is cached; plain getters and setters work on any instance.
 */
package com.hk.pelvania.inspection;

import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.sqLite.DaoSession;
import com.hk.pelvania.sqLite.ManagerReplySecondBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ManagerReplySecondBean implements Serializable {

    /**
     * Fixed version number for Java serialization; the two transient session fields are never
     * written, so a copy read back this way is detached.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Boxed so it can be null, for example on an instance from the no-argument constructor, or
     * from Gson when the JSON has no such key.
     */
    private Long idn;
    private String recordId;
    private String storeId;
    private String recordStoreId;
    private String categoryName;
    /**
     * Starts true for instances from the no-argument constructor, which Gson also uses, so a
     * parsed item whose JSON lacks this key stays true. The full constructor overrides it, and the
     * activity's item click flips it.
     */
    private boolean isShow = true;
    private boolean isFinsh;
    private String pass;
    /**
     * Also the key getVideoList passes to the VideoBean query; changing it after a list is cached
     * has no effect until resetVideoList.
     */
    private String recordStoreCheckId;
    private String itemId;
    private String itemTitle;
    private String itemAudit;
    private String replyFlag;
    private String replyContent;
    private String replyImg;
    private String target;
    private String feedbackTime;
    private String improve;
    private String spotCheckImg;
    private String setFeedbackTime;
    private String setTarget;
    private String spotCheck;
    private String improveImg;
    private String outShop;//外铺影像
    private String secondOutShop;//外铺影像

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ManagerReplySecondBeanDao myDao;

    /**
     * Null means not loaded. Gson fills it directly when the JSON carries the key, and then
     * getVideoList returns that list without needing a session.
     */
    private List<VideoBean> videoList;

    public ManagerReplySecondBean() {
    }

    /**
     * Sets every persisted field in one call, leaving the session, DAO and video list unset, so
     * the instance stays detached until __setDaoSession. Arguments are positional and most are
     * Strings, so callers must keep this exact order; the compiler cannot catch two swapped
     * Strings.
     */
    public ManagerReplySecondBean(Long idn,String recordId, String storeId,String recordStoreId, String categoryName, boolean isShow, boolean isFinsh, String pass, String recordStoreCheckId, String itemId,
                                  String itemTitle, String itemAudit, String replyFlag, String replyContent, String replyImg, String target, String feedbackTime, String improve,
                                  String spotCheckImg, String setFeedbackTime, String setTarget, String spotCheck, String improveImg,String outShop,String secondOutShop) {
        this.idn = idn;
        this.recordId = recordId;
        this.storeId = storeId;
        this.recordStoreId = recordStoreId;
        this.categoryName = categoryName;
        this.isShow = isShow;
        this.isFinsh = isFinsh;
        this.pass = pass;
        this.recordStoreCheckId = recordStoreCheckId;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemAudit = itemAudit;
        this.replyFlag = replyFlag;
        this.replyContent = replyContent;
        this.replyImg = replyImg;
        this.target = target;
        this.feedbackTime = feedbackTime;
        this.improve = improve;
        this.spotCheckImg = spotCheckImg;
        this.setFeedbackTime = setFeedbackTime;
        this.setTarget = setTarget;
        this.spotCheck = spotCheck;
        this.improveImg = improveImg;
        this.outShop = outShop;
        this.secondOutShop = secondOutShop;
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long id) {
        this.idn = id;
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

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsFinsh() {
        return isFinsh;
    }

    public void setIsFinsh(boolean isFinsh) {
        this.isFinsh = isFinsh;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getRecordStoreCheckId() {
        return recordStoreCheckId;
    }

    public void setRecordStoreCheckId(String recordStoreCheckId) {
        this.recordStoreCheckId = recordStoreCheckId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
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

    public String getRecordStoreId() {
        return recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getOutShop() {
        return outShop;
    }

    public void setOutShop(String outShop) {
        this.outShop = outShop;
    }

    public String getSecondOutShop() {
        return secondOutShop;
    }

    public void setSecondOutShop(String secondOutShop) {
        this.secondOutShop = secondOutShop;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */

    public List<VideoBean> getVideoList() {
        // Checked outside the lock so that a cached list comes back without synchronizing.
        if (videoList == null) {
            // The field is read once into a local, so a concurrent __setDaoSession(null) cannot
            // null it between the check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoBeanDao targetDao = daoSession.getVideoBeanDao();
            // The query runs outside the lock, so two threads may both run it. The second check
            // below keeps whichever list was stored first and drops the other.
            List<VideoBean> videoListNew = targetDao._queryManagerReplySecondBean_VideoList(recordStoreCheckId);
            synchronized (this) {
                if(videoList == null) {
                    videoList = videoListNew;
                }
            }

        }
        // Returns the cached list object itself, so later calls see any change made to it until
        // the next reset.
        return videoList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVideoList() {
        // Uses the same monitor as the store in getVideoList, so a reset lands either before or
        // after that assignment, never during it.
        videoList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an instance from a constructor, Gson or
        // deserialization fails here before any database call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment check; refresh then reloads this instance's fields from its stored row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment check; update writes this instance's fields back to its stored row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both fields become null, so delete, refresh and update
        // throw, and so does getVideoList when no list is cached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getManagerReplySecondBeanDao() : null;
    }

}
