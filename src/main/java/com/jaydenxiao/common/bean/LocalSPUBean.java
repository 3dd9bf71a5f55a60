/*
 * Holds one key and value pair that a page passes in to be saved locally; both fields start null
 * and the class offers setters alone.
 */
package com.jaydenxiao.common.bean;

/**
 * h5 要存到本地的一对键值
 */
public class LocalSPUBean {
    private String dataKay;
    private String dataValue;

    public void setDataKay(String dataKay) {
        this.dataKay = dataKay;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }
}
