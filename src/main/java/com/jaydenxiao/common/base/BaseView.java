package com.jaydenxiao.common.base;

/**
 * MVP 的 View 层
 */
public interface BaseView {
    void showErrorTip(String msg);
}
