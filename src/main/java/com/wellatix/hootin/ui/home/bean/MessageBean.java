/*
 * Holds one received message as five numbered code and name strings plus a URL, its type and a
 * push type, with only getters and setters.
 */
package com.wellatix.hootin.ui.home.bean;

import java.io.Serializable;

/**
 * des:接收信息实体类
 * <p>
 */
public class MessageBean implements Serializable {

    /**
     * Every field starts as "", so unset values read back as empty strings, not null.
     */
    private String data_code_1 = "";
    private String data_code_2 = "";
    private String data_code_3 = "";
    private String data_code_4 = "";
    private String data_code_5 = "";
    /**
     * The class keeps no link between data_code_n and data_name_n; any pairing is up to the
     * reader.
     */
    private String data_name_1 = "";
    private String data_name_2 = "";
    private String data_name_3 = "";
    private String data_name_4 = "";
    private String data_name_5 = "";
    /**
     * url_type, url and push_type are free strings; no check here limits them to known values or a
     * valid URL.
     */
    private String url_type = "";
    private String url = "";
    private String push_type = "";

    /**
     * Getters return the stored string as it is, with no trimming or defaulting beyond the initial
     * empty string.
     */
    public String getData_code_1() {
        return data_code_1;
    }

    public void setData_code_1(String data_code_1) {
        this.data_code_1 = data_code_1;
    }

    public String getData_code_2() {
        return data_code_2;
    }

    public void setData_code_2(String data_code_2) {
        this.data_code_2 = data_code_2;
    }

    public String getData_code_3() {
        return data_code_3;
    }

    public void setData_code_3(String data_code_3) {
        this.data_code_3 = data_code_3;
    }

    public String getData_code_4() {
        return data_code_4;
    }

    public void setData_code_4(String data_code_4) {
        this.data_code_4 = data_code_4;
    }

    public String getData_name_1() {
        return data_name_1;
    }

    public void setData_name_1(String data_name_1) {
        this.data_name_1 = data_name_1;
    }

    public String getData_name_2() {
        return data_name_2;
    }

    public void setData_name_2(String data_name_2) {
        this.data_name_2 = data_name_2;
    }

    public String getData_name_3() {
        return data_name_3;
    }

    public void setData_name_3(String data_name_3) {
        this.data_name_3 = data_name_3;
    }

    public String getData_name_4() {
        return data_name_4;
    }

    public void setData_name_4(String data_name_4) {
        this.data_name_4 = data_name_4;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    /**
     * The accessors for the fifth code and name come after push_type's and behave like the first
     * four.
     */
    public String getData_code_5() {
        return data_code_5;
    }

    public void setData_code_5(String data_code_5) {
        this.data_code_5 = data_code_5;
    }

    public String getData_name_5() {
        return data_name_5;
    }

    public void setData_name_5(String data_name_5) {
        this.data_name_5 = data_name_5;
    }
}
