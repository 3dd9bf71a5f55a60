/*
 * Serializable record of one answer to one questionnaire question, tying it to its store, question
 * and questionnaire ids and carrying the pass result, spot-check and improvement notes, card count
 * and score. Instances are built either with every value at once or from defaults and then
 * setters; nothing here checks that the codes are valid.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

public class SubmitQuestionnaireAnswerBean implements Serializable{

    /**
     * Fixed at 42, so the version id written into serialized copies stays the same when fields are
     * added or reordered; Java then matches fields by name when reading them back.
     */
    private static final long serialVersionUID = 42L;


    /**
     * Long rather than long, so it is null on instances made with the no-argument constructor
     * until set.
     */
    private Long  idn;//主键
    private String id;
    private int areaId;
    private String sqcStoreId;// 考评表id
    private String questionId;// 考评题总表id
    private String questionnaireId;// 问卷表id
    private int isSubtraction;
    private int state;// (0-综合分检查,1-加分检查,2-减分检查) 状态(0-已删除,1-已使用,2-未使用,6-历史答案)
    private int order;// 题排序
    private int pass;// (0-不合格,1-合格,4-不涉及)
    /**
     * Kept as a String even though its codes are digits, so compare it against "1" rather than 1.
     */
    private String spotCheck;// (0-非抽检,1-第一次抽检,2-第二次抽检)  抽检记录
    private String improve;// 改善记录
    private String remarks;// 备注
    private int cards;// 卡数
    /**
     * Held as text, so any arithmetic on a score needs it parsed first; no number format is
     * enforced here.
     */
    private String score;// 对应题的分值


    /**
     * Arguments are stored in field order; isSubtraction, state, order and pass are four adjacent
     * ints, so swapping two of them still compiles and silently mixes up the codes.
     */
    public SubmitQuestionnaireAnswerBean (Long idn ,String id, int areaId, String sqcStoreId ,String questionId , String questionnaireId ,
                                       int isSubtraction ,int state ,int order ,int pass , String spotCheck , String improve ,String remarks ,int cards , String score ){
        this.idn =idn;
        this.id=id;
        this.areaId = areaId;
        this.sqcStoreId =sqcStoreId ;
        this.questionId =questionId ;
        this.questionnaireId=questionnaireId;
        this.isSubtraction =isSubtraction ;
        this.state =state ;
        this.order =order ;
        this.pass =pass ;
        this.spotCheck =spotCheck ;
        this.improve =improve ;
        this.remarks =remarks ;
        this.cards =cards ;
        this.score =score ;
    }


    /**
     * Starts state at 2 and pass at 4, two of the codes listed beside those fields; every other
     * int is 0 and every reference is null.
     */
    public SubmitQuestionnaireAnswerBean (){
        this.state =2 ;
        this.pass =4 ;
    }

    public Long getIdn() {
        return idn;
    }

    public void setIdn(Long idn) {
        this.idn = idn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSqcStoreId() {
        return sqcStoreId;
    }

    public void setSqcStoreId(String sqcStoreId) {
        this.sqcStoreId = sqcStoreId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getIsSubtraction() {
        return isSubtraction;
    }

    public void setIsSubtraction(int isSubtraction) {
        this.isSubtraction = isSubtraction;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public String getSpotCheck() {
        return spotCheck;
    }

    public void setSpotCheck(String spotCheck) {
        this.spotCheck = spotCheck;
    }

    public String getImprove() {
        return improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getCards() {
        return cards;
    }

    public void setCards(int cards) {
        this.cards = cards;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
