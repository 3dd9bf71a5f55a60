/*
 * Keeps one static Stack of activities behind a single, eagerly created instance. getActivityStack
 * returns the live stack itself, so callers push and remove on it directly.
 */
package com.jaydenxiao.common.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中打开的 Activity 栈（由界面基类压入和移除）
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
