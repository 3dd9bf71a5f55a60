/*
 * Holds the phone number and message text a page supplies for an SMS, the same two values
 * ToolPhone.toSendMessageActivity takes; both start null.
 */
package com.jaydenxiao.common.bean;

/**
 * h5 发短信：号码和内容
 */
public class SMSCallBean {
    private String phone;
    private String smsContentStr;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsContentStr() {
        return smsContentStr;
    }

    public void setSmsContentStr(String smsContentStr) {
        this.smsContentStr = smsContentStr;
    }
}
