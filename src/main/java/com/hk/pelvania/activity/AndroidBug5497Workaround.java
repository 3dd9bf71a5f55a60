package com.hk.pelvania.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 功能：解决全屏时输入框被软键盘遮挡的的问题
 */
public class AndroidBug5497Workaround {

    /**
     * 在在界面里面直接加上
     * AndroidBug5497Workaround.assistActivity(this);
     */
    public static void assistActivity(Activity activity) {
        // The instance is not kept anywhere. It stays reachable through the global layout listener
        // it registers on the content child.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * Must be called after setContentView, so that android.R.id.content already has a first child
     * to watch and resize.
     */
    private AndroidBug5497Workaround(Activity activity) {

        FrameLayout content = activity.findViewById(android.R.id.content);
        this.mChildOfContent = content.getChildAt(0);
        this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // Holds the child's own LayoutParams object, so assigning height below resizes the child
        // directly. The cast expects the child's parent to be the content FrameLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        this.mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    // 重新调整跟布局的高度
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != this.usableHeightPrevious) {
            int usableHeightSansKeyboard = this.mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard. With a root
            // of 2000 and a visible height of 1200 the difference is 800 > 500, so the height
            // becomes 1200. With a visible height of 1900 the difference is 100, so the height
            // goes back to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                this.frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                this.frameLayoutParams.height = usableHeightSansKeyboard;
            }
            // 重绘
            this.mChildOfContent.requestLayout();
            // Saving the height makes later layout passes with an unchanged visible height do
            // nothing, including the pass caused by requestLayout above.
            this.usableHeightPrevious = usableHeightNow;
        }
    }
}
