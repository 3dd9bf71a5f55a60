/*
 * Holds the signed-in user's details as plain data: the all-arguments constructor, or the empty
 * constructor plus setters, fills it, and the getters return exactly what was stored with no
 * checks or conversion. Being Serializable, a whole instance can be passed or stored as one
 * object. It defines no equals or hashCode, so two instances with the same values still compare
 * unequal.
 */
package com.hk.pelvania.bean;

import java.io.Serializable;

/**
 * The signed-in user as the module keeps it (one row, replaced on each save).
 */
public class User implements Serializable {

    /**
     * Fixed, so a serialized instance stays readable across builds while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Boxed, so null until given; the id field beside it is a separate String.
     */
    private Long idn;
    private String id;
    private String username;
    private String nickname;
    private String emid;
    private String headImgUrl;
    private String sqcTypeName;
    private String groupId;
    private String groupName;
    private String gradeLevel;
    private String roleName;

    /**
     * Takes eleven arguments in field order, and the ten after idn are all Strings, so a swapped
     * pair compiles and lands in the wrong fields without any error.
     */
    public User(Long idn, String id, String username, String nickname, String emid, String headImgUrl, String sqcTypeName, String groupId, String groupName, String gradeLevel, String roleName) {
        this.idn = idn;
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.emid = emid;
        this.headImgUrl = headImgUrl;
        this.sqcTypeName = sqcTypeName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.gradeLevel = gradeLevel;
        this.roleName = roleName;
    }

    /**
     * Every field stays null until its setter is called.
     */
    public User() {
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmid() {
        return emid;
    }

    public void setEmid(String emid) {
        this.emid = emid;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSqcTypeName() {
        return sqcTypeName;
    }

    public void setSqcTypeName(String sqcTypeName) {
        this.sqcTypeName = sqcTypeName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
