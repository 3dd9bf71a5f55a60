package com.jaydenxiao.common.base;

/**
 * MVP 的 Model 层
 */
public interface BaseModel {
}
