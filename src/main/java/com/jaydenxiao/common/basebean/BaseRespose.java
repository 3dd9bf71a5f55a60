package com.jaydenxiao.common.basebean;

import java.io.Serializable;

/**
 * 服务器返回的外层数据：status 为 "200" 时成功，result 为数据，message 为提示
 */
public class BaseRespose<T> implements Serializable {
    public String status;
    public String message;
    public T result;
}
