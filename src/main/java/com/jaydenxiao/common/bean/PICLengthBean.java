/*
 * Carries the picture counts a page sends when it asks for images: how many it already holds and
 * the most it allows. Both ints default to 0 until set.
 */
package com.jaydenxiao.common.bean;

/**
 * h5 取图片时的数量信息：已有张数和最多张数
 */
public class PICLengthBean {
    private int picLength;
    private int maxPicLength;

    public int getPicLength() {
        return picLength;
    }

    public void setPicLength(int picLength) {
        this.picLength = picLength;
    }

    public int getMaxPicLength() {
        return maxPicLength;
    }

    public void setMaxPicLength(int maxPicLength) {
        this.maxPicLength = maxPicLength;
    }
}
