/*
 * A Serializable record for one inspection checklist item, holding its category, audit text, pass
 * status, finished flag and reply and rectification details. The list adapter reads it to build a
 * row and sends it to other screens as an Intent extra. It also carries greenDAO entity plumbing:
 * __setDaoSession attaches a DaoSession and its ManagerReplyBeanDao. delete, refresh and update
 * then work through that DAO, and getVideoList loads related VideoBean rows by recordStoreCheckId
 * the first time it is called. The session fields are transient, so a copy rebuilt by Java
 * deserialization is detached until a session is set again.
 */
package com.hk.pelvania.inspection;

import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.sqLite.DaoSession;
import com.hk.pelvania.sqLite.ManagerReplyBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 商家回复list实体
 */
public class ManagerReplyBean implements Serializable {
    /**
     * A fixed id stops the runtime from computing one from the class shape, so adding or removing
     * fields does not change it.
     */
    private static final long serialVersionUID = 42L;
    /**
     * 业务id
     */
    private Long idn;
    /**
     * 巡店记录id
     */
    private String recordId;
    /**
     * 门店ID
     */
    private String storeId;
    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 业务id
     */
    private String recordStoreId;

    /**
     * True by default when the no-arg constructor is used; the full constructor overwrites it.
     */
    private boolean isShow = true;

    /**
     * Starts false. The adapter sets it true when the user confirms an item and then saves the
     * entity.
     */
    private boolean isFinsh;
    /**
     * 合规状态
     */
    private String pass;
    /**
     * 巡店记录详情id
     */
    private String recordStoreCheckId;
    /**
     * 检查项id
     */
    private String itemId;
    /**
     * 检查项名称
     */
    private String itemTitle;
    /**
     * 合规要求
     */
    private String itemAudit;
    /**
     * 是否回复 0：未回复 1：回复
     */
    private String replyFlag;
    /**
     * 回复内容
     */
    private String replyContent;
    /**
     * 回复图片
     */
    private String replyImg;
    /**
     * 整改目标
     */
    private String target;
    /**
     * 回复时间
     */
    private String feedbackTime;
    /**
     * 整改方法
     */
    private String improve;
    /**
     * 抽检图片
     */
    private String spotCheckImg;

    private String setFeedbackTime;
    /**
     * 给电路整改目标
     */
    private String setTarget;

    private String spotCheck;

    private String improveImg;

    private String outShop;

    private String secondOutShop;

    /**
     * Not a constructor argument and filled lazily by getVideoList; null means "not loaded yet".
     */
    private List<VideoBean> videoList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ManagerReplyBeanDao myDao;

    /**
     * Copies every column field in declaration order. videoList and both session fields stay
     * unset, so an instance built here is detached until __setDaoSession is called.
     */
    public ManagerReplyBean(Long idn, String recordId, String storeId,
                            String categoryName, String recordStoreId, boolean isShow, boolean isFinsh,
                            String pass, String recordStoreCheckId, String itemId, String itemTitle,
                            String itemAudit, String replyFlag, String replyContent, String replyImg,
                            String target, String feedbackTime, String improve, String spotCheckImg,
                            String setFeedbackTime, String setTarget, String spotCheck,
                            String improveImg, String outShop, String secondOutShop) {
        this.idn = idn;
        this.recordId = recordId;
        this.storeId = storeId;
        this.categoryName = categoryName;
        this.recordStoreId = recordStoreId;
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

    /**
     * Leaves every field at its default, with isShow true and isFinsh false.
     */
    public ManagerReplyBean() {
    }

    public Long getIdn() {
        return this.idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRecordStoreId() {
        return this.recordStoreId;
    }

    public void setRecordStoreId(String recordStoreId) {
        this.recordStoreId = recordStoreId;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * The adapter reads this to choose the filled or outlined button style and to show or hide the
     * warning.
     */
    public boolean getIsFinsh() {
        return this.isFinsh;
    }

    public void setIsFinsh(boolean isFinsh) {
        this.isFinsh = isFinsh;
    }

    /**
     * Compared with "0" by the adapter; null, empty or "0" gives a confirm button and any other
     * value gives a reply button.
     */
    public String getPass() {
        return this.pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    /**
     * Serves as the foreign key for the video query and as the id of the local submit record the
     * adapter creates.
     */
    public String getRecordStoreCheckId() {
        return this.recordStoreCheckId;
    }

    public void setRecordStoreCheckId(String recordStoreCheckId) {
        this.recordStoreCheckId = recordStoreCheckId;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return this.itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * May hold several lines separated by "\n"; the adapter shows each one as its own list entry.
     */
    public String getItemAudit() {
        return this.itemAudit;
    }

    public void setItemAudit(String itemAudit) {
        this.itemAudit = itemAudit;
    }

    public String getReplyFlag() {
        return this.replyFlag;
    }

    public void setReplyFlag(String replyFlag) {
        this.replyFlag = replyFlag;
    }

    public String getReplyContent() {
        return this.replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyImg() {
        return this.replyImg;
    }

    public void setReplyImg(String replyImg) {
        this.replyImg = replyImg;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getFeedbackTime() {
        return this.feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getImprove() {
        return this.improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public String getSpotCheckImg() {
        return this.spotCheckImg;
    }

    public void setSpotCheckImg(String spotCheckImg) {
        this.spotCheckImg = spotCheckImg;
    }

    public String getSetFeedbackTime() {
        return this.setFeedbackTime;
    }

    public void setSetFeedbackTime(String setFeedbackTime) {
        this.setFeedbackTime = setFeedbackTime;
    }

    public String getSetTarget() {
        return this.setTarget;
    }

    public void setSetTarget(String setTarget) {
        this.setTarget = setTarget;
    }

    public String getSpotCheck() {
        return this.spotCheck;
    }

    public void setSpotCheck(String spotCheck) {
        this.spotCheck = spotCheck;
    }

    public String getImproveImg() {
        return this.improveImg;
    }

    public void setImproveImg(String improveImg) {
        this.improveImg = improveImg;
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<VideoBean> getVideoList() {
        // The query runs without a lock, and only the assignment is guarded. If two threads race,
        // the first result to be stored wins and the other thread's result is dropped; both
        // callers then return the stored list.
        if (videoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A Java-deserialized copy fails here until a session is attached, because
                // daoSession is transient.
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoBeanDao targetDao = daoSession.getVideoBeanDao();
            List<VideoBean> videoListNew = targetDao._queryManagerReplyBean_VideoList(recordStoreCheckId);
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
    public synchronized void resetVideoList() {
        // Clears the cache under the same lock used in getVideoList, so the next getVideoList call
        // queries again.
        videoList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Each active-entity call requires myDao, which only __setDaoSession assigns.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the stored row, discarding unsaved in-memory changes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every current field value back to the stored row.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both fields, which detaches the entity so that later active calls
        // throw.
        myDao = daoSession != null ? daoSession.getManagerReplyBeanDao() : null;
    }
}
